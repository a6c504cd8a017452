// Stand-in for Google Analytics (play-services-analytics-impl, not served): makes trackers; hits are
// written to the log, not sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId is the tracker's settings xml; its tracking id is not needed when nothing is sent. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
