/*
 * Hourly job that, inside a daily window of hours kept in SharedPrefs, fetches weather for the
 * last known location and sends at most one local notification per run. Rules are tried in a fixed
 * order, and a per-rule boolean keyed by the rule type records which rules have already notified.
 * These flags are cleared on runs before the start hour, so each rule notifies at most once
 * between resets. The server response can also update the start and end hours used by later runs.
 */
package com.syrivel.asistentesherpa.tasks;

import android.content.Context;
import android.location.Location;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.hilt.EntryPoints;

import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.notifications.weather.AirQualityRule;
import com.syrivel.asistentesherpa.notifications.weather.FreezeRule;
import com.syrivel.asistentesherpa.notifications.weather.HeatRule;
import com.syrivel.asistentesherpa.notifications.weather.RainRule;
import com.syrivel.asistentesherpa.notifications.weather.UvRule;
import com.syrivel.asistentesherpa.notifications.weather.WeatherNotification;
import com.syrivel.asistentesherpa.notifications.weather.WeatherRule;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaWeather;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.syrivel.core.util.json.LenientObjectMapper;

import pa.sher.common.analytics.Tracker2;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.network.ApiHelper;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.Servers;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.NetworkUtils;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;

@SuppressWarnings("squid:S110")
public class WeatherNotificationsJob extends Worker {

    public WeatherNotificationsJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Lazily built and shared by every worker instance in the process. Array order is the priority
     * order used when choosing what to notify.
     */
    private static WeatherRule[] providers;

    /**
     * Hour of day, 0 to 23, taken from the device's default calendar.
     */
    private int getCurrentHour() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Synchronized so concurrent runs build only one array; every caller then gets that same array
     * instance.
     */
    public static synchronized WeatherRule[] getProviders() {
        if (providers == null) {
            providers = new WeatherRule[]{
                    new RainRule(),
                    new FreezeRule(),
                    new HeatRule(),
                    new UvRule(),
                    new AirQualityRule()};
        }

        return providers;
    }

    /**
     * Category id is fixed at 11. Text fields go through TextUtil.urlDecode before sending.
     */
    private void sendWeatherNotification(com.syrivel.asistentesherpa.notifications.weather.WeatherNotification weatherNotification) {
        // Payload handed to the app's notification receiver; the title and message are each stored
        // under two keys.
        KeyValueStore params = new KeyValueStore();
        params.putString("idCategoria", Integer.toString(11));
        params.putString("idEvento", weatherNotification.priority);
        params.putString("weatherText", TextUtil.urlDecode(weatherNotification.title));
        params.putString("weatherRecommendationText", TextUtil.urlDecode(weatherNotification.message));
        params.putInt("alarm_ico_id", weatherNotification.iconRes);
        params.putString("cabeceraTitularEsp", TextUtil.urlDecode(weatherNotification.title));
        params.putString("cabeceraContenidoEsp", TextUtil.urlDecode(weatherNotification.message));
        params.putString("idCiudad", TextUtil.urlDecode(weatherNotification.cityId));
        params.putString("ciudad", TextUtil.urlDecode(weatherNotification.cityName));
        params.putString("uva", String.valueOf(weatherNotification.uva));
        params.putString("day", TextUtil.urlDecode(weatherNotification.day));
        params.putString("hora", TextUtil.urlDecode(weatherNotification.hour));
        params.putString("tempActual", TextUtil.urlDecode(weatherNotification.value));
        params.putString("weatherIcon", String.valueOf(weatherNotification.weatherIcon));

        // Clothing URLs are optional and their key numbers shift up by one: clothingUrl0 goes to
        // clothesUrl1 and clothingUrl3 to clothesUrl4. Null URLs are left out.
        if (weatherNotification.clothingUrl0 != null) {
            params.putString("clothesUrl1", TextUtil.urlDecode(weatherNotification.clothingUrl0));
        }

        if (weatherNotification.clothingUrl1 != null) {
            params.putString("clothesUrl2", TextUtil.urlDecode(weatherNotification.clothingUrl1));
        }

        if (weatherNotification.clothingUrl2 != null) {
            params.putString("clothesUrl3", TextUtil.urlDecode(weatherNotification.clothingUrl2));
        }

        if (weatherNotification.clothingUrl3 != null) {
            params.putString("clothesUrl4", TextUtil.urlDecode(weatherNotification.clothingUrl3));
        }

        EntryPoints.get(getApplicationContext(), AppComponents.class).getNotificationReceiver().receiveNotification(params);
    }

