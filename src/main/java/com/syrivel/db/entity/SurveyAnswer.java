/*
 * Represents one selectable answer within a survey, bound by Jackson from the JSON keys "id",
 * "texto" and "imagen" and exposed through the SurveyAnswer2 interface. Identity is the pair of
 * surveyAnswerId and parentId, so the same answer id under two different parents counts as two
 * answers. The database id, text, type and the selection, image-loaded and from-others flags play
 * no part in equals or hashCode.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import pa.sher.common.data.model.SurveyAnswer2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyAnswer implements SurveyAnswer2 {

    /**
     * Database ID
     */
    @JsonIgnore
    protected long id;

    private String parentId;

    @JsonProperty("id")
    private String surveyAnswerId;

    private boolean selected = false;

    @JsonProperty("texto")
    private String text;

    private boolean imageLoaded;

    @JsonProperty("imagen")
    private String image;

    private boolean isFromOthers;

    private String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SurveyAnswer that = (SurveyAnswer) o;
        // Objects.equals tolerates null ids, so two answers whose ids are both null are equal.
        return Objects.equals(surveyAnswerId, that.surveyAnswerId) && Objects.equals(parentId, that.parentId);
    }

    public long getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public long getPersistentId() {
        // Same value as getId, exposed under the interface's name.
        return id;
    }

    @Override
    public String getSurveyAnswerId() {
        return surveyAnswerId;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(surveyAnswerId, parentId);
    }

    public boolean isFromOthers() {
        return isFromOthers;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public SurveyAnswer() {

    }

    /**
     * Builds an answer already tied to its parent, with selection and the other flags left false.
     */
    public SurveyAnswer(String parentId, String surveyAnswerId, String text) {
        this.parentId = parentId;
        this.surveyAnswerId = surveyAnswerId;
        this.text = text;
    }

    /**
     * Text-only answer: parentId and surveyAnswerId stay null, so all such answers are equal to
     * each other whatever their text.
     */
    public SurveyAnswer(String text){
        this.text =  text;
    }

    @Override
    public void setFromOthers(boolean isOtherText) {
        this.isFromOthers = isOtherText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public void setSurveyAnswerId(String surveyAnswerId) {
        this.surveyAnswerId = surveyAnswerId;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getAudio() {
        // Always null; no field stores audio.
        return null;
    }
}
