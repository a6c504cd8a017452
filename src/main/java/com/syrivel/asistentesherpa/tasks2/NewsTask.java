package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.News;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.ApiRequest;
import pa.sher.common.network.api.CommonApiResponse;
import pa.sher.common.network.api.NewsApiResponse;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

/**
 * Keeps stored news in step with the server list, but retains recently pinned items that the
 * server no longer returns.
 */
public class NewsTask extends TimedLocationTask<News> {

    private static final String DATE_REQUEST = "NEWS_REQUEST_TIME";
    private static final String LAT_REQUEST = "NEWS_REQUEST_LATITUDE";
    private static final String LON_REQUEST = "NEWS_REQUEST_LONGITUDE";

    private final int pageMode;

    public NewsTask(Context context, TaskListener<List<News>> listener, int pageMode) {
        // 600,000 ms is ten minutes.
        super(context, listener, 600000, 25000, DATE_REQUEST, LAT_REQUEST, LON_REQUEST);
        this.pageMode = pageMode;
    }

    /**
     * Retorna verdadero si la noticia no está fijada o si {@code pinned} es anterior a la referencia.
     *
     * @param news  instancia que está siendo evaluada
     * @param earlierThan referencia de tiempo utilizada para la evaluación
     * @return verdadero en caso de que {@code pinned} sea nulo o anterior a la referencia
     */
    private boolean isPinExpired(News news, long earlierThan) {
        if (news.getPinned() == null) {
            return true;
        }
        return news.getPinned().getTimeInMillis() < earlierThan;
    }

    /**
     * Busca en la lista la noticia cuyo identificador externo coincide con {@code externalId}.
     * Una noticia sin Api ID solo coincide si {@code externalId} es nulo.
     * @param externalId identificador externo (de la base de datos del servidor)
     * @param favorites lista de objetos de donde se hace la selección
     * @return {@link News} en caso de haber coincidencia y {@code null} en caso de que no
     */
    private News findByApiId(String externalId, List<News> favorites) {
        // This is a linear scan, run once for every response item.
        for (News news : favorites) {
            if (news.getApiID() == null) {
                if (externalId == null) {
                    return news;
                }
            } else if (news.getExternalId().equals(externalId)) {
                return news;
            }
        }
        return null;
    }

    @Override
    protected List<News> fetchItems() {
        return SherpaDatabase.getInstance().getNewsDao().getAllNews();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            // A page mode above zero asks for the "/more" list and deletes nothing below, so
            // stored items accumulate across pages.
            String url = isForceRefresh() ? "v2/items/news" + "/more" : "v2/items/news";
            Type t = new TypeToken<CommonApiResponse<NewsApiResponse>>() {}.getType();
            CommonApiResponse<NewsApiResponse> response =
                    (CommonApiResponse<NewsApiResponse>) ApiRequest.with(getContext())
                            .setUrl(url)
                            .resolveObject(t);
            Calendar earlier = Calendar.getInstance();
            // A pin newer than five days before now protects an item from deletion. A pin from
            // yesterday keeps it; a pin from a week ago does not.
            earlier.add(Calendar.DAY_OF_MONTH, -5);
            long marker = earlier.getTimeInMillis();

            if (response != null && response.list != null) {
                List<News> updated = new LinkedList<>();
                List<News> deleted = new LinkedList<>();
                List<News> available = SherpaDatabase.getInstance().getNewsDao().getAllNews();
                HashMap<String, News> nMap = new LinkedHashMap<>();
                Set<String> repeated = new LinkedHashSet<>();
                for (NewsApiResponse apiNews : response.list) {
                    // Duplicate uuids within one response are logged, and only the first
                    // occurrence is used.
                    if (repeated.contains(apiNews.uuid)) {
                        FileLogger.logError("CGR news repeated from server "
                                + "DISCARD dataId: " + apiNews.uuid
                                + ", title: " + apiNews.title);
                        continue;
                    } else {
                        repeated.add(apiNews.uuid);
                    }
                    // A match reuses the stored row, so the row is updated instead of duplicated.
                    News news = findByApiId(apiNews.uuid, available);
                    if (news == null) {
                        news = new News();
                        news.setApiID(apiNews.uuid);
                    } else {
                        nMap.put(apiNews.uuid, news);
                    }
                    news.setClickURL(apiNews.clickURL);
                    news.setFecha(apiNews.date);
                    news.setDefaultImageUrl(apiNews.defaultImageUrl);
                    news.setFuente(apiNews.source);
                    news.setTexto(apiNews.text);
                    news.setTitulo(apiNews.title);
                    news.setUrl(apiNews.url);
                    news.setUrlImage(apiNews.urlImage);
                    news.setShareCount(apiNews.shareCount);
                    news.setLikeCount(apiNews.likeCount);
                    news.setDislikeCount(apiNews.dislikeCount);
                    updated.add(news);
                }
                // After this, available holds only the stored items that the server did not
                // return.
                if (nMap.size() > 0 && available.size() > 0) {
                    for (String key : nMap.keySet()) {
                        available.remove(nMap.get(key));
                    }
                }
                if (!isForceRefresh()) {
                    // Stored news not returned by the server are deleted unless pinned recently
                    for (News news : available) {
                        if (isPinExpired(news, marker)) {
                            deleted.add(news);
                        }
                    }
                }
                // Updates and deletions are passed together in one call.
                SherpaDatabase.getInstance().getNewsDao().syncNews(updated, deleted);
                getResult().setLoaded(true);
                getResult().setValue(getItems());
                return true;
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskNews", e);
        }
        return false;
    }

    @Override
    protected boolean isForceRefresh() {
        return pageMode > 0;
    }

    @Override
    protected boolean isCacheInvalid(SharedPrefs prefs) {
        // Always invalid, so every run goes to the server.
        return true;
    }
}
