/*
 * Holds one row of a team standings table, with text fields for the rank and identity and int
 * fields for the match and goal counts. The constructor fills every field with a placeholder so
 * that an unfilled row can be told apart from real data.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;

public class Ranking implements Serializable {

    /**
     * Stored or transmitted serialized instances only deserialize against a class with this same
     * value.
     */
    private static final long serialVersionUID = -1895183733805357080L;

    /**
     * The rank values are kept as text and never parsed, so sorting on them would be lexical, and
     * "10" would sort before "2".
     */
    private String rank;
    private String lastRank;
    /**
     * The team id is a String here, unlike the int ids used by the other models in this package.
     */
    private String teamID;
    private String clubName;
    private int matchesTotal;
    private int matchesWon;
    private int matchesLost;
    private int matchesDrawn;
    private int goalPro;
    private int goalsAgainst;
    private int points;

    /**
     * Every count starts at -1 rather than 0, so a value of 0 means a counted zero and -1 means
     * the field was never set. Readers should treat -1, for example points == -1, as missing.
     */
    public Ranking() {
        rank = "";
        lastRank = "";
        teamID = "";
        clubName = "";
        matchesTotal = -1;
        matchesWon = -1;
        matchesLost = -1;
        matchesDrawn = -1;
        goalPro = -1;
        goalsAgainst = -1;
        points = -1;
    }

    public String getClubName() {
        return clubName;
    }

    public int getGoalPro() {
        return goalPro;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public String getLastRank() {
        return lastRank;
    }

    public int getMatchesDrawn() {
        return matchesDrawn;
    }

    public int getMatchesLost() {
        return matchesLost;
    }

    public int getMatchesTotal() {
        return matchesTotal;
    }

    public int getMatchesWon() {
        return matchesWon;
    }

    public int getPoints() {
        return points;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setGoalPro(int goalPro) {
        this.goalPro = goalPro;
    }

    public void setGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public void setLastRank(String lastRank) {
        this.lastRank = lastRank;
    }

    public void setMatchesDrawn(int matchesDrawn) {
        this.matchesDrawn = matchesDrawn;
    }

    public void setMatchesLost(int matchesLost) {
        this.matchesLost = matchesLost;
    }

    public void setMatchesTotal(int matchesTotal) {
        this.matchesTotal = matchesTotal;
    }

    public void setMatchesWon(int matchesWon) {
        this.matchesWon = matchesWon;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }
}
