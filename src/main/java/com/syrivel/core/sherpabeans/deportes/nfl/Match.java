/*
 * Thin wrapper around one MatchInfo, used as the element type of the Matches array; toString
 * delegates to MatchInfo.toString.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class Match extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private MatchInfo matchInfo;

	public MatchInfo getMatchInfo() {
		return matchInfo;
	}

	public void setMatchInfo(MatchInfo matchInfo) {
		this.matchInfo = matchInfo;
	}

	@Override
	public String toString() {
		return "Match [matchInfo=" + matchInfo + "]";
	}
}
