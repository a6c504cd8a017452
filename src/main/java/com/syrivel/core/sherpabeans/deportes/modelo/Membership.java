package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

/**
 * statistics stays null until set, unlike the list in Medallero. teamId defaults to 0 and active
 * to false.
 */
public class Membership {

	private String clubName;
	private boolean active;
	private int teamId;
	private List<MembershipStatistics> statistics;

	/**
	 * @return the clubName
	 */
	public String getClubName() {
		return clubName;
	}

	/**
	 * @return the statistics
	 */
	public List<MembershipStatistics> getStatistics() {
		return statistics;
	}

	/**
	 * @return the teamId
	 */
	public int getTeamId() {
		return teamId;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @param clubName the clubName to set
	 */
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	/**
	 * @param statistics the statistics to set
	 */
	public void setStatistics(List<MembershipStatistics> statistics) {
		this.statistics = statistics;
	}

	/**
	 * @param teamId the teamId to set
	 */
	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	
	

}
