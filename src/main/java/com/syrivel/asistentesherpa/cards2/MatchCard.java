/*
 * Presents a scoring event in a match, either a soccer goal or a baseball home run, binding team
 * names, shields, headline, scorer photo and the score header into a SoccerMatchViewHolder.
 * bindHeader stores the two score views in fields, and animateWinner and clearAnimations read
 * those fields, so onShow and onHide expect a bind to have run first. The scoring team's score
 * gets a pulse animation on bind and on show, and onHide cancels both animations.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.animation.PulseAnimator;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.SoccerMatchViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.model.MatchDetail;

import pa.sher.common.events.Section;
import pa.sher.common.util.image.ImageLoader;
import text.util.StringHelper;
import text.util.TextMatcher;

public class MatchCard extends CardPresenter<MatchDetail> {

	/**
	 * Score views from the last bindHeader; null until the first bind.
	 */
	private TextView localScoreView = null;
	private TextView visitorScoreView = null;

	public MatchCard(CardActionListener host, CardWidget parentLayout) {
		super(host, parentLayout);
	}

  private void bindHeader(SoccerMatchViewHolder vh) {
	  localScoreView = vh.localScore;
	  visitorScoreView = vh.visitorScore;
    localScoreView.setText(getEntity().getLocalResult());
    visitorScoreView.setText(getEntity().getVisitorResult());
	  // Runs after the new scores are set; a score view that already has an animation attached is
	  // not restarted.
	  animateWinner();
    StringBuilder str = new StringBuilder();
    if (!TextMatcher.isBlankString(getEntity().getMinute())) {
      // Example: minute "87" and scorer "Lopez" give "87' Lopez"; with both missing the text is
      // empty and the line is hidden.
      str.append(getEntity().getMinute()).append("' ");
    }
    str.append(StringHelper.nullToEmpty(getEntity().getScorer()));

	  if (TextUtils.isEmpty(str)) {
		  vh.playerInfo.setVisibility(View.GONE);
	  }
	  else {
		  vh.playerInfo.setVisibility(View.VISIBLE);
		  vh.playerInfo.setText(str.toString());
	  }
	  // A null competition becomes "", so with a jornada the text starts with ", ".
	  StringBuilder comp = new StringBuilder(StringHelper.nullToEmpty(getEntity().getCompetition()));
    if (!TextMatcher.isBlankString(getEntity().getJornada())) {
      comp.append(", ").append(getEntity().getJornada());
    }
	  vh.competitionText.setText(comp.toString());
  }

	private void animateWinner() {
		if (getContext() != null && getEntity().getScorerTeam() != null) {
			// The scorer team is matched ignoring case against the local name first, then the
			// visitor name; a team matching neither starts nothing.
			if (getEntity().getScorerTeam().equalsIgnoreCase(getEntity().getLocalTeamName())
					&& localScoreView.getAnimation() == null) {
				PulseAnimator.start(getContext(), localScoreView);
			}
			else if (getEntity().getScorerTeam().equalsIgnoreCase(getEntity().getVisitorTeamName())
					&& visitorScoreView.getAnimation() == null) {
				PulseAnimator.start(getContext(), visitorScoreView);
			}
		}
	}

	private void clearAnimations() {
		if (localScoreView.getAnimation() != null) {
			// The listener is removed before cancel so it gets no callback from the cancel, and
			// setAnimation(null) detaches it so animateWinner can start a fresh pulse.
			localScoreView.getAnimation().setAnimationListener(null);
			localScoreView.getAnimation().cancel();
			localScoreView.setAnimation(null);
		}
		if (visitorScoreView.getAnimation() != null) {
			visitorScoreView.getAnimation().setAnimationListener(null);
			visitorScoreView.getAnimation().cancel();
			visitorScoreView.setAnimation(null);
		}
	}

	@Override public void onShow() {
		animateWinner();
	}

	@Override public void onHide() {
		clearAnimations();
	}

  @Override public void persist() {
    SherpaDatabase.getInstance().getSportMatchDao().updateMatch(getEntity());
  }

	@Override public CardType resolveCardType() {
		// Category "4" selects the baseball variant; any other value, null included, gives the
		// soccer goal card.
		if (String.valueOf(4).equals(getEntity().getCategoria())) {
			return CardType.CARD_BASEBALL_HOMERUN;
		}
		else {
			return CardType.CARD_SOCCER_GOAL;
		}
	}

	@Override public boolean onClick(View h, Section destination) {
		SportMatch match = getEntity();
		if (match != null) {
			// The click is forwarded only when both team names, status text and category are
			// non-blank and a host exists; it is reported as handled either way.
			if (!TextMatcher.isBlankString(match.getLocalTeamName())
					&& !TextMatcher.isBlankString(match.getVisitorTeamName())
					&& !TextMatcher.isBlankString(match.getMatchStatusText())
					&& !TextMatcher.isBlankString(match.getCategoria()) && getHost() != null) {
				getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), h, destination);
			}
		}
		return true;
	}

  @Override public void bindDetails(CardViewHolder holder) {
    super.bindDetails(holder);
    SoccerMatchViewHolder vh = (SoccerMatchViewHolder) holder;

    if (vh.localTeamShort != null) {
      vh.localTeamShort.setText(getEntity().getLocalTeamShortName());
    }

    if (vh.visitorTeamShort != null) {
      vh.visitorTeamShort.setText(getEntity().getVisitorTeamShortName());
    }

    if (vh.tituloText != null) {
    	if (!TextMatcher.isBlankString(getEntity().getTitular())) {
		    vh.tituloText.setText(getEntity().getTitular());
		    vh.tituloText.setVisibility(View.VISIBLE);
	    }
    	else {
		    vh.tituloText.setVisibility(View.GONE);
	    }
    }

    if (vh.localImg != null) {
      // A blank shield URL sets the default shield drawable directly; the same drawable is the
      // placeholder while a URL loads.
      if (!TextMatcher.isBlankString(getEntity().getLocalShield())) {
        ImageLoader loader = ImageLoader.with(vh.localImg.getContext());
        loader.url(getEntity().getLocalShield());
        loader.placeholder(pa.sher.common.R.drawable.ic_baseline_shield);
        loader.into(vh.localImg);
      }
      else {
        vh.localImg.setImageResource(pa.sher.common.R.drawable.ic_baseline_shield);
      }
    }

    if (vh.visitorImg != null) {
      if (!TextMatcher.isBlankString(getEntity().getVisitorShield())) {
        ImageLoader loader = ImageLoader.with(vh.visitorImg.getContext());
        loader.url(getEntity().getVisitorShield());
        loader.placeholder(pa.sher.common.R.drawable.ic_baseline_shield);
        loader.into(vh.visitorImg);
      }
      else {
        vh.visitorImg.setImageResource(pa.sher.common.R.drawable.ic_baseline_shield);
      }
    }

    if (vh.playerImg != null) {
    	if (!TextMatcher.isBlankString(getEntity().getPlayerImage())) {
    		ImageLoader loader = ImageLoader.with(vh.playerImg.getContext());
		    loader.url(getEntity().getPlayerImage());
		    // On load the ball image gives way to the player photo and its backing; on error or
		    // without a URL the ball shows instead.
		    loader.addReadyCallback(() -> {
			    vh.ballImage.setVisibility(View.GONE);
			    vh.backPlayerImage.setVisibility(View.VISIBLE);
			    vh.playerImg.setVisibility(View.VISIBLE);
			    vh.itemView.invalidate();
		    });
		    loader.addErrorCallback(() -> {
		    	vh.backPlayerImage.setVisibility(View.GONE);
			    vh.playerImg.setVisibility(View.GONE);
			    vh.ballImage.setVisibility(View.VISIBLE);
		    });
		    loader.into(vh.playerImg);
	    }
    	else {
		    vh.backPlayerImage.setVisibility(View.GONE);
		    vh.playerImg.setVisibility(View.GONE);
		    vh.ballImage.setVisibility(View.VISIBLE);
	    }
    }

	  // Runs after super.bindDetails and the image setup, and sets the score views that onShow and
	  // onHide use.
	  bindHeader(vh);
  }
}
