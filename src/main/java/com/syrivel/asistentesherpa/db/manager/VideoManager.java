/*
 * Video card source for DataManager's VIDEOS type. VideosTask loads new cards, fetchItems returns
 * every row from the video DAO, and clearData deletes them all through deleteVideos.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.VideosTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.VideoCard;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

/**
 * Clase de control de la api de vídeos.
 */
public class VideoManager extends CachedDataManager<VideoCard> {

    /**
     * Cached video cards, stored through the video DAO.
     */
    public VideoManager(DataManager manager) {
        super(manager, DataManager.ItemType.VIDEOS);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getVideoDao().deleteVideos();
    }

    @Override
    protected List<VideoCard> fetchItems() {
        return SherpaDatabase.getInstance().getVideoDao().getAll();
    }

    @Override
    protected String getRequestTimeKey() {
        // DataManager sets the value under this key to -1 in clearPreferenceTimeIDs and
        // deleteCaches, and when updateCache finds VIDEOS already loading.
        return "VIDEOS_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int mode, TaskListener<List<VideoCard>> listener) {
        return new VideosTask(getManager().getContext(), listener);
    }
}
