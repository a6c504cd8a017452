/*
 * Abstract presenter for a sports competition standings card backed by a RoundStandings entity. A
 * click is forwarded to the host only when the entity has a non-blank category, competition name
 * and competition id, and the category also serves as the home-sets value.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.db.model.RoundStandings;

import pa.sher.common.events.Section;

import text.util.TextMatcher;

/**
 * Tarjeta de Competicion Deportiva.
 */
public abstract class CompetitionCard extends CardPresenter<RoundStandings> {
    public CompetitionCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public boolean onClick(View view, Section correlatedSection) {
        // All three fields must be non-blank. If any is blank, the click is consumed without
        // notifying the host.
        if (getEntity() != null
                && !TextMatcher.isBlankString(getEntity().getCategoria())
                && !TextMatcher.isBlankString(getEntity().getNombreCompeticion())
                && !TextMatcher.isBlankString(getEntity().getIdCompeticion())) {
            if (getHost() != null) {
                getHost().onCardAction(
                        Integer.toString(getCardType().getId()),
                        getEntity(),
                        view, correlatedSection);
            }
        }
        // Returns true whether or not the host was notified.
        return true;
    }

    @Override
    public String getHomeSets() {
        // Falls back to an empty string when no entity is bound.
        if (getEntity() != null) {
            return getEntity().getCategoria();
        }
        return "";
    }
}
