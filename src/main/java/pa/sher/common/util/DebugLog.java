/*
 * Static switch that sends log messages, exceptions and a user id to Firebase Crashlytics while
 * enabled; when disabled, only logError still reports, through Timber.
 */
package pa.sher.common.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class DebugLog {
    private static boolean debug;

    public static void setEnabled(boolean enabled) {
        // Passing false only stops these methods from reporting; Crashlytics collection is
        // switched on here but not off.
        debug = enabled;
        if (debug) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(debug);
        }
    }

    public static void logMessage(String message) {
        if (debug) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void logException(Throwable throwable) {
        if (debug) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    public static void logError(Throwable throwable, String message) {
        if (debug) {
            FirebaseCrashlytics.getInstance().log(message);
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } else {
            Timber.e(throwable, message);
        }
    }

    public static void logCustomValue(String message) {
        if (debug) {
            // The message becomes the Crashlytics user id, not a log line.
            FirebaseCrashlytics.getInstance().setUserId(message);
        }
    }
}
