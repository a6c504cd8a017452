/*
 * Static logging facade writing to Android's log under the tag "asistentesherpa". Every method
 * except reportCrash is gated by one shared flag. reportCrash always sends a message and exception
 * to Crashlytics.
 */
package com.syrivel.asistentesherpa.log;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class SherpaLog {
	/**
	 * Starts false and is not changed in this class, so the gated methods write nothing unless it
	 * is set to true.
	 */
	private static boolean enabled = false;


    public static void debug(String msg, Throwable t) {
		if (enabled) {
			Log.d("asistentesherpa", msg, t);
		}
	}

	public static void debug(String msg) {
		if (enabled) {
			Log.d("asistentesherpa", msg);
		}
	}

	public static void info(String msg, Throwable t) {
		if (enabled) {
			Log.i("asistentesherpa", msg, t);
		}
	}

	public static void info(String msg) {
		if (enabled) {
			Log.i("asistentesherpa", msg);
		}
	}

	public static void warn(String msg, Throwable t) {
		if (enabled) {
			Log.w("asistentesherpa", msg, t);
		}
	}

	public static void warn(String msg) {
		if (enabled) {
			Log.w("asistentesherpa", msg);
		}
	}

	/**
	 * Uses the throwable's own message as log text, so t must be non-null when logging is enabled.
	 */
	public static void error(Throwable t) {
		if (enabled) {
			Log.e("asistentesherpa", t.getMessage(), t);
		}
	}

	public static void logError(String msg, Throwable t) {
		if (enabled) {
			Log.e("asistentesherpa", msg, t);
		}
	}

	public static void reportCrash(String logString, Throwable t) {
		Crashlytics.log(logString);
		Crashlytics.logException(t);
	}

	public static void logError(String msg) {
		if (enabled) {
			Log.e("asistentesherpa", msg);
		}
	}
}
