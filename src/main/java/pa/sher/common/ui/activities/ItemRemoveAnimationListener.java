/*
 * Runs when an item's remove animation ends. It stops the holder's loading dots and, 1500 ms
 * later, reports the removal to the animator through ItemRemoveRunnable.
 */
package pa.sher.common.ui.activities;

import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import pa.sher.common.onboarding2.LoadingDotsHolder;

class ItemRemoveAnimationListener implements Animation.AnimationListener {
    final OnboardingDialogBaseActivity.OnboardingItemAnimator animator;
    final RecyclerView.ViewHolder holder;

    ItemRemoveAnimationListener(OnboardingDialogBaseActivity.OnboardingItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    /**
     * The cast is unchecked, so every holder given to this listener must be a LoadingDotsHolder.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        ((LoadingDotsHolder)holder).stop();
        // Until this delayed run, the animator has not been told that the removal finished.
        animator.activity.surveyAckButton.postDelayed(new ItemRemoveRunnable(this), 1500);
    }
}
