/*
 * A survey read from JSON. It holds the header, subtitle, image, answers under items, minOptions,
 * position, duration and type, plus cancel text and a URL for searching an other option.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SurveyBackend {
    @JsonProperty("items")
    public List<SurveyAnswerBackend> answers;
    @JsonProperty("cabecera")
    public String header;
    @JsonProperty("imageUrl")
    public String imageUrl;
    @JsonProperty("minOptions")
    public int minOptions;
    @JsonProperty("position")
    public int position;
    /**
     * Stays -1 when the key is absent, so callers can tell a missing value from 0.
     */
    @JsonProperty("showOtherOption")
    public int showOtherOption = -1;
    @JsonProperty("texto1")
    public String subTitle;
    @JsonProperty("duration")
    public long duration;
    @JsonProperty("idEncuesta")
    public String surveyId;
    @JsonProperty("type")
    public String type;
    @JsonProperty("urlSearchOther")
    public String urlSearchOther;
    @JsonProperty("cancelText")
    public String cancelText = null;
}
