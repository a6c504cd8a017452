/*
 * Plain record of a category, label, detail and timestamp, with a getter and setter for each.
 */
package com.syrivel.db.base;

import pa.sher.common.util.Clock;

public abstract class TimedRecord {
    private String category;
    private String detail;
    /**
     * Defaults to the Clock time at construction; setTimestamp replaces it.
     */
    private long timestamp = Clock.currentTimeMillis();
    private String label;

    public String getCategory() {
        return this.category;
    }

    public String getDetail() {
        return this.detail;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
