package com.syrivel.core.sherpabeans.deportes.golf;

/**
 * Per-player hole state for live data. A team entry can carry a second player through player2Id,
 * which reads 0 when unset.
 */
public class GolfPlayerHolesLive {

	private String holeCourseType;
	private int holePar;
	private int holeScore;
	private int holeStrokes;
	private int lastHoleNum;
	private int player2Id;
	private int playerId;
	private String playerName;
	/**
	 * Built up through increaseScoreTotal, so its value is the sum of all increments applied since
	 * the last setScoreTotal.
	 */
	private int scoreTotal;
	private int teamId;

	/**
	 * Mètode que retorna el Type del HoleCourse
	 *
	 * @return Type del HoleCourse
	 */
	public String getHoleCourseType() {
		return this.holeCourseType;
	}

	/**
	 * Mètode que retorna el Par del HoleCourse
	 *
	 * @return Par del HoleCourse
	 */
	public int getHolePar() {
		return this.holePar;
	}

	/**
	 * Mètode que retorna el Score del HoleCourse
	 *
	 * @return Score del HoleCourse
	 */
	public int getHoleScore() {
		return this.holeScore;
	}

	/**
	 * Mètode que retorna el Strokes del HoleCourse
	 *
	 * @return Strokes del HoleCourse
	 */
	public int getHoleStrokes() {
		return this.holeStrokes;
	}

	/**
	 * Mètode que retorna el número del darrer forat
	 *
	 * @return Número del darrer forat
	 */
	public int getLastHoleNum() {
		return this.lastHoleNum;
	}

	/**
	 * Mètode que retorna el segon identificador del jugador en cas de parella
	 *
	 * @return Segon identificador del jugador en cas de parella
	 */
	public int getPlayer2Id() {
		return this.player2Id;
	}

	/**
	 * Mètode que retorna l'identificador del jugador
	 *
	 * @return Identificador del jugador
	 */
	public int getPlayerId() {
		return this.playerId;
	}

	/**
	 * Mètode que retorna el nom del jugador
	 *
	 * @return Nom del jugador
	 */
	public String getPlayerName() {
		return this.playerName;
	}

	/**
	 * Mètode que retorna el Total Score
	 *
	 * @return Total Score
	 */
	public int getScoreTotal() {
		return this.scoreTotal;
	}

	/**
	 * Mètode que retorna l'identificador del team
	 *
	 * @return Identificador del team
	 */
	public int getTeamId() {
		return this.teamId;
	}

	/**
	 * Mètode que incrementa el Total Score
	 *
	 * @param scoreTotal Increment del Total Score
	 */
	public void increaseScoreTotal(int scoreTotal) {
		// Adds to the running total instead of replacing it. From 0, increaseScoreTotal(3) then
		// increaseScoreTotal(-1) leaves 2. Int arithmetic wraps on overflow.
		this.scoreTotal += scoreTotal;
	}

	/**
	 * Mètode que estableix el Type del HoleCourse
	 *
	 * @param holeCourseType Type del HoleCourse
	 */
	public void setHoleCourseType(String holeCourseType) {
		this.holeCourseType = holeCourseType;
	}

	/**
	 * Mètode que estableix el Par del HoleCourse
	 *
	 * @param holePar Par del HoleCourse
	 */
	public void setHolePar(int holePar) {
		this.holePar = holePar;
	}

	/**
	 * estableix el Score del HoleCourse
	 *
	 * @param holeScore Score del HoleCourse
	 */
	public void setHoleScore(int holeScore) {
		this.holeScore = holeScore;
	}

	/**
	 * Mètode que estableix el Strokes del HoleCourse
	 *
	 * @param holeStrokes Strokes del HoleCourse
	 */
	public void setHoleStrokes(int holeStrokes) {
		this.holeStrokes = holeStrokes;
	}

	/**
	 * Mètode que estableix el número del darrer forat
	 *
	 * @param lastHoleNum Número del darrer forat
	 */
	public void setLastHoleNum(int lastHoleNum) {
		this.lastHoleNum = lastHoleNum;
	}

	/**
	 * Mètode que estableix el segon identificador del jugador en cas de parella
	 *
	 * @param player2Id Segon identificador del jugador en cas de parella
	 */
	public void setPlayer2Id(int player2Id) {
		this.player2Id = player2Id;
	}

	/**
	 * Mètode que estableix l'identificador del jugador
	 *
	 * @param playerId Identificador del jugador
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * Mètode que estableix el nom del jugador
	 *
	 * @param playerName Nom del jugador
	 */
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * Mètode que estableix el Total Score
	 *
	 * @param scoreTotal Total Score
	 */
	public void setScoreTotal(int scoreTotal) {
		// Replaces the total; use it to reset before accumulating with increaseScoreTotal.
		this.scoreTotal = scoreTotal;
	}

	/**
	 * Mètode que estableix l'identificador del team
	 *
	 * @param teamId Identificador del team
	 */
	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

}
