/*
 * Sends a new user name to the server in the background, then stores it locally and shows a toast
 * on the main thread. doInBackground keeps the name in a field so that onPostExecute, which
 * AsyncTask runs after it, can save the same value. The result is true only when the server's JSON
 * reply parses and its error code is 0. Any other outcome shows the long error toast.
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
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.ToastUtils;

public class ChangeUsernameTask extends ServerTask<String, Void, Boolean> {

    private final Context context;
    private String nombre;

    public ChangeUsernameTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Only the first argument is read, and it becomes the name saved on success.
        nombre = params[0];
        try {
            String respuesta = new ControladorComunicaciones(context).changeUsername(nombre);
            if (!TextUtils.isEmpty(respuesta)) {
                try {
                    RespuestaDialogo respuestaBean = new LenientObjectMapper().readValue(respuesta, RespuestaDialogo.class);
                    if (respuestaBean != null) {
                        // Error code 0 means success; for example, a reply whose error code is 3
                        // gives false.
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
            // A login demand opens the sign-in dialog when the task's context is an Activity, and
            // the task then reports failure.
            redirectToLogin();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            // Guardamos el nombre localmente
            new SharedPrefs(context).putString("NOMBRE", nombre);
            ToastUtils.showToast(context,  R.string.save_success, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(context, R.string.save_error, Toast.LENGTH_LONG);
        }
    }
}
