/*
 * Supplies the database entity version of CalendarEvent whenever code asks the shared
 * CalendarEventFactory for a new instance.
 */
package com.syrivel.db.dao;

import pa.sher.common.config.CalendarEventFactory;
import pa.sher.common.data.model.CalendarEvent;

public abstract class BaseEntityFactory implements CalendarEventFactory {
    @Override // pa.sher.common.config.CalendarEventFactory
    public CalendarEvent newInstance() {
        return new com.syrivel.db.entity.CalendarEvent();
    }
}
