// Stand-in for Play services location (play-services-location, not served): the fused location client
// served by android's LocationManager: the newest last known fix of the enabled providers, and updates
// from the provider that fits the request's priority.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location, null when there is none; fails without location permission. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnownLocation());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    Location lastKnownLocation() {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** Updates go to callbackIntent; LocationResult.extractResult reads them. */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        try {
            locationManager.requestLocationUpdates(provider(request), request.interval, request.smallestDisplacement,
                    callbackIntent);
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    private String provider(LocationRequest request) {
        List<String> enabled = locationManager.getProviders(true);
        if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY && enabled.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }
}
