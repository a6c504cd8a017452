package com.syrivel.db.dao;

import com.syrivel.db.entity.CalendarEventEntity;

import pa.sher.common.config.CalendarEventFactory;
import pa.sher.common.data.model.CalendarEvent;

public abstract class BaseEntityFactory implements CalendarEventFactory {
    @Override // pa.sher.common.config.CalendarEventFactory
    public CalendarEvent newInstance() {
        return new CalendarEventEntity();
    }
}
