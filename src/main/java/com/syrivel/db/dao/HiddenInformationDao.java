/*
 * Room access for HiddenInformation rows keyed by type, primaryId and secondaryId, each carrying a
 * stamp. The lookups report whether a matching row exists, either at any time or only at or after
 * a given stamp. deleteExpired drops rows older than two days. The wrapper methods check their
 * arguments and catch exceptions, logging them and falling back to false or doing nothing, so
 * these helpers report database errors only through the log.
 */
package com.syrivel.db.dao;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.syrivel.db.entity.TrackedEntity;

import java.util.Calendar;
import java.util.List;

import app.logging.ErrorLogger;
import pa.sher.common.util.Clock;

@Dao
public abstract class HiddenInformationDao {

    @Query("SELECT * FROM HiddenInformation WHERE type = :type")
    public abstract List<TrackedEntity> getAllByType(String type);

    @Query("SELECT * FROM HiddenInformation WHERE type = :type AND primaryId = :primaryId AND secondaryId = :secondaryId")
    protected abstract TrackedEntity getHidden(String type, String primaryId, String secondaryId);

    @Query("SELECT * FROM HiddenInformation WHERE type = :type AND primaryId = :primaryId AND secondaryId = :secondaryId AND stamp >= :since")
    protected abstract TrackedEntity getHiddenSince(String type, String primaryId, String secondaryId, long since);

    @Insert
    public abstract void insert(TrackedEntity entity);

    @Query("DELETE FROM HiddenInformation WHERE stamp < :expiration")
    protected abstract void deleteOlderThan(long expiration);

    /**
     * The cutoff is now minus two calendar days, read from Clock. For example, 10:00 on the 5th
     * gives 10:00 on the 3rd, and only rows stamped strictly earlier are deleted.
     */
    public void deleteExpired() {
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Clock.currentTimeMillis());
            c.add(Calendar.DATE, -2);

            long expiration = c.getTimeInMillis();

            deleteOlderThan(expiration);
        } catch (Exception e) {
            ErrorLogger.e(e, "Error deleteAll");
        }
    }

    public boolean isHidden(String type, String primaryId, String secondaryId) {
        // An empty type or primaryId, or a null secondaryId, returns false without querying; an
        // empty secondaryId is still accepted and matched literally.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(primaryId) || secondaryId == null) {
            return false;
        }

        try {
            TrackedEntity hidden = getHidden(type, primaryId, secondaryId);
            return (hidden != null);
        } catch (Exception e) {
            ErrorLogger.e(e, "Exception checking if card was hidden.");
            return false;
        }
    }

    /**
     * Same guards as isHidden, but only a row whose stamp is at or after since counts as hidden.
     */
    public boolean isHiddenSince(String type, String primaryId, String secondaryId, long since) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(primaryId) || secondaryId == null) {
            return false;
        }

        try {
            TrackedEntity hidden = getHiddenSince(type, primaryId, secondaryId, since);
            return (hidden != null);
        } catch (Exception e) {
            ErrorLogger.e(e, "Exception checking if card was hidden.");
            return false;
        }
    }
}
