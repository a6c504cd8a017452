/*
 * TV show source for DataManager's TV type that shares the TV DAO with TvGridManager. Shows are
 * read with loadShows, removed with deleteAllShows and fetched by TaskTV.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.TaskTV;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TVShow;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

/**
 * Cached TV shows, stored through the TV DAO.
 */
public class TvManager extends CachedDataManager<TVShow> {

    public TvManager(DataManager manager) {
        super(manager, DataManager.ItemType.TV);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getTvDao().deleteAllShows();
    }

    @Override
    protected List<TVShow> fetchItems() {
        return SherpaDatabase.getInstance().getTvDao().loadShows();
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<TVShow>> listener) {
        return new TaskTV(getManager().getContext(), listener);
    }

    @Override
    protected String getRequestTimeKey() {
        // This key differs from TvGridManager's, so resetting one type's request time leaves the
        // other's alone.
        return "TVSHOW_REQUEST_TIME";
    }
}
