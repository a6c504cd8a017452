/*
 * Carries one team's basketball box score on top of BoxScore: record and shooting figures as text,
 * assists, rebounds, four quarter scores, extra-time score, the player list and a
 * BasketMatchStatistics object. Text fields start as empty strings and the numeric ones at -1, so
 * a caller can tell an unset count from a real zero. Getters hand back the stored objects
 * themselves, so changes to the returned players list act on this box score.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BoxBasket extends BoxScore implements Serializable {

	/**
	 * serialVersionUID long
	 */
	private static final long serialVersionUID = -2322095136916713106L;

	/** RECORDS**/
	private String record = "";
	/**
	 * Shooting figures and their percentages are kept as text exactly as set, with no parsing or
	 * checks here.
	 */
	private String fieldGoals = "";
	private String fieldGoalsPct = "";
	private String freeGoals = "";
	private String freeGoalsPct = "";
	private String threePoints = "";
	private String threePointsPct = "";
	/**
	 * -1 marks a count that was never set; any value set replaces it.
	 */
	private int assistans = -1;
	private int rebounds = -1;
	
	/** PUNTUACIONES **/
	private int firstCuarterScore = -1;
	/**
	 * Each quarter score stays -1 until set, unlike the American football box score whose quarters
	 * default to 0.
	 */
	private int secondCuarterScore = -1;
	private int thirdCuarterScore = -1;
	private int fourthCuarterScore = -1;
	/**
	 * -1 here separates a game with no extra time recorded from an extra time scored at 0.
	 */
	private int extraTimeScore = -1;
	
	/**
	 * Starts as an empty list; setPlayers replaces the whole list and accepts null.
	 */
	private List<Person> players = new ArrayList<Person>();
	/**
	 * Null until setStatistics is called.
	 */
	private BasketMatchStatistics statistics;
	
	public BoxBasket() {
	}

	public int getAssistans() {
		return assistans;
	}

	public int getExtraTimeScore() {
		return extraTimeScore;
	}

	public String getFieldGoals() {
		return fieldGoals;
	}

	public String getFieldGoalsPct() {
		return fieldGoalsPct;
	}

	public int getFirstCuarterScore() {
		return firstCuarterScore;
	}

	public int getFourthCuarterScore() {
		return fourthCuarterScore;
	}

	public String getFreeGoals() {
		return freeGoals;
	}

	public String getFreeGoalsPct() {
		return freeGoalsPct;
	}

	public List<Person> getPlayers() {
		return players;
	}

	public int getRebounds() {
		return rebounds;
	}

	public String getRecord() {
		return record;
	}

	public int getSecondCuarterScore() {
		return secondCuarterScore;
	}

	public BasketMatchStatistics getStatistics() {
		return statistics;
	}

	public int getThirdCuarterScore() {
		return thirdCuarterScore;
	}

	public String getThreePoints() {
		return threePoints;
	}

	public String getThreePointsPct() {
		return threePointsPct;
	}

	public void setAssistans(int assistans) {
		this.assistans = assistans;
	}

	public void setExtraTimeScore(int extraTimeScore) {
		this.extraTimeScore = extraTimeScore;
	}

	public void setFieldGoals(String fieldGoals) {
		this.fieldGoals = fieldGoals;
	}
	
	public void setFieldGoalsPct(String fieldGoalsPct) {
		this.fieldGoalsPct = fieldGoalsPct;
	}
	public void setFirstCuarterScore(int firstCuarterScore) {
		this.firstCuarterScore = firstCuarterScore;
	}

	public void setFourthCuarterScore(int fourthCuarterScore) {
		this.fourthCuarterScore = fourthCuarterScore;
	}

	public void setFreeGoals(String freeGoals) {
		this.freeGoals = freeGoals;
	}
	
	public void setFreeGoalsPct(String freeGoalsPct) {
		this.freeGoalsPct = freeGoalsPct;
	}
	public void setPlayers(List<Person> players) {
		this.players = players;
	}
	public void setRebounds(int rebounds) {
		this.rebounds = rebounds;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public void setSecondCuarterScore(int secondCuarterScore) {
		this.secondCuarterScore = secondCuarterScore;
	}

	public void setStatistics(BasketMatchStatistics statistics) {
		this.statistics = statistics;
	}

	public void setThirdCuarterScore(int thirdCuarterScore) {
		this.thirdCuarterScore = thirdCuarterScore;
	}

	public void setThreePoints(String threePoints) {
		this.threePoints = threePoints;
	}
	public void setThreePointsPct(String threePointsPct) {
		this.threePointsPct = threePointsPct;
	}
}
