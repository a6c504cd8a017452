/*
 * Downloads motor-sport grand prix data, converts it into SherpaGrandPrix rows, caches them and
 * reports them to a listener. In doInBackground, startIfDue checks a static running flag and
 * isRefreshDue while holding the class lock. isRefreshDue sets that flag itself whenever it
 * returns true, so only one instance fetches at a time. The fetching instance builds request
 * parameters, stores the filtered and converted list with replaceAll, and sends the reloaded rows.
 * Other instances poll the flag every 200 ms and then send the cached rows, and onPostExecute
 * passes the same ResultHolder to taskFinished.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.GetMotorResponse;
import com.syrivel.asistentesherpa.io.model.objects.GrandPrix;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SherpaGrandPrix;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import text.util.TextMatcher;

public class MotorSportsTask extends ServerTask<Void, Void, Void> {
    /**
     * Static, so one flag is shared by every instance in the process; reads and writes go through
     * the class-locked accessors.
     */
    private static boolean running = false;
    /**
     * Filled by whichever branch of doInBackground runs, and handed to both informationReady and
     * taskFinished.
     */
    private final ResultHolder<List<SherpaGrandPrix>> result = new ResultHolder<>();
    private final TaskListener<List<SherpaGrandPrix>> listener;
    private final Context context;

    public MotorSportsTask(TaskListener<List<SherpaGrandPrix>> listener, Context context) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    private static synchronized boolean isRunning() {
        return running;
    }

    /**
     * Holding the class lock across both checks makes test-and-set atomic, because isRefreshDue
     * sets running to true on each path that returns true.
     */
    private boolean startIfDue() {
        synchronized (MotorSportsTask.class) {
            return !isRunning() && isRefreshDue();
        }
    }

    /**
     * Copies fields from the server model into the database entity. For each podium place present,
     * the name is first and last name joined by a space. Pit stops are set only when a session
     * result exists with a count of zero or more, so a negative count leaves the field unset.
     */
    private SherpaGrandPrix toSherpaGrandPrix(final GrandPrix other) {
        final SherpaGrandPrix grandPrix = new SherpaGrandPrix();

        grandPrix.setRaceId(other.getRaceId());

        if (other.getFirst() != null) {
            // concat throws if either name part is null; storeResults catches that per item and
            // drops the entry.
            grandPrix.setFirst(other.getFirst().getFirstname().concat(" ").concat(
                    other.getFirst().getLastname()));
            grandPrix.setFirstTeam(other.getFirst().getTeamName());

            if (other.getFirst().getSessionResultPerson() != null &&
                    other.getFirst().getSessionResultPerson().getNumPitstops() >= 0) {
                grandPrix.setFirstPitStops(String.valueOf(other.getFirst().
                        getSessionResultPerson().getNumPitstops()));
            }
        }
        if (other.getSecond() != null) {
            grandPrix.setSecond(other.getSecond().getFirstname().concat(" ").concat(
                    other.getSecond().getLastname()));
            grandPrix.setSecondTeam(other.getSecond().getTeamName());

            if (other.getSecond().getSessionResultPerson() != null &&
                    other.getSecond().getSessionResultPerson().getNumPitstops() >= 0) {
                grandPrix.setSecondPitStops(String.valueOf(other.getSecond().
                        getSessionResultPerson().getNumPitstops()));
            }
        }
        if (other.getThird() != null) {
            grandPrix.setThird(other.getThird().getFirstname().concat(" ").concat(
                    other.getThird().getLastname()));
            grandPrix.setThirdTeam(other.getThird().getTeamName());

            if (other.getThird().getSessionResultPerson() != null &&
                    other.getThird().getSessionResultPerson().getNumPitstops() >= 0) {
                grandPrix.setThirdPitStops(String.valueOf(other.getThird().
                        getSessionResultPerson().getNumPitstops()));
            }
        }

        grandPrix.setShareInfo(other.getShareInfo());

        grandPrix.setRaceName(other.getRaceStringName());
        grandPrix.setRaceDate(other.getRaceStringDate());
        grandPrix.setRaceTime(other.getRaceStringTime());

        grandPrix.setQualificationName(other.getQualificationStringName());
        grandPrix.setQualificationDate(other.getQualificationStringDate());
        grandPrix.setQualificationTime(other.getQualificationStringTime());

        grandPrix.setPracticeName(other.getPracticeStringName());
        grandPrix.setPracticeDate(other.getPracticeStringDate());
        grandPrix.setPracticeTime(other.getPracticeStringTime());

        grandPrix.setCategory(other.getCategoria());
        grandPrix.setName(other.getName());

        // Each Date is wrapped in a Calendar in the device default zone, and null dates stay null.
        grandPrix.setPracticeEnd(toCalendar(other.getPracticeEnd()));
        grandPrix.setPracticeStart(toCalendar(other.getPracticeStart()));

        grandPrix.setQualificationEnd(toCalendar(other.getQualificationEnd()));
        grandPrix.setQualificationStart(toCalendar(other.getQualificationStart()));

        grandPrix.setRaceEnd(toCalendar(other.getRaceEnd()));
        grandPrix.setRaceStart(toCalendar(other.getRaceStart()));

        grandPrix.setStatus(other.getStatus());

        grandPrix.setPracticeDateString(other.getPracticeDateString());
        grandPrix.setQualificationDateString(other.getQualificationDateString());
        grandPrix.setRaceDateString(other.getRaceDateString());

        grandPrix.setFeedback(other.getFeedback());
        grandPrix.setFeedbackParams(other.getFeedbackParams());

        return grandPrix;
    }

    private Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);

        return calendar;
    }

    /**
     * Each true return first sets the static running flag, so this must run under the class lock,
     * as in startIfDue, and the flag must be cleared afterwards.
     */
    private boolean isRefreshDue() {
        final UserPreferences preferences = new UserPreferences(context);
        final long refresh = preferences.getLongValue("MOTOR_REQUEST_TIME", -1);
        final long currentTime = System.currentTimeMillis();

        // -1 means no stored request time, which forces a fetch.
        if (refresh < 0) {
            setRunning(true);
            return true;
        }

        // See if it's time to refresh data for a new day
        final Calendar startOfDay = Calendar.getInstance();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        final long dayStart = startOfDay.getTimeInMillis();

        // Stale when stamped before local midnight or more than 7,200,000 ms (two hours) ago. For
        // example, a stamp at 23:30 is stale at 00:05 even though only 35 minutes have passed.
        if (refresh < dayStart) {
            setRunning(true);
            return true;
        } else if (currentTime - refresh > 2 * 3600 * 1000) {
            setRunning(true);
            return true;
        }

        // A cached race that is "PLAYING", or a "FIXTURE" whose race start has already passed,
        // also makes a refresh due; a FIXTURE with no race start is skipped.
        for (SherpaGrandPrix porra : loadCachedPrix()) {
            if ("PLAYING".equals(porra.getStatus())) {
                setRunning(true);
                return true;
            } else if ("FIXTURE".equals(porra.getStatus())) {
                if (porra.getRaceStart() != null && porra.getRaceStart().getTimeInMillis() <= currentTime) {
                    setRunning(true);
                    return true;
                }
            }
        }

        // With a fresh stamp and no active or overdue race, the flag is left unchanged and the
        // cached data is used.
        return false;
    }

    private static synchronized void setRunning(boolean running) {
        MotorSportsTask.running = running;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (startIfDue()) {
            // The flag was already set inside isRefreshDue, so it stays true here.
            setRunning(true);

            try {
                final SharedPrefs preference = new SharedPrefs(context);
                final Map<String, String> params = buildParams(preference);

                params.put("action", "get_motor");
                // Token, time zone id and language are added on top of the base parameters from
                // buildParams.
                params.put("token", preference.getToken());
                params.put("tzonetext", DateUtils.getTimezoneId());
                params.put("lang", preference.getString("IDIOMA"));

                final Servers servers = Servers.getInstancia(context);
                final String url = servers.getUrlProactive();

                final GetMotorResponse res = requestObject(url, params, true,
                        GetMotorResponse.class);

                // Success here needs only a non-null grand prix list; no error code is checked.
                // The stamp is written before storeResults runs, so it stays set even if storing
                // throws.
                if (res != null && res.getGrandPrix() != null) {
                    // Successful call, so set the last request time to now.
                    preference.putLong("MOTOR_REQUEST_TIME", System.currentTimeMillis());

                    storeResults(res.getGrandPrix());

                    result.setLoaded(true);
                    result.setValue(loadCachedPrix());
                    // Listeners get the rows re-read from the database, marked loaded.
                    listener.informationReady(result);
                }
            } catch (IncompatibleClassChangeError | Exception ex) {
                // Failures are logged, and this branch then makes no informationReady call.
                FileLogger.logErrorWithException("TaskLoadMotorSports.doInBackground", ex);
            } finally {
                // Clearing the flag in finally releases waiting instances even when the request
                // throws.
                setRunning(false);
            }
        } else {
            // If another task is running in the background wait for it before
            // returning the result.
            while (isRunning()) {
                // This waits in 200 ms steps until the running fetch clears the flag. An interrupt
                // is logged and the wait goes on. The stored list is then sent, not marked loaded.
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ex) {
                    FileLogger.logVerbose("Error waiting for remote response");
                }
            }

            result.setValue(loadCachedPrix());
            listener.informationReady(result);
        }

        return null;
    }

    /**
     * Reads every stored SherpaGrandPrix row; this serves the due check and both result paths.
     */
    public List<SherpaGrandPrix> loadCachedPrix() {
        return SherpaDatabase.getInstance().getGrandPrixDao().getAll();
    }

    @Override
    protected void onPostExecute(Void none) {
        // Runs after doInBackground with the same holder, so taskFinished sees whatever the chosen
        // branch stored.
        listener.taskFinished(result);
    }

    /**
     * Filters the server list in place, converts what remains and replaces the whole table; a null
     * list leaves the table untouched.
     */
    private void storeResults(List<GrandPrix> results) {
        if (results != null) {
            // Removing by index needs i-- so the element shifted into slot i is checked too. With
            // [A, blank, blank, B], removing index 1 moves the second blank into index 1, which is
            // then checked again.
            for (int i = 0; i < results.size(); i++) {
                if (TextMatcher.isBlankString(results.get(i).getName()) ||
                        TextMatcher.isBlankString(results.get(i).getStatus()) ||
                        TextMatcher.isBlankString(results.get(i).getCategoria())) {
                    // Entries with a blank name, status or category are dropped; this changes the
                    // list held by the response object.
                    results.remove(i);
                    i--;
                }
            }

            final List<SherpaGrandPrix> matches = new LinkedList<>();
            for (GrandPrix other : results) {
                try {
                    final SherpaGrandPrix grandPrix = toSherpaGrandPrix(other);
                    matches.add(grandPrix);
                } catch (Exception ex) {
                    FileLogger.logDebug("exception saving info", ex);
                }
            }

            // replaceAll runs even when every entry was filtered out, and then receives an empty
            // list.
            SherpaDatabase.getInstance().getGrandPrixDao().replaceAll(matches);
        }
    }
}
