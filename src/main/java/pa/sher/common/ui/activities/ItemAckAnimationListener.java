/*
 * Runs when an item's add animation ends. If the holder shows loading dots, they are started. 1500
 * ms later, ItemAckRunnable tells the animator that the add has finished. The delay is posted on
 * the activity's survey acknowledge button, so it runs on the main thread.
 */
package pa.sher.common.ui.activities;

import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import pa.sher.common.onboarding2.LoadingDotsHolder;

class ItemAckAnimationListener implements Animation.AnimationListener {
    final OnboardingDialogBaseActivity.OnboardingItemAnimator animator;
    final RecyclerView.ViewHolder holder;

    ItemAckAnimationListener(OnboardingDialogBaseActivity.OnboardingItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only LoadingDotsHolder rows have dots to start; any other holder goes straight to the
        // delayed finish.
        if (holder instanceof LoadingDotsHolder) {
            ((LoadingDotsHolder)holder).start();
        }

        animator.activity.surveyAckButton.postDelayed(new ItemAckRunnable(this), 1500);
    }
}
