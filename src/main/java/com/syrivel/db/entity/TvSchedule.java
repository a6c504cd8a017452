/*
 * Time slot of a TV grid entry: the from and to bounds and their formatted strings map to JSON,
 * while the storage key and grid id are hidden from it. The two-argument constructor copies the
 * slot from a schedule bean and links it to the entry's id. overlaps tests the slot against
 * another range.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.epg.SherpaSchedule;

public class TvSchedule {
    @JsonProperty("from")
    private long from;
    @JsonProperty("to")
    private long to;
    @JsonProperty("fromFmt")
    private String fromFmt;
    @JsonProperty("toFmt")
    private String toFmt;
    @JsonIgnore
    protected long key;

    @JsonIgnore
    private Long gridId;

    public TvSchedule() {
    }

    public long getFrom() {
        return from;
    }

    public String getFromFmt() {
        return fromFmt;
    }

    public long getKey() {
        return key;
    }

    public Long getGridId() {
        return gridId;
    }

    public long getTo() {
        return to;
    }

    public String getToFmt() {
        return toFmt;
    }

    public boolean overlaps(long beginning, long finish) {
        // Treats slots as half-open [from, to). For a slot from 10 to 20, the range 20–30 does not
        // overlap, 15–25 overlaps through the second clause, and 0–30 overlaps through the first.
        return (beginning <= from && from < finish)
                || (beginning < to && to <= finish)
                || (from <= beginning && beginning < to)
                || (from < finish && finish <= to);
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public void setFromFmt(String fromFmt) {
        this.fromFmt = fromFmt;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setGridId(Long gridId) {
        this.gridId = gridId;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public void setToFmt(String toFmt) {
        this.toFmt = toFmt;
    }

    public TvSchedule(TvGridEntry entry, SherpaSchedule schedule) {
        this.gridId = entry.getId();
        this.from = schedule.getFrom();
        this.to = schedule.getTo();
        this.fromFmt = schedule.getFromFmt();
        this.toFmt = schedule.getToFmt();
    }
}
