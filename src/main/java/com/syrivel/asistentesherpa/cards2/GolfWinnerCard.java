/*
 * Presents a golf tournament through its leading player, binding tour image, title, championship,
 * leader name, photo, flag, prize, hole and score into a GolfCardHolder. resolveCardType chooses
 * between the player and winner variants from the winner flag and the leader's extra label.
 * persist writes the entity and its children through the golf DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GolfCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.GolfPlayerScore;
import com.syrivel.db.model.GolfDetails;

import pa.sher.common.util.image.ImageLoader;
import text.util.TextMatcher;

public class GolfWinnerCard extends ClickableCardBinder<GolfDetails> {
  public GolfWinnerCard(CardActionListener host, CardWidget parentLayout) {
    super(host, parentLayout);
  }

  @Override public void persist() {
    SherpaDatabase.getInstance().getGolfDao().updateWithChildren(getEntity());
  }

  @Override public CardType resolveCardType() {
    // Only a winner with a leader and a blank extra label gets CARD_GOLF_WINNER; every other case,
    // an empty classification included, gets CARD_GOLF_PLAYER.
    if (getEntity().isWinner() && getEntity().getClassification().size() > 0) {
      GolfPlayerScore winner = getEntity().getClassification().get(0);
      if (!TextMatcher.isBlankString(winner.getExtraLabel())) {
        return CardType.CARD_GOLF_PLAYER;
      }
      else {
        return CardType.CARD_GOLF_WINNER;
      }
    }
    return CardType.CARD_GOLF_PLAYER;
  }

  @Override public void bindDetails(CardViewHolder holder) {
    super.bindDetails(holder);

    GolfCardHolder vh = (GolfCardHolder) holder;
    vh.fillImage(vh.default_image, getEntity().getTourImage());
    vh.title.setText(getEntity().getTitle());

    vh.championship.setText(getEntity().getChampionship());

    // The first classification entry is taken as the leader, so the classification must not be
    // empty here.
    GolfPlayerScore leader = getEntity().getClassification().get(0);
    if (!TextMatcher.isBlankString(leader.getPlayerImage())) {
      ImageLoader loader = ImageLoader.with(vh.player_image.getContext());
      loader.url(leader.getPlayerImage());
      loader.circleCrop();
      // Photo and frame become visible only once the image loads; on error, or with no URL, the
      // no-photo view shows instead.
      loader.addReadyCallback(() -> {
        vh.player_image.setVisibility(View.VISIBLE);
        vh.player_image_frame.setVisibility(View.VISIBLE);
        vh.no_player_image.setVisibility(View.GONE);
      });
      loader.addErrorCallback(() -> {
        vh.player_image.setVisibility(View.GONE);
        vh.player_image_frame.setVisibility(View.GONE);
        vh.no_player_image.setVisibility(View.VISIBLE);
      });
      loader.into(vh.player_image);
    }
    else {
      vh.player_image.setVisibility(View.GONE);
      vh.player_image_frame.setVisibility(View.GONE);
      vh.no_player_image.setVisibility(View.VISIBLE);
    }

    if (vh.main_info != null) {
      vh.main_info.setText(getEntity().getHoleScoreText());
    }

    vh.player.setText(leader.getName());

    if (vh.prize != null) {
      vh.prize.setText(getEntity().getPrize());
    }
    // The leader's extra text is passed to fillImage as the flag's image source.
    vh.fillImage(vh.flag, leader.getExtraText());
    if (vh.hole != null) {
      vh.hole.setText(
          Html.fromHtml(String.format(getContext().getString(R.string.golf_hole_format), getEntity().getHoleNum())));
    }

    if (vh.score != null) {
      vh.score.setText(getEntity().getScore());
      if (!TextMatcher.isBlankString(getEntity().getScoreColor())) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        vh.score.setBackgroundColor(Color.parseColor(getEntity().getScoreColor()));
      }
      else {
        // Fully transparent, so a colour set by an earlier bind of this holder does not remain.
        vh.score.setBackgroundColor(Color.argb(0, 0, 0, 0));
      }
    }
  }
}
