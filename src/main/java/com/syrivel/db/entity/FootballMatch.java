/*
 * Builds a football match event from a notification's key-value data and derives the identifiers
 * used to show it. setNotificationData lets ItemWithCount read its part, then fills teams, scores,
 * penalties, scorer, images and category from named keys. The match id drives both getCount and
 * getNotificationFlowId. getNotificationUniqueId hashes the match id and event id, plus either the
 * scores or the penalties depending on the event id. fixShareTemplate renames placeholders in a
 * share template to a second set of names.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.syrivel.db.base.ItemWithCount;

import java.util.Arrays;
import java.util.HashSet;

import pa.sher.common.util.KeyValueStore;

public class FootballMatch extends ItemWithCount {

	private int categoryId;
	private int eventId;
	private int matchId;
	private String round;
	private String championshipName;
	private String scoreA;
	private String scoreB;
	private String teamA;
	private String teamB;
	private String aliasA;
	private String aliasB;
	private String penaltyA;
	private String penaltyB;
	private String goalScorer;
	private String scoringTeam;
	private String minute;
	private String imageA;
	private String imageB;
	private String personImage;

	/**
	 * Storage row id, hidden from JSON and exposed through getId and setId.
	 */
	@JsonIgnore
	private long recordId;
	private String categoria;

	static {
		new HashSet<>(Arrays.asList(3, 4, 35, 36, 37, 5, 34, 86));
	}

	public int getEventId() {
		return eventId;
	}
	public String getAliasA() {
		return aliasA;
	}
	public String getImageA() {
		return imageA;
	}
	public String getPenaltyA() {
		return penaltyA;
	}
	public String getScoreA() {
		return scoreA;
	}
	public String getTeamA() {
		return teamA;
	}
	public String getMinute() {
		return minute;
	}
	public String getPersonImage() {
		return personImage;
	}
	public String getGoalScorer() {
		return goalScorer;
	}
	public String getScoringTeam() {
		return scoringTeam;
	}
	public String getAliasB() {
		return aliasB;
	}
	public String getImageB() {
		return imageB;
	}
	public String getPenaltyB() {
		return penaltyB;
	}
	public String getScoreB() {
		return scoreB;
	}
	public String getTeamB() {
		return teamB;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public void setChampionshipName(String championshipName) {
		this.championshipName = championshipName;
	}
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}
	public void setAliasA(String aliasA) {
		this.aliasA = aliasA;
	}
	public void setImageA(String imageA) {
		this.imageA = imageA;
	}
	public void setPenaltyA(String penaltyA) {
		this.penaltyA = penaltyA;
	}
	public void setScoreA(String scoreA) {
		this.scoreA = scoreA;
	}
	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}
	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}
	public void setMinute(String minute) {
		this.minute = minute;
	}
	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}
	public void setGoalScorer(String goalScorer) {
		this.goalScorer = goalScorer;
	}
	public void setScoringTeam(String scoringTeam) {
		this.scoringTeam = scoringTeam;
	}
	public void setAliasB(String aliasB) {
		this.aliasB = aliasB;
	}
	public void setImageB(String imageB) {
		this.imageB = imageB;
	}
	public void setPenaltyB(String penaltyB) {
		this.penaltyB = penaltyB;
	}
	public void setScoreB(String scoreB) {
		this.scoreB = scoreB;
	}

	@Override
	public String fixShareTemplate(String input) {
		return input.replace("{{nombreEquipoLocal}}", "{{localTeam}}")
				.replace("{{resultadoLocal}}", "{{localScore}}")
				.replace("{{nombreEquipoVisitante}}", "{{visitorTeam}}")
				.replace("{{resultadoVisitante}}", "{{visitorScore}}")
				.replace("{{competicion}}", "{{championshipName}}")
				.replace("{{jornada}}", "{{round}}");
	}

	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}
	public String getCategoria() {
		return categoria;
	}
	public long getId() {
		return recordId;
	}

	@Override
	public int getNotificationFlowId() {
		return getCount();
	}

	@Override
	public int getNotificationUniqueId() {
		// Keys the notification by hashing a concatenated string. Event ids 3, 5 and 6 use only
		// the match id and event id. Ids 36 and 37 append penaltyA and penaltyB. Any other event
		// appends scoreA and scoreB, so a score change yields a new key. For example, matchId 7,
		// eventId 4 and scores "2" and "1" hash the string "7421".
		int uniqueId;
		if (3 == getEventId() ||  5 == getEventId() ||  6 == getEventId()) {
			uniqueId = Integer.toString(matchId).concat(Integer.toString(eventId)).hashCode();
		} else if (36 == getEventId() || 37 == getEventId()) {
			uniqueId = Integer.toString(matchId).concat(Integer.toString(eventId)).concat(com.syrivel.core.util.TextUtils2.nullToEmpty(penaltyA)).concat(com.syrivel.core.util.TextUtils2.nullToEmpty(penaltyB)).hashCode();
		} else {
			uniqueId = Integer.toString(matchId).concat(Integer.toString(eventId)).concat(com.syrivel.core.util.TextUtils2.nullToEmpty(scoreA)).concat(com.syrivel.core.util.TextUtils2.nullToEmpty(scoreB)).hashCode();
		}
		return uniqueId;
	}

	public String getRound() {
		return round;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public void setId(long recordId) {
		this.recordId = recordId;
	}

	public void setRound(String round) {
		this.round = round;
	}

	@Override
	public void setNotificationData(KeyValueStore data) {
		// ItemWithCount reads its own keys before the match-specific ones below.
		super.setNotificationData(data);

		setCategoryId(data.getInt("idCategoria"));

		setMatchId(data.getInt("idPartido"));
		setEventId(data.getInt("idEvento"));

		setChampionshipName(data.getFirstString("nombreCampeonato"));
		// When the first championship key yields an empty or null name, a second key is tried; if
		// that also gives nothing, its result is kept as is.
		if (TextUtils.isEmpty(championshipName)) {
			setChampionshipName(data.getFirstString("competicion"));
		}
		// round only changes when its key is present, so a missing key keeps any earlier value
		// instead of clearing it.
		if (data.has("jornadaEsp")) {
			setRound(data.getFirstString("jornadaEsp"));
		}

		setTeamA(data.getFirstString("nombreA"));
		setScoreA(data.getFirstString("resultadoA"));

		setTeamB(data.getFirstString("nombreB"));
		setScoreB(data.getFirstString("resultadoB"));

		setMinute(data.getFirstString("minuto"));
		setGoalScorer(data.getFirstString("goleador"));

		setPenaltyA(data.getFirstString("penaltyA"));
		setPenaltyB(data.getFirstString("penaltyB"));

		setAliasA(data.getFirstString("aliasA"));
		setAliasB(data.getFirstString("aliasB"));
		setScoringTeam(data.getFirstString("equipoGoleador"));

		setImageA(data.getFirstString("imagenA"));
		setImageB(data.getFirstString("imagenB"));

		setPersonImage(data.getFirstString("imagenPersona"));

		// Passes "3" as the fallback value for categoria.
		setCategoria(data.getFirstString("categoria", "3"));
	}

	@Override
	public int getCount() {
		return matchId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getChampionshipName() {
		return championshipName;
	}

}
