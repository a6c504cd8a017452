/*
 * Jackson target for a share response, with "error" read into ErrorRespuesta and "responses" read
 * into a string-to-string map. Unknown JSON fields are ignored. The RESPONSE_* constants are
 * public strings such as "text", "url" or "imageUrl" that callers can use as keys into that map.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.frontal.ErrorRespuesta;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaShareToday {

	public static final String RESPONSE_TEXT = "text";
	public static final String RESPONSE_TITLE = "title";
	public static final String RESPONSE_SHOW_IMG = "showImage";
	public static final String RESPONSE_URL = "url";
	public static final String RESPONSE_URI_IMG = "imageURI";
	public static final String RESPONSE_URL_IMG = "imageUrl";
	public static final String RESPONSE_TEMPLATE = "template";
	
	@JsonProperty("error")
	private ErrorRespuesta error;
	
	/**
	 * Stays null when the JSON has no "responses" field, so callers must check it before looking
	 * up keys.
	 */
	@JsonProperty("responses")
	private HashMap<String, String> responses;

	/**
	 * @return the error
	 */
	public ErrorRespuesta getError() {
		return error;
	}

	/**
	 * @param error the error to set
	 */
	public void setError(ErrorRespuesta error) {
		this.error = error;
	}

	/**
	 * @return the responses
	 */
	public HashMap<String, String> getResponses() {
		return responses;
	}

	/**
	 * @param responses the responses to set
	 */
	public void setResponses(HashMap<String, String> responses) {
		this.responses = responses;
	}
	
	
	
}
