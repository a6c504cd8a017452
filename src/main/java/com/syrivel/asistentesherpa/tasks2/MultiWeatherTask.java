/*
 * Refreshes weather for the current position and for each calendar event that has a location.
 * doInBackground first serves the stored WeatherItem list if it is still within its time and close
 * to the last request position. Otherwise it sends the event coordinates to the proactive server
 * and stores the returned items in server order. It then records the position and next allowed
 * request time in preferences and reports the reloaded list. The listener gets informationReady
 * only when data is served or stored, while onPostExecute calls taskFinished with the same shared
 * result.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaWeather;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.WeatherItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.data.model.CalendarEvent;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.CalendarUtil;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.NetworkUtils;
import pa.sher.common.util.SharedPrefs;
import text.util.CollectionUtils;
import text.util.TextMatcher;

/**
 * Descarga el tiempo de la ubicación actual y de los eventos del calendario con ubicación.
 */
public class MultiWeatherTask extends ServerTask<Void, Void, Void> {

    private final Context context;
    private final TaskListener<List<WeatherItem>> listener;
    /**
     * Shared between doInBackground and onPostExecute, so taskFinished sees whatever value and
     * loaded flag the background step left.
     */
    private final ResultHolder<List<WeatherItem>> result = new ResultHolder<>();

    public MultiWeatherTask(Context context, TaskListener<List<WeatherItem>> listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns metres from the stored request position to location via Location.distanceBetween.
     * The fallbacks sit on either side of the 1000 threshold used in doInBackground. No location
     * yields 999, which lets the cache be used; no stored position yields 1001, which forces a
     * download.
     */
    private float distanceFromLastRequest(SharedPrefs prefs, Location location) {
        if (location != null) {
            String lat = prefs.getString2("WEATHER_REQUEST_LATITUDE");
            String lon = prefs.getString2("WEATHER_REQUEST_LONGITUDE");
            if (TextMatcher.isBlankString(lat) || TextMatcher.isBlankString(lon)) {
                return 1001.0F;
            } else {
                float[] results = new float[1];
                Location.distanceBetween(Float.valueOf(lat), Float.valueOf(lon),
                        location.getLatitude(), location.getLongitude(),
                        results);
                return results[0];
            }
        }
        return 999.0F;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<WeatherItem> list = SherpaDatabase.getInstance().getWeatherDao().getAll();
        SharedPrefs prefs = new SharedPrefs(context);
        Location location = prefs.getLastKnownLocation();

        long nextRequest = prefs.getLong2("WEATHER_REQUEST_TIME", -1L);
        // The cache is served only if a next-request time exists and is still in the future, the
        // stored list is non-empty, and the position moved less than 1000 m.
        if ((nextRequest > -1) && list != null && !list.isEmpty() && distanceFromLastRequest(prefs, location) < 1000 && nextRequest > System.currentTimeMillis()) {
            result.setValue(list);
            listener.informationReady(result);
            // The loaded flag is cleared after informationReady, so taskFinished receives the
            // cached list marked as not freshly loaded.
            result.setLoaded(false);
            return null;
        }

        try {
            List<CalendarEvent> events = CalendarUtil.getEventsWithLocation(context);
            StringBuilder extra = new StringBuilder(20);
            if (!CollectionUtils.isEmpty(events)) {
                for (CalendarEvent event : events) {
                    // Each event appends a middle dot followed by lat|lon, so two events give
                    // "·40.1|-3.2·41.3|2.1". With no events the parameter is an empty string.
                    extra.append("\u00b7").append(event.getLatitude()).append('|').append(event.getLongitude());
                }
            }
            Map<String, String> params = buildParams(prefs);
            params.put("action", "get_multi_weather");
            params.put("langid", NetworkUtils.languageId(prefs.getString("IDIOMA")));
            String isoCountry = prefs.getString("COUNTRY_ISO");
            params.put("metric", NetworkUtils.countryId(isoCountry));
            params.put("extra_places", extra.toString());
            String url = Servers.getInstancia(context).getUrlProactive();
            RespuestaWeather response = requestObject(url, params, true, RespuestaWeather.class);
            // An empty or missing weather list leaves the database and prefs as they were, so the
            // next run tries again.
            if (response != null && response.getWeatherList() != null && !response.getWeatherList().isEmpty()) {
                try {
                    long weight = 0;
                    List<WeatherItem> newList = new LinkedList<>();
                    for (Weather weather : response.getWeatherList()) {
                        WeatherItem item = new WeatherItem(weather);
                        // Weights 0, 1, 2… record the server's order of the items.
                        item.setWeight(weight++);
                        newList.add(item);
                    }
                    SherpaDatabase.getInstance().getWeatherDao().insertAll(newList);
                } catch (Exception e) {
                    FileLogger.logErrorWithException("TaskMultiWeather", e);
                    // A storing failure returns before prefs are written, so the next run
                    // downloads again. onPostExecute still calls taskFinished.
                    return null;
                }
                result.setLoaded(true);
                if (location != null) {
                    // The position is saved only when known; otherwise the previously stored
                    // position stays.
                    prefs.putString("WEATHER_REQUEST_LATITUDE", String.valueOf(location.getLatitude()));
                    prefs.putString("WEATHER_REQUEST_LONGITUDE", String.valueOf(location.getLongitude()));
                }
                // The stored value is the next allowed request time, not the time of this request.
                // That is why the cache check requires it to be later than now.
                prefs.putLong("WEATHER_REQUEST_TIME", DateUtils.nextHourMillis());
                result.setValue(SherpaDatabase.getInstance().getWeatherDao().getAll());
                listener.informationReady(result);
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("Task MultiWeather", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        listener.taskFinished(result);
    }
}
