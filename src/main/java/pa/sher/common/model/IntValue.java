/*
 * Wraps one int, set by the only constructor and never changed afterward.
 */
package pa.sher.common.model;

/**
 * Int value holder
 */
public class IntValue {

    private int value = -1;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
