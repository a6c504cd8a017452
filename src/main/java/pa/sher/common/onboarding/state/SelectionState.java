package pa.sher.common.onboarding.state;

import pa.sher.common.ui.util.ItemFilterListener;

/**
 * A class that represents a selection state.
 * This class holds the list of choices, selected items, and related properties.
 */
public class SelectionState {
    private String name;      // The name or label for this selection
    private String[] choices; // The list of all choices available for the selection
    private String[] selected; // The list of choices that have been selected
    private ItemFilterListener listener; // The listener associated with the selection
    /**
     * -1 means no index has been set. setIndex does not check against the choices, so the index
     * may lie outside them.
     */
    private int index = -1;   // The index of the selected item (default is -1 for no selection)
    /**
     * The placeholder defaults to the empty string rather than null.
     */
    private String placeholder = ""; // The placeholder text

    /**
     * Gets the listener associated with the selection.
     *
     * @return The listener associated with the selection.
     */
    public ItemFilterListener getListener() {
        return listener;
    }

    /**
     * Gets the placeholder text.
     *
     * @return The placeholder text.
     */
    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Gets the list of selected choices.
     *
     * @return The selected choices in the selection state.
     */
    public String[] getSelected() {
        // This returns the stored array itself, so writes to it change this state. It is null
        // until setSelected is called.
        return selected;
    }

    /**
     * Gets the list of available choices.
     *
     * @return The full set of available choices.
     */
    public String[] getChoices() {
        // Same as getSelected: the stored array is returned, and it is null until setChoices is
        // called.
        return choices;
    }

    /**
     * Gets the index of the currently selected item.
     *
     * @return The index of the selected item, or -1 if none was set.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Gets the name of the selection.
     *
     * @return The name of the selection.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the listener associated with the selection.
     *
     * @param listener The listener to associate with the selection.
     */
    public void setListener(ItemFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the placeholder text.
     *
     * @param placeholder The placeholder text.
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Sets the list of selected choices.
     *
     * @param selected The list of selected choices.
     */
    public void setSelected(String[] selected) {
        // The copy means later changes to the caller's array do not reach this state. A null
        // argument throws NullPointerException.
        this.selected = selected.clone();
    }

    /**
     * Sets the list of available choices.
     *
     * @param choices The full set of available choices.
     */
    public void setChoices(String[] choices) {
        this.choices = choices.clone();
    }

    /**
     * Sets the index of the currently selected item.
     *
     * @param index The index of the selected item.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets the name of the selection.
     *
     * @param name The name of the selection.
     */
    public void setName(String name) {
        this.name = name;
    }
}
