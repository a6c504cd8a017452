/*
 * Adapts a stored card order config to StatusProvider: the card type comes from the entity's type
 * id, and the hidden flag is the entity's important flag.
 */
package com.syrivel.asistentesherpa.ui.survey;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.CardOrderConfig;

public class EntityStatus implements StatusProvider {
    private final CardOrderConfig entity;

    public EntityStatus(final CardOrderConfig entity) {
        this.entity = entity;
    }

    @Override
    public boolean isHidden() {
        return entity.getImportant();
    }

    @Override
    public CardType getValue() {
        return CardType.fromId(entity.getType());
    }
}
