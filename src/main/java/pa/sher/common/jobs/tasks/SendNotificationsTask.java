/*
 * An AsyncTask sends a notifications request to the server, made of an action and optional data,
 * through ControladorComunicaciones. When the reply's error code is "0000", onPostExecute stores
 * "SPORTS_NOTIFICATIONS_ENABLE" in SharedPrefs. It stores true for the action
 * "alta_notificaciones" and false for any other action. A failed request leaves the preference
 * unchanged.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.json.JsonMapper;
import com.syrivel.core.sherpabeans.h.FeedSection;

import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaJson;
import pa.sher.common.util.SharedPrefs;

/**
 * AsyncTask que se encarga de activar / desactivar las notificaciones.
 */
public class SendNotificationsTask extends AsyncTask<String, Void, Boolean>{

    private final Context context;
    /**
     * Saved in doInBackground so that onPostExecute knows which value to store.
     */
    private String action = "";

    public SendNotificationsTask(Context context){
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {

            // At least one parameter is required; an empty array throws here, the catch turns that
            // into false, and nothing is stored.
            action = params[0];
            // The data is optional and defaults to an empty string.
            String data = params.length > 1 ? params[1] : "";

            ControladorComunicaciones controller = new ControladorComunicaciones(context);
            String resultado = controller.enviarPeticionNotificaciones(action, data);

            if (!TextUtils.isEmpty(resultado)) {
                JsonMapper mapper = new JsonMapper();
                RespuestaJson jsonParse = mapper.readValue(resultado, RespuestaJson.class);
                if (jsonParse.getError().getCodigo().equals("0000")) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;

        } catch (Exception e){
            Timber.e(e, "AsyncEnvioNotificaciones.doInBackground");
            return false;
        }
    }

    /**
     * The section's toString() text becomes the data parameter; a null section throws on the
     * caller's thread before the task starts.
     */
    public void sendNotifications(String notificationAction, FeedSection section) {
        super.execute(notificationAction, section.toString());
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // Any action other than "alta_notificaciones" that succeeds sets the flag to false.
        if (result) {
            if ("alta_notificaciones".equals(action)) {
                SharedPrefs sharedPrefs = new SharedPrefs(context);
                sharedPrefs.putBoolean("SPORTS_NOTIFICATIONS_ENABLE", true);
            } else {
                SharedPrefs sharedPrefs = new SharedPrefs(context);
                sharedPrefs.putBoolean("SPORTS_NOTIFICATIONS_ENABLE", false);
            }
        }
    }
}
