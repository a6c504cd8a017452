/*
 * Keeps a cache of TV grids on top of TimedLocationTask, with a one-hour age and a 25000 m
 * distance limit. fetchItems loads the stored grids and deletes those with no channel airing at
 * the start of the current hour. fetchFromServer requests grids, wraps each non-null entry with
 * the last known country code, and replaces the stored set.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.core.sherpabeans.epg.SherpaTvGridData;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaTvGrids;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.TvGridView;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import text.util.CollectionUtils;

public class TaskTVGrid extends TimedLocationTask<TvGridView> {
    public TaskTVGrid(Context context, TaskListener<List<TvGridView>> listener) {
        super(context, listener, 3600000, 25000, "TVGRID_REQUEST_TIME", "TVGRID_REQUEST_LATITUDE", "TVGRID_REQUEST_LONGITUDE");
    }

    @Override
    protected List<TvGridView> fetchItems() {
        List<TvGridView> tvGrids = SherpaDatabase.getInstance().getTvDao().loadGrids();
        // The flag is cleared before pruning, so the base class sees true only if a grid was
        // deleted in this call.
        setChanged(false);
        if (!CollectionUtils.isEmpty(tvGrids)) {
            // The reference time is the current hour truncated: 14:37:12 gives 14:00:00.000.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.MINUTE, 0);
            myCalendar.set(Calendar.SECOND, 0);
            myCalendar.set(Calendar.MILLISECOND, 0);
            long from = myCalendar.getTimeInMillis();
            myCalendar.add(Calendar.HOUR, 5);
            long to = myCalendar.getTimeInMillis();
            // The loop runs backwards so that remove(i) does not shift entries that have not been
            // visited yet.
            for (int i = tvGrids.size() - 1; i >= 0; i--) {
                TvGridView grid = tvGrids.get(i);
                if (!grid.hasChannelAiring(from)) {
                    tvGrids.remove(i);
                    SherpaDatabase.getInstance().getTvDao().removeGrid(grid);
                    setChanged(true);
                }
            }
        }
        return tvGrids;
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs pref, Location location) {
        try {
            Map<String, String> postParams = buildParams(pref);
            postParams.put("action", "get_tv_grids");
            postParams.put("tzonetext", DateUtils.getTimezoneId());

            RespuestaTvGrids respuesta = requestObject(Servers.getInstancia(getContext()).getUrlProactive(), postParams, true, RespuestaTvGrids.class);
            if (respuesta != null && respuesta.getError() != null
                    && "0000".equals(respuesta.getError().getCodigo())) {
                // A successful response without grids returns false and stores no time, so the
                // base class serves the cached grids.
                if (respuesta.getTvGrids() != null) {
                    List<SherpaTvGridData> sources = respuesta.getTvGrids();
                    long currentTime = System.currentTimeMillis();
                    if (location != null) {
                        pref.putString("TVGRID_REQUEST_LATITUDE", String.valueOf(location.getLatitude()));
                        pref.putString("TVGRID_REQUEST_LONGITUDE", String.valueOf(location.getLongitude()));
                    }
                    pref.putLong("TVGRID_REQUEST_TIME", currentTime);

                    String countryCode = pref.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
                    List<TvGridView> tvGrids = new LinkedList<>();
                    if (!CollectionUtils.isEmpty(sources)) {
                        for (SherpaTvGridData source : sources) {
                            if (source != null) {
                                tvGrids.add(new TvGridView(source, countryCode));
                            }
                        }
                    }
                    // The stored grids are replaced by this response, so an empty list clears
                    // them.
                    SherpaDatabase.getInstance().getTvDao().replaceGrids(tvGrids);
                    getResult().setLoaded(true);
                    getResult().setValue(getItems());
                    return true;
                }
            }
        } catch (SherpaCommunicationException e) {
            FileLogger.logErrorWithException("TaskTVGrid", e);
        }
        return false;
    }
}
