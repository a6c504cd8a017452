/*
 * Serves cycling classification data from the cycling DAO through the cached base class and
 * downloads it with CyclingClassificationsTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.CyclingClassificationsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.CyclingClassificationFull;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class CyclingClassificationManager extends CachedDataManager<CyclingClassificationFull> {

    public CyclingClassificationManager(DataManager manager) {
        super(manager, DataManager.ItemType.CYCLING_CLASSIFICATION);
    }

    @Override
    public void clearData() {
        // Clears only the classification data. The same cycling DAO also holds the live data that
        // CyclingLiveManager clears separately.
        SherpaDatabase.getInstance().getCyclingDao().clearClassificationData();
    }

    @Override
    protected List<CyclingClassificationFull> fetchItems() {
        return SherpaDatabase.getInstance().getCyclingDao().loadClassifications();
    }

    @Override
    protected String getRequestTimeKey() {
        return "CYCLING_CLASSIFICATION_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<CyclingClassificationFull>> listener) {
        // locationId is not used; the task gets only the context and listener.
        return new CyclingClassificationsTask(getManager().getContext(), listener);
    }
}
