/*
 * Gives a survey answer's image bitmap and reports whether all images a survey needs are
 * available.
 */
package com.syrivel.asistentesherpa.ui.stack.survey;

import android.graphics.Bitmap;

import com.syrivel.db.entity.Survey;

import pa.sher.common.data.model.SurveyAnswer2;

public interface SurveyImageProvider {
    Bitmap getSourceBitmap(SurveyAnswer2 answer);
    boolean isSurveyReady(Survey survey);
}
