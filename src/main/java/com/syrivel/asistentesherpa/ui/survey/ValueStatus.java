/*
 * StatusProvider wrapping a fixed card type that it returns unchanged, and it never reports itself
 * hidden.
 */
package com.syrivel.asistentesherpa.ui.survey;

import com.syrivel.asistentesherpa.util.CardType;

public class ValueStatus implements StatusProvider {
    private CardType value;

    /**
     * A null type is stored and returned as is.
     */
    public ValueStatus(CardType value) {
        this.value = value;
    }

    @Override
    public CardType getValue() {
        return value;
    }

    @Override
    public boolean isHidden() {
        return false;
    }
}
