package pa.sher.common.model;

public class TimeRange {

/**
 * Neither argument is kept, so two ranges built from different bounds hold the same state.
 */
public TimeRange(long start, long end) {
        // the values are not stored
    }

}
