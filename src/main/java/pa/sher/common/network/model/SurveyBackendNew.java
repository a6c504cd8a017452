/*
 * A smaller survey form with header, minOptions, answers of type SurveyAnswerBackendNew, and
 * surveyId read from its own key rather than idEncuesta.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SurveyBackendNew {
    @JsonProperty("items")
    public List<SurveyAnswerBackendNew> answers;
    @JsonProperty("cabecera")
    public String header;
    @JsonProperty("minOptions")
    public int minOptions;
    @JsonProperty("surveyId")
    public String surveyId;
}
