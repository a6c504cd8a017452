/*
 * Handles a tap on a survey option. The tap is ignored when the activity's debouncer refuses it,
 * when there is no survey, or when the step is invalid or over its option limit. Otherwise it
 * disables the view, plays the click sound and runs the press effect, and SurveyAnswerCallback
 * finishes the answer.
 */
package pa.sher.common.ui.activities;

import android.view.View;

import pa.sher.common.animation.PressEffect;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.Survey2;

class SurveyOptionClickListener implements View.OnClickListener {
    final Survey2 survey;
    final DialogStep step;
    final Dialog2 dialog;
    final OnboardingDialogBaseActivity activity;

    SurveyOptionClickListener(OnboardingDialogBaseActivity activity, Survey2 survey, DialogStep step, Dialog2 dialog) {
        this.activity = activity;
        this.survey = survey;
        this.step = step;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!activity.debouncer.allow()) {
            return;
        }

        if (null == survey || !step.isValid() || !step.withinMaxOptions()) {
            return;
        }

        view.setEnabled(false);
        activity.soundPool.playItemClick();
        PressEffect.press(view, new SurveyAnswerCallback(this));
    }
}
