/*
 * Fetches sport round standings from the proactive server, caches them through the round DAO and
 * reports them to a listener. A static running flag shared by all instances lets only one instance
 * request at a time. doInBackground claims the flag through startRunning, which tests and sets it
 * under the class lock, and clears it in finally. Instances that do not fetch, because data is
 * fresh or another fetch holds the flag, poll until it clears and send cached rows; onPostExecute
 * then passes the same holder to taskFinished.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.DatosJornadasToday;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.RoundStandings;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

/**
 * This provides the sport round standings.
 */
public class SportRoundsTask extends ServerTask<Void, Void, Void> {
    /**
     * Static, so one flag is shared by every instance; access goes through class-locked methods.
     */
    private static boolean running = false;
    private final ResultHolder<List<RoundStandings>> result = new ResultHolder<>();
    private final TaskListener<List<RoundStandings>> listener;
    private final Context context;

    public SportRoundsTask(Context context, TaskListener<List<RoundStandings>> listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    private List<RoundStandings> loadCachedRounds() {
        return SherpaDatabase.getInstance().getSportRoundDao().getRounds();
    }

    private static synchronized boolean isRunning() {
        return running;
    }

    /**
     * A missing stamp (-1) and an age over two hours (7,200,000 ms) are checked first, then
     * whether the stamp predates local midnight. For example, a stamp at 23:00 checked at 00:30 is
     * only 90 minutes old but is still due.
     */
    private boolean isRefreshDue() {
        final UserPreferences preferences = new UserPreferences(context);
        final long refresh = preferences.getLongValue("SPORT_ROUNDS_REQUEST_TIME", -1);
        final long currentTime = System.currentTimeMillis();

        if (refresh < 0) {
            return true;
        } else if (currentTime - refresh > 2 * 3600 * 1000) {
            return true;
        }

        // See if it's time to refresh data for a new day
        final Calendar startOfDay = Calendar.getInstance();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        final long dayStart = startOfDay.getTimeInMillis();

        return refresh < dayStart;
    }

    private static synchronized void setRunning(boolean running) {
        SportRoundsTask.running = running;
    }

    /**
     * Atomic test-and-set under the class lock; it returns false if another instance already holds
     * the flag.
     */
    private static synchronized boolean startRunning() {
        if (running) {
            return false;
        }
        running = true;
        return true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // isRunning and isRefreshDue act as a quick pre-check, and startRunning is what actually
        // claims the flag, so if two instances race only one fetches. The one that loses
        // startRunning takes the waiting branch.
        if (!isRunning() && isRefreshDue() && startRunning()) {
            try {
                setRunning(true);
                final SharedPrefs preference = new SharedPrefs(context);

                final Map<String, String> map = buildParams(preference);
                map.put("action", "get_clasificaciones");

                // Get list of standings
                final Servers servers = Servers.getInstancia(context);
                final String url = servers.getUrlProactive();

                final DatosJornadasToday datosJornadasToday =
                        requestObject(url, map, true, DatosJornadasToday.class);

                // Success needs a non-null response, an error object with code "0000" and a
                // non-null standings list.
                if (datosJornadasToday != null && datosJornadasToday.getError() != null
                        && "0000".equals(datosJornadasToday.getError().getCodigo())
                        && datosJornadasToday.getClasificaciones() != null) {
                    // Successful call, so set the last request time to now.
                    preference.putLong("SPORT_ROUNDS_REQUEST_TIME", System.currentTimeMillis());

                    // The server list is stored and sent as is, with no conversion.
                    final List<RoundStandings> matches = datosJornadasToday.getClasificaciones();
                    SherpaDatabase.getInstance().getSportRoundDao().insertRounds(matches);

                    result.setLoaded(true);
                    result.setValue(matches);
                    listener.informationReady(result);
                }
            } catch (IncompatibleClassChangeError | Exception ex) {
                FileLogger.logErrorWithException("TaskLoadSports.doInBackground", ex);
            } finally {
                // Clearing the flag in finally lets waiters proceed. When the response was
                // unsuccessful or the request threw, this branch makes no informationReady call.
                setRunning(false);
            }

        } else {
            // If another task is running in the background wait for it before
            // returning the result.
            while (SportRoundsTask.isRunning()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ex) {
                    FileLogger.logVerbose("Error waiting for remote response");
                }
            }

            // Cached rows are sent without being marked loaded.
            result.setValue(loadCachedRounds());
            listener.informationReady(result);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void none) {
        listener.taskFinished(result);
    }
}
