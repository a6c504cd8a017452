package com.syrivel.asistentesherpa.ui.survey;

import com.syrivel.asistentesherpa.util.CardType;

/**
 * Wraps a fixed CardType.
 */
public class ValueStatus implements StatusProvider {
    private CardType utilValue;

    public ValueStatus(CardType utilValue) {
        this.utilValue = utilValue;
    }

    @Override
    public CardType getValue() {
        return utilValue;
    }

    @Override
    public boolean isHidden() {
        return false;
    }
}
