/*
 * Serves ephemeris entries from the ephemeris DAO through the cached base class and downloads them
 * with EphemerisTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.EphemerisTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EphemerisEntity;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class EphemerisManager extends CachedDataManager<EphemerisEntity> {

    public EphemerisManager(DataManager manager) {
        super(manager, DataManager.ItemType.EPHEMERIS);
    }

    @Override
    public void clearData() {
        // Clearing is delegated to the DAO's prepare call rather than a delete.
        SherpaDatabase.getInstance().getEphemerisDao().prepare();
    }

    @Override
    protected List<EphemerisEntity> fetchItems() {
        return SherpaDatabase.getInstance().getEphemerisDao().loadAll();
    }

    @Override
    protected String getRequestTimeKey() {
        return "EPHEMERIS_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<EphemerisEntity>> listener) {
        // locationId from load is not passed on.
        return new EphemerisTask(getManager().getContext(), listener);
    }
}
