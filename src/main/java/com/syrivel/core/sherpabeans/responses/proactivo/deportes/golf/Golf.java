/*
 * Holds one golf tournament read from JSON, with unknown properties ignored, and passes it to the
 * recommender side through RecommendableItem. Besides plain accessors, it derives two values that
 * are not serialized. One is a UTC Date taken from startTime. The other is whether the event is
 * finished, judged from the first classification row's round scores. getIdentifier gives null.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes.golf;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import app.date.util.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Golf extends RecommendableItem {
	
	
	
	private String 						title;
	private int 							seasonId;
	private long 							startTime;
	private String 						status;
	private String 						championship;
	private String 						championshipTour;
	private String 						tourImage;
	private String 						champsionshipImage;
	/**
	 * Leaderboard rows. isFinish inspects only the first one.
	 */
	private List<GolfClassificationRow> 	classification;
	private String 						round;
	private List<Object> 					tv;
	/**
	 * Boxed, so it stays null when absent from the input, unlike the primitive startTime, which
	 * defaults to 0.
	 */
	private Long 							nextRoundStart;
	private String 						timeInfo;
	
	
	public String getChampionship() {
		return championship;
	}

	public String getChampionshipTour() {
		return championshipTour;
	}

	public String getChampsionshipImage() {
		return champsionshipImage;
	}
	
	public List<GolfClassificationRow> getClassification() {
		return classification;
	}

	@JsonIgnore
	public Date getDateStartTime(){
		// Passes startTime to CalendarUtils.calendarForMillis with the UTC zone and returns that
		// Calendar's instant as a Date.
		Calendar cal = CalendarUtils.calendarForMillis(this.startTime, "UTC");
		return cal.getTime();
	}
	
	
	public Long getNextRoundStart() {
		return nextRoundStart;
	}

	public String getRound() {
		return round;
	}

	
	public int getSeasonId() {
		return seasonId;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getStatus() {
		return status;
	}

	public String getTimeInfo() {
		return timeInfo;
	}

	public String getTitle() {
		return title;
	}

	public String getTourImage() {
		return tourImage;
	}

	public List<Object> getTv() {
		return tv;
	}
	
	@JsonIgnore
	public boolean isFinish(){
		// finished when the leader's last round score is filled in
		if( this.classification != null &&
				this.classification.size() > 1 && 
				this.classification.get(0) != null && 
				this.classification.get(0).getRounds() != null){
			// split drops trailing empty strings, so "70$68$" ends on "68" and counts as finished.
			// "70$-" ends on "-" and does not. An empty rounds string leaves one empty part, so it
			// does not count either.
			String[] rounds = this.classification.get(0).getRounds().split("\\$");
			return !rounds[rounds.length-1].isEmpty() && !rounds[rounds.length-1].equalsIgnoreCase("-");
		}else{
			return false;
		}
	}

	public void setChampionship(String championship) {
		this.championship = championship;
	}

	public void setChampionshipTour(String championshipTour) {
		this.championshipTour = championshipTour;
	}

	public void setChampsionshipImage(String champsionshipImage) {
		this.champsionshipImage = champsionshipImage;
	}

	public void setClassification(List<GolfClassificationRow> classification) {
		this.classification = classification;
	}

	public void setNextRoundStart(Long nextRoundStart) {
		this.nextRoundStart = nextRoundStart;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public void setSeasonId(int seasonId) {
		this.seasonId = seasonId;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimeInfo(String timeInfo) {
		this.timeInfo = timeInfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTourImage(String tourImage) {
		this.tourImage = tourImage;
	}

	public void setTv(List<Object> tv) {
		this.tv = tv;
	}

	@Override
	public String getIdentifier() {
		// Returns null for every instance.
		return null;
	}

	
}
