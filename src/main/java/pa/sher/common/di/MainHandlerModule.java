/*
 * Builds a new main-Looper Handler on each call, so posted work runs on the UI thread.
 */
package pa.sher.common.di;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlerModule {
	static Handler provideMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
