/*
 * Resolves the endpoint URL for each SherpaService. A value saved in UserPreferences under "URL"
 * plus the service name takes priority, and a string resource is the fallback. One shared instance
 * is built on the first getInstance call and fills its map once in loadUrls; later getInstance
 * calls only swap the Context it uses. setUrl changes an entry in memory and, while the Context is
 * usable, also persists it so the next load picks it up. The API, CDN and tracker URLs bypass the
 * map and are read from resources on each call.
 */
package com.syrivel.asistentesherpa.io.http;

import android.app.Activity;
import android.content.Context;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.core.sherpabeans.config.SherpaService;
import com.syrivel.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class ServiceUrls {

    private static ServiceUrls instance;
    /**
     * Default resource id per service. loadUrls unboxes this value, so a service with no saved
     * preference needs an entry here, or construction fails with a NullPointerException.
     */
    private static final Map<SherpaService, Integer> serviceUrlKeys = new HashMap<>();
    private final Map<SherpaService, String> urls;

    /**
     * proactiveUrl and ttsUrl are read from resources once at construction and have no preference
     * override.
     */
    private String proactiveUrl;

    private String ttsUrl;

    /**
     * Replaced on each later getInstance call; resource lookups and setUrl persistence use the
     * most recent one.
     */
    private Context context;

    static {
        serviceUrlKeys.put(SherpaService.FRONTAL_ACTION, R.string.url_frontal_action);
        serviceUrlKeys.put(SherpaService.FRONTAL_REQUEST, R.string.url_frontal_request);
        serviceUrlKeys.put(SherpaService.FRONTAL_OPERATION, R.string.url_frontal_operation);
        serviceUrlKeys.put(SherpaService.SHARE, R.string.url_share);
        serviceUrlKeys.put(SherpaService.CLOUD_STOCK, R.string.url_cloud_search_stocks);
        serviceUrlKeys.put(SherpaService.CLOUD_SPORT, R.string.url_cloud_search_sports);
        serviceUrlKeys.put(SherpaService.CLOUD_GASTRONOMY, R.string.url_cloud_search_gastronomy);
        serviceUrlKeys.put(SherpaService.CLOUD_INTEREST, R.string.url_cloud_search_interests);
        serviceUrlKeys.put(SherpaService.PREDICTIVE, R.string.url_cloud_search_peticiones);
    }

    /**
     * Synchronized and rechecked, so concurrent first calls build only one instance.
     */
    private static synchronized void createInstance(final Context context) {
        if (instance == null) {
            instance = new ServiceUrls(context);
        }
    }

    /**
     * The context of the first call loads the URLs; later contexts never trigger a reload.
     */
    public static ServiceUrls getInstance(final Context context) {
        if (instance == null) {
            createInstance(context);
        } else {
            instance.setContext(context);
        }

        return instance;
    }

    private ServiceUrls(final Context context) {
        this.context = context;
        this.urls = new HashMap<>();

        loadUrls(context);
    }

    private void loadUrls(final Context context) {
        UserPreferences userPreferences = new UserPreferences(context);

        for (final SherpaService service : SherpaService.values()) {
            final String wsUrl = userPreferences.getStringValue("URL" + service.name());
            // An empty or missing saved value falls back to the resource default.
            urls.put(service, StringUtils.isEmpty(wsUrl) ? context.getString(serviceUrlKeys.get(service)) : wsUrl);
        }

        proactiveUrl = context.getString(R.string.url_proactivo);

        ttsUrl = context.getString(R.string.url_tts);

        // Applied after the loop so it overrides whatever PREDICTIVE loaded. Going through setUrl
        // also writes it to PREDICTIVE's own URL preference.
        final String autocompleteUrl = userPreferences.getStringValue("AUTOCOMPLETE_URL");
        if (!StringUtils.isEmpty(autocompleteUrl)) {
            setUrl(SherpaService.PREDICTIVE, autocompleteUrl);
        }
    }

    private boolean isContextAlive(final Context aContext) {
        // A null context, or an Activity that is finishing, counts as unusable for writing
        // preferences.
        return aContext != null && !(aContext instanceof Activity && ((Activity) aContext).isFinishing());
    }

    public void setUrl(final SherpaService service, String url) {
        // With no usable context, the URL is neither persisted nor stripped, and it is kept in
        // memory as given.
        if (isContextAlive(context)) {
            //Store in preferences
            if (url.endsWith("?")) {
                url = url.substring(0, url.length() - 1);
            }
            new UserPreferences(context).setStringPreference("URL" + service.name(), url);
        }

        urls.put(service, url);
    }

    private String getUrl(final SherpaService service) {
        return urls.get(service);
    }

    public String getFrontalActionUrl() {
        return getUrl(SherpaService.FRONTAL_ACTION);
    }

    public String getFrontalRequestUrl() {
        return getUrl(SherpaService.FRONTAL_REQUEST);
    }

    /**
     * Read from resources through the current context on every call, so there is no stored
     * override for it.
     */
    public String getApiUrl() {
        return context.getString(R.string.url_api);
    }

    public String getFrontalOperationUrl() {
        return getUrl(SherpaService.FRONTAL_OPERATION);
    }

    public String getProactivoUrl() {
        return proactiveUrl;
    }

    public String getShareUrl() {
        return getUrl(SherpaService.SHARE);
    }

    public String getCloudStockUrl() {
        return getUrl(SherpaService.CLOUD_STOCK);
    }

    public String getCloudInterestUrl() {
        return getUrl(SherpaService.CLOUD_INTEREST);
    }

    public String getCloudSportUrl() {
        return getUrl(SherpaService.CLOUD_SPORT);
    }

    public String getCloudGastronomyUrl() {
        return getUrl(SherpaService.CLOUD_GASTRONOMY);
    }

    public String getCdnUrl() {
        return context.getString(R.string.url_cdn);
    }

    public void setContext(final Context context) {
        this.context = context;

        UserPreferences userPreferences = new UserPreferences(context);
    }

    public String getTrackerUrl() {
        return context.getResources().getString(R.string.url_tracker);
    }

    public String getTtsUrl() {
        return ttsUrl;
    }

}
