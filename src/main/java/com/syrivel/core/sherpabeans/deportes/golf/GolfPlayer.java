package com.syrivel.core.sherpabeans.deportes.golf;

import com.fasterxml.jackson.annotation.JsonIgnore;

import text.util.NumberParser;

/**
 * Player or pair bean. A pair keeps both names in name, separated by "/". The colour and text
 * getters derive display values from the scores.
 */
public class GolfPlayer {
	
	private String countryCode;
	private String countryCode2;
	private String coupleNationality;
	private String holeCourseType;
	private int holeNum;
	private int holePar;
	private int holeScore;
	private int holeStrokes;
	private int id;
	private int idCouple;
	private String name;
	private String nationality;
	private String parColorCode;
	private String parScore;
	private String position;
	/**
	 * Int scores default to 0, which the display getters render as par.
	 */
	private int roundScore;
	private String score;
	private String statusRound1;
	private String statusRound2;
	private String statusRound3;
	private String statusRound4;
	private String strokesRound1;
	private String strokesRound2;
	private String strokesRound3;
	private String strokesRound4;
	private int strokesTotal;
	/**
	 * The constructor sets this to true, so a player counts as a person unless setPerson(false) is
	 * called.
	 */
	private boolean person;

	/**
	 * Mètode que crea una nova instància del bean
	 */
	public GolfPlayer() {
		this.person = true;
	}

	/**
	 * Mètode que retorna el codi de país del jugador
	 *
	 * @return Codi de país del jugador
	 */
	public String getCountryCode() {
		return this.countryCode;
	}

	/**
	 * Mètode que retorna el segon codi de país del jugador
	 *
	 * @return Segon codi de país del jugador
	 */
	public String getCountryCode2() {
		return this.countryCode2;
	}

	/**
	 * Mètode que retorna la nacionalitat del couple
	 *
	 * @return Nacionalitat del couple
	 */
	public String getCoupleNationality() {
		return this.coupleNationality;
	}

	/**
	 * Mètode que retorna el tipus de curs del forat
	 *
	 * @return Tipus de curs del forat
	 */
	public String getHoleCourseType() {
		return this.holeCourseType;
	}

	/**
	 * Mètode que retorna el número del forat
	 *
	 * @return Número del forat
	 */
	public int getHoleNum() {
		return this.holeNum;
	}

	/**
	 * Mètode que retorna el parr del forat
	 *
	 * @return Par del forat
	 */
	public int getHolePar() {
		return this.holePar;
	}

	/**
	 * Mètode que retorna el score del forat
	 *
	 * @return Score del forat
	 */
	public int getHoleScore() {
		return this.holeScore;
	}

	/**
	 * Mètode que retorna el color del marcador del forat
	 *
	 * @return Color del marcador del forat
	 */
	@JsonIgnore
	public String getHoleScoreColor() {
		// holeScore is an int, so an unset hole score is 0 and gets the zero colour.
		return this.getScoreColor(this.holeScore);
	}

	/**
	 * Mètode que retorna el text del marcador del forat
	 *
	 * @return Text del marcador del forat
	 */
	@JsonIgnore
	public String getHoleScoreText() {
		// Example: holeScore 0 gives "Par", 2 gives "2" and -1 gives "-1".
		return this.getScoreText(String.valueOf(this.holeScore));
	}

	/**
	 * Mètode que retorna els strokes del forat
	 *
	 * @return Strokes del forat
	 */
	public int getHoleStrokes() {
		return this.holeStrokes;
	}

	/**
	 * Mètode que retorna l'identificador del jugador
	 *
	 * @return Identificador del jugador
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * Mètode que retorna l'identificador del couple
	 *
	 * @return Identificador del couple
	 */
	public int getIdCouple() {
		return this.idCouple;
	}

	/**
	 * Mètode que retorna el nom del jugador
	 *
	 * @return Nom del jugador
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Mètode que retorna la nacionalitat del jugador
	 *
	 * @return Nacionalitat del jugador
	 */
	public String getNationality() {
		return this.nationality;
	}

