// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): reads <meta-data> values of
// the application from the manifest.
package com.activeandroid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The application meta-data value under name, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? (T) info.metaData.get(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
