/*
 * Room access to webhistory rows looked up by url. Inserts copy the generated id back into the
 * MediaItem, and a pruning step removes stale entries.
 */
package com.syrivel.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.syrivel.db.entity.MediaItem;

import java.util.Calendar;

import app.logging.ErrorLogger;
import pa.sher.common.util.Clock;

@Dao
public abstract class WebHistoryDao {

    @Query("SELECT * FROM webhistory WHERE url = :url")
    public abstract MediaItem getByUrl(String url);

    @Insert
    protected abstract long insert(MediaItem entity);

    @Update
    public abstract void update(MediaItem entity);

    @Query("DELETE FROM webhistory WHERE lastAccessTime < :expiration")
    protected abstract void deleteOlderThan(long expiration);

    public void insertAndAssignId(MediaItem entity) {
        long newId = insert(entity);
        entity.setId(newId);
    }

    /**
     * Deletes rows whose lastAccessTime is earlier than now minus 30 calendar days; any exception
     * is logged and not rethrown.
     */
    public void deleteOldEntries() {
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Clock.currentTimeMillis());
            //keep at most latest 30 days
            c.add(Calendar.DATE, -30);

            long expiration = c.getTimeInMillis();

            deleteOlderThan(expiration);
        } catch (Exception e) {
            ErrorLogger.e(e, "Error deleteOldEntries");
        }
    }

}
