/*
 * Serves weather items from the weather DAO through the cached base class and downloads them with
 * MultiWeatherTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.MultiWeatherTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.WeatherItem;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class WeatherManager extends CachedDataManager<WeatherItem> {

    public WeatherManager(DataManager manager) {
        super(manager, DataManager.ItemType.WEATHER);
    }

    @Override
    public void clearData() {
        // Removes every stored weather item through deleteAll.
        SherpaDatabase.getInstance().getWeatherDao().deleteAll();
    }

    @Override
    protected List<WeatherItem> fetchItems() {
        return SherpaDatabase.getInstance().getWeatherDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        return "WEATHER_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<WeatherItem>> listener) {
        // MultiWeatherTask receives no location; locationId from load is dropped.
        return new MultiWeatherTask(getManager().getContext(), listener);
    }
}
