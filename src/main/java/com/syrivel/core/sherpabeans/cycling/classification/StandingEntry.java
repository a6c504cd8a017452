package com.syrivel.core.sherpabeans.cycling.classification;

/**
 * 
 * @file StandingEntry.java
 *
 * Race standing.
 */
public class StandingEntry {

	/**
	 * Gets the position.
	 *
	 * @fn getPosition()
	 * 
	 * @return the position
	 */
	public int getPosition() {
		throw null;
	}
	
	/**
	 * Gets the rider's status.
	 *
	 * @fn getStatus()
	 * 
	 * @return the status
	 */
	public RiderStatus getStatus(){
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
	 * Gets the team.
	 * 
	 * @fn getTeam()
	 * @return the team
	 */
	public String getTeam() {
		throw null;
	}

}
