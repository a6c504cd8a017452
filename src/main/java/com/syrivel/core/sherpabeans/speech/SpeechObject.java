package com.syrivel.core.sherpabeans.speech;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One spoken segment of a screenplay: id (the category), title, text and logo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpeechObject {

	private String id;
	private String title;
	private String text;
	private String logo;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getLogo() {
		return logo;
	}
}
