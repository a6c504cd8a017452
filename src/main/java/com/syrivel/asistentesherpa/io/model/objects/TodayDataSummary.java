/*
 * Holds a feedback string and its parameters, which Jackson maps to the JSON keys feedback and
 * feedbackParams through the field annotations; both values are set in the constructor and can be
 * replaced later through the setters.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TodayDataSummary {

	@JsonProperty("feedback")
	private String feedback;

	@JsonProperty("feedbackParams")
	private String feedbackParams;

	public TodayDataSummary(String feedback, String feedbackParams) {
		this.feedback = feedback;
		this.feedbackParams = feedbackParams;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getFeedbackParams() {
		return feedbackParams;
	}

	public void setFeedbackParams(String feedbackParams) {
		this.feedbackParams = feedbackParams;
	}
}