	/**
	 * Mètode que retorna el color del par del jugador
	 *
	 * @return Color del par del jugador
	 */
	public String getParColorCode() {
		return this.parColorCode;
	}

	/**
	 * Mètode que retorna el Par Score del jugador
	 *
	 * @return Par Score del jugador
	 */
	public String getParScore() {
		return this.parScore;
	}

	/**
	 * Mètode que retorna el nom del jugador 1 del couple
	 *
	 * @return Nom del jugador 1 del couple
	 */
	@JsonIgnore
	public String getPlayer1Name() {
		// Returns the text before the first "/", so "A/B" gives "A". Name must contain a "/":
		// without one, indexOf returns -1 and substring throws. Check isDouble first.
		return this.name.substring(0, this.name.indexOf("/"));
	}

	/**
	 * Mètode que retorna el nom del jugador 2 del couple
	 *
	 * @return Nom del jugador 2 del couple
	 */
	@JsonIgnore
	public String getPlayer2Name() {
		// Returns the text after the first "/": "A/B" gives "B" and "A/B/C" gives "B/C". With no
		// "/", indexOf is -1 and the whole name comes back.
		return this.name.substring(this.name.indexOf("/") + 1);
	}

	/**
	 * Mètode que retorna la posició del jugador
	 *
	 * @return Posició del jugador
	 */
	public String getPosition() {
		return this.position;
	}

	/**
	 * Mètode que retorna el score de la ronda
	 *
	 * @return Score de la ronda
	 */
	public int getRoundScore() {
		return this.roundScore;
	}

	/**
	 * Mètode que retorna el color del marcador de la ronda
	 *
	 * @return Color del marcador de la ronda
	 */
	@JsonIgnore
	public String getRoundScoreColor() {
		// Applies the same sign rule as the hole colour to the round score.
		return this.getScoreColor(this.roundScore);
	}

	/**
	 * Mètode que retorna el text del marcador de la ronda
	 *
	 * @return Text del marcador de la ronda
	 */
	@JsonIgnore
	public String getRoundScoreText() {
		// A round score of 0 shows as "Par".
		return this.getScoreText(String.valueOf(this.roundScore));
	}

	/**
	 * Mètode que retorna el score del jugador
	 *
	 * @return Score del jugador
	 */
	public String getScore() {
		return this.score;
	}

	/**
	 * Mètode que retorna el color del score del jugador
	 *
	 * @return Color del score del jugador
	 */
	@JsonIgnore
	public String getScoreColor() {
		// Null when NumberParser does not accept score as an integer, so callers must handle a
		// missing colour. Otherwise the sign of the parsed value picks the colour.
		String result = null;
		if (NumberParser.isInteger(this.score)) {
			result = this.getScoreColor(Integer.parseInt(this.score));
		}
		return result;
	}

	/**
	 * Mètode que retorna el text del marcador del jugador
	 *
	 * @return Text del marcador del jugador
	 */
	@JsonIgnore
	public String getScoreText() {
		// Only the exact string "0" becomes "Par"; "+0" or "00" pass through unchanged.
		return this.getScoreText(this.score);
	}

	/**
	 * Mètode que retorna l'estat de la ronda 1
	 *
	 * @return Estat de la ronda 1
	 */
	public String getStatusRound1() {
		return this.statusRound1;
	}

	/**
	 * Mètode que retorna l'estat de la ronda 2
	 *
	 * @return Estat de la ronda 2
	 */
	public String getStatusRound2() {
		return this.statusRound2;
	}

	/**
	 * Mètode que retorna l'estat de la ronda 3
	 *
	 * @return Estat de la ronda 3
	 */
	public String getStatusRound3() {
		return this.statusRound3;
	}

	/**
	 * Mètode que retorna l'estat de la ronda 4
	 *
	 * @return Estat de la ronda 4
	 */
	public String getStatusRound4() {
		return this.statusRound4;
	}

