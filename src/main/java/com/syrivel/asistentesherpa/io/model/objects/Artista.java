/*
 * Binds an artist's name and URL from JSON. Jackson writes the private fields directly and skips
 * unknown keys.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Artista {

	@JsonProperty("name")
	private String name;

	@JsonProperty("url")
	private String url;
}
