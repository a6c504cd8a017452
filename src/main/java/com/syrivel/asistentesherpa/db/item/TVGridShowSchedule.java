/*
 * Holds one airing of a show: start and end timestamps, their preformatted text, and a foreign key
 * to the show. Values are copied from a SherpaSchedule. On top of these it offers a duration in
 * hours and an overlap test, which the show, channel and grid checks rely on.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.epg.SherpaSchedule;

import java.util.List;

@Table(name = "TVGridShowSchedule")
public class TVGridShowSchedule extends Model {
    @Column(name = "parent", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private TVGridShow parent;

    /**
     * Stored in the fromTime and toTime columns. getDurantionInHours treats both as milliseconds.
     */
    @Column(name = "fromTime")
    @JsonProperty("from")
    private long from;

    @Column(name = "toTime")
    @JsonProperty("to")
    private long to;

    @Column(name = "fromFmt")
    @JsonProperty("fromFmt")
    private String fromFmt;

    @Column(name = "toFmt")
    @JsonProperty("toFmt")
    private String toFmt;

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public String getFromFmt() {
        return fromFmt;
    }

    public void setFromFmt(String fromFmt) {
        this.fromFmt = fromFmt;
    }

    public String getToFmt() {
        return toFmt;
    }

    public void setToFmt(String toFmt) {
        this.toFmt = toFmt;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public void setParent(TVGridShow parent) {
        this.parent = parent;
    }

    public TVGridShowSchedule() {
    }

    public TVGridShowSchedule(TVGridShow parent, SherpaSchedule sched) {
        this.parent = parent;
        this.from = sched.getFrom();
        this.to = sched.getTo();
        this.fromFmt = sched.getFromFmt();
        this.toFmt = sched.getToFmt();
    }

    public static List<TVGridShowSchedule> getAllByParent(TVGridShow parent) {
        return new Select().from(TVGridShowSchedule.class)
                .where("parent=?", parent.getId()).execute();
    }

    /**
     * Divides by 3,600,000 ms per hour, e.g. from 100 to 5,400,100 gives 1.5. The float cast keeps
     * the fraction.
     */
    public float getDurantionInHours() {
        long dur = to - from;

        return dur / ((float) (60 * 60 * 1000));
    }

    /**
     * The parameters shadow the fields, so from and to are the query window while this.from and
     * this.to are the airing. True when an end of the airing lies inside the window or an end of
     * the window lies inside the airing. An airing from 100 to 200 with window 150 to 300 matches
     * on the third test. Window 200 to 300 fails all four, so touching ends do not count.
     */
    public boolean isBetween(long from, long to) {
        return (from <= this.from && this.from < to)
                || (from < this.to && this.to <= to)
                || (this.from <= from && from < this.to)
                || (this.from < to && to <= this.to);
    }

    /**
     * Clears only this table.
     */
    public static void deleteAll() {
        new Delete().from(TVGridShowSchedule.class).execute();
    }
}
