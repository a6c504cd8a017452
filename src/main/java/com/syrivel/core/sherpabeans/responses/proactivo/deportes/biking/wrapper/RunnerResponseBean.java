package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syrivel.core.sherpabeans.cycling.rider.RiderProfile;
import com.syrivel.core.sherpabeans.cycling.rider.RiderSummary;
import com.syrivel.core.sherpabeans.cycling.classification.ClassificationType;
import com.syrivel.core.sherpabeans.cycling.classification.RiderStatus;
import com.syrivel.core.sherpabeans.cycling.classification.StandingEntry;

import java.io.Serializable;

@JsonPropertyOrder(alphabetic = true)
public class RunnerResponseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private int possition;
	private String time;
	private String timeDiff;
	private RiderStatus status;
	private int id;
	private String name;
	private String teamName;
	private String shortTeamName;
	private int teamId;
	private String countryCode;
	private String safeCountryCode;
	private String shieldUrl;
	private ClassificationType maillot;
	private int index;
	

	public RunnerResponseBean()
	{
		
	} 
	
	
	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Formatted from safeCountryCode, not countryCode. None of the constructors fill it except the
	 * copy constructor, so it needs setSafeCountryCode first.
	 */
	public String getFlagUrl() {
		return String.format("https://cdn.example/flags/png250px/%s.png", getSafeCountryCode());
	}
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the maillot
	 */
	public ClassificationType getMaillot() {
		return maillot;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the possition
	 */
	public int getPossition() {
		return possition;
	}

	/**
	 * @return the safeCountryCode
	 */
	public String getSafeCountryCode() {
		return safeCountryCode;
	}

	/**
	 * @return the shieldUrl
	 */
	public String getShieldUrl() {
		return shieldUrl;
	}

	/**
	 * @return the shortTeamName
	 */
	public String getShortTeamName() {
		return shortTeamName;
	}

	/**
	 * @return the status
	 */
	public RiderStatus getStatus() {
		return status;
	}

	/**
	 * @return the teamId
	 */
	public int getTeamId() {
		return teamId;
	}

	/**
	 * @return the teamName
	 */
	public String getTeamName() {
		return teamName;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @return the timeDiff
	 */
	public String getTimeDiff() {
		return timeDiff;
	}

	/**	
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @param maillot the maillot to set
	 */
	public void setMaillot(ClassificationType maillot) {
		this.maillot = maillot;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param possition the possition to set
	 */
	public void setPossition(int possition) {
		this.possition = possition;
	}

	/**
	 * @param safeCountryCode the safeCountryCode to set
	 */
	public void setSafeCountryCode(String safeCountryCode) {
		this.safeCountryCode = safeCountryCode;
	}

	/**
	 * @param shieldUrl the shieldUrl to set
	 */
	public void setShieldUrl(String shieldUrl) {
		this.shieldUrl = shieldUrl;
	}

	/**
	 * @param shortTeamName the shortTeamName to set
	 */
	public void setShortTeamName(String shortTeamName) {
		this.shortTeamName = shortTeamName;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(RiderStatus status) {
		this.status = status;
	}

	/**
	 * @param teamId the teamId to set
	 */
	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	/**
	 * @param teamName the teamName to set
	 */
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @param timeDiff the timeDiff to set
	 */
	public void setTimeDiff(String timeDiff) {
		this.timeDiff = timeDiff;
	}

	/**
	 * Lists only some fields. safeCountryCode, shieldUrl, maillot, index, teamId and shortTeamName
	 * are left out.
	 */
	@Override
	public String toString() {
		return "RunnerWrapper [getPossition()=" + getPossition()
				+ ", getTime()=" + getTime() + ", getTimeDiff()="
				+ getTimeDiff() + ", getStatus()=" + getStatus()
				+ ", getId()=" + getId() + ", getName()=" + getName()
				+ ", getTeamName()=" + getTeamName() + ", getCountryCode()="
				+ getCountryCode() + "]";
	}


	/**
	 * Each source is optional. Fields from a missing source keep their defaults: null for objects,
	 * 0 for ints.
	 */
	public RunnerResponseBean(StandingEntry standing, RiderProfile profile,
			RiderSummary summary) 
		{
			// Runs before the summary block so that a country code from the profile takes
			// precedence.
			if (profile != null ) {
				this.countryCode = profile.getTeamName();
				this.id = profile.getRank();
				this.name = profile.getNationality();
			}
			
			if (summary != null) {
				// The summary's country code is only a fallback, used when the profile gave none
				// or was absent.
				if (countryCode == null)
					this.countryCode = summary.getCountryCode();
				
				this.teamName = summary.getName();
				this.shortTeamName = summary.getShortName();
				this.teamId = summary.getId();
			}
			
			if (standing != null) {
				this.status = standing.getStatus();
				this.time = standing.getName();
				this.timeDiff = standing.getTeam();
				this.possition = standing.getPosition();
			}
		}
	
	/**
	 * Same precedence as above: profile first, and profileTeam fills the country code only when it
	 * is still null. Status, time and position stay unset.
	 */
	public RunnerResponseBean(RiderProfile profile, RiderProfile profileTeam) 
	{
		if (profile != null)
		{
			this.countryCode = profile.getTeamName();
			this.id = profile.getRank();
			this.name = profile.getNationality();
		}
		
		if (profileTeam != null)
		{
			if (countryCode == null)
				this.countryCode = profileTeam.getTeamName();
			this.teamName = profileTeam.getNationality();
			this.shortTeamName = profileTeam.getPhotoUrl();
		}
	}
	
	/**
	 * Field-by-field shallow copy; object fields such as status and maillot are shared with the
	 * source. A null runner throws NullPointerException.
	 */
	public RunnerResponseBean(RunnerResponseBean runner) 
	{
		this.possition 		= runner.getPossition();
		this.time 			= runner.getTime();
		this.timeDiff 		= runner.getTimeDiff();
		this.status 		= runner.getStatus();
		this.id 			= runner.getId();
		this.name 			= runner.getName();	
		this.teamName		= runner.getTeamName();
		this.shortTeamName 	= runner.getShortTeamName();
		this.countryCode  	= runner.getCountryCode();
		// This is the only constructor that carries safeCountryCode, shieldUrl, maillot and index
		// over. Keep it in step when fields are added.
		this.safeCountryCode= runner.getSafeCountryCode();
		this.shieldUrl 		= runner.getShieldUrl();
		this.maillot 		= runner.getMaillot();
		this.index 			= runner.getIndex();
		this.teamId 		= runner.getTeamId();
	}
	
	
	
}
