/*
 * Keeps a cached list of recommended TV shows on top of TimedLocationTask. fetchFromServer
 * requests recommendations, turns each one into a TVShow with up to three airings, and replaces
 * the stored shows. fetchItems reads the stored shows, moves past airings forward, and updates or
 * deletes rows as airings run out. setChanged records whether that pruning changed anything, and
 * the base class reports the flag as the loaded state of cached results.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaTvRecommendedTvShows;
import com.syrivel.asistentesherpa.io.model.objects.SherpaSchedule;
import com.syrivel.asistentesherpa.io.model.objects.SherpaTvShow;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TVShow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import text.util.CollectionUtils;
import text.util.TextMatcher;

public class TaskTV extends TimedLocationTask<TVShow> {
    public TaskTV(Context context, TaskListener<List<TVShow>> listener) {
        // The cache lasts 3600000 ms (one hour), and 25000 is the distance limit in meters. The
        // key names must match the ones fetchFromServer writes.
        super(context, listener, 3600000, 25000, "TVSHOW_REQUEST_TIME", "TVSHOW_REQUEST_LATITUDE", "TVSHOW_REQUEST_LONGITUDE");
    }

    private TVShow buildTvShow(SherpaTvShow sherpaShow, long currentTime, String countryCode, int minImageHeight, Set<Integer> additionalSuggestions) {
        TVShow show = new TVShow();
        show.setShowId(sherpaShow.getId());
        show.setTitle(sherpaShow.getTitle());
        show.setCategory(sherpaShow.getCategory());
        show.setChannel(sherpaShow.getChannel());
        show.setShareInfo(sherpaShow.getShareInfo());
        show.setChannelImageURL(sherpaShow.getChannelImageURL());
        show.setVoteAverage(sherpaShow.getVoteAverage());
        show.setCountryCode(countryCode);

        List<SherpaSchedule> schedule = sherpaShow.getSchedule();
        // Only the first three schedule entries fill slots 1 to 3, and extra entries are ignored.
        // With fewer entries the later slots stay null, which loadCachedShows relies on to tell
        // when no airings remain.
        for (int i = 0; i < 3 && i < schedule.size(); i++) {
            SherpaSchedule sherpaSchedule = schedule.get(i);
            switch (i) {
                case 0:
                    show.setFrom1Fmt(sherpaSchedule.getFromFmt());
                    show.setFrom1(sherpaSchedule.getFrom());
                    show.setTo1Fmt(sherpaSchedule.getToFmt());
                    show.setTo1(sherpaSchedule.getTo());
                    // Each slot gets its own description only when the entry's description is
                    // non-blank.
                    if (!TextMatcher.isBlankString(sherpaSchedule.getDescription())) {
                        show.setDetails(sherpaSchedule.getDescription());
                    }
                    break;
                case 1:
                    show.setFrom2Fmt(sherpaSchedule.getFromFmt());
                    show.setFrom2(sherpaSchedule.getFrom());
                    show.setTo2Fmt(sherpaSchedule.getToFmt());
                    show.setTo2(sherpaSchedule.getTo());
                    if (!TextMatcher.isBlankString(sherpaSchedule.getDescription())) {
                        show.setDetails2(sherpaSchedule.getDescription());
                    }
                    break;
                case 2:
                    show.setFrom3Fmt(sherpaSchedule.getFromFmt());
                    show.setFrom3(sherpaSchedule.getFrom());
                    show.setTo3Fmt(sherpaSchedule.getToFmt());
                    show.setTo3(sherpaSchedule.getTo());
                    if (!TextMatcher.isBlankString(sherpaSchedule.getDescription())) {
                        show.setDetails3(sherpaSchedule.getDescription());
                    }
                    break;
            }
        }
        // A non-blank show-level description overrides the first slot's description. It also
        // overrides the second and third slots' descriptions, but only for slots that have a start
        // time.
        if (!TextMatcher.isBlankString(sherpaShow.getDetails())) {
            show.setDetails(sherpaShow.getDetails());
            if (show.getFrom2() != null) {
                show.setDetails2(sherpaShow.getDetails());
            }
            if (show.getFrom3() != null) {
                show.setDetails3(sherpaShow.getDetails());
            }
        }
        show.setImageUrl(sherpaShow.getImageURL());
        show.setCategoryImageUrl(sherpaShow.getCategoryImageURL());
        // A missing or zero height counts as low resolution. Otherwise the image is low resolution
        // when it is shorter than the threshold: with threshold 112, a height of 100 is low and
        // 120 is not.
        if (sherpaShow.getImageHeight() > 0) {
            show.setLowResImage(sherpaShow.getImageHeight() < minImageHeight);
        } else {
            show.setLowResImage(true);
        }
        // Topics come from both the response-wide set and the show's own set.
        show.addTopics(additionalSuggestions);
        show.addTopics(sherpaShow.getTopicSet());
        show.setFeedback(sherpaShow.getFeedback());
        show.setFeedbackParams(sherpaShow.getFeedbackParams());
        return show;
    }

    protected List<TVShow> loadCachedShows() {
        List<TVShow> shows = SherpaDatabase.getInstance().getTvDao().loadShows();
        if (shows != null) {
            long currentTime = System.currentTimeMillis();
            Iterator<TVShow> iter = shows.iterator();
            // The flag is cleared first, so it reflects only this pruning pass.
            setChanged(false);
            while (iter.hasNext()) {
                TVShow show = iter.next();
                Long oldFrom = show.getFrom1();
                // While the first airing has ended, slots 2 and 3 move up one place and slot 3 is
                // cleared, at most three times. Example: if airings 1 and 2 have ended and 3 is
                // future, two shifts leave the former third airing in slot 1 and slots 2 and 3
                // empty. If all three have ended, to1 becomes null.
                for (int i = 0; show.getTo1() != null && currentTime > show.getTo1() && i < 3; i++) {
                    show.setFrom1(show.getFrom2());
                    show.setTo1(show.getTo2());
                    show.setFrom1Fmt(show.getFrom2Fmt());
                    show.setTo1Fmt(show.getTo2Fmt());
                    show.setDetails(show.getDetails2());
                    show.setFrom2(show.getFrom3());
                    show.setTo2(show.getTo3());
                    show.setFrom2Fmt(show.getFrom3Fmt());
                    show.setTo2Fmt(show.getTo3Fmt());
                    show.setDetails2(show.getDetails3());
                    show.setFrom3(null);
                    show.setTo3(null);
                    show.setFrom3Fmt(null);
                    show.setTo3Fmt(null);
                    show.setDetails3(null);
                }
                // Sin más emisiones pendientes: se quita de la lista y de la base de datos
                if (show.getTo1() == null) {
                    setChanged(true);
                    iter.remove();
                    SherpaDatabase.getInstance().getTvDao().deleteShow(show);
                } else if (!oldFrom.equals(show.getFrom1())) {
                    setChanged(true);
                    SherpaDatabase.getInstance().getTvDao().updateShow(show);
                }
            }
        }
        return shows;
    }

    @Override
    protected List<TVShow> fetchItems() {
        return loadCachedShows();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs preferences, Location location) {
        try {
            Map<String, String> postParams = buildParams(preferences);
            String countryCode = preferences.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
            //Hacer petición al servidor
            postParams.put("action", "recommend_tv_programs");
            postParams.put("tzonetext", DateUtils.getTimezoneId());

            RespuestaTvRecommendedTvShows respuesta = requestObject(Servers.getInstancia(getContext()).getUrlProactive(), postParams, true, RespuestaTvRecommendedTvShows.class);
            if (respuesta != null && respuesta.getError() != null
                    && "0000".equals(respuesta.getError().getCodigo())) {
                try {
                    // The minimum image height is 80% of the toolbar height, truncated to an int:
                    // 140 gives 112.
                    int dpi = (int) (DimensionUtils.getToolbarHeight(getContext()) * 0.8);
                    List<SherpaTvShow> shows = respuesta.getShows();
                    long currentTime = System.currentTimeMillis();

                    // Location and time are stored here as well, and the base class stores them
                    // again when this method returns true.
                    if (location != null) {
                        preferences.putString("TVSHOW_REQUEST_LATITUDE", String.valueOf(location.getLatitude()));
                        preferences.putString("TVSHOW_REQUEST_LONGITUDE", String.valueOf(location.getLongitude()));
                    }
                    // The time is written before conversion. The inner catch only logs, so a
                    // failure while building or saving still returns true and the cache counts as
                    // fresh for an hour.
                    preferences.putLong("TVSHOW_REQUEST_TIME", currentTime);

                    List<TVShow> tvShows = new ArrayList<>();
                    try {
                        if (!CollectionUtils.isEmpty(shows)) {
                            for (SherpaTvShow sherpaTvShow : shows) {
                                if (sherpaTvShow != null) {
                                    tvShows.add(buildTvShow(sherpaTvShow, currentTime, countryCode, dpi, respuesta.getTopicSet()));
                                }
                            }
                        }
                        // The stored shows are replaced wholesale by this response, even when the
                        // list is empty.
                        SherpaDatabase.getInstance().getTvDao().replaceShows(tvShows);
                    } catch (Exception ex) {
                        FileLogger.logErrorWithException("TaskTV.saveShow", ex);
                    }
                    getResult().setLoaded(true);
                    // getItems rereads the stored shows through loadCachedShows, so the result is
                    // the pruned database content.
                    getResult().setValue(getItems());
                    return true;
                } catch (IncompatibleClassChangeError | Exception e) {
                    FileLogger.logErrorWithException("TaskTV", e);
                }
            }
        } catch (IncompatibleClassChangeError | Exception ex) {
            FileLogger.logErrorWithException("TaskTV", ex);
        }
        return false;
    }
}
