/*
 * Loads the day's sport matches from the proactive server, stores them as MatchDetail rows and
 * reports them to a listener. doInBackground decides under the class lock whether to fetch, using
 * isRefreshDue and a static running flag shared by all instances. The instance that claims the
 * flag makes the request, while the others wait for it to clear and then send cached rows.
 * Fetching paths fall back to cached rows when the server gives no list or the request throws, and
 * onPostExecute passes the same holder to taskFinished.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.DatosEventosDeportivosToday;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.model.MatchDetail;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.SportMatchBackend;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class SportMatchesTask extends ServerTask<Void, Void, Void> {
    /**
     * Static flag shared across instances, guarded by the class-level synchronized accessors.
     */
    private static boolean running = false;
    private final ResultHolder<List<MatchDetail>> result = new ResultHolder<>();
    private final TaskListener<List<MatchDetail>> listener;
    private final Context context;

    public SportMatchesTask(Context context, TaskListener<List<MatchDetail>> listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    private List<MatchDetail> loadCachedMatches() {
        return SherpaDatabase.getInstance().getSportMatchDao().listMatches();
    }

    private static synchronized boolean isRunning() {
        return running;
    }

    /**
     * Unlike the claim in doInBackground, this check never touches the running flag; it only reads
     * the stored stamp and cached matches.
     */
    private boolean isRefreshDue() {
        final UserPreferences preferences = new UserPreferences(context);
        final long refresh = preferences.getLongValue("SPORTS_REQUEST_TIME", -1);
        final long currentTime = System.currentTimeMillis();

        // -1 means no stored request time, so the first call always fetches.
        if (refresh < 0) {
            return true;
        }

        // See if it's time to refresh data for a new day
        final Calendar startOfDay = Calendar.getInstance();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        final long dayStart = startOfDay.getTimeInMillis();

        // A stamp from before local midnight, or one older than an hour, forces a reload.
        if (refresh < dayStart) {
            return true;
        }else if (currentTime - refresh > 1 * 3600 * 1000) {
            return true;
        }

        // Status "1" forces a reload outright. Status "0" does so only once its UTC date and time,
        // parsed by DateUtils, is at or before now, and a date that does not parse never triggers
        // one. For example, a "0" match at 18:00 UTC checked at 18:05 UTC reloads.
        for (SportMatch porra : SherpaDatabase.getInstance().getSportMatchDao().listMatches()) {
            if ("1".equals(porra.getStatus())) {
                return true;
            } else if ("0".equals(porra.getStatus())) {
                final Calendar mPorraTime = DateUtils.parseDateTimeUtc(porra.getFechaUTC(), porra.getHoraUTC());

                if (mPorraTime != null && mPorraTime.getTimeInMillis() <= currentTime) {
                    return true;
                }
            }
        }

        return false;
    }

    private static synchronized void setRunning(boolean running) {
        SportMatchesTask.running = running;
    }

    @Override
    protected Void doInBackground(Void... params) {
        final boolean start;
        // Check and claim happen in one locked block, so two instances cannot both see the flag
        // clear and both fetch.
        synchronized (SportMatchesTask.class) {
            start = !isRunning() && isRefreshDue();
            if (start) {
                setRunning(true);
            }
        }
        if (start) {
            try {
                setRunning(true);
                final SharedPrefs preference = new SharedPrefs(context);

                final Map<String, String> map = buildParams(preference);
                map.put("action", "HOY_get_partidos");

                // Get list of matches
                final Servers servers = Servers.getInstancia(context);
                final String url = servers.getUrlProactive();

                final DatosEventosDeportivosToday porras =
                        requestObject(url, map, true, DatosEventosDeportivosToday.class);

                if (porras != null && porras.getPartidos() != null) {
                    // Successful call, so set the last request time to now.
                    preference.putLong("SPORTS_REQUEST_TIME", System.currentTimeMillis());

                    final List<MatchDetail> matches = new LinkedList<>();
                    for (SportMatchBackend porra : porras.getPartidos()) {
                        final MatchDetail sportMatch = new MatchDetail();
                        // Each backend record is converted by fillFromBackend into a new
                        // MatchDetail.
                        sportMatch.fillFromBackend(porra);

                        matches.add(sportMatch);
                    }

                    // saveAll stores the converted list, and listeners then receive that in-memory
                    // list, not a database re-read.
                    SherpaDatabase.getInstance().getSportMatchDao().saveAll(matches);

                    result.setLoaded(true);
                    result.setValue(matches);
                    listener.informationReady(result);
                }
                else {
                    // A null response or null match list sends the cached rows, not marked loaded,
                    // and leaves the stamp alone so the next call retries.
                    result.setValue(loadCachedMatches());
                    listener.informationReady(result);
                }
            } catch (IncompatibleClassChangeError | Exception ex) {
                FileLogger.logErrorWithException("TaskLoadSports.doInBackground", ex);
                // The cache read is itself guarded, so a database failure during recovery is
                // logged rather than thrown.
                try {
                    result.setValue(loadCachedMatches());
                    listener.informationReady(result);
                } catch (Exception cacheEx) {
                    FileLogger.logErrorWithException("TaskLoadSports.doInBackground", cacheEx);
                }
            } finally {
                // Clearing the flag in finally lets waiting instances continue even after a
                // failure.
                setRunning(false);
            }

        } else {
            // If another task is running in the background wait for it before
            // returning the result.
            while (SportMatchesTask.isRunning()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ex) {
                    FileLogger.logVerbose("Error waiting for remote response");
                }
            }

            // Return the cached result.
            result.setValue(loadCachedMatches());
            // Cached rows are sent without being marked loaded.
            listener.informationReady(result);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void none) {
        listener.taskFinished(result);
    }
}
