package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The Class SherpaSchedule.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaSchedule extends SherpaScheduleBase {

	/** The from fmt. */
	@JsonProperty(value = "fromFmt")
	private String fromFmt;
	
	/** The to fmt. */
	@JsonProperty(value = "toFmt")
	private String toFmt;
	
	/** The description. */
	@JsonProperty(value = "description")
	private String description;

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the from fmt.
	 *
	 * @return the from fmt
	 */
	public String getFromFmt() {
		// @JsonProperty on the field pins the JSON key to fromFmt.
		return fromFmt;
	}

	/**
	 * Gets the to fmt.
	 *
	 * @return the to fmt
	 */
	public String getToFmt() {
		return toFmt;
	}

	/**
	 * Sets the description.
	 *
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the from fmt.
	 *
	 * @param fromFmt
	 *            the new from fmt
	 */
	public void setFromFmt(String fromFmt) {
		this.fromFmt = fromFmt;
	}

	/**
	 * Sets the to fmt.
	 *
	 * @param toFmt
	 *            the new to fmt
	 */
	public void setToFmt(String toFmt) {
		this.toFmt = toFmt;
	}

	/**
	 * Instantiates a new sherpa schedule.
	 */
	public SherpaSchedule() {
		// Every field keeps its default: 0 for from and to, null for the strings.
		super();
	}

	/**
	 * Instantiates a new sherpa schedule.
	 *
	 * @param from
	 *            the from
	 * @param to
	 *            the to
	 * @param fromFmt
	 *            the from fmt
	 * @param toFmt
	 *            the to fmt
	 * @param description
	 *            the description
	 * @param episode
	 *            the episode
	 */
	public SherpaSchedule(long from, long to, String fromFmt, String toFmt, String description, String episode) {
		// from, to and episode are held by the base class. fromFmt and toFmt are stored as given,
		// with no check that they match from and to.
		super(from, to, episode);
		this.fromFmt = fromFmt;
		this.toFmt = toFmt;
		this.description = description;
	}

}
