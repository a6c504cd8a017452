package pa.sher.common.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Objects;

import pa.sher.common.R;

/**
 * Static helpers that run resource-based fades and set view visibility around them.
 */
public final class ViewFades {
    /**
     * Fades in all the views in the {@code targets} array with one shared animation.
     *
     * @param context the context
     * @param from animation start offset
     * @param duration animation duration
     * @param targets the array of views to display at the end of the animation
     */
    public static void fadeInGroup(Context context, long from, long duration, View[] targets) {
        // One Animation instance is started on every target, so all share its offset, duration and
        // listener. Its callbacks update every target, not one. An empty array starts nothing.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.l);
        // Targets keep their current visibility until the start callback fires after the offset.
        animation.setStartOffset(from);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                for (View view : targets) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting VISIBLE again at the end keeps the views shown once the animation is
                // cleared.
                for (View view : targets) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        for (final View view : targets) {
            view.startAnimation(animation);
        }
    }

    /**
     * Fades in the target view
     *
     * @param context the context
     * @param from animation start offset
     * @param duration animation duration
     * @param view the view to display
     * @param listener the animation listener
     */
    public static void fadeIn(Context context, long from, long duration, View view, Animation.AnimationListener listener) {
        // Visibility is not changed here; the caller's listener must handle it if needed.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.i);
        animation.setStartOffset(from);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Fades in each of the views in the {@code targets} array at once
     *
     * @param context the context
     * @param from animation start offset
     * @param duration animation duration
     * @param targets the views to display
     */
    public static void fadeInGroupAlt(Context context, long from, long duration, View[] targets) {
        // Same as fadeInGroup, but uses the single-view fade-in resource.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.i);
        animation.setStartOffset(from);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                for (View view : targets) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                for (View view : targets) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        for (final View view : targets) {
            view.startAnimation(animation);
        }
    }

    /**
     * Fades out the target view; without a context the listener's end callback is called right away
     *
     * @param context the context
     * @param from animation start offset
     * @param duration animation duration
     * @param view the view to animate
     * @param listener the animation listener
     */
    public static void fadeOutWithListener(Context context, long from, long duration, View view, Animation.AnimationListener listener) {
        // With no context nothing animates and the view is unchanged. The listener still gets
        // onAnimationEnd, with a null Animation, so it must accept null.
        if (Objects.isNull(context)) {
            if (Objects.nonNull(listener))
                listener.onAnimationEnd(null);
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.j);
        animation.setStartOffset(from);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Fades out each of the views in the {@code targets} array at once
     *
     * @param context the context
     * @param from animation start offset
     * @param duration animation duration
     * @param targets the views to hide
     */
    public static void fadeOutGroup(Context context, long from, long duration, View[] targets) {
        // With no context this returns silently and visibility is unchanged.
        if (Objects.isNull(context)) return;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.j);
        animation.setStartOffset(from);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                for (View view : targets) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE, not GONE, so the hidden views keep their layout space.
                for (View view : targets) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        for (final View view : targets) {
            view.startAnimation(animation);
        }
    }
}
