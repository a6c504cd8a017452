/*
 * A ServerTask that signs a user in or registers a new account. doInBackground posts JSON to
 * "v2/auth/login" or "v2/auth/register" and parses the reply into a LoginResponseBean. It wraps
 * the outcome in a ResultHolder, passes that holder to the callback, and returns the parsed value.
 * The deprecated constructors fill in the email, password, callback and mode flags. They fetch the
 * settings and the request builder from the Hilt AppComponent entry point and delegate to the
 * injected constructor. The injected constructor alone sets no credentials, so one of the
 * deprecated constructors has to be used before the task runs.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;

import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import dagger.hilt.EntryPoints;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.Servers;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;

/**
 * AsyncTask used to authenticate the user in the APIs:
 *
 * 1) User login, where user credentials and the device id are sent to the server.
 * 2) User registration, where user credentials are sent to the server together
 * with the guest account to replace and the auto login flag.
 */
public class LoginRegisterTask extends ServerTask<Void, Void, ResponseBean> {

    /**
     * Supplies the apiKey sent with every request.
     */
    private final BuildConfigManager settings;
    /**
     * requestObject calls create() on it each time, so every request starts from a new builder.
     */
    private final HttpRequest.Builder requestBuilder;
    /**
     * Set only by the deprecated constructors and sent as given.
     */
    private String email;
    /**
     * Must be non-null: doInBackground calls trim() on it, and a null ends in the generic catch
     * with an unloaded result.
     */
    private String password;
    /**
     * May be null, in which case the result reaches the caller only as the return value.
     */
    private TaskListener<ResponseBean> callback;

    /**
     * Chooses the register endpoint and adds the "auto" and "user_to_replace" fields.
     */
    private boolean register;
    /**
     * Sent only when registering, as the text "true" or "false".
     */
    private boolean autoLogin = false;

    public LoginRegisterTask(Context context,
                             BuildConfigManager settings,
                             HttpRequest.Builder requestBuilder) {
        super(context);
        this.settings = settings;
        this.requestBuilder = requestBuilder;
    }

    /**
     * Returns exactly two headers: the default locale's language tag and a JSON content type.
     */
    @Override
    protected Map<String, String> buildHeaders(SharedPrefs sharedPrefs) {
        Map<String, String> headers = new LinkedHashMap<>(10);
        headers.put("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public ResponseBean doInBackground(Void... params) {
        // result holder
        ResultHolder<ResponseBean> resultHolder = new ResultHolder<>();

        try {

            SharedPrefs sharedPrefs = new SharedPrefs(getContext());
            Map<String, String> paramsPost = buildParams(sharedPrefs);
            paramsPost.put("email", email);
            // Only the password is trimmed; for example " secret " is sent as "secret", while the
            // email is sent as given.
            paramsPost.put("password", password.trim());
            // The device id is read, or created and stored, by CryptoUtil, so the same device
            // sends the same id on later logins.
            paramsPost.put("device", CryptoUtil.getOrCreateDeviceId(getContext()));
            paramsPost.put("os", "ANDROID");
            paramsPost.put("apiKey", settings.getPrimaryKey());

            if (register) {
                paramsPost.put("auto", autoLogin + "");
                // Sends the guest account saved in SharedPrefs, so the server can replace that
                // account with the registered one.
                paramsPost.put("user_to_replace", sharedPrefs.getString("GUEST ACCOUNT"));
            }

            // For example, a register call goes to the API base URL followed by
            // "v2/auth/register".
            LoginResponseBean loginResponse = requestObject(
                    Servers.getInstancia(getContext()).getUrlApi() + (register ? "v2/auth/register": "v2/auth/login"),
                    paramsPost, buildHeaders(sharedPrefs), true, LoginResponseBean.class);

            // store response
            resultHolder.setLoaded(true);
            // Can be null while loaded is true, because requestObject returns null after a login
            // redirect.
            resultHolder.setValue(loginResponse);

        } catch (Exception e) {
            // A communication error carries the server's reply, which becomes the value; loaded
            // stays false, so callers can tell it apart from a parsed success.
            if (e instanceof SherpaCommunicationException) {
                resultHolder.setValue(((SherpaCommunicationException) e).getResponse());
            } else {
                Timber.e(e, "AsyncLoginRegisterUserApi: " + e.getMessage());
            }
        }

        // The callback runs inside doInBackground, before the method returns.
        if (callback != null) {
            callback.informationReady(resultHolder);
        }
        // Null for any failure except a SherpaCommunicationException that carries a reply.
        return resultHolder.getValue();
    }

    /**
     * Http request parsing the JSON result into the given class
     */
    protected <T> T requestObject(final String url, final Map<String, String> params,
                                  final Map<String, String> headers,
                                  final boolean isPOST,
                                  final Class<? extends T> responseClazz)
            throws SherpaCommunicationException {

        try {

            // The start time is used only for the timing written to the log.
            long before = Clock.currentTimeMillis();

            // create request!
            T response = requestBuilder.create().setUrl(url)
                    .setParams(params)
                    .setHeaders(headers)
                    .setPost(isPOST)
                    .setMediaType("application/json")
                    .resolveObject(getParser(), responseClazz);

            // profiling time...
            Timber.e("AsyncLoginRegisterUserApi:requestObject: " + params.get("action") + " [" + (Clock.currentTimeMillis() - before) + "]");
            // Parsing is done by resolveObject with getParser() into responseClazz, so the caller
            // receives a typed object.
            return response;

        } catch (LoginRequiredException e) {
            Timber.d(e, "Backend is requesting to login");
            // After redirecting, the method falls through and returns null instead of throwing.
            redirectToLogin();
        }
        return null;
    }

    @Deprecated
    public LoginRegisterTask(Context context, String email, String password, TaskListener<ResponseBean> callback) {
        // Both dependencies come from the application context's AppComponent, so this constructor
        // works from any Context.
        this(context, EntryPoints.get(context.getApplicationContext(), AppComponent.class).getBuildConfigManager(),
                EntryPoints.get(context.getApplicationContext(), AppComponent.class).getHttpRequestBuilder());
        this.email = email;
        this.password = password;
        this.callback = callback;
        // Defaults are login mode with auto-login off; the longer overloads override them after
        // this call.
        this.register = false;
        this.autoLogin = false;
    }

    @Deprecated
    public LoginRegisterTask(Context context, String email, String password, TaskListener<ResponseBean> callback, boolean register) {
        this(context, email, password, callback);
        // Delegates for the credentials and callback, then switches the mode.
        this.register = register;
    }

    @Deprecated
    public LoginRegisterTask(Context context, String email, String password, TaskListener<ResponseBean> callback, boolean register, boolean autoLogin) {
        this(context, email, password, callback);
        this.register = register;
        // Applies to the register call only; login requests do not include it.
        this.autoLogin = autoLogin;
    }
}
