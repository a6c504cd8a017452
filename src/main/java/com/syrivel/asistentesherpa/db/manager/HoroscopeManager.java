/*
 * Serves horoscopes from the legacy horoscope DAO through the cached base class and downloads them
 * with HoroscopeTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.HoroscopeTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Horoscope;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class HoroscopeManager extends CachedDataManager<Horoscope> {

    public HoroscopeManager(DataManager manager) {
        super(manager, DataManager.ItemType.HOROSCOPE);
    }

    @Override
    public void clearData() {
        // Both clearing and reading use getLegacyHoroscopeDao, so they act on the same store.
        SherpaDatabase.getInstance().getLegacyHoroscopeDao().clear();
    }

    @Override
    protected List<Horoscope> fetchItems() {
        return SherpaDatabase.getInstance().getLegacyHoroscopeDao().getHoroscopes();
    }

    @Override
    protected String getRequestTimeKey() {
        return "HOROSCOPE_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<Horoscope>> listener) {
        // locationId from load is unused for horoscopes.
        return new HoroscopeTask(getManager().getContext(), listener);
    }
}
