/*
 * Broadcast receiver whose notification handler field is filled by the parent class's one-time
 * injection.
 */
package com.syrivel.asistentesherpa.gcm;

import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.iu.commands.NotificationReceiver;

public class SherpaNextFirebaseTestReceiver extends InjectedTestReceiver {

    NotificationReceiver messageHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super is what runs the injection.
        super.onReceive(context, intent);
    }
}
