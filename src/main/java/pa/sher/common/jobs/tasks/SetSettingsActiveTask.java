/*
 * Sends a notification setting to the server in the background, then stores the given active flag
 * locally under the setting key. Success requires a parsed reply whose error code is "0000", but
 * onPostExecute writes the preference whatever the result is.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaJson;
import pa.sher.common.util.SharedPrefs;
import com.syrivel.core.sherpabeans.h.FeedSection;

public class SetSettingsActiveTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;
    private final String settingKey;
    private final boolean active;

    public SetSettingsActiveTask(Context context, String settingKey, boolean active) {
        this.context = context;
        this.settingKey = settingKey;
        this.active = active;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            String key = params[0];
            String value = "";
            // The value is optional: with one argument, an empty string is sent.
            if (params.length > 1) {
                value = params[1];
            }
            String respuesta = new ControladorComunicaciones(context).enviarPeticionNotificaciones(key, value);
            if (!TextUtils.isEmpty(respuesta)) {
                LenientObjectMapper parser = new LenientObjectMapper();
                RespuestaJson r = parser.readValue(respuesta, RespuestaJson.class);
                if (r.getError().getCodigo().equals("0000")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a reply with no error object, is logged and yields false.
            Timber.e(e, "AsyncSetSettingsActive.doInBackground");
        }

        return false;
    }

    public void startRequest(String key, FeedSection section) {
        // Sends the key with the section's string form as the value.
        super.execute(key, section.toString());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        sharedPrefs.putBoolean(settingKey, active);
    }

}
