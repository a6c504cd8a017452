/*
 * Carries one team's American football box score on top of BoxScore: passing, rushing and
 * receiving figures as text, four quarter scores and a team id. Quarter scores default to 0, so an
 * unset quarter cannot be told apart from a scoreless one.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BoxFutbolAmericano extends BoxScore implements Serializable {

	/**
	 * serialVersionUID long
	 */
	private static final long serialVersionUID = -7898321367078914239L;
	
	/** RECORDS  **/
	private String estadisticaPase = "";
	/**
	 * These statistic texts start empty and are stored exactly as set.
	 */
	private String estadisticaCarrera = "";
	private String estadisticaRecepcion = "";

	/** PUNTUACIONES  **/
	private int firstCuarterScore = 0;
	private int secondCuarterScore = 0;
	private int thirdCuarterScore = 0;
	private int fourthCuarterScore = 0;
	
	/**
	 * Null until set, unlike the statistic texts, which start as empty strings.
	 */
	private String teamId;
	
	public BoxFutbolAmericano() {
	}

	public String getEstadisticaCarrera() {
		return estadisticaCarrera;
	}

	public String getEstadisticaPase() {
		return estadisticaPase;
	}

	public String getEstadisticaRecepcion() {
		return estadisticaRecepcion;
	}
	public int getFirstCuarterScore() {
		return firstCuarterScore;
	}
	public int getFourthCuarterScore() {
		return fourthCuarterScore;
	}
	public int getSecondCuarterScore() {
		return secondCuarterScore;
	}
	public String getTeamId() {
		return teamId;
	}
	public int getThirdCuarterScore() {
		return thirdCuarterScore;
	}
	
	public void setEstadisticaCarrera(String estadisticaCarrera) {
		this.estadisticaCarrera = estadisticaCarrera;
	}
	public void setEstadisticaPase(String estadisticaPase) {
		this.estadisticaPase = estadisticaPase;
	}
	
	public void setEstadisticaRecepcion(String estadisticaRecepcion) {
		this.estadisticaRecepcion = estadisticaRecepcion;
	}
	
	public void setFirstCuarterScore(int firstCuarterScore) {
		this.firstCuarterScore = firstCuarterScore;
	}

	public void setFourthCuarterScore(int fourthCuarterScore) {
		this.fourthCuarterScore = fourthCuarterScore;
	}
	
	public void setSecondCuarterScore(int secondCuarterScore) {
		this.secondCuarterScore = secondCuarterScore;
	}
	
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setThirdCuarterScore(int thirdCuarterScore) {
		this.thirdCuarterScore = thirdCuarterScore;
	}
}
