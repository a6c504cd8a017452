/*
 * Implements the shared SurveyDao contract on top of abstract row operations for surveys and their
 * answers, which it handles only as SurveyDetail and SurveyAnswer objects. An answer is tied to
 * its survey through parentId, which is set from the survey's surveyId string rather than its row
 * Id, and deleteAnswers removes answers by that same value. Saving writes the survey row first and
 * then each answer. For each row it updates when the row Id is above 0 and otherwise inserts and
 * writes the new Id back.
 */
package com.syrivel.db.dao;

import android.text.TextUtils;

import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.SurveyAnswer;
import com.syrivel.db.model.SurveyDetail;
import pa.sher.common.config.SurveyDao;
import pa.sher.common.data.model.Survey2;
import pa.sher.common.data.model.SurveyAnswer2;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class BaseSurveyDao implements SurveyDao {

    @Override
    public SurveyAnswer2 newAnswer() {
        // Returns the concrete type so that saveAnswer's instanceof check accepts the object
        // later.
        return new SurveyAnswer();
    }

    @Override
    public SurveyAnswer2 findAnswer(String surveyId, String answerId) {
        return queryAnswer(surveyId, answerId);
    }

    protected abstract SurveyAnswer queryAnswer(String surveyId, String answerId);

    @Override
    public SurveyAnswer2 newAnswer(String surveyId, String answerId, String text) {
        return new SurveyAnswer(surveyId, answerId, text);
    }

    public abstract List<SurveyAnswer> getAnswers(String surveyId);

    @Override
    public void saveAnswer(SurveyAnswer2 answer) {
        // Answers not created by this class are skipped silently.
        if (!(answer instanceof SurveyAnswer)) return;

        SurveyAnswer sa = (SurveyAnswer) answer;
        if (sa.getId() > 0) {
            updateAnswer(sa);
        } else {
            sa.setId(insertAnswer(sa));
        }
    }

    protected abstract long insertAnswer(SurveyAnswer answer);

    public abstract void updateAnswer(SurveyAnswer answer);

    @Override
    public void saveSurvey(Survey2 survey) {
        if (!(survey instanceof SurveyDetail)) return;

        SurveyDetail detail = (SurveyDetail) survey;
        detail.setFeedback(detail.getFeedback());
        detail.setFeedbackParams(detail.getFeedbackParams());

        if (detail.getId() > 0) {
            updateSurvey(detail);
        } else {
            long id = insertSurvey(detail);
            detail.setId(id);
        }

        // Each answer is stamped with the survey's type and surveyId before it is written, so
        // answers built without them still end up grouped under this survey.
        for (SurveyAnswer answer : detail.getAnswerCopy()) {
            answer.setType(detail.getType());
            answer.setParentId(detail.getSurveyId());

            if (answer.getId() > 0) {
                updateAnswer(answer);
            } else {
                long id = insertAnswer(answer);
                answer.setId(id);
            }
        }
    }

    protected abstract long insertSurvey(Survey survey);

    public abstract void updateSurvey(Survey survey);

    @Override
    public List<Survey2> getSurveys() {
        // Copies into a new list because a List<SurveyDetail> cannot be returned as a
        // List<Survey2>.
        return new LinkedList<Survey2>(queryAllSurveys());
    }

    protected abstract List<SurveyDetail> queryAllSurveys();

    @Override
    public Survey2 newInstance() {
        // Returns SurveyDetail so the object can later pass saveSurvey's type check.
        return new SurveyDetail();
    }

    public abstract SurveyDetail getSurvey(String type);

    public abstract SurveyDetail findSurvey(String surveyId);

    public abstract SurveyDetail findSurveyAt(String surveyId, int answered);

    public void deleteSurveys(String type) {
        List<SurveyDetail> surveys = getSurveysByGroup(type);
        // A null result from getSurveysByGroup deletes nothing. Answers are deleted only for
        // surveys with a non-empty surveyId, but the survey row is deleted either way.
        if (surveys != null) {
            for (Survey survey : surveys) {
                if (!TextUtils.isEmpty(survey.getSurveyId())) {
                    deleteAnswers(survey.getSurveyId());
                }

                deleteSurvey(survey);
            }
        }
    }

    public abstract List<SurveyDetail> getSurveysByGroup(String type);

    protected abstract void deleteSurvey(Survey survey);

    public abstract void deleteAnswers(String parentId);

    public abstract void deleteSurveyById(String surveyId);

    public void replaceSurvey(SurveyDetail s) {
        // The survey's old answers are removed first, which is why every answer below is inserted
        // rather than updated.
        deleteAnswers(s.getSurveyId());

        s.setFeedback(s.getFeedback());
        s.setFeedbackParams(s.getFeedbackParams());

        if (s.getId() > 0) {
            updateSurvey(s);
        } else {
            long surveyId = insertSurvey(s);
            s.setId(surveyId);
        }

        for (SurveyAnswer a : s.getAnswerCopy()) {
            a.setType(s.getType());
            a.setParentId(s.getSurveyId());

            a.setId(insertAnswer(a));
        }
    }

    public void replaceSurveys(List<SurveyDetail> surveys) {
        for (SurveyDetail s : surveys) {
            replaceSurvey(s);
        }
    }

    public void updateSurveyAndAnswers(SurveyDetail s) {
        // Only updates: the answers are passed on as they are, without setting type or parentId,
        // and none of them is inserted.
        updateSurvey(s);

        for (SurveyAnswer a : s.getAnswerCopy()) {
            updateAnswer(a);
        }
    }

    public SurveyDetail getSurveyWithAnswers(String type) {
        SurveyDetail s = getSurvey(type);
        if (s == null) {
            return null;
        }

        List<SurveyAnswer> answers = getAnswers(s.getSurveyId());
        for (SurveyAnswer a : answers) {
            // A single answer whose image is not loaded makes the whole result null, the same as a
            // missing survey. A survey with no answers is returned with an empty list.
            if (!a.isImageLoaded()) {
                return null;
            }
        }
        s.setAnswers(answers);
        return s;
    }
}
