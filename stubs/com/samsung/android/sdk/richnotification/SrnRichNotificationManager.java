// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): sends rich notifications to
// a connected Gear watch. No watch can be connected here, so each notify() is answered with
// onError(PEER_NOT_CONNECTED) to the registered listeners.
package com.samsung.android.sdk.richnotification;

import android.app.Notification;
import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SrnRichNotificationManager {
    public enum ErrorType {
        PEER_NOT_CONNECTED
    }

    public interface EventListener {
        void onError(UUID id, ErrorType error);

        void onRead(UUID id);

        void onRemoved(UUID id);
    }

    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private boolean started;

    public SrnRichNotificationManager(Context context) {
    }

    /** Marks an ordinary notification for routing to the watch; there is no watch router here. */
    public static void setRouteCondition(Notification notification) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void registerRichNotificationListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterRichNotificationListener(EventListener listener) {
        listeners.remove(listener);
    }

    public UUID notify(SrnRichNotification notification) {
        if (!started) {
            throw new IllegalStateException("SrnRichNotificationManager is not started");
        }
        UUID id = notification.getId();
        for (EventListener listener : listeners) {
            listener.onError(id, ErrorType.PEER_NOT_CONNECTED);
        }
        return id;
    }
}
