/*
 * Parses and checks numeric strings without throwing, returning null or false where the standard
 * parsers would throw.
 */
package text.util;

import java.util.Random;

public final class NumberParser {

    static {
        new Random(System.currentTimeMillis());
    }

    public static Integer parseInteger(String number) {
        try {
            // A null argument also raises NumberFormatException in Integer.parseInt, so it yields
            // null too.
            return Integer.parseInt(number);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    public static boolean isDecimal(String inputString) {
        if (TextMatcher.isBlankString(inputString)) {
            return false;
        }
        try {
            // Double.parseDouble ignores surrounding whitespace and accepts forms such as "1e3"
            // and "NaN", so these count as decimal.
            Double.parseDouble(inputString);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static boolean isInteger(String inputString) {
        if (TextMatcher.isBlankString(inputString)) {
            return false;
        }
        try {
            // Numbers outside int range, such as "3000000000", fail to parse and return false.
            Integer.parseInt(inputString);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static Double parseDouble(String input) {
        if (TextMatcher.isBlankString(input)) {
            return null;
        }
        try {
            return Double.parseDouble(input);
        } catch (Exception ex) {
            return null;
        }
    }
}
