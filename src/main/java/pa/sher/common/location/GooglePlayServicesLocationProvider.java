/*
 * Implements LocationProvider on the Google Play services fused location client. One-shot lookups
 * return the last-known location through an RxJava Single. Continuous updates are registered
 * against a PendingIntent after the common request is copied into the platform LocationRequest.
 * The permission lint check is suppressed, so callers must hold location permission first, which
 * LocationUpdatesHelper checks.
 */
package pa.sher.common.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class GooglePlayServicesLocationProvider implements LocationProvider {
    private Context context;

    public GooglePlayServicesLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Runs once per subscription, because Single.create defers it; the client task's success and
     * failure go straight to the emitter.
     */
    private void requestLastLocation(final SingleEmitter<Location> emitter) throws Exception {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);

        client
                .getLastLocation()
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError);
    }

    /**
     * Copies the four settings one to one, with no unit or range conversion.
     */
    private com.google.android.gms.location.LocationRequest convertLocationRequest(CommonLocationRequest locationRequest) {
        com.google.android.gms.location.LocationRequest request =
                new com.google.android.gms.location.LocationRequest();

        request.setInterval(locationRequest.getInterval());
        request.setFastestInterval(locationRequest.getFastestInterval());
        request.setPriority(locationRequest.getPriority());
        request.setSmallestDisplacement(locationRequest.getSmallestDisplacement());

        return request;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Single<Location> getCurrentLocation() {
        return Single.create(this::requestLastLocation);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(CommonLocationRequest locationRequest, PendingIntent pendingIntent) {
        // A client is fetched on each call, and deliveries go to the PendingIntent rather than to
        // this object.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);

        client.requestLocationUpdates(
                convertLocationRequest(locationRequest),
                pendingIntent
        );
    }
}
