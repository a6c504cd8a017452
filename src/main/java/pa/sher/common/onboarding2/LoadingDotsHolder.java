package pa.sher.common.onboarding2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.model.OnboardingDialogItem;

/**
 * Class to represent an item that shows three animated loading dots.
 */
public class LoadingDotsHolder extends OnboardingViewHolder {
    private final ImageView secondDot;
    private final ImageView firstDot;
    private final ImageView thirdDot;
    private ObjectAnimator firstAnimator;
    private ObjectAnimator secondAnimator;
    private ObjectAnimator thirdAnimator;

    /**
     * Creates a holder for loading dots.
     *
     * @param itemView view to attach to the holder
     */
    public LoadingDotsHolder(View itemView) {
        super(itemView);
        firstDot = itemView.findViewById(R.id.k0);
        secondDot = itemView.findViewById(R.id.l0);
        thirdDot = itemView.findViewById(R.id.m0);
    }

    /**
     * Six keyframes spread over 1300 ms are 260 ms apart. The dots peak at 0 ms, 520 ms and 1040
     * ms, then fade back to 0.2, which gives a left-to-right wave that restarts every cycle.
     */
    private void createAnimators() {
        if (firstDot != null) {
            firstAnimator = ObjectAnimator.ofFloat(firstDot, "alpha", 1f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f);
            firstAnimator.setDuration(1300);
            firstAnimator.setRepeatMode(ObjectAnimator.RESTART);
            firstAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (secondDot != null) {
            secondAnimator = ObjectAnimator.ofFloat(secondDot, "alpha", 0.2f, 0.2f, 1f, 0.2f, 0.2f, 0.2f);
            secondAnimator.setDuration(1300);
            secondAnimator.setRepeatMode(ObjectAnimator.RESTART);
            secondAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (thirdDot != null) {
            thirdAnimator = ObjectAnimator.ofFloat(thirdDot, "alpha", 0.2f, 0.2f, 0.2f, 0.2f, 1f, 0.2f);
            thirdAnimator.setDuration(1300);
            thirdAnimator.setRepeatMode(ObjectAnimator.RESTART);
            thirdAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
    }

    @Override
    public void bind(OnboardingDialogItem item,
                     OnboardingViewHolder.ItemActionListener listener,
                     List<SurveyAnswer2> selected,
                     long deadline) {
        firstDot.setVisibility(View.VISIBLE);
        secondDot.setVisibility(View.VISIBLE);
        thirdDot.setVisibility(View.VISIBLE);
        // start and stop use the animators created here, so bind must run before either one.
        // They are made once, so a rebind keeps running ones where stop reaches them.
        if (firstAnimator == null) createAnimators();
    }

    /**
     * Stop the loading animator.
     */
    public void stop() {
        firstAnimator.cancel();
        secondAnimator.cancel();
        thirdAnimator.cancel();
        firstDot.setAlpha(0.2f);
        secondDot.setAlpha(0.2f);
        thirdDot.setAlpha(0.2f);
        // INVISIBLE keeps the item's space in the layout, unlike GONE.
        itemView.setVisibility(View.INVISIBLE);
    }

    /**
     * Start the loading animator.
     */
    public void start() {
        // Stopping first cancels any running cycle and sets every dot to 0.2, so all three restart
        // in step. Visibility is restored after it because stop hides the item.
        stop();
        itemView.setVisibility(View.VISIBLE);
        firstAnimator.start();
        secondAnimator.start();
        thirdAnimator.start();
    }
}
