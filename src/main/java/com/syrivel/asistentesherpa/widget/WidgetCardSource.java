package com.syrivel.asistentesherpa.widget;

import com.syrivel.asistentesherpa.db.item.WidgetCardConfig;
import com.syrivel.asistentesherpa.cards2.CardPresenter;

import java.util.List;

/**
 * Provides a basic contract for objects (cards) that are rendered, or plan on being, in the widget
 */
public interface WidgetCardSource {

    /**
     * Returns the list of cards that are being rendered in the widget.
     */
    List<WidgetCardConfig> getCards();


    /**
     * Loads cards, returning them through the callback.
     */
    void loadCards(List<WidgetCardConfig> cards, WidgetCardCallback callback, boolean parentView, boolean stats);


    /**
     * Receives the loaded cards asynchronously from loadCards.
     */
    interface WidgetCardCallback {
        void onCardsLoaded(List<CardPresenter> cards);
    }
}
