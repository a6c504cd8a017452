package pa.sher.common.network;

import dagger.hilt.EntryPoints;
import com.syrivel.core.util.StringUtils;
import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.authentication.AccountSession;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.gcm.FcmTokenManager;
import pa.sher.common.network.model.RespuestaJson;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/**
 * some convenience methods to make requests to the auth backend without needing to write
 * a lot of boilerplate
 *
 */
public class AuthNetworkHelper {

    private final Context context;
    private final BuildConfigManager buildConfigManager;

    /**
     * create an AuthNetworkHelper that will access the given context and
     * use the given BuildConfigManager for the api key
     *
     * @param context
     * @param buildConfigManager
     */
    public AuthNetworkHelper(Context context, BuildConfigManager buildConfigManager) {
        this.context = context;
        this.buildConfigManager = buildConfigManager;
    }

    /**
     * call the api to disable the push notification id of the given token
     *
     * @param context
     * @param id
     * @return whether the server accepted the request
     */
    @Deprecated
    public static boolean gcmLogout(final Context context, final String id) {
        boolean enviado = false;

        try {
            final String ResponseJson = new ControladorComunicaciones(context)
                    .sendgoogleid("disable_notification_id", "", id);
            if (!TextUtils.isEmpty(ResponseJson)) {
                final RespuestaJson miRespuestaJson =
                        new LenientObjectMapper().readValue(ResponseJson, RespuestaJson.class);
                final String codigo = miRespuestaJson.getError().getCodigo();
                enviado = codigo.equals(ConstantesCodigosRespuesta.OKAY);
            }
        } catch (final Exception e) {
            Timber.e(e, "[AsyncEnvioID.Async]");
        }

        if (enviado) {
            final SharedPrefs preferencias = new SharedPrefs(context);
            final SharedPrefs.PrefsEditor editor = preferencias.newEditor();
            editor.putString("IDGCM", "");
            editor.apply();

            FcmTokenManager.getTokenTask();
        }

        return enviado;
    }

    /**
     * ask the auth backend to merge the user of the given token with the current one
     *
     * @deprecated use an AuthNetworkHelper directly instead
     * @param context a context
     * @param tokenToMerge the token to merge
     * @throws LoginRequiredException if login is required
     * @throws SherpaCommunicationException on any non-auth error
     */
    @Deprecated
    public static void mergeTokens(Context context, String tokenToMerge)
            throws LoginRequiredException, SherpaCommunicationException {
        EntryPoints.get(context.getApplicationContext(), AppComponent.class)
                .getAuthNetwork()
                .mergeTokens(tokenToMerge);
    }

    /**
     * clear the stored push id and request a new push token, first clearing the old one
     * if there was one
     *
     * @param context
     * @param prefs
     */
    @Deprecated
    private static void renewPushToken(Context context, SharedPrefs prefs) {
        // clear GCM in case they have an old one
        String oldGcmToken = prefs.getString("IDGCM");
        prefs.putString("IDGCM", "");

        if (!TextUtils.isEmpty(oldGcmToken)) {
            FcmTokenManager.getTokenTask()
                    .addOnCompleteListener(t -> FcmTokenManager.fetchToken(context));
        }
        else {
            FcmTokenManager.fetchToken(context);
        }
    }

    /**
     * request a new auth token
     *
     * WARNING
     *
     * this does networking, don't call it from your main thread!
     *
     * @deprecated use an AuthNetworkHelper directly instead
     * @param context
     * @return possibly null new token
     * @throws LoginRequiredException if login is required
     * @throws SherpaCommunicationException on any non-auth error
     */
    @Deprecated
    public static String renewToken(Context context)
            throws LoginRequiredException, SherpaCommunicationException {
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class)
                .getAuthNetwork()
                .renewToken();
    }

    /**
     * ask the auth backend to merge the user of the given token with the current one
     *
     * @param tokenToMerge the token to merge
     * @throws LoginRequiredException if login is required
     * @throws SherpaCommunicationException on any non-auth error
     */
    public void mergeTokens(String tokenToMerge)
            throws LoginRequiredException, SherpaCommunicationException {
        try {
            SharedPrefs prefs = new SharedPrefs(context);
            String clientToken = prefs.getToken();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("deviceId", CryptoUtil.getOrCreateDeviceId(context));
            params.put("apiKey", buildConfigManager.getPrimaryKey());
            params.put("os", "ANDROID");
            params.put("tokenToMerge", tokenToMerge);

            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Authorization", "Basic " + clientToken);

            String jsonResponse = new HttpRequest(Servers.getInstancia(context).getUrlApi() + "v2/auth/mergeUsers")
                    .setParams(params)
                    .setHeaders(headers)
                    .setMediaType("application/json")
                    .setPost(true)
                    .realizarPeticion();

            JSONObject json = new JSONObject(jsonResponse);

        }
        catch (JSONException e) {
            Timber.e(e, "Exception parsing new token response");
        }
    }

    /**
     * request a new token from the auth backend, store it and renew the push token
     * @throws LoginRequiredException if login is required
     * @throws SherpaCommunicationException on any non-auth error
     * @return a possibly null new token
     */
    public String renewToken()
            throws LoginRequiredException, SherpaCommunicationException {
        try {
            SharedPrefs prefs = new SharedPrefs(context);
            String clientToken = prefs.getToken();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("deviceId", CryptoUtil.getOrCreateDeviceId(context));
            params.put("apiKey", buildConfigManager.getPrimaryKey());
            params.put("os", "ANDROID");

            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Authorization", "Basic " + clientToken);

            String jsonResponse = new HttpRequest(Servers.getInstancia(context).getUrlApi() + "v2/auth/token")
                    .setParams(params)
                    .setHeaders(headers)
                    .setMediaType("application/json")
                    .setPost(true)
                    .realizarPeticion();

            JSONObject json = new JSONObject(jsonResponse);
            String newToken = json.getString("token");
            String newExpires = json.getString("expires");

            if (!StringUtils.isEmpty(newToken)) {
                AccountSession.fetchStoreToken(context, newToken, newExpires);
                renewPushToken(context, prefs);
                return newToken;
            }
        }
        catch (JSONException e) {
            Timber.e(e, "Exception parsing new token response");
        }

        return null;
    }
}
