package com.syrivel.core.sherpabeans.cycling.rider;

/**
 * The Class RiderProfile.
 * 
 * @file RiderProfile.java
 *
 * Rider's bean.
 */
public class RiderProfile {

	/**
	 * Gets the team name.
	 * 
	 * @fn getTeamName()
	 * @return the team name
	 */
	public String getTeamName() {
		throw null;
	}

	/**
	 * Gets the rank.
	 * 
	 * @fn getRank()
	 * @return the rank
	 */
	public int getRank() {
		throw null;
	}

	/**
	 * Gets the nationality.
	 * 
	 * @fn getNationality()
	 * @return the nationality
	 */
	public String getNationality() {
		throw null;
	}

	/**
	 * Gets the photo url.
	 * 
	 * @fn getPhotoUrl()
	 * @return the photo url
	 */
	public String getPhotoUrl() {
		throw null;
	}
}
