/*
 * Describes an event venue by integer id, name and a LocationBackend under the JSON key "lugar",
 * skipping unknown keys.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import pa.sher.common.network.model.LocationBackend;

/**
 * Venue del evento
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Venue {

	@JsonProperty("id")
	private int id;
	/**
	 * Starts as a fresh LocationBackend, so getLugar is non-null for a new venue, though setLugar
	 * accepts null.
	 */
	@JsonProperty("lugar")
	private LocationBackend lugar = new LocationBackend();
	@JsonProperty("name")
	private String name;

	public Venue() {
	}

	public int getId() {
		return id;
	}

	public LocationBackend getLugar() {
		return lugar;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLugar(LocationBackend lugar) {
		this.lugar = lugar;
	}

	public void setName(String name) {
		this.name = name;
	}

}
