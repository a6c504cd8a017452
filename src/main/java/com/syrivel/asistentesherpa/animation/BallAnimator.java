package com.syrivel.asistentesherpa.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Bounces a loading ball up and down until it is prepared again.
 */
public class BallAnimator {

    private final View ball;

    public BallAnimator(View ball) {
        this.ball = ball;
    }

    /**
     * Shows the ball and starts bouncing it after the given delay in milliseconds.
     */
    public void animateIn(long delay) {
        if (ball == null) {
            return;
        }
        ball.setVisibility(View.VISIBLE);
        TranslateAnimation bounce = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        bounce.setDuration(400);
        bounce.setStartOffset(delay);
        bounce.setRepeatCount(Animation.INFINITE);
        bounce.setRepeatMode(Animation.REVERSE);
        ball.startAnimation(bounce);
    }

    /**
     * Stops any bounce and leaves the ball visible or gone.
     */
    public void prepare(boolean visible) {
        if (ball == null) {
            return;
        }
        ball.clearAnimation();
        ball.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
