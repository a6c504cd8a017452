/*
 * Fetches live golf data from the proactive server and caches it through the golf DAO, as a
 * TimedLocationTask subclass. fetchFromServer stores the response list wholesale with replaceAll
 * and then publishes the re-read rows via getResult(); fetchItems reads the same table.
 * isCacheInvalid forces a reload in four cases: no stored request time, a stamp from before local
 * midnight, a stamp more than two hours old, or a cached event that is playing or is a fixture
 * whose start has passed. Otherwise it defers to the base class.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.GolfResponse;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Golf;
import com.syrivel.db.model.GolfDetails;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

/**
 * Fetch and cache the live golf info.
 */
public class GolfLiveTask extends TimedLocationTask<GolfDetails> {
    /**
     * Construct the task with the resulting listener.
     *
     * @param context The context for the task.
     * @param listener The listener that will receive the results.
     */
    public GolfLiveTask(Context context, TaskListener<List<GolfDetails>> listener) {
        // Two-hour interval (7,200,000 ms) plus the preference keys; "GOLF_REQUEST_TIME" is also
        // read in isCacheInvalid, so both must match.
        super(context, listener, 2 * 3600 * 1000, -1, "GOLF_REQUEST_TIME", "GOLF_REQUEST_LATITUDE",
                "GOLF_REQUEST_LONGITUDE");
    }

    @Override
    protected List<GolfDetails> fetchItems() {
        return SherpaDatabase.getInstance().getGolfDao().getAll();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            // Construct request parameters with location info.
            final Map<String, String> params = buildParams(prefs);
            params.put("action", "get_golf");

            final Servers servers = Servers.getInstancia(getContext());
            final String url = servers.getUrlProactive();

            // Perform the server request.
            final GolfResponse response =
                    requestObject(url, params, true, GolfResponse.class);

            // Success needs a non-null response with error code "0000"; otherwise nothing is
            // replaced and false is returned.
            if (response != null && response.getError().getCodigo().equals("0000")) {
                // The response list goes to replaceAll directly, with no conversion step.
                SherpaDatabase.getInstance().getGolfDao().replaceAll(response.getList());

                // Mark the result as successful.
                getResult().setLoaded(true);
                // Listeners receive the rows re-read through getItems(), marked loaded.
                getResult().setValue(getItems());

                return true;
            }
        }
        catch (IncompatibleClassChangeError | Exception ex) {
            // Errors are logged and swallowed, so the method returns false.
            FileLogger.logErrorWithException("TaskLoadGolfLive:getData", ex);
        }

        return false;
    }

    @Override
    protected boolean isCacheInvalid(SharedPrefs prefs) {
        final long refresh = prefs.getLong2("GOLF_REQUEST_TIME", -1);
        final long currentTime = System.currentTimeMillis();

        if (refresh < 0) {
            return true;
        }

        // See if it's time to refresh data for a new day
        final Calendar momentoInicioDia = Calendar.getInstance();
        momentoInicioDia.set(Calendar.HOUR_OF_DAY, 0);
        momentoInicioDia.set(Calendar.MINUTE, 0);
        momentoInicioDia.set(Calendar.SECOND, 0);
        momentoInicioDia.set(Calendar.MILLISECOND, 0);
        final long inicioDia = momentoInicioDia.getTimeInMillis();

        if (refresh < inicioDia) {
            return true;
        }
        else if (currentTime - refresh > 2 * 3600 * 1000) {
            return true;
        }

        for (Golf live : SherpaDatabase.getInstance().getGolfDao().getAll()) {
            // Status strings are compared exactly against lowercase "playing" and "fixture", so
            // any other casing does not trigger a reload.
            if ("playing".equals(live.getStatus())) {
                return true;
            }
            else if ("fixture".equals(live.getStatus())
                    && live.getStart().getTimeInMillis() <= currentTime) {
                return true;
            }
        }

        return super.isCacheInvalid(prefs);
    }
}
