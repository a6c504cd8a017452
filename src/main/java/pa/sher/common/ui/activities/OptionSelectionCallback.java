package pa.sher.common.ui.activities;

import android.view.View;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.util.AnimationCallback;

/**
 * Runs once the press effect on a single-choice option ends, so the answer appears only after the
 * animation has finished.
 */
class OptionSelectionCallback implements AnimationCallback {
    final View view;
    final OptionClickListener clickListener;

    OptionSelectionCallback(OptionClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart() {}

    @Override
    public void onAnimationEnd() {
        // The step is recorded before the selection container is hidden and the answer is posted.
        clickListener.activity.lastAction = clickListener.step;
        clickListener.activity.hideSelectionContainer();

        // The tag of the pressed option holds its answer value
        String text = view.getTag().toString();
        // The option's label (set by showSelection) is shown as the user's message, and the tag
        // value goes into the built answer.
        clickListener.activity.showUserMessage(((TextView)view.findViewById(R.id.tv_option_text)).getText().toString(), clickListener.step, clickListener.activity.dialogProvider.buildParams(clickListener.dialog.getSummary(), text), true);

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ONBOARDING_STEP, null, clickListener.dialog.getServerId()+"", text, 0, null);
    }
}
