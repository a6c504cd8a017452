/*
 * Pairs a text label with an on/off flag. Both are set once in the constructor and are only read
 * afterward.
 */
package pa.sher.common.model;

/**
 * Labeled container.
 */
public class LabeledFlag {

    private String label;
    private boolean enabled;

    public LabeledFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean getEnabled() {
        return enabled;
    }

}
