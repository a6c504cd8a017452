package com.syrivel.db.dao;

import com.syrivel.db.entity.Golf;
import com.syrivel.db.entity.GolfPlayerScore;
import com.syrivel.db.entity.TimedLabel;
import com.syrivel.db.model.GolfDetails;

import java.util.List;

/**
 * Base class for a dao storing golfs together with their child entities.
 */
public abstract class GolfDaoBase {

    /**
     * Child rows are removed before the golf rows they belong to. Keep this order when adding
     * child tables.
     */
    public void clearAll() {
        deleteGolfChannels();
        deleteGolfScores();
        deleteGolfs();
    }

    protected abstract void deleteGolfChannels();

    protected abstract void deleteGolfScores();

    protected abstract void deleteGolfs();

    protected abstract long insertGolf(Golf entity);

    protected abstract long insertGolfScore(GolfPlayerScore entity);

    protected abstract long insertGolfChannel(TimedLabel channel);

    /**
     * Insert the object in the database.
     * <p>
     * The owner ids of the children entities are always overwritten.
     *
     * @param parent the object to be inserted.
     */
    public void insertWithChildren(GolfDetails parent) {
        // The parent id must be set before the loops below, because each child takes its owner id
        // from parent.getId().
        long uid = insertGolf(parent);
        parent.setId(uid);
        // A null list is skipped. An empty list inserts nothing.
        if (parent.getClassification() != null) {
            for (GolfPlayerScore child : parent.getClassification()) {
                // The owner id is always overwritten with the new parent id, whatever the child
                // held before.
                child.setOwnerId(parent.getId());
                long childId = insertGolfScore(child);
                // The returned row id is written back through setPlayerId.
                child.setPlayerId(childId);
            }
        }
        if (parent.getChannels() != null) {
            for (TimedLabel child : parent.getChannels()) {
                child.setEntityId(parent.getId());
                long channelId = insertGolfChannel(child);
                // The value returned by insertGolfChannel is written back through setTimestamp.
                child.setTimestamp(channelId);
            }
        }
    }

    protected abstract void updateGolf(Golf entity);

    protected abstract void updateGolfScore(GolfPlayerScore entity);

    protected abstract void updateGolfChannel(TimedLabel channel);

    /**
     * Update the object in the database.
     * <p>
     * The owner ids of the children entities are always overwritten.
     *
     * @param parent the object to be updated.
     */
    public void updateWithChildren(GolfDetails parent) {
        // This method only updates. Children without a stored row are not inserted, and no ids are
        // written back.
        updateGolf(parent);
        if (parent.getClassification() != null) {
            for (GolfPlayerScore child : parent.getClassification()) {
                child.setOwnerId(parent.getId());
                updateGolfScore(child);
            }
        }
        if (parent.getChannels() != null) {
            for (TimedLabel channel : parent.getChannels()) {
                channel.setEntityId(parent.getId());
                updateGolfChannel(channel);
            }
        }
    }

    /**
     * Replace all stored objects with the given ones.
     *
     * @param parents the objects to be inserted.
     */
    public void replaceAll(List<GolfDetails> parents) {
        // Everything is cleared before the first insert. An empty list leaves the tables empty,
        // and parents must not be null. This method opens no transaction of its own.
        clearAll();
        for (GolfDetails parent : parents)
            insertWithChildren(parent);
    }

    /**
     * Get the nested objects from the database.
     *
     * @return The nested objects.
     */
    public abstract List<GolfDetails> getAll();
}
