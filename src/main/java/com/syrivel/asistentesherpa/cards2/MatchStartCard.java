/*
 * Presents a match that is about to start, choosing a baseball, football or soccer start card, and
 * its TV variant, from the category and the channel list. bindDetails builds on the inherited
 * binding. Without channels it recolours the background and shows the match title in the info
 * text. With channels it hides that text and appends the round to the round or competition text.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;
import com.syrivel.db.entity.SportMatch;

import pa.sher.common.util.TextUtil;
import text.util.TextMatcher;

public class MatchStartCard extends SoccerMatchCard {
  public MatchStartCard(CardActionListener host, CardWidget parentLayout) {
    super(host, parentLayout);
  }

  /**
   * A match with at least one TV channel gets the TV variant of its card.
   */
  private boolean hasTvBroadcast() {
    return text.util.CollectionUtils.isNotEmpty(getEntity().getChannels());
  }

  @Override public CardType resolveCardType() {
    // Category "4" is baseball, "6" is football and anything else, null included, is soccer; each
    // gets its TV variant when the match has any channel.
    if (String.valueOf(4).equals(getEntity().getCategoria())) {
      if (hasTvBroadcast()) {
        return CardType.CARD_BASEBALL_START_TV;
      }
      else {
        return CardType.CARD_BASEBALL_START;
      }
    }
    else if (String.valueOf(6).equals(getEntity().getCategoria())) {
      if (hasTvBroadcast()) {
        return CardType.CARD_FOOTBALL_START_TV;
      }
      else {
        return CardType.CARD_FOOTBALL_START;
      }
    }
    else {
      if (hasTvBroadcast()) {
        return CardType.CARD_SOCCER_TV;
      }
      else {
        return CardType.CARD_SOCCER_START;
      }
    }
  }

  @Override public void bindDetails(CardViewHolder holder) {
    LiveMatchHolder vh = (LiveMatchHolder) holder;
    SportMatch match = getEntity();

    // Runs before the changes below, so values set below replace any the inherited binding gave
    // these views.
    super.bindDetails(holder);

    if (!hasTvBroadcast()) {
      int backColor = ContextCompat.getColor(getContext(), R.color.detail_background);
      // mutate gives this view its own drawable state, so the colour change does not reach other
      // views sharing the same background drawable. The cast requires the background to be a
      // GradientDrawable.
      GradientDrawable shape = (GradientDrawable) holder.itemView.getBackground().mutate();
      shape.setColor(backColor);

      TextView infoText = vh.getInfoText();
      if (infoText != null) {
        TextUtil.setFont(getContext(), infoText, "fonts/AvenirNextLTPro-MediumCn.otf");
        infoText.setTextSize(16f);
        infoText.setTextColor(Color.WHITE);
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(match.getTitleEs());
      }
      if (vh.getLive() != null) {
        vh.getLive().setVisibility(View.GONE);
      }
    }
    else {
      if (vh.getInfoText() != null) {
        vh.getInfoText().setVisibility(View.GONE);
      }
      if (!TextMatcher.isBlankString(match.getJornada())) {
        // Example: jornada "Jornada 5" gives ", Jornada 5"; without a round view it is appended to
        // the competition, as in "Liga, Jornada 5".
        String roundText = ", ".concat(match.getJornada());
        if (vh.getRoundText() != null) {

          vh.getRoundText().setText(roundText);
          vh.getRoundText().setVisibility(View.VISIBLE);
        }
        else {
          if (vh.getCompetitionText() != null && !TextMatcher.isBlankString(match.getCompetition())) {
            String startText = match.getCompetition().concat(roundText);
            vh.getCompetitionText().setText(startText);
          }
        }
      }
    }
  }
}
