package com.syrivel.db.converter;

import java.util.Calendar;

/**
 * Type converter for date columns in the Room database: a Calendar is stored as its epoch
 * milliseconds, and NULL stays null both ways.
 */
public class DateConverter {
    public static Calendar fromTimestamp(Long value) {
        if (value == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        return calendar;
    }

    public static Long toTimestamp(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    public static Calendar toDate(Long value) {
        return fromTimestamp(value);
    }

    public static Calendar fromLong(Long value) {
        return fromTimestamp(value);
    }

    public static Long dateToTimestamp(Calendar calendar) {
        return toTimestamp(calendar);
    }

    public static Long toLong(Calendar calendar) {
        return toTimestamp(calendar);
    }
}
