/*
 * Fetches the user's taste list from the proactive URL with a given action, sorts it and reports
 * it to an optional TaskListener. informationReady is called from the background thread with
 * either the filled holder or null. taskFinished follows on the main thread with the same choice.
 * Success requires a reply whose error code is "0000". A login demand makes requestObject return
 * null, which counts as failure.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.RespuestaGustos;
import pa.sher.common.network.model.TasteItem;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;

public class TasteFetchTask extends ServerTask<Void, Void, Boolean> {

    private final ResultHolder<RespuestaGustos> result = new ResultHolder<>();
    private final String action;
    private final Context context;
    private final TaskListener<RespuestaGustos> callback;

    public TasteFetchTask(TaskListener<RespuestaGustos> callback, Context context, String action) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.action = action;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            Map<String, String> parameters = buildParams(new SharedPrefs(context));
            // The action is added to the default parameters and replaces any default entry with
            // the same key.
            parameters.put("action", action);
            RespuestaGustos response = requestObject(Servers.getInstancia(getContext()).getUrlProactive(), parameters, true, RespuestaGustos.class);
            if (response != null && response.getError() != null && response.getError().getCodigo().equals("0000")) {
                // Sorts in descending name order, because the arguments are passed to
                // TextUtil.compareNullSafe in reverse.
                if (response.getTastes() != null) Collections.sort(response.getTastes(), new Comparator<TasteItem>() {
                    @Override
                    public int compare(TasteItem lhs, TasteItem rhs) {
                        return TextUtil.compareNullSafe(rhs.getName(), lhs.getName());
                    }
                });
                // Only a successful reply is stored, so the holder's value stays null on every
                // failure path.
                result.setValue(response);
                if (callback != null) {
                    callback.informationReady(result);
                }
                return true;
            }
        } catch (SherpaCommunicationException e) {
            Timber.e(e, "TaskGetProactiveTaste");
        }
        // A null callback is allowed; in that case every notification is skipped.
        if (callback != null) {
            callback.informationReady(null);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (callback != null) {
            if (aBoolean) {
                callback.taskFinished(result);
            } else {
                callback.taskFinished(null);
            }
        }
    }
}
