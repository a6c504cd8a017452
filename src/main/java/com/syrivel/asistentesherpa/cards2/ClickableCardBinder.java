/*
 * Handles the shared card actions. A like or dislike is sent only when an entity is set. A click
 * is passed to the host with the card type id as a string, and the click is always reported as
 * handled.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.db.base.SherpaItem;

import pa.sher.common.events.Section;
import pa.sher.common.feedback.Reaction;

public abstract class ClickableCardBinder<TYPE extends SherpaItem> extends CardPresenter<TYPE> {

    public ClickableCardBinder(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void submitLikeStatus(Reaction reaction) {
        if (getEntity() != null) {
            sendLikeDislike(getEntity(), reaction);
        }
    }

    @Override
    public boolean onClick(View v, Section sourceSection) {
        // The host receives the numeric card type id converted to its decimal string form.
        getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, sourceSection);
        return true;
    }
}
