/*
 * Carries recommended TV shows as SherpaTvShow items under "tvshows", plus an optional ErrorJson
 * and a set of integer topics under "topicSet", with unknown JSON keys skipped.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Objeto respuesta con los programas de TV recomendados
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTvRecommendedTvShows {

	@JsonProperty("error")
	private ErrorJson error;
	@JsonProperty("tvshows")
	private List<SherpaTvShow> shows;
	/**
	 * Starts empty and has no setter, so callers add topics through getTopicSet instead of
	 * replacing the set.
	 */
	@JsonProperty("topicSet")
	private Set<Integer> topicSet = new HashSet<>();

	public RespuestaTvRecommendedTvShows() {
	}

	public ErrorJson getError() {
		return error;
	}

	public List<SherpaTvShow> getShows() {
		return shows;
	}

	public Set<Integer> getTopicSet() {
		return topicSet;
	}

	public void setError(ErrorJson error) {
		this.error = error;
	}

	public void setShows(List<SherpaTvShow> shows) {
		this.shows = shows;
	}

}
