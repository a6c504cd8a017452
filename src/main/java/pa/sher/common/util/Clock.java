/*
 * A clock whose time can be overridden: a positive overrideMillis replaces the system time in both
 * methods, and zero or less uses the real clock.
 */
package pa.sher.common.util;

import java.util.Calendar;

public abstract class Clock {

    private static long overrideMillis;

    public static long currentTimeMillis() {
        return overrideMillis > 0 ? overrideMillis : System.currentTimeMillis();
    }

    public static Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        if (overrideMillis > 0) cal.setTimeInMillis(overrideMillis);
        return cal;
    }
}
