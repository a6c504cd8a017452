package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Task;

/**
 * Tasks are found by key. findLatestByKey returns the match stored last.
 */
public interface TaskDao {
    List<Task> findByKey(String key);

    Task findLatestByKey(String key);

    void insert(Task task);

    void insertRecord(long timestamp, String key, String info);

    void deleteOlderRecords(long timestamp, String key);

    void delete(Task genericTask);
}
