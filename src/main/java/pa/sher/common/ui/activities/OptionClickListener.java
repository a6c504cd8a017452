/*
 * Handles a tap on a dialog option. It disables the view against repeat taps, plays the click
 * sound and runs the press effect. OptionSelectionCallback records and sends the answer when the
 * effect ends.
 */
package pa.sher.common.ui.activities;

import android.view.View;

import pa.sher.common.animation.PressEffect;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.Dialog2;

class OptionClickListener implements View.OnClickListener  {
    final Dialog2 dialog;
    final DialogStep step;
    final OnboardingDialogBaseActivity activity;

    OptionClickListener(OnboardingDialogBaseActivity activity, DialogStep step, Dialog2 dialog) {
        this.activity = activity;
        this.step = step;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        activity.soundPool.playItemClick();
        PressEffect.press(view, new OptionSelectionCallback(this, view));
    }
}
