/*
 * Picks the football card type from the status given at construction, ignoring case: "END" gives
 * the ended card, "1" live, "2" or "3" past, and any other value, null included, gives the future
 * card.
 */
package com.syrivel.asistentesherpa.cards2;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;

public class FootballCardBinder extends MatchCardBinder {

    private final String status;

    public FootballCardBinder(CardActionListener host, String status, CardWidget widget) {
        super(host, widget);
        this.status = status;
    }

    @Override
    public CardType resolveCardType() {
        if ("END".equalsIgnoreCase(status)) {
            return CardType.CARD_FOOTBALL_END;
        } else if ("1".equalsIgnoreCase(status)) {
            return CardType.CARD_FOOTBALL_LIVE;
        } else if ("2".equalsIgnoreCase(status) || "3".equalsIgnoreCase(status)) {
            return CardType.CARD_FOOTBALL_PAST;
        }
        return CardType.CARD_FOOTBALL_FUTURE;
    }
}
