/*
 * Writes tennis match widgets and their channels and players through abstract insert, update and
 * delete hooks. A widget is itself a TennisMatch, so it is saved first, and its id is then stamped
 * onto each channel as source id and onto each player as linked id before they are written.
 * replaceWidgets wipes all three kinds and saves the given list afresh.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.TennisChannel;
import com.syrivel.db.entity.TennisMatch;
import com.syrivel.db.entity.TennisPlayer;
import com.syrivel.db.model.TennisMatchWidget;

import java.util.List;

public abstract class MovieSync {

    protected abstract void deleteAllMatches();
    protected abstract void deleteAllPlayers();
    protected abstract void deleteAllChannels();
    public abstract List<TennisMatchWidget> loadWidgets();
    protected abstract void updateMatch(TennisMatch row);
    protected abstract long insertMatch(TennisMatch row);
    protected abstract void updateChannel(TennisChannel row);
    protected abstract long insertChannel(TennisChannel row);
    protected abstract void updatePlayer(TennisPlayer row);
    protected abstract long insertPlayer(TennisPlayer row);

    /**
     * Channels and players are cleared before matches.
     */
    public void clearWidgetData() {
        deleteAllChannels();
        deleteAllPlayers();
        deleteAllMatches();
    }

    public void saveWidget(TennisMatchWidget row) {
        saveMatch(row);
        // A null channel or player list is skipped, while an empty one simply loops zero times.
        if (row.getChannels() != null) {
            for(TennisChannel channel : row.getChannels()) {
                channel.setSourceId(row.getId());
                saveChannel(channel);
            }
        }
        if (row.getPlayers() != null) {
            for (TennisPlayer player: row.getPlayers()) {
                player.setLinkedId(row.getId());
                savePlayer(player);
            }
        }
    }

    /**
     * No ids are assigned here: the children take the widget's current id, so the widget must
     * already have one.
     */
    public void updateWidget(TennisMatchWidget row) {
        updateMatch(row);
        if (row.getChannels() != null) {
            for(TennisChannel channel : row.getChannels()) {
                channel.setSourceId(row.getId());
                updateChannel(channel);
            }
        }
        if (row.getPlayers() != null) {
            for (TennisPlayer player: row.getPlayers()) {
                player.setLinkedId(row.getId());
                updatePlayer(player);
            }
        }
    }

    /**
     * Stores the id from the insert on the row, which saveWidget then copies to the children.
     */
    public void saveMatch(TennisMatch row) {
        long rowId = insertMatch(row);
        row.setId(rowId);
    }

    public void saveChannel(TennisChannel row) {
        long rowId = insertChannel(row);
        row.setId(rowId);
    }

    public void savePlayer(TennisPlayer row) {
        long rowId = insertPlayer(row);
        row.setId(rowId);
    }

    public void replaceWidgets(List<TennisMatchWidget> items) {
        clearWidgetData();
        for (TennisMatchWidget item : items) {
            saveWidget(item);
        }
    }

}
