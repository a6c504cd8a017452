/*
 * Presents a sports podium that is never stored, since persist does nothing. After the base
 * binding it fills background, logo, title and subtitle, then up to three medal positions, into a
 * RankingViewHolder. Each position is filled only when its pos view exists, and the team line is
 * hidden when blank. Clicks with an entity are forwarded to the host.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.RankingViewHolder;
import com.syrivel.db.entity.SportPodium;

import pa.sher.common.events.Section;
import pa.sher.common.util.image.CropMode;

import text.util.TextMatcher;

/**
 * Tarjeta deportiva de podium
 */
public class SportPodiumCard extends CardPresenter<SportPodium> {
    public SportPodiumCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_SPORT_PODIUM;
    }

    @Override
    public void persist() {
        // Esta entidad no es persistida.
    }

    @Override
    public boolean onClick(View view, Section correlatedSection) {
        // A click with no entity is consumed without notifying the host.
        if (getEntity() != null) {
            getHost().onCardAction(
                    Integer.toString(getCardType().getId()),
                    getEntity(),
                    view, correlatedSection);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder etv) {
        // The base class binding runs before the podium fields are filled.
        super.bindDetails(etv);

        SportPodium entity = getEntity();

        RankingViewHolder holder = (RankingViewHolder) etv;

        // The background is cropped with CropMode.ALL, while the logo uses the overload without a
        // crop mode.
        etv.fillImage(
                holder.background,
                entity.getBackgroundUrl(),
                CropMode.ALL);
        etv.fillImage(
                holder.logo,
                entity.getIconUrl());

        holder.title.setText(entity.getName());
        holder.subtitle.setText(entity.getSubtitle());

        // The pos entry alone decides whether a slot is filled. medalist, team and faces are then
        // used at the same index without their own null checks, so a layout with a pos view must
        // provide them too.
        if (holder.pos[0] != null) {
            holder.medalist[0].setText(entity.getFirst());
            // A blank team hides the team line instead of showing empty text.
            if (!TextMatcher.isBlankString(entity.getFirstTeam())) {
                holder.team[0].setText(entity.getFirstTeam());
                holder.team[0].setVisibility(View.VISIBLE);
            } else {
                holder.team[0].setVisibility(View.GONE);
            }
            holder.fillImage(
                    holder.faces[0],
                    entity.getFirstImage());
        }
        // Same rule as the first position, applied to second place.
        if (holder.pos[1] != null) {
            holder.medalist[1].setText(entity.getSecond());
            if (!TextMatcher.isBlankString(entity.getSecondTeam())) {
                holder.team[1].setText(entity.getSecondTeam());
                holder.team[1].setVisibility(View.VISIBLE);
            } else {
                holder.team[1].setVisibility(View.GONE);
            }
            holder.fillImage(
                    holder.faces[1],
                    entity.getSecondImage());
        }
        // Same rule again, applied to third place.
        if (holder.pos[2] != null) {
            holder.medalist[2].setText(entity.getThird());
            if (!TextMatcher.isBlankString(entity.getThirdTeam())) {
                holder.team[2].setText(entity.getThirdTeam());
                holder.team[2].setVisibility(View.VISIBLE);
            } else {
                holder.team[2].setVisibility(View.GONE);
            }
            holder.fillImage(
                    holder.faces[2],
                    entity.getThirdImage());
        }
    }
}
