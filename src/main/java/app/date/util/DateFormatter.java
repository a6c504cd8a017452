package app.date.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import text.util.TextMatcher;
import com.syrivel.core.util.language.Language;

/**
 * Class to format dates.
 */
public final class DateFormatter {

    /** Spanish month representation. **/
    private static final Map<String, String> spanishMonthNumbers = new HashMap<String, String>();

    /** English month representation. **/
    private static final Map<String, String> englishMonthNumbers = new HashMap<String, String>();

    static {
        // Keys are lowercase, so input must be lowercased before lookup. Values are month numbers
        // 1 to 12 as strings, not the 0-based Calendar.MONTH values.
        spanishMonthNumbers.put("Enero".toLowerCase(), String.valueOf(1));
        spanishMonthNumbers.put("Febrero".toLowerCase(), String.valueOf(2));
        spanishMonthNumbers.put("Marzo".toLowerCase(), String.valueOf(3));
        spanishMonthNumbers.put("Abril".toLowerCase(), String.valueOf(4));
        spanishMonthNumbers.put("Mayo".toLowerCase(), String.valueOf(5));
        spanishMonthNumbers.put("Junio".toLowerCase(), String.valueOf(6));
        spanishMonthNumbers.put("Julio".toLowerCase(), String.valueOf(7));
        spanishMonthNumbers.put("Agosto".toLowerCase(), String.valueOf(8));
        spanishMonthNumbers.put("Septiembre".toLowerCase(), String.valueOf(9));
        spanishMonthNumbers.put("Octubre".toLowerCase(), String.valueOf(10));
        spanishMonthNumbers.put("Noviembre".toLowerCase(), String.valueOf(11));
        spanishMonthNumbers.put("Diciembre".toLowerCase(), String.valueOf(12));

        // Same rules as the Spanish map: lowercase keys and 1-based month numbers.
        englishMonthNumbers.put("January".toLowerCase(), String.valueOf(1));
        englishMonthNumbers.put("February".toLowerCase(), String.valueOf(2));
        englishMonthNumbers.put("March".toLowerCase(), String.valueOf(3));
        englishMonthNumbers.put("April".toLowerCase(), String.valueOf(4));
        englishMonthNumbers.put("May".toLowerCase(), String.valueOf(5));
        englishMonthNumbers.put("June".toLowerCase(), String.valueOf(6));
        englishMonthNumbers.put("July".toLowerCase(), String.valueOf(7));
        englishMonthNumbers.put("August".toLowerCase(), String.valueOf(8));
        englishMonthNumbers.put("September".toLowerCase(), String.valueOf(9));
        englishMonthNumbers.put("October".toLowerCase(), String.valueOf(10));
        englishMonthNumbers.put("November".toLowerCase(), String.valueOf(11));
        englishMonthNumbers.put("December".toLowerCase(), String.valueOf(12));
    }

    /**
     * Clean the given formated date. Removes a leading or trailing slash, dot or hyphen and,
     * unless the style is short, replaces the remaining hyphens with spaces.
     *
     * @param datePart string to be trimmed or removed.
     * @param style    the date format style used to format the date part
     * @return string datePart without unwanted spaces, slashes or dots.
     */
    private static String cleanDatePart(final String datePart, final int style) {
        // Only one separator character is removed at each end. It becomes a space and is then
        // trimmed, so a trailing hyphen left after dropping the year disappears.
        final String trimmedStr = datePart.replaceAll("^[\\/\\.\\-]|[\\/\\.\\-]$", " ").trim();
        // SHORT style keeps hyphens because they separate numeric fields there.
        return (DateFormat.SHORT != style) ? trimmedStr.replaceAll("\\-", " ").trim() : trimmedStr;
    }

    /**
     * Get a {@link SimpleDateFormat} without the given field.
     *
     * @param style  The date format style
     * @param locale The locale
     * @param field  The field character to be removed
     * @return {@link SimpleDateFormat} without the given field.
     */
    private static DateFormat getDateFormatWithoutField(int style, Locale locale, char field) {

        // Assumes the locale's date instance is a SimpleDateFormat; otherwise the cast throws
        // ClassCastException.
        final SimpleDateFormat dateFormatWithoutField = (SimpleDateFormat) DateFormat.getDateInstance(style, locale);
        try {
            // Commas and slashes get spaces around them so the separator classes in the next regex
            // can match next to them.
            String s =
                    dateFormatWithoutField.toPattern()
                            .replace(",", " , ")
                            .replace("/", " / ");
            // Removes a run of the field letter together with one bounding separator or quoted
            // literal on each side. For example, "MMM d, y" ends up as "MMM d" plus a trailing
            // space, which cleanDatePart later trims.
            s = s.replaceAll(String.format("(^|[\\s\\/.-]|'((?!').)*?')[%s]+([\\s\\/.-]|'((?!').)*?'|$)", field),
                    " ");

            // Strips a dangling leading or trailing comma, merges the double slash left when a
            // middle field is removed, rejoins the padded separators and collapses repeated
            // spaces.
            dateFormatWithoutField
                    .applyPattern
                            (
                                    s.trim()
                                            .replaceAll("^,|,$", "")
                                            .replaceAll("\\/\\s*\\/", "/")
                                            .replace(" ,", ",")
                                            .replace(" / ", "/")
                                            .replaceAll("[ ]{2,}", " ")
                            );

        } catch (final IllegalArgumentException badPatternEx) {
            // If the rebuilt pattern is rejected, the format is returned as it stands so callers
            // still get a result.
            return dateFormatWithoutField;
        } catch (final NullPointerException nullPointerEx) {
            return dateFormatWithoutField;
        }
        return dateFormatWithoutField;
    }

