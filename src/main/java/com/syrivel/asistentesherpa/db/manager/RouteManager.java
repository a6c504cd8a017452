/*
 * Serves routes from the route DAO through the cached base class and downloads them with
 * RoutesTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.RoutesTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Route;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class RouteManager extends CachedDataManager<Route> {

    public RouteManager(DataManager manager) {
        super(manager, DataManager.ItemType.ROUTES);
    }

    @Override
    public void clearData() {
        // Removes every stored route through clearAll.
        SherpaDatabase.getInstance().getRouteDao().clearAll();
    }

    @Override
    protected List<Route> fetchItems() {
        return SherpaDatabase.getInstance().getRouteDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        return "ROUTE_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<Route>> listener) {
        // locationId is ignored; the task gets only the context and listener.
        return new RoutesTask(getManager().getContext(), listener);
    }
}
