/*
 * Rate-limits actions: allow grants a call only when more than intervalMs (500 by default) has
 * passed since the last granted one.
 */
package pa.sher.common.ui.util;

import pa.sher.common.util.Clock;

public class ClickThrottle {

    private final long intervalMs;
    private long lastTime = 0;

    public ClickThrottle() {
        this.intervalMs = 500;
    }

    public ClickThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean allow() {
        // Strictly greater: with 500 ms, a grant at 1000 refuses 1500 and allows 1501; refused
        // calls leave lastTime unchanged.
        if (Clock.currentTimeMillis() > lastTime + intervalMs) {
            lastTime = Clock.currentTimeMillis();
            return true;
        }
        return false;
    }
}
