package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Survey2;
import pa.sher.common.data.model.SurveyAnswer2;

/**
 * Creates and saves surveys and their answers. The answer factories link each new answer to a
 * survey by surveyId; findAnswer looks up the stored answer with that surveyId and answerId.
 */
public interface SurveyDao {
    List<Survey2> getSurveys();

    Survey2 newInstance();

    SurveyAnswer2 newAnswer();

    SurveyAnswer2 findAnswer(String surveyId, String answerId);

    SurveyAnswer2 newAnswer(String surveyId, String answerId, String text);

    void saveSurvey(Survey2 survey);

    void saveAnswer(SurveyAnswer2 answer);
}
