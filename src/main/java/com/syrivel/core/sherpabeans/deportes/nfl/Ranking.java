/*
 * Holds one team's row in a league standings table: its identity and rank, its overall, home,
 * away, division and conference records, its win percentages, and its points and touchdowns. Every
 * value is stored as a String exactly as set, including the counts and percentages, so nothing
 * here parses, totals or cross-checks them. Values enter through the setters and leave through the
 * getters and toString, with no other shared state and no required order of calls.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class Ranking extends NFLBaseBean{
	
	/**
	 * Fixed serial version for Java serialization of this class; it is declared per class, so it
	 * has to appear here as well as anywhere else in the hierarchy.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The away record is split into won, tied and lost counts; nothing requires these three to add
	 * up to any stored total.
	 */
	private String awayLost;
	private String awayTied;
	private String awayWon;
	/**
	 * The conference percentage is kept as separate text and is never derived from conferenceWon
	 * and conferenceLost here.
	 */
	private String conferenceLost;
	private String conferenceWinPercentage;
	private String conferenceWon;
	/**
	 * Same field name as the contestantId in Score and Squad in this package.
	 */
	private String contestantId;
	private String contestantName;
	/**
	 * Division counts and their percentage are independent strings, like the conference group.
	 */
	private String divisionLost;
	private String divisionWinPercentage;
	private String divisionWon;
	/**
	 * The home record mirrors the away record, and neither one feeds the overall matches counts.
	 */
	private String homeLost;
	private String homeTied;
	private String homeWon;
	/**
	 * The overall counts are stored independently, so calling setMatchesWon does not update
	 * matchesPlayed or any other field.
	 */
	private String matchesLost;
	private String matchesPlayed;
	private String matchesTied;
	private String matchesWon;
	/**
	 * Stored as given, not computed: pointsScored "300" and pointsConceded "250" leave netPoints
	 * null unless a caller sets it to "50".
	 */
	private String netPoints;
	private String pointsConceded;
	private String pointsScored;
	/**
	 * Because rank is text, sorting by it as a String is lexical, so "10" comes before "2".
	 */
	private String rank;
	private String totalTouchdowns;
	private String winPercentage;
	/**
	 * Each getter returns the stored String, or null if its setter was never called.
	 */
	public String getAwayLost() {
		return awayLost;
	}
	public String getAwayTied() {
		return awayTied;
	}
	public String getAwayWon() {
		return awayWon;
	}
	public String getConferenceLost() {
		return conferenceLost;
	}
	public String getConferenceWinPercentage() {
		return conferenceWinPercentage;
	}
	public String getConferenceWon() {
		return conferenceWon;
	}
	public String getContestantId() {
		return contestantId;
	}
	public String getContestantName() {
		return contestantName;
	}
	public String getDivisionLost() {
		return divisionLost;
	}
	public String getDivisionWinPercentage() {
		return divisionWinPercentage;
	}
	public String getDivisionWon() {
		return divisionWon;
	}
	public String getHomeLost() {
		return homeLost;
	}
	public String getHomeTied() {
		return homeTied;
	}
	public String getHomeWon() {
		return homeWon;
	}
	public String getMatchesLost() {
		return matchesLost;
	}
	public String getMatchesPlayed() {
		return matchesPlayed;
	}
	public String getMatchesTied() {
		return matchesTied;
	}
	public String getMatchesWon() {
		return matchesWon;
	}
	public String getNetPoints() {
		return netPoints;
	}
	public String getPointsConceded() {
		return pointsConceded;
	}
	public String getPointsScored() {
		return pointsScored;
	}
	public String getRank() {
		return rank;
	}
	public String getTotalTouchdowns() {
		return totalTouchdowns;
	}
	public String getWinPercentage() {
		return winPercentage;
	}
	/**
	 * Setters assign without validation, so null, empty or non-numeric text is accepted as is.
	 */
	public void setAwayLost(String awayLost) {
		this.awayLost = awayLost;
	}
	public void setAwayTied(String awayTied) {
		this.awayTied = awayTied;
	}
	public void setAwayWon(String awayWon) {
		this.awayWon = awayWon;
	}
	public void setConferenceLost(String conferenceLost) {
		this.conferenceLost = conferenceLost;
	}
	public void setConferenceWinPercentage(String conferenceWinPercentage) {
		this.conferenceWinPercentage = conferenceWinPercentage;
	}
	public void setConferenceWon(String conferenceWon) {
		this.conferenceWon = conferenceWon;
	}
	public void setContestantId(String contestantId) {
		this.contestantId = contestantId;
	}
	public void setContestantName(String contestantName) {
		this.contestantName = contestantName;
	}
	public void setDivisionLost(String divisionLost) {
		this.divisionLost = divisionLost;
	}
	public void setDivisionWinPercentage(String divisionWinPercentage) {
		this.divisionWinPercentage = divisionWinPercentage;
	}
	public void setDivisionWon(String divisionWon) {
		this.divisionWon = divisionWon;
	}
	public void setHomeLost(String homeLost) {
		this.homeLost = homeLost;
	}
	public void setHomeTied(String homeTied) {
		this.homeTied = homeTied;
	}
	public void setHomeWon(String homeWon) {
		this.homeWon = homeWon;
	}
	public void setMatchesLost(String matchesLost) {
		this.matchesLost = matchesLost;
	}
	public void setMatchesPlayed(String matchesPlayed) {
		this.matchesPlayed = matchesPlayed;
	}
	public void setMatchesTied(String matchesTied) {
		this.matchesTied = matchesTied;
	}
	public void setMatchesWon(String matchesWon) {
		this.matchesWon = matchesWon;
	}
	public void setNetPoints(String netPoints) {
		this.netPoints = netPoints;
	}
	public void setPointsConceded(String pointsConceded) {
		this.pointsConceded = pointsConceded;
	}
	public void setPointsScored(String pointsScored) {
		this.pointsScored = pointsScored;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setTotalTouchdowns(String totalTouchdowns) {
		this.totalTouchdowns = totalTouchdowns;
	}
	public void setWinPercentage(String winPercentage) {
		this.winPercentage = winPercentage;
	}

	/**
	 * Prints all 24 fields in an order different from the declarations, with unset fields shown as
	 * "null". A new field has to be added here by hand.
	 */
	@Override
	public String toString() {
		return "Ranking [netPoints=" + netPoints + ", winPercentage=" + winPercentage + ", matchesTied=" + matchesTied
				+ ", totalTouchdowns=" + totalTouchdowns + ", conferenceWinPercentage=" + conferenceWinPercentage
				+ ", pointsScored=" + pointsScored + ", awayLost=" + awayLost + ", homeLost=" + homeLost
				+ ", divisionWinPercentage=" + divisionWinPercentage + ", conferenceLost=" + conferenceLost
				+ ", matchesWon=" + matchesWon + ", matchesPlayed=" + matchesPlayed + ", rank=" + rank
				+ ", divisionLost=" + divisionLost + ", divisionWon=" + divisionWon + ", conferenceWon=" + conferenceWon
				+ ", homeWon=" + homeWon + ", contestantName=" + contestantName + ", matchesLost=" + matchesLost
				+ ", homeTied=" + homeTied + ", pointsConceded=" + pointsConceded + ", awayTied=" + awayTied
				+ ", contestantId=" + contestantId + ", awayWon=" + awayWon + "]";
	}
	
	
		

}
