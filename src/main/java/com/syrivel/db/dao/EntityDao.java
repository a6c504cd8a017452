package com.syrivel.db.dao;

import com.syrivel.db.entity.VideoCard;

import java.util.List;

/**
 * Access to the stored video cards.
 */
public abstract class EntityDao {

    public abstract List<VideoCard> getAll();

    public abstract void deleteVideos();

    protected abstract long insert(VideoCard video);

    public abstract void update(VideoCard video);

    /**
     * A stored card (Id above zero) is updated; a new one is inserted and gets its Id.
     */
    public void save(final VideoCard video) {
        if (video.getId() > 0L) {
            update(video);
        } else {
            video.setId(insert(video));
        }
    }

    /**
     * Replaces every stored card with the given list.
     */
    public void insertAll(final List<VideoCard> videos) {
        deleteVideos();
        for (VideoCard video : videos) {
            video.setId(insert(video));
        }
    }
}
