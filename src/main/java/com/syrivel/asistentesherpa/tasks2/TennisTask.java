/*
 * Keeps tennis match widgets up to date. fetchFromServer requests the match list, converts each
 * backend match into a TennisMatchWidget and replaces the stored widgets. isCacheInvalid decides
 * freshness from the stored request time and the state of the stored matches, and defers to the
 * base rule last.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.TennisResponse;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TennisMatch;
import com.syrivel.db.model.TennisMatchWidget;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.TennisMatchBackend;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class TennisTask extends TimedLocationTask<TennisMatchWidget> {

    private static final String DATE_REQUEST = "TENNIS_REQUEST_TIME";
    private static final String LAT_REQUEST = "TENNIS_REQUEST_LATITUDE";
    private static final String LON_REQUEST = "TENNIS_REQUEST_LONGITUDE";

    public TennisTask(Context context, TaskListener<List<TennisMatchWidget>> delegate) {
        // Passes 7,200,000 ms, the same two-hour span isCacheInvalid enforces, with -1 as the
        // second limit and the tennis preference keys.
        super(context, delegate, 7200000, -1, DATE_REQUEST, LAT_REQUEST, LON_REQUEST);
    }

    @Override
    protected List<TennisMatchWidget> fetchItems() {
        return SherpaDatabase.getInstance().getTennisMatchDao().loadWidgets();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            Map<String, String> params = buildParams(prefs);
            params.put("action", "get_tennis");
            String url = Servers.getInstancia(getContext()).getUrlProactive();
            TennisResponse response = requestObject(url, params, true, TennisResponse.class);
            // The error block is read without a null check. A reply lacking it, or lacking a list,
            // throws inside the try and ends as a logged failure returning false.
            if (response != null && response.getError().getCodigo().equals("0000")) {
                List<TennisMatchWidget> list = new LinkedList<>();
                for (TennisMatchBackend match : response.getList()) {
                    TennisMatchWidget widget = new TennisMatchWidget();
                    widget.fromBackend(match);
                    list.add(widget);
                }
                // replaceWidgets swaps the stored set for the new list; the result is then re-read
                // through getItems.
                SherpaDatabase.getInstance().getTennisMatchDao().replaceWidgets(list);
                getResult().setLoaded(true);
                getResult().setValue(getItems());
                return true;
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskLoadCyclingLive:getData", e);
        }
        return false;
    }

    @Override
    protected boolean isCacheInvalid(SharedPrefs prefs) {
        long requestTime = prefs.getLong2(DATE_REQUEST, -1L);
        long now = System.currentTimeMillis();

        // A missing request time (-1) means nothing has been fetched yet, so the cache is invalid.
        if (requestTime < 0) {
            return true;
        }
        // First daily request
        Calendar firstToday = Calendar.getInstance();
        firstToday.set(Calendar.HOUR_OF_DAY, 0);
        firstToday.set(Calendar.MINUTE, 0);
        firstToday.set(Calendar.SECOND, 0);
        firstToday.set(Calendar.MILLISECOND, 0);
        // A request made before local midnight today is stale even if recent. Fetched at 23:30 and
        // checked at 00:15, it refreshes though only 45 minutes passed.
        if (requestTime < firstToday.getTimeInMillis()) {
            return true;
        }
        // Time period expired
        if (now - requestTime > 7200000L) {
            return true;
        }
        // Live or already started matches
        for (TennisMatch match : SherpaDatabase.getInstance().getTennisMatchDao().loadWidgets()) {
            if ("LIVE".equals(match.getStatus())) {
                return true;
            }
            if ("FIXTURE".equals(match.getStatus()) && match.getDate().getTimeInMillis() <= now) {
                return true;
            }
        }
        // The base class decides only when none of the rules above fires.
        return super.isCacheInvalid(prefs);
    }
}
