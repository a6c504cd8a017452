/*
 * Carries one team's baseball box score on top of the shared BoxScore fields: per-inning results,
 * batting and pitching order, hits, errors, runners-in-scoring-position attempts and completions,
 * team left-on-base and the player list. The numeric stats start at -1, which marks a value never
 * set, and hasBaseballHitsAndErrorsData reads that marker to tell whether hits and errors were
 * supplied.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BoxBaseball extends BoxScore implements Serializable {

	/**
	 * serialVersionUID long
	 */
	private static final long serialVersionUID = 6224260616870465513L;

	/**
	 * Final with no setter, so callers fill it through the list returned by the getter; 9 is only
	 * the initial capacity, the list starts empty.
	 */
	private final List<Integer> resultadosInnings = new ArrayList<Integer>(9);
	private List<Integer> battingOrder;
	private List<Integer> pitchingOrder;
	/**
	 * Each of these stats stays -1 until its setter is called.
	 */
	private double hits =-1;
	private double errors =-1;
	private double batRispAtt =-1;
	private double batRispComp =-1;
	private double batTeamLob =-1;
	
	private List<Person> players = new ArrayList<Person>();
	
	public BoxBaseball() {
	}

	public double getBatRispAtt() {
		return batRispAtt;
	}

	public double getBatRispComp() {
		return batRispComp;
	}

	public double getBatTeamLob() {
		return batTeamLob;
	}

	public List<Integer> getBattingOrder() {
		return battingOrder;
	}

	public double getErrors() {
		return errors;
	}

	public double getHits() {
		return hits;
	}

	public List<Integer> getPitchingOrder() {
		return pitchingOrder;
	}

	public List<Person> getPlayers() {
		return players;
	}

	public List<Integer> getResultadosInnings() {
		return resultadosInnings;
	}


	/**
	 * A value of 0 counts as present and only a negative one as absent; for example hits 5 with
	 * errors -1 gives false, hits 0 with errors 0 gives true.
	 */
	public boolean hasBaseballHitsAndErrorsData() {
		return this.hits>=0 && this.errors>=0;
	}


	public void setBatRispAtt(double batRispAtt) {
		this.batRispAtt = batRispAtt;
	}

	public void setBatRispComp(double batRispComp) {
		this.batRispComp = batRispComp;
	}

	public void setBatTeamLob(double batTeamLob) {
		this.batTeamLob = batTeamLob;
	}

	public void setBattingOrder(List<Integer> battingOrder) {
		this.battingOrder = battingOrder;
	}

	public void setErrors(double errors) {
		this.errors = errors;
	}

	public void setHits(double hits) {
		this.hits = hits;
	}

	public void setPitchingOrder(List<Integer> pitchingOrder) {
		this.pitchingOrder = pitchingOrder;
	}

	public void setPlayers(List<Person> players) {
		this.players = players;
	}

}
