/*
 * The error block of a proactive response, read and written under the Spanish keys codigo and
 * descripcion. A bean created by Jackson or by the no-argument constructor starts in the success
 * state. It keeps that state until the JSON supplies other values.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.error;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error block of a proactive response: {"codigo":"0000","descripcion":"OK"}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorJson {

	@JsonProperty("codigo")
	private String codigo;

	@JsonProperty("descripcion")
	private String descripcion;

	/**
	 * Code "0000" with "OK" is the success state.
	 */
	public ErrorJson() {
		// Delegating to the two-argument constructor keeps the success values defined once, in
		// ProactivoErrorCode.EXITO.
		this(ProactivoErrorCode.EXITO.getId(), ProactivoErrorCode.EXITO.getDescription());
	}

	public ErrorJson(String codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return codigo;
	}
}
