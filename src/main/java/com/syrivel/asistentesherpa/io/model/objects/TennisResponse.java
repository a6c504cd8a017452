/*
 * Carries a list of TennisMatchBackend matches, a notification count and an ErrorJson for JSON
 * exchange; because ignoreUnknown is not set, a Jackson mapper with default settings rejects
 * unknown keys.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import pa.sher.common.network.model.TennisMatchBackend;

/**
 * Tennis Response Json
 */
public class TennisResponse {

	@JsonProperty("matches")
	private List<TennisMatchBackend> tennisMatches;
	@JsonProperty("notificaciones")
	private int notificaciones;
	/**
	 * Starts non-null, so getError returns an object even when the payload has no "error" key.
	 */
	@JsonProperty("error")
	private ErrorJson error = new ErrorJson();

	public TennisResponse() {
	}

	public ErrorJson getError() {
		return error;
	}

	public List<TennisMatchBackend> getList() {
		return tennisMatches;
	}

}
