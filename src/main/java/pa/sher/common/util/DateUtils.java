/*
 * Static date and time helpers that format millis or calendars as text, parse fixed patterns,
 * compute instants such as the end of today or the next hour, and compare calendar days. Most work
 * in the device's default time zone and locale; parseDateTimeUtc reads its input as UTC. isSameDay
 * backs isToday, isTomorrow and formatRelativeDate, and the two month tables filled in the static
 * block back the month-name lookups.
 */
package pa.sher.common.util;

import android.content.Context;
import android.util.SparseArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import pa.sher.common.R;
import text.util.TextMatcher;

public final class DateUtils {

    /**
     * Keys run from 1 to 12: Calendar months start at 0, so each put adds one. For example, key 8
     * holds Aug here and Ago in the Spanish table.
     */
    private static final SparseArray<String> SHORT_MONTHS_EN = new SparseArray<>();
    private static final SparseArray<String> SHORT_MONTHS_ES = new SparseArray<>();

    static {
        SHORT_MONTHS_EN.put(Calendar.JANUARY + 1, "Jan");
        SHORT_MONTHS_EN.put(Calendar.FEBRUARY + 1, "Feb");
        SHORT_MONTHS_EN.put(Calendar.MARCH + 1, "Mar");
        SHORT_MONTHS_EN.put(Calendar.APRIL + 1, "Apr");
        SHORT_MONTHS_EN.put(Calendar.MAY + 1, "May");
        SHORT_MONTHS_EN.put(Calendar.JUNE + 1, "Jun");
        SHORT_MONTHS_EN.put(Calendar.JULY + 1, "Jul");
        SHORT_MONTHS_EN.put(Calendar.AUGUST + 1, "Aug");
        SHORT_MONTHS_EN.put(Calendar.SEPTEMBER + 1, "Sep");
        SHORT_MONTHS_EN.put(Calendar.OCTOBER + 1, "Oct");
        SHORT_MONTHS_EN.put(Calendar.NOVEMBER + 1, "Nov");
        SHORT_MONTHS_EN.put(Calendar.DECEMBER + 1, "Dec");

        SHORT_MONTHS_ES.put(Calendar.JANUARY + 1, "Ene");
        SHORT_MONTHS_ES.put(Calendar.FEBRUARY + 1, "Feb");
        SHORT_MONTHS_ES.put(Calendar.MARCH + 1, "Mar");
        SHORT_MONTHS_ES.put(Calendar.APRIL + 1, "Abr");
        SHORT_MONTHS_ES.put(Calendar.MAY + 1, "May");
        SHORT_MONTHS_ES.put(Calendar.JUNE + 1, "Jun");
        SHORT_MONTHS_ES.put(Calendar.JULY + 1, "Jul");
        SHORT_MONTHS_ES.put(Calendar.AUGUST + 1, "Ago");
        SHORT_MONTHS_ES.put(Calendar.SEPTEMBER + 1, "Sep");
        SHORT_MONTHS_ES.put(Calendar.OCTOBER + 1, "Oct");
        SHORT_MONTHS_ES.put(Calendar.NOVEMBER + 1, "Nov");
        SHORT_MONTHS_ES.put(Calendar.DECEMBER + 1, "Dic");
    }


