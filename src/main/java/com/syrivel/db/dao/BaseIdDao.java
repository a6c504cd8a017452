package com.syrivel.db.dao;

import com.syrivel.db.entity.EphemerisEntity;

import java.util.List;

/**
 * Subclasses supply the storage calls, and assignId and insertAll build on them.
 */
public abstract class BaseIdDao {
    /**
     * What would be in  an insert statement of the inherited DAO
     * @param e Entity to be inserted
     * @return id assigned to the new inserted item
     */
    protected abstract long insertEntity(EphemerisEntity e);

    /**
     * Same as insertEntity, but to be used for updates
     * @param e Entity to be updated
     */
    public abstract void updateEntity(EphemerisEntity e);

    /**
     * Get all the entities in the store
     * @return List of all the entities in the store
     */
    public abstract List<EphemerisEntity> loadAll();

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
    public void assignId(EphemerisEntity e) {
        long id = insertEntity(e);
        // The entity is changed in place so callers see the id returned by insertEntity.
        e.setId(id);
    }

    /**
     * Inserts a list of entities.
     * @param entities Items to be inserted in the store.
     */
    public void insertAll(List<EphemerisEntity> entities) {
        // prepare runs once before any insert, even when the list is empty.
        prepare();
        for (EphemerisEntity e : entities)
            assignId(e);
    }

}
