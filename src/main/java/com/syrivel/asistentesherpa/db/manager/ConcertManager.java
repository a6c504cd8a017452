/*
 * Serves concert events from the concert DAO through the cached base class and downloads them with
 * EventsTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.EventsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EventEntity;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class ConcertManager extends CachedDataManager<EventEntity> {

    public ConcertManager(DataManager manager) {
        super(manager, DataManager.ItemType.EVENTS);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getConcertDao().clearConcerts();
    }

    @Override
    protected List<EventEntity> fetchItems() {
        return SherpaDatabase.getInstance().getConcertDao().getConcerts();
    }

    @Override
    protected String getRequestTimeKey() {
        // getRequestTime reads the stored long under this preferences key.
        return "CONCERT_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<EventEntity>> listener) {
        // Forwards the locationId given to load into the task; most managers here ignore it.
        return new EventsTask(getManager().getContext(), listener, locationId);
    }
}
