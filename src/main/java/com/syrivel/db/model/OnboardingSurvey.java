/*
 * Onboarding survey content item that also acts as a Dialog2: its options are offered as dialog
 * options, the user's answer is kept in the owner field, and setAction copies a backend action's
 * values onto the item. Two surveys are equal only when the parent considers them equal and their
 * survey ids match.
 */
package com.syrivel.db.model;

import com.syrivel.db.entity.ContentItem;
import com.syrivel.db.entity.OnboardingOption;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogOption;
import pa.sher.common.network.model.OnboardingDialogActionBackend;
import pa.sher.common.util.Clock;

public class OnboardingSurvey extends ContentItem implements Dialog2 {
    public List<OnboardingOption> questions = new LinkedList<>();

    @Override
    public void setBody(String content) {
        // We consider the timestamp the moment that the answer is set
        setOwner(content);
        setTimestamp(Clock.currentTimeMillis());
    }

    public List<DialogOption> getQuestionItems() {
        List<DialogOption> result = new LinkedList<>();
        // A new list typed as DialogOption, so adding to the result never changes questions.
        result.addAll(questions);
        return result;
    }

    public List<OnboardingOption> getQuestions() {
        return questions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass is never equal to this one.
        if (o == null || OnboardingSurvey.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OnboardingSurvey that = (OnboardingSurvey) o;
        return Objects.equals(getSurveyId(), that.getSurveyId());
    }


    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getSurveyId());
    }

    @Override
    public void setAction(OnboardingDialogActionBackend action) {
        // Fields are mapped by position, not by name: next becomes priority, serverAction becomes
        // subtitle, doneStamp becomes timestamp and userResponse becomes owner.
        serverId = action.actionId;
        type = action.type;
        priority = action.next;
        image = action.image;
        subtitle = action.serverAction;
        surveyId = action.surveyId;
        timestamp = action.doneStamp;
        owner = action.userResponse;
    }

    @Override
    public long getTimestamp2() {
        // Always 0, because setTimestamp2 below discards its argument, so this second timestamp is
        // never stored.
        return 0;
    }

    @Override
    public void setTimestamp2(long timestamp) {
    }
}
