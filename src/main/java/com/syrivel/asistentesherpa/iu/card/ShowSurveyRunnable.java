/*
 * Shows the prepared survey popup over the card. It makes the survey content visible, applies the
 * dark theme, opens the popup for the fragment's survey with the notification screen and source,
 * and then plays a spoken cue. SurveyOpenCallback posts it with runOnUiThread because every step
 * touches views or UI.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.ui.survey.SurveyPopup;

import pa.sher.common.events.Screen;
import pa.sher.sherpavoice.playback.TtsPlayer;

class ShowSurveyRunnable implements Runnable {
    final SurveyOpenCallback callback;
    final SurveyPopup popup;

    ShowSurveyRunnable(SurveyOpenCallback callback, SurveyPopup popup) {
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void run() {
        callback.view.findViewById(R.id.surveyContent).setVisibility(View.VISIBLE);
        popup.setDarkTheme(true);
        popup.show(callback.fragment.survey, callback.view, Screen.NOTIFICATION, callback.source);
        TtsPlayer.getInstance(callback.activity).playResource(R.raw.you_have_a_new_survey, 1, 1f);
    }
}
