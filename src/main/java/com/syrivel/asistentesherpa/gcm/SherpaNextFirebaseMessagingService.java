/*
 * Receives Firebase data messages and forwards their key-value payload, wrapped in a
 * KeyValueStore, to the injected NotificationReceiver.
 */
package com.syrivel.asistentesherpa.gcm;

import com.google.firebase.messaging.RemoteMessage;
import com.syrivel.asistentesherpa.iu.commands.NotificationReceiver;
import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.Map;

import pa.sher.common.util.KeyValueStore;

public class SherpaNextFirebaseMessagingService extends InjectedMessagingService {

    NotificationReceiver messageHandler;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Any exception from the handler is logged and dropped, including the NullPointerException
        // a missing handler would cause, so the callback returns normally.
        try {
            messageHandler.receiveNotification(KeyValueStore.of(data));

        } catch (Exception e) {
            AppLog.legacyError("SherpaGcmListenerService error", e);
        }

    }



}
