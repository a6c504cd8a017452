package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Venue del evento
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Venue {

	@JsonProperty("id")
	private int id;
	/**
	 * Starts as an empty Location, so getLugar() is non-null unless setLugar(null) is called or
	 * the JSON sends null.
	 */
	@JsonProperty("lugar")
	private Location lugar = new Location();
	@JsonProperty("name")
	private String name;

	public Venue() {
	}

	public int getId() {
		return id;
	}

	public Location getLugar() {
		return lugar;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLugar(Location lugar) {
		this.lugar = lugar;
	}

	public void setName(String name) {
		this.name = name;
	}

}
