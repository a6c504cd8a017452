/*
 * Builds RemoteViews for a package name and layout id through an instance that callers can hold or
 * replace.
 */
package pa.sher.common.util;

import android.widget.RemoteViews;

/**
 * Creates RemoteViews instances.
 */
public class RemoteViewsFactory {

    public RemoteViewsFactory() {
    }

    public RemoteViews createRemoteViews(String packageName, int layoutId) {
        return new RemoteViews(packageName, layoutId);
    }

}
