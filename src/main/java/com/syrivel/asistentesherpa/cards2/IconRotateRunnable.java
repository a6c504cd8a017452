/*
 * Final stage of the play-button tap animation, posted once the 100 ms scale-up has had time to
 * finish. A loading icon gets an endless spin, and any other icon has its animation cleared so it
 * rests at full size.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.syrivel.asistentesherpa.R;

class IconRotateRunnable implements Runnable {
    final IconScaleRunnable scale;

    IconRotateRunnable(IconScaleRunnable scale) {
        this.scale = scale;
    }

    @Override
    public void run() {
        // IconScaleRunnable never sets the spinning drawable as the image; it only signals that
        // audio is still loading, so the current icon is turned one full turn per second,
        // linearly, until something clears it.
        if (scale.iconRes == R.drawable.ic_play_audio_spining) {
            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1000);
            anim.setRepeatCount(RotateAnimation.INFINITE);
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            scale.holder.playIcon.startAnimation(anim);
        } else {
            scale.iconView.clearAnimation();
        }
    }
}
