package com.syrivel.db.dao;

import com.syrivel.db.entity.ListItem;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.config.TaskDao;
import pa.sher.common.data.model.Task;

/**
 * Info log storage. Each record is a ListItem of one type (the log table it belongs to) holding
 * its JSON text, its timestamp and a sent flag.
 */
public abstract class AbstractTagDao implements TaskDao {

    public abstract void deleteOlderThan(long timestamp, String type);

    protected abstract void delete(ListItem item);

    public abstract List<ListItem> getByType(String type);

    public abstract ListItem getLatestByType(String type);

    protected abstract long insert(ListItem item);

    protected abstract void update(ListItem item);

    @Override
    public List<Task> findByKey(String key) {
        return new LinkedList<>(getByType(key));
    }

    @Override
    public Task findLatestByKey(String key) {
        return getLatestByType(key);
    }

    /**
     * A stored record (key above zero) is updated; a new one is inserted and gets its key.
     */
    @Override
    public void insert(Task task) {
        final ListItem item = (ListItem) task;
        if (item.getKey() > 0L) {
            update(item);
        } else {
            item.setKey(insert(item));
        }
    }

    /**
     * Stores a new record of the given type with its timestamp and JSON text.
     */
    @Override
    public void insertRecord(long timestamp, String type, String info) {
        insert(new ListItem(timestamp, type, info));
    }

    /**
     * Drops the records of the given type stored before the timestamp.
     */
    @Override
    public void deleteOlderRecords(long timestamp, String type) {
        deleteOlderThan(timestamp, type);
    }

    @Override
    public void delete(Task task) {
        delete((ListItem) task);
    }
}
