/*
 * Holds golf season details read from the JSON "seasons" key, plus an error object that defaults
 * to empty and a notification count. Only the error and the season list have getters.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.model.GolfDetails;

import java.util.List;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

public class GolfResponse {

	@JsonProperty("error")
	private ErrorJson error = new ErrorJson();

	@JsonProperty("seasons")
	private List<GolfDetails> golf;

	@JsonProperty("notificaciones")
	private int notificaciones;

	public ErrorJson getError() {
		return error;
	}

	/**
	 * Returns null when "seasons" is absent from the payload.
	 */
	public List<GolfDetails> getList() {
		return golf;
	}
}
