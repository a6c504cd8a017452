package pa.sher.common.util;

import android.os.Looper;

public class MainThreadChecker {

	/**
	 * @return true if the current thread is not the main thread.
	 */
	public static boolean isOffMainThread() {
		// Comparing threads also works on threads that have no Looper.
		return Looper.getMainLooper().getThread() != Thread.currentThread();
	}
}
