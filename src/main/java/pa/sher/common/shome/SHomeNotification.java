/*
 * Plain holder pairing a speech string with a list of target strings.
 */
package pa.sher.common.shome;

import java.util.List;

public class SHomeNotification {

    public String speech;
    public List<String> targets;
}
