/*
 * Base for server tasks that holds the context weakly and wraps HTTP calls built on the shared
 * helpers. request, requestWithHeaders and requestObject all end in an HttpRequest. Each turns a
 * login demand into the sign-in dialog and a null result instead of an exception. Subclasses get
 * default parameters and headers from the stored preferences.
 */
package pa.sher.common.jobs.tasks;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ApiHelper;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.dialog.AuthPromptDialog;
import pa.sher.common.util.SharedPrefs;

@Deprecated
public abstract class ServerTask<T1, T2, T3> extends BaseJsonTask<T1, T2, T3> {

    /**
     * Held weakly so that a pending task does not keep an Activity alive; getContext returns null
     * once the context is collected.
     */
    private WeakReference<Context> contextRef;

    public ServerTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextRef.get();
    }

    protected Map<String, String> buildHeaders(SharedPrefs sharedPrefs) {
        return ApiHelper.getDefaultHeaders(sharedPrefs);
    }

    protected Map<String, String> buildParams(SharedPrefs sharedPrefs) {
        return ApiHelper.getDefaultParameters(getContext(), sharedPrefs);
    }

    protected void redirectToLogin() {
        Context context = getContext();
        // The dialog needs an Activity, so nothing is shown for an application context or a
        // released one.
        if (context instanceof Activity) {
            AuthPromptDialog.showAuthDialog((Activity)context);
        }
    }

    protected String requestWithHeaders(String url, Map<String, String> params, Map<String, String> headers, boolean addAuthParameter)
            throws SherpaCommunicationException {
        return performRequest(url, params, headers, addAuthParameter,  null);
    }

    protected String performRequest(String url, Map<String, String> params, Map<String, String> headers, boolean addAuthParameter, String mediaType)
            throws SherpaCommunicationException {
        try {
            HttpRequest httpRequest;
            // A null header map selects the constructor without headers, and a null media type
            // leaves the request's default in place.
            if (headers != null) {
                httpRequest = new HttpRequest(url, params, headers, addAuthParameter);
            } else {
                httpRequest = new HttpRequest(url, params, addAuthParameter);
            }
            if (mediaType != null) {
                httpRequest.setMediaType(mediaType);
            }
            return httpRequest.realizarPeticion();
        } catch (LoginRequiredException e) {
            redirectToLogin();
            return null;
        }
    }

    protected String request(String url, Map<String, String> params, boolean includeToken) throws SherpaCommunicationException {
        return performRequest(url, params, null, includeToken, null);
    }

    protected <T> T requestObject(String url, Map<String, String> params, boolean includeToken, Class<? extends T> objClass) throws SherpaCommunicationException {
        try {
            // The reply is parsed straight into the given class with the shared mapper from
            // getParser.
            return new HttpRequest(url, params, includeToken).resolveObject(getParser(), objClass);
        } catch (LoginRequiredException e) {
            redirectToLogin();
            return null;
        }
    }
}
