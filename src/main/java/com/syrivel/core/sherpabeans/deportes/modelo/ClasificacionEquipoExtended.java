package com.syrivel.core.sherpabeans.deportes.modelo;

public class ClasificacionEquipoExtended extends ClasificacionEquipo {

	private int awayLost, awayTied, awayWon;
	private int homeLost, homeTied, homeWon;

	/**
	 * @return the awayLost
	 */
	public int getAwayLost() {
		return this.awayLost;
	}

	/**
	 * @return the awayTied
	 */
	public int getAwayTied() {
		return this.awayTied;
	}

	/**
	 * @return the awayWon
	 */
	public int getAwayWon() {
		return this.awayWon;
	}

	/**
	 * @return the homeLost
	 */
	public int getHomeLost() {
		return this.homeLost;
	}

	/**
	 * @return the homeTied
	 */
	public int getHomeTied() {
		return this.homeTied;
	}

	/**
	 * @return the homeWon
	 */
	public int getHomeWon() {
		return this.homeWon;
	}

	/**
	 * @param awayLost
	 *            the awayLost to set
	 */
	public void setAwayLost(final int awayLost) {
		this.awayLost = awayLost;
	}

	/**
	 * @param awayTied
	 *            the awayTied to set
	 */
	public void setAwayTied(final int awayTied) {
		this.awayTied = awayTied;
	}

	/**
	 * @param awayWon
	 *            the awayWon to set
	 */
	public void setAwayWon(final int awayWon) {
		this.awayWon = awayWon;
	}

	/**
	 * @param homeLost
	 *            the homeLost to set
	 */
	public void setHomeLost(final int homeLost) {
		this.homeLost = homeLost;
	}

	/**
	 * @param homeTied
	 *            the homeTied to set
	 */
	public void setHomeTied(final int homeTied) {
		this.homeTied = homeTied;
	}

	/**
	 * @param homeWon
	 *            the homeWon to set
	 */
	public void setHomeWon(final int homeWon) {
		this.homeWon = homeWon;
	}
}
