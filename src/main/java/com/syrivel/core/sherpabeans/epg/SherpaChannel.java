package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The Class SherpaChannel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaChannel extends SherpaChannelBase implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -183778595731324783L;
	
	/** The image url. */
	private String imageUrl;
	
	/** The geoname state id. */
	private List<Integer> geonameStateId;
	
	/** The geoname country id. */
	private Integer geonameCountryId;

	/**
	 * Gets the image url.
	 *
	 * @return the image url
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Gets the geoname state id.
	 *
	 * @return the geoname state id
	 */
	public List<Integer> getGeonameStateId() {
		// This returns the stored list itself. It is null until set, and changes made by the
		// caller show here.
		return geonameStateId;
	}

	/**
	 * Gets the geoname country id.
	 *
	 * @return the geoname country id
	 */
	public Integer getGeonameCountryId() {
		// This is a boxed Integer, so an absent country id stays null rather than 0. Unboxing a
		// null throws.
		return geonameCountryId;
	}

	/**
	 * Sets the image url.
	 *
	 * @param imageUrl
	 *            the new image url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Sets the geoname state id.
	 *
	 * @param geonameStateId
	 *            the new geoname state id
	 */
	public void setGeonameStateId(List<Integer> geonameStateId) {
		// The list is kept by reference. Serializing this bean requires the supplied List
		// implementation to be Serializable.
		this.geonameStateId = geonameStateId;
	}

	/**
	 * Sets the geoname country id.
	 *
	 * @param geonameCountryId
	 *            the new geoname country id
	 */
	public void setGeonameCountryId(Integer geonameCountryId) {
		this.geonameCountryId = geonameCountryId;
	}

}
