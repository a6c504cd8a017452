package pa.sher.common.util;

import java.util.Random;

/**
 * Static helpers for numeric strings.
 */
public final class NumericUtils {

    /**
     * Instance of Random seeded with the current time.
     */
    private static final Random RANDOM = new Random(System.currentTimeMillis());

    /**
     * Check if the give string is numeric. This is done by trying to
     * parse the string to long.
     */
    public static boolean isNumeric(String str) {
        // Only what Long.valueOf accepts counts as numeric: "-5" does, while "1.5", values outside
        // the long range and null do not.
        try {
            Long.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
