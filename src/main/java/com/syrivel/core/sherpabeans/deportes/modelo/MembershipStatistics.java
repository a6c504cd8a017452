package com.syrivel.core.sherpabeans.deportes.modelo;

/**
 * Counters for one competition and season, named by competitionId and seasonId. Every int defaults
 * to 0, so a value missing from the source reads as zero. No setter checks its argument, so
 * negative counts are stored as given.
 */
public class MembershipStatistics {
	
	private int appearances;
	private int assists;
	private int competitionId;
	private String competitionName;
	/**
	 * goals and penaltyGoals are stored separately. Nothing here derives one from the other or
	 * checks that penaltyGoals stays within goals.
	 */
	private int goals;
	private int minutesPlayed;
	private int penaltyGoals;
	private int redCards;
	private int seasonId;
	private String seasonName;
	/**
	 * secondYellowCards is kept apart from yellowCards and redCards, and none of the three is
	 * computed from the others.
	 */
	private int secondYellowCards;
	/**
	 * This is an int, while LineupPlayer keeps dorsal as a String, so convert one of them before
	 * comparing.
	 */
	private int shirtnumber;
	private int subsOnBench;
	private int substituteIn;
	private int substituteOut;
	private int yellowCards;
	/**
	 * @return the appearances
	 */
	public int getAppearances() {
		return appearances;
	}
	/**
	 * @return the assists
	 */
	public int getAssists() {
		return assists;
	}
	/**
	 * @return the competitionId
	 */
	public int getCompetitionId() {
		return competitionId;
	}
	/**
	 * @return the competitionName
	 */
	public String getCompetitionName() {
		return competitionName;
	}
	/**
	 * @return the goals
	 */
	public int getGoals() {
		return goals;
	}
	/**
	 * @return the minutesPlayed
	 */
	public int getMinutesPlayed() {
		return minutesPlayed;
	}
	/**
	 * @return the penaltyGoals
	 */
	public int getPenaltyGoals() {
		return penaltyGoals;
	}
	/**
	 * @return the redCards
	 */
	public int getRedCards() {
		return redCards;
	}
	/**
	 * @return the seasonId
	 */
	public int getSeasonId() {
		return seasonId;
	}
	/**
	 * @return the seasonName
	 */
	public String getSeasonName() {
		return seasonName;
	}
	/**
	 * @return the secondYellowCards
	 */
	public int getSecondYellowCards() {
		return secondYellowCards;
	}
	/**
	 * @return the shirtnumber
	 */
	public int getShirtnumber() {
		return shirtnumber;
	}
	/**
	 * @return the subsOnBench
	 */
	public int getSubsOnBench() {
		return subsOnBench;
	}
	/**
	 * @return the substituteIn
	 */
	public int getSubstituteIn() {
		return substituteIn;
	}
	/**
	 * @return the substituteOut
	 */
	public int getSubstituteOut() {
		return substituteOut;
	}
	/**
	 * @return the yellowCards
	 */
	public int getYellowCards() {
		return yellowCards;
	}
	/**
	 * @param appearances the appearances to set
	 */
	public void setAppearances(int appearances) {
		this.appearances = appearances;
	}
	/**
	 * @param assists the assists to set
	 */
	public void setAssists(int assists) {
		this.assists = assists;
	}
	/**
	 * @param competitionId the competitionId to set
	 */
	public void setCompetitionId(int competitionId) {
		this.competitionId = competitionId;
	}
	/**
	 * @param competitionName the competitionName to set
	 */
	public void setCompetitionName(String competitionName) {
		this.competitionName = competitionName;
	}
	/**
	 * @param goals the goals to set
	 */
	public void setGoals(int goals) {
		this.goals = goals;
	}
	/**
	 * @param minutesPlayed the minutesPlayed to set
	 */
	public void setMinutesPlayed(int minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}
	/**
	 * @param penaltyGoals the penaltyGoals to set
	 */
	public void setPenaltyGoals(int penaltyGoals) {
		this.penaltyGoals = penaltyGoals;
	}
	/**
	 * @param redCards the redCards to set
	 */
	public void setRedCards(int redCards) {
		this.redCards = redCards;
	}
	/**
	 * @param seasonId the seasonId to set
	 */
	public void setSeasonId(int seasonId) {
		this.seasonId = seasonId;
	}
	/**
	 * @param seasonName the seasonName to set
	 */
	public void setSeasonName(String seasonName) {
		this.seasonName = seasonName;
	}
	/**
	 * @param secondYellowCards the secondYellowCards to set
	 */
	public void setSecondYellowCards(int secondYellowCards) {
		this.secondYellowCards = secondYellowCards;
	}
	/**
	 * @param shirtnumber the shirtnumber to set
	 */
	public void setShirtnumber(int shirtnumber) {
		this.shirtnumber = shirtnumber;
	}
	/**
	 * @param subsOnBench the subsOnBench to set
	 */
	public void setSubsOnBench(int subsOnBench) {
		this.subsOnBench = subsOnBench;
	}
	/**
	 * @param substituteIn the substituteIn to set
	 */
	public void setSubstituteIn(int substituteIn) {
		this.substituteIn = substituteIn;
	}
	/**
	 * @param substituteOut the substituteOut to set
	 */
	public void setSubstituteOut(int substituteOut) {
		this.substituteOut = substituteOut;
	}
	/**
	 * @param yellowCards the yellowCards to set
	 */
	public void setYellowCards(int yellowCards) {
		this.yellowCards = yellowCards;
	}

	
}