    /**
     * Formats a calendar with format depending on locale.
     * Style examples: DateFormat.MEDIUM or DateFormat.SHORT
     *
     * @param calendar Calendar date to format
     * @param locale   Locale for date formatting
     * @param style    date format: DateFormat.MEDIUM or DateFormat.SHORT
     * @return string of date formatted
     */
    public static String formatCalendarWithStyle(final Calendar calendar, final Locale locale, final int style) {

        // A null calendar yields an empty string, not an exception.
        if (calendar == null) {
            return "";
        }
        final Date date = calendar.getTime();
        // The calendar's zone id is passed on so fields are shown in that zone rather than the
        // default one.
        final String timeZoneId = calendar.getTimeZone().getID();

        return formatDateWithStyle(date, timeZoneId, locale, style);
    }

    /**
     * Formats a calendar with a given pattern.
     *
     * @param calendar calendar to format
     * @param locale   locale for date formatting
     * @param pattern  date format pattern.
     * @return date formatted, or an empty string if the calendar or the pattern is missing
     */
    public static String formatCalendarWithPattern(final Calendar calendar, final Locale locale, final String pattern) {
        // Returns empty for a null calendar or for a pattern that TextMatcher reports as blank.
        if (calendar == null || TextMatcher.isBlankString(pattern)) {
            return "";

        }

        // A new SimpleDateFormat is made on each call because instances are not thread-safe to
        // share.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        dateFormat.setTimeZone(calendar.getTimeZone());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Format a date with UTC time zone and a given pattern.
     *
     * @param date    date to format
     * @param pattern date format pattern.
     * @return date formatted
     */
    public static String formatDateUtc(final Date date, final String pattern) {
        return formatDateInZone(date, "UTC", pattern);
    }

    /**
     * Format a date with the given time zone and a given pattern.
     *
     * @param date     date to format
     * @param timeZone time zone.
     * @param pattern  date format pattern.
     * @return date formatted
     */
    public static String formatDateInZone(final Date date, final String timeZone, final String pattern) {

        // The locale comes from Language.findById(1), not from the caller.
        final Language localeConfig = Language.findById(1);
        return formatDateWithPattern(date, timeZone, localeConfig.getLocale(), pattern);
    }

    /**
     * Format a date with the given locale and time zone depending locale.
     * Style examples: DateFormat.MEDIUM or DateFormat.SHORT
     *
     * @param date     date to format
     * @param timeZone time zone.
     * @param locale   date locale
     * @param style    date style
     * @return date formatted
     */
    public static String formatDateWithStyle(final Date date, final String timeZone, final Locale locale, final int style) {
        // Assumes a SimpleDateFormat instance. The next step widens every year run, so "d/M/yy"
        // becomes "d/M/yyyy".
        final SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(style, locale);

        // always use a four-digit year
        final String pattern = dateFormat.toPattern().replaceAll("y+", "yyyy");
        return formatDateWithPattern(date, timeZone, locale, pattern);
    }

    /**
     * Format a date with the given time zone and a given pattern.
     *
     * @param date     date to format
     * @param timeZone time zone.
     * @param locale   date locale
     * @param pattern  date format pattern.
     * @return date formatted
     */
    public static String formatDateWithPattern(final Date date, final String timeZone, final Locale locale, final String pattern) {
        if (date == null || TextMatcher.isBlankString(pattern)) {
            return "";
        }

        // A blank zone id gives the default zone; an unknown id gives GMT through
        // TimeZone.getTimeZone.
        final Calendar calendar = CalendarUtils.calendarForZoneId(timeZone);
        calendar.setTimeInMillis(date.getTime());

        return formatCalendarWithPattern(calendar, locale, pattern);
    }

    /**
     * Format a date with the given locale and the UTC time zone.
     *
     * @param date   date to format
     * @param locale date locale
     * @param style  date style
     * @return date formatted
     */
    public static String formatDateStyleUtc(final Date date, final Locale locale, final int style) {
        return formatDateWithStyle(date, "UTC", locale, style);
    }

    /**
     * Format a date with the given locale and time zone UTC depending locale.
     *
     * @param date    date to format
     * @param locale  date locale
     * @param pattern date style
     * @return date formatted
     */
    public static String formatDatePatternUtc(final Date date, final Locale locale, final String pattern) {
        return formatDateWithPattern(date, "UTC", locale, pattern);
    }

    /**
     * Without the year, the pattern has its 'y' field removed. cleanDatePart then removes
     * separators left at the edges.
     */
    private static String formatCalendarStyled(final Calendar calendar, final Locale locale, final int style, final boolean showYear) {
        final DateFormat format = (showYear) ? DateFormat.getDateInstance(style, locale) : getDateFormatWithoutField(style, locale, 'y');
        format.setTimeZone(calendar.getTimeZone());
        return cleanDatePart(format.format(calendar.getTime()), style);
    }

    /**
     * Get a date as a String depending the locale taking into account whether the year should be added or not.
     */
    public static String formatCalendar(final Calendar calendar, final Locale locale, final boolean addYear) {
        // Always uses the long style, because isShort is false.
        return formatCalendarShort(calendar, locale, false, addYear);
    }

    /**
     * Get a date as a String depending the locale taking into account whether the year should be added or not.
     * Uses the medium style when isShort is set, the long style otherwise.
     */
    public static String formatCalendarShort(final Calendar calendar, final Locale locale, final boolean isShort, final boolean addYear) {

        // isShort selects MEDIUM, never SHORT, so cleanDatePart always replaces hyphens on this
        // path.
        final int pattern = (isShort) ? DateFormat.MEDIUM : DateFormat.LONG;
        return formatCalendarStyled(calendar, locale, pattern, addYear);
    }
}
