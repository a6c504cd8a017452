package pa.sher.common.onboarding.state;

/**
 * Item holding a position, label, and value for option items.
 */
public class OptionData {
    /**
     * No setters exist, so label, value, position and hint are fixed once a constructor has run.
     */
    private String label;
    private String value;
    private int position;
    private String hint;

    /**
     * @return position of the item
     */
    public int getPosition() {
        return position;
    }

    /**
     * @return value of the item
     */
    public String getValue() {
        return value;
    }

    /**
     * @return hint text for the item
     */
    public String getHint() {
        return hint;
    }

    /**
     * @return label of the item
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return label of the item
     */
    @Override
    public String toString() {
        // Anything that shows this item through toString shows its label. This returns null when
        // no label was set, as with the no-argument constructor.
        return getLabel();
    }

    /**
     * Default constructor.
     */
    public OptionData() {

    }

    /**
     * Option data constructor.
     * @param label the item label
     * @param value the item value
     * @param position the position of the item
     */
    public OptionData(String label, String value, int position) {
        // This form leaves hint null.
        this.label = label;
        this.value = value;
        this.position = position;
    }

    /**
     * Option data constructor.
     * @param label the item label
     * @param hint item hint
     * @param value the item value
     * @param position the position of the item
     */
    public OptionData(String label, String hint, String value, int position) {
        this.label = label;
        this.hint = hint;
        this.value = value;
        this.position = position;
    }
}
