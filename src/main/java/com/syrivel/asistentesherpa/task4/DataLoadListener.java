/*
 * Reports a data load for an item type, with a size and a done flag.
 */
package com.syrivel.asistentesherpa.task4;

import com.syrivel.asistentesherpa.db.manager.DataManager;

public interface DataLoadListener {
    void onDataLoaded(DataManager.ItemType measured, int size, boolean done);
}
