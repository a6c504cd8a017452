/*
 * Common contract: a one-shot location as a Single, plus updates delivered to a PendingIntent.
 */
package pa.sher.common.location;

import android.app.PendingIntent;
import android.location.Location;

import io.reactivex.Single;

public interface LocationProvider {
    Single<Location> getCurrentLocation();

    void requestLocationUpdates(CommonLocationRequest locationRequest, PendingIntent pendingIntent);
}
