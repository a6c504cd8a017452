/*
 * Describes one match: when it is played and was last updated, where, in which competition, stage,
 * calendar and week, under what ruleset and between which contestants. The two Date fields are
 * parsed from and written as strings with fixed patterns through Jackson's JsonFormat, while id,
 * time and week stay raw strings. setContestant copies the incoming array; every other setter
 * keeps the given reference.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.Date;

public class MatchInfo extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private Ruleset ruleset;

	private Contestant[] contestant;

	/**
	 * Expects full date-time text ending in a literal Z; because 'Z' is quoted it is matched as a
	 * character, not read as a zone offset, so the zone applied comes from Jackson's configured
	 * default.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'")
	private Date lastUpdated;

	private Sport sport;

	private Venue venue;

	/**
	 * Date-only text followed by a literal Z; the parsed Date carries midnight as its time of day
	 * in the formatting zone.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'Z'")
	private Date date;

	private Stage stage;

	private String id;

	private String time;

	private String description;

	private TournamentCalendar tournamentCalendar;

	private Competition competition;

	private String week;

	public Ruleset getRuleset() {
		return ruleset;
	}

	public Contestant[] getContestant() {
		return contestant;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public Sport getSport() {
		return sport;
	}

	public Venue getVenue() {
		return venue;
	}

	public Date getDate() {
		return date;
	}

	public Stage getStage() {
		return stage;
	}

	public String getId() {
		return id;
	}

	public String getTime() {
		return time;
	}

	public String getDescription() {
		return description;
	}

	public TournamentCalendar getTournamentCalendar() {
		return tournamentCalendar;
	}

	public Competition getCompetition() {
		return competition;
	}

	public String getWeek() {
		return week;
	}

	public void setRuleset(Ruleset ruleset) {
		this.ruleset = ruleset;
	}

	/**
	 * Copies the array so the caller can't swap contestants afterwards; null clears the field.
	 */
	public void setContestant(Contestant[] contestant) {
		if (contestant != null) 
			this.contestant = Arrays.copyOf(contestant, contestant.length);
		else 
			this.contestant = null;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setSport(Sport sport) {
		this.sport = sport;
	}

	public void setVenue(Venue venue) {
		this.venue = venue;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTournamentCalendar(TournamentCalendar tournamentCalendar) {
		this.tournamentCalendar = tournamentCalendar;
	}

	public void setCompetition(Competition competition) {
		this.competition = competition;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	@Override
	public String toString() {
		return "MatchInfo [ruleset=" + ruleset + ", contestant=" + Arrays.toString(contestant) + ", lastUpdated="
				+ lastUpdated + ", sport=" + sport + ", venue=" + venue + ", date=" + date + ", stage=" + stage
				+ ", id=" + id + ", time=" + time + ", description=" + description + ", tournamentCalendar="
				+ tournamentCalendar + ", competition=" + competition + ", week=" + week + "]";
	}
}
