/*
 * Keeps status alert cards only in memory, in one LinkedList that acts as both stored data and
 * cache, and refills it from StatusAlertsTask results.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.StatusAlertsTask;
import com.syrivel.db.entity.InfoCard;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.LinkedList;
import java.util.List;

public class InfoManager extends CachedDataManager<InfoCard> {

    private List<InfoCard> items = new LinkedList<>();

    public InfoManager(DataManager manager) {
        super(manager, DataManager.ItemType.INFO);
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    protected List<InfoCard> fetchItems() {
        // Returns the same list object every time, so the base cache aliases items. clearData and
        // onTaskResult therefore also change the list that getItems handed out earlier.
        return items;
    }

    @Override
    protected String getRequestTimeKey() {
        // There is no preferences key for alerts.
        return null;
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<InfoCard>> listener) {
        return new StatusAlertsTask(getManager().getContext(), listener, items);
    }

    @Override
    protected void onTaskResult(ResultHolder<List<InfoCard>> result) {
        // Replaces the list contents in place before the base class reloads its cache from this
        // same list.
        items.clear();
        items.addAll(result.getValue());
    }
}
