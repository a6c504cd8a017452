package com.syrivel.asistentesherpa.io.model.images;

import android.content.Context;

import com.syrivel.asistentesherpa.db.item.Survey;
import com.syrivel.asistentesherpa.db.item.SurveyAnswer;

import text.util.TextMatcher;

/**
 * The stored onboarding surveys (type "0"), first unanswered one first by position.
 */
public class DefaultSurveyProvider implements SurveyImageProvider {

    public DefaultSurveyProvider(Context context) {
    }

    /** Marks every onboarding survey unanswered, so the flow starts again from the first. */
    @Override
    public void resetAnsweredSurveys() {
        for (Survey survey : Survey.getByType(Survey.ONBOARDING_SURVEY_TYPE)) {
            survey.setAnwsered(false);
            Survey.markAnswered(survey.getSurveyId(), false);
        }
    }

    @Override
    public Survey nextSurvey() {
        return Survey.getFirstByType(Survey.ONBOARDING_SURVEY_TYPE);
    }

    /** True when every answer that has an image has it loaded. */
    @Override
    public boolean isSurveyReady(Survey survey) {
        if (survey.getAnswers() != null) {
            for (SurveyAnswer answer : survey.getAnswers()) {
                if (!TextMatcher.isBlankString(answer.getImage()) && !answer.isImageLoaded()) {
                    return false;
                }
            }
        }
        return true;
    }
}
