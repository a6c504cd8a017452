package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;

/**
 * Key data of the members of each group in a live cycling. It has a name
 * and a shiel for the country.
 *
 */
@Table(name = "CyclingLiveGroupMember")
public class CyclingLiveGroupMember extends Model {

    /**
     * The group (relation element).
     */
    @Column(name = "raceGroup", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private @JsonIgnore
    CyclingLiveGroup raceGroup;
    /**
     * Name of the member.
     */
    @Column(name = "name")
    private String name;
    /**
     * Flag image url.
     */
    @Column(name = "shieldUrl")
    private String shield;
    /**
     * Team shortname.
     */
    @Column(name = "team")
    private String team;

    /**
     * Default constructor.
     */
    public CyclingLiveGroupMember() {
    }

    /**
     * Constructor with required elements.
     *
     * @param raceGroup the group
     * @param runnerBean data with the runner
     */
    public CyclingLiveGroupMember(final CyclingLiveGroup raceGroup, final RunnerResponseBean runnerBean) {

        // The flag URL is stored in the "shield" field, which is mapped to the "shieldUrl" column.
        this.raceGroup = raceGroup;
        this.shield = runnerBean.getFlagUrl();
        this.name = runnerBean.getName();
        this.team = runnerBean.getShortTeamName();
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getShield() {
        return shield;
    }

    public void setShield(final String shield) {
        this.shield = shield;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(final String team) {
        this.team = team;
    }

    public CyclingLiveGroup getRaceGroup() {
        return raceGroup;
    }

    public void setRaceGroup(final CyclingLiveGroup raceGroup) {
        this.raceGroup = raceGroup;
    }
}
