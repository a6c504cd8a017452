package pa.sher.common.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Objects;

import pa.sher.common.R;

/**
 * This class is used to play a visibility-based animation sequence on a view.
 * The sequence keeps alternating between two animations until {@link VisibilityAnimator#isReady()}
 * allows it to stop; the view is then either shown again or hidden, as set by
 * {@link VisibilityAnimator#reset(boolean)}.
 * <p>
 * Call {@link VisibilityAnimator#VisibilityAnimator(View)} to create it.
 * Call {@link VisibilityAnimator#playSequence(long)} to start the animation sequence.
 */
public class VisibilityAnimator {

    private final Context context;

    private final View view;

    /**
     * While null, only reset can end a running sequence.
     */
    private Gate gate;
    /**
     * Starts true so the first playSequence runs. playSequence clears it and reset sets it again.
     * isReady is always true while it is set, so calling reset during a sequence lets the loop end
     * at the next animation end.
     */
    private boolean idle = true;
    /**
     * Read only once isReady is true. True brings the view back, false hides it.
     */
    private boolean showAgain = false;
    /**
     * When non-null, this view is set to GONE after the animated view has finished hiding.
     */
    private View hiddenView = null;

    /**
     * This interface is used to let another part of the code decide when an ongoing animation sequence may stop
     */
    public interface Gate {
        boolean isOpen();
    }

    /**
     * Constructor
     *
     * @param view the view that will be animated
     */
    public VisibilityAnimator(View view) {
        this.context = view.getContext();
        this.view = view;
    }

    /**
     * Fades out the view and sets its visibility to invisible.
     */
    private void fadeOutHide() {
        // The view stays invisible until the animation's start callback shows it. The end callback
        // hides it again so it stays hidden once the animation is cleared, and then hides the
        // fallback view.
        Animation end = AnimationUtils.loadAnimation(context, R.anim.h);
        view.setVisibility(View.INVISIBLE);
        end.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE); // this is so that we can see the Animation
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE); // this will hide the view
                hideFallback();
            }
        });
        view.startAnimation(end);
    }

    /**
     * Slides out the view and sets its visibility to invisible.
     */
    private void slideOutHide() {
        Animation end = AnimationUtils.loadAnimation(context, R.anim.b);
        view.setVisibility(View.INVISIBLE);
        end.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE); // this is so that we can see the Animation
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE); // this will hide the view
                hideFallback();
            }
        });
        view.startAnimation(end);
    }

    /**
     * Fades in the view.
     */
    private void fadeIn() {
        // Visibility is not touched here; the view is already VISIBLE from the sequence's start
        // callback.
        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.e);
        view.startAnimation(anim);
    }

    /**
     * Slide the view into place to bring it back.
     */
    private void slideIn() {
        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.f);
        view.startAnimation(anim);
    }

    /**
     * Hides the fallback view if one is set. This method is called after {@link VisibilityAnimator#view} has been hidden.
     */
    private void hideFallback() {
        if (Objects.nonNull(hiddenView))
            hiddenView.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    /**
     * @return True if the animation could stop, false otherwise.
     */
    protected boolean isReady() {
        if (Objects.isNull(gate)) {
            return idle;
        }
        // The loop may stop once reset was called or the gate opens, whichever comes first.
        return idle || gate.isOpen();
    }

    /**
     * Plays the animation sequence; the first animation depends on whether the view is visible.
     *
     * @param startOffset the delay before the first animation starts.
     */
    public void playSequence(long startOffset) {
        // Calls while a sequence runs are ignored, so listeners are not attached a second time.
        if (!idle) return;

        idle = false;

        Animation start;

        // Which entry animation runs depends on the current visibility. Either way, its start
        // callback makes the view VISIBLE.
        if (view.getVisibility() == View.VISIBLE)
            start = AnimationUtils.loadAnimation(context, R.anim.d);
        else start = AnimationUtils.loadAnimation(context, R.anim.c);
        // Only the entry animation is delayed; looped animations start as soon as the previous one
        // ends.
        start.setStartOffset(startOffset);

        // The loop is start, then slideIn, slideOut, slideIn and so on, until isReady is true.
        // After start or slideOut, the exit is fadeIn or fadeOutHide; after slideIn, it is
        // slideIn() or slideOutHide().
        final Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.a);
        final Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.g);

        start.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isReady())
                    view.startAnimation(slideIn);
                else if (showAgain) {
                    fadeIn();
                } else {
                    fadeOutHide();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE); // this is so that we can see the Animation
            }
        });

        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isReady())
                    view.startAnimation(slideIn);
                else if (showAgain) {
                    fadeIn();
                } else {
                    fadeOutHide();
                }
            }
        });

        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending right after slideIn uses the slide variants for the exit.
                if (!isReady())
                    view.startAnimation(slideOut);
                else if (showAgain) {
                    slideIn();
                } else {
                    slideOutHide();
                }
            }
        });
        view.startAnimation(start);
    }

    /**
     * Prepares for another round of animation
     * @param showAgain whether the view needs to be shown again or hidden
     */
    public void reset(boolean showAgain) {
        // Does not stop the running animation. The loop reads this flag and showAgain at its next
        // animation end.
        idle = true;
        this.showAgain = showAgain;
    }
}
