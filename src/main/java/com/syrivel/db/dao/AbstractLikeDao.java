package com.syrivel.db.dao;

import android.text.TextUtils;

import com.syrivel.db.entity.TrackedItem;

import pa.sher.common.feedback.Reaction;

/**
 * Stores and retrieves user like actions such as selecting and rating objects.
 */
public abstract class AbstractLikeDao {

    /**
     * Retrieve a like value {@link Reaction} for an object which is
     * identified by type, primaryId and secondaryId values.
     * @param type of attribute
     * @param primaryId of context where the attribute exists
     * @param secondaryId of context where the attribute exists
     * @return currently stored value or {@link Reaction#NEUTRAL} if not found
     */
    public Reaction getRating(final String type, final String primaryId, final String secondaryId) {
        // type and primaryId must be non-empty, but secondaryId only non-null, so an empty
        // secondaryId is a valid key. The same guard opens every public method here: invalid keys
        // read as NEUTRAL or false, and writes are silently dropped.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(primaryId) || secondaryId == null) {
            return Reaction.NEUTRAL;
        }

        final TrackedItem persistent = findLike(type, primaryId, secondaryId);

        if (persistent != null) {
            // The rating is kept in the item's count field. It reads back only if
            // Reaction.getFromCode accepts the code that setRating wrote with getOldCode.
            return Reaction.getFromCode(persistent.getCount());
        }
        else {
            return Reaction.NEUTRAL;
        }
    }

    /**
     * Retrieve like selection for an object which is
     * identified by type, primaryId and secondaryId values.
     * @param type of attribute
     * @param primaryId of context where the attribute exists
     * @param secondaryId of context where the attribute exists
     * @return currently stored value or false if not found
     */
    public boolean isSelected(final String type, final String primaryId, final String secondaryId) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(primaryId) || secondaryId == null) {
            return false;
        }

        final TrackedItem persistent = findLike(type, primaryId, secondaryId);

        if (persistent != null) {
            return persistent.isEnabled();
        }
        else {
            return false;
        }
    }

    /**
     * Set like selection value.
     * @param type of attribute
     * @param primaryId of context where the attribute exists
     * @param secondaryId of context where the attribute exists
     * @param value to store
     */
    public void setSelected(final String type, final String primaryId, final String secondaryId, final boolean value) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(primaryId) || secondaryId == null) {
            return;
        }

        // Loading the existing row first keeps the stored rating when only the selection changes,
        // and setRating likewise keeps the selection.
        final TrackedItem persistent = findOrCreate(type, primaryId, secondaryId);

        persistent.setEnabled(value);

        persist(persistent);
    }

    public void setRating(final String type, final String primaryId, final String secondaryId, final Reaction value) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(primaryId) || secondaryId == null) {
            return;
        }

        final TrackedItem persistent = findOrCreate(type, primaryId, secondaryId);

        // A null value passes the guard and throws NullPointerException here, before anything is
        // stored.
        persistent.setCount(value.getOldCode());

        persist(persistent);
    }

    /**
     * Query for a like with type, primary and secondary id attributes
     * @return data object from DB or null if not found
     */
    protected abstract TrackedItem findLike(String type, String primaryId, String secondaryId);

    public abstract void deleteAll();

    protected abstract void insert(TrackedItem persistent);

    /**
     * Items read by findLike carry their stored Id and are updated; new items are inserted. Each
     * setter looks the row up again, so the new Id from insert need not be copied back to the
     * object.
     */
    private void persist(final TrackedItem persistent) {
        if (persistent.getId() > 0L) {
            update(persistent);
        }
        else {
            insert(persistent);
        }
    }

    protected abstract void update(TrackedItem persistent);

    /**
     * The new item exists only in memory until persist stores it.
     */
    private TrackedItem findOrCreate(final String type, final String primaryId, final String secondaryId) {
        TrackedItem like = findLike(type, primaryId, secondaryId);

        if (like == null) {
            like = new TrackedItem();
            like.setDetail(type);
            like.setCategory(primaryId);
            like.setLabel(secondaryId);
        }

        return like;
    }

}
