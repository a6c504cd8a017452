/*
 * One row of championship results: team names, shield references, a winner code and a list of
 * partial scores, persisted with a cascading foreign key to its SportChampionshipResults owner.
 * findByParent loads every row of an owner. The getS accessors turn the first two partial scores
 * into strings for display.
 */
package com.syrivel.asistentesherpa.db.item;

import com.syrivel.db.entity.PartialScore;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Table(name = "SportChampionshipResult")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipResult extends Model {

	/**
	 * Values compared against winner, which is read from the JSON key "hl".
	 */
	public static final int WINNER_LOCAL = 1;
	public static final int WINNER_VISITOR = 2;
	/**
	 * Cascade delete and update follow the owner row. The field is excluded from JSON, so parsed
	 * rows get their owner only through setParent.
	 */
	@Column(name = "parent", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	@JsonIgnore
	private SportChampionshipResults parent;
	@Column(name = "position")
	@JsonProperty("position")
	private int position;
	@Column(name = "team1")
	@JsonProperty("name1")
	private String team1;
	@Column(name = "team2")
	@JsonProperty("name2")
	private String team2;
	/**
	 * This is not a column, so it is filled only from JSON. After a database load it stays null,
	 * and the getS methods then return null.
	 */
	@JsonProperty("scores")
	private List<PartialScore> scores;
	@Column(name = "shield1")
	@JsonProperty("shield1")
	private String shield1;
	@Column(name = "shield2")
	@JsonProperty("shield2")
	private String shield2;
	@Column(name = "winner")
	@JsonProperty("hl")
	private int winner;

	public static List<SportChampionshipResult> findByParent(
			SportChampionshipResults parent) {
		// Matches rows only once the owner has a saved id; no ordering is applied, and position is
		// stored for that.
		return new Select().from(SportChampionshipResult.class)
				.where("parent=?", parent.getId()).execute();
	}

	public SportChampionshipResults getParent() {
		return parent;
	}

	public void setParent(SportChampionshipResults parent) {
		this.parent = parent;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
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

	public List<PartialScore> getScores() {
		return scores;
	}

	public void setScores(List<PartialScore> scores) {
		this.scores = scores;
	}

	public int getWinner() {
		return winner;
	}

	public void setWinner(int winner) {
		this.winner = winner;
	}

	/**
	 * S11 is the first score of the first partial and S21 is its second score; S12 and S22 read
	 * the second partial. With scores [(3,1),(2,2)], S11 is "3", S21 is "1", S12 is "2" and S22 is
	 * "2".
	 */
	public String getS11() {
		return scores != null && scores.size() > 0 ? Integer.toString(scores.get(0).getFirstScore()) : null;
	}

	public String getS21() {
		return scores != null && scores.size() > 0 ? Integer.toString(scores.get(0).getSecondScore()) : null;
	}

	/**
	 * Needs at least two partials: with only one, S12 and S22 return null while S11 and S21 still
	 * return values.
	 */
	public String getS12() {
		return scores != null && scores.size() > 1 ? Integer.toString(scores.get(1).getFirstScore()) : null;
	}

	public String getS22() {
		return scores != null && scores.size() > 1 ? Integer.toString(scores.get(1).getSecondScore()) : null;
	}
}
