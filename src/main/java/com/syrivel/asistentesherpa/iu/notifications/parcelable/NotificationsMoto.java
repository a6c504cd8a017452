/*
 * Race notification in the NotificationsMoto table, using the same id rules as NotificationsF1.
 * Duplicates are found by race and event id, and the flow id equals the race id.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "NotificationsMoto")
public class NotificationsMoto extends NotificationsMotor {

    public NotificationsMoto() {
        super();
    }

    public NotificationsMoto(Bundle data, Context context) {
        super(data, context);
    }

    @Override
    public boolean exists() {
        return new Select().from(NotificationsMoto.class).where("raceId = ? AND eventId = ?", getRaceId(), getEventId()).executeSingle() != null;
    }

    @Override
    public int getNotificationFlowId() {
        return getRaceId();
    }

    @Override
    public int getNotificationUniqueId() {
        // Race 12 and event 3 join to "123", so the unique id is "123".hashCode(), which is 48690.
        String notification = Integer.toString(getRaceId()).concat(Integer.toString(getEventId()));

        return notification.hashCode();
    }
}
