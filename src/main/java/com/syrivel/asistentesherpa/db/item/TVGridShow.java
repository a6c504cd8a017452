/*
 * Stores a show title under a channel and owns that show's airing times. The constructor copies
 * every schedule from the source bean. fullSave saves the show, then saves each schedule with this
 * show as its parent. The two checks answer whether any airing overlaps a window or is still
 * running after a given time.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.epg.SherpaSchedule;
import com.syrivel.core.sherpabeans.epg.SherpaTvShowBase;
import text.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

@Table(name = "TVGridShow")
public class TVGridShow extends Model {
    @Column(name = "parent", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private TVGridChannel parent;
    @Column(name = "title")
    private String title;
    /**
     * Not a column. The constructor or setSchedules fills it; otherwise getSchedules loads it
     * once.
     */
    private List<TVGridShowSchedule> schedules;

    public TVGridShow() {
    }

    public TVGridShow(TVGridChannel parent, SherpaTvShowBase show) {
        this.parent = parent;
        this.title = show.getTitle();
        // Starts empty even without source schedules, so getSchedules does not fall through to a
        // query.
        this.schedules = new LinkedList<TVGridShowSchedule>();

        if (!CollectionUtils.isEmpty(show.getSchedule())) {
            for (SherpaSchedule sched : show.getSchedule()) {
                schedules.add(new TVGridShowSchedule(this, sched));
            }
        }
    }

    public void setParent(TVGridChannel parent) {
        this.parent = parent;
    }

    /**
     * Schedules have no children, so a plain save is enough once this row has been saved and has
     * an id.
     */
    public void fullSave() {
        save();

        for (TVGridShowSchedule tvGridShowSchedule : getSchedules()) {
            tvGridShowSchedule.setParent(this);
            tvGridShowSchedule.save();
        }
    }

    public static List<TVGridShow> getAllByParent(TVGridChannel parent) {
        return new Select().from(TVGridShow.class)
                .where("parent=?", parent.getId()).execute();
    }

    /**
     * Cached after the first query; setSchedules replaces the cached list.
     */
    public List<TVGridShowSchedule> getSchedules() {
        if (schedules == null) {
            schedules = TVGridShowSchedule.getAllByParent(this);
        }

        return schedules;
    }

    public TVGridChannel getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasSchedulesBetween(long from, long to) {
        for (TVGridShowSchedule sched : getSchedules()) {
            if (sched.isBetween(from, to)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the end time, not the start. A schedule from 100 to 200 counts for from 150 but not
     * for from 200.
     */
    public boolean hasSchedulesAfter(long from) {
        for (TVGridShowSchedule sched : getSchedules()) {
            if (sched.getTo() > from) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears only this table and leaves schedule rows to TVGridShowSchedule.deleteAll.
     */
    public static void deleteAll() {
        new Delete().from(TVGridShow.class).execute();
    }

    public void setSchedules(LinkedList<TVGridShowSchedule> schedules) {
        this.schedules = schedules;
    }
}
