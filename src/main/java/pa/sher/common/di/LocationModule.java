/*
 * Holds static provider methods for Facebook events, the location provider and the analytics
 * tracker. The location choice depends on which mobile-services platform reports itself available
 * on the device.
 */
package pa.sher.common.di;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import pa.sher.common.location.GooglePlayServicesLocationProvider;
import pa.sher.common.location.HuaweiLocationProvider;
import pa.sher.common.location.LocationProvider;
import pa.sher.common.tracking.AnalyticsTracker;
import pa.sher.common.tracking.GoogleAnalyticsTracker;
import pa.sher.common.facebook.FacebookEvents;

public abstract class LocationModule {
	public static FacebookEvents provideFacebookEvents(Application application) {
		return new FacebookEvents(application);
	}

	// Google Play Services first, then Huawei Mobile Services, otherwise Google
	public static LocationProvider provideLocationProvider(Context c, GooglePlayServicesLocationProvider google, HuaweiLocationProvider huawei) {
		// Each availability call counts as available when it returns 0. Google returning 0 gives
		// google. Google returning non-zero and Huawei returning 0 gives huawei. Both returning
		// non-zero falls back to google.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(c) == 0
				? google
				: HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(c) == 0
						? huawei
						: google;
	}

	/**
	 * Returns the same object typed as the AnalyticsTracker interface.
	 */
	public static AnalyticsTracker provideAnalyticsTracker(GoogleAnalyticsTracker tracker) {
		return tracker;
	}
}
