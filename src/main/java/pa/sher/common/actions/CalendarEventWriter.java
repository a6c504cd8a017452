/*
 * Writes an event from a dialog response into the device calendar through the Calendar content
 * provider. createEvent ignores a response without event info and otherwise calls
 * queryCalendarsAndInsert. That method loads all calendars and tries increasingly loose
 * display-name filters until one calendar receives the insert. insertEvent writes the event row.
 * When the provider returns a URI and invitees are present, addAttendees turns each invitee name
 * into attendee rows by looking up matching contacts and their email addresses. Nothing is
 * reported back to the caller.
 */
package pa.sher.common.actions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import text.util.CollectionUtils;

import java.util.List;

import pa.sher.common.network.model.EventInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.util.ContactHelper;
import pa.sher.common.util.DateUtils;

public final class CalendarEventWriter {

    /**
     * Each invitee string is a contact search term, so one name can add several attendees when
     * several contacts match. Contacts without any email are skipped, and only the first email of
     * each is used. Every row is a required attendee in invited state, tied to eventId.
     */
    private static void addAttendees(Context context, long eventId, String[] invitados) {
        ContactHelper contactHelper = new ContactHelper(context);

        List<ContactHelper.ContactEntry> contactList;
        for (String invitado : invitados) {

            // Get contact list
            contactList = contactHelper.searchContacts(invitado);

            // Add Attendees to the event
            if (CollectionUtils.isNotEmpty(contactList)) {
                for (ContactHelper.ContactEntry contact : contactList) {
                    List<String> emailAddresses = contactHelper.getEmails(contact.getId());

                    if (CollectionUtils.isNotEmpty(emailAddresses) && emailAddresses.size() > 0) {
                        ContentValues attendeeValues = new ContentValues();
                        attendeeValues.put(CalendarContract.Attendees.ATTENDEE_NAME, contact.getName());
                        attendeeValues.put(CalendarContract.Attendees.ATTENDEE_EMAIL, emailAddresses.get(0));
                        attendeeValues.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                                CalendarContract.Attendees.RELATIONSHIP_ATTENDEE);
                        attendeeValues.put(CalendarContract.Attendees.ATTENDEE_TYPE,
                                CalendarContract.Attendees.TYPE_REQUIRED);
                        attendeeValues.put(CalendarContract.Attendees.ATTENDEE_STATUS,
                                CalendarContract.Attendees.ATTENDEE_STATUS_INVITED);
                        attendeeValues.put(CalendarContract.Attendees.EVENT_ID, eventId);

                        context.getContentResolver().insert(CalendarContract.Attendees.CONTENT_URI, attendeeValues);
                    }
                }
            }
        }
    }

    /**
     * id_tipo_custodia is the calendar's _ID as a string and is parsed to an int. Start and end
     * are stored as epoch-millisecond strings, or as empty strings when the compact date does not
     * parse. The event is marked confirmed, not all-day, and with alarms.
     */
    private static void insertEvent(Context context, String id_tipo_custodia, EventInfo event) {
        String pfecha_ini = event.getFechaHoraInicio();
        String pfecha_fin = event.getFechaHoraFin();

        // Values to add in the table
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, Integer.parseInt(id_tipo_custodia));
        values.put(CalendarContract.Events.TITLE, event.getAsunto());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getLugar());
        values.put(CalendarContract.Events.DTSTART, DateUtils.parseCompactDate(pfecha_ini) == null ? ""
                : String.valueOf(DateUtils.parseCompactDate(pfecha_ini).getTimeInMillis()));
        values.put(CalendarContract.Events.DTEND, DateUtils.parseCompactDate(pfecha_fin) != null
                ? String.valueOf(DateUtils.parseCompactDate(pfecha_fin).getTimeInMillis()) : "");
        values.put(CalendarContract.Events.EVENT_TIMEZONE, DateUtils.getTimezoneOffset());
        values.put(CalendarContract.Events.ALL_DAY, 0);
        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        values.put(CalendarContract.Events.HAS_ALARM, 1);

        Uri eventsTable = Uri.parse("content://com.android.calendar/events");

        // The returned URI ends in the new event's row id, which becomes the attendees' EVENT_ID;
        // a null URI means no attendees are written.
        Uri uri = context.getContentResolver().insert(eventsTable, values);

        if (uri != null && event.getInvitados() != null) {
            //Attendee
            addAttendees(context, Long.parseLong(uri.getLastPathSegment()), event.getInvitados());
        }
    }

    /**
     * Rewinds the shared cursor with moveToFirst, so the same cursor can be scanned once per
     * filter. A null filter matches the first calendar row; otherwise the display name must
     * contain the filter. Returns true right after inserting into the first match, and false when
     * no row matched or the cursor is empty.
     */
    private static boolean insertIntoMatchingCalendar(Context context, Cursor cursor, String id_cal_filter, EventInfo response) {

        String tipo_cal;
        boolean match;

        if (cursor.moveToFirst()) {
            do {

                // Get type of calendar
                tipo_cal = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));

                // Check type of calendar. Create event if match
                match = id_cal_filter == null || tipo_cal.contains(id_cal_filter);

                if (match) {
                    insertEvent(
                            context,
                            cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID)),
                            response);
                    return true;
                }

            } while (cursor.moveToNext());
        }

        return false;
    }

    public static void createEvent(Context context, RespuestaDialogo respuesta) {
        EventInfo response = respuesta.getEventInfo();

        if (response != null) {
            queryCalendarsAndInsert(context, response);
        }
    }

    private static void queryCalendarsAndInsert(Context context, EventInfo response) {

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        Uri uriCalendar = Uri.parse("content://com.android.calendar/calendars");
        try {
            cursor = contentResolver.query(uriCalendar, null, null, null, null);

            boolean typeNotFound = true;

            String[] id_cal_filters = {"@gmail.com", "@", null};

            if (cursor != null) {
                for (int i = 0; typeNotFound && i < id_cal_filters.length; i++) {
                    typeNotFound = !insertIntoMatchingCalendar(
                            context,
                            cursor,
                            id_cal_filters[i],
                            response);
                }
            }
        } finally {
            // The cursor is closed even when the query or an insert throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
