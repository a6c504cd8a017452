/*
 * Serves jokes from the joke DAO through the cached base class and downloads them with JokesTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.JokesTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.JokeEntity;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class JokeManager extends CachedDataManager<JokeEntity> {

    public JokeManager(DataManager manager) {
        super(manager, DataManager.ItemType.JOKES);
    }

    @Override
    public void clearData() {
        // Wipes the whole joke table through clearTable.
        SherpaDatabase.getInstance().getJokeDao().clearTable();
    }

    @Override
    protected List<JokeEntity> fetchItems() {
        return SherpaDatabase.getInstance().getJokeDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        return "JOKES_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<JokeEntity>> listener) {
        // Only the context and listener reach the task; locationId is ignored.
        return new JokesTask(getManager().getContext(), listener);
    }
}
