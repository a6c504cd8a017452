package com.syrivel.db.dao;

import java.util.LinkedList;
import java.util.List;

import com.syrivel.db.entity.AlarmEvent;

import pa.sher.common.config.TimestampedDao;
import pa.sher.common.data.model.Timestamped;

/**
 * Data Access Object for managing {@link AlarmEvent} entities.
 */
public abstract class EntityDaoBase implements TimestampedDao {
    /**
     * Loads an AlarmEvent by its timestamp.
     *
     * @param timestamp the timestamp of the entry
     * @return the matching AlarmEvent
     */
    public abstract AlarmEvent loadByTimestamp(long timestamp);

    /**
     * Fetches all AlarmEvent records.
     *
     * @return list of every AlarmEvent
     */
    public abstract List<AlarmEvent> selectAll();

    /**
     * Inserts a new AlarmEvent into the database.
     *
     * @param entity the AlarmEvent to insert
     */
    public abstract void persist(AlarmEvent entity);

    /**
     * Updates an existing AlarmEvent in the database.
     *
     * @param entity the AlarmEvent to update
     */
    public abstract void updateEntity(AlarmEvent entity);

    /**
     * Fetches AlarmEvent records within the specified range.
     *
     * @param startTime  the start of the range
     * @param endTime    the end of the range
     * @param maxResults the maximum number of results to return
     * @return list of matching AlarmEvent records
     */
    public abstract List<AlarmEvent> queryRange(
            long startTime,
            long endTime,
            int maxResults
    );

    @Override
    public Timestamped findByTimestamp(long timestamp) {
        // Returns whatever loadByTimestamp yields, including its result when no row matches.
        return loadByTimestamp(timestamp);
    }

    @Override
    public List<Timestamped> findAll() {
        // The list is copied because List<AlarmEvent> cannot be returned as List<Timestamped>;
        // generic lists are not covariant.
        return new LinkedList<>(selectAll());
    }

    @Override
    public void insert(Timestamped entity) {
        // Only AlarmEvent instances are accepted. Any other Timestamped type fails here with
        // ClassCastException.
        persist((AlarmEvent) entity);
    }

    @Override
    public void update(Timestamped entity) {
        // Same restriction as insert: a non-AlarmEvent argument throws ClassCastException.
        updateEntity((AlarmEvent) entity);
    }

    @Override
    public List<Timestamped> findBetween(
            long startTime,
            long endTime,
            int maxResults
    ) {
        // The copy widens the element type. The range and the limit are passed through unchanged.
        return new LinkedList<>(queryRange(startTime, endTime, maxResults));
    }

    @Override
    public Timestamped newInstance() {
        return new AlarmEvent();
    }
}
