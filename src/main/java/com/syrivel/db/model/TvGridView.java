/*
 * Builds a TV grid view from grid data, taking the channels of the first genre and wrapping each
 * as a TvChannelGrid linked to this grid. Each channel in turn builds its shows and their
 * schedules. The airing checks walk this tree from grid to channel to show to schedule.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.epg.SherpaGenreChannelData;
import com.syrivel.core.sherpabeans.epg.SherpaTvGridData;
import com.syrivel.db.entity.TVGrid;

import text.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public class TvGridView extends TVGrid
{
    /**
     * List of channels in this grid.
     */
    @JsonProperty("channels")
    private List<TvChannelGrid> channels;

    public TvGridView()
    {
        super();

        channels = new LinkedList<TvChannelGrid>();
    }

    /**
     * @return List<TvChannelGrid>
     */
    public List<TvChannelGrid> getChannels()
    {
        return channels;
    }

    /**
     * @param time
     * @return boolean
     */
    public boolean hasChannelAiring(long time)
    {
        // Delegates down the tree: each channel asks its shows, and each show asks whether any
        // schedule ends strictly after time. The first hit returns true, and an empty grid gives
        // false.
        for (TvChannelGrid channel : getChannels())
        {
            if (channel.hasShowAiringAt(time))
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
    public boolean hasChannelAiringBetween(long after, long before)
    {
        for (TvChannelGrid channel : getChannels())
        {
            if (channel.hasShowAiringBetween(after, before))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * @param channels the channels to set
     */
    public void setChannels(List<TvChannelGrid> channels)
    {
        this.channels = channels;
    }

    /**
     * Builds the grid from the channels of the first genre.
     */
    public TvGridView(SherpaTvGridData data, String type)
    {
        super(data, type);

        channels = new LinkedList<TvChannelGrid>();

        // Only the first genre's channels are read. With three genres, the channels of the second
        // and third are dropped, and an empty genre list leaves the grid with no channels.
        if (!CollectionUtils.isEmpty(data.getGenresData()))
        {
            for (SherpaGenreChannelData channel : data.getGenresData().get(0).getChannelData())
            {
                channels.add(new TvChannelGrid(this, channel));
            }
        }
    }
}
