/*
 * Race notification stored in the NotificationsF1 table and looked up by race and event id. Every
 * event of one race shares the race id as its flow id.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "NotificationsF1")
public class NotificationsF1 extends NotificationsMotor {

    public NotificationsF1() {
        super();
    }

    public NotificationsF1(Bundle data, Context context) {
        super(data, context);
    }

    @Override
    public boolean exists() {
        return new Select().from(NotificationsF1.class).where("raceId = ? AND eventId = ?", getRaceId(), getEventId()).executeSingle() != null;
    }

    @Override
    public int getNotificationFlowId() {
        return getRaceId();
    }

    @Override
    public int getNotificationUniqueId() {
        // The two ids are joined as decimal text and hashed: race 12 with event 3 gives "123",
        // whose hashCode is 48690.
        String notification = Integer.toString(getRaceId()).concat(Integer.toString(getEventId()));

        return notification.hashCode();
    }

}
