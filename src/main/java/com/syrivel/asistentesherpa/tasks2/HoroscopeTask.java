/*
 * Delivers horoscopes for the HOROSCOPE preference id. It downloads them only when the last
 * request is at least two hours old, and otherwise reads the stored copy. doInBackground chooses
 * between the two paths from the HOROSCOPE and HOROSCOPE_REQUEST_TIME preferences, stores a
 * successful download through the legacy horoscope DAO and reports it. onPostExecute hands the
 * same holder to taskFinished.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.HoroscopeList;
import com.syrivel.asistentesherpa.io.model.objects.RespuestaRecomendaciones;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Horoscope;

import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.Clock;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

/**
 * Loads the horoscope from the server, or from the database while the last request is recent
 */
public class HoroscopeTask extends ServerTask<Void, Void, Void> {
    private final Context context;
    private final TaskListener<List<Horoscope>> callback;
    private final ResultHolder<List<Horoscope>> horoscopeResult = new ResultHolder<>();

    public HoroscopeTask(Context context, TaskListener<List<Horoscope>> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Db operations are executed in this block
     *
     * @param horoscopsList Horoscope object of Server Response
     */
    private void saveHoroscopes(HoroscopeList horoscopsList) {
        // Errors are only logged. By the time this runs the request time has already been stored,
        // and the result is still reported as loaded after a failed save.
        try {
            // Connect with database and perform CRUD operations.
            SherpaDatabase.getInstance().getLegacyHoroscopeDao().replaceAllHoroscopes(horoscopsList);

        } catch (Exception e) {
            FileLogger.logErrorWithException("TaskHoroscope.saveHoroscope", e);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        long timeFromLastReq;
        SharedPrefs sharedPrefs = new SharedPrefs(context);

        // Get last date and time from SharedPrefs for REST renew
        int horoscopeId = sharedPrefs.getInt2("HOROSCOPE");
        long lastRequestTime = sharedPrefs.getLong2("HOROSCOPE_REQUEST_TIME", -1);

        // With no stored time the age is set exactly to the threshold, so the >= test below passes
        // and the first run downloads.
        if (lastRequestTime > -1) {
            // Get actual current time to calculate timeFromLastReq
            timeFromLastReq = Clock.currentTimeMillis() - lastRequestTime;
        } else {
            timeFromLastReq = 7200000;
        }

        System.out.println(timeFromLastReq);

        // Example: with id 3 and a last request 90 minutes ago, the age is 5400000, which is below
        // 7200000, so the stored horoscopes are used. An id of 0 takes the stored path regardless
        // of age.
        if ((horoscopeId > 0) && (timeFromLastReq >= 7200000)) {
            try {
                Map<String, String> params = buildParams(sharedPrefs);
                params.put("action", "get_horoscope");
                params.put("token", sharedPrefs.getToken());
                params.put("horoscope_id", String.valueOf(horoscopeId));
                params.put("lang", sharedPrefs.getString("IDIOMA"));

                String api = Servers.getInstancia(context).getUrlProactive();
                RespuestaRecomendaciones resp = requestObject(api, params, false, RespuestaRecomendaciones.class);

                // resp and its error must be non-null; otherwise the exception is logged, nothing
                // is reported, and taskFinished still runs.
                if (resp.getError().getCodigo().equals("0000")) {
                    if (resp.getHoroscopeList() != null) {
                        // The request time is recorded only when a list came back, so a success
                        // without a list leads to another request on the next run.
                        sharedPrefs.putLong("HOROSCOPE_REQUEST_TIME", System.currentTimeMillis());
                        saveHoroscopes(resp.getHoroscopeList());
                        horoscopeResult.setLoaded(true);
                        horoscopeResult.setValue(resp.getHoroscopeList());
                        callback.informationReady(horoscopeResult);
                    }
                }
            } catch (IncompatibleClassChangeError | Exception e) {
                FileLogger.logErrorWithException("TaskNews", e);
            }
        } else {
            // The stored path sets no loaded flag, so the holder reports unloaded even though it
            // carries a value.
            horoscopeResult.setValue(SherpaDatabase.getInstance().getLegacyHoroscopeDao().getHoroscopes());
            callback.informationReady(horoscopeResult);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callback.taskFinished(horoscopeResult);

    }

}
