/*
 * Connects StockValue entities to CachedDataManager. Clearing and reading use the stock-value
 * DAO's deleteAll and getAll, and each refresh task is a TaskStockValues built with the
 * DataManager's context.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.TaskStockValues;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.StockValue;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

public class StockValueManager extends CachedDataManager<StockValue>{
    public StockValueManager(DataManager manager) {
        super(manager, DataManager.ItemType.STOCK);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getStockValueDao().deleteAll();
    }

    @Override
    protected List<StockValue> fetchItems() {
        return SherpaDatabase.getInstance().getStockValueDao().getAll();
    }

    @Override
    protected BaseJsonTask<Void,Void,Void> createTask(int taskNumber, TaskListener<List<StockValue>> taskListener) {
        // The base class's listener goes straight into the task, and this manager adds no result
        // handling of its own.
        return new TaskStockValues(getManager().getContext(), taskListener);
    }

    @Override
    protected String getRequestTimeKey() {
        return "STOCK_VALUE_REQUEST_TIME";
    }
}
