package app.date.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import text.util.TextMatcher;

/**
 * Utility class for calendar date manipulation.
 */
public final class CalendarUtils {

    /**
     * Removes time fields in a calendar.
     *
     * @param calendar Calendar date.
     * @return calendar with no time in fields (only date, year, month and days).
     */
    public static Calendar truncateToDay(final Calendar calendar) {

        // saving year, month and day
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The date fields are read before the time fields are cleared. Setting them back
        // afterwards keeps the same day.
        final int month = calendar.get(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);

        // Changes the given calendar in place and returns that same instance.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // restoring saved info
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    /**
     * Get a calendar initialized with the given zone id or with the default zone if the id is blank.
     *
     * @param timeZoneId {@link String} the time zone id.
     * @return {@link Calendar}
     */
    public static Calendar calendarForZoneId(final String timeZoneId) {
        // A blank id gives the default zone; an unknown id gives GMT.
        if (!TextMatcher.isBlankString(timeZoneId)) {
            return calendarForZone(TimeZone.getTimeZone(timeZoneId));
        }
        return Calendar.getInstance();
    }

    /**
     * Get a calendar initialized with the given time zone or with the default zone if it is null.
     *
     * @param timeZone {@link TimeZone} the time zone.
     * @return {@link Calendar}
     */
    public static Calendar calendarForZone(final TimeZone timeZone) {
        if (timeZone != null) {
            return Calendar.getInstance(timeZone);
        }
        return Calendar.getInstance();
    }

    /**
     * Obtains a calendar with the date time in the given time zone.
     *
     * @param date       The date to get calendar parameters
     * @param timeZoneId the time zone Id
     * @return Calendar with date times in the given time zone.
     */
    public static Calendar calendarForDate(final Date date, final String timeZoneId) {
        // A null date throws NullPointerException here.
        return calendarForMillis(date.getTime(), timeZoneId);
    }

    /**
     * Obtains a calendar with the date time in the given time zone.
     *
     * @param millis     Date in milliseconds to initialize calendar.
     * @param timeZoneId the time zone Id
     */
    public static Calendar calendarForMillis(final long millis, final String timeZoneId) {
        final Calendar calendar = calendarForZoneId(timeZoneId);
        // A negative value is ignored and the calendar keeps the current time; 0 is applied.
        if (millis >= 0) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }

    /**
     * Parses a Date and Time Strings into a date object.
     *
     * @param date as string (yyyy-MM-dd)
     * @param time as string (HH:mm:ss)
     * @return the parsed calendar if it is parsed correctly, null otherwise
     */
    public static Calendar parseDateTime(final String date, final String time) {

        // The format depends on which inputs are non-blank. A time without a date gives no format
        // and null.
        String dateTimeFormat = "";
        if (!(TextMatcher.isBlankString(date) || TextMatcher.isBlankString(time))) {
            dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        } else if (!(TextMatcher.isBlankString(date))) {
            dateTimeFormat = "yyyy-MM-dd";
        }

        if (TextMatcher.isBlankString(dateTimeFormat)) {
            return null;
        }

        // The returned calendar uses the default zone, but the instant comes from a UTC parse.
        final Calendar dateCalendar = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            // With the date-only format and an empty time, the trim removes the trailing space
            // added by the concatenation.
            final Date dateParsed = sdf.parse((date.concat(" ").concat(time == null ? "" : time)).trim());
            dateCalendar.setTime(dateParsed);
        } catch (final ParseException e) {
            return null;
        }

        return dateCalendar;
    }

    /**
     * Comparing two calendars to determine if they are the same single day.
     *
     * @param date1 the first calendar.
     * @param date2 the second calendar.
     * @return true if both calendars are the same day, false otherwise.
     */
    public static boolean isSameDay(final Calendar date1, final Calendar date2) {
        // Fields are compared in each calendar's own zone, so one instant can count as different
        // days.
        return (date1 != null && date2 != null)
                && (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR))
                && (date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH))
                && (date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Adds a number of days to the given calendar date.
     *
     * @param calendar date
     * @param days     the number of days to add
     * @return a {@link Calendar} with the number of days added
     */
    public static Calendar addDays(final Calendar calendar, final Double days) {
        // A null calendar is returned as null.
        if (calendar == null) {
            return calendar;
        }
        // Cloned so the caller's calendar is left unchanged.
        final Calendar cal = (Calendar) calendar.clone();
        // The whole part is added as days and the fraction as minutes. 1.5 gives +1 day and +720
        // min; -0.25 gives -1 day and +1,080 min, which is -6 hours.
        cal.add(Calendar.DATE, (int) Math.floor(days));
        cal.add(Calendar.MINUTE, (int) Math.floor(1440 * (days - Math.floor(days))));
        return cal;
    }

    /**
     * Adds a number of days to the given date.
     *
     * @param date to add days to
     * @param days the number of days to add
     * @return a new {@link Date} with the number of days added
     */
    public static Date addDaysToDate(final Date date, final int days) {
        return addFractionalDays(date, (double) days);
    }

    /**
     * Adds a number of days to the given date.
     *
     * @param date the date to add days to
     * @param days double there can be fractions
     * @return a new {@link Date} with the number of days added
     */
    public static Date addFractionalDays(final Date date, final Double days) {
        // Uses the default zone, which decides where day boundaries and daylight-saving shifts
        // fall.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return addDays(cal, days).getTime();
    }
}
