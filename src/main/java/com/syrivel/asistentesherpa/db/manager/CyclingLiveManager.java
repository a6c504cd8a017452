/*
 * Serves live cycling stage data from the cycling DAO through the cached base class and downloads
 * it with CyclingLiveTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.CyclingLiveTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.CyclingStages;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class CyclingLiveManager extends CachedDataManager<CyclingStages> {

    public CyclingLiveManager(DataManager manager) {
        super(manager, DataManager.ItemType.CYCLING_LIVE);
    }

    @Override
    public void clearData() {
        // Shares the cycling DAO with CyclingClassificationManager but clears only the live data.
        SherpaDatabase.getInstance().getCyclingDao().clearLiveData();
    }

    @Override
    protected List<CyclingStages> fetchItems() {
        return SherpaDatabase.getInstance().getCyclingDao().loadLives();
    }

    @Override
    protected String getRequestTimeKey() {
        return "CYCLING_LIVE_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<CyclingStages>> listener) {
        // locationId from load is ignored for live stages.
        return new CyclingLiveTask(getManager().getContext(), listener);
    }
}
