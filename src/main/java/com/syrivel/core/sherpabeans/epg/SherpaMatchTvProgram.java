package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import java.io.Serializable;

/**
 * The Class SherpaMatchTvProgram.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaMatchTvProgram extends ContentItem implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -4013203056717209907L;

	/** The canal. */
	private String canal; 
	
	/** The imagen canal. */
	private String imagenCanal;
	
	/** The country code. */
	private String countryCode;
	
	/**
	 * Gets the canal.
	 *
	 * @return the canal
	 */
	public String getCanal() {
		return canal;
	}

	/**
	 * Gets the imagen canal.
	 *
	 * @return the imagen canal
	 */
	public String getImagenCanal() {
		return imagenCanal;
	}

	/**
	 * Sets the canal.
	 *
	 * @param canal
	 *            the new canal
	 */
	public void setCanal(String canal) {
		this.canal = canal;
	}

	/**
	 * Sets the imagen canal.
	 *
	 * @param imagenCanal
	 *            the new imagen canal
	 */
	public void setImagenCanal(String imagenCanal) {
		this.imagenCanal = imagenCanal;
	}

	/**
	 * Gets the country code.
	 *
	 * @return the country code
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Sets the country code.
	 *
	 * @param country
	 *            the new country code
	 */
	public void setCountryCode(String country) {
		// The code is stored exactly as given, unlike SherpaTvProgram.setCountryCode, which
		// upper-cases it.
		this.countryCode = country;
	}

	@Override
	public int hashCode() {
		// Only canal and imagenCanal are hashed, matching equals. For example, canal "A" with a
		// null imagenCanal gives 31 * (31 + 65) + 0 = 2976.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((canal == null) ? 0 : canal.hashCode());
		result = prime * result + ((imagenCanal == null) ? 0 : imagenCanal.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class match, so a subclass instance never equals a
		// SherpaMatchTvProgram.
		if (getClass() != obj.getClass())
			return false;
		// countryCode and the inherited ContentItem fields are not compared. Two programs that
		// differ only there are equal.
		SherpaMatchTvProgram other = (SherpaMatchTvProgram) obj;
		if (canal == null) {
			if (other.canal != null)
				return false;
		} else if (!canal.equals(other.canal))
			return false;
		if (imagenCanal == null) {
			if (other.imagenCanal != null)
				return false;
		} else if (!imagenCanal.equals(other.imagenCanal))
			return false;
		return true;
	}

}
