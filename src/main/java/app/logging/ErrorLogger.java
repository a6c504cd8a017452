/*
 * Static helpers with no state that pass straight to Timber: warn logs at warning level, every
 * other method at error level, and only e also forwards format arguments with the message.
 */
package app.logging;

import timber.log.Timber;

/**
 * Reports caught exceptions to the app log.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static void warn(Throwable t, String message) {
        Timber.w(t, message);
    }

    public static void log(Throwable t) {
        Timber.e(t);
    }

    public static void log(String message) {
        Timber.e(message);
    }
}
