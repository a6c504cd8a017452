/*
 * Holds one named statistic compared between two teams, with an integer value for each side and a
 * text; Jackson skips unknown JSON properties when it reads this class.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Stadistic implements Serializable {

	private static final long serialVersionUID = 6021851009637402861L;

	private String type;

	private String text;

	private int teamA;
	
	private int teamB;

	public Stadistic() {
		super();
		type = "";
		text= "";
		teamA=0;
		teamB=0;
	}

	public int getTeamA() {
		return teamA;
	}
	
	public int getTeamB() {
		return teamB;
	}

	public String getText() {
		return this.text;
	}

	public String getType() {
		return this.type;
	}

	public void setTeamA(int teamA) {
		this.teamA = teamA;
	}

	public void setTeamB(int teamB) {
		this.teamB = teamB;
	}
	
	public void setText(final String text) {
		this.text = text;
	}

	public void setType(final String type) {
		this.type = type;
	}
	
	/**
	 * Sets the type and both team values but not the text, so text stays null here, unlike the
	 * no-argument constructor, which sets it to an empty string.
	 */
	public Stadistic(String t, int a, int b) {
		this.type = t;
		this.teamA = a;
		this.teamB =b;
	}
	
}
