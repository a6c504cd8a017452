/*
 * Serves golf details from the golf DAO through the cached base class and downloads them with
 * GolfLiveTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.GolfLiveTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.GolfDetails;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class GolfManager extends CachedDataManager<GolfDetails> {

    public GolfManager(DataManager manager) {
        super(manager, DataManager.ItemType.GOLF);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getGolfDao().clearAll();
    }

    @Override
    protected List<GolfDetails> fetchItems() {
        return SherpaDatabase.getInstance().getGolfDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        // The key under which getRequestTime finds the last golf request time.
        return "GOLF_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<GolfDetails>> listener) {
        // The task gets no location; locationId is dropped.
        return new GolfLiveTask(getManager().getContext(), listener);
    }
}
