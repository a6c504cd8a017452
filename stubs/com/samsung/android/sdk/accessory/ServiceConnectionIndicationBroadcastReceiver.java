// Stand-in for the Samsung Accessory SDK (vendor jar, not served): the receiver of the accessory framework's
// SERVICE_CONNECTION_REQUESTED broadcast, on which a watch's connection request is handed to the app's agent. The
// framework is not present here, so no request can be accepted.
package com.samsung.android.sdk.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ServiceConnectionIndicationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ServiceConnectionIndication", "Samsung Accessory framework not found: " + intent.getAction());
    }
}
