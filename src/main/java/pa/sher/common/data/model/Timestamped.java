/*
 * Any record carrying a single long timestamp that can be read and set.
 */
package pa.sher.common.data.model;

public interface Timestamped {
    long getTimestamp();
    void setTimestamp(long timestamp);
}
