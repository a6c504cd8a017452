/*
 * Adapts a motorsport session, built on SessionBasicData, to the HighlightSearchEvent interface by
 * mapping its own fields to what the interface asks for. The event date is the end date, the event
 * id is the race id, the competition id is the championship id, and the league name is the
 * competition name. It also carries a detected start time and two flags that record whether the
 * start and the halfway point have been notified.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchEvent;

import app.sport.data.RaceConstants;
import text.util.TitleCleaner;
import com.syrivel.core.util.language.Language;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Session extends SessionBasicData implements HighlightSearchEvent<Integer> {

    private int championshipId;
    private String championshipName;
    private int competitionId;
    private String competitionName;
    private int laps;
    private int raceId;
    private double raceLength;
    private String status;
    private List<Team> team;

    /**
     * The detected start time is stored and returned without copying, unlike the dates in Ronda.
     */
    private Date startDetectedStamp;
    private boolean notifiedStart;
    private boolean notificadaMitad;

    /**
     * A new session starts with an empty team list, no detected start and both notification flags
     * false, so it counts as not yet notified.
     */
    public Session() {
        super();
        team = new ArrayList<>(11);
        startDetectedStamp = null;
        notifiedStart = false;
        notificadaMitad = false;
    }

    public int getChampionshipId() {
        return championshipId;
    }

    public String getChampionshipName() {
        return championshipName;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    @Override
    public Date getDateUTC() {
        // Highlight search receives the end date inherited from SessionBasicData as this event's
        // date, not a start date.
        return getEndDate();
    }

    @Override
    public SportType getDeporte() {
        // Every session reports MOTORSPORT, whatever its championship.
        return SportType.MOTORSPORT;
    }

    @Override
    public String getEstadoPartido() {
        return getStatus();
    }

    @Override
    public String getFilterText(Language idioma) {
        // The language argument is not used. The text is the championship name passed through
        // TitleCleaner.cleanTitle, a space, then the competition name; string concatenation turns
        // a null competition name into "null".
        return TitleCleaner.cleanTitle(championshipName) + " " + competitionName;
    }

    @Override
    public String getIdEvento() {
        // The race id is turned into its decimal text, so 512 becomes "512".
        return String.valueOf(getRaceId());
    }

    public int getLaps() {
        return laps;
    }

    @Override
    public String getNombreLiga() {
        return getCompetitionName();
    }

    public String getNombreRonda() {
        // The round name is the session name inherited from SessionBasicData.
        return getName();
    }

    public int getRaceId() {
        return raceId;
    }

    public double getRaceLength() {
        return raceLength;
    }

    public Date getStartDetectedStamp() {
        return startDetectedStamp;
    }

    public String getStatus() {
        return status;
    }

    public List<Team> getTeam() {
        return team;
    }

    public boolean isNotificadaMitad() {
        return notificadaMitad;
    }

    public boolean isNotifiedStart() {
        return notifiedStart;
    }

    public void setChampionshipId(int championshipId) {
        this.championshipId = championshipId;
    }

    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setLaps(int laps) {
        this.laps = laps;
    }

    public void setNotificadaMitad(boolean notificadaMitad) {
        this.notificadaMitad = notificadaMitad;
    }

    public void setNotifiedStart(boolean notifiedStart) {
        this.notifiedStart = notifiedStart;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public void setRaceLength(double raceLength) {
        this.raceLength = raceLength;
    }

    public void setStartDetectedStamp(Date startDetectedStamp) {
        this.startDetectedStamp = startDetectedStamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeam(List<Team> team) {
        this.team = team;
    }

    @Override
    public boolean validToNotifyVideos() {
        // The session name is lowercased before the lookup, so only lowercase entries in
        // RaceConstants.raceNames can match; a null name throws NullPointerException.
        return RaceConstants.raceNames.contains(this.getName().toLowerCase());
    }

    @Override
    public Integer getIdCompeticion() {
        // The int championship id is autoboxed to Integer to fit the generic interface.
        return this.getChampionshipId();
    }
}
