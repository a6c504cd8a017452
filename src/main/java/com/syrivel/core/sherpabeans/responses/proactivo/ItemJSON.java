/*
 * Holds the same three keys as FoodItem, mapped by explicit @JsonProperty names. Extra keys in the
 * JSON are ignored, and absent numeric keys leave id and categoryId at 0.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One preference item of a proactive response: {"id":1,"name":"..","categoryId":2}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemJSON {

	@JsonProperty("id")
	private int id;

	@JsonProperty("name")
	private String name;

	@JsonProperty("categoryId")
	private int categoryId;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getCategoryId() {
		return categoryId;
	}
}
