package com.syrivel.asistentesherpa.components;

import com.syrivel.asistentesherpa.cache.CacheMaintenance;

import dagger.internal.Preconditions;

public final class CacheMaintenanceFactory implements javax.inject.Provider<CacheMaintenance> {

    @Override
    public CacheMaintenance get() {
        return provideCacheMaintenance();
    }


    /**
     * Returns the same shared instance as CacheMaintenanceHolder, after checking it is not null.
     */
    public static CacheMaintenance provideCacheMaintenance() {

        CacheMaintenance cacheMaintenance = CacheMaintenanceHolder.getCacheMaintenance();
        Preconditions.checkNotNullFromProvides( cacheMaintenance );
        return cacheMaintenance;
    }
}
