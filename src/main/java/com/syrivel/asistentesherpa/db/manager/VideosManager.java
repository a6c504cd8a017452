/*
 * Plugs video data into the generic cached-item manager: it names the stored model, loads the
 * saved video rows, builds the download task that reports to the given listener, and gives the
 * preference key for the last request time.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.activeandroid.Model;
import com.syrivel.asistentesherpa.db.item.InfoVideos;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task.BaseTask;
import com.syrivel.asistentesherpa.task.content.VideosTask;

import java.util.List;

public class VideosManager extends CachedItemManager<InfoVideos> {
	public VideosManager(DataManager manager) {
		// Registers under the VIDEOS item type; the shared manager's context is later passed to
		// each task.
		super(manager, DataManager.ItemType.VIDEOS);
	}

	@Override
	protected Class<? extends Model> getModelClass() {
		return InfoVideos.class;
	}

	@Override
	protected List<InfoVideos> loadItems() {
		return InfoVideos.getAll();
	}

	@Override
	protected BaseTask<Void, Void, Void> createTask(int requestID, TaskListener<List<InfoVideos>> listener) {
		return new VideosTask(getManager().getContext(), listener);
	}

	@Override
	protected String getRequestTimeKey() {
		return "VIDEOS_REQUEST_TIME";
	}

	/**
	 * Clearing removes the stored video rows.
	 */
	@Override
	public void clear() {
		InfoVideos.deleteAll();
	}
}