	/**
	 * Mètode que retorna els strokes de la primera ronda
	 *
	 * @return Strokes de la primera ronda
	 */
	public String getStrokesRound1() {
		return this.strokesRound1;
	}

	/**
	 * Mètode que retorna els strokes de la segona ronda
	 *
	 * @return Strokes de la segona ronda
	 */
	public String getStrokesRound2() {
		return this.strokesRound2;
	}

	/**
	 * Mètode que retorna els strokes de la tercera ronda
	 *
	 * @return Strokes de la tercera ronda
	 */
	public String getStrokesRound3() {
		return this.strokesRound3;
	}

	/**
	 * Mètode que retorna els strokes de la quarta ronda
	 *
	 * @return Strokes de la quarta ronda
	 */
	public String getStrokesRound4() {
		return this.strokesRound4;
	}

	/**
	 * Mètode que retorna el total de strokes
	 *
	 * @return Total de strokes
	 */
	public int getStrokesTotal() {
		return this.strokesTotal;
	}

	/**
	 * Mètode que retorna si el jugador és un couple o no
	 *
	 * @return Indicació de si és un couple o no
	 */
	@JsonIgnore
	public boolean isDouble() {
		// Both conditions must hold: a positive idCouple and a "/" in name. When idCouple is 0 or
		// less, && stops before reading name, so a null name only throws when idCouple is
		// positive.
		return this.idCouple > 0 && this.name.contains("/");
	}

	/**
	 * Mètode que retorna si el jugador és una persona o no
	 *
	 * @return Indicació de si és una persona o no
	 */
	public boolean isPerson() {
		return this.person;
	}

	/**
	 * Mètode que estableix el codi de país del jugador
	 *
	 * @param countryCode Codi de país del jugador
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Mètode que estableix el segon codi de país del jugador
	 *
	 * @param countryCode2 Segon codi de país del jugador
	 */
	public void setCountryCode2(String countryCode2) {
		this.countryCode2 = countryCode2;
	}

	/**
	 * Mètode que estableix la nacionalitat del couple
	 *
	 * @param coupleNationality Nacionalitat del couple
	 */
	public void setCoupleNationality(String coupleNationality) {
		this.coupleNationality = coupleNationality;
	}

	/**
	 * Mètode que estableix el tipus de curs del forat
	 *
	 * @param holeCourseType Tipus de curs del forat
	 */
	public void setHoleCourseType(String holeCourseType) {
		this.holeCourseType = holeCourseType;
	}

	/**
	 * Mètode que estableix el número del forat
	 *
	 * @param holeNum Número del forat
	 */
	public void setHoleNum(int holeNum) {
		this.holeNum = holeNum;
	}

	/**
	 * Mètode que estableix el parr del forat
	 *
	 * @param holePar Par del forat
	 */
	public void setHolePar(int holePar) {
		this.holePar = holePar;
	}

	/**
	 * Mètode que estableix el score del forat
	 *
	 * @param holeScore Score del forat
	 */
	public void setHoleScore(int holeScore) {
		this.holeScore = holeScore;
	}

	/**
	 * Mètode que estableix els strokes del forat
	 *
	 * @param holeStrokes Strokes del forat
	 */
	public void setHoleStrokes(int holeStrokes) {
		this.holeStrokes = holeStrokes;
	}

	/**
	 * Mètode que estableix l'identificador del jugador
	 *
	 * @param id Identificador del jugador
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Mètode que estableix l'identificador del couple
	 *
	 * @param idCouple Identificador del couple
	 */
	public void setIdCouple(int idCouple) {
		this.idCouple = idCouple;
	}

	/**
	 * Mètode que estableix el nom del jugador
	 *
	 * @param name Nom del jugador
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Mètode que estableix la nacionalitat del jugador
	 *
	 * @param nationality Nacionalitat del jugador
	 */
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	/**
	 * Mètode que estableix el color del par del jugador
	 *
	 * @param parColorCode Color del par del jugador
	 */
	public void setParColorCode(String parColorCode) {
		this.parColorCode = parColorCode;
	}

