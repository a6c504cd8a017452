/*
 * Offers two track overloads, with or without a status and detail, and reads the current time when
 * built.
 */
package pa.sher.common.util;

import java.util.Calendar;

public final class EventTracker {

    public EventTracker() {
        Calendar c = Calendar.getInstance();
        c.getTimeInMillis();
    }

    public void track(String event, int status, String detail) {
    }

    public void track(String event) {
    }
}
