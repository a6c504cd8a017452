/*
 * Base for match notifications. Subclasses give the match id, the event id and the set of event
 * ids that count as live. isLive is true only when the event id is in that set, and false when the
 * set is null.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

public abstract class NotificationSportMatch extends NotificationsBean {

    public NotificationSportMatch(Bundle data, Context context) {
        super(data, context);
    }

    public NotificationSportMatch() {
        super();
    }

    public Boolean isLive() {
        if (getLiveEventTypes() != null) {
            return getLiveEventTypes().contains(getEventId());
        }
        else {
            return false;
        }
    }

    protected abstract Set<Integer> getLiveEventTypes();

    public abstract int getMatchId();

    public abstract int getEventId();
}
