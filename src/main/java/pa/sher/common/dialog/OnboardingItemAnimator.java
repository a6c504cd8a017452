/*
 * Animates RecyclerView item arrivals and the loading row's removal with resource view animations,
 * and finishes every other add, remove, move and change at once. Add animations last 400 ms on an
 * overshooting curve. When one ends, the loading dots start and the finish is dispatched delay ms
 * later, so each holder is reported done only after that pause. isRunning always returns false and
 * endAnimations does nothing, so the RecyclerView is not told about work still in flight.
 */
package pa.sher.common.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import pa.sher.common.R;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.onboarding2.LoadingDotsHolder;
import pa.sher.common.onboarding2.MediaItemHolder;

public class OnboardingItemAnimator extends SimpleItemAnimator {

    /**
     * Cubic Bezier with control points (0.255, 1.35) and (0.505, 0.97); the y value above 1 makes
     * the motion pass its end position and settle back.
     */
    private final Interpolator interpolator = PathInterpolatorCompat.create(0.255f, 1.35f, 0.505f, 0.97f);
    private Context context;
    private long delay;

    public OnboardingItemAnimator(Context context, long delay) {
        // Keeping the application context means the animator holds no Activity reference.
        this.context = context.getApplicationContext();
        // Milliseconds to wait after each animation ends before the holder is passed to dispatchAddFinished or dispatchRemoveFinished.
        this.delay = delay;
        // With change animations off, RecyclerView reuses the same holder for an update, so
        // animateChange can receive one holder as both old and new.
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void runPendingAnimations() {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {

        // Survey option rows are not animated: they are finished at once and false is returned.
        boolean isAnimatingSurveyOptions = ScreenType.isSurveyOptionsAt(holder.getItemViewType());

        if(!isAnimatingSurveyOptions) {
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                private void dispatch(RecyclerView.ViewHolder holder) {
                    dispatchAddFinished(holder);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The dots start only once the row has finished entering.
                    if (holder instanceof LoadingDotsHolder) {
                        ((LoadingDotsHolder) holder).start();
                    }

                    // The holder is passed to dispatchAddFinished only after delay ms, not when the animation ends.
                    holder.itemView.postDelayed(() -> dispatch(holder), delay);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };

            // Both animations share one listener, but each call starts at most one of them.
            Animation total = AnimationUtils.loadAnimation(context, R.anim.m);
            Animation totalForUserText = AnimationUtils.loadAnimation(context, R.anim.n);

            total.setInterpolator(interpolator);
            total.setDuration(400);
            total.setAnimationListener(animationListener);

            totalForUserText.setInterpolator(interpolator);
            totalForUserText.setDuration(400);
            totalForUserText.setAnimationListener(animationListener);

            // Loading rows and non-USER media rows get total, and USER media rows get
            // totalForUserText; holders of any other class fall through and finish at once.
            if (holder instanceof LoadingDotsHolder) {
                holder.itemView.startAnimation(total);
                return true;
            } else if (holder instanceof MediaItemHolder) {
                if (((MediaItemHolder) holder).getScreenType() == ScreenType.USER) {
                    holder.itemView.startAnimation(totalForUserText);
                    return true;
                } else {
                    holder.itemView.startAnimation(total);
                    return true;
                }
            }
        }

        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {

        // Only loading rows animate out: their dots stop when the exit animation ends, and the
        // removal is dispatched delay ms after that.
        if (holder instanceof LoadingDotsHolder) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.q);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((LoadingDotsHolder) holder).stop();
                    holder.itemView.postDelayed(() -> dispatchRemoveFinished(holder), delay);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            holder.itemView.startAnimation(animation);
            return true;
        }

        dispatchRemoveFinished(holder);
        return false;
    }

    /**
     * Nothing is cancelled here, so a pending delayed dispatch still runs after this call.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {

    }

    /**
     * Moves are not animated: the holder is finished at once and false is returned.
     */
    @Override
    public boolean animateMove(RecyclerView.ViewHolder oldHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchMoveFinished(oldHolder);
        return false;
    }

    /**
     * Changes are not animated: both holders are finished at once and false is returned.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                     int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // Skipping the second dispatch when both are the same holder avoids reporting one holder
        // twice.
        if (newHolder != oldHolder) dispatchChangeFinished(newHolder, false);
        return false;
    }
}
