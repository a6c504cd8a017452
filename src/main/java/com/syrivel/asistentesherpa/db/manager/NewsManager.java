/*
 * Serves news items from the news DAO through the cached base class and downloads them with
 * NewsTask for a location.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.NewsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.News;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class NewsManager extends CachedDataManager<News> {

    public NewsManager(DataManager manager) {
        super(manager, DataManager.ItemType.NEWS);
    }

    @Override
    public void clearData() {
        // Clears all stored news through clearNewsAll.
        SherpaDatabase.getInstance().getNewsDao().clearNewsAll();
    }

    @Override
    protected List<News> fetchItems() {
        return SherpaDatabase.getInstance().getNewsDao().getAllNews();
    }

    @Override
    protected String getRequestTimeKey() {
        return "NEWS_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<News>> listener) {
        // One of the two managers here that pass the locationId from load into their task.
        return new NewsTask(getManager().getContext(), listener, locationId);
    }
}
