/*
 * Adapts survey storage to the DialogDao contract: callers pass generic Dialog2 objects, which are
 * narrowed to ContentItem or OnboardingSurvey and sent to abstract storage hooks that subclasses
 * implement, while other types are ignored without error. Reads build DialogStep lists by pairing
 * each stored survey with its recorded answers, looked up through the survey DAO taken from the
 * database at construction. insertWithQuestions writes the parent row first so that its returned
 * id can be stamped on every question before the questions are inserted.
 */
package com.syrivel.db.dao;

import android.text.TextUtils;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.ContentItem;
import com.syrivel.db.entity.OnboardingOption;
import com.syrivel.db.model.OnboardingSurvey;
import com.syrivel.db.model.SurveyDetail;

import pa.sher.common.config.DialogDao;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogOption;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.SurveyAnswer2;

import java.util.LinkedList;
import java.util.List;

/**
 * Base class for creating DAO classes synchronized with the Room database.
 */
public abstract class SurveyStoreBase implements DialogDao {

    /**
     * Used only to look up recorded answers when steps are assembled.
     */
    private BaseSurveyDao surveyDao;

    public SurveyStoreBase(SherpaDatabase db) {
        surveyDao = db.getSurveyCompatDao();
    }

    @Override
    public void markCompleted(Dialog2 step) {
        // Only ContentItem instances can be recorded; any other Dialog2 is dropped.
        if (!(step instanceof ContentItem))return;
        ContentItem ca = (ContentItem) step;
        updateSurveyRecord(ca);
    }

    @Override
    public void insert(Dialog2 step) {
        if (step instanceof ContentItem)
            saveEntity((ContentItem) step);
    }

    @Override
    public void clear() {
        // Both the survey rows and their question rows are emptied.
        clearSurveys();
        clearSurveyItems();
    }

    @Override
    public Dialog2 newInstance() {
        return new OnboardingSurvey();
    }

    @Override
    public void update(Dialog2 step) {
        // Needs the narrower OnboardingSurvey type, unlike markCompleted, because its questions
        // are saved as well.
        if (!(step instanceof OnboardingSurvey)) return;
        OnboardingSurvey os = (OnboardingSurvey)step;
        updateSurveyRecord(os);
        // A null question list means only the survey record itself is updated.
        if (os.getQuestions() != null) for (OnboardingOption q : os.getQuestions()) {
            saveSurveyItem(q);
        }
    }

    @Override
    public List<DialogStep> getSteps() {
        List<DialogStep> steps = new LinkedList<>();
        // Answers are looked up only when the survey id is non-empty; a missing id or no stored
        // detail still yields a step, with a null answer and an empty item list.
        for (OnboardingSurvey os : findPendingSurveys()) {
            SurveyDetail answer = null;
            List<SurveyAnswer2> items = new LinkedList<>();
            if (!TextUtils.isEmpty(os.getSurveyId()))
                answer = surveyDao.findSurvey(os.getSurveyId());
            if (answer != null)
                items.addAll(answer.getAnswerList());
            steps.add(new DialogStep(os, os.getQuestionItems(), answer, items));
        }
        return steps;
    }

    @Override
    public List<DialogStep> getAllSteps() {
        List<DialogStep> steps = new LinkedList<>();
        // Same assembly as getSteps, but over every stored survey rather than just the pending
        // ones.
        for (OnboardingSurvey os : findAllSurveys()) {
            SurveyDetail answer = null;
            List<SurveyAnswer2> items = new LinkedList<>();
            if (!TextUtils.isEmpty(os.getSurveyId()))
                answer = surveyDao.findSurvey(os.getSurveyId());
            if (answer != null)
                items.addAll(answer.getAnswerList());
            steps.add(new DialogStep(os, os.getQuestionItems(), answer, items));
        }
        return steps;
    }

    @Override
    public DialogOption getDefaultOption() {
        return new OnboardingOption();
    }

    @Override
    public void insertWithQuestions(Dialog2 step) {
        if (!(step instanceof OnboardingSurvey)) return;
        OnboardingSurvey onb = (OnboardingSurvey) step;
        // For example, if the parent insert returns 7, every question gets parentId 7 and then its
        // own dbId from insertSurveyItem.
        long parentId = insertSurveyRecord(onb);
        onb.setLocalId(parentId);
        if (onb.getQuestions() != null) {
            for (OnboardingOption item : onb.getQuestions()) {
                item.setParentId(parentId);
                item.setDbId(insertSurveyItem(item));
            }
        }
    }

    @Override
    public void delete(Dialog2 step) {
        // The step's row and the questions stored under it go, matched by its local id.
        if (step instanceof ContentItem)
            deleteSurvey(((ContentItem) step).getLocalId());
    }

    /**
     * Inherited classes need to implement the functionality to save a Content Item in the file
     * or database.
     *
     * @param contentAction Item to be saved.
     */
    protected abstract void saveEntity(ContentItem contentAction);

    /**
     * Inherited classes need to implement the functionality to delete all the content items
     * from the file or database.
     */
    protected abstract void clearSurveys();

    /**
     * Inherited classes need to implement the functionality to delete all the question items
     * from the file or database.
     */
    protected abstract void clearSurveyItems();

    public abstract List<OnboardingSurvey> findPendingSurveys();

    public abstract List<OnboardingSurvey> findAllSurveys();

    /**
     * Returns the id of the new row, which becomes the survey's local id.
     */
    protected abstract long insertSurveyRecord(ContentItem onb);

    protected abstract long insertSurveyItem(OnboardingOption item);

    protected abstract void updateSurveyRecord(ContentItem ca);

    protected abstract void saveSurveyItem(OnboardingOption item);

    /**
     * Works from the local id that insertWithQuestions assigned.
     */
    protected abstract void deleteSurvey(long localId);
}
