package pa.sher.common.model;

/**
 * Posted on the event bus when the app language changes.
 */
public class LanguageChangedEvent {
}
