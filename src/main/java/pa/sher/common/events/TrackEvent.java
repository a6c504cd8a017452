/*
 * Contract for trackable events: category, name, screen and interaction type.
 */
package pa.sher.common.events;

public interface TrackEvent {
    EventCategory getCategory();
    String getName();
    Screen getScreen();
    InteractionType getType();
}
