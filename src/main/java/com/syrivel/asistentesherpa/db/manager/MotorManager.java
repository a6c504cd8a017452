/*
 * Serves grand prix data from the grand prix DAO through the cached base class and downloads it
 * with MotorSportsTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.MotorSportsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SherpaGrandPrix;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class MotorManager extends CachedDataManager<SherpaGrandPrix> {

    public MotorManager(DataManager manager) {
        super(manager, DataManager.ItemType.MOTOR);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getGrandPrixDao().clear();
    }

    @Override
    protected List<SherpaGrandPrix> fetchItems() {
        return SherpaDatabase.getInstance().getGrandPrixDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        // getRequestTime looks up the last motor request time under this key.
        return "MOTOR_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<SherpaGrandPrix>> listener) {
        // MotorSportsTask takes the listener before the context, unlike the other tasks here;
        // locationId is not used.
        return new MotorSportsTask(listener, getManager().getContext());
    }
}
