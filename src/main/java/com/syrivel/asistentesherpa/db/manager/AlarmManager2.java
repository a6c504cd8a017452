/*
 * Alarm source for DataManager's ALARM type that keeps the alarm list only in memory. onTaskResult
 * replaces the list with each AlarmsTask result, fetchItems returns it, and the next task is
 * handed the current list.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.AlarmsTask;
import com.syrivel.db.entity.AlarmEvent;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;

/**
 * Clase de control de la api de alarmas.
 */
public class AlarmManager2 extends CachedDataManager<AlarmEvent> {

    /**
     * Null until the first task result arrives, so fetchItems returns null before any load
     * completes.
     */
    private List<AlarmEvent> alarms;

    public AlarmManager2(DataManager manager) {
        super(manager, DataManager.ItemType.ALARM);
    }

    @Override
    protected List<AlarmEvent> fetchItems() {
        return alarms;
    }

    @Override
    protected String getRequestTimeKey() {
        // Returns no request time key, unlike the database-backed managers.
        return null;
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<AlarmEvent>> listener) {
        return new AlarmsTask(getManager().getContext(), listener, alarms);
    }

    @Override
    protected void onTaskResult(ResultHolder<List<AlarmEvent>> result) {
        alarms = result.getValue();
    }

    @Override
    public void clearData() {
        // Nada que borrar...
    }
}
