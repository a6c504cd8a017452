/*
 * A single row of a sports schedule: teams, shield URLs and a start and end time, tied to its
 * parent SportSchedule by id and not by reference. One constructor copies every field from a
 * SportScheduleBean; the other is empty, and setSchedule can attach the parent later.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.deportes.SportScheduleBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportScheduleRow {

    @JsonIgnore
    protected long id;

    /**
     * Stores the parent schedule's id; 0 means no schedule is attached.
     */
    @JsonIgnore
    private long schedule;

    private String sport;
    private String modalidad;
    private String localName;
    private String visitorName;
    private String localShieldUrl;
    private String visitorShieldUrl;
    private long start;
    private long end;


    public SportScheduleRow() {
    }

    public long getEnd() {
        return end;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalShieldUrl() {
        return localShieldUrl;
    }

    public String getModalidad() {
        return modalidad;
    }

    /**
     * Boxes the stored long, so the result is never null and an unattached row gives 0.
     */
    public Long getScheduleId() {
        return schedule;
    }

    public String getSport() {
        return sport;
    }


    public long getStart() {
        return start;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorShieldUrl() {
        return visitorShieldUrl;
    }

    public void setSchedule(SportSchedule schedule) {
        // A null schedule resets the link to 0 and does not throw.
        this.schedule = schedule == null ? 0L : schedule.getId();
    }

    /**
     * Reads the id from the schedule, so the schedule must be non-null and should already have its
     * id set, or the row keeps whatever getId returns at this moment.
     */
    public SportScheduleRow(SportSchedule schedule, SportScheduleBean body) {
        this.schedule = schedule.getId();
        this.sport = body.deporteEsp;
        this.modalidad = body.modalidadEsp;
        this.localName = body.equipo1;
        this.visitorName = body.equipo2;
        this.localShieldUrl = body.flag1;
        this.visitorShieldUrl = body.flag2;
        this.start = body.inicio;
        this.end = body.fin;
    }
}
