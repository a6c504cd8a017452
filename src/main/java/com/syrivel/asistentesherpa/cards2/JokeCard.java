/*
 * Presents a daily joke. The entity text is parsed as HTML once when the entity is set and cached
 * as a Spanned, and binding puts that cached value into the joke view. Clicks go to the host when
 * an entity is present, and persist updates the entity through the joke DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.JokeCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.JokeEntity;

import pa.sher.common.events.Section;

import text.util.TextMatcher;

/**
 * Card de Chiste diario.
 */
public class JokeCard extends CardPresenter<JokeEntity> {
    /**
     * Cached parse of the entity text, null when no entity or blank text is set. It stays in step
     * with the entity only through setEntity.
     */
    private Spanned jokeText;

    public JokeCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getJokeDao().update(getEntity());
    }

    @Override
    public void setEntity(JokeEntity item) {
        super.setEntity(item);
        // Blank or missing text clears the cache, so the previous joke's text is not kept for the
        // new entity.
        if (item != null && !TextMatcher.isBlankString(item.getText())) {
            jokeText = Html.fromHtml(item.getText());
        } else {
            jokeText = null;
        }
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_JOKES;
    }

    @Override
    public boolean onClick(View view, Section correlatedSection) {
        JokeEntity joke = getEntity();

        if (getHost() != null && joke != null) {
            getHost().onCardAction(
                    Integer.toString(getCardType().getId()),
                    getEntity(),
                    view, correlatedSection);
        }

        return true;
    }

    @Override
    public void bindDetails(CardViewHolder etv) {
        JokeCardHolder holder = (JokeCardHolder) etv;

        // Uses the cached Spanned rather than parsing again; a null cache is passed straight to
        // setText.
        holder.getJoke().setText(jokeText);
    }
}
