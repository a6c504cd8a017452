/*
 * Starts location tracking and reports whether a usable location source is enabled. registerIntent
 * checks location permission through PermissionManager, then takes the injected LocationProvider.
 * It asks once for the current location, processes it and runs an optional callback, and it
 * registers five-minute updates whose broadcasts reach LocationUpdatesBroadcastReceiver.
 * isLocationAvailable looks only at the system's enabled providers.
 */
package pa.sher.common.location;

import dagger.hilt.EntryPoints;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import text.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pa.sher.common.di.AppComponent;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.tasks.ProcessLocationUpdateJob;

public class LocationUpdatesHelper {
    /**
     * Five minutes becomes 300000 ms for both interval and fastest interval, and 0 meters sets no
     * minimum distance between updates.
     */
    private static final int LOCATION_REQUEST_INTERVAL_MINUTES = 5;
    private static final float LOCATION_REQUEST_INTERVAL_METERS = 0f;
    private static final String LOCAL_DATABASE_PROVIDER = "local_database";

    private static CommonLocationRequest getLocationRequest() {
        CommonLocationRequest request = new CommonLocationRequest();

        request.setInterval(TimeUnit.MINUTES.toMillis(LOCATION_REQUEST_INTERVAL_MINUTES));
        request.setFastestInterval(TimeUnit.MINUTES.toMillis(LOCATION_REQUEST_INTERVAL_MINUTES));
        // Priority comes from the Google Play services constant, and the Huawei provider passes
        // the same number through unchanged.
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setSmallestDisplacement(LOCATION_REQUEST_INTERVAL_METERS);

        return request;
    }

    private static PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(
                context, LocationUpdatesBroadcastReceiver.class);
        intent.setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);

        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call,
        // updating it rather than creating another.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Check if location is available: true if any enabled provider other than
     * the local database and the passive provider exists.
     */
    public static boolean isLocationAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            List<String> providers = locationManager.getProviders(true);
            if (CollectionUtils.isNotEmpty(providers)) {
                // Returns at the first provider that is neither the local database nor passive.
                // Enabled providers [passive, gps] return true and [passive, local_database]
                // return false; a missing manager or an empty list also returns false.
                for (String provider : providers) {
                    if (!LOCAL_DATABASE_PROVIDER.equals(provider)) {
                        if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static void registerIntent(Context context, Runnable runnable) {
        try {
            // Nothing below runs unless checkAndRequest returns true.
            if (PermissionManager.getInstance().checkAndRequest(
                context,
                PermissionManager.Permission.LOCATION,
                true)) {

                LocationProvider locationProvider = EntryPoints.get(context.getApplicationContext(), AppComponent.class)
                    .getLocation();

                // The subscription is asynchronous, so the registration below does not wait for
                // it. The callback runs only after a non-null location has been processed, and an
                // error only logs.
                locationProvider.getCurrentLocation()
                        .subscribe(
                                location -> {
                                    if (location == null) return;

                                    ProcessLocationUpdateJob.processLocation(
                                            context,
                                            location);

                                    if (runnable != null) {
                                        runnable.run();
                                    }
                                },
                                e -> {
                                    Timber.i("LocationUpdatesHelper: No location available");
                                }
                        );

                locationProvider.requestLocationUpdates(
                        getLocationRequest(),
                        getPendingIntent(context));
            }
        } catch (Throwable e) {
            // Any Throwable, including one from the provider lookup or the registration, is logged
            // and not rethrown.
            Timber.e(e, "LocationUpdatesHelper:registerIntent");
        }
    }
}
