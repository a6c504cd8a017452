package app.date.util;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * This class is used as utility for check if a calendar has a time in the day or it does not have any hour.
 */
public final class TimeOfDayCheck {

    /**
     * One minute in milliseconds.
     */
    private static final long RANGE_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Check if a date has a time field with a value in hours, minutes, seconds or milliseconds.
     *
     * @param date {@link Calendar} to check if it has a time.
     * @return true if the calendar has time field, false otherwise.
     */
    public static boolean hasTimeOfDay(final Calendar date) {
        if (date == null) {
            return false;
        }

        // Fields are read in the calendar's own zone.
        final int hour = date.get(Calendar.HOUR_OF_DAY);
        final int minute = date.get(Calendar.MINUTE);
        final int second = date.get(Calendar.SECOND);
        final int milliseconds = date.get(Calendar.MILLISECOND);

        // Every field is non-negative, so the sum is above zero exactly when any field is
        // non-zero; exact midnight gives false.
        return (hour + minute + second + milliseconds) > 0;
    }
}
