/*
 * Enumerates the kinds of tracked event, each paired with a fixed integer code.
 */
package pa.sher.common.events;

public enum EventCategory {
    UI_SHOWN(1),
    UI_INTERACTION(2),
    SERVER_ACTION_RECEIVED(3),
    ERROR(4),
    LAUNCH(5),
    TRACKING(6),
    SYSTEM(7);

    public final int code;

    EventCategory(int code) {
        this.code = code;
    }
}
