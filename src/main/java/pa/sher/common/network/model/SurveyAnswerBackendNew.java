/*
 * Answer option with English JSON keys. selected is a Boolean, so a missing key stays null, which
 * is distinct from false.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SurveyAnswerBackendNew {
    @JsonProperty("image")
    public String image;
    @JsonProperty("selected")
    public Boolean selected;
    @JsonProperty("id")
    public String surveyAnswerId;
    @JsonProperty("text")
    public String text;
}
