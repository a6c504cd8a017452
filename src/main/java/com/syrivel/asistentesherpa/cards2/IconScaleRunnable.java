/*
 * Middle stage of the play-button tap animation. It is posted after the 100 ms scale-down and
 * swaps in the new icon. It then grows the icon from 0.9 back to full size around its centre, and
 * chains IconRotateRunnable to run once that growth should be done.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.MediaCardHolder;

class IconScaleRunnable implements Runnable {
    final View iconView;
    final int iconRes;
    final MediaCardHolder holder;

    IconScaleRunnable(TtsCardPresenter presenter, View iconView,
                             int iconRes, MediaCardHolder holder) {

        this.iconView = iconView;
        this.iconRes = iconRes;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Drops the held scale-down (it uses fill-after) so the new animation starts from a clean
        // state.
        iconView.clearAnimation();

        // The spinning resource only marks a loading state, so the old image is kept for it and
        // IconRotateRunnable rotates it.
        if (iconRes != R.drawable.ic_play_audio_spining) {
            holder.playIcon.setImageResource(iconRes);
        }

        ScaleAnimation scaleUp = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(100);
        scaleUp.setFillAfter(true);
        // Posting with the animation's own duration starts the rotate stage about when the growth
        // ends.
        iconView.postDelayed(new IconRotateRunnable(this), scaleUp.getDuration());
        iconView.startAnimation(scaleUp);
    }
}
