/*
 * Provides the day's ephemerides to a listener, fetching them from the proactive server at most
 * once per calendar day and otherwise serving the copy stored in the database. doInBackground
 * checks the stored request time, posts "get_selected_anniversaries" with token, language and time
 * zone, stores the returned items and reloads the whole table into the shared ResultHolder. The
 * listener gets informationReady from the background step whenever data is available, and
 * taskFinished from onPostExecute in every case.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaSelectedAnniversaries;
import com.syrivel.core.sherpabeans.efemerides.modelo.Efemeride;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EphemerisEntity;

import java.util.Calendar;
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

public class EphemerisTask extends ServerTask<Void, Void, Void> {

    /**
     * Filled either from the cache or after a successful download; stays empty when the request
     * fails.
     */
    private final ResultHolder<List<EphemerisEntity>> result = new ResultHolder<>();
    private final Context context;
    private final TaskListener<List<EphemerisEntity>> listener;

    public EphemerisTask(Context context, TaskListener<List<EphemerisEntity>> listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private List<EphemerisEntity> loadCachedEphemerides(){
        return SherpaDatabase.getInstance().getEphemerisDao().loadAll();
    }

    /**
     * Conversion or insert errors are logged and swallowed, so the caller cannot tell whether
     * anything was stored.
     */
    private void saveEphemerides(List<Efemeride> ephemerides){
        try{
            List<EphemerisEntity> ephemeris = new LinkedList<>();
            for(Efemeride ephemeride : ephemerides){
                ephemeris.add(new EphemerisEntity(ephemeride));
            }

            SherpaDatabase.getInstance().getEphemerisDao().insertAll(ephemeris);
        } catch (Exception e) {
            FileLogger.logErrorWithException("TaskEphemeris.saveEphemeris", e);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        SharedPrefs prefs = new SharedPrefs(this.context);

        long lastRequestTime = prefs.getLong2("EPHEMERIS_REQUEST_TIME", -1L);

        // Already requested today: serve the cached ephemerides
        if(lastRequestTime>-1){
            // Compares the stored time with the current calendar day, not with a 24-hour window; a
            // fetch at 23:50 is redone at 00:10.
            Calendar lastTime = Calendar.getInstance();
            lastTime.setTimeInMillis(lastRequestTime);

            if(DateUtils.isSameDay(lastTime, Calendar.getInstance())){
                // The cached path leaves the loaded flag unset, unlike a fresh download.
                this.result.setValue(loadCachedEphemerides());
                this.listener.informationReady(result);
                return null;
            }
        }

        try {
            Map<String, String> requestParams = buildParams(prefs);
            requestParams.put("action", "get_selected_anniversaries");
            requestParams.put("token", prefs.getToken());
            requestParams.put("lang", prefs.getString("IDIOMA"));
            requestParams.put("tzonetext", DateUtils.getTimezoneId());

            RespuestaSelectedAnniversaries response = requestObject(Servers.getInstancia(context).getUrlProactive(), requestParams, true, RespuestaSelectedAnniversaries.class);

            // The day is stamped only when the reply contains a list of items, even an empty one;
            // a null at any level leaves the time untouched so the next run retries.
            if (response != null && response.getSelectedAnniversaries()!=null && response.getSelectedAnniversaries().getEfemerides()!=null) {
                // Written before saving, so a failed save still counts as today's fetch and later
                // runs serve whatever the table holds.
                prefs.putLong("EPHEMERIS_REQUEST_TIME", System.currentTimeMillis());
                saveEphemerides(response.getSelectedAnniversaries().getEfemerides());

                result.setLoaded(true);
                // Reloads the entire table, so previously stored items appear alongside the new
                // ones.
                result.setValue(loadCachedEphemerides());
                listener.informationReady(result);
            }
        }catch (IncompatibleClassChangeError | Exception e){
            FileLogger.logErrorWithException("TaskEphemeris", e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        listener.taskFinished(result);
    }
}
