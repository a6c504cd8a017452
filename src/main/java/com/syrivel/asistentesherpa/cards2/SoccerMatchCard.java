/*
 * Maps a soccer match entity to a card type from its status codes and leaves the binding to
 * MatchCardBinder. Status "1" means live, "2" or "3" means past and "END" means finished. Any
 * other status means a scheduled match, whose card depends on isReady.
 */
package com.syrivel.asistentesherpa.cards2;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.SportMatch;

import text.util.TextMatcher;

public class SoccerMatchCard extends MatchCardBinder {

	public SoccerMatchCard(CardActionListener host, CardWidget view) {
		super(host, view);
	}

	@Override
	public CardType resolveCardType() {

		SportMatch sportMatch = getEntity();

		if ("1".equalsIgnoreCase(sportMatch.getStatus())) {
			// The live penalty card needs both penalty dots and match status "PS"; if either is
			// missing, the plain live card is used.
			if (!hasPenaltyDots() || !"PS".equalsIgnoreCase(sportMatch.getMatchStatus())) {
				return CardType.CARD_SOCCER_LIVE;
			}
			return CardType.CARD_SOCCER_LIVE_PENALTIES;

		} else if ("2".equalsIgnoreCase(sportMatch.getStatus()) ||
					"3".equalsIgnoreCase(sportMatch.getStatus())) {
			return hasPenaltyDots() ? CardType.CARD_SOCCER_PAST_PENALTIES : CardType.CARD_SOCCER_PAST;

		} else if ("END".equalsIgnoreCase(sportMatch.getStatus())) {
			// A finished match with a message and a set winner takes the text card ahead of any
			// penalty variant.
			if (!TextMatcher.isBlankString(sportMatch.getMessage()) && sportMatch.getWinner() != null) {
				return CardType.CARD_SOCCER_END_WITH_TEXT;
			}
			return hasPenaltyDots() ? CardType.CARD_SOCCER_END_PENALTIES : CardType.CARD_SOCCER_END;
		}

		return isReady() ? CardType.CARD_SOCCER_TV : CardType.CARD_SOCCER;
	}
}
