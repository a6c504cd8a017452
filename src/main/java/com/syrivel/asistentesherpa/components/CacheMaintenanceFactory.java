package com.syrivel.asistentesherpa.components;

import com.syrivel.asistentesherpa.cache.CacheMaintenance;

import dagger.internal.Preconditions;

public final class CacheMaintenanceFactory implements javax.inject.Provider {

    /**
     * Returns the same shared instance as CacheMaintenanceHolder, after passing it to e_2.e.
     */
    public static CacheMaintenance provideCacheMaintenance() {

        CacheMaintenance cacheMaintenance = CacheMaintenanceHolder.getCacheMaintenance();
        Preconditions.checkNotNullFromProvides( cacheMaintenance );
        return cacheMaintenance;
    }
}
