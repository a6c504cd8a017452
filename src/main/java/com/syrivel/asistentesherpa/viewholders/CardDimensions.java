package com.syrivel.asistentesherpa.viewholders;

import android.content.Context;

import com.syrivel.asistentesherpa.R;

/**
 * Pixel sizes of a one-column card and of its square lateral image, for images prepared
 * outside the card lists.
 */
public final class CardDimensions {

    private CardDimensions() {
    }

    public static int getCardWidth(Context context) {
        int margins = context.getResources().getDimensionPixelSize(R.dimen.card_horizontal_margins);
        return context.getResources().getDisplayMetrics().widthPixels - 2 * margins;
    }

    public static int getCardHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.cards_one_column_side_size);
    }

    public static int getLateralImgWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.cards_one_column_side_size);
    }
}
