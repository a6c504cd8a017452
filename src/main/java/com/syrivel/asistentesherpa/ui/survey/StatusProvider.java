/*
 * Common view of a card's type and whether it is hidden.
 */
package com.syrivel.asistentesherpa.ui.survey;

import com.syrivel.asistentesherpa.util.CardType;

public interface StatusProvider {
    boolean isHidden();

    CardType getValue();
}
