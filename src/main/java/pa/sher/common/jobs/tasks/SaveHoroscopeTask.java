/*
 * Saves the user's zodiac sign on the server in the background and shows a success or error toast
 * on the main thread. The result is true only when the JSON reply parses and its error code is 0.
 * Empty replies, parse errors and communication errors give false.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;

import pa.sher.common.R;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.util.ToastUtils;

public class SaveHoroscopeTask extends ServerTask<String, Void, Boolean> {

    private final Context context;
    private int signo;

    public SaveHoroscopeTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The sign is read from the second argument, so execute needs at least two strings; for
        // example, execute(x, "5") saves sign 5. A non-numeric value throws NumberFormatException
        // here, before any request is sent.
        signo = Integer.parseInt(params[1]);
        try {
            String respuesta = new ControladorComunicaciones(context).saveHoroscope(signo);
            if (!TextUtils.isEmpty(respuesta)) {
                try {
                    RespuestaDialogo respuestaBean = new LenientObjectMapper().readValue(respuesta, RespuestaDialogo.class);
                    if (respuestaBean != null) {
                        return respuestaBean.getError().getCod() == 0;
                    }
                } catch (IOException e) {
                    Timber.e(e, "AsyncUpdateUsername.doInBackground");
                }
            }
        } catch (SherpaCommunicationException e) {
            Timber.e(e, "AsyncUpdateUsername.doInBackground");
        } catch (LoginRequiredException e) {
            Timber.d(e, "Backend is requesting to login");
            // When the backend requires login, the sign-in dialog is shown if the context is an
            // Activity, and the task falls through to false.
            redirectToLogin();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            ToastUtils.showToast(context,  R.string.save_success, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(context, R.string.save_error, Toast.LENGTH_LONG);
        }
    }
}