    private void fetchWeather(SharedPrefs prefs, Location location) throws SherpaCommunicationException {
        // The default parameters come first, so the job-specific keys put below replace any
        // default entry with the same name.
        Map<String, String> params = ApiHelper.getDefaultParameters(getApplicationContext(), prefs);
        Map<String, String> headers = ApiHelper.getDefaultHeaders(prefs);

        params.put("action", "get_multi_weather");
        params.put("notification", "1");
        params.put("langid", NetworkUtils.languageId(prefs.getString("IDIOMA")));
        params.put("metric", NetworkUtils.countryId(prefs.getString("COUNTRY_ISO")));

        try {
            // The analytics event is registered before the request, so it is counted even when the
            // request then fails.
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.APP_CHECKER_LAUNCHED, null, null, null, 0, "ForecastForNotifications");
            HttpRequest httpRequest = new HttpRequest(
                    Servers.getInstancia(getApplicationContext()).getUrlProactive(),
                    params,
                    headers, true);
            RespuestaWeather weatherResponse = httpRequest.resolveObject(new LenientObjectMapper(), RespuestaWeather.class);

            // A null response saves no limits and sends no notification.
            if (weatherResponse != null) {
                // Saved limits shape the hour window of later runs, while the thresholds for this
                // run come straight from the response.
                if (weatherResponse.getLimitesNotificaciones() != null) {
                    saveNotificationLimits(prefs, weatherResponse.getLimitesNotificaciones());
                }

                if (weatherResponse.getWeatherList() != null && !weatherResponse.getWeatherList().isEmpty()) {
                    notifyFromWeather(prefs, weatherResponse, location);
                }
            }
        } catch (SherpaCommunicationException | LoginRequiredException e) {
            // Only communication and login errors are logged here; other exceptions reach the
            // catch in doWork.
            AppLog.errorWithThrowable("", e);
        }
    }

    // Sends at most one notification: the first rule not yet notified that produces one
    private void notifyFromWeather(SharedPrefs prefs, RespuestaWeather weather, Location location) {
        // Only POSITION entries are considered. For example, if rain is already flagged, freeze
        // builds nothing and heat builds a notification, then heat is sent and flagged, and UV and
        // air quality wait for a later run.
        for (Weather weatherVo : weather.getWeatherList()) {
            if (Weather.LocationType.POSITION.equals(weatherVo.getLocationType())) {
                for (WeatherRule provider : getProviders()) {
                    if (!prefs.getBoolean2(provider.getType(), false)) {
                        // Thresholds are applied before building, so the rule decides using the
                        // server's limits.
                        provider.applyThresholds(weather.getLimitesNotificaciones());
                        com.syrivel.asistentesherpa.notifications.weather.WeatherNotification wn =
                                provider.buildNotification(getApplicationContext(),
                                        weatherVo);
                        if (wn != null) {
                            sendWeatherNotification(wn);
                            prefs.putBoolean(provider.getType(), true);
                            return;
                        }
                    }
                }
            }
        }
    }

    public static void schedulePeriodic(Context context) {
        TimeUnit unit = TimeUnit.HOURS;
        AppLog.info("RefreshTokenJob:schedulePeriodic - schedulled in " + unit.toMillis(1) + " millis");
        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> builder = new PeriodicWorkRequest.Builder(WeatherNotificationsJob.class,
                1, unit);
        // KEEP keeps an existing "TASK_WEATHER_CHECKER" schedule, and this request is ignored.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "TASK_WEATHER_CHECKER",
                ExistingPeriodicWorkPolicy.KEEP,
                builder.build()
        );
    }

    /**
     * Only keys that are present are stored. For example, a response holding only horaInicio 8
     * changes the start hour and leaves the end hour as before, or at its default of 20.
     */
    private void saveNotificationLimits(SharedPrefs prefs, Map<String, Integer> limits) {
        if (limits.containsKey("horaInicio")) {
            prefs.putInt("WEATHER_NOTIFICATION_START_HOUR", limits.get("horaInicio"));
        }

        if (limits.containsKey("horaFin")) {
            prefs.putInt("WEATHER_NOTIFICATION_END_HOUR", limits.get("horaFin"));
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        SharedPrefs prefs = new SharedPrefs(getApplicationContext());

        // Defaults to true, so weather notifications run unless they have been turned off
        // explicitly.
        if (!prefs.getBoolean2("AVISAR_TIEMPO", true)) {
            return Result.success();
        }

        int startHour = prefs.getInt2("WEATHER_NOTIFICATION_START_HOUR", 7);
        int currentHour = getCurrentHour();

        // Before the start hour, clear the per-rule "already notified" flags
        if (currentHour < startHour) {
            WeatherRule[] allProviders = getProviders();
            for (WeatherRule provider : allProviders) {
                prefs.putBoolean(provider.getType(), false);
            }
            return Result.success();
        }

        int endHour = prefs.getInt2("WEATHER_NOTIFICATION_END_HOUR", 20);
        // The window is start inclusive and end exclusive. With 7 and 20, a run at 19:xx proceeds
        // and a run at 20:xx stops.
        if (currentHour >= endHour) {
            return Result.success();
        }

        WeatherRule[] providers = getProviders();
        // When every rule has already notified, the run skips the network request.
        boolean anyMissing = false;
        for (WeatherRule provider : providers) {
            if (!prefs.getBoolean2(provider.getType(), false)) {
                anyMissing = true;
                break;
            }
        }

        if (!anyMissing) {
            return Result.success();
        }

        Location position = prefs.getLastKnownLocation();
        // Without a stored location, no request is made.
        if (position == null) {
            return Result.success();
        }
        // Any exception is logged and the job still returns success. A launch is tracked only when
        // fetchWeather returns without throwing.
        try {
            fetchWeather(prefs, position);
            AppUtil.trackAppCheckerLaunch(getApplicationContext(), "WeatherNotificationsJob");
        } catch (Exception e) {
            AppLog.errorWithThrowable("AsyncCheckWeatherNotifications:doInBackground", e);
        }

        return Result.success();
    }
}
