/*
 * Holds one survey definition, filled either by Jackson from JSON whose keys map through
 * @JsonProperty (for example "cabecera" to header and "idEncuesta" to surveyId, with unknown keys
 * ignored) or by one of the two load overloads from backend models. It plugs into the SherpaItem
 * base by reporting surveyId as its data id, a constant date weight, and the fixed feedback tag
 * "SURVEY" with the survey id as its parameters. Equality and hashing combine the base class
 * result with surveyId.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.SherpaItem;

import java.util.Objects;

import pa.sher.common.network.model.SurveyBackend;
import pa.sher.common.network.model.SurveyBackendNew;
import pa.sher.common.data.model.SurveyStyle;
import text.util.StringHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Survey extends SherpaItem {

    public static final String HOROSCOPE_INTERIOR_SURVEY_ID = "400";

    public static final String INTERESTS_INTERIOR_SURVEY_ID = "300";

    public static final String LIKES_SURVEY_ID = "301";

    public static final String SPORTS_INTERIOR_SURVEY_ID = "100";

    public static final String SPORTS_SURVEY_ID = "101";

    public static final String TODAY_SURVEY_TYPE = "1";

    private boolean anwsered = false;

    private boolean preloaded = false;

    @JsonProperty("cabecera")
    private String header;

    @JsonProperty("texto1")
    private String subTitle;

    @JsonProperty("type")
    private String type;

    @JsonProperty("idEncuesta")
    private String surveyId;

    /**
     * Defaults to -1, which stays in place when neither the JSON nor load supplies a value;
     * load(SurveyBackendNew) never touches it.
     */
    @JsonProperty("showOtherOption")
    private int showOtherOption = -1;

    @JsonProperty("urlSearchOther")
    private String urlSearchOther;

    @JsonProperty("cancelText")
    private String cancelText = null;

    @JsonProperty("position")
    private int position;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("duration")
    private long duration;

    @JsonProperty("minOptions")
    private int minOptions;

    /**
     * Database ID
     */
    @JsonIgnore
    protected long id;

    public String getCancelText() {
        return cancelText;
    }

    @Override
    public String getDataId() {
        return surveyId;
    }

    @Override
    public long getDateWeigth() {
        // Always Long.MAX_VALUE, so every survey reports the same weight regardless of its
        // duration or position.
        return Long.MAX_VALUE;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String getHardCodedFeedback() {
        return "SURVEY";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        return StringHelper.nullToEmpty(this.getSurveyId());
    }

    public String getHeader() {
        return header;
    }

    public long getId() {
        return id;
    }

    /**
     * Surveys supply no information type, and likewise no primary or secondary id; all three
     * return null.
     */
    @Override
    public String getInformationType() {
        return null;
    }

    public int getMaxOptions() {
        // Constant 0 rather than a stored field; no JSON key or load path sets a maximum.
        return 0;
    }

    public int getMinOptions() {
        return minOptions;
    }

    @Override
    public String getPrimaryId() {
        return null;
    }

    public int getPosition() {
        return position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShowOtherOption() {
        return showOtherOption;
    }

    public SurveyStyle getStyle() {
        // Always DEFAULT; the style is read neither from JSON nor from either load source.
        return SurveyStyle.DEFAULT;
    }

    /**
     * Get the subtitle
     *
     * @return subtitle
     */
    public String getSubTitle() {
        return this.subTitle;
    }

    public String getSurveyId() {
        return surveyId;
    }

    @Override
    public String getSecondaryId() {
        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * Copies all eleven mapped fields from the older backend model, overwriting whatever was
     * there; answered, preloaded and the database id keep their previous values.
     */
    public void load(SurveyBackend s) {
        this.surveyId = s.surveyId;
        this.header = s.header;
        this.type = s.type;
        this.subTitle = s.subTitle;
        this.showOtherOption = s.showOtherOption;
        this.urlSearchOther = s.urlSearchOther;
        this.cancelText = s.cancelText;
        this.position = s.position;
        this.imageUrl = s.imageUrl;
        this.duration = s.duration;
        this.minOptions = s.minOptions;
    }

    /**
     * Copies only surveyId, header and minOptions; every other field keeps its previous value, so
     * loading into a fresh instance leaves type null and showOtherOption at -1.
     */
    public void load(SurveyBackendNew s) {
        this.surveyId = s.surveyId;
        this.header = s.header;
        this.minOptions = s.minOptions;
    }

    public String getUrlSearchOther() {
        return urlSearchOther;
    }

    @Override
    public int hashCode() {
        // Mixes in the base class hash so it stays consistent with equals, which also requires
        // super.equals to hold.
        return Objects.hash(super.hashCode(), surveyId);
    }

    public boolean isAnwsered() {
        return anwsered;
    }

    public boolean isNotification() {
        // The literal is compared first, so a null type yields false instead of throwing; only the
        // exact values "2" and "3" count.
        return "2".equals(type) || "3".equals(type);
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setAnwsered(boolean anwsered) {
        this.anwsered = anwsered;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMinOptions(int minOptions) {
        this.minOptions = minOptions;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setShowOtherOption(int showOtherOption) {
        this.showOtherOption = showOtherOption;
    }

    public void setSubTitle(String subtitle) {
        this.subTitle = subtitle;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlSearchOther(String urlSearchOther) {
        this.urlSearchOther = urlSearchOther;
    }

    public boolean titleHidden() {
        // True for exactly three survey ids, one of them equal to SPORTS_SURVEY_ID; the literals
        // come first, so a null id returns false.
        return "101".equals(getSurveyId()) || "2512".equals(getSurveyId()) || "201".equals(getSurveyId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a plain Survey, even with
        // the same surveyId.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Survey survey = (Survey) o;
        return Objects.equals(surveyId, survey.surveyId);
    }

}
