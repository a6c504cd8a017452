/*
 * Fetches the sports medal tables from the proactive server and stores them as MedalsTable rows,
 * as a TimedLocationTask subclass. fetchFromServer converts each Medallero in the response into a
 * MedalsTable, inserts them through the medals DAO, then publishes the re-read rows via
 * getResult(). fetchItems reads the same competitions table, and cache expiry is left entirely to
 * the base class.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.DatosEventosDeportivosToday;
import com.syrivel.core.sherpabeans.deportes.modelo.Medallero;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.MedalsTable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class SportMedalsTask extends TimedLocationTask<MedalsTable> {
    /**
     * Constructor.
     *
     * @param context               The context for the operation.
     * @param listener              The listener to receive the items when loaded.
     */
    public SportMedalsTask(Context context, TaskListener<List<MedalsTable>> listener) {
        // One-hour interval, 1 * 3600 * 1000 = 3,600,000 ms, with the preference keys for request
        // time and location.
        super(context, listener, 1 * 3600 * 1000, -1, "SPORT_MEDALS_REQUEST_TIME",
                "SPORT_MEDALS_REQUEST_LATITUDE", "SPORT_MEDALS_REQUEST_LONGITUDE");
    }

    @Override
    protected List<MedalsTable> fetchItems() {
        return SherpaDatabase.getInstance().getSportMedalsDao().getAllCompetitions();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            // Construct request parameters with location info.
            final Map<String, String> params = buildParams(prefs);
            params.put("action", "get_medallero");

            final Servers servers = Servers.getInstancia(getContext());
            final String url = servers.getUrlProactive();

            // Perform the server request.
            final DatosEventosDeportivosToday response =
                    requestObject(url, params, true, DatosEventosDeportivosToday.class);

            // Success needs a non-null response with error code "0000"; otherwise nothing is
            // stored and false is returned.
            if (response != null && response.getError().getCodigo().equals("0000")) {
                final List<MedalsTable> medals = new LinkedList<>();
                for (Medallero medallero : response.getMedalleros()) {
                    medals.add(new MedalsTable(medallero));
                }

                // insertAllCompetitions receives the converted list, and the result value is read
                // back afterwards through getItems().
                SherpaDatabase.getInstance().getSportMedalsDao().insertAllCompetitions(medals);

                // Mark the result as successful.
                getResult().setLoaded(true);
                getResult().setValue(getItems());

                return true;
            }
        }
        catch (IncompatibleClassChangeError | Exception ex) {
            // Errors are logged and swallowed, so the method returns false.
            FileLogger.logErrorWithException("TaskLoadSportMedals:getData", ex);
        }

        return false;
    }
}
