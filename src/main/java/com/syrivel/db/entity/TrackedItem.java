/*
 * Timed record with a storage id hidden from JSON, a count and an enabled flag, all handled
 * through plain getters and setters, with its timing state coming from TimedRecord.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.db.base.TimedRecord;

public class TrackedItem extends TimedRecord {
    @JsonIgnore
    protected long id;

    private int count;
    private boolean enabled;

    // region Getters
    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }
    // endregion

    public void setId(long id) {
        this.id = id;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
