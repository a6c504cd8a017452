/*
 * Holds a shared table of thirteen int codes.
 */
package pa.sher.common.constants;

public final class ActionCodes {
    public static final int[] CODES = new int[]{
            3, 4, 5, 34, 35, 36, 37, 41, 42, 69, 101, 86, 87
    };
}
