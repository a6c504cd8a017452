package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One day of the "days" list of a restaurant's hours: the weekday and its opening times.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RestaurantHoursJson {

	@JsonProperty("day")
	private int weekday;

	@JsonProperty("open")
	private List<String> hours;

	public int getWeekday() {
		return weekday;
	}

	public List<String> getHours() {
		return hours;
	}
}
