package pa.sher.common.events;

import java.util.Locale;

/**
 * Posted on the default EventBus after the app language changed.
 */
public class LocaleChangedEvent {

    public final Locale locale;

    public LocaleChangedEvent(Locale locale) {
        this.locale = locale;
    }
}
