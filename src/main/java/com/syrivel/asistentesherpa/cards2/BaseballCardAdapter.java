/*
 * Chooses which baseball card layout to show from a status string fixed at construction, while
 * binding and click handling come from MatchCardBinder.
 */
package com.syrivel.asistentesherpa.cards2;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;

public class BaseballCardAdapter extends MatchCardBinder {
    private final String status;

    public BaseballCardAdapter(CardActionListener listener,  String status, CardWidget cardWidget) {
        super(listener, cardWidget);
        this.status = status;
    }

    @Override
    public CardType resolveCardType() {
        CardType cardType;


        // The literal is the receiver, so a null status falls through to the plain card; matching
        // ignores case, with "END" giving ended, "1" live, and "2" or "3" past.
        if("END".equalsIgnoreCase(status)){
            cardType = CardType.CARD_BASEBALL_END;
        }
        else if("1".equalsIgnoreCase(status)){
            cardType = CardType.CARD_BASEBALL_LIVE;
        }
        else if("2".equalsIgnoreCase(status) ||
                "3".equalsIgnoreCase(status)){
            cardType = CardType.CARD_BASEBALL_PAST;
        } else {
            cardType = CardType.CARD_BASEBALL;
        }

        return cardType;
    }


}
