/*
 * An AsyncTask sends the id stored under "IDGCM_TEMP", together with the stored token, to the
 * server's "set_notification_id" call. When the reply's error code is "0000", the id is saved
 * under "IDGCM". In any other case, including exceptions or an empty reply, "IDGCM" is set to an
 * empty string, so the confirmed key only ever holds an id the server accepted.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.json.JsonMapper;

import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaJson;
import pa.sher.common.util.SharedPrefs;

/**
 * AsyncTask que envia el GCM.ID guardado a los servidores.
 * @deprecated
 */
@Deprecated
public class RegisterGcmIdTask extends AsyncTask<String, Void, Void> {

    /**
     * Starts true and turns false only on the "0000" code, so every other path counts as a
     * failure.
     */
    private boolean shouldRetry = true;
    private final Context context;
    /**
     * Read in doInBackground and kept as a field so the code after the try block can store it.
     */
    private String gcmId = "";

    public RegisterGcmIdTask(Context context){
        this.context = context;
    }

    @Override
    public Void doInBackground(String... params) {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        try {
            gcmId = sharedPrefs.getString("IDGCM_TEMP");
            String token = sharedPrefs.getToken();

            ControladorComunicaciones controller = new ControladorComunicaciones(context);
            String contenido = controller.sendgoogleid("set_notification_id", gcmId, token);

            if (!TextUtils.isEmpty(contenido)) {
                JsonMapper mapper = new JsonMapper();
                RespuestaJson respuesta = mapper.readValue(contenido, RespuestaJson.class);
                if (respuesta.getError().getCodigo().equals("0000")) {
                    shouldRetry = false;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "[edittextdialogtwitter.Async]");
        }

        // The preference is written on both branches, so an earlier accepted id is cleared by a
        // later failure.
        if(shouldRetry) {
            SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
            editor.putString("IDGCM","");
            editor.apply();
        } else {
            SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
            editor.putString("IDGCM", gcmId);
            editor.apply();
        }

        return null;
    }


}
