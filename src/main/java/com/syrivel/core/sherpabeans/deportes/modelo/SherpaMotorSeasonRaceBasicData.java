/*
 * Describes one race of a motorsport season: its name, season number, start and end dates, whether
 * it is the current race and whether it has been run, plus lists of winners and sessions. Dates
 * are cloned on every get and set, while the lists are handed out and stored by reference.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SherpaMotorSeasonRaceBasicData {

    private boolean current;

    private Date endDate;

    private String name;

    private boolean played;

    /**
     * Starts as an empty list so callers can add winners without calling the setter; the getter
     * returns this same list, so additions made through it change the bean.
     */
    private List<Person> raceWinners = new ArrayList<Person>();

    private int season;

    private List<SessionBasicData> sessions = new ArrayList<SessionBasicData>();

    private Date startDate;

    public SherpaMotorSeasonRaceBasicData() {
    }

    public Date getEndDate() {
        return endDate != null ? (Date) endDate.clone() : null;
    }

    public String getName() {
        return name;
    }

    public List<Person> getRaceWinners() {
        return raceWinners;
    }

    public int getSeason() {
        return season;
    }

    public List<SessionBasicData> getSessions() {
        return sessions;
    }

    public Date getStartDate() {
        return startDate != null ? (Date) startDate.clone() : null;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setCurrent(final boolean current) {
        this.current = current;
    }

    public void setEndDate(final Date endDate) {
        this.endDate = endDate != null ? (Date) endDate.clone() : null;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPlayed(final boolean played) {
        this.played = played;
    }

    /**
     * Stores the given list itself, including null, which replaces the default empty list.
     */
    public void setRaceWinners(final List<Person> raceWinners) {
        this.raceWinners = raceWinners;
    }

    public void setSeason(final int season) {
        this.season = season;
    }

    public void setSessions(final List<SessionBasicData> sessions) {
        this.sessions = sessions;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate != null ? (Date) startDate.clone() : null;
    }

}
