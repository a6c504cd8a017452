/*
 * One survey answer option, with the keys id, texto and imagen mapped to English field names.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SurveyAnswerBackend {
    @JsonProperty("imagen")
    public String image;
    @JsonProperty("id")
    public String surveyAnswerId;
    @JsonProperty("texto")
    public String text;
}
