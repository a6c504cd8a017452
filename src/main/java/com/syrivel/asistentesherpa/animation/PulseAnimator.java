/*
 * Plays two view animations on one view in an endless alternation: start loads both from resources
 * and plays the first, and each animation's end listener posts a Runnable that starts the other.
 * The instance is reachable only through its listeners, its runnables and the view's message
 * queue, and nothing in this class stops the loop.
 */
package com.syrivel.asistentesherpa.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syrivel.asistentesherpa.R;

public class PulseAnimator
{
    private Context appContext;
    private View target = null;
    private Animation firstAnimation = null;
    private Animation secondAnimation = null;
    private final FirstListener firstListener;
    private final SecondListener secondListener;

    /**
     * Posted rather than called directly, so the next animation starts from the view's message
     * queue after the current end callback has returned.
     */
    private final Runnable playSecondRunnable = new Runnable() {
        @Override
        public void run() {
            playSecond();
        }
    };

    private final Runnable playFirstRunnable = new Runnable() {
        @Override
        public void run() {
            playFirst();
        }
    };

    /**
     * Private, so instances come only from start; keeping the application context means the
     * caller's context is not held by the loop.
     */
    private PulseAnimator(Context context, View target)
    {
        firstListener = new FirstListener();
        secondListener = new SecondListener();
        appContext = context.getApplicationContext();
        this.target = target;
    }

    private class FirstListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            target.post(playSecondRunnable);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    }

    private class SecondListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            target.post(playFirstRunnable);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    }

    private void playFirst()
    {
        target.startAnimation(firstAnimation);
    }

    private void playSecond()
    {
        target.startAnimation(secondAnimation);
    }

    public static void start(Context context, View target)
    {
        new PulseAnimator(context, target).loadAndPlay();
    }

    /**
     * Both animations must be loaded with their listeners attached before playFirst runs, because
     * those listeners are what chain each animation to the next.
     */
    private void loadAndPlay()
    {
        firstAnimation = AnimationUtils.loadAnimation(appContext, R.anim.scaleup);
        firstAnimation.setAnimationListener(firstListener);

        secondAnimation = AnimationUtils.loadAnimation(appContext, R.anim.scaledown);
        secondAnimation.setAnimationListener(secondListener);

        playFirst();
    }
}
