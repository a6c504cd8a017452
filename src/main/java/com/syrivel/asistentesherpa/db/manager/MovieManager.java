/*
 * Serves movies from the movie DAO through the cached base class and downloads them with
 * MoviesTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.MoviesTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Movie;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class MovieManager extends CachedDataManager<Movie> {

    public MovieManager(DataManager manager) {
        super(manager, DataManager.ItemType.MOVIES);
    }

    @Override
    public void clearData() {
        // Removes every stored movie through deleteAll.
        SherpaDatabase.getInstance().getMovieDao().deleteAll();
    }

    @Override
    protected List<Movie> fetchItems() {
        return SherpaDatabase.getInstance().getMovieDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        return "MOVIES_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<Movie>> listener) {
        // locationId from load is not forwarded to MoviesTask.
        return new MoviesTask(getManager().getContext(), listener);
    }
}
