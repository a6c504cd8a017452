package app.date.util;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import com.syrivel.core.util.language.Language;

/**
 * Class to format relative time.
 */
public final class RelativeTime {

    /** Time ago relative time thresholds indicating millis since a given time to dates. **/
    private static final Map<Integer, String[]> timeAgoThresholds = new LinkedHashMap<>();

    static {
        // Insertion order matters: the first threshold greater than the elapsed time wins, so keys
        // must stay ascending. Index 0 is Spanish and 1 is English. Keys are int milliseconds, so
        // anything past about 24.8 days would overflow.
        timeAgoThresholds.put(60 * 1000, new String[]{"ahora mismo", "just now"});
        timeAgoThresholds.put(2 * 60 * 1000, new String[]{"hace un minuto", "a minute ago"});
        timeAgoThresholds.put(50 * 60 * 1000, new String[]{"hace $$MINUTES$$ minutos", "$$MINUTES$$ minutes ago"});
        timeAgoThresholds.put(120 * 60 * 1000, new String[]{"hace una hora", "an hour ago"});
        timeAgoThresholds.put(24 * 60 * 60 * 1000, new String[]{"hace $$HORAS$$ horas", "$$HORAS$$ hours ago"});
        timeAgoThresholds.put(48 * 60 * 60 * 1000, new String[]{"ayer", "yesterday"});
    }

    /**
     * Obtains the difference between two dates in days.
     * Note: Requires dates truncated to day to avoid diff errors. Note that it uses Math.round.
     *
     * @param date1 the first date
     * @param date2 the second date
     * @return the difference in days.
     */
    public static int daysBetween(final Calendar date1, final Calendar date2) {
        // Either null gives 0.
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Both inputs are cloned because truncateToDay changes its argument in place.
        final Calendar cl1 = (Calendar) date1.clone();
        CalendarUtils.truncateToDay(cl1);

        final Calendar cl2 = (Calendar) date2.clone();
        CalendarUtils.truncateToDay(cl2);

        // Positive when date1 is later. For example, 172,800,000 ms / 86,400,000 = 2. The rounding
        // moves fractional results from a 23- or 25-hour day to the nearest day, so -0.96 becomes -1.
        return (int) Math.round(
                (cl1.getTime().getTime() - cl2.getTime().getTime()) / (24.0d * 60.0d * 60.0d * 1000.0d));
    }

    /**
     * Calculates days from now to the given date. Note that it uses Math.round.
     *
     * @param calendar date.
     * @return days between today and the given date.
     */
    public static int daysSince(final Calendar calendar) {
        if (calendar == null) {
            return 0;
        }
        // Today is taken in the calendar's own zone, so a past date gives a negative count;
        // yesterday gives -1.
        final Calendar today = Calendar.getInstance(calendar.getTimeZone());
        return daysBetween(calendar, today);
    }

    /**
     * Gets date to be formated as time ago, otherwise formated as date. Note that is possible the unix datetime of this date
     * be in seconds, so a milliseconds should be obtained.
     */
    public static String formatTimeAgo(final long dateSeconds, final Language localeConfig) {
        final long datetimeMillis = toMillis(dateSeconds);
        final String timeAgo = relativeTimeAgo(datetimeMillis, localeConfig);
        if (!timeAgo.isEmpty()) {
            return timeAgo;
        }
        return formatDate(datetimeMillis, localeConfig);
    }

    /**
     * Gets date to be formated as time ago, otherwise formated as date in a given timezone. Note that is possible the unix datetime of this date
     * be in seconds, so a milliseconds should be obtained.
     */
    public static String formatTimeAgoOrDate(final long dateSeconds, final Language localeConfig, final String timeZone) {
        // The raw value is passed on because relativeTimeAgo and formatDateInZone both apply
        // toMillis themselves.
        final String timeAgo = relativeTimeAgo(dateSeconds, localeConfig);
        if (!timeAgo.isEmpty()) {
            return timeAgo;
        }
        return formatDateInZone(dateSeconds, localeConfig, timeZone);
    }

    /**
     * Obtains time ago (relative time) considering the thresholds specified on {@link RelativeTime#timeAgoThresholds}.
     *
     * @param datetimeMillis date time of the event in seconds or milliseconds
     * @param localeConfig   {@link Language}
     * @return Relative time ago or empty string if it can not be calculated.
     */
    public static String relativeTimeAgo(final long datetimeMillis, final Language localeConfig) {
        final long timeMillis = toMillis(datetimeMillis);
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // Let's calculate the time ago for the given datetime only if it is correct
        if (timeMillis > calendar.getTimeInMillis() || timeMillis <= 0) {
            // Future or non-positive times have no relative label.
            return "";
        }

        final Calendar cal = CalendarUtils.calendarForZoneId("UTC");
        cal.setTimeInMillis(timeMillis);
        // Only today and yesterday (by calendar day) get a label; two days back gives -2 and falls
        // through.
        if (daysSince(cal) < -1) {
            return "";
        }

        final long elapsedMillis = calendar.getTimeInMillis() - timeMillis;
        for (final Map.Entry<Integer, String[]> datetimeRelativeLabel : timeAgoThresholds.entrySet()) {
            // The comparison is strict, so exactly 60,000 ms falls into the next bucket.
            if (elapsedMillis < datetimeRelativeLabel.getKey()) {
                final String result = (localeConfig.isSpanish()) ? datetimeRelativeLabel.getValue()[0] : datetimeRelativeLabel.getValue()[1];
                // Integer division: 10,800,000 ms gives "3 hours ago" and 2,700,000 ms gives "45
                // minutes ago". Labels without a placeholder are unaffected.
                return result.replace("$$HORAS$$", String.valueOf(elapsedMillis / 3600000)).
                        replace("$$MINUTES$$", String.valueOf(elapsedMillis / 60000));
            }
        }

        return "";
    }

    /**
     * Formats the date from the unixtime seconds and the given locale as well.
     */
    public static String formatDate(final long dateSeconds, final Language localeConfig) {
        // Shown in UTC, without the year.
        final Date date = new Date(toMillis(dateSeconds));

        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        return DateFormatter.formatCalendar(calendar, localeConfig.getLocale(), false);
    }

    /**
     * Formats the date from the unixtime given seconds, the given locale and the time zone as well.
     *
     * @param dateSeconds  date in seconds to be formatted (Unix time)
     * @param localeConfig locale to be used for formatting
     * @param timeZone     time zone to be used for formatting
     * @return Date in a string formatted depending on the given parameters.
     */
    private static String formatDateInZone(final long dateSeconds, final Language localeConfig, final String timeZone) {
        final Date date = new Date(toMillis((dateSeconds)));

        // An unknown zone id gives GMT; the year is included.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        calendar.setTime(date);
        return DateFormatter.formatCalendar(calendar, localeConfig.getLocale(), true);
    }

    /**
     * Values below <code>1E12</code> are taken to be unixtime in seconds and are converted
     * to milliseconds; larger values are returned unchanged.
     *
     * @param datetimeUnix unixtime
     * @return Unixtime in milliseconds.
     */
    public static long toMillis(final long datetimeUnix) {
        // Example: 1,500,000,000 becomes 1,500,000,000,000. Zero and negative values are also
        // multiplied, and a millisecond value under 1E12 is scaled as if it were seconds.
        return (datetimeUnix < 1000000000000L) ? datetimeUnix * 1000L : datetimeUnix;
    }
}
