package app.date.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import text.util.TextMatcher;
import com.syrivel.core.util.language.Language;

/**
 * Class to parse dates.
 */
public final class DateParser {

    /** Format patterns by field order. **/
    private static final Map<Integer, List<String>> formatPatternsByOrder = new HashMap<Integer, List<String>>();

    static {
        // Key 0 holds day-first patterns and key 1 month-first ones. Each list goes from full
        // date, to month with year, to two fields.
        formatPatternsByOrder.put(0, new ArrayList<String>(
                Arrays.asList("dd/MM/yyyy", "MM/yyyy", "dd/MM")
        ));
        formatPatternsByOrder.put(1, new ArrayList<String>(
                Arrays.asList("MM/dd/yyyy", "yyyy/MM", "MM/dd")
        ));
    }

    /**
     * Convert String into a Calendar in the UTC time zone.
     *
     * @param dateStr String
     * @param format  String
     * @return Calendar
     */
    public static Calendar parseDate(final String dateStr, final String format) {
        // The result is a calendar in the UTC zone.
        return parseCalendar(dateStr, format, "UTC");
    }

    /**
     * Convert String into Date with a given format and zone.
     *
     * @param dateStr  String
     * @param format   String
     * @param timeZone String
     * @return Calendar
     */
    public static Calendar parseCalendar(final String dateStr, final String format, final String timeZone) {
        final Date date = parseDateDefault(dateStr, format);
        if (date != null) {
            // The zone changes only how fields are read, not the parsed instant. An unknown id
            // gives GMT.
            final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            calendar.setTime(date);
            return calendar;
        }
        return null;
    }

    /**
     * Convert String into Date application with default locale and UTC time zone.
     *
     * @param dateStr String
     * @param format  String
     * @return Date
     */
    public static Date parseDateDefault(final String dateStr, final String format) {
        // The locale comes from Language.findById(1), not from the caller.
        final Language defaultLocale = Language.findById(1);
        return parseDateLocale(dateStr, format, defaultLocale.getLocale());
    }

    /**
     * Convert String into Date application with a given locale as well.
     *
     * @param dateStr String
     * @param format  String
     * @param locale  English/Spanish
     * @return Date
     */
    public static Date parseDateLocale(final String dateStr, final String format, final Locale locale) {
        return parseDateWithZone(dateStr, format, locale, "UTC");
    }

    /**
     * Convert String into Date application with a given locale and time zone.
     *
     * @param dateStr    String
     * @param format     String
     * @param locale     English/Spanish
     * @param timeZoneId Time zone Id
     * @return Date
     */
    public static Date parseDateWithZone(final String dateStr, final String format, final Locale locale, final String timeZoneId) {
        // Blank input or a blank format gives null.
        if (TextMatcher.isBlankString(dateStr) || TextMatcher.isBlankString(format)) {
            return null;
        }
        // The locale decides which month and day names are parsed. A new instance is made on each
        // call.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        try {
            // DateFormat.parse reads from the start, accepts trailing text, and is lenient by
            // default.
            return dateFormat.parse(dateStr);
        } catch (final ParseException ex) {
            // Unparsable input gives null, not an exception.
            return null;
        }
    }
}
