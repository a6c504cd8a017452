/*
 * Sends a survey's answers once the delay has passed. It builds parameters from the survey id and
 * the comma-joined ids of the selected answers. It stores the joined ids as the dialog's owner,
 * asks the activity for the next step with the built parameters, marks the survey finished,
 * updates the data manager and logs the click with those ids.
 */
package pa.sher.common.ui.activities;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;

class SurveySubmitRunnable implements Runnable {
    final SurveyAnswerCallback callback;

    SurveySubmitRunnable(SurveyAnswerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<String> params = new ArrayList<String>();
        final StringBuilder builder = new StringBuilder();
        final SurveyOptionClickListener clickListener = callback.clickListener;
        List<SurveyAnswer2> answers = clickListener.step.getSelectedAnswers();

        params.add(clickListener.survey.getSurveyId());

        // The activity's none answer is dropped from the selection, so choosing only it sends an
        // empty id string.
        if (answers.contains(clickListener.activity.none)) {
            answers.remove(clickListener.activity.none);
        }

        // Joins the ids with commas and no trailing comma; for example, answers with ids 4 and 9
        // give "4,9".
        for (int i = 0; i < answers.size(); i++) {
            builder.append(answers.get(i).getSurveyAnswerId());

            if (i != answers.size() -1) {
                builder.append(",");
            }
        }

        String selectedIds = builder.toString();
        params.add(selectedIds);

        clickListener.dialog.setOwner(selectedIds);

        clickListener.activity.getNextStep(clickListener.step, clickListener.activity.dialogProvider.buildParamsFromList(clickListener.dialog.getSummary(), params));
        clickListener.activity.finishedSurveys.add(clickListener.dialog.getSurveyId());
        clickListener.activity.updateDataManagerInSurveys();

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ONBOARDING_STEP, null, clickListener.dialog.getServerId()+"", selectedIds, 0, clickListener.survey.getSurveyId());
    }
}
