/*
 * Stores one rider's line in a cycling classification (position, name, flag or shield image, team,
 * time and gap) in its own ActiveAndroid table. Each row points to its parent
 * CyclingClassification through the race column, which cascades on delete and update and is
 * skipped by Jackson. Rows are built from a RunnerResponseBean with or without a parent; without
 * one, race stays null until CyclingClassification.fullSave sets it before saving.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;

@Table(name = "CyclingClassificationRow")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CyclingClassificationRow extends Model {

    /**
     * Foreign key to the parent record; CyclingClassification.getRows queries on this column name.
     */
    @Column(name = "race", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private CyclingClassification race;
    @Column(name = "position")
    @JsonProperty("position")
    private int position;
    @Column(name = "name")
    @JsonProperty("name")
    private String name;
    /**
     * Filled from the runner's flag URL and later collected by the parent's setImageUrls.
     */
    @Column(name = "shieldUrl")
    @JsonProperty("shieldUrl")
    private String shield;
    @Column(name = "team")
    @JsonProperty("team")
    private String team;
    @Column(name = "time")
    @JsonProperty("time")
    private String time;
    @Column(name = "timeDiff")
    @JsonProperty("timeDiff")
    private String timeDiff;

    /**
     * Maps the response fields one to one; getPossition feeds position, which the parent uses to
     * sort its rows.
     */
    public CyclingClassificationRow(CyclingClassification cyclingClassification, RunnerResponseBean resultRow) {
        this.race = cyclingClassification;
        position = resultRow.getPossition();
        shield = resultRow.getFlagUrl();
        name = resultRow.getName();
        team = resultRow.getShortTeamName();
        time = resultRow.getTime();
        timeDiff = resultRow.getTimeDiff();
    }

    public CyclingClassificationRow(RunnerResponseBean resultRow) {
        position = resultRow.getPossition();
        shield = resultRow.getFlagUrl();
        name = resultRow.getName();
        team = resultRow.getShortTeamName();
        time = resultRow.getTime();
        timeDiff = resultRow.getTimeDiff();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * No-argument constructor, needed for ActiveAndroid and Jackson to create instances.
     */
    public CyclingClassificationRow() {
    }

    public CyclingClassification getRace() {
        return race;
    }

    public void setRace(CyclingClassification race) {
        this.race = race;
    }

    public String getShield() {
        return shield;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyclingClassificationRow)) return false;
        // Equality takes the superclass check plus position, name, time and gap; team, shield and
        // race are ignored, so two rows differing only in team compare equal.
        if (!super.equals(o)) return false;

        CyclingClassificationRow that = (CyclingClassificationRow) o;

        if (getPosition() != that.getPosition()) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null)
            return false;
        return !(getTimeDiff() != null ? !getTimeDiff().equals(that.getTimeDiff()) : that.getTimeDiff() != null);

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the superclass hash.
        int result = super.hashCode();
        result = 31 * result + getPosition();
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
        result = 31 * result + (getTimeDiff() != null ? getTimeDiff().hashCode() : 0);
        return result;
    }
}
