package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.GroupResponseBean;
import text.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Transient;

/**
 * Information about the live cycling main groups. It has a name, time and difference
 * time with the first group.
 *
 */
@Table(name = "CyclingLiveGroup")
public class CyclingLiveGroup extends Model {

    /**
     * Order position of the group.
     */
    @Column(name = "position")
    private int position;
    /**
     * The race data (relation element).
     */
    @Column(name = "race", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private @JsonIgnore
    CyclingLive race;
    /**
     * Name of the group.
     */
    @Column(name = "name")
    private String name;
    /**
     * Time of the group.
     */
    @Column(name = "time")
    private String time;
    /**
     * Different time with the first (=0) group.
     */
    @Column(name = "timeDiff")
    private String timeDiff;

    /**
     * Members of the group.
     */
    @Transient
    private List<CyclingLiveGroupMember> members;

    /**
     * Default constructor.
     */
    public CyclingLiveGroup() {
    }

    /**
     * Constructor with required elements.
     *
     * @param race race data
     * @param groupBean group data
     */
    public CyclingLiveGroup(final CyclingLive race, final GroupResponseBean groupBean) {
        // Position is not taken from the group bean. It stays 0 until setPosition is called.
        this.race = race;
        this.name = groupBean.getName();
        this.time = groupBean.getTime();
        this.timeDiff = groupBean.getTimeDiffWithFirsGroup();
    }

    /**
     * Return the members of this group.
     *
     * @return the members of this group
     */
    public List<CyclingLiveGroupMember> getMembers() {

        // Members are loaded once and cached. They are not sorted, so they stay in the order the
        // query returns.
        if (members == null) {
            try {
                members = new ArrayList<CyclingLiveGroupMember>(4);
                // Loads the member rows whose "raceGroup" column points to this group.
                final List<CyclingLiveGroupMember> membersFromDb = getMany(CyclingLiveGroupMember.class, "raceGroup");
                if (membersFromDb != null) {
                    members.addAll(membersFromDb);
                }
            } catch (final Exception e) {
                // On failure the partly filled list is kept and cached, so the load is not
                // retried.
                SherpaLog.debug("Exception loading live cycling group members", e);
            }
        }
        return members;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public CyclingLive getRace() {
        return race;
    }

    public void setRace(final CyclingLive race) {
        this.race = race;
    }

    public String getTime() {
        return time;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(final String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Saves this object and all in its relationship (pseudo Cascade).
     */
    public void fullSave() {
        // The group is saved before its members so that they can reference its id.
        save();
        // Only members already loaded or assigned in memory are saved.
        if (!CollectionUtils.isEmpty(members)) {
            for (final CyclingLiveGroupMember member : members) {
                // Re-links each member to this instance before saving, so it points at this group
                // even if it was built for another one.
                member.setRaceGroup(this);
                member.save();
            }
        }
    }
}
