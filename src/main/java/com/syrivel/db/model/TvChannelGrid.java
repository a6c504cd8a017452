package com.syrivel.db.model;

import com.syrivel.core.sherpabeans.epg.SherpaGenreChannelData;
import com.syrivel.core.sherpabeans.epg.SherpaTvShowBase;
import com.syrivel.db.entity.TVGridChannel;

import text.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * A channel row in a TV grid, holding its shows. Each show built here has this channel as its
 * parent.
 */
public class TvChannelGrid extends TVGridChannel
{
    /**
     * List of shows in this channel.
     */
    private List<TvShowGrid> shows;

    public TvChannelGrid()
    {
        super();

        shows = new LinkedList<TvShowGrid>();
    }

    /**
     * @return List<TvShowGrid>
     */
    public List<TvShowGrid> getShows()
    {
        return shows;
    }

    /**
     * @param time Time in ms
     * @return whether any show has a schedule ending after the given time
     */
    public boolean hasShowAiringAt(long time)
    {
        // True when some show has a schedule ending strictly after time. Shows that start later
        // also count. With no shows the result is false.
        for (TvShowGrid show : getShows())
        {
            if (show.hasScheduleEndingAfter(time))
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
    public boolean hasShowAiringBetween(long after, long before)
    {
        for (TvShowGrid show : getShows())
        {
            // True when any show has a schedule overlapping the range. The overlap rule is
            // TvSchedule's.
            if (show.hasScheduleOverlapping(after, before))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * @param shows the shows to set
     */
    public void setShows(List<TvShowGrid> shows)
    {
        this.shows = shows;
    }

    /**
     * A null or empty show list from the data leaves this channel with an empty list, never null.
     */
    public TvChannelGrid(TvGridView parent, SherpaGenreChannelData data)
    {
        super(parent, data);

        shows = new LinkedList<TvShowGrid>();

        if (!CollectionUtils.isEmpty(data.getShows()))
        {
            for (SherpaTvShowBase show : data.getShows())
            {
                shows.add(new TvShowGrid(this, show));
            }
        }
    }
}
