// Stand-in for Play services location (play-services-location, not served): the GoogleApiClient form
// of the fused location client.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
