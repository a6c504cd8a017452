/*
 * Pairs a label and a description with a timestamp, plus a row id that @JsonIgnore keeps out of
 * JSON, with only getters and setters.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class TimedLabel {

    /**
     * Protected, so subclasses can read or assign it directly instead of going through
     * setEntityId.
     */
    @JsonIgnore
    protected long entityId;

    private long timestamp;

    private String label;

    private String description;

    public long getTimestamp() {
        return timestamp;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEntityId(long relatedId) {
        this.entityId = relatedId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
