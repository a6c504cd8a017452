package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syrivel.core.sherpabeans.cycling.rider.RiderResult;

import java.io.Serializable;

@JsonPropertyOrder(alphabetic = true)
public class CompetitionInfoResponseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id;
	private String iconUrl;
	private String distance;
	private String competitionName;
	private String competitionSeason;
	private StageResponseBean journey;
	
	/**
	 * iconUrl stays null here; only the RiderResult constructor builds one.
	 */
	public CompetitionInfoResponseBean()
	{
		this.iconUrl=null;
	};
	
	/**
	 * @return the competitionName
	 */
	public String getCompetitionName() {
		return competitionName;
	}

	/**
	 * @return the competitionSeason
	 */
	public String getCompetitionSeason() {
		return competitionSeason;
	}

	/**
	 * @return the distance
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @return the journey
	 */
	public StageResponseBean getJourney() {
		return journey;
	}

	/**
	 * @param competitionName the competitionName to set
	 */
	public void setCompetitionName(String competitionName) {
		this.competitionName = competitionName;
	}

	/**
	 * @param competitionSeason the competitionSeason to set
	 */
	public void setCompetitionSeason(String competitionSeason) {
		this.competitionSeason = competitionSeason;
	}

	/**
	 * @param distance the distance to set
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * @param iconUrl the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param journey the journey to set
	 */
	public void setStage(StageResponseBean journey) {
		this.journey = journey;
	}

	
	/**
	 * All fields stay null when competitionResult is null, but iconUrl is still assigned in every
	 * case.
	 */
	public CompetitionInfoResponseBean (RiderResult competitionResult) 
	{
		if (competitionResult != null)
		{
			this.competitionName = competitionResult.getName();
			this.id = competitionResult.getId();
			this.competitionSeason = competitionResult.getAlias();
		}
		// Built from this.id, so it must run after the id is copied above. Moving it earlier would
		// always format a null id.
		this.iconUrl = String.format("http://images.example/biking/%s/logo.png", this.id);
	}

	
	/**
	 * Sets only the id. The name, season, distance, journey and iconUrl stay null.
	 */
	public CompetitionInfoResponseBean(String competitionId) 
	{
		this.id = competitionId;
	}


}
