/*
 * Default error response with no fields of its own; its constructor replaces the error inherited
 * from RespuestaBase with a fresh ErrorJson.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RespuestaErrorPorDefecto extends RespuestaBase {

	public RespuestaErrorPorDefecto() {
		super();
		this.setError(new ErrorJson());
	}

}
