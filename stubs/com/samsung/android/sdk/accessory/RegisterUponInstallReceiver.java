// Stand-in for the Samsung Accessory SDK (vendor jar, not served): the receiver of the accessory framework's
// REGISTER_AGENT broadcast, on which the app's service profile is registered with the framework. The framework is not
// present here, so there is nothing to register with.
package com.samsung.android.sdk.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RegisterUponInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("RegisterUponInstall", "Samsung Accessory framework not found: " + intent.getAction());
    }
}
