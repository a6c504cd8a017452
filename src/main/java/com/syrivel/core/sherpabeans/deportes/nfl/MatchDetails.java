/*
 * Holds a match's clock and period state, its Scores, match type and status, plus links to its
 * MatchInfo and LiveData. The numeric clock fields are boxed Integers, so a value missing from the
 * input stays null rather than 0. matchType and matchStatus pass through their enums' string
 * converters on the way into and out of JSON, so text that is not an exact constant name raises an
 * exception while reading.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

public class MatchDetails extends NFLBaseBean {
	private static final long serialVersionUID = 1L;

	private Integer periodTimeMin;

	private Integer periodId;

	private Integer periodTimeSec;

	private Scores scores;

	private Integer matchTimeSec;

	private Integer matchTimeMin;

	/**
	 * Read as an exact, case-sensitive constant name such as "NFL"; written back via toString,
	 * which yields the same text.
	 */
	@JsonDeserialize(converter = MatchType.ToTypeConverter.class)
	@JsonSerialize(converter = MatchType.ToStringConverter.class)
	private MatchType matchType;

	private MatchInfo matchInfo;

	@JsonDeserialize(converter = MatchStatusType.ToTypeConverter.class)
	@JsonSerialize(converter = MatchStatusType.ToStringConverter.class)
	private MatchStatusType matchStatus;

	/**
	 * LiveData also holds a MatchDetails, so the two objects can point at each other.
	 */
	private LiveData liveData;

	public Integer getPeriodTimeMin() {
		return periodTimeMin;
	}

	public Integer getPeriodId() {
		return periodId;
	}

	public Integer getPeriodTimeSec() {
		return periodTimeSec;
	}

	public Scores getScores() {
		return scores;
	}

	public Integer getMatchTimeSec() {
		return matchTimeSec;
	}

	public Integer getMatchTimeMin() {
		return matchTimeMin;
	}

	public MatchType getMatchType() {
		return matchType;
	}

	public MatchInfo getMatchInfo() {
		return matchInfo;
	}

	public MatchStatusType getMatchStatus() {
		return matchStatus;
	}

	public LiveData getLiveData() {
		return liveData;
	}

	public void setPeriodTimeMin(Integer periodTimeMin) {
		this.periodTimeMin = periodTimeMin;
	}

	public void setPeriodId(Integer periodId) {
		this.periodId = periodId;
	}

	public void setPeriodTimeSec(Integer periodTimeSec) {
		this.periodTimeSec = periodTimeSec;
	}

	public void setScores(Scores scores) {
		this.scores = scores;
	}

	public void setMatchTimeSec(Integer matchTimeSec) {
		this.matchTimeSec = matchTimeSec;
	}

	public void setMatchTimeMin(Integer matchTimeMin) {
		this.matchTimeMin = matchTimeMin;
	}

	public void setMatchType(MatchType matchType) {
		this.matchType = matchType;
	}

	public void setMatchInfo(MatchInfo matchInfo) {
		this.matchInfo = matchInfo;
	}

	public void setMatchStatus(MatchStatusType matchStatus) {
		this.matchStatus = matchStatus;
	}

	public void setLiveData(LiveData liveData) {
		this.liveData = liveData;
	}

	/**
	 * Leaves out matchInfo and liveData; since LiveData.toString prints its matchDetails, printing
	 * liveData here could recurse without end when the two refer to each other.
	 */
	@Override
	public String toString() {
		return "MatchDetails [periodTimeMin=" + periodTimeMin + ", periodId=" + periodId + ", periodTimeSec="
				+ periodTimeSec + ", scores=" + scores + ", matchTimeSec=" + matchTimeSec + ", matchTimeMin="
				+ matchTimeMin + ", matchType=" + matchType + ", matchStatus=" + matchStatus + "]";
	}
}
