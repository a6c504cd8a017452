package pa.sher.common.network;

import android.content.Context;

import pa.sher.common.util.NetworkUtils;

/**
 * Tells whether the device has a network connection (connected or connecting).
 */
public class ControladorConexion {

    private final Context context;

    public ControladorConexion(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        return NetworkUtils.isOnline(context);
    }
}
