/*
 * Holds one TV show in a grid along with its list of schedules, built from the show data with each
 * TvSchedule linked back to this entry. Channels call its schedule checks when a grid asks whether
 * anything airs.
 */
package com.syrivel.db.model;

import com.syrivel.core.sherpabeans.epg.SherpaSchedule;
import com.syrivel.core.sherpabeans.epg.SherpaTvShowBase;
import com.syrivel.db.entity.TvGridEntry;
import com.syrivel.db.entity.TvSchedule;

import text.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public class TvShowGrid extends TvGridEntry
{
    /**
     * List of schedules for this show.
     */
    private List<TvSchedule> schedules;

    public TvShowGrid()
    {
        super();

        schedules = new LinkedList<TvSchedule>();
    }

    /**
     * @return List<TvSchedule>
     */
    public List<TvSchedule> getSchedules()
    {
        return schedules;
    }

    /**
     * @param time
     * @return boolean
     */
    public boolean hasScheduleEndingAfter(long time)
    {
        // Only the end time is compared, and the comparison is strict. Example: a schedule ending
        // at 1000 gives false for time 1000 and true for 999, and a schedule that has not started
        // yet still counts.
        for (TvSchedule schedule : getSchedules())
        {
            if (schedule.getTo() > time)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * @param after
     * @param before
     * @return boolean
     */
    public boolean hasScheduleOverlapping(long after, long before)
    {
        for (TvSchedule schedule : getSchedules())
        {
            if (schedule.overlaps(after, before))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * @param schedules the schedules to set
     */
    public void setSchedules(List<TvSchedule> schedules)
    {
        this.schedules = schedules;
    }

    public TvShowGrid(TvChannelGrid parent, SherpaTvShowBase data)
    {
        super(parent, data);

        schedules = new LinkedList<TvSchedule>();

        // Empty schedule data leaves the list empty, so both checks return false for this show.
        if (!CollectionUtils.isEmpty(data.getSchedule()))
        {
            for (SherpaSchedule sched : data.getSchedule())
            {
                schedules.add(new TvSchedule(this, sched));
            }
        }
    }
}
