/*
 * Pairs a topic category with a feedback string and its parameters as one entry of ApkContext's
 * entity list. The no-arg constructor leaves all three fields null. The three-argument constructor
 * assigns them in declaration order. The setters can fill or replace each field later.
 */
package com.syrivel.core.sherpabeans.apkcontext;

import com.syrivel.core.sherpabeans.topics.TopicCategory;

public class EntityInfo {
	private TopicCategory dataType;
	private String feedback;
	private String feedbackParams;

	public EntityInfo() {
	}

	public TopicCategory getDataType() {
		return dataType;
	}

	public String getFeedback() {
		return feedback;
	}

	public String getFeedbackParams() {
		return feedbackParams;
	}

	public void setDataType(TopicCategory dataType) {
		this.dataType = dataType;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public void setFeedbackParams(String feedbackParams) {
		this.feedbackParams = feedbackParams;
	}

	public EntityInfo(TopicCategory dataType, String feedback,
			String feedbackParams) {
		super();
		this.dataType = dataType;
		this.feedback = feedback;
		this.feedbackParams = feedbackParams;
	}

}
