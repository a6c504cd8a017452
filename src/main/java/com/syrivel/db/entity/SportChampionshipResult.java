/*
 * Jackson bean for one paired match: two team names and shields, a winner flag and a display
 * position, plus a local id and the id of the owning SportChampionshipResults.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipResult {

	@JsonIgnore
	protected long id;

	/**
	 * Holds the owner's id rather than a reference; setParent writes it.
	 */
	@JsonIgnore
	private long parent;

	public static final int WINNER_LOCAL = 1;
	
	public static final int WINNER_VISITOR = 2;
	
	/**
	 * An int, so if "hl" is absent it stays 0, which matches neither WINNER_LOCAL nor
	 * WINNER_VISITOR.
	 */
	@JsonProperty("hl")
	private int winner;

	@JsonProperty("shield1")
	private String shield1;

	@JsonProperty("shield2")
	private String shield2;

	@JsonProperty("name1")
	private String team1;

	@JsonProperty("name2")
	private String team2;

	@JsonProperty("position")
	private int position;

	/**
	 * Autoboxes the primitive field, so it never returns null; with no parent set it reads 0.
	 */
	public Long getParentId() {
		return parent;
	}

	public int getPosition() {
		return position;
	}

	public String getShield1() {
		return shield1;
	}

	public String getShield2() {
		return shield2;
	}

	public String getTeam1() {
		return team1;
	}

	public String getTeam2() {
		return team2;
	}

	public int getWinner() {
		return winner;
	}

	public void setParent(SportChampionshipResults pParent) {
		// A null parent is stored as 0L instead of failing.
		this.parent = pParent != null ? pParent.getId() : 0L;
	}

	public void setPosition(int pPosition) {
		this.position = pPosition;
	}

	public void setShield1(String pSield1) {
		this.shield1 = pSield1;
	}

	public void setShield2(String pSield2) {
		this.shield2 = pSield2;
	}

	public void setTeam1(String pTeam1) {
		this.team1 = pTeam1;
	}

	public void setTeam2(String pTeam2) {
		this.team2 = pTeam2;
	}

	public void setWinner(int pWinner) {
		this.winner = pWinner;
	}
}
