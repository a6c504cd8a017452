/*
 * Base response carrying an error object, speeches and templates under those JSON names. error
 * starts as a new ErrorJson, so getError returns non-null unless setError was given null.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.JsonModel;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import com.syrivel.core.sherpabeans.speech.SpeechObject;

import java.util.List;

/***
 * Bean de respuesta por defecto
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class Respuesta extends JsonModel {
	@JsonProperty("error")
	private ErrorJson error = new ErrorJson();
	
	/**
	 * This field has no setter: Jackson fills it through the annotated field when reading, and
	 * otherwise it stays null.
	 */
	@JsonProperty("speeches")
	private List<SpeechObject> speeches = null;
	
	/**
	 * Like speeches, this stays null unless it is read from JSON.
	 */
	@JsonProperty("templates")
	private List<Object> templates = null;
	
	public Respuesta() {
		super();
	}

	public ErrorJson getError() {
		return error;
	}

	public List<SpeechObject> getSpeeches() {
		return speeches;
	}

	public List<Object> getTemplates() {
		return templates;
	}

	public void setError(ErrorJson error) {
		this.error = error;
	}
}
