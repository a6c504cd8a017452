package com.syrivel.db.dao;

import com.syrivel.db.entity.StockValue;

import java.util.List;

/**
 * Access to stored {@link StockValue} records.
 */
public abstract class AbstractStockValueDao {

    public abstract void deleteAll();

    protected abstract long insert(StockValue record);

    public abstract void update(StockValue record);

    //wraps ID setting as a convenience method
    public void insertAndAssignId(final StockValue stockValue) {
        // The Id returned by insert is written back so the object can later be passed to update.
        stockValue.setId(insert(stockValue));
    }

    public void insertAll(final List<StockValue> stockValues) {
        // The table is emptied first, so the list replaces all rows, and an empty list leaves the
        // table empty.
        deleteAll();

        for (StockValue stockValue : stockValues) {
            insertAndAssignId(stockValue);
        }

    }

    /**
     * Return all stock value records.
     */
    public abstract List<StockValue> getAll();

}
