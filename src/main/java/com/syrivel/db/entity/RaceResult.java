/*
 * Abstract base for a race result notification. It keeps the race name, season, event and
 * category, plus the team, driver, time and stops for each of the top three positions.
 * setNotificationData fills all of them from KeyValueStore data after DatedItem reads its part,
 * and the getters and setters expose the fields. Times and stops stay as the strings received, so
 * nothing here parses or checks them.
 */
package com.syrivel.db.entity;

import com.syrivel.db.base.DatedItem;

import pa.sher.common.util.KeyValueStore;

public abstract class RaceResult extends DatedItem {
	private int seasonId;
	private int eventId;
	private String raceName;
	private String category;

	/**
	 * Each podium slot follows the same pattern: team, driver, time and number of stops, all kept
	 * as strings.
	 */
	private String pos1Team;
	private String pos1Driver;
	private String pos1Time;
	private String pos1Stops;

	private String pos2Team;
	private String pos2Driver;
	private String pos2Time;
	private String pos2Stops;

	private String pos3Team;
	private String pos3Driver;
	private String pos3Time;
	private String pos3Stops;


	public String getPos1Team() {
		return pos1Team;
	}
	public String getPos1Time() {
		return pos1Time;
	}
	public String getPos2Driver() {
		return pos2Driver;
	}
	public String getPos2Stops() {
		return pos2Stops;
	}
	public String getPos2Team() {
		return pos2Team;
	}
	public String getPos2Time() {
		return pos2Time;
	}
	public String getPos3Driver() {
		return pos3Driver;
	}
	public String getPos3Stops() {
		return pos3Stops;
	}
	public String getPos3Team() {
		return pos3Team;
	}
	public String getPos3Time() {
		return pos3Time;
	}
	public int getSeasonId() {
		return seasonId;
	}
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}
	public void setPos1Driver(String pos1Driver) {
		this.pos1Driver = pos1Driver;
	}
	public void setPos1Stops(String pos1Stops) {
		this.pos1Stops = pos1Stops;
	}
	public void setPos1Team(String pos1Team) {
		this.pos1Team = pos1Team;
	}
	public void setPos1Time(String pos1Time) {
		this.pos1Time = pos1Time;
	}
	public void setPos2Driver(String pos2Driver) {
		this.pos2Driver = pos2Driver;
	}
	public void setPos2Stops(String pos2Stops) {
		this.pos2Stops = pos2Stops;
	}
	public void setPos2Team(String pos2Team) {
		this.pos2Team = pos2Team;
	}
	public void setPos2Time(String pos2Time) {
		this.pos2Time = pos2Time;
	}
	public void setPos3Driver(String pos3Driver) {
		this.pos3Driver = pos3Driver;
	}
	public void setPos3Stops(String pos3Stops) {
		this.pos3Stops = pos3Stops;
	}
	public void setPos3Team(String pos3Team) {
		this.pos3Team = pos3Team;
	}
	public void setPos3Time(String pos3Time) {
		this.pos3Time = pos3Time;
	}
	public void setSeasonId(int seasonId) {
		this.seasonId = seasonId;
	}

	public String getCategory() {
		return category;
	}
	public String getRaceName() {
		return raceName;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setRaceName(String raceName) {
		this.raceName = raceName;
	}


	@Override
	public void setNotificationData(KeyValueStore data) {
		// DatedItem reads its own keys first. Every field below is then reassigned from its key on
		// each call, so values from an earlier notification are replaced.
		super.setNotificationData(data);

		setRaceName(data.getFirstString("nombrePrueba"));
		// Season and event ids are read as ints; everything else is read through getFirstString.
		setSeasonId(data.getInt("idSeason"));
		setEventId(data.getInt("idEvento"));
		setCategory(data.getFirstString("category"));

		// Each position reads four keys made of "pos", the position number and a suffix, e.g.
		// position 2 uses pos2Equipo, pos2Piloto, pos2Tiempo and pos2Paradas.
		setPos1Team(data.getFirstString("pos1Equipo"));
		setPos1Driver(data.getFirstString("pos1Piloto"));
		setPos1Time(data.getFirstString("pos1Tiempo"));
		setPos1Stops(data.getFirstString("pos1Paradas"));

		setPos2Team(data.getFirstString("pos2Equipo"));
		setPos2Driver(data.getFirstString("pos2Piloto"));
		setPos2Time(data.getFirstString("pos2Tiempo"));
		setPos2Stops(data.getFirstString("pos2Paradas"));

		setPos3Team(data.getFirstString("pos3Equipo"));
		setPos3Driver(data.getFirstString("pos3Piloto"));
		setPos3Time(data.getFirstString("pos3Tiempo"));
		setPos3Stops(data.getFirstString("pos3Paradas"));
	}


	public int getEventId() {
		return eventId;
	}
	public String getPos1Driver() {
		return pos1Driver;
	}
	public String getPos1Stops() {
		return pos1Stops;
	}

}
