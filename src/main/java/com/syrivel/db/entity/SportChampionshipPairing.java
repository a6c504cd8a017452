/*
 * Holds one pairing of two teams with their shields, two dates and a position, read by Jackson
 * from the JSON keys in the annotations while unknown keys are skipped.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipPairing {
    @JsonProperty("firstDate")
    private String firstDate;
    /**
     * The id and the parent link are excluded from JSON, so they keep their defaults until set in
     * code.
     */
    @JsonIgnore
    protected long id;
    /**
     * Stores only the parent collection's id rather than the parent object, and stays null until
     * setPairings is given a non-null parent.
     */
    @JsonIgnore
    private Long pairings;
    @JsonProperty("position")
    private int position;
    @JsonProperty("secondDate")
    private String secondDate;
    @JsonProperty("shieldA")
    private String shield1;
    @JsonProperty("shieldB")
    private String shield2;
    @JsonProperty("teamA")
    private String team1;
    @JsonProperty("teamB")
    private String team2;

    public String getFirstDate() {
        return firstDate;
    }

    public Long getPairingsId() {
        return pairings;
    }

    public int getPosition() {
        return position;
    }

    public String getSecondDate() {
        return secondDate;
    }

    public String getShield1() {
        return shield1;
    }

    public String getShield2() {
        return shield2;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public void setPairings(SportChampionshipPairings sportChampionshipPairings) {
        // Copies the parent's id into pairings, or resets it to null when the parent is null, so
        // getPairingsId then returns null instead of a number.
        this.pairings = sportChampionshipPairings != null ? Long.valueOf(sportChampionshipPairings.getId()) : null;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSecondDate(String secondDate) {
        this.secondDate = secondDate;
    }

    public void setShield1(String shield1) {
        this.shield1 = shield1;
    }

    public void setShield2(String shield2) {
        this.shield2 = shield2;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }
}
