package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Timestamped;

/**
 * Stores Timestamped records and finds them by timestamp, by a range of two long values, or all
 * at once.
 */
public interface TimestampedDao {
    Timestamped findByTimestamp(long timestamp);

    void insert(Timestamped object);

    void deleteOlderThan(long timestamp);

    void delete(Timestamped item);

    Timestamped newInstance();

    List<Timestamped> findAll();

    int countBetween(long startTimestamp, long endTimestamp);

    List<Timestamped> findBetween(long startTimestamp, long endTimestamp, int limit);

    void update(Timestamped item);
}
