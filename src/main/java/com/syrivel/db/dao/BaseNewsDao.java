/*
 * Holds the news logic that needs no SQL: pruning by age, filtering out hidden items and batching
 * saves and deletes, while a subclass provides the row operations. getNewNews combines the stored
 * news with the hidden-information entries of type NEWS. Those entries come from the DAO that the
 * database hands over at construction.
 */
package com.syrivel.db.dao;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.TrackedEntity;
import pa.sher.common.util.Clock;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public abstract class BaseNewsDao {
    private HiddenInformationDao hiddenInformationDao;

    public BaseNewsDao(SherpaDatabase db) {
        hiddenInformationDao = db.getHiddenInformationDao();
    }

    public void clearNews() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Clock.currentTimeMillis());
        // Subtracts five calendar days in the local time zone, so the cutoff is usually
        // 432,000,000 ms before the clock's current value.
        cal.add(Calendar.DATE, -5);

        deleteNewsBefore(cal.getTimeInMillis());
    }

    protected abstract void deleteNewsBefore(long timeMillis);

    public abstract void clearNewsAll();

    public List<News> getNewNews() {
        List<TrackedEntity> tracked = hiddenInformationDao.getAllByType("NEWS");
        TreeSet<String> trackedId = new TreeSet<>();
        for (TrackedEntity e : tracked) {
            trackedId.add(e.getCategory());
        }

        List<News> allNews = getAllNews();
        Iterator<News> iter = allNews.iterator();
        while (iter.hasNext()) {
            News n = iter.next();
            // Items with a null primary Id are always kept; removing through the iterator needs
            // getAllNews to return a mutable list.
            if (n.getPrimaryId() != null && trackedId.contains(n.getPrimaryId())) {
                iter.remove();
            }
        }

        return allNews;
    }

    public abstract List<News> getAllNews();

    public void insertNews(News n) {
        long id = insertNewsRow(n);
        n.setId(id);
    }

    protected abstract long insertNewsRow(News n);

    public abstract void updateNews(News n);

    public abstract void deleteNews(News n);

    public void syncNews(List<News> toSave, List<News> toDelete) {
        for (News n : toSave) {
            // An Id of 0 or less means the row was never inserted. insertNews stores the new Id,
            // so a second sync of the same object updates it.
            if (n.getId() > 0) {
                updateNews(n);
            } else {
                insertNews(n);
            }
        }

        // Deletes run after all saves, so an item that is in both lists ends up deleted.
        for (News n : toDelete) {
            deleteNews(n);
        }
    }
}
