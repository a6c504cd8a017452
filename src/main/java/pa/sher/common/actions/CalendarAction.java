/*
 * Opens the device calendar app at the present moment through a view intent on the calendar
 * provider's time URI.
 */
package pa.sher.common.actions;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import app.logging.ErrorLogger;
import pa.sher.common.util.Clock;

/**
 * Launches the calendar at the current time
 */
public final class CalendarAction {

    public static void openCalendar(final Context context) {
        try {
            final Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
            ContentUris.appendId(builder, Clock.currentTimeMillis());
            final Intent calendarIntent = new Intent(Intent.ACTION_VIEW, builder.build());
            context.startActivity(calendarIntent);
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenCalendar");
        }
    }

}
