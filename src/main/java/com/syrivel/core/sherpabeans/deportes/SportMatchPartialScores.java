package com.syrivel.core.sherpabeans.deportes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Scores and titles are kept as the strings received, with no numeric parsing. Unknown JSON
 * properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportMatchPartialScores {

	@JsonProperty("scoreA")
	private String scoreA;
	@JsonProperty("scoreB")
	private String scoreB;
	@JsonProperty("titles")
	private String titles;

	/**
	 * No args constructor for use in serialization
	 *
	 */
	public SportMatchPartialScores() {
	}

	/**
	 *
	 * @return The scoreA
	 */
	public String getScoreA() {
		return scoreA;
	}

	/**
	 *
	 * @param scoreA
	 *            The scoreA
	 */
	public void setScoreA(String scoreA) {
		this.scoreA = scoreA;
	}

	/**
	 *
	 * @return The scoreB
	 */
	public String getScoreB() {
		return scoreB;
	}

	/**
	 *
	 * @param scoreB
	 *            The scoreB
	 */
	public void setScoreB(String scoreB) {
		this.scoreB = scoreB;
	}

	/**
	 *
	 * @return The titles
	 */
	public String getTitles() {
		return titles;
	}

	/**
	 *
	 * @param titles
	 *            The titles
	 */
	public void setTitles(String titles) {
		this.titles = titles;
	}

}
