/*
 * Implements LocationProvider on the Huawei Mobile Services fused location client, in the same way
 * as the Google Play services provider. The last-known location is wrapped in an RxJava Single.
 * Continuous updates go to a PendingIntent after the common request is copied into the HMS
 * LocationRequest. Permission is not checked here: the lint warning is suppressed, and callers
 * must check first.
 */
package pa.sher.common.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

import com.huawei.hmf.tasks.Task;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class HuaweiLocationProvider implements LocationProvider {
    private Context context;

    public HuaweiLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Called once per subscription; the HMS task's success and failure listeners forward the
     * location or the exception to the emitter.
     */
    private void requestLastLocation(final SingleEmitter<Location> emitter) throws Exception {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);

        Task<Location> task = client.getLastLocation();
        task.addOnSuccessListener((location) -> {
            emitter.onSuccess(location);
        });
        task.addOnFailureListener((exception) -> {
            emitter.onError(exception);
        });
    }

    /**
     * Copies the four settings unchanged, so the priority number set by the caller is passed
     * through as is.
     */
    private com.huawei.hms.location.LocationRequest convertLocationRequest(CommonLocationRequest locationRequest) {
        com.huawei.hms.location.LocationRequest request =
                new com.huawei.hms.location.LocationRequest();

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
        // A new client handle is taken on each call, and updates arrive through the PendingIntent.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);

        client.requestLocationUpdates(
                convertLocationRequest(locationRequest),
                pendingIntent
        );
    }
}
