/*
 * Keeps an in-memory list of one kind of card data, filled lazily from the subclass's fetchItems
 * and rebuilt after a background task reports fresh data. Each subclass supplies four things: how
 * to read the stored items, how to wipe them, the preferences key for the last request time, and
 * the task that downloads new data. load hands that task to ExecutorManager. Its listener first
 * calls onTaskResult, then rebuilds the cache and reapplies like ratings, and finally tells the
 * CardLoadListener whether the card loaded.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.ui.cardload.CardLoadListener;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.SherpaItem;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.SharedPrefs;
import text.util.CollectionUtils;
import text.util.TextMatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class CachedDataManager<T> {

    protected final DataManager.ItemType type;
    /**
     * Null means not read yet, and getItems and getFilteredItems fill it on demand. clearCache or
     * a null result from fetchItems puts it back to null, so the next read fetches again.
     */
    private List<T> cache;
    private final DataManager manager;

    public CachedDataManager(DataManager manager, DataManager.ItemType type) {
        this.manager = manager;
        this.type = type;
    }

    /**
     * Always returns a new list in source order, which is empty for a null or empty input. For
     * example, items [a, b, c] with a filter that accepts only b give [b].
     */
    private static <T> List<T> filter(List<T> list, Filter2<T> filter) {

        List<T> filtered = new ArrayList<T>();
        if (!CollectionUtils.isEmpty(list)) {

            for (T item : list) {
                if (filter.apply(item)) {
                    filtered.add(item);
                }
            }
        }

        return filtered;
    }

    /**
     * Sets each cached item's like rating in place, with one like-DAO lookup per item. Items that
     * are not SherpaItem are left untouched, and a null cache is a no-op.
     */
    private void refreshLikeStatus() {
        if (cache == null) {
            return;
        }
        for (T item : cache) {
            if (item instanceof SherpaItem) {
                SherpaItem sherpaItem = (SherpaItem)item;
                sherpaItem.setLikeStatus(SherpaDatabase.getInstance().getLikeDao().getRating(sherpaItem.getInformationType(),
                    sherpaItem.getPrimaryId(), sherpaItem.getSecondaryId()));
            }
        }
    }

    public abstract void clearData();
    protected abstract String getRequestTimeKey();
    protected abstract List<T> fetchItems();
    /**
     * A null task makes load report the card as not loaded straight away, without running
     * anything.
     */
    protected abstract BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<T>> listener);

    protected DataManager getManager() {
        return manager;
    }

    public DataManager.ItemType getType() {
        return type;
    }

    private void setCache(List<T> items) {
        cache = items;
    }

    public List<T> getItems() {

        if (cache == null) {
            cache = fetchItems();
            refreshLikeStatus();
        }

        return cache;
    }

    protected void onTaskResult(ResultHolder<List<T>> holder) {
    }

    protected void onTaskFinished(ResultHolder<List<T>> holder) {
    }

    /**
     * With a cache that stays null, filter still returns an empty list, so the result here is
     * never null.
     */
    public List<T> getFilteredItems(Filter2<T> filter) {

        if (cache == null) {
            cache = fetchItems();
            refreshLikeStatus();
        }

        return filter(cache, filter);
    }

    /**
     * -1 stands for no recorded request. It is returned when the subclass gives a blank key, and
     * it is also the default when nothing is stored under the key.
     */
    public long getRequestTime() {
        String requestTimeKey = getRequestTimeKey();
        if (!TextMatcher.isBlankString(requestTimeKey)) {
            return new SharedPrefs(getManager().getContext()).getLong(requestTimeKey, -1L);
        }
        return -1;
    }

    /**
     * Drops only the in-memory copy; stored data stays until clearData.
     */
    public void clearCache() {
        setCache(null);
    }

    public void load(int locationId, int counter, final CardLoadListener listener) {

        BaseJsonTask<Void, Void, Void> task = createTask(locationId, new TaskListener<List<T>>() {
            @Override
            public void informationReady(ResultHolder<List<T>> holder) {

                // A null holder is ignored here; taskFinished still reports the outcome.
                // onTaskResult runs for any non-null holder, even one that did not load.
                if (holder != null) {
                    onTaskResult(holder);
                    if (holder.isLoaded()) {
                        // The cache is rebuilt through fetchItems rather than from the holder's
                        // value, so it shows what the subclass reads back. Likes are reapplied
                        // because refreshLikeStatus only touches the list currently cached.
                        setCache(fetchItems());
                        refreshLikeStatus();
                    }
                }
            }

            @Override
            public void taskFinished(ResultHolder<List<T>> holder) {

                if (holder != null) {

                    onTaskFinished(holder);
                    // counter goes back unchanged, so the caller can match this answer to its
                    // request.
                    listener.onCardLoaded(getType(), counter, holder.isLoaded());
                } else {
                    listener.onCardLoaded(getType(), counter, false);
                }
            }
        });

        if (task != null) {
            ExecutorManager.getInstance().executeTask(task);
        } else {
            // With no task the failure is reported at once, on the calling thread.
            listener.onCardLoaded(getType(), counter, false);
        }
    }

    /**
     * Predicate used by getFilteredItems; items for which apply returns true are kept.
     */
    public interface Filter2<T> {
        boolean apply(T item);
    }
}
