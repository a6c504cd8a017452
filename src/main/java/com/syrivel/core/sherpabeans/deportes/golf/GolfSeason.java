/*
 * Holds one golf season: its dates, prize data, winners, participants, teams and ordered rounds.
 * getCurrentRound scans the rounds by status text to pick the one to show, so the list's order
 * settles ties. The people list is final and has no setter, so it is filled by adding to the list
 * that getPeople returns.
 */
package com.syrivel.core.sherpabeans.deportes.golf;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GolfSeason {
    
    /**
     * It is initialized always to a non-null.
     */
    private final List<GolfPlayer> people = new ArrayList<>();
    private Date endDate;
    private String prizeCurrency;
    private String prizeMoney;
    private String scoreAOverall;
    private String scoreBOverall;
    // Int fields default to 0 when never set, as do winningPeopleId and winningTeamId, so an unset
    // id reads as 0.
    private int seasonId;
    private String seasonName;
    private Date startDate;
    private String type;
    private String winAfterPlayoff;
    private String winningPeople;
    private int winningPeopleId;
    private String winningTeam;
    private int winningTeamId;
    // Order matters to getCurrentRound; replacing this with null makes that method throw at
    // rounds.isEmpty().
    private List<GolfRound> rounds = new ArrayList<>();
    private List<GolfSeasonTeam> teams = new ArrayList<>();
    
    @JsonIgnore
    public GolfRound getCurrentRound () {
        // An empty list is the only case that returns null.
        if (rounds.isEmpty()) {
            return null;
        }
        
        GolfRound found = null;
        for (GolfRound round : rounds) {
            // Status checks ignore case, and each status scanned must be non-null or
            // equalsIgnoreCase throws; the first round whose status is "playing" wins at once.
            if (round.getStatus().equalsIgnoreCase("playing")) {
                found = round;
                break;
            }
            
            // With no playing round, every "played" round overwrites found, so the last one wins;
            // a "fixture" round is taken only while nothing is found yet. Example: statuses
            // [fixture, played, played, fixture] give the third round; [fixture, fixture] give the
            // first.
            if (round.getStatus().equalsIgnoreCase("played") || (found == null && round.getStatus().equalsIgnoreCase
                    ("fixture"))) {
                found = round;
            }
        }
        
        // If every round has some other status, such as all "cancelled", the first round is
        // returned.
        return found != null ? found : rounds.get(0);
    }
    
    public Date getEndDate () {
        return endDate;
    }
    
    public List<GolfPlayer> getPeople () {
        return people;
    }
    
    public String getPrizeCurrency () {
        return prizeCurrency;
    }
    
    public String getPrizeMoney () {
        return prizeMoney;
    }
    
    public List<GolfRound> getRounds () {
        return rounds;
    }
    
    public String getScoreAOverall () {
        return scoreAOverall;
    }
    
    public String getScoreBOverall () {
        return scoreBOverall;
    }
    
    public int getSeasonId () {
        return seasonId;
    }
    
    public String getSeasonName () {
        return seasonName;
    }
    
    public Date getStartDate () {
        return startDate;
    }
    
    public List<GolfSeasonTeam> getTeams () {
        return teams;
    }
    
    public String getType () {
        return type;
    }
    
    public String getWinAfterPlayoff () {
        return winAfterPlayoff;
    }
    
    public String getWinningPeople () {
        return winningPeople;
    }
    
    public int getWinningPeopleId () {
        return winningPeopleId;
    }
    
    public String getWinningTeam () {
        return winningTeam;
    }
    
    public int getWinningTeamId () {
        return winningTeamId;
    }
    
    public void setEndDate (Date endDate) {
        this.endDate = endDate;
    }
    
    public void setPrizeCurrency (String prizeCurrency) {
        this.prizeCurrency = prizeCurrency;
    }
    
    public void setPrizeMoney (String prizeMoney) {
        this.prizeMoney = prizeMoney;
    }
    
    public void setRounds (List<GolfRound> rounds) {
        this.rounds = rounds;
    }
    
    public void setScoreAOverall (String scoreAOverall) {
        this.scoreAOverall = scoreAOverall;
    }
    
    public void setScoreBOverall (String scoreBOverall) {
        this.scoreBOverall = scoreBOverall;
    }
    
    public void setSeasonId (int seasonId) {
        this.seasonId = seasonId;
    }
    
    public void setSeasonName (String seasonName) {
        this.seasonName = seasonName;
    }
    
    public void setStartDate (Date startDate) {
        this.startDate = startDate;
    }
    
    public void setTeams (List<GolfSeasonTeam> teams) {
        this.teams = teams;
    }
    
    public void setType (String type) {
        this.type = type;
    }
    
    public void setWinAfterPlayoff (String winAfterPlayoff) {
        this.winAfterPlayoff = winAfterPlayoff;
    }
    
    public void setWinningPeople (String winningPeople) {
        this.winningPeople = winningPeople;
    }
    
    public void setWinningPeopleId (int winningPeopleId) {
        this.winningPeopleId = winningPeopleId;
    }
    
    public void setWinningTeam (String winningTeam) {
        this.winningTeam = winningTeam;
    }
    
    public void setWinningTeamId (int winningTeamId) {
        this.winningTeamId = winningTeamId;
    }
}
