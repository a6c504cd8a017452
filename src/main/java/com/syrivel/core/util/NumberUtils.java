package com.syrivel.core.util;

import java.util.Random;

/**
 * Utility functions for common number operations
 *
 *
 */
public final class NumberUtils {

    /**
     * Seeded once from the clock when the class loads, so every caller shares this generator.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * Checks if the provided value is an integer
     *
     * @param value
     *            The value to check
     * @return True if is number, False otherwise
     */
    public static boolean isInteger(final String value) {
        boolean result = false;
        // Null and empty skip parsing and give false. Values outside the int range also give
        // false.
        if (!StringUtils.isEmpty(value)) {
            try {
                Integer.parseInt(value);
                result = true;
            } catch (final NumberFormatException e) {
                // expected exception
                result = false;
            }
        }
        return result;

    }

    /**
     * @param string
     * @return The corresponding Integer if the String can be parsed or null if not a valid number
     */
    public static Integer parseIntegerOrNull(final String string) {
        Integer result = null;
        try {
            // A null string throws NumberFormatException in parseInt, so null input also returns
            // null here.
            result = Integer.parseInt(string);
        } catch (final NumberFormatException e) {
        }
        return result;
    }

    /**
     * @param number
     * @return The corresponding Double if the String can be parsed or null if not a valid number
     */
    public static Double parseDoubleOrNull(final String number) {
        // Null and empty return null without trying to parse. Any parse failure also gives null.
        if (!StringUtils.isEmpty(number)) {
            try {
                return Double.parseDouble(number);
            } catch (final Exception e) {

            }
        }
        return null;
    }

}
