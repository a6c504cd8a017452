/*
 * Holds one rider line of a cycling classification: position, flag URL, name, team, time and gap,
 * copied from a runner response bean. The two-argument constructor also links the row to its
 * parent classification by storing that classification's local id in race; id and race are kept
 * out of JSON. Equality and hash use only position, name, time and gap, so two rows differing in
 * shield, team, id or race still count as equal.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CyclingClassificationRow {

    public CyclingClassificationRow() {
    }

    /**
     * race copies the parent's id at construction time; a parent whose id was never set gives race
     * 0, and later changes to that id are not followed.
     */
    public CyclingClassificationRow(CyclingClassification cyclingClassification, RunnerResponseBean model) {
        race = cyclingClassification.getId();
        position = model.getPossition();
        shield = model.getFlagUrl();
        name = model.getName();
        team = model.getShortTeamName();
        time = model.getTime();
        timeDiff = model.getTimeDiff();
    }

    /**
     * Leaves race at 0; call setRace to link the row to a classification.
     */
    public CyclingClassificationRow(RunnerResponseBean model) {
        position = model.getPossition();
        shield = model.getFlagUrl();
        name = model.getName();
        team = model.getShortTeamName();
        time = model.getTime();
        timeDiff = model.getTimeDiff();
    }

    @JsonIgnore
    protected long id;

    @JsonProperty("position")
    private int position;

    /**
     * Serialised as "shieldUrl" and filled from the runner's flag URL.
     */
    @JsonProperty("shieldUrl")
    private String shield;

    @JsonProperty("name")
    private String name;

    @JsonProperty("team")
    private String team;

    @JsonProperty("time")
    private String time;

    @JsonProperty("timeDiff")
    private String timeDiff;

    @JsonIgnore
    private long race;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyclingClassificationRow)) return false;

        CyclingClassificationRow that = (CyclingClassificationRow) o;

        // Fields are compared in turn, each null-safe: two nulls match, a null and a value do not.
        if (getPosition() != that.getPosition())
            return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null)
            return false;
        return getTimeDiff() != null ? getTimeDiff().equals(that.getTimeDiff()) : that.getTimeDiff() == null;

    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public long getRace() {
        return race;
    }

    public String getShield() {
        return shield;
    }

    public String getTeam() {
        return team;
    }

    public String getTime() {
        return time;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Uses the same four fields as equals so equal rows hash alike; position 1 with all
        // strings null gives 1, then 31, 961 and finally 29791.
        result = 31 * result + getPosition();
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
        result = 31 * result + (getTimeDiff() != null ? getTimeDiff().hashCode() : 0);
        return result;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRace(long race) {
        this.race = race;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }
}
