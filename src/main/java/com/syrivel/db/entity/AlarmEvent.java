/*
 * Holds an alarm as a label plus one time value, and derives each identifier and weight that its
 * base type asks for from that time. Two alarms set for the same moment therefore share the same
 * data id, primary id and feedback params.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.db.base.SherpaItem;
import pa.sher.common.data.model.Timestamped;

public class AlarmEvent extends SherpaItem implements Timestamped {

    /**
     * Kept out of JSON by Jackson; the identifiers below come from the time, not from this field.
     */
    @JsonIgnore
    private long id;

    private String label;
    private long time;

    @Override
    public long getTimestamp() {
        return this.time;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.time = timestamp;
    }

    @Override
    public String getDataId() {
        // Example: a time of 1500 gives "1500".
        return "" + getTimestamp();
    }

    @Override
    public long getDateWeigth() {
        return getTimestamp();
    }

    @Override
    public String getHardCodedFeedbackParams() {
        return getDataId();
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String getPrimaryId() {
        return getDataId();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getHardCodedFeedback()
    {
        return "ALARM_EVENT";
    }

    @Override
    public String getInformationType()
    {
        return "ALARM";
    }

}
