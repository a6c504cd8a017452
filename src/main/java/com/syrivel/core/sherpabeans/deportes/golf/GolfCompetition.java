package com.syrivel.core.sherpabeans.deportes.golf;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchEvent;
import com.syrivel.core.sherpabeans.deportes.modelo.SportType;
import com.syrivel.core.sherpabeans.deportes.sherpapediacompetition.SherpapediaCompetitionData;

import text.util.CollectionUtils;
import com.syrivel.core.util.language.Language;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GolfCompetition extends SherpapediaCompetitionData implements HighlightSearchEvent<Integer> {

	private String championshipArea;
	private int tourId;
	private String tourName;
	private List<GolfSeason> seasons;

	/**
	 * Mètode que crea una nova instància del bean
	 */
	public GolfCompetition() {
		// Starts with an empty list, so getLastSeason on a fresh bean returns null instead of
		// failing.
		this.seasons = new ArrayList<GolfSeason>();
	}

	/**
	 * Mètode que retorna la ubicació del campionat
	 *
	 * @return Ubicació del campionat
	 */
	public String getChampionshipArea() {
		return this.championshipArea;
	}

	/**
	 * Mètode que retorna la data de la competició en UTC
	 *
	 * @return Data de la competició en UTC
	 */
	@Override
	@JsonIgnore
	public Date getDateUTC() {
		// Uses the current round's start first. With no current round it falls back to the season
		// start, and with no season it gives null.
		GolfSeason season = this.getLastSeason();
		GolfRound round;
		Date result = null;

		if (season != null) {
			round = season.getCurrentRound();
			if (round != null) {
				result = round.getStart();
			} else {
				result = season.getStartDate();
			}
		}

		return result;
	}

	/**
	 * Mètode que retorna el deporte
	 *
	 * @return Deporte
	 */
	@Override
	@JsonIgnore
	public SportType getDeporte() {
		return SportType.GOLF;
	}

	/**
	 * Mètode que retorna l'estat de la competició
	 *
	 * @return Estat de la competició
	 */
	@Override
	@JsonIgnore
	public String getEstadoPartido() {
		// Null when there is no season or no current round. Unlike getDateUTC, there is no
		// fallback to season data.
		GolfSeason season = this.getLastSeason();
		GolfRound round;
		String result = null;

		if (season != null) {
			round = season.getCurrentRound();
			if (round != null) {
				result = round.getStatus();
			}
		}

		return result;
	}

	/**
	 * Mètode que retorna el text filtre associat amb l'esdeveniment
	 *
	 * @return Text filtre per a l'esdeveniment
	 */
	@Override
	@JsonIgnore
	public String getFilterText(Language localeConfig) {
		// Joins the two names with a single space. By Java string concatenation, a null tourName
		// or championship name appears as the text "null".
		return this.tourName + " " + this.getChampionshipName();
	}

	/**
	 * Mètode que retorna l'id de l'esdeveniment
	 *
	 * @return Id de l'esdeveniment
	 */
	@Override
	@JsonIgnore
	public String getIdEvento() {
		GolfSeason season = this.getLastSeason();
		String result = null;

		if (season != null) {
			result = String.valueOf(season.getSeasonId());
		}

		// String.valueOf of an int never gives null, so this only applies when no season exists.
		// Callers then get "" rather than null.
		if (result == null) {
			result = "";
		}

		return result;
	}

	/**
	 * Obtenir la última temporada
	 *
	 * @return Última temporada actual de la competició
	 */
	@JsonIgnore
	public GolfSeason getLastSeason() {
		// "Last" means the final list position, so seasons must be stored oldest first. Returns
		// null when the list holds no seasons.
		GolfSeason result = null;

		if (!CollectionUtils.isEmpty(this.seasons)) {
			result = this.seasons.get(this.seasons.size() - 1);
		}

		return result;
	}

	/**
	 * Mètode que retorna el nom de la lliga
	 *
	 * @return Nom de la lliga
	 */
	@Override
	@JsonIgnore
	public String getNombreLiga() {
		return this.getChampionshipName();
	}

	/**
	 * Mètode que permet recuperar les temporades del campionat
	 *
	 * @return Temporades del campionat
	 */
	public List<GolfSeason> getSeasons() {
		return this.seasons;
	}

	/**
	 * Mètode que retorna l'identificador del campionat
	 *
	 * @return Identificador del campionat
	 */
	public int getTourId() {
		return this.tourId;
	}

	/**
	 * Mètode que retorna el nom del campionat
	 *
	 * @return Nom del campionat
	 */
	public String getTourName() {
		return this.tourName;
	}

	/**
	 * Mètode que estableix la ubicació del campionat
	 *
	 * @param championshipArea Ubicació del campionat
	 */
	public void setChampionshipArea(String championshipArea) {
		this.championshipArea = championshipArea;
	}

	/**
	 * Mètode que estableix les temporades del campionat
	 *
	 * @param seasons Temporades del campionat
	 */
	public void setSeasons(List<GolfSeason> seasons) {
		this.seasons = seasons;
	}

	/**
	 * Mètode que estableix l'identificador del campionat
	 *
	 * @param tourId Identificador del campionat
	 */
	public void setTourId(int tourId) {
		this.tourId = tourId;
	}

	/**
	 * Mètode que estableix el nom del campionat
	 *
	 * @param tourName Nom del campionat
	 */
	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

	/**
	 * The competition id reported here is the tour id, boxed from int, so an unset tour id gives
	 * 0.
	 */
	@Override
	@JsonIgnore
	public Integer getIdCompeticion() {
		return this.tourId;
	}

	/**
	 * Golf competitions always qualify for video notifications, whatever their state.
	 */
	@Override
	public boolean validToNotifyVideos() {
		return true;
	}

}
