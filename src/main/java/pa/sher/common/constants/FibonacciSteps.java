/*
 * Holds the first seven Fibonacci numbers from 1 as a step table.
 */
package pa.sher.common.constants;

public final class FibonacciSteps {
    public static final int[] VALUES = {1, 2, 3, 5, 8, 13, 21};
}
