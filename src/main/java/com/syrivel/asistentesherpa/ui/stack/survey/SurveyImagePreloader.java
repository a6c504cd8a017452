/*
 * Loads one survey and calls the listener once all of its images are available. The survey is
 * taken from the constructor, otherwise looked up in the local database, otherwise fetched with
 * GetSurveyTask. It is then passed to preloadImages, and after every image event isSurveyReady is
 * checked again. The delivered flag, checked under the listener's lock, makes sure the listener
 * fires at most once per loadSurvey call.
 */
package com.syrivel.asistentesherpa.ui.stack.survey;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.tasks3.GetSurveyTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.model.SurveyDetail;

import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;

public class SurveyImagePreloader extends BaseSurveyImageProvider {
    private String surveyId;
    private SurveyDetail survey;
    private SurveyReadyListener callback;
    /**
     * Set after delivery and cleared at the start of each loadSurvey, so calling loadSurvey again
     * can deliver again.
     */
    private boolean delivered;

    public interface SurveyReadyListener {
        void onSurveyReady(SurveyImagePreloader preloader, Survey survey);
    }

    public SurveyImagePreloader(Context context, String surveyId, SurveyDetail survey, SurveyReadyListener callback) {
        super(context);
        this.callback = callback;
        this.surveyId = surveyId;
        this.survey = survey;
    }

    public void loadSurvey() {
        delivered = false;

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                if (survey == null) {
                    // Looks up the local copy first, using index 0 in findSurveyAt.
                    survey = SherpaDatabase.getInstance().getLegacySurveyDao().findSurveyAt(surveyId, 0);
                }

                if (survey == null) {
                    // Used only when the database has no copy of the survey; image preloading
                    // starts in informationReady once a survey is returned.
                    GetSurveyTask task = new GetSurveyTask(context, new TaskListener<SurveyDetail>() {
                        @Override
                        public void informationReady(ResultHolder<SurveyDetail> result) {
                            survey = result.getValue();

                            if (survey != null) {
                                preloadImages(survey, new PreloadCallback() {
                                    @Override
                                    public void onImageReady(SurveyDetail detail, SurveyAnswer answer) {
                                        // Image callbacks can arrive one after another, so
                                        // readiness is checked on each one, and the lock together
                                        // with delivered stops two callbacks from both delivering.
                                        if (isSurveyReady(detail) && callback != null) {
                                            synchronized (callback) {
                                                if (!delivered) {
                                                    callback.onSurveyReady(SurveyImagePreloader.this, survey);
                                                    delivered = true;
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void taskFinished(ResultHolder<SurveyDetail> result) {

                        }
                    });

                    // The survey id is passed as the task's only parameter.
                    ExecutorManager.getInstance().executeTask(task, new String[]{surveyId});
                } else {
                    preloadImages(survey, new PreloadCallback() {
                        @Override
                        public void onImageReady(SurveyDetail detail, SurveyAnswer answer) {
                            // Same single-delivery check as the fetched-survey path above.
                            if (isSurveyReady(detail) && callback != null) {
                                synchronized (callback) {
                                    if (!delivered) {
                                        callback.onSurveyReady(SurveyImagePreloader.this, survey);
                                        delivered = true;
                                    }
                                }
                            }
                        }
                    });
                }

                return null;
            }

        }.execute();
    }
}
