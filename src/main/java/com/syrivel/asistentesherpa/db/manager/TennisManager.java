/*
 * Tennis source for DataManager's TENNIS type. fetchItems reads widget rows from the tennis match
 * DAO, createTask builds a TennisTask to fetch new data, and clearData empties the widget data
 * through the same DAO.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.TennisTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.TennisMatchWidget;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

/**
 * Cached tennis matches, stored through the tennis match DAO.
 */
public class TennisManager extends CachedDataManager<TennisMatchWidget> {

    public TennisManager(DataManager manager) {
        super(manager, DataManager.ItemType.TENNIS);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getTennisMatchDao().clearWidgetData();
    }

    @Override
    protected List<TennisMatchWidget> fetchItems() {
        return SherpaDatabase.getInstance().getTennisMatchDao().loadWidgets();
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<TennisMatchWidget>> listener) {
        return new TennisTask(getManager().getContext(), listener);
    }

    @Override
    protected String getRequestTimeKey() {
        // DataManager writes -1 under this key when it resets request times, as in deleteCaches or
        // when updateCache finds TENNIS already loading.
        return "TENNIS_REQUEST_TIME";
    }
}
