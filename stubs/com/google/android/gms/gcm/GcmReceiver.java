// Stand-in for Google Cloud Messaging (play-services-gcm, not served): the receiver of GCM's push broadcast
// (com.google.android.c2dm.intent.RECEIVE). It hands each push on to the app's listener service, the service of this
// package that declares the same action, with the push's extras.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent message = new Intent(intent.getAction()).setPackage(context.getPackageName());
        ResolveInfo listener = context.getPackageManager().resolveService(message, 0);
        if (listener == null) {
            return;
        }
        if (intent.getExtras() != null) {
            message.putExtras(intent.getExtras());
        }
        message.setComponent(new ComponentName(listener.serviceInfo.packageName, listener.serviceInfo.name));
        context.startService(message);
    }
}
