package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The Class SherpaScheduleBase.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaScheduleBase {

	/** The from. */
	@JsonProperty(value = "from")
	private long from;
	
	/** The to. */
	@JsonProperty(value = "to")
	private long to;
	
	/** The episode. */
	@JsonProperty(value = "episode")
	private String episode;

	/**
	 * Gets the episode.
	 *
	 * @return the episode
	 */
	public String getEpisode() {
		// Unknown JSON fields are ignored through the class annotation. episode may be null.
		return episode;
	}

	/**
	 * Gets the from.
	 *
	 * @return the from
	 */
	public long getFrom() {
		// from is a primitive long, so it stays 0 when absent from JSON or never set.
		return from;
	}

	/**
	 * Gets the to.
	 *
	 * @return the to
	 */
	public long getTo() {
		return to;
	}

	/**
	 * Sets the episode.
	 *
	 * @param episode
	 *            the new episode
	 */
	public void setEpisode(String episode) {
		this.episode = episode;
	}

	/**
	 * Sets the from.
	 *
	 * @param from
	 *            the new from
	 */
	public void setFrom(long from) {
		this.from = from;
	}

	/**
	 * Sets the to.
	 *
	 * @param to
	 *            the new to
	 */
	public void setTo(long to) {
		this.to = to;
	}

	/**
	 * Instantiates a new sherpa schedule base.
	 */
	public SherpaScheduleBase() {

	}

	/**
	 * Instantiates a new sherpa schedule base.
	 *
	 * @param from
	 *            the from
	 * @param to
	 *            the to
	 * @param episode
	 *            the episode
	 */
	public SherpaScheduleBase(long from, long to, String episode) {
		// Nothing checks that from is not after to; the values are stored unchanged.
		this.from = from;
		this.to = to;
		this.episode = episode;
	}

}
