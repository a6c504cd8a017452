/*
 * Wraps an optional error object from a JSON response; unknown keys are ignored, and error stays
 * null when the input has no error key.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RespuestaJson {
	@JsonProperty("error")
	private ErrorJson error = null;

	public ErrorJson getError() {
		return error;
	}

	public void setError(ErrorJson error) {
		this.error = error;
	}
	
	
}
