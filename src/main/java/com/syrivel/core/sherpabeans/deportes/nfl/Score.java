/*
 * Describes one scoring play: the event and team it belongs to, who scored, when in the game it
 * happened, its type, and when the record was last updated. The period and minute are Integer
 * values, while the seconds stay as text. Every value passes through the setters and getters
 * unchanged.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class Score extends NFLBaseBean{
	
	private static final long serialVersionUID = 1L;
	private String contestantId;
	private String eventId;
	/**
	 * Jackson reads and writes lastUpdated as a string in this pattern. The quoted 'Z' is matched
	 * as a literal letter rather than parsed as an offset, so the time zone comes from Jackson's
	 * settings, not from the text.
	 */
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss'Z'")
	private Date lastUpdated;
	/**
	 * Integer wrappers let an absent value stay null instead of becoming 0.
	 */
	private Integer periodId;
	private String scorerId;
	private String scorerName;
	private Integer timeMin;
	/**
	 * Kept as text, so a value such as "05" keeps its leading zero, which an Integer would drop.
	 */
	private String timeSec;
	private String type;
	
	public String getContestantId() {
		return contestantId;
	}
	public String getEventId() {
		return eventId;
	}
	public Date getLastUpdated() {
		return lastUpdated;
	}
	public Integer getPeriodId() {
		return periodId;
	}
	public String getScorerId() {
		return scorerId;
	}
	public String getScorerName() {
		return scorerName;
	}
	public Integer getTimeMin() {
		return timeMin;
	}
	public String getTimeSec() {
		return timeSec;
	}
	public String getType() {
		return type;
	}
	public void setContestantId(String contestantId) {
		this.contestantId = contestantId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setPeriodId(Integer periodId) {
		this.periodId = periodId;
	}
	public void setScorerId(String scorerId) {
		this.scorerId = scorerId;
	}
	public void setScorerName(String scorerName) {
		this.scorerName = scorerName;
	}
	public void setTimeMin(Integer timeMin) {
		this.timeMin = timeMin;
	}
	public void setTimeSec(String timeSec) {
		this.timeSec = timeSec;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Unset fields print as "null", and lastUpdated prints through Date's own toString, not the
	 * JSON pattern.
	 */
	@Override
	public String toString() {
		return "Score [periodId=" + periodId + ", timeMin=" + timeMin + ", eventId=" + eventId + ", lastUpdated="
				+ lastUpdated + ", scorerName=" + scorerName + ", scorerId=" + scorerId + ", contestantId="
				+ contestantId + ", timeSec=" + timeSec + ", type=" + type + "]";
	}
	
	

}
