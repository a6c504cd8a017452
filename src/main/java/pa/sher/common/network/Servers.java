/*
 * Keeps one URL per SherpaService plus a few fixed endpoints. At construction, loadURLs takes each
 * service URL from preferences under "URL" plus the service name, falling back to a string
 * resource. setUrl later overrides an entry in memory and, when the context is usable, in
 * preferences as well. The proactive and TTS URLs are read once, while the API, CDN and tracking
 * URLs are read from resources on each call through the current context. Instances come either
 * from the constructor used by the factory or from the legacy static singleton.
 */
package pa.sher.common.network;

import com.syrivel.core.util.StringUtils;
import static com.syrivel.core.sherpabeans.config.SherpaService.CLOUD_GASTRONOMY;
import static com.syrivel.core.sherpabeans.config.SherpaService.CLOUD_INTEREST;
import static com.syrivel.core.sherpabeans.config.SherpaService.CLOUD_SPORT;
import static com.syrivel.core.sherpabeans.config.SherpaService.CLOUD_STOCK;
import static com.syrivel.core.sherpabeans.config.SherpaService.FRONTAL_ACTION;
import static com.syrivel.core.sherpabeans.config.SherpaService.FRONTAL_OPERATION;
import static com.syrivel.core.sherpabeans.config.SherpaService.FRONTAL_REQUEST;
import static com.syrivel.core.sherpabeans.config.SherpaService.PREDICTIVE;
import static com.syrivel.core.sherpabeans.config.SherpaService.SHARE;

import android.app.Activity;
import android.content.Context;

import com.syrivel.core.sherpabeans.config.SherpaService;

import java.util.HashMap;
import java.util.Map;

import pa.sher.common.R;
import pa.sher.common.util.SharedPrefs;

/**
 * Esta clase contiene las direcciones de los servidores para la comunicación
 */
public final class Servers {

    /**
     * Default string resource per service. loadURLs unboxes the id looked up for every
     * SherpaService value, so each value needs an entry here unless a non-empty URL is stored for
     * it.
     */
    private static final Map<SherpaService, Integer> urlRes;

    /**
     * Volatile so that the unlocked null check in getInstancia sees an instance fully built inside
     * the synchronized createInstance.
     */
    private static volatile Servers instancia;

    static {
        urlRes = new HashMap<>();
        urlRes.put(FRONTAL_ACTION, R.string.url_frontal_action);
        urlRes.put(FRONTAL_REQUEST, R.string.url_frontal_request);
        urlRes.put(FRONTAL_OPERATION, R.string.url_frontal_operation);
        urlRes.put(SHARE, R.string.url_share);
        urlRes.put(CLOUD_STOCK, R.string.url_cloud_stock);
        urlRes.put(CLOUD_SPORT, R.string.url_cloud_sport);
        urlRes.put(CLOUD_GASTRONOMY, R.string.url_cloud_gastronomy);
        urlRes.put(CLOUD_INTEREST, R.string.url_cloud_interest);
        urlRes.put(PREDICTIVE, R.string.url_cloud_predictive);
    }

    /**
     * Not final because setContext swaps it for the application context. getUrlApi, getUrlCDN,
     * getUrlTracking and setUrl all use whichever context is current.
     */
    private Context context;
    private final Map<SherpaService, String> urlsMap;
    private String urlProactive;
    private String urlTTS;


    /**
     * Constructor
     *
     * @see #getInstancia(android.content.Context)
     */
    public Servers(Context context) {
        this.context = context;
        urlsMap = new HashMap<>();
        loadURLs(context);
    }

    @Deprecated
    private static synchronized void createInstance(Context context) {
        // Checked again under the lock so that two threads which both saw null in getInstancia
        // create only one instance.
        if (instancia == null) {
            instancia = new Servers(context.getApplicationContext());
        }
    }

