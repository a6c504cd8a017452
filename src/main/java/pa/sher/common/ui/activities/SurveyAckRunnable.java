/*
 * Runs after the survey answer's delay. It builds a USER-type dialog item whose message is the
 * R.string.v0 resource and shows it through the activity's showDialogItem, passing false.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.R;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.network.model.OnboardingDialogItem;

class SurveyAckRunnable implements Runnable {
    final SurveyAnswerCallback callback;

    SurveyAckRunnable(SurveyAnswerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.USER);
        item.setMessage(callback.clickListener.activity.getResources().getString(R.string.v0));
        callback.clickListener.activity.showDialogItem(item, false);
    }
}
