/*
 * Treats a single survey record, looked up by a fixed id string, as the cached list for
 * CachedDataManager. Clearing deletes that record, reading wraps it in a list only when it has
 * answers, and a refresh runs a SurveySyncTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks3.SurveySyncTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.model.SurveyDetail;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

public class SurveyManager extends CachedDataManager<Survey>{
    public SurveyManager(DataManager manager) {
        super(manager, DataManager.ItemType.SURVEY);
    }

    @Override
    public void clearData() {
        // Uses the same id string as fetchItems, so only that one record is removed.
        SherpaDatabase.getInstance().getLegacySurveyDao().deleteSurveyById("1");
    }

    @Override
    protected List<Survey> fetchItems() {
        // Stays null, not an empty list, when the survey is missing or has no answers, so callers
        // get null in both cases.
        List<Survey> result = null;
        SurveyDetail surveyDetail = SherpaDatabase.getInstance().getLegacySurveyDao().getSurveyWithAnswers("1");
        if (surveyDetail != null && !surveyDetail.getAnswerList().isEmpty()) {
            result = new ArrayList<>();
            // The SurveyDetail is stored as a Survey, so the list holds at most one element.
            result.add(surveyDetail);
        }

        return result;
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int taskNumber,
                                                        TaskListener<List<Survey>> taskListener) {
        return new SurveySyncTask(getManager().getContext(), taskListener);
    }

    @Override
    protected String getRequestTimeKey() {
        return "SURVEY_REQUEST_TIME";
    }
}
