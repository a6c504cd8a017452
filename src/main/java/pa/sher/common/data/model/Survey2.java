/*
 * Declares a survey loaded from either of two backend forms, with header, type, style, answers,
 * min and max option counts, and a flag read by isAnwsered and set by setAnwsered.
 */
package pa.sher.common.data.model;

import java.util.List;

import pa.sher.common.network.model.SurveyBackend;
import pa.sher.common.network.model.SurveyBackendNew;

public interface Survey2 {
    String getHeader();

    String getType();

    void load(SurveyBackend surveyBackend);

    boolean isAnwsered();

    void setAnwsered(boolean anwsered);

    String getUrl();

    String getSurveyId();

    int getMinOptions();

    List<SurveyAnswer2> getAnswers();

    SurveyStyle getStyle();

    int getMaxOptions();

    boolean titleHidden();

    String getUrlSearchOther();

    void load(SurveyBackendNew surveyBackendNew);
}
