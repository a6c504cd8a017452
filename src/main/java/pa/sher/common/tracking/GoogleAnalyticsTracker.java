/*
 * Implements AnalyticsTracker over one Google Analytics Tracker, created once in the constructor
 * from the analytics_tracker XML configuration; setScreenName and send pass their arguments
 * unchanged to that tracker.
 */
package pa.sher.common.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import pa.sher.common.R;

public class GoogleAnalyticsTracker implements AnalyticsTracker {
    private Tracker tracker;

    public GoogleAnalyticsTracker(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics_tracker);
    }

    @Override
    public void setScreenName(String name) {
        tracker.setScreenName(name);
    }

    @Override
    public void send(Map<String, String> eventMap) {
        tracker.send(eventMap);
    }
}
