/*
 * Declares route storage and builds on it: saveRoute writes each route's generated id back into
 * the object, and replaceAll clears all routes before saving each one in order.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.Route;

import java.util.List;

public abstract class RouteDao2 {

    public abstract List<Route> getAll();

    protected abstract long insertRoute(Route route);

    public abstract void update(Route route);

    public abstract void clearAll();

    public void saveRoute(Route route) {
        long routeId = insertRoute(route);
        route.setId(routeId);
    }

    public void replaceAll(List<Route> routes) {
        clearAll();
        for (Route r : routes) {
            saveRoute(r);
        }
    }
}
