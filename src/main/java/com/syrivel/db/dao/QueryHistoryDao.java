/*
 * Saves records by id and purges old ones: subclasses supply the queries, while save picks update
 * or insert and deleteExpired computes the age cutoff.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.Record;

import java.util.Calendar;

import pa.sher.common.util.Clock;

public abstract class QueryHistoryDao {

    public abstract Record findByTitle(String name);

    public abstract void update(Record item);

    protected abstract long insert(Record item);

    public void insertAndSetId(Record item) {
        long id = insert(item);
        item.setRecordId(id);
    }

    public void save(Record item) {
        // An id of 0 or less marks an unsaved record; insertAndSetId then stores the generated id,
        // so a later save of the same object updates instead.
        if (item.getRecordId() > 0)
            update(item);
        else
            insertAndSetId(item);
    }

    protected abstract void deleteOlderThan(long expirationDate);

    public void deleteExpired() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Clock.currentTimeMillis());
        int maxDays = 30;
        c.add(Calendar.DAY_OF_MONTH, -maxDays);
        deleteOlderThan(c.getTimeInMillis());
    }
}
