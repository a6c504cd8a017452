package com.syrivel.asistentesherpa.io.model.images;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.db.item.Survey;
import com.syrivel.asistentesherpa.db.item.SurveyAnswer;

import text.util.TextMatcher;

import pa.sher.common.util.image.ImageLoader;

/**
 * Gets a stored survey (the one given, or the one saved under the id) ready to show: its answer
 * images are fetched into the image cache off the main thread, then the listener is told on the
 * main thread. A survey that is neither given nor stored is not delivered.
 */
public class SurveyLoader {
    private final Context context;
    private final String surveyId;
    private Survey survey;
    private final SurveyReadyListener listener;

    public interface SurveyReadyListener {
        void onSurveyReady(SurveyLoader loader, Survey survey);
    }

    public SurveyLoader(Context context, String surveyId, Survey survey, SurveyReadyListener listener) {
        this.context = context;
        this.surveyId = surveyId;
        this.survey = survey;
        this.listener = listener;
    }

    public void startLoading() {
        new AsyncTask<Void, Void, Survey>() {
            @Override
            protected Survey doInBackground(Void... voids) {
                if (survey == null) {
                    survey = Survey.getById(surveyId);
                }
                if (survey != null && survey.getAnswers() != null) {
                    for (SurveyAnswer answer : survey.getAnswers()) {
                        if (!TextMatcher.isBlankString(answer.getImage())) {
                            ImageLoader loader = ImageLoader.with(context);
                            loader.url(answer.getImage());
                            answer.setImageLoaded(loader.loadBitmap() != null);
                        }
                    }
                }
                return survey;
            }

            @Override
            protected void onPostExecute(Survey loaded) {
                if (loaded != null) {
                    listener.onSurveyReady(SurveyLoader.this, loaded);
                }
            }
        }.execute();
    }
}
