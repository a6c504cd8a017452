package pa.sher.common.config;

import pa.sher.common.data.model.CalendarEvent;

/**
 * Lets callers obtain CalendarEvent objects without naming an implementing class.
 */
public interface CalendarEventFactory {
    /**
     * Creates a new instance.
     */
    CalendarEvent newInstance();
}
