/*
 * Sends one setting key and value to the server in the background, taking the key from the first
 * argument and the value from the second. The reply is ignored.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;
import android.os.AsyncTask;

import pa.sher.common.network.ControladorComunicaciones;

@Deprecated
public class SendSettingTask extends AsyncTask<String, Void, Void> {

    private final Context context;

    public SendSettingTask(Context context) {
        this.context = context;
    }

    private String clave = "";
    private String valor = "";

    @Override
    protected Void doInBackground(String... params) {
        try {
            clave = params[0];
            valor = params[1];
            new ControladorComunicaciones(this.context).enviarPeticionValorSetting(this.clave, this.valor);
        } catch (Exception e) {
            Timber.e(e, "AsyncEnvioNotificaciones.doInBackground");
        }
        return null;
    }
}
