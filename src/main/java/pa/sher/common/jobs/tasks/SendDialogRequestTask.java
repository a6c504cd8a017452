/*
 * A ServerTask fetches the server response for one speechlet from "speechletResponse/" plus the id
 * given through setSpeechletId. It parses the reply into a RespuestaDialogo, which is kept in a
 * field. onPostExecute then calls onSuccess with that response when the error code is 0, and
 * onFailure in every other case. A cancelled task calls onCancelled instead.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;

import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.IOException;
import java.util.Map;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.RequestParams;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.util.SharedPrefs;

/**
 * This tasks retrieves an speechletResponse from the server and
 * notifies in the callback.
 */
public class SendDialogRequestTask extends ServerTask<Void, Void, Boolean> {

    private final Callback callback;
    private final Context context;
    private final RequestStatistics statistics;
    /**
     * Must be set before execution: String.concat throws NullPointerException on null, and neither
     * catch block handles it.
     */
    private String speechletId = null;
    /**
     * Written on the background thread and read by onPostExecute after doInBackground finishes.
     */
    private RespuestaDialogo response = null;

    public SendDialogRequestTask(Context context, RequestStatistics statistics, Callback callback) {
        super(context);
        this.statistics = statistics;
        this.callback = callback;
        this.context = context;
        new RequestParams(context);
    }

    @Override
    protected Boolean doInBackground(Void... param) {
        try {

            SharedPrefs sharedPrefs = new SharedPrefs(context);
            String url = Servers.getInstancia(context).getUrlApi().concat("speechletResponse/").concat(speechletId);
            Map<String, String> params = buildParams(sharedPrefs);
            // Passes the statistics collector given to the constructor into the request.
            String resultado = new HttpRequest(statistics, url, params, false).realizarPeticion();

            JsonMapper mapper = new JsonMapper();
            response = mapper.readValue(resultado, RespuestaDialogo.class);

            // Success needs a parsed response whose error code is 0.
            return (response != null) && (response.getError().getCod() == 0);

        } catch (SherpaCommunicationException | IOException e) {
            Timber.e(e, "AsyncSendRequest.doInBackground");
        } catch (LoginRequiredException e) {
            Timber.d(e, "Backend is requesting to login");
            // A login redirect still returns false, so the callback gets onFailure as well.
            redirectToLogin();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        if (result) {
            callback.onSuccess(response);
        } else {
            callback.onFailure();
        }
    }

    public void setSpeechletId(String speechletId) {
        this.speechletId = speechletId;
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this on cancellation instead of onPostExecute, so the callback gets
        // exactly one of its three methods.
        callback.onCancelled();
    }

    /**
     * Receives the outcome on the thread where onPostExecute or onCancelled runs.
     */
    public interface Callback {

        void onSuccess(RespuestaDialogo response);

        void onFailure();

        void onCancelled();
    }

}
