/*
 * Static entry point that returns the lazily created shared CacheMaintenance from getInstance2.
 */
package com.syrivel.asistentesherpa.components;

import com.syrivel.asistentesherpa.cache.CacheMaintenance;

public abstract class CacheMaintenanceHolder {

    public static CacheMaintenance getCacheMaintenance() {

        return CacheMaintenance.getInstance2();
    }
}
