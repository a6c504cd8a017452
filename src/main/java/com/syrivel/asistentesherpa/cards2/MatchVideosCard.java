/*
 * Extends the soccer match card with a video-ready look. It loads the match thumbnail twice, once
 * blurred and once sharp, writes the competition line and loads the play icon. All of this happens
 * only when the match has a non-blank thumbnail; otherwise only the parent binding applies.
 */
package com.syrivel.asistentesherpa.cards2;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.PlayableCardHolder;
import com.syrivel.db.entity.SportMatch;

import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

import text.util.TextMatcher;

public class MatchVideosCard extends SoccerMatchCard {
    public MatchVideosCard(CardActionListener callback, CardWidget widget) {
        super(callback, widget);
        // The type is fixed at construction and matches what resolveCardType returns, so both
        // paths agree on CARD_MATCH_VIDEOS_AVAILABLE.
        setCardType(CardType.CARD_MATCH_VIDEOS_AVAILABLE);
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_MATCH_VIDEOS_AVAILABLE;
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {
        // The parent binds the shared soccer match views first, and this method only adds to them.
        // The cast below assumes the holder created for this card type is a PlayableCardHolder.
        super.bindDetails(rawHolder);

        PlayableCardHolder holder = (PlayableCardHolder) rawHolder;

        SportMatch match = getEntity();

        if (!TextMatcher.isBlankString(match.getThumbnail())) {
            // The blurred copy is scaled to the content width by the toolbar height. This keeps it
            // small, since it only serves as a backdrop behind the sharp image.
            int targetWidth = DimensionUtils.getContentWidth(getContext());
            int targetHeight = DimensionUtils.getToolbarHeight(getContext());
            ImageLoader blurLoader = ImageLoader.with(getContext());
            blurLoader.url(match.getThumbnail());
            blurLoader.blur();
            blurLoader.roundedCorners(CropMode.ALL);
            blurLoader.override(targetWidth, targetHeight);
            blurLoader.centerCropEnabled();
            blurLoader.into(holder.backgroundBlur);
            ImageLoader imageLoader = ImageLoader.with(getContext());
            imageLoader.url(match.getThumbnail());
            imageLoader.roundedCorners(CropMode.ALL);
            imageLoader.centerCropEnabled();
            imageLoader.into(holder.backgroundImage);
            String competition = match.getCompetition();
            // Joins the two texts when both are present. For example, competition "Liga" and
            // jornada "J5" give "Liga, J5". A blank competition gives just "J5", and a blank
            // jornada leaves the competition as it is.
            if (!TextMatcher.isBlankString(match.getJornada())) {
                competition = TextMatcher.isBlankString(competition) ? match.getJornada()
                        : competition + ", " + match.getJornada();
            }
            holder.getCompetitionText().setText(competition);
            if (!TextMatcher.isBlankString(match.getPlayIcon())) {
                ImageLoader iconLoader = ImageLoader.with(getContext());
                iconLoader.url(match.getPlayIcon());
                // If the icon fails to load, the loader hides the view instead of leaving an empty
                // or broken image.
                iconLoader.hideOnFailureEnabled();
                iconLoader.into(holder.playIcon);
            }
        }
    }


}
