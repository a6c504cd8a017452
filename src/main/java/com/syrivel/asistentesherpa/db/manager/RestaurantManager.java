/*
 * Serves restaurants together with their opening hours from the restaurant DAO through the cached
 * base class and downloads them with RestaurantsTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.RestaurantsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.RestaurantWithHours;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class RestaurantManager extends CachedDataManager<RestaurantWithHours> {

    public RestaurantManager(DataManager manager) {
        super(manager, DataManager.ItemType.RESTAURANTS);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getRestaurantDao().clearAll();
    }

    @Override
    protected List<RestaurantWithHours> fetchItems() {
        // Each item is a RestaurantWithHours, so hours come with the cached restaurant.
        return SherpaDatabase.getInstance().getRestaurantDao().getAllRestaurants();
    }

    @Override
    protected String getRequestTimeKey() {
        return "RESTAURANT_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<RestaurantWithHours>> listener) {
        // locationId from load is not used.
        return new RestaurantsTask(getManager().getContext(), listener);
    }
}
