/*
 * Holds one player's row in a golf ranking, adding ranking statistics to what PersonBase provides.
 * Each statistic is a String with a plain getter and setter, and nothing converts, checks or links
 * the values.
 */
package com.syrivel.core.sherpabeans.deportes.golf;

import com.syrivel.core.sherpabeans.deportes.modelo.PersonBase;

@SuppressWarnings("unused")
public class GolfRankingPlayer extends PersonBase {
    
    /**
     * Every statistic here is text, including counts and amounts, so numeric ordering needs
     * parsing first: compared as Strings, "10" sorts before "9" because '1' precedes '9'.
     */
    private String averagePoints;
    private String countryCode;
    /**
     * Read together with moneyEarned; nothing in the class ties the two fields, so setting one
     * never updates the other.
     */
    private String currency;
    private String eventsDivisor;
    private String eventsPlayed;
    private String moneyEarned;
    private String points;
    private String pointsGained;
    private String pointsLost;
    /**
     * Position is text as well, so sorting players by it directly puts "12" before "2".
     */
    private String position;
    private String resetPoints;
    private String topTenTournaments;
    private String tournamentsWon;
    
    public String getAveragePoints () {
        return averagePoints;
    }
    
    public String getCountryCode () {
        return countryCode;
    }
    
    public String getCurrency () {
        return currency;
    }
    
    public String getEventsDivisor () {
        return eventsDivisor;
    }
    
    public String getEventsPlayed () {
        return eventsPlayed;
    }
    
    public String getMoneyEarned () {
        return moneyEarned;
    }
    
    public String getPoints () {
        return points;
    }
    
    public String getPointsGained () {
        return pointsGained;
    }
    
    public String getPointsLost () {
        return pointsLost;
    }
    
    public String getPosition () {
        return position;
    }
    
    public String getResetPoints () {
        return resetPoints;
    }
    
    public String getTopTenTournaments () {
        return topTenTournaments;
    }
    
    public String getTournamentsWon () {
        return tournamentsWon;
    }
    
    /**
     * Setters store the given reference as-is: null, blank or unparsable values are accepted and
     * come back unchanged from the matching getter.
     */
    public void setAveragePoints (String averagePoints) {
        this.averagePoints = averagePoints;
    }
    
    public void setCountryCode (String countryCode) {
        this.countryCode = countryCode;
    }
    
    public void setCurrency (String currency) {
        this.currency = currency;
    }
    
    public void setEventsDivisor (String eventsDivisor) {
        this.eventsDivisor = eventsDivisor;
    }
    
    public void setEventsPlayed (String eventsPlayed) {
        this.eventsPlayed = eventsPlayed;
    }
    
    public void setMoneyEarned (String moneyEarned) {
        this.moneyEarned = moneyEarned;
    }
    
    public void setPoints (String points) {
        this.points = points;
    }
    
    public void setPointsGained (String pointsGained) {
        this.pointsGained = pointsGained;
    }
    
    public void setPointsLost (String pointsLost) {
        this.pointsLost = pointsLost;
    }
    
    public void setPosition (String position) {
        this.position = position;
    }
    
    public void setResetPoints (String resetPoints) {
        this.resetPoints = resetPoints;
    }
    
    public void setTopTenTournaments (String topTenTournaments) {
        this.topTenTournaments = topTenTournaments;
    }
    
    public void setTournamentsWon (String tournamentsWon) {
        this.tournamentsWon = tournamentsWon;
    }
}
