/*
 * Top-level container for a squads response: competition, calendar, sport, rule set, last-updated
 * time and an array of Squad entries. setSquad keeps a shallow copy of the given array and leaves
 * null as null, while getSquad returns that stored copy. The other fields are plain references.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.Date;

public class TeamSquads extends NFLBaseBean{

	private static final long serialVersionUID = 1L;

	
	private Competition competition;
	/**
	 * Uses the same literal-'Z' pattern as Standings and Score, so the time zone comes from
	 * Jackson's settings.
	 */
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss'Z'")
	private Date lastUpdated;
	private Ruleset ruleset;
	private Sport sport;
	private Squad[] squad;
	private TournamentCalendar tournamentCalendar;
	public Competition getCompetition() {
		return competition;
	}
	public Date getLastUpdated() {
		return lastUpdated;
	}
	public Ruleset getRuleset() {
		return ruleset;
	}
	public Sport getSport() {
		return sport;
	}
	public Squad[] getSquad() {
		return squad;
	}
	public TournamentCalendar getTournamentCalendar() {
		return tournamentCalendar;
	}
	public void setCompetition(Competition competition) {
		this.competition = competition;
	}
	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setRuleset(Ruleset ruleset) {
		this.ruleset = ruleset;
	}
	public void setSport(Sport sport) {
		this.sport = sport;
	}
	/**
	 * Copying means a caller that later replaces entries in its own array does not change this
	 * list, although the Squad objects are still shared. Without the null check, squads.length
	 * would throw.
	 */
	public void setSquad(Squad[] squads) {
		if(squads != null) {
			this.squad = Arrays.copyOf(squads, squads.length);
		}else {
			this.squad= null;
		}
	}
	public void setTournamentCalendar(TournamentCalendar tournamentCalendar) {
		this.tournamentCalendar = tournamentCalendar;
	}
	/**
	 * The squad array prints element by element through Arrays.toString, and null fields appear as
	 * "null".
	 */
	@Override
	public String toString() {
		return "TeamSquads [ruleset=" + ruleset + ", squad=" + Arrays.toString(squad) + ", tournamentCalendar="
				+ tournamentCalendar + ", lastUpdated=" + lastUpdated + ", sport=" + sport + ", competition="
				+ competition + "]";
	}
	
	
	
	
}
