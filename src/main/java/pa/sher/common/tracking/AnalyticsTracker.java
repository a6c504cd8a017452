/*
 * Abstracts analytics reporting as a screen-name setter plus sending string key-value event maps.
 */
package pa.sher.common.tracking;

import java.util.Map;

public interface AnalyticsTracker {

    void setScreenName(String name);

    void send(Map<String, String> eventMap);
}
