package com.syrivel.core.sherpabeans.deportes.golf;

import java.util.ArrayList;
import java.util.List;

/**
 * Play-off bean for two teams, A and B, and the matches between them. Team ids read 0 until set.
 */
public class GolfPlayOff {
	
	/**
	 * Final with no setter: the list is created once and callers fill it through getMatches.
	 */
	private final List<GolfMatch> matches;
	
	/**
	 * The plain and Overall scores for each team are separate values; nothing here derives one
	 * from the other.
	 */
	private String scoreA;
	private String scoreAOverall;
	private String scoreB;
	private String scoreBOverall;
	private String teamA;
	private int teamAId;
	private String teamB;
	private int teamBId;

	/**
	 * Mètode que crea una nova instància del bean
	 */
	public GolfPlayOff() {
		this.matches = new ArrayList<GolfMatch>();
	}

	/**
	 * Mètode que retorna els partits
	 *
	 * @return Partits
	 */
	public List<GolfMatch> getMatches() {
		// Returns the live list, not a copy, so adding to it adds matches to this play-off.
		return this.matches;
	}

	/**
	 * Mètode que retorna el marcador A
	 *
	 * @return Marcador A
	 */
	public String getScoreA() {
		return this.scoreA;
	}

	/**
	 * Mètode que retorna el marcador A general
	 *
	 * @return Marcador A general
	 */
	public String getScoreAOverall() {
		return this.scoreAOverall;
	}

	/**
	 * Mètode que retorna el marcador B
	 *
	 * @return Marcador B
	 */
	public String getScoreB() {
		return this.scoreB;
	}

	/**
	 * Mètode que retorna el marcador B general
	 *
	 * @return Marcador B general
	 */
	public String getScoreBOverall() {
		return this.scoreBOverall;
	}

	/**
	 * Mètode que retorna el nom de l'equip A
	 *
	 * @return Nom de l'equip A
	 */
	public String getTeamA() {
		return this.teamA;
	}

	/**
	 * Mètode que retorna l'identificador de l'equip A
	 *
	 * @return Identificador de l'equip A
	 */
	public int getTeamAId() {
		return this.teamAId;
	}

	/**
	 * Mètode que retorna el nom de l'equip B
	 *
	 * @return Nom de l'equip B
	 */
	public String getTeamB() {
		return this.teamB;
	}

	/**
	 * Mètode que retorna l'identificador de l'equip B
	 *
	 * @return Identificador de l'equip B
	 */
	public int getTeamBId() {
		return this.teamBId;
	}

	/**
	 * Mètode que estableix el marcador A
	 *
	 * @param scoreA Marcador A
	 */
	public void setScoreA(String scoreA) {
		this.scoreA = scoreA;
	}

	/**
	 * Mètode que estableix el marcador A general
	 *
	 * @param scoreAOverall Marcador A general
	 */
	public void setScoreAOverall(String scoreAOverall) {
		this.scoreAOverall = scoreAOverall;
	}

	/**
	 * Mètode que estableix el marcador B
	 *
	 * @param scoreB Marcador B
	 */
	public void setScoreB(String scoreB) {
		this.scoreB = scoreB;
	}

	/**
	 * Mètode que estableix el marcador B general
	 *
	 * @param scoreBOverall Marcador B general
	 */
	public void setScoreBOverall(String scoreBOverall) {
		this.scoreBOverall = scoreBOverall;
	}

	/**
	 * Mètode que estableix el nom de l'equip A
	 *
	 * @param teamA Nom de l'equip A
	 */
	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}

	/**
	 * Mètode que estableix l'identificador de l'equip A
	 *
	 * @param teamAId Identificador de l'equip A
	 */
	public void setTeamAId(int teamAId) {
		this.teamAId = teamAId;
	}

	/**
	 * Mètode que estableix el nom de l'equip B
	 *
	 * @param teamB Nom de l'equip B
	 */
	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}

	/**
	 * Mètode que estableix l'identificador de l'equip B
	 *
	 * @param teamBId Identificador de l'equip B
	 */
	public void setTeamBId(int teamBId) {
		this.teamBId = teamBId;
	}

}
