/*
 * Writes TV grids as a four-level tree of grid, channel, entry and schedule rows, and TV shows as
 * a separate flat list, through abstract insert and delete hooks. Storing goes top-down: each
 * insert's returned id is set on its object and copied onto the children before they are inserted.
 * Removal goes bottom-up, schedules before entries before channels before the grid, both for one
 * grid and for the wipe in clearGridData. replaceGrids and replaceShows each wipe only their own
 * kind.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.TVGrid;
import com.syrivel.db.entity.TVGridChannel;
import com.syrivel.db.entity.TVShow;
import com.syrivel.db.entity.TvGridEntry;
import com.syrivel.db.entity.TvSchedule;
import com.syrivel.db.model.TvChannelGrid;
import com.syrivel.db.model.TvGridView;
import com.syrivel.db.model.TvShowGrid;

import java.util.List;

public abstract class TvGridSync {

    protected abstract long insertGrid(TVGrid row);
    protected abstract long insertChannel(TVGridChannel row);
    protected abstract long insertEntry(TvGridEntry row);
    protected abstract long insertSchedule(TvSchedule row);
    protected abstract void deleteGrid(TVGrid grid);
    protected abstract void deleteChannel(TVGridChannel channel);
    protected abstract void deleteEntry(TvGridEntry show);
    protected abstract void deleteSchedule(TvSchedule schedules);
    protected abstract void deleteAllGrids();
    protected abstract void deleteAllChannels();
    protected abstract void deleteAllSchedules();
    protected abstract void deleteAllEntries();
    protected abstract long insertShow(TVShow row);
    public abstract void deleteShow(TVShow show);
    public abstract void updateShow(TVShow show);
    public abstract void deleteAllShows();
    public abstract List<TVShow> loadShows();
    public abstract List<TvGridView> loadGrids();

    // Removes the channel's entries and their schedules, then the channel itself.
    private void removeChannelGroup(TvChannelGrid channel) {
        for (TvShowGrid show : channel.getShows()) {
            removeChannelSlot(show);
        }
        deleteChannel(channel);
    }

    /**
     * Deletes only the schedules this object holds, not every schedule stored for the entry.
     */
    private void removeChannelSlot(TvShowGrid show) {
        for (TvSchedule schedule : show.getSchedules()) {
            deleteSchedule(schedule);
        }
        deleteEntry(show);
    }

    private void prepareChannelGroup(TvChannelGrid channel) {
        long channelId = insertChannel(channel);
        channel.setId(channelId);
        for (TvShowGrid show : channel.getShows()) {
            show.setChannelId(channelId);
            prepareChannelSlot(show);
        }
    }

    /**
     * The schedule's grid id is the entry's id, read back after setId; if the entry insert returns
     * 12, every schedule gets grid id 12 before its insert, and its returned id is stored as its
     * key.
     */
    private void prepareChannelSlot(TvShowGrid show) {
        long showId = insertEntry(show);
        show.setId(showId);
        for (TvSchedule schedule : show.getSchedules()) {
            schedule.setGridId(show.getId());
            long scheduleId = insertSchedule(schedule);
            schedule.setKey(scheduleId);
        }
    }

    public void clearGridData() {
        deleteAllSchedules();
        deleteAllEntries();
        deleteAllChannels();
        deleteAllGrids();
    }

    public void removeGrid(TvGridView grid) {
        for (TvChannelGrid channel: grid.getChannels()) {
            removeChannelGroup(channel);
        }
        deleteGrid(grid);
    }

    /**
     * The grid's new id becomes each channel's parent before that channel and its entries are
     * inserted.
     */
    public void storeGrid(TvGridView row) {
        long gridId = insertGrid(row);
        row.setId(gridId);
        for (TvChannelGrid channel : row.getChannels()) {
            channel.setParent(gridId);
            prepareChannelGroup(channel);
        }
    }

    public void storeShow(TVShow show) {
        long showId = insertShow(show);
        show.setId(showId);
    }

    public void replaceGrids(List<TvGridView> items) {
        clearGridData();
        for (TvGridView item : items) {
            storeGrid(item);
        }
    }

    /**
     * Shows are cleared on their own; clearGridData leaves them in place.
     */
    public void replaceShows(List<TVShow> items) {
        deleteAllShows();
        for (TVShow item : items) {
            storeShow(item);
        }
    }

}
