/*
 * Finishes a survey answer once the press effect ends. It hides the acknowledge button, marks the
 * survey answered, timestamps and saves the dialog, tells the activity the survey is finished and
 * scrolls to the last item. It then posts two runs on the acknowledge button: SurveyAckRunnable
 * after the step's delay adds the acknowledgement message, and SurveySubmitRunnable after 1500 ms
 * sends the answers.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.R;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.onboarding2.SurveyOptionsViewHolder;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.Clock;

class SurveyAnswerCallback implements AnimationCallback {
    final SurveyOptionClickListener clickListener;

    SurveyAnswerCallback(SurveyOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart() {}

    @Override
    public void onAnimationEnd() {
        clickListener.activity.hideSurveyAck();

        clickListener.survey.setAnwsered(true);
        clickListener.dialog.setTimestamp(Clock.currentTimeMillis());

        // For two-choice dialogs, the holder of the last adapter row gets onBindComplete.
        // findViewHolderForAdapterPosition returns null when that row is not laid out, so the call
        // is skipped then.
        if ("TWO_CHOICES".equals(clickListener.dialog.getType())) {
            SurveyOptionsViewHolder holder = (SurveyOptionsViewHolder)clickListener.activity.messageList.findViewHolderForAdapterPosition(clickListener.activity.messageListAdapter.getItemCount() - 1);

            if (null != holder) {
                holder.onBindComplete();
            }
        }

        ProviderHolder.getProvider().getDialogDao().update(clickListener.dialog);
        clickListener.activity.surveyFinished(clickListener.survey);

        clickListener.activity.messageList.smoothScrollToPosition(clickListener.activity.items.size() - 1);

        // The step computes the delay from the R.integer.a resource value.
        clickListener.activity.surveyAckButton.postDelayed(new SurveyAckRunnable(SurveyAnswerCallback.this), null == clickListener.dialog ? 750 : clickListener.step.getDelay(clickListener.activity.getResources().getInteger(R.integer.a)));
        clickListener.activity.surveyAckButton.postDelayed(new SurveySubmitRunnable(this), 1500);
    }
}
