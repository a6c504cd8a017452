/*
 * Declares a calendar entry with title, start and end as long values, location with latitude and
 * longitude kept as strings, time zone, all-day flag and calendar id; entries compare with each
 * other.
 */
package pa.sher.common.data.model;

public interface CalendarEvent extends NotifiableContent, Comparable<CalendarEvent> {
    void setTitle(String title);
    String getTitle();

    void setEnd(long end);
    long getEnd();

    void setStart(long start);
    long getStart();

    void setLatitude(String latitude);
    String getLatitude();

    void setLongitude(String longitude);
    String getLongitude();

    void setLocation(String location);
    String getLocation();

    String getTimeZone();
    void setTimeZone(String timeZone);

    void setCalendarId(int calendarId);

    boolean isAllDay();
    void setAllDay(boolean allDay);
}
