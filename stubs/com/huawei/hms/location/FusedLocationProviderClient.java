// Stand-in for Huawei location kit (com.huawei.hms:location, not served): the fused location client
// served by android's LocationManager: the newest last known fix of the enabled providers, and updates
// from the provider that fits the request's priority.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.List;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location, null when there is none; fails without location permission. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.fromResult(best);
        } catch (SecurityException e) {
            return Tasks.fromException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        try {
            List<String> enabled = locationManager.getProviders(true);
            String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                    && enabled.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : enabled.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : LocationManager.PASSIVE_PROVIDER;
            locationManager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, callbackIntent);
            return Tasks.fromResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.fromException(e);
        }
    }
}
