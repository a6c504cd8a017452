/*
 * Reminder notification keyed by season and event. The flow id is the season id, and the unique id
 * hashes both ids joined as decimal text.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import pa.sher.common.util.KeyValueStore;

public class ReminderItem extends RaceResult {

    @JsonIgnore
    private long id;

    @Override
    public int getNotificationFlowId() {
        return getSeasonId();
    }

    @Override
    public int getNotificationUniqueId() {
        // Example: season 7 and event 45 hash the string "745".
        return Integer.toString(getSeasonId()).concat(Integer.toString(getEventId()))
                .hashCode();
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Deprecated
    public ReminderItem(KeyValueStore data) {
        super.setNotificationData(data);
    }

    public ReminderItem() {
    }
}
