/*
 * Carries one calendar entry with its span, title, place and coordinates, and supplies the
 * notification and identity values that its base type and interface ask for. The calendar id
 * drives both notification ids, the data id and the primary id. Equality and hashing rest on
 * start, end, title and location, and ordering rests on start alone. Fields marked Transient are
 * skipped by the Simple XML serializer, and Jackson leaves the database id out of JSON.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.db.base.BaseNotification;
import org.simpleframework.xml.Transient;
import pa.sher.common.util.KeyValueStore;

public class CalendarEvent extends BaseNotification implements pa.sher.common.data.model.CalendarEvent {

    private @JsonIgnore long id;

    private int calendarId;
    private String title;
    private String location;
    private String latitude;
    private String longitude;
    private long start;
    private long end;
    private String embeddedUrl;
    private boolean allDay;
    /**
     * Also returned by getTimeZone, so setting the reminder text changes what that method reports.
     */
    private @Transient String reminderText;
    private @Transient String notes;
    private @Transient String subtitle;
    private @Transient String footer;

    @Override
    public String getTimeZone() {
        return this.reminderText;
    }

    @Override
    public void setTimeZone(String timezone) {
        // ignored
    }

    @Override
    public int calculateNotificationFlowId(KeyValueStore prefs) {
        // Both notification ids are the raw calendar id, so events that share a calendar id get
        // the same flow id and the same notification id.
        return this.calendarId;
    }
    
    @Override
    protected int calculateNotificationId(KeyValueStore prefs) {
        return this.calendarId;
    }

    public CalendarEvent() {
    }

    @Override
    public boolean equals(Object o) {
        // Compares start, end, title and location only; calendarId, coordinates and allDay take no
        // part, so events from different calendars with the same span, title and place are equal.
        // A null title or location matches only null.
        if (this == o) { return true; }
        if (!(o instanceof CalendarEvent)) { return false; }

        CalendarEvent that = (CalendarEvent) o;

        if (this.getStart() != that.getStart()) { return false; }
        if (this.getEnd() != that.getEnd()) { return false; }
        if (this.getTitle() != null ? !this.getTitle().equals(that.getTitle()) :
                that.getTitle() != null) {
            return false;
        }
        return this.getLocation() != null ? this.getLocation().equals(that.getLocation()) :
                that.getLocation() == null;
    }

    @Override
    public String getDataId() {
        return Integer.toString(calendarId);
    }

    @Override
    public long getDateWeigth() {
        return getStart();
    }

    @Override
    public String getEmbeddedUrl() {
        return embeddedUrl;
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public String getHardCodedFeedback()
    {
        return "GET_CALENDAR";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Example: start 1000 and title "Lunch" give "1000|Lunch"; a null title is written as
        // "null".
        return getStart() + "|" + getTitle();
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String getLatitude() {
        return this.latitude;
    }

    @Override
    public String getLocation() {
        return this.location;
    }

    @Override
    public String getLongitude() {
        return this.longitude;
    }

    @Override
    public String getPrimaryId() {
        return String.valueOf(this.getCalendarId());
    }

    @Override
    public String getSecondaryId() {
        return this.getTitle();
    }

    @Override
    public String getInformationType() {
        return "CALENDAR";
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isAllDay() {
        return allDay;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal events hash alike; each long
        // is folded to an int by xoring its high and low halves.
        int result = 0;
        result = (31 * result) + (getTitle() != null ? getTitle().hashCode() : 0);
        result = (31 * result) + (getLocation() != null ? getLocation().hashCode() : 0);
        result = (31 * result) + (int) (getStart() ^ (getStart() >>> 32));
        result = (31 * result) + (int) (getEnd() ^ (getEnd() >>> 32));
        return result;
    }

    @Override
    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public int compareTo(pa.sher.common.data.model.CalendarEvent calendarEvent) {
        // Orders by start alone, so two events with the same start compare as 0 even when equals
        // says they differ.
        if (this.getStart() < calendarEvent.getStart()) { return -1; }
        return this.getStart() > calendarEvent.getStart() ? 1 : 0;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setCalendarId(int id) {
        this.calendarId = id;
    }

    @Override
    public void setData(KeyValueStore data) {
        // Only the location is taken from the store, from its "destName" entry with null as the
        // fallback; every other field keeps its value.
        this.location = data.getFirstString("destName", null);
    }

    @Override
    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public String getFooter() {
        return footer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReminderText(String reminder) {
        this.reminderText = reminder;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
