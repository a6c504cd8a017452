package com.syrivel.core.sherpabeans.deportes.golf;

import java.util.ArrayList;
import java.util.List;

/**
 * Match bean holding four sides, ca1, ca2, cb1 and cb2. Each side has up to two players plus a
 * score and strokes, all stored as received with no checks between them.
 */
public class GolfMatch {

	/**
	 * Names are plain strings and may be null when a player is not supplied.
	 */
	private String ca1P1Firstname;
	private String ca1P1Lastname;
	/**
	 * People ids are primitive ints, so an id that was never set reads as 0 rather than null.
	 */
	private int ca1P1PeopleId;
	private String ca1P2Firstname;
	private String ca1P2Lastname;
	private int ca1P2PeopleId;
	/**
	 * Score and strokes are strings, not numbers, so any text passes through untouched. Parse them
	 * before comparing or adding.
	 */
	private String ca1Score;
	private String ca1Strokes;
	private String ca2P1Firstname;
	private String ca2P1Lastname;
	private int ca2P1PeopleId;
	private String ca2P2Firstname;
	private String ca2P2Lastname;
	private int ca2P2PeopleId;
	private String ca2Score;
	private String ca2Strokes;
	private String cb1P1Firstname;
	private String cb1P1Lastname;
	private int cb1P1PeopleId;
	private String cb1P2Firstname;
	private String cb1P2Lastname;
	private int cb1P2PeopleId;
	private String cb1Score;
	private String cb1Strokes;
	private String cb2P1Firstname;
	private String cb2P1Lastname;
	private int cb2P1PeopleId;
	private String cb2P2Firstname;
	private String cb2P2Lastname;
	private int cb2P2PeopleId;
	private String cb2Score;
	private String cb2Strokes;
	/**
	 * Kept as text; the field itself implies no ordering.
	 */
	private String drawposition;
	/**
	 * Reads 0 until setId is called.
	 */
	private int id;
	/**
	 * Progress for A and B is stored separately and is not derived from any per-side score.
	 */
	private String matchProgressA;
	private String matchProgressB;
	/**
	 * Kept as a string with no parsing, so its format is whatever the setter receives.
	 */
	private String officialStartDate;
	/**
	 * Played holes are text; any arithmetic needs parsing first.
	 */
	private String playedHoles;
	private String result;
	/**
	 * scoreA and scoreB are independent of the per-side scores; nothing in this class keeps them
	 * consistent.
	 */
	private String scoreA;
	private String scoreB;
	private String status;
	private String winner;
	/**
	 * Both lists start empty in the constructor, so their getters return a list, not null, unless
	 * a setter passes null.
	 */
	private List<GolfPlayerHolesLive> liveData;
	private List<GolfPlayerHolesLive> holeGoodScores;

	/**
	 * Mètode que crea una nova instància del bean
	 */
	public GolfMatch() {
		// Created here so callers can add entries to the getter's result straight away.
		this.liveData = new ArrayList<GolfPlayerHolesLive>();
		this.holeGoodScores = new ArrayList<GolfPlayerHolesLive>();
	}

