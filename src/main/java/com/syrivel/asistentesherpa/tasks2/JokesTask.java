/*
 * Provides jokes with at most one successful download per local calendar day, and otherwise the
 * jokes stored through the joke DAO. A download is converted into entities dated with the request
 * day and inserted, and then the stored set is reported with loaded set. Every other path,
 * failures included, reports the stored set without the loaded flag. onPostExecute passes the
 * holder to taskFinished.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.Joke;
import com.syrivel.asistentesherpa.io.model.objects.RespuestaJoke;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.JokeEntity;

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

/**
 * Loads jokes from server
 */
public class JokesTask extends ServerTask<Void, Void, Void> {

    private final Context context;
    private final TaskListener<List<JokeEntity>> callback;
    private final ResultHolder<List<JokeEntity>> jokesResult = new ResultHolder<>();

    public JokesTask(Context context, TaskListener<List<JokeEntity>> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    private List<JokeEntity> loadCachedJokes() {
        // Both result paths read through this method, so the reported list is whatever the DAO
        // returns, never the raw server response.
        return SherpaDatabase.getInstance().getJokeDao().getAll();
    }

    /**
     * Db operations are executed in this block
     *
     * @param jokeList List of jokes from the server
     */
    private void saveJokes(List<Joke> jokeList, Calendar forDate) {
        // Entities are stamped with forDate, the Calendar taken at the start of doInBackground.
        List<JokeEntity> entities = new LinkedList<>();
        try {
            // Connect with database and perform CRUD operations.
            for (Joke joke : jokeList) {
                JokeEntity entity = new JokeEntity(joke.getId(), joke.getTexto());
                entity.setDate(forDate);
                entity.setShareInfo(joke.getShareInfo());
                entity.setFeedback(joke.getFeedback());
                entity.setFeedbackParams(joke.getFeedbackParams());
                entities.add(entity);
            }
            SherpaDatabase.getInstance().getJokeDao().insertAll(entities);

        } catch (Exception e) {
            FileLogger.logErrorWithException("TaskJokes.saveJokes", e);
            // Rethrowing makes doInBackground skip storing JOKES_REQUEST_TIME, so a failed insert
            // leads to another download on the next run. The outer catch then falls back to the
            // stored jokes.
            throw new RuntimeException(e);
        }
    }


    @Override
    protected Void doInBackground(Void... voids) {
        long lastRequestTime;
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        boolean sameDay;
        lastRequestTime = sharedPrefs.getLong2("JOKES_REQUEST_TIME", -1);

        // Get actual current time to calculate timeFromLastReq
        Calendar currentCal = Calendar.getInstance();

        // Without a stored time, sameDay is false and a download is attempted.
        if (lastRequestTime > -1) {
            Calendar lastDateCache = Calendar.getInstance();
            lastDateCache.setTimeInMillis(lastRequestTime);
            // Example: a last request at 23:50 yesterday and a current time of 00:10 are on
            // different days, so jokes are fetched again after only twenty minutes.
            sameDay = DateUtils.isSameDay(lastDateCache, currentCal);
        } else {
            sameDay = false;
        }

        if (!sameDay) {
            try {
                Map<String, String> params = buildParams(sharedPrefs);
                params.put("action", "get_joke");
                params.put("lang", sharedPrefs.getString("IDIOMA"));

                String api = Servers.getInstancia(context).getUrlProactive();
                RespuestaJoke resp = requestObject(api, params, true, RespuestaJoke.class);

                // The null checks on the response and its error send an unusable reply down the
                // fallback path instead of into the catch.
                if (resp != null && resp.getError() != null && resp.getError().getCodigo().equals("0000")) {
                    if (resp.getJokes() != null) {
                        // Saving happens before the request time is written, so only a completed
                        // insert counts as today's download.
                        saveJokes(resp.getJokes(), currentCal);
                        sharedPrefs.putLong("JOKES_REQUEST_TIME", System.currentTimeMillis());
                        jokesResult.setLoaded(true);
                        jokesResult.setValue(loadCachedJokes());
                        callback.informationReady(jokesResult);
                        // Returning here skips the fallback below, which would otherwise call
                        // informationReady a second time.
                        return null;
                    }
                }
            } catch (IncompatibleClassChangeError | Exception e) {
                FileLogger.logErrorWithException("TaskJokes", e);
            }
        }

        // Reached when today's jokes were already fetched, when the server reply is unusable, or
        // after a logged failure; loaded stays false.
        jokesResult.setValue(loadCachedJokes());
        callback.informationReady(jokesResult);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callback.taskFinished(jokesResult);
    }

}
