/*
 * Carries the list of cinema films from the JSON "movieCinemaList" key. It also holds a set of
 * integer topic ids that callers change in place through its getter.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.cines.modelo.PeliculaCine;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Transient;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaCines {

	/**
	 * Package-private, so classes in the same package can read or assign this field without the
	 * accessors.
	 */
	@JsonProperty("movieCinemaList")
	List<PeliculaCine> movieCinemaList;

	@Transient
	private Set<Integer> topicSet = new HashSet<Integer>();

	/**
	 * @return the movieCinemaList
	 */
	public List<PeliculaCine> getMovieCinemaList() {
		return movieCinemaList;
	}

	/**
	 * @return the topicSet
	 */
	public Set<Integer> getTopicSet() {
		return topicSet;
	}

	/**
	 * @param movieCinemaList
	 *            the movieCinemaList to set
	 */
	public void setMovieCinemaList(List<PeliculaCine> movieCinemaList) {
		this.movieCinemaList = movieCinemaList;
	}

	public RespuestaCines(List<PeliculaCine> movieCinemaList) {
		super();
		this.movieCinemaList = movieCinemaList;
	}

	public RespuestaCines() {
		super();
	}
}
