/*
 * Binds a basketball match card whose layout depends on isReady(). When it is false, the
 * upper-cased match title fills the styled info text and the live and location views are hidden.
 * When it is true, the info text is hidden and the round is shown instead. The constructor sets
 * the card type from resolveCardType(), which picks the TV variant only when isReady() is true at
 * that moment.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;
import com.syrivel.db.entity.SportMatch;

import text.util.TextMatcher;

import pa.sher.common.util.TextUtil;

public class BasketballFutureCard extends MatchCardBinder {
	
	public BasketballFutureCard(CardActionListener host, CardWidget widget) {
		super(host,widget);
		setCardType(resolveCardType());
	}
	
	@Override
	public CardType resolveCardType() {
		CardType cardType = CardType.CARD_BASKETBALL_FUTURE;
		
		if (isReady()) {
			cardType = CardType.CARD_BASKETBALL_FUTURE_TV;
		}
		return cardType;
	}

	@Override
	public void bindDetails(CardViewHolder vh) {
		super.bindDetails(vh);
		
		LiveMatchHolder holder =(LiveMatchHolder) vh;
		SportMatch match = getEntity();
		
		
		// Each branch hides the views the other branch shows, so a recycled holder does not keep
		// the other state's content.
		if (!isReady()) {
			TextView txtTitle = holder.getInfoText();
			if (txtTitle!=null) {
				TextUtil.setFont(getContext(), txtTitle, "fonts/AvenirNextLTPro-MediumCn.otf");
				txtTitle.setTextSize(16);
				txtTitle.setTextColor(-1);
				txtTitle.setVisibility(View.VISIBLE);
				txtTitle.setText(match.getTitleEs().toUpperCase());
			}
			
			if(holder.getLive()!=null ) 
				holder.getLive().setVisibility(View.GONE);
			if(holder.getLocation()!=null )
				holder.getLocation().setVisibility(View.GONE);
		
		} else {
						
			if (holder.getInfoText()!=null) {
				holder.getInfoText().setVisibility(View.GONE);
			}
			
			// The round is appended after a comma, so jornada "5" becomes ", 5". A holder without
			// a round view falls back to the competition text, where competition "ACB" gives "ACB,
			// 5". A blank jornada leaves both views untouched.
			if (!TextMatcher.isBlankString(match.getJornada()) ) {
				String rounds = ", "+match.getJornada();
				
	
				if ( holder.getRoundText()!=null) {
					holder.getRoundText().setText(rounds);
					holder.getRoundText().setVisibility(View.VISIBLE);
				}
				else if (holder.getCompetitionText()!=null && !TextMatcher.isBlankString(match.getCompetition())) {
					String competition_roundInfo = match.getCompetition().concat(rounds);
					holder.getCompetitionText().setText(competition_roundInfo);
			    }
			}
		}
	}
}
