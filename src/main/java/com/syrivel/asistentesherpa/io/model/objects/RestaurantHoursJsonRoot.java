/*
 * Jackson target whose "days" array becomes a list of RestaurantHoursJson. Unknown fields are
 * ignored. There is no setter, so Jackson fills the annotated field directly, while Simple XML's
 * @Transient keeps the field out of XML mapping.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.simpleframework.xml.Transient;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RestaurantHoursJsonRoot {

	@Transient
	@JsonProperty("days")
	private List<RestaurantHoursJson> hoursJson;

	/**
	 * @return the hoursJson
	 */
	public List<RestaurantHoursJson> getHoursJson() {
		return hoursJson;
	}
	
	
}