	/**
	 * Mètode que retorna el nom del jugador 1 del competidor 1
	 *
	 * @return Nom del jugador 1 del competidor 1
	 */
	public String getCa1P1Firstname() {
		return this.ca1P1Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 1 del competidor 1
	 *
	 * @return Cognom del jugador 1 del competidor 1
	 */
	public String getCa1P1Lastname() {
		return this.ca1P1Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 1 del competidor 1
	 *
	 * @return Identificador de la persona 1 del competidor 1
	 */
	public int getCa1P1PeopleId() {
		return this.ca1P1PeopleId;
	}

	/**
	 * Mètode que retorna el nom del jugador 2 del competidor 1
	 *
	 * @return Nom del jugador 2 del competidor 1
	 */
	public String getCa1P2Firstname() {
		return this.ca1P2Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 2 del competidor 1
	 *
	 * @return Cognom del jugador 2 del competidor 1
	 */
	public String getCa1P2Lastname() {
		return this.ca1P2Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 2 del competidor 1
	 *
	 * @return Identificador de la persona 2 del competidor 1
	 */
	public int getCa1P2PeopleId() {
		return this.ca1P2PeopleId;
	}

	/**
	 * Mètode que retorna el marcador del competidor 1
	 *
	 * @return Marcador del competidor 1
	 */
	public String getCa1Score() {
		return this.ca1Score;
	}

	/**
	 * Mètode que retorna els strokes del competidor 1
	 *
	 * @return Strokes del competidor 1
	 */
	public String getCa1Strokes() {
		return this.ca1Strokes;
	}

	/**
	 * Mètode que retorna el nom del jugador 1 del competidor 2
	 *
	 * @return Nom del jugador 1 del competidor 2
	 */
	public String getCa2P1Firstname() {
		return this.ca2P1Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 1 del competidor 2
	 *
	 * @return Cognom del jugador 1 del competidor 2
	 */
	public String getCa2P1Lastname() {
		return this.ca2P1Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 1 del competidor 2
	 *
	 * @return Identificador de la persona 1 del competidor 2
	 */
	public int getCa2P1PeopleId() {
		return this.ca2P1PeopleId;
	}

	/**
	 * Mètode que retorna el nom del jugador 2 del competidor 2
	 *
	 * @return Nom del jugador 2 del competidor 2
	 */
	public String getCa2P2Firstname() {
		return this.ca2P2Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 2 del competidor 2
	 *
	 * @return Cognom del jugador 2 del competidor 2
	 */
	public String getCa2P2Lastname() {
		return this.ca2P2Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 2 del competidor 2
	 *
	 * @return Identificador de la persona 2 del competidor 2
	 */
	public int getCa2P2PeopleId() {
		return this.ca2P2PeopleId;
	}

	/**
	 * Mètode que retorna el marcador del competidor 2
	 *
	 * @return Marcador del competidor 2
	 */
	public String getCa2Score() {
		return this.ca2Score;
	}

	/**
	 * Mètode que retorna els strokes del competidor 2
	 *
	 * @return Strokes del competidor 2
	 */
	public String getCa2Strokes() {
		return this.ca2Strokes;
	}

	/**
	 * Mètode que retorna el nom del jugador 1 del competidor B1
	 *
	 * @return Nom del jugador 1 del competidor B1
	 */
	public String getCb1P1Firstname() {
		return this.cb1P1Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 1 del competidor B1
	 *
	 * @return Cognom del jugador 1 del competidor B1
	 */
	public String getCb1P1Lastname() {
		return this.cb1P1Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 1 del competidor B1
	 *
	 * @return Identificador de la persona 1 del competidor B1
	 */
	public int getCb1P1PeopleId() {
		return this.cb1P1PeopleId;
	}

	/**
	 * Mètode que retorna el nom del jugador 2 del competidor B1
	 *
	 * @return Nom del jugador 2 del competidor B1
	 */
	public String getCb1P2Firstname() {
		return this.cb1P2Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 2 del competidor B1
	 *
	 * @return Cognom del jugador 2 del competidor B1
	 */
	public String getCb1P2Lastname() {
		return this.cb1P2Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 2 del competidor B1
	 *
	 * @return Identificador de la persona 2 del competidor B1
	 */
	public int getCb1P2PeopleId() {
		return this.cb1P2PeopleId;
	}

	/**
	 * Mètode que retorna el marcador del competidor B1
	 *
	 * @return Marcador del competidor B1
	 */
	public String getCb1Score() {
		return this.cb1Score;
	}

	/**
	 * Mètode que retorna els strokes del competidor B1
	 *
	 * @return Strokes del competidor B1
	 */
	public String getCb1Strokes() {
		return this.cb1Strokes;
	}

	/**
	 * Mètode que retorna el nom del jugador 1 del competidor B2
	 *
	 * @return Nom del jugador 1 del competidor B2
	 */
	public String getCb2P1Firstname() {
		return this.cb2P1Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 1 del competidor B2
	 *
	 * @return Cognom del jugador 1 del competidor B2
	 */
	public String getCb2P1Lastname() {
		return this.cb2P1Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 1 del competidor B2
	 *
	 * @return Identificador de la persona 1 del competidor B2
	 */
	public int getCb2P1PeopleId() {
		return this.cb2P1PeopleId;
	}

	/**
	 * Mètode que retorna el nom del jugador 2 del competidor B2
	 *
	 * @return Nom del jugador 2 del competidor B2
	 */
	public String getCb2P2Firstname() {
		return this.cb2P2Firstname;
	}

	/**
	 * Mètode que retorna el cognom del jugador 2 del competidor B2
	 *
	 * @return Cognom del jugador 2 del competidor B2
	 */
	public String getCb2P2Lastname() {
		return this.cb2P2Lastname;
	}

	/**
	 * Mètode que retorna l'identificador dela persona 2 del competidor B2
	 *
	 * @return Identificador de la persona 2 del competidor B2
	 */
	public int getCb2P2PeopleId() {
		return this.cb2P2PeopleId;
	}

	/**
	 * Mètode que retorna el marcador del competidor B2
	 *
	 * @return Marcador del competidor B2
	 */
	public String getCb2Score() {
		return this.cb2Score;
	}

	/**
	 * Mètode que retorna els strokes del competidor B2
	 *
	 * @return Strokes del competidor B2
	 */
	public String getCb2Strokes() {
		return this.cb2Strokes;
	}

	/**
	 * Mètode que retorna la posició en el draw
	 *
	 * @return Posició en el draw
	 */
	public String getDrawposition() {
		return this.drawposition;
	}

	/**
	 * Mètode que retorna la informació dels millor score dels forats del partit
	 *
	 * @return Informació dels millor score dels forats del partit
	 */
	public List<GolfPlayerHolesLive> getHoleGoodScores() {
		// Returns the stored list itself, so changes made through it alter this match.
		return this.holeGoodScores;
	}

	/**
	 * Mètode que retorna l'identificador del partit
	 *
	 * @return Identificador del partit
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * Mètode que retorna la informació de la competició en directe
	 *
	 * @return Informació de la competició en directe
	 */
	public List<GolfPlayerHolesLive> getLiveData() {
		// Returns the stored list itself, so changes made through it alter this match.
		return this.liveData;
	}

	/**
	 * Mètode que retorna el progrés del matxing A
	 *
	 * @return Progrés del matxing A
	 */
	public String getMatchProgressA() {
		return this.matchProgressA;
	}

	/**
	 * Mètode que retorna el progrés del matxing B
	 *
	 * @return Progres del matxing B
	 */
	public String getMatchProgressB() {
		return this.matchProgressB;
	}

	/**
	 * Mètode que retorna la data d'inici oficial
	 *
	 * @return Data d'inici oficial
	 */
	public String getOfficialStartDate() {
		return this.officialStartDate;
	}

	/**
	 * Mètode que retorna els forats jugats
	 *
	 * @return Forats jugats
	 */
	public String getPlayedHoles() {
		return this.playedHoles;
	}

	/**
	 * Mètode que retorna el resultat del matxing
	 *
	 * @return Resultat del matxing
	 */
	public String getResult() {
		return this.result;
	}

	/**
	 * Mètode que retorna el marcdor A
	 *
	 * @return Marcador A
	 */
	public String getScoreA() {
		return this.scoreA;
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
	 * Mètode que retorna l'estat del partit
	 *
	 * @return Estat del partit
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * Mètode que retorna el guanyador del partit
	 *
	 * @return Guanyador del partit
	 */
	public String getWinner() {
		return this.winner;
	}

	/**
	 * Mètode que estableix el nom del jugador 1 del competidor 1
	 *
	 * @param ca1P1Firstname Nom del jugador 1 del competidor 1
	 */
	public void setCa1P1Firstname(String ca1P1Firstname) {
		this.ca1P1Firstname = ca1P1Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 1 del competidor 1
	 *
	 * @param ca1P1Lastname Cognom del jugador 1 del competidor 1
	 */
	public void setCa1P1Lastname(String ca1P1Lastname) {
		this.ca1P1Lastname = ca1P1Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 1 del competidor 1
	 *
	 * @param ca1P1PeopleId Identificador de la persona 1 del competidor 1
	 */
	public void setCa1P1PeopleId(int ca1P1PeopleId) {
		this.ca1P1PeopleId = ca1P1PeopleId;
	}

	/**
	 * Mètode que estableix el nom del jugador 2 del competidor 1
	 *
	 * @param ca1P2Firstname Nom del jugador 2 del competidor 1
	 */
	public void setCa1P2Firstname(String ca1P2Firstname) {
		this.ca1P2Firstname = ca1P2Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 2 del competidor 1
	 *
	 * @param ca1P2Lastname Cognom del jugador 2 del competidor 1
	 */
	public void setCa1P2Lastname(String ca1P2Lastname) {
		this.ca1P2Lastname = ca1P2Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 2 del competidor 1
	 *
	 * @param ca1P2PeopleId Identificador de la persona 2 del competidor 1
	 */
	public void setCa1P2PeopleId(int ca1P2PeopleId) {
		this.ca1P2PeopleId = ca1P2PeopleId;
	}

	/**
	 * Mètode que estableix el marcador del competidor 1
	 *
	 * @param ca1Score Marcador del competidor 1
	 */
	public void setCa1Score(String ca1Score) {
		this.ca1Score = ca1Score;
	}

	/**
	 * Mètode que estableix els strokes del competidor 1
	 *
	 * @param ca1Strokes Strokes del competidor 1
	 */
	public void setCa1Strokes(String ca1Strokes) {
		this.ca1Strokes = ca1Strokes;
	}

	/**
	 * Mètode que estableix el nom del jugador 1 del competidor 2
	 *
	 * @param ca2P1Firstname Nom del jugador 1 del competidor 2
	 */
	public void setCa2P1Firstname(String ca2P1Firstname) {
		this.ca2P1Firstname = ca2P1Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 1 del competidor 2
	 *
	 * @param ca2P1Lastname Cognom del jugador 1 del competidor 2
	 */
	public void setCa2P1Lastname(String ca2P1Lastname) {
		this.ca2P1Lastname = ca2P1Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 1 del competidor 2
	 *
	 * @param ca2P1PeopleId Identificador de la persona 1 del competidor 2
	 */
	public void setCa2P1PeopleId(int ca2P1PeopleId) {
		this.ca2P1PeopleId = ca2P1PeopleId;
	}

	/**
	 * Mètode que estableix el nom del jugador 2 del competidor 2
	 *
	 * @param ca2P2Firstname Nom del jugador 2 del competidor 2
	 */
	public void setCa2P2Firstname(String ca2P2Firstname) {
		this.ca2P2Firstname = ca2P2Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 2 del competidor 2
	 *
	 * @param ca2P2Lastname Cognom del jugador 2 del competidor 2
	 */
	public void setCa2P2Lastname(String ca2P2Lastname) {
		this.ca2P2Lastname = ca2P2Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 2 del competidor 2
	 *
	 * @param ca2P2PeopleId Identificador de la persona 2 del competidor 2
	 */
	public void setCa2P2PeopleId(int ca2P2PeopleId) {
		this.ca2P2PeopleId = ca2P2PeopleId;
	}

	/**
	 * Mètode que estableix el marcador del competidor 2
	 *
	 * @param ca2Score Marcador del competidor 2
	 */
	public void setCa2Score(String ca2Score) {
		this.ca2Score = ca2Score;
	}

	/**
	 * Mètode que estableix els strokes del competidor 2
	 *
	 * @param ca2Strokes Strokes del competidor 2
	 */
	public void setCa2Strokes(String ca2Strokes) {
		this.ca2Strokes = ca2Strokes;
	}

	/**
	 * Mètode que estableix el nom del jugador 1 del competidor B1
	 *
	 * @param cb1P1Firstname Nom del jugador 1 del competidor B1
	 */
	public void setCb1P1Firstname(String cb1P1Firstname) {
		this.cb1P1Firstname = cb1P1Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 1 del competidor B1
	 *
	 * @param cb1P1Lastname Cognom del jugador 1 del competidor B1
	 */
	public void setCb1P1Lastname(String cb1P1Lastname) {
		this.cb1P1Lastname = cb1P1Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 1 del competidor B1
	 *
	 * @param cb1P1PeopleId Identificador de la persona 1 del competidor B1
	 */
	public void setCb1P1PeopleId(int cb1P1PeopleId) {
		this.cb1P1PeopleId = cb1P1PeopleId;
	}

	/**
	 * Mètode que estableix el nom del jugador 2 del competidor B1
	 *
	 * @param cb1P2Firstname Nom del jugador 2 del competidor B1
	 */
	public void setCb1P2Firstname(String cb1P2Firstname) {
		this.cb1P2Firstname = cb1P2Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 2 del competidor B1
	 *
	 * @param cb1P2Lastname Cognom del jugador 2 del competidor B1
	 */
	public void setCb1P2Lastname(String cb1P2Lastname) {
		this.cb1P2Lastname = cb1P2Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 2 del competidor B1
	 *
	 * @param cb1P2PeopleId Identificador de la persona 2 del competidor B1
	 */
	public void setCb1P2PeopleId(int cb1P2PeopleId) {
		this.cb1P2PeopleId = cb1P2PeopleId;
	}

	/**
	 * Mètode que estableix el marcador del competidor B1
	 *
	 * @param cb1Score Marcador del competidor B1
	 */
	public void setCb1Score(String cb1Score) {
		this.cb1Score = cb1Score;
	}

	/**
	 * Mètode que estableix els strokes del competidor B1
	 *
	 * @param cb1Strokes Strokes del competidor B1
	 */
	public void setCb1Strokes(String cb1Strokes) {
		this.cb1Strokes = cb1Strokes;
	}

	/**
	 * Mètode que estableix el nom del jugador 1 del competidor B2
	 *
	 * @param cb2P1Firstname Nom del jugador 1 del competidor B2
	 */
	public void setCb2P1Firstname(String cb2P1Firstname) {
		this.cb2P1Firstname = cb2P1Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 1 del competidor B2
	 *
	 * @param cb2P1Lastname Cognom del jugador 1 del competidor B2
	 */
	public void setCb2P1Lastname(String cb2P1Lastname) {
		this.cb2P1Lastname = cb2P1Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 1 del competidor B2
	 *
	 * @param cb2P1PeopleId Identificador de la persona 1 del competidor B2
	 */
	public void setCb2P1PeopleId(int cb2P1PeopleId) {
		this.cb2P1PeopleId = cb2P1PeopleId;
	}

	/**
	 * Mètode que estableix el nom del jugador 2 del competidor B2
	 *
	 * @param cb2P2Firstname Nom del jugador 2 del competidor B2
	 */
	public void setCb2P2Firstname(String cb2P2Firstname) {
		this.cb2P2Firstname = cb2P2Firstname;
	}

	/**
	 * Mètode que estableix el cognom del jugador 2 del competidor B2
	 *
	 * @param cb2P2Lastname Cognom del jugador 2 del competidor B2
	 */
	public void setCb2P2Lastname(String cb2P2Lastname) {
		this.cb2P2Lastname = cb2P2Lastname;
	}

	/**
	 * Mètode que estableix l'identificador dela persona 2 del competidor B2
	 *
	 * @param cb2P2PeopleId Identificador de la persona 2 del competidor B2
	 */
	public void setCb2P2PeopleId(int cb2P2PeopleId) {
		this.cb2P2PeopleId = cb2P2PeopleId;
	}

	/**
	 * Mètode que estableix el marcador del competidor B2
	 *
	 * @param cb2Score Marcador del competidor B2
	 */
	public void setCb2Score(String cb2Score) {
		this.cb2Score = cb2Score;
	}

	/**
	 * Mètode que estableix els strokes del competidor B2
	 *
	 * @param cb2Strokes Strokes del competidor B2
	 */
	public void setCb2Strokes(String cb2Strokes) {
		this.cb2Strokes = cb2Strokes;
	}

	/**
	 * Mètode que estableix la posició en el draw
	 *
	 * @param drawposition Posició en el draw
	 */
	public void setDrawposition(String drawposition) {
		this.drawposition = drawposition;
	}

	/**
	 * Mètode que estableix la informació dels millor score dels forats del partit
	 *
	 * @param holeGoodScores Informació dels millor score dels forats del partit
	 */
	public void setHoleGoodScores(List<GolfPlayerHolesLive> holeGoodScores) {
		// Keeps the given reference without copying, so later changes by the caller show here.
		// Passing null makes getHoleGoodScores return null.
		this.holeGoodScores = holeGoodScores;
	}

	/**
	 * Mètode que estableix l'identificador del partit
	 *
	 * @param id Identificador del partit
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Mètode que estableix la informació de la competició en directe
	 *
	 * @param liveData Informació de la competició en directe
	 */
	public void setLiveData(List<GolfPlayerHolesLive> liveData) {
		// Keeps the given reference without copying, so later changes by the caller show here.
		// Passing null makes getLiveData return null.
		this.liveData = liveData;
	}

	/**
	 * Mètode que estableix el progrés del matxing A
	 *
	 * @param matchProgressA Progrés del matxing A
	 */
	public void setMatchProgressA(String matchProgressA) {
		this.matchProgressA = matchProgressA;
	}

	/**
	 * Mètode que estableix el progrés del matxing B
	 *
	 * @param matchProgressB Progres del matxing B
	 */
	public void setMatchProgressB(String matchProgressB) {
		this.matchProgressB = matchProgressB;
	}

	/**
	 * Mètode que estableix la data d'inici oficial
	 *
	 * @param officialStartDate Data d'inici oficial
	 */
	public void setOfficialStartDate(String officialStartDate) {
		this.officialStartDate = officialStartDate;
	}

	/**
	 * Mètode que estableix els forats jugats
	 *
	 * @param playedHoles Forats jugats
	 */
	public void setPlayedHoles(String playedHoles) {
		this.playedHoles = playedHoles;
	}

	/**
	 * Mètode que estableix el resultat del matxing
	 *
	 * @param result Resultat del matxing
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Mètode que estableix el marcdor A
	 *
	 * @param scoreA Marcador A
	 */
	public void setScoreA(String scoreA) {
		this.scoreA = scoreA;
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
	 * Mètode que estableix l'estat del partit
	 *
	 * @param status Estat del partit
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Mètode que estableix el guanyador del partit
	 *
	 * @param winner Guanyador del partit
	 */
	public void setWinner(String winner) {
		this.winner = winner;
	}

}
