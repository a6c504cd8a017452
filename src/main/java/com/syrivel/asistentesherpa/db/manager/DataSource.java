/*
 * Read side of the data layer: it registers and removes java.util.Observer instances and returns
 * items of an ItemType, either all of them or those passing a Filter2.
 */
package com.syrivel.asistentesherpa.db.manager;

import java.util.List;
import java.util.Observer;

public interface DataSource {

    void addObserver(Observer observer);
    void deleteObserver(Observer observer);
    <T> List<T> getItems(DataManager.ItemType type);
    <T> List<T> getItems(DataManager.ItemType type, CachedDataManager.Filter2<T> filter);
}
