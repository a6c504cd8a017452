/*
 * Extends TimedRecord with a database id that @JsonIgnore keeps out of JSON serialization.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.syrivel.db.base.TimedRecord;

public class TrackedEntity extends TimedRecord {

    @JsonIgnore
    private long entityId;

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long id) {
        this.entityId = id;
    }
}
