/*
 * Carries a match's live state: its MatchDetails, per-side Score entries and the LineUp array. The
 * score and lineUp setters copy their arrays, while matchDetails is kept by reference.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.util.Arrays;

public class LiveData extends NFLBaseBean {
	private static final long serialVersionUID = 1L;

	private MatchDetails matchDetails;

	private Score[] score;

	private LineUp[] lineUp;

	public MatchDetails getMatchDetails() {
		return matchDetails;
	}

	public Score[] getScore() {
		return score;
	}

	public void setMatchDetails(MatchDetails matchDetails) {
		this.matchDetails = matchDetails;
	}

	public void setScore(Score[] score) {
		if (score != null)
			this.score = Arrays.copyOf(score, score.length);
		else
			this.score = null;

	}

	/**
	 * Omits lineUp; matchDetails is printed through MatchDetails.toString, which leaves out
	 * liveData, so the two never print each other in a loop.
	 */
	@Override
	public String toString() {
		return "LiveData [matchDetails=" + matchDetails + ", score=" + Arrays.toString(score) + "]";
	}

	public LineUp[] getLineUp() {
		return lineUp;
	}

	public void setLineUp(LineUp[] lineUp) {
		if (lineUp != null)
			this.lineUp = Arrays.copyOf(lineUp, lineUp.length);
		else
			this.lineUp = null;
	}

}
