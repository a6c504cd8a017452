/*
 * Requests share data from the server and hands it to a TaskListener in two steps. First
 * informationReady is called from the background thread, then taskFinished runs on the main thread
 * with the shared result holder. The request merges the default parameters with the share
 * parameters and is posted to the share URL with the auth parameter. The holder's value is set
 * only when the reply has error code 0.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;

import java.util.Map;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.ResponseShareParams;
import pa.sher.common.network.model.RespuestaShareToday;
import pa.sher.common.util.SharedPrefs;

public class ShareRequestTask extends ServerTask<Void, Void, RespuestaShareToday> {
    private final ResponseShareParams shareParams;
    private final TaskListener<RespuestaShareToday> callback;
    private final Context context;
    private final ResultHolder<RespuestaShareToday> result = new ResultHolder<>();

    public ShareRequestTask(ResponseShareParams shareParams, Context context, TaskListener<RespuestaShareToday> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.shareParams = shareParams;
    }

    @Override
    protected RespuestaShareToday doInBackground(Void... params) {
        try {
            // A missing or finishing Activity skips the request and reports no data.
            if (context == null || (context instanceof Activity && ((Activity)context).isFinishing())) {
                callback.informationReady(null);
                return null;
            }
            Map<String, String> parameters = buildParams(new SharedPrefs(context));
            // Share parameters are added last, so they replace any default with the same key.
            parameters.putAll(shareParams.getParams());
            RespuestaShareToday respuesta = new HttpRequest(Servers.getInstancia(context).getUrlShare(), parameters, true).resolveObject(getParser(), RespuestaShareToday.class);
            if (respuesta != null && respuesta.getError() != null && respuesta.getError().getCod() == 0) {
                result.setValue(respuesta);
                callback.informationReady(result);
                return respuesta;
            }
            callback.informationReady(null);
            return null;
        } catch (SherpaCommunicationException e) {
            Timber.e(e, "AsyncShareRequest.doInBackground");
        } catch (LoginRequiredException e) {
            Timber.d(e, "Backend is requesting to login");
            redirectToLogin();
        }
        // After a communication or login error, the listener gets the holder rather than null,
        // with its value left unset.
        callback.informationReady(result);
        return null;
    }

    @Override
    protected void onPostExecute(RespuestaShareToday respuestaShare) {
        // The holder is passed even on failure, so listeners have to check its value.
        callback.taskFinished(result);
    }
}
