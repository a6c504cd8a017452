package com.syrivel.core.sherpabeans.cycling.rider;

/**
 * 
 * @file RiderSummary
 * 
 */
public class RiderSummary extends RiderProfile {

	/**
	 * Gets the country code.
	 *
	 * @fn getCountryCode()
	 * @return the country code
	 */
	public String getCountryCode() {
		throw null;
	}

	/**
	 * Gets the name.
	 *
	 * @fn getName()
	 * @return the name
	 */
	public String getName() {
		throw null;
	}

	/**
	 * Gets the short name.
	 *
	 * @fn getShortName()
	 * @return the short name
	 */
	public String getShortName() {
		throw null;
	}

	/**
	 * Gets the id.
	 *
	 * @fn getId()
	 * @return the id
	 */
	public int getId() {
		throw null;
	}
}
