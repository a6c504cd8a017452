/*
 * Top-level container for a standings response: competition, season calendar, sport, rule set,
 * conference and division lists, per-team Ranking rows and a last-updated time. The three array
 * setters store a shallow copy of the caller's array and keep null as null. Replacing entries in
 * the original array afterward leaves this bean unchanged, but the element objects are shared. The
 * getters return the stored array.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.Date;

public class Standings extends NFLBaseBean {


	private static final long serialVersionUID = 1L;


	private Competition competition;
	private Conference[] conference;
	private Division[] division;
	/**
	 * Uses the same literal-'Z' string pattern as Score.lastUpdated.
	 */
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss'Z'")
	private Date lastUpdated;
	private Ranking[] ranking;
	private Ruleset ruleset;
	private Sport sport;
	private TournamentCalendar tournamentCalendar;
	public Competition getCompetition() {
		return competition;
	}
	public Conference[] getConference() {
		return conference;
	}
	public Division[] getDivision() {
		return division;
	}
	public Date getLastUpdated() {
		return lastUpdated;
	}
	public Ranking[] getRanking() {
		return ranking;
	}
	public Ruleset getRuleset() {
		return ruleset;
	}
	public Sport getSport() {
		return sport;
	}
	public TournamentCalendar getTournamentCalendar() {
		return tournamentCalendar;
	}
	public void setCompetition(Competition competition) {
		this.competition = competition;
	}
	/**
	 * Arrays.copyOf with the same length makes a new array holding the same objects; for example,
	 * three conferences become a new three-element array pointing at those three instances.
	 */
	public void setConference(Conference[] conferences) {
		
		// This check is needed because conferences.length would throw NullPointerException on a
		// null argument.
		if(conferences != null) {
			this.conference = Arrays.copyOf(conferences, conferences.length);
		}else {
			this.conference=null;
		}
	}
	public void setDivision(Division[] divisions) {
		if(divisions != null) {
			this.division = Arrays.copyOf(divisions, divisions.length);
		}else {
			this.division = null;
		}
	}
	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setRanking(Ranking[] rankings) {
		if(rankings != null) {
			this.ranking = Arrays.copyOf(rankings, rankings.length);
		}else {
			this.ranking=null;
		}
	}
	public void setRuleset(Ruleset ruleset) {
		this.ruleset = ruleset;
	}
	public void setSport(Sport sport) {
		this.sport = sport;
	}
	public void setTournamentCalendar(TournamentCalendar tournamentCalendar) {
		this.tournamentCalendar = tournamentCalendar;
	}
	/**
	 * Arrays.toString prints each element, and prints "null" for an array that is null.
	 */
	@Override
	public String toString() {
		return "Standings [division=" + Arrays.toString(division) + ", ruleset=" + ruleset
				+ ", tournamentCalendar=" + tournamentCalendar + ", sport=" + sport + ", lastUpdated=" + lastUpdated
				+ ", conference=" + Arrays.toString(conference) + ", ranking=" + Arrays.toString(ranking)
				+ ", competition=" + competition + "]";
	}
	
}
