/*
 * A serializable movie summary read by Jackson, with unknown keys ignored. The vote average stays
 * a String exactly as received, and the release date is held as a java.util.Date. Absent keys
 * leave their fields null.
 */
package com.syrivel.core.sherpabeans.peliculas.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Common data of a movie: title, poster, vote average and release date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MovieBase implements Serializable {

	/**
	 * A fixed value keeps previously serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private String title;

	private String posterPath;

	private String voteAverage;

	private Date releaseDate;

	public String getTitle() {
		return title;
	}

	public String getPosterPath() {
		return posterPath;
	}

	public String getVoteAverage() {
		return voteAverage;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}
}