    /**
     * @deprecated Inyectar por Dagger y utilizar {@link #setContext(Context)} para refrescar
     */
    @Deprecated
    public static Servers getInstancia(Context context) {
        if (instancia == null) {
            createInstance(context);
        } else {
            // Only the context is refreshed; the URLs already loaded are kept, and stored
            // preferences are not read again.
            instancia.setContext(context);
        }
        return instancia;
    }

    private String getUrl(SherpaService service) {
        return urlsMap.get(service);
    }

    private boolean isValid(Context context) {

        if (context == null) {
            return false;
        }

        // A finishing Activity counts as unusable; any other non-null context is accepted.
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }

        return true;
    }

    private void loadURLs(Context context) {
        SharedPrefs sp = new SharedPrefs(context);

        for (SherpaService service : SherpaService.values()) {
            String url = sp.getString("URL" + service.name());
            // Sin URL guardada: se usa la de los recursos
            if (StringUtils.isEmpty(url)) {
                url = context.getString(urlRes.get(service));
            }
            urlsMap.put(service, url);
        }

        urlProactive = context.getString(R.string.url_proactive);
        urlTTS = context.getString(R.string.url_tts);

        // An AUTOCOMPLETE_URL preference overrides the predictive entry through setUrl. That call
        // also writes it under the predictive service key when the context is valid.
        String autocompleteURL = sp.getString("AUTOCOMPLETE_URL");
        if (!StringUtils.isEmpty(autocompleteURL)) {
            setUrl(PREDICTIVE, autocompleteURL);
        }
    }

    /**
     * @deprecated siempre se recrean por Dagger
     */
    @Deprecated
    public static synchronized void recreateInstance(Context context) {
        SharedPrefs sp = new SharedPrefs(context);
        // Writes null under every per-service key, each through its own editor, before the new
        // instance below loads its URLs. AUTOCOMPLETE_URL is left untouched, so it can still
        // override the predictive entry.
        for (SherpaService service : SherpaService.values()) {
            SharedPrefs.PrefsEditor e = sp.newEditor();
            e.putString("URL" + service.name(), null);
            e.apply();
        }
        instancia = new Servers(context.getApplicationContext());
    }

    public String getUrlAction() {
        return getUrl(FRONTAL_ACTION);
    }

    public String getUrlApi() {
        return context.getString(R.string.url_api);
    }

    public String getUrlCDN() {
        return context.getString(R.string.url_cdn);
    }

    public String getUrlCloudSearchGastronomy() {
        return getUrl(CLOUD_GASTRONOMY);
    }

    public String getUrlCloudSearchInterests() {
        return getUrl(CLOUD_INTEREST);
    }

    public String getUrlCloudSearchRequest() {
        return getUrl(PREDICTIVE);
    }

    public String getUrlCloudSearchSport() {
        return getUrl(CLOUD_SPORT);
    }

    public String getUrlCloudSearchStocks() {
        return getUrl(CLOUD_STOCK);
    }

    public String getUrlOperation() {
        return getUrl(FRONTAL_OPERATION);
    }

    public String getUrlProactive() {
        return urlProactive;
    }

    public String getUrlRequest() {
        return getUrl(FRONTAL_REQUEST);
    }

    public String getUrlShare() {
        return getUrl(SHARE);
    }

    public String getUrlTTS() {
        return urlTTS;
    }

    public String getUrlTracking() {
        return context.getResources().getString(R.string.url_tracking);
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setUrl(SherpaService service, String url) {

        if (isValid(context)) {
            // Trimming and saving happen only with a valid context; for example, "abc?" is stored
            // as "abc". With an invalid context the URL goes into the map untouched, and a null
            // url is only dereferenced in the valid branch.
            if (url.endsWith("?")) {
                url = url.substring(0, url.length() - 1);
            }
            SharedPrefs.PrefsEditor e = new SharedPrefs(context).newEditor();
            e.putString("URL" + service.name(), url);
            e.apply();
        }
        urlsMap.put(service, url);
    }

}
