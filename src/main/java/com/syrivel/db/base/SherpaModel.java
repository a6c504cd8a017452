/*
 * Root of the model hierarchy: stores share info and share help and redeclares the Feedbackable
 * getters as abstract, so each concrete subclass must provide them.
 */
package com.syrivel.db.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pa.sher.common.data.model.Feedbackable;
import pa.sher.common.feedback.Reaction;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SherpaModel implements Feedbackable {

    @JsonProperty("shareInfo")
    private String shareInfo;

    public String getShareHelp() {
        return this.shareHelp;
    }

    public String getShareInfo() {
        return this.shareInfo;
    }

    public void setShareHelp(String help) {
        this.shareHelp = help;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Private, so it is read and written here only through getShareHelp and setShareHelp.
     */
    private String shareHelp;

    @Override // pa.sher.common.data.model.Feedbackable
    public String fixShareTemplate(String ret) {
        return ret;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public abstract String getExternalId();

    @Override // pa.sher.common.data.model.Feedbackable
    public abstract String getFeedback();

    @Override // pa.sher.common.data.model.Feedbackable
    public abstract String getFeedbackParams();

    @Override // pa.sher.common.data.model.Feedbackable
    public abstract Reaction getLikeStatus();

    @Override // pa.sher.common.data.model.Feedbackable
    public abstract String getShareIdentifier();
}
