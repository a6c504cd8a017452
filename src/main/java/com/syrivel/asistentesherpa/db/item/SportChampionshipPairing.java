/*
 * One pairing row of a championship schedule, persisted in its own table: two teams, their shield
 * image references, first and second dates, and a position. The JSON keys teamA/teamB and
 * shieldA/shieldB map onto the numbered fields. Each row points to its SportChampionshipPairings
 * owner through the pairings column, and findByParent loads every row of one owner.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Table(name = "SportChampionshipPairing")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipPairing extends Model {

	/**
	 * Foreign key to the owner: with cascade, deleting or re-keying the owner row deletes or
	 * updates its pairings. It is ignored in JSON, so rows parsed from JSON have no owner until
	 * setPairings is called.
	 */
	@Column(name = "pairings", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	@JsonIgnore
	private SportChampionshipPairings pairings;
	@Column(name = "position")
	@JsonProperty("position")
	private int position;
	@Column(name = "team1")
	@JsonProperty("teamA")
	private String team1;
	@Column(name = "team2")
	@JsonProperty("teamB")
	private String team2;

	@Column(name = "shield1")
	@JsonProperty("shieldA")
	private String shield1;
	@Column(name = "shield2")
	@JsonProperty("shieldB")
	private String shield2;
	@Column(name = "firstDate")
	@JsonProperty("firstDate")
	private String firstDate;
	@Column(name = "secondDate")
	@JsonProperty("secondDate")
	private String secondDate;

	public SportChampionshipPairings getPairings() {
		return pairings;
	}

	public void setPairings(SportChampionshipPairings parent) {
		this.pairings = parent;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTeam1() {
		return team1;
	}

	public void setTeam1(String team1) {
		this.team1 = team1;
	}

	public String getTeam2() {
		return team2;
	}

	public void setTeam2(String team2) {
		this.team2 = team2;
	}

	public String getFirstDate() {
		return firstDate;
	}

	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}

	public String getSecondDate() {
		return secondDate;
	}

	public void setSecondDate(String secondDate) {
		this.secondDate = secondDate;
	}

	public String getShield1() {
		return shield1;
	}

	public void setShield1(String shield1) {
		this.shield1 = shield1;
	}

	public String getShield2() {
		return shield2;
	}

	public void setShield2(String shield2) {
		this.shield2 = shield2;
	}

	public static List<SportChampionshipPairing> findByParent(
			SportChampionshipPairings parent) {
		// Matches on the owner's database id, so no rows are found until the owner has been saved.
		// No ordering is applied; position is available for sorting.
		return new Select().from(SportChampionshipPairing.class)
				.where("pairings=?", parent.getId()).execute();
	}

}
