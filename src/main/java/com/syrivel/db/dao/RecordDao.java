/*
 * Stores weather items: insertAll empties the table through deleteAll and then inserts each item
 * in list order, writing each generated id back onto it through insertAndSetId.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.WeatherItem;

import java.util.List;

public abstract class RecordDao {

    public abstract List<WeatherItem> getAll();

    protected abstract long insert(WeatherItem item);

    public void insertAndSetId(WeatherItem item) {
        long id = insert(item);
        item.setId(id);
    }

    public abstract void deleteAll();

    public abstract void update(WeatherItem item);

    public void insertAll(List<WeatherItem> items) {
        deleteAll();
        for (WeatherItem item : items)
            insertAndSetId(item);
    }
}
