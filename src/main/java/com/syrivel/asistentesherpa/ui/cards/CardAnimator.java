package com.syrivel.asistentesherpa.ui.cards;

import android.app.Activity;
import android.view.View;

/**
 * Entry animations of the notification cards.
 */
public final class CardAnimator {

    private static final long DURATION = 300L;

    private CardAnimator() {
    }

    /**
     * Slides the card down from above its place while it fades in.
     */
    public static void animateIn(Activity activity, View card) {
        if (activity == null || card == null) {
            return;
        }
        card.setAlpha(0f);
        card.setTranslationY(-card.getResources().getDisplayMetrics().density * 48);
        card.animate().alpha(1f).translationY(0f).setDuration(DURATION).start();
    }

    /**
     * Grows the card from a smaller size while it fades in.
     */
    public static void animateCard(Activity activity, View card) {
        if (activity == null || card == null) {
            return;
        }
        card.setAlpha(0f);
        card.setScaleX(0.8f);
        card.setScaleY(0.8f);
        card.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
