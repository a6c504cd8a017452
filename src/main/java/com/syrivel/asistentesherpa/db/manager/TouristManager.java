/*
 * Tourist point source for DataManager's TOURIST type that reads points from the tourist point DAO
 * and loads new ones through TouristPointsTask. clearData deletes no rows itself; it calls the
 * DAO's prepare().
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.TouristPointsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TouristPoint;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

/**
 * Clase de control de la api de puntos turisticos.
 */
public class TouristManager extends CachedDataManager<TouristPoint> {

    /**
     * Cached tourist points, stored through the tourist point DAO.
     */
    public TouristManager(DataManager dataManager) {
        super(dataManager, DataManager.ItemType.TOURIST);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getTouristPointDao().prepare();
    }

    @Override
    protected List<TouristPoint> fetchItems() {
        return SherpaDatabase.getInstance().getTouristPointDao().loadAll();
    }

    @Override
    protected String getRequestTimeKey() {
        // Preference key for this type's request time; clearPreferenceTimeIDs and deleteCaches in
        // DataManager write -1 under it.
        return "INTEREST_POINT_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<TouristPoint>> listener) {
        return new TouristPointsTask(getManager().getContext(), listener);
    }
}
