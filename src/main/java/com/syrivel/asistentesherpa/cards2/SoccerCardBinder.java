/*
 * Binds a soccer event card that shows a player and a card icon on top of the common match
 * binding. The card type is fixed both at construction and by resolveCardType, so refreshes keep
 * it. bindDetails runs the parent binding first, then overwrites the round, info and player text.
 * The outcome of the player image load decides whether the icon goes on the player board or on a
 * standalone card image.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.SportMatch;

import pa.sher.common.util.image.ImageLoader;

import text.util.TextMatcher;

public class SoccerCardBinder extends SoccerMatchCard {

    public SoccerCardBinder(CardActionListener host, CardWidget widget) {
        super(host, widget);
        setCardType(CardType.CARD_SOCCER_SHOWN_CARD);
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_SOCCER_SHOWN_CARD;
    }

    @Override
    public void bindDetails(CardViewHolder holder) {
        LiveMatchHolder matchHolder = (LiveMatchHolder)holder;
        SportMatch match = getEntity();
        // The parent binding runs first, so every line below overrides what it set for the same
        // views.
        super.bindDetails(holder);

        // A round is shown as ", 5" in its own view when the holder has one; otherwise it is
        // appended to the competition text.
        if (!TextMatcher.isBlankString(match.getJornada())) {
            String round = ", ".concat(match.getJornada());
            if (matchHolder.getRoundText() != null) {
                matchHolder.getRoundText().setText(round);
                matchHolder.getRoundText().setVisibility(View.VISIBLE);
            }
            else if (matchHolder.getCompetitionText() != null && !TextMatcher.isBlankString(match.getCompetition())) {
                String competition = match.getCompetition().concat(round);
                matchHolder.getCompetitionText().setText(competition);
            }
        }

        if (matchHolder.getInfoText() != null) {
            String info = match.getTitleEs();
            // A blank title leaves the info text as the parent binding left it.
            if (!TextMatcher.isBlankString(info)) {
                matchHolder.getInfoText().setText(info);
                matchHolder.getInfoText().setVisibility(View.VISIBLE);
            }
        }

        if (matchHolder.getPlayerInfoText() != null) {
            // Example: minute "67", player P and team T give "67' P - T". The minute must be
            // non-null because concat is called on it.
            String time = match.getMinute()
                    .concat("' ")
                    .concat(match.getPlayerName())
                    .concat(" - ")
                    .concat(match.getTeamName());
            matchHolder.getPlayerInfoText().setText(time);
        }

        // The load result picks the layout. When the image is ready, the player image and board
        // are shown. On an error both are hidden and the card image is used instead.
        ImageLoader loader = ImageLoader.with(getContext());
        loader.url(match.getPlayerImage());
        loader.addReadyCallback(() -> showPlayerImages(matchHolder, match));
        loader.addErrorCallback(() -> showPlayerCard(matchHolder, match));
        loader.into(matchHolder.getPlayerImage());
    }

    private void showPlayerImages(LiveMatchHolder matchHolder, SportMatch match) {
        matchHolder.getPlayerImage().setVisibility(View.VISIBLE);
        matchHolder.getPlayerImageBoard().setVisibility(View.VISIBLE);
        matchHolder.getCardImage().setVisibility(View.GONE);
        matchHolder.getDoubleCardImage().setVisibility(View.GONE);

        bindCardIcons(match, matchHolder, true);
    }

    private void showPlayerCard(LiveMatchHolder matchHolder, SportMatch match) {
        matchHolder.getPlayerImage().setVisibility(View.GONE);
        matchHolder.getPlayerImageBoard().setVisibility(View.GONE);
        matchHolder.getCardImage().setVisibility(View.GONE);
        matchHolder.getDoubleCardImage().setVisibility(View.GONE);

        bindCardIcons(match, matchHolder, false);
    }

    /**
     * Red takes precedence over yellow, and yellow over a second yellow. showInSheet puts the icon
     * on the player board; otherwise the matching card image is made visible. With no card, every
     * image view is hidden, including a player image that has just loaded.
     */
    private void bindCardIcons(SportMatch match, LiveMatchHolder matchHolder, boolean showInSheet) {
        if (match.hasRedCard()) {
            if (showInSheet) {
                matchHolder.getPlayerImageBoard().setImageResource(R.drawable.icono_red_card);
            }
            else {
                matchHolder.getCardImage().setVisibility(View.VISIBLE);
                matchHolder.getCardImage().setImageResource(R.drawable.card_red);
            }
        }
        else if (match.hasYellowCard()) {
            if (showInSheet) {
                matchHolder.getPlayerImageBoard().setImageResource(R.drawable.icono_yellow_card);
            }
            else {
                matchHolder.getCardImage().setVisibility(View.VISIBLE);
                matchHolder.getCardImage().setImageResource(R.drawable.card_yellow);
            }
        }
        else if (match.hasSecondYellow()) {
            if (showInSheet) {
                matchHolder.getPlayerImageBoard().setImageResource(R.drawable.icono_doble_amarilla);
            }
            else {
                matchHolder.getDoubleCardImage().setVisibility(View.VISIBLE);
                matchHolder.getDoubleCardImage().setImageResource(R.drawable.card_double_yellow);
            }
        }
        else {
            matchHolder.getPlayerImage().setVisibility(View.GONE);
            matchHolder.getPlayerImageBoard().setVisibility(View.GONE);
            matchHolder.getCardImage().setVisibility(View.GONE);
            matchHolder.getDoubleCardImage().setVisibility(View.GONE);
        }
    }
}
