/*
 * Pairs a game's match information with its live data. Both are plain references set and returned
 * as given, and toString delegates to each one's own toString.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class TeamPlayerStats extends NFLBaseBean {

	private static final long serialVersionUID = 1L;

	
	private LiveData liveData;
	private MatchInfo matchInfo;
	
	public LiveData getLiveData() {
		return liveData;
	}
	public MatchInfo getMatchInfo() {
		return matchInfo;
	}
	public void setLiveData(LiveData liveData) {
		this.liveData = liveData;
	}
	public void setMatchInfo(MatchInfo matchInfo) {
		this.matchInfo = matchInfo;
	}
	@Override
	public String toString() {
		return "TeamPlayerStats [liveData=" + liveData + ", matchInfo=" + matchInfo + "]";
	}
	
	

}
