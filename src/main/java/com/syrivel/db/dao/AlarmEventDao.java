package com.syrivel.db.dao;

import com.syrivel.db.entity.AlarmEvent;

import pa.sher.common.data.model.Timestamped;

/**
 * Room DAO of the AlarmEvent table behind the TimestampedDao of the alarms.
 */
public abstract class AlarmEventDao extends EntityDaoBase {

    public abstract void delete(AlarmEvent event);

    @Override
    public void delete(Timestamped item) {
        delete((AlarmEvent) item);
    }

    /**
     * The row with the event's Id is replaced by the event.
     */
    @Override
    public void updateEntity(AlarmEvent entity) {
        delete(entity);
        persist(entity);
    }
}
