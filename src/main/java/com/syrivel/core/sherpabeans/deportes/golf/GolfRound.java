/*
 * Holds one round of a golf event with its per-player live hole data, good scores and any playoffs
 * played after it. getLive and getGoodScores choose what to show: the newest match of the newest
 * playoff when there is one, otherwise the round's own lists. The raw lists stay reachable through
 * getLiveData and getHoleGoodScores, and the derived views carry @JsonIgnore so Jackson skips
 * them.
 */
package com.syrivel.core.sherpabeans.deportes.golf;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class GolfRound {
    
    private Date end;
    private boolean endWithTime;
    private String format;
    private int id;
    private String name;
    /**
     * Kept apart from the playoffs list; neither derived getter reads this flag, so a round
     * flagged false that has playoff entries still returns playoff data.
     */
    private boolean playoff;
    /**
     * Starts empty rather than null; getLive and getGoodScores call isEmpty on it, so setPlayoffs
     * must not be given null.
     */
    private List<GolfPlayOff> playoffs = new ArrayList<>();
    private GolfScoringSystem scoringsystem;
    private Date start;
    private boolean startWithTime;
    private String status;
    
    private List<GolfPlayerHolesLive> liveData = new ArrayList<>();
    
    private List<GolfPlayerHolesLive> holeGoodScores = new ArrayList<>();
    
    public Date getEnd () {
        return end;
    }
    
    public String getFormat () {
        return format;
    }
    
    /**
     * Convenience accessor for {@link GolfRound#holeGoodScores}.
     *
     * If the round has playoff matches, this is the most recent match's good scores,
     * otherwise the round's original ones.
     */
    @JsonIgnore
    public List<GolfPlayerHolesLive> getGoodScores () {
        // Only the last playoff is examined: if it has no matches, the round's own list is
        // returned even when an earlier playoff has matches.
        if (!playoffs.isEmpty()) {
            final GolfPlayOff golfPlayOff = playoffs.get(playoffs.size() - 1);
            if (!golfPlayOff.getMatches().isEmpty()) {
                final List<GolfMatch> golfMatches = golfPlayOff.getMatches();
                // Example: playoffs [P1, P2] where P2 has matches [M1, M2, M3] give M3's good
                // scores; P1, M1 and M2 are ignored.
                return golfMatches.get(golfMatches.size() - 1).getHoleGoodScores();
            }
        }
        return holeGoodScores;
    }
    
    public List<GolfPlayerHolesLive> getHoleGoodScores () {
        return holeGoodScores;
    }
    
    public int getId () {
        return id;
    }
    
    /**
     * Convenience accessor for {@link GolfRound#liveData}.
     *
     * If the round has playoff matches, this is the most recent match's live data,
     * otherwise the round's original live data.
     */
    @JsonIgnore
    public List<GolfPlayerHolesLive> getLive () {
        if (!playoffs.isEmpty()) {
            final GolfPlayOff golfPlayOff = playoffs.get(playoffs.size() - 1);
            if(!golfPlayOff.getMatches().isEmpty()){
                final List<GolfMatch> golfMatches = golfPlayOff.getMatches();
                // Uses the same selection as getGoodScores, so for an unchanged playoffs list both
                // views come from the same match, or both from the round itself.
                return golfMatches.get(golfMatches.size() - 1).getLiveData();
            }
        }
        return liveData;
    }
    
    public List<GolfPlayerHolesLive> getLiveData () {
        return liveData;
    }
    
    public String getName () {
        return name;
    }
    
    public List<GolfPlayOff> getPlayoffs () {
        return playoffs;
    }
    
    public GolfScoringSystem getScoringsystem () {
        return scoringsystem;
    }
    
    public Date getStart () {
        return start;
    }
    
    public String getStatus () {
        return status;
    }
    
    public boolean isEndWithTime () {
        return endWithTime;
    }
    
    public boolean isPlayoff () {
        return playoff;
    }
    
    public boolean isStartWithTime () {
        return startWithTime;
    }
    
    public void setEnd (Date end) {
        this.end = end;
    }
    
    public void setEndWithTime (boolean endWithTime) {
        this.endWithTime = endWithTime;
    }
    
    public void setFormat (String format) {
        this.format = format;
    }
    
    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getHoleGoodScores and, when no playoff match exists, through getGoodScores.
     */
    public void setHoleGoodScores (List<GolfPlayerHolesLive> goodScores) {
        this.holeGoodScores = goodScores;
    }
    
    public void setId (int id) {
        this.id = id;
    }
    
    public void setLiveData (List<GolfPlayerHolesLive> liveData) {
        this.liveData = liveData;
    }
    
    public void setName (String name) {
        this.name = name;
    }
    
    public void setPlayoff (boolean playoff) {
        this.playoff = playoff;
    }
    
    public void setPlayoffs (List<GolfPlayOff> playoffs) {
        this.playoffs = playoffs;
    }
    
    public void setScoringsystem (GolfScoringSystem scoringsystem) {
        this.scoringsystem = scoringsystem;
    }
    
    public void setStart (Date start) {
        this.start = start;
    }
    
    public void setStartWithTime (boolean startWithTime) {
        this.startWithTime = startWithTime;
    }
    
    public void setStatus (String status) {
        this.status = status;
    }
}
