/*
 * Receives the preloader's ready signal and hands the survey to the UI. The fragment, activity,
 * source and view it holds are read by SelectionHandler and ShowSurveyRunnable.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.app.Activity;
import android.view.View;

import com.syrivel.asistentesherpa.ui.survey.SurveyPopup;
import com.syrivel.asistentesherpa.ui.stack.survey.SurveyImagePreloader;
import com.syrivel.db.entity.Survey;

class SurveyOpenCallback implements SurveyImagePreloader.SurveyReadyListener {
    final SurveyNotificationFragment fragment;
    final Activity activity;
    final int source;
    final View view;

    SurveyOpenCallback(SurveyNotificationFragment fragment, Activity activity, int source, View view) {
        this.fragment = fragment;
        this.activity = activity;
        this.source = source;
        this.view = view;
    }

    @Override
    public void onSurveyReady(SurveyImagePreloader preloader, Survey survey) {
        SurveyPopup popup = new SurveyPopup(activity, preloader, new SelectionHandler(this));
        // The popup display is posted to the UI thread because ShowSurveyRunnable changes views.
        activity.runOnUiThread(new ShowSurveyRunnable(this, popup));
    }
}
