/*
 * Selects which corners get rounded, and NONE means no rounding.
 */
package pa.sher.common.util.image;

public enum CropMode {
    NONE,
    ALL,
    TOP,
    BOTTOM,
    LEFT,
    TOP_LEFT,
}
