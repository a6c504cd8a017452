package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Task;

/**
 * Tasks are found by key. findFirstByKey returns one of possibly several matches.
 */
public interface TaskDao {
    List<Task> findByKey(String key);

    Task findFirstByKey(String key);

    void insert(Task task);

    void updateFields(long genericTaskId, String key, String providerEventId);

    void updateKey(long genericTaskId, String key);

    void delete(Task genericTask);
}
