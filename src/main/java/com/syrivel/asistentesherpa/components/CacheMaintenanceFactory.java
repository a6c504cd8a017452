package com.syrivel.asistentesherpa.components;

import com.syrivel.asistentesherpa.cache.CacheMaintenance;

import f.c.e_2;

public final class CacheMaintenanceFactory implements h.a.a {

    /**
     * Returns the same shared instance as CacheMaintenanceHolder, after passing it to e_2.e.
     */
    public static CacheMaintenance provideCacheMaintenance() {

        CacheMaintenance cacheMaintenance = CacheMaintenanceHolder.getCacheMaintenance();
        e_2. e( cacheMaintenance );
        return cacheMaintenance;
    }
}
