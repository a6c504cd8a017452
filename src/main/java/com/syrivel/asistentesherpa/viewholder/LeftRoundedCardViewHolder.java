/*
 * Subclass of RoundedCardViewHolder that only supplies two overrides: left-side crop mode for the
 * rounded corners and a fixed drawable id for the lateral background, passing construction
 * straight to the parent.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.image.CropMode;

/**
 * {@link CardViewHolder} that displays the rounded left corners.
 *
 */
public class LeftRoundedCardViewHolder extends RoundedCardViewHolder {

    public LeftRoundedCardViewHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
    }

    @Override
    protected CropMode getRoundedCornersType() {
        return CropMode.LEFT;
    }

    @Override
    protected int getLateralBackground() {
        return 2131166014;
    }

}
