/*
 * Receives GCM push messages and passes each data bundle, with this service as context, to
 * NotificationRouter, ignoring the sender.
 */
package com.syrivel.asistentesherpa.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.syrivel.asistentesherpa.iu.notifications.NotificationRouter;

public class SherpaGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        NotificationRouter.handle(this, bundle);
    }
}
