package com.syrivel.asistentesherpa.io.model.images;

import com.syrivel.asistentesherpa.db.item.Survey;

/**
 * Hands out the stored surveys of a flow one at a time and tells whether a survey's answer images
 * are loaded.
 */
public interface SurveyImageProvider {
    void resetAnsweredSurveys();

    Survey nextSurvey();

    boolean isSurveyReady(Survey survey);
}
