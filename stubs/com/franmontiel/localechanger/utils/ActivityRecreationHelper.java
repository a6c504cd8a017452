// Stand-in for LocaleChanger (com.franmontiel:LocaleChanger, not served): recreates an activity that
// comes back to the front after the app locale changed.
package com.franmontiel.localechanger.utils;

import android.app.Activity;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class ActivityRecreationHelper {
    private static final Map<Activity, Locale> sLocales = new WeakHashMap<Activity, Locale>();

    private ActivityRecreationHelper() {
    }

    public static void onResume(Activity activity) {
        Locale current = Locale.getDefault();
        Locale shown = sLocales.put(activity, current);
        if (shown != null && !shown.equals(current)) {
            activity.recreate();
        }
    }

    public static void onDestroy(Activity activity) {
        sLocales.remove(activity);
    }
}
