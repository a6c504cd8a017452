package com.syrivel.db.dao;

import com.syrivel.db.entity.TouristPoint;

import java.util.List;

/**
 * Subclasses supply the storage calls, and assignId and insertAll build on them.
 */
public abstract class TouristPointDaoBase {
    /**
     * What would be in  an insert statement of the inherited DAO
     * @param e Entity to be inserted
     * @return id assigned to the new inserted item
     */
    protected abstract long insertPoint(TouristPoint e);

    /**
     * Same as insertPoint, but to be used for updates
     * @param e Entity to be updated
     */
    public abstract void updatePoint(TouristPoint e);

    /**
     * Get all the entities in the store
     * @return List of all the entities in the store
     */
    public abstract List<TouristPoint> loadAll();

    /**
     * To give a DAO the chance to do some prep work, e.g., to clear
     * the tables.
     */
    public abstract void prepare();

    /**
     * Calls the actual insert and assigns the new id to the entity in
     * parameter.
     * @param e Entity to be inserted in the database.
     */
    public void assignId(TouristPoint e) {
        long id = insertPoint(e);
        // The point is changed in place so callers see the id returned by insertPoint.
        e.setId(id);
    }

    /**
     * Inserts a list of entities.
     * @param entities Items to be inserted in the store.
     */
    public void insertAll(List<TouristPoint> entities) {
        // prepare runs once before any insert, even when the list is empty.
        prepare();
        for (TouristPoint e : entities)
            assignId(e);
    }

}