    /**
     * Reads one field in the default zone. For example, Calendar.MONTH yields 0 for the first
     * month.
     */
    @Deprecated
    public static int getCalendarField (Date d, int field) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(d);
        return calendar.get(field);
    }

    /**
     * Obtiene el formato con una fecha en formato string concreto
     * @param strFormato formato en string "ddmmyyyy" ...
     * @param capturedDate fecha en milisegundos
     */
    @Deprecated
    public static String formatDate (String strFormato, long capturedDate){

        // A new formatter is built on each call and applies the default locale and time zone to
        // the millis.
        Date date = new Date(capturedDate);// milisegundos
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormato);

        dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        return dateFormat.format(date);
    }

    /**
     * Formats the given calendar relative to today using the application's date patterns.
     */
    @Deprecated
    public static String formatRelativeDate(Context context, Calendar content, boolean showDate,
                                            boolean showTime) {
        String _contenido = "";

        if (context == null || content == null) {
            return _contenido;
        }

        Calendar today = Clock.getCalendar();

        if (showTime) {
            // Instants later than now and on another day use the s1 pattern upper-cased. When
            // showDate is set, a comma and the content formatted with v1 in lower case are
            // appended.
            if (content.after(today) && isSameDay(today, content) == false) {
                SimpleDateFormat format = new SimpleDateFormat(
                        context.getString(R.string.s1), Locale.getDefault()
                );

                _contenido = format.format(content.getTime()).toUpperCase();

                if (showDate) {
                    format = new SimpleDateFormat(
                            context.getString(R.string.v1), Locale.getDefault()
                    );

                    _contenido = _contenido.concat(", ")
                            + format.format(content.getTime()).toLowerCase();
                }
            } else {
                // Today, including later today, and past instants take this branch: the h3 string
                // upper-cased, a comma, then the v1-formatted content in lower case. showDate has
                // no effect here.
                _contenido = context.getString(R.string.h3).toUpperCase(Locale.getDefault())
                        .concat(", ");

                SimpleDateFormat format = new SimpleDateFormat(
                        context.getString(R.string.v1), Locale.getDefault()
                );

                _contenido += format.format(content.getTime()).toLowerCase();
            }
        } else {
            // Without time there are three outcomes: the j3 string for today, the k3 string for
            // yesterday, and the t1 pattern for anything else.
            if (isSameDay(today, content)) {
                _contenido = context.getResources().getString(R.string.j3);
            } else {
                // Moving today back one day lets the same isSameDay check detect yesterday,
                // including across a month or year boundary.
                today.add(Calendar.DATE, -1);    // Resto un día
                if (isSameDay(today, content)) {
                    _contenido = context.getResources().getString(R.string.k3);
                } else {
                    SimpleDateFormat format = new SimpleDateFormat(
                            context.getString(R.string.t1), Locale.getDefault()
                    );

                    _contenido = format.format(content.getTime());
                }
            }
        }

        return _contenido;
    }

    /**
     * TimeUnit does the multiplication in long arithmetic. For example, 2 days gives 172,800,000
     * ms.
     */
    @Deprecated
    public static long daysToMillis(int days) {
        return TimeUnit.MILLISECONDS.convert(days, TimeUnit.DAYS);
    }

    /**
     * Values outside 1 to 12 return the empty string rather than null.
     */
    @Deprecated
    public static String getMonthNameEn(int month) {
        if (month > 0 && month < 13) {
            return SHORT_MONTHS_EN.get(month);
        } else {
            return "";
        }
    }

    /**
     * Devuelve una fecha a partir de fecha y hora en formato UTC en zona horaria UTC
     *
     * @param fechaEvento Fecha en UTC, formato: yyyy-MM-dd
     * @param horaEvento  Hora en UTC, formato: HH:mm:ss
     */
    @Deprecated
    public static Calendar parseDateTimeUtc(String fechaEvento, String horaEvento) {
        String strDateFormat = "";
        Calendar date = null;
        SimpleDateFormat sdf;

        // A date and an hour select the date-time pattern, a date alone selects the date pattern,
        // and a blank date leaves the pattern empty so null is returned.
        if (!TextMatcher.isBlankString(fechaEvento) && !TextMatcher.isBlankString(horaEvento)) {
            strDateFormat = "yyyy-MM-dd HH:mm:ss";
        } else if (!TextMatcher.isBlankString(fechaEvento)) {
            strDateFormat = "yyyy-MM-dd";
        }

        if (!TextMatcher.isBlankString(strDateFormat)) {
            date = Calendar.getInstance();
            sdf = new java.text.SimpleDateFormat(strDateFormat);

            sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));    // el evento viene en UTC
            try {
                // DateFormat.parse(String) reads from the start and may leave trailing text
                // unused, so in the date-only case the appended hour text, even the word null,
                // does not stop the parse. A failure is logged and the result becomes null.
                date.setTime(sdf.parse((fechaEvento + " " + horaEvento).trim()));
            } catch (ParseException e) {
                Timber.e(e, "UtilFechas.getFechaDesdeFechaYHoraUTC");
                date = null;
            }
        }

        return date;
    }

    /**
     * Last millisecond of the current day in the default zone: the date is kept and the time
     * fields are set to their maximum values.
     */
    @Deprecated
    public static long endOfTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar.getTimeInMillis();
    }

    @Deprecated
    public static long getNowMillis() {
        return Clock.currentTimeMillis();
    }

    /**
     * The formatter is created per call with the default zone and locale, so no instance is shared
     * between threads.
     */
    @Deprecated
    public static String formatDateOnly(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }

    @Deprecated
    public static String formatDateTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(date);
    }

    /**
     * Picks the Spanish table when isSpanish is true; both tables return the empty string outside
     * 1 to 12.
     */
    @Deprecated
    public static String getMonthName(int month, boolean isSpanish) {
        if (isSpanish) {
            return getMonthNameEs(month);
        } else {
            return getMonthNameEn(month);
        }
    }

    /**
     * Zeroing minutes and seconds, then adding an hour, gives the next whole hour. The add carries
     * into the next day, so 23:40 becomes 00:00 of the following day.
     */
    @Deprecated
    public static long nextHourMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.HOUR_OF_DAY, 1);

        return calendar.getTimeInMillis();
    }

    /**
     * Expects fourteen digits, year through second, in the default zone. A parse failure is logged
     * and returns null.
     */
    @Deprecated
    public static Calendar parseCompactDate(String dateString) {
        Calendar date = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            date.setTime(format.parse(dateString));
        } catch (ParseException e) {
            Timber.e(e);
            date = null;
        }

        return date;
    }

    @Deprecated
    public static String getMonthNameEs(int month) {
        if (month > 0 && month < 13) {
            return SHORT_MONTHS_ES.get(month);
        } else {
            return "";
        }
    }

    /**
     * Raw zone offset plus the daylight-saving offset now in effect, in ms. For example, UTC+1
     * with one hour of DST gives 3,600,000 + 3,600,000 = 7,200,000.
     */
    @Deprecated
    public static long getTimezoneOffset() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }

    @Deprecated
    public static String getTimezoneId() {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();

        return timeZone.getID();
    }

    /**
     * A null date gives false; otherwise the date is compared with now by day, month and year.
     */
    @Deprecated
    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }

        Calendar today = Calendar.getInstance();
        Calendar dateDClndr = Calendar.getInstance();
        dateDClndr.setTime(date);

        return isSameDay(today, dateDClndr);
    }

    @Deprecated
    public static boolean isTomorrow(Date date) {
        if (date == null) {
            return false;
        }

        Calendar tomorrow = Calendar.getInstance();
        // add rolls the month and year, so on the last day of a month the comparison is made
        // against the first day of the next month.
        tomorrow.add(Calendar.DATE, 1);
        Calendar dateDClndr = Calendar.getInstance();
        dateDClndr.setTime(date);

        return isSameDay(tomorrow, dateDClndr);
    }

    /**
     * Compares day of month, month and year as each calendar sees them in its own zone, ignoring
     * the time of day. Null on either side gives false.
     */
    @Deprecated
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        } else if (cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)
                || cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)
                || cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
            return false;
        } else {
            return true;
        }
    }
}