	/**
	 * Mètode que estableix el Par Score del jugador
	 *
	 * @param parScore Par Score del jugador
	 */
	public void setParScore(String parScore) {
		this.parScore = parScore;
	}

	/**
	 * Mètode que estableix si el jugador és una persona o no
	 *
	 * @param person Indicació de si és un persona o no
	 */
	public void setPerson(boolean person) {
		this.person = person;
	}

	/**
	 * Mètode que estableix la posició del jugador
	 *
	 * @param position Posició del jugador
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Mètode que estableix el score de la ronda
	 *
	 * @param roundScore Score de la ronda
	 */
	public void setRoundScore(int roundScore) {
		this.roundScore = roundScore;
	}

	/**
	 * Mètode que estableix el score del jugador
	 *
	 * @param score Score del jugador
	 */
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Mètode que estableix l'estat de la ronda 1
	 *
	 * @param statusRound1 Estat de la ronda 1
	 */
	public void setStatusRound1(String statusRound1) {
		this.statusRound1 = statusRound1;
	}

	/**
	 * Mètode que estableix l'estat de la ronda 2
	 *
	 * @param statusRound2 Estat de la ronda 2
	 */
	public void setStatusRound2(String statusRound2) {
		this.statusRound2 = statusRound2;
	}

	/**
	 * Mètode que estableix l'estat de la ronda 3
	 *
	 * @param statusRound3 Estat de la ronda 3
	 */
	public void setStatusRound3(String statusRound3) {
		this.statusRound3 = statusRound3;
	}

	/**
	 * Mètode que estableix l'estat de la ronda 4
	 *
	 * @param statusRound4 Estat de la ronda 4
	 */
	public void setStatusRound4(String statusRound4) {
		this.statusRound4 = statusRound4;
	}

	/**
	 * Mètode que estableix els strokes de la primera ronda
	 *
	 * @param strokesRound1 Strokes de la primera ronda
	 */
	public void setStrokesRound1(String strokesRound1) {
		this.strokesRound1 = strokesRound1;
	}

	/**
	 * Mètode que estableix els strokes de la segona ronda
	 *
	 * @param strokesRound2 Strokes de la segona ronda
	 */
	public void setStrokesRound2(String strokesRound2) {
		this.strokesRound2 = strokesRound2;
	}

	/**
	 * Mètode que estableix els strokes de la tercera ronda
	 *
	 * @param strokesRound3 Strokes de la tercera ronda
	 */
	public void setStrokesRound3(String strokesRound3) {
		this.strokesRound3 = strokesRound3;
	}

	/**
	 * Mètode que estableix els strokes de la quarta ronda
	 *
	 * @param strokesRound4 Strokes de la quarta ronda
	 */
	public void setStrokesRound4(String strokesRound4) {
		this.strokesRound4 = strokesRound4;
	}

	/**
	 * Mètode que estableix el total de strokes del jugador
	 *
	 * @param strokesTotal Total de strokes del jugador
	 */
	public void setStrokesTotal(int strokesTotal) {
		this.strokesTotal = strokesTotal;
	}

	// PRIVATE
	/**
	 * Mètode que permet recuperar el color del score
	 *
	 * @param score Score
	 *
	 * @return Color del score
	 */
	private String getScoreColor(int score) {
		// The sign decides the colour: above 0, below 0 and exactly 0 each map to one fixed code.
		// Example: 3 and 1 share a code, -2 gets another and 0 the third.
		String result;
		if (score > 0) {
			result = "#2064ad";
		} else if (score < 0) {
			result = "#ee2d2f";
		} else {
			result = "#3c3d3e";
		}
		return result;
	}

	/**
	 * Mètode que permet recuperar el text del score
	 *
	 * @param score Score
	 *
	 * @return Text del score
	 */
	private String getScoreText(String score) {
		String result;
		// Compares text, so it matches only "0" exactly. A null score compares false and is
		// returned unchanged.
		if ("0".equals(score)) {
			result = "Par";
		} else {
			result = score;
		}
		return result;
	}
	
}
