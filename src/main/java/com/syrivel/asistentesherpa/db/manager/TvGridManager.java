/*
 * TV grid source for DataManager's TV_GRID type. TaskTVGrid loads grid data, fetchItems reads it
 * back through the TV DAO's loadGrids, and clearData clears only the grid data in that DAO.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.TaskTVGrid;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.TvGridView;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

/**
 * Cached TV grid channels, stored through the TV DAO.
 */
public class TvGridManager extends CachedDataManager<TvGridView> {

    public TvGridManager(DataManager manager) {
        super(manager, DataManager.ItemType.TV_GRID);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getTvDao().clearGridData();
    }

    @Override
    protected List<TvGridView> fetchItems() {
        return SherpaDatabase.getInstance().getTvDao().loadGrids();
    }

    @Override
    protected String getRequestTimeKey() {
        // DataManager sets the value under this key to -1 whenever it resets request times.
        return "TVGRID_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<TvGridView>> listener) {
        return new TaskTVGrid(getManager().getContext(), listener);
    }
}
