/*
 * Reuses SoccerMatchCard unchanged except for the card type, which the constructor sets to
 * CARD_SOCCER_PENALTY and resolveCardType also returns.
 */
package com.syrivel.asistentesherpa.cards2;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;

public class SoccerPenaltyCard extends SoccerMatchCard {

    public SoccerPenaltyCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
        setCardType(CardType.CARD_SOCCER_PENALTY);
    }



    @Override
    public CardType resolveCardType(){
        return CardType.CARD_SOCCER_PENALTY;
    }


}
