/*
 * Reads calendar instances from the Android calendar provider for a time window and turns each row
 * into a CalendarEvent built by the injected factory. getEvents runs two instance queries, one for
 * events that are not all-day and one for all-day events over a time-zone-shifted window. It feeds
 * each cursor to readEvents and returns the merged list sorted. readEvents also geocodes each
 * event's location text into latitude and longitude strings. The static helpers reach the injected
 * instance through the Hilt entry point, and openCalendar opens the system calendar on a given
 * event.
 */
package pa.sher.common.util;

import timber.log.Timber;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.CalendarContract;

import text.util.TextMatcher;
import dagger.hilt.EntryPoints;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pa.sher.common.config.CalendarEventFactory;
import pa.sher.common.data.model.CalendarEvent;
import pa.sher.common.di.AppComponent;
import pa.sher.common.onboarding.PermissionManager;

public class CalendarUtil {

    private final Context context;
    /**
     * Supplies a fresh CalendarEvent for every cursor row, so events in the result never share an
     * instance.
     */
    private final CalendarEventFactory eventFactory;

    /**
     * The column order fixes the indexes readEvents reads: 0 title, 1 begin, 2 end, 3 location, 4
     * all-day flag, 5 event id, 6 event time zone.
     */
    private static final String[] EVENT_PROJECTION = new String[]{CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.EVENT_TIMEZONE};

    public CalendarUtil(Context context, CalendarEventFactory eventFactory) {
        this.context = context;
        this.eventFactory = eventFactory;
    }

    @Deprecated
    private static Calendar getEndOfTomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal;
    }

    @Deprecated
    public static String formatDate(long startDate, String format) {
        // A new formatter per call uses the default locale and time zone, so the output follows
        // the device settings.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(startDate));
    }

    @Deprecated
    public static List<CalendarEvent> queryEvents(Context context, long after, long before) {
        // Static callers go through the app's injected CalendarUtil, so they use its context and
        // event factory.
        AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);
        return appComponent.getCalendarUtil().getEvents(after, before);
    }

    @Deprecated
    public static List<CalendarEvent> getEventsWithLocation(Context context) {
        Calendar now = Calendar.getInstance();
        Calendar tomorrow = getEndOfTomorrow();
        // Moving one more day forward makes the window run from now to the end of the day after
        // tomorrow.
        tomorrow.add(Calendar.DATE, 1);
        List<CalendarEvent> events = queryEvents(context, now.getTimeInMillis(), tomorrow.getTimeInMillis());
        List<CalendarEvent> hasLocs = new ArrayList<>();
        for (CalendarEvent event : events) {
            // Only events with both coordinates filled by resolveLatLon during reading are kept;
            // events whose location could not be geocoded drop out.
            if (!TextMatcher.isBlankString(event.getLatitude()) && !TextMatcher.isBlankString(event.getLongitude())) {
                hasLocs.add(event);
            }
        }
        return hasLocs;
    }

    @Deprecated
    public static void resolveLatLon(CalendarEvent event, Context context) {
        try {
            // Geocoding runs only when there is location text and a geocoder backend exists; the
            // lookup blocks, and readEvents runs it once per row.
            if (!TextMatcher.isBlankString(event.getLocation()) && Geocoder.isPresent()) {
                Geocoder geocoder = new Geocoder(context);
                List<Address> addresses = geocoder.getFromLocationName(event.getLocation(), 5);
                // Up to five matches are asked for, but only the first is used; with no match the
                // event keeps its previous coordinates.
                if (!addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    event.setLatitude(String.valueOf(address.getLatitude()));
                    event.setLongitude(String.valueOf(address.getLongitude()));
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error in getLatLon.");
        }
    }

    @Deprecated
    private void readEvents(Cursor cursor, List<CalendarEvent> results, Context context) {
        // A null cursor is a no-op, and moveToFirst returning false leaves results unchanged for
        // an empty result set.
        if (cursor == null) return;
        if (cursor.moveToFirst()) {
            do {
                CalendarEvent event = eventFactory.newInstance();
                // Index 5 is the EVENT_ID column, and it is stored through setCalendarId.
                event.setCalendarId(cursor.getInt(5));
                event.setAllDay(cursor.getInt(4) == 1);
                event.setTitle(cursor.getString(0));
                event.setLocation(cursor.getString(3));
                event.setStart(cursor.getLong(1));
                event.setEnd(cursor.getLong(2));
                event.setTimeZone(cursor.getString(6));
                resolveLatLon(event, context);
                results.add(event);
            } while (cursor.moveToNext());
        }
    }

    @Deprecated
    public static void openCalendar(Context context, long id, long startMillis, long endMillis) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
        intent.setData(uri);
        // The begin and end extras tell the calendar app which occurrence of the event to show.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling the intent are logged instead of thrown.
            Timber.e(e, "Error opening calendar.");
        }
    }

    /**
     * Get all events for this time period
     *
     * @param startMillis start date in milliseconds
     * @param endMillis   end date in milliseconds
     * @return a list of the events if it can find any for the time period
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<CalendarEvent> getEvents(long startMillis, long endMillis) {
        List<CalendarEvent> results = new ArrayList<>();
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        // Run query
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The window starts one millisecond after startMillis, so the lower bound itself is not
        // part of the range.
        ContentUris.appendId(builder, startMillis + 1);
        ContentUris.appendId(builder, endMillis);

        try {
            // The permission is checked before each query; without it the cursor stays null and
            // that pass adds nothing.
            if (PermissionManager.getInstance().hasPermissions(context, PermissionManager.Permission.CALENDAR))
                cursor = contentResolver.query(builder.build(), EVENT_PROJECTION, CalendarContract.Instances.ALL_DAY + " = 0", null, null);
            if (cursor != null) readEvents(cursor, results, context);
        } catch (Exception e) {
            Timber.e(e, "CalendarUtil:getEvents - allDay = 0");
        } finally {
            // The cursor is closed whether or not reading succeeded, and errors from close are
            // ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }

        // The all-day pass shifts the window by the zone's raw offset, which leaves out daylight
        // saving, e.g. at UTC+1 (3,600,000 ms) a window [S, E] becomes [S + 3,600,001, E +
        // 3,600,000].
        long gmt_offset = TimeZone.getDefault().getRawOffset();
        builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startMillis + gmt_offset + 1);
        ContentUris.appendId(builder, endMillis + gmt_offset);
        try {
            if (PermissionManager.getInstance().hasPermissions(context, PermissionManager.Permission.CALENDAR))
                cursor = contentResolver.query(builder.build(), EVENT_PROJECTION, CalendarContract.Instances.ALL_DAY + " = 1", null, null);
            if (cursor != null) readEvents(cursor, results, context);
        } catch (SQLiteException e) {
            // Only SQLiteException is caught in this pass, so other exceptions from the query or
            // from reading reach the caller.
            Timber.e(e, "CalendarUtil:getEvents - allDay = 1");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
        // Timed and all-day events from both passes are merged into one list ordered by
        // CalendarEvent's natural order.
        Collections.sort(results);
        return results;
    }
}
