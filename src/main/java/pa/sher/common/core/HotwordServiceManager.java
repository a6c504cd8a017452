package pa.sher.common.core;

import android.content.Context;

/**
 * Controls the app's hotword service.
 */
public abstract class HotwordServiceManager {

    public abstract boolean isHotwordServiceRunning();

    public abstract void stopHotwordService(Context ctx);
}
