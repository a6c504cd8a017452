/*
 * Four category constants, in declared ordinal order.
 */
package pa.sher.common.util;

public enum Category {
    SPORTS, FOOD, STOCK, OTHERS
}
