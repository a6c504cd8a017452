/*
 * Ties the ServiceHost lifecycle hooks to DataManager cache work: refresh updates the caches,
 * start clears the preference time IDs and stop deletes the caches.
 */
package com.syrivel.asistentesherpa.cache;

import com.syrivel.asistentesherpa.db.manager.DataManager;

import pa.sher.common.data.ServiceHost;

public class CacheMaintenance extends ServiceHost {

    public static CacheMaintenance getInstance2() {

        // Registers a CacheMaintenance lazily; if a different ServiceHost type is already
        // registered, the cast below throws ClassCastException.
        if ( ServiceHost. getInstance() == null ) {

            ServiceHost. setInstance( new CacheMaintenance() );
        }

        return (CacheMaintenance) ServiceHost. getInstance();
    }

    @Override
    public void refresh() {

        DataManager.getInstance().updateCaches();
    }

    @Override
    public void start() {

        DataManager. getInstance().clearPreferenceTimeIDs();
    }

    @Override
    public void stop() {

        DataManager. getInstance().deleteCaches();
    }
}
