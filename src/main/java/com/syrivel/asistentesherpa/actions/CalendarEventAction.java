/*
 * Adds the event carried by a dialogue reply to the device calendar through the calendar content
 * provider. execute passes the reply's EventInfo, when it has one, to addToCalendars.
 * addToCalendars chooses target calendars in up to three passes and calls insertEvent for each
 * chosen calendar id. The first pass prefers a display name containing "@gmail.com" and the second
 * any name with "@". Only when neither pass matched does the event go into every calendar row.
 */
package com.syrivel.asistentesherpa.actions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;

import com.syrivel.asistentesherpa.io.model.dialogo.RespuestaDialogo;
import pa.sher.common.network.model.EventInfo;
import pa.sher.common.util.DateUtils;

public final class CalendarEventAction {
    public static void execute(Context context, RespuestaDialogo respuesta) {
        EventInfo eventInfo = respuesta.getEventInfo();
        if (eventInfo != null) {
            addToCalendars(context, eventInfo);

        }
    }

    private static void addToCalendars(Context context, EventInfo eventInfo) {
        String cal_uri = "content://com.android.calendar/calendars";

        Cursor cursor = null;
        boolean found = false;
        try {
            ContentResolver cr = context.getContentResolver();
            Uri uri = Uri.parse(cal_uri);
            cursor = cr.query(uri, null, null, null, null);
            // First pass: the loop condition checks found after each row, so it stops right after
            // the first Gmail calendar and inserts the event only once.
            if (cursor.moveToFirst()) {
                do {
                    String calId = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));

                    String displayValue = cursor.getString(cursor.getColumnIndex("calendar_displayName"));

                    if (displayValue.contains("@gmail.com")) {
                        insertEvent(context, calId, eventInfo.getAsunto(), eventInfo.getLugar(),
                                eventInfo.getFechaHoraInicio(), eventInfo.getFechaHoraFin());
                        found = true;
                    }
                } while (cursor.moveToNext() && !found);
            }
            if (!found && cursor.moveToFirst()) {
                do {
                    String calId = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));

                    String displayValue = cursor.getString(cursor.getColumnIndex("calendar_displayName"));

                    if (displayValue.contains("@")) {
                        insertEvent(context, calId, eventInfo.getAsunto(), eventInfo.getLugar(),
                                eventInfo.getFechaHoraInicio(), eventInfo.getFechaHoraFin());
                        found = true;
                    }
                } while (cursor.moveToNext() && !found);
            }
            if (!found) {
                // Position -1 is before the first row, so the first moveToNext lands on row 0 and
                // every row is visited. With three calendars and no '@' in any name, three events
                // are inserted.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String calId = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                    insertEvent(context, calId, eventInfo.getAsunto(), eventInfo.getLugar(),
                            eventInfo.getFechaHoraInicio(), eventInfo.getFechaHoraFin());

                }
            }
        } finally {
            // The finally block closes the cursor even when a lookup or insert throws part way
            // through the passes.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Agregar evento a calendario
     */
    private static void insertEvent(Context context, String calId, String asunto, String lugar,
            String fechaInicial, String fechaFinal) {
        ContentValues cv = new ContentValues();

        // The _ID arrives as a string and is stored as an integer; a non-numeric id makes parseInt
        // throw NumberFormatException.
        cv.put("calendar_id", Integer.parseInt(calId));

        cv.put("title", asunto);

        cv.put("description", lugar);

        // Each date is parsed once for the null check and again for the value. A date
        // DateUtils.parseCompactDate cannot read yields null, so an empty string is stored instead
        // of epoch milliseconds.
        cv.put("dtstart", DateUtils.parseCompactDate(fechaInicial) == null ? ""
                : String.valueOf(DateUtils.parseCompactDate(fechaInicial).getTimeInMillis()));

        cv.put("dtend", DateUtils.parseCompactDate(fechaFinal) == null ? ""
                : String.valueOf(DateUtils.parseCompactDate(fechaFinal).getTimeInMillis()));

        // The time zone comes from DateUtils.getTimezoneOffset, not from the event data, so both
        // times are read in that zone.
        cv.put("eventTimezone", DateUtils.getTimezoneOffset());

        cv.put("allDay", 0);

        cv.put("eventStatus", CalendarContract.Events.STATUS_CONFIRMED);

        cv.put("hasAlarm", 1);

        String insUri = "content://com.android.calendar/events";

        // One insert call writes one event row; addToCalendars repeats this for each calendar it
        // picks.
        context.getContentResolver().insert(Uri.parse(insUri), cv);
    }
}
