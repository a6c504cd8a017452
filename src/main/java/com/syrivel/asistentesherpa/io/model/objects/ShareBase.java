/*
 * Holds the feedback, feedback parameters and share information strings that subclasses such as
 * SherpaTvShow inherit and emit alongside their own JSON keys.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Share base object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareBase {

	/**
	 * Both feedback strings start empty while shareInfo starts null, so unset values serialize as
	 * "" for the first two and null for the third.
	 */
	@JsonProperty("feedback")
	private String feedback = "";
	@JsonProperty("feedbackParams")
	private String feedbackParams = "";
	@JsonProperty("shareInfo")
	private String shareInfo;

	public ShareBase() {
	}

	public String getFeedback() {
		return feedback;
	}

	public String getFeedbackParams() {
		return feedbackParams;
	}

	public String getShareInfo() {
		return shareInfo;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public void setFeedbackParams(String feedbackParams) {
		this.feedbackParams = feedbackParams;
	}

	public void setShareInfo(String shareInfo) {
		this.shareInfo = shareInfo;
	}
}
