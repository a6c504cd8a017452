/*
 * Describes one HTTP call to the API and executes it synchronously with OkHttp. Callers chain the
 * setters for path, method, params, headers, body and media type, then call one result method
 * returning text, a stream or a Gson-parsed object. Every result method goes through resolve,
 * which joins the base URL with the path and adds caller headers plus token, language, time zone
 * and location headers from SharedPrefs. For POST it attaches a body. A non-2xx status becomes a
 * SherpaCommunicationException carrying the parsed error body.
 */
package pa.sher.common.network;

import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;
import com.syrivel.asistentesherpa.error.ResultCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FormEncoder;
import pa.sher.common.util.EventTracker;
import pa.sher.common.util.SharedPrefs;

public class ApiRequest {

    public enum Method {
        GET,
        POST,
        DELETE
    }

    /**
     * Charset used by readStream to decode text responses; UTF_8 is passed separately to the form
     * encoder.
     */
    public static final String CONTENT_ENCODING = "UTF-8";
    public static final String MEDIA_TYPE_APPLICATION_JSON = "application/json";
    public static final String UTF_8 = "UTF-8";

    /**
     * Defaults are empty TreeMaps, so params and headers are iterated in sorted key order. The
     * setters replace these with the caller's map itself.
     */
    private Map<String, String> params = new TreeMap<>();
    private Map<String, String> headers = new TreeMap<>();
    private Method method = Method.GET;
    private String mediaType = MEDIA_TYPE_APPLICATION_JSON;

    private String baseUrl;

    private Context context;

    /**
     * When set, content is sent as the raw JSON body of a POST in place of params.
     */
    private String content;
    /**
     * Path appended verbatim to baseUrl, so the separating slash must come from one of the two
     * strings.
     */
    private String url;

    @Deprecated
    private ApiRequest(Context context, String baseUrl) {
        // Only the application context is kept, so a request never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
    }

    public ApiRequest(Context context, Servers servers) {
        this.context = context.getApplicationContext();
        this.baseUrl = servers.getUrlApi();
    }

    /**
     * @deprecated Use {@link #ApiRequest(Context, Servers)} instead
     */
    @Deprecated
    public ApiRequest(Context context) {
        this.context = context.getApplicationContext();
        // Looks up the Servers instance through getInstancia instead of taking it as an argument.
        this.baseUrl = Servers.getInstancia(context).getUrlApi();
    }

    @Deprecated
    public static ApiRequest with(Context context) {
        return new ApiRequest(context);
    }

    public ApiRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public ApiRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public ApiRequest setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public ApiRequest setMethod(Method method) {
        this.method = method;
        return this;
    }

    public ApiRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public ApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Returns the body decoded as UTF-8 text. The body is closed in finally whether reading
     * succeeded or not. An IOException from reading is wrapped with ResultCode.GENERAL.
     */
    public String realizarPeticion() throws SherpaCommunicationException {

        Response response = null;
        try {
            response = resolve();
            InputStream instrRes = response.body().byteStream();
            return readStream(instrRes);
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        } finally {

            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }

        }
    }

    /**
     * On success the open body stream goes to the caller, who must close it to release the
     * connection. On any failure the body is closed and the exception, even a
     * SherpaCommunicationException from resolve, is rewrapped with ResultCode.GENERAL.
     */
    public InputStream realizarPeticionAsStream() throws SherpaCommunicationException, LoginRequiredException {

        Response response = null;
        try {
            response = resolve();
            // The body stays open on success so the caller can read the returned stream
            return response.body().byteStream();
        } catch (Exception e) {

            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }

            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }
    }

    /**
     * Reads the whole body as a string and parses it with a new Gson into clazz. Every exception,
     * including a bad-status SherpaCommunicationException or a JSON parse error, is rewrapped with
     * ResultCode.GENERAL. The body is closed in finally.
     */
    public <T> T resolveObject(Class<? extends T> clazz) throws SherpaCommunicationException, LoginRequiredException {

        Response response = null;
        try {
            response = resolve();
            String text =  response.body().string();
            T object = new Gson().fromJson(text, clazz);
            return object;
        } catch (Exception e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        } finally {

            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }

        }
    }

    /**
     * Same steps as the Class overload, but a Type lets generic targets such as a parameterized
     * list be parsed.
     */
    public <T> T resolveObject(Type clazz) throws SherpaCommunicationException, LoginRequiredException {

        Response response = null;
        try {
            response = resolve();
            String text =  response.body().string();
            T object = new Gson().fromJson(text, clazz);
            return object;
        } catch (Exception e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        } finally {

            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }

        }
    }

    /**
     * IOUtils.copy decodes the bytes with CONTENT_ENCODING into a StringWriter. The stream is not
     * closed here; the caller's finally closes the body.
     */
    private String readStream(InputStream instrRes) throws IOException {
        StringWriter out = new StringWriter();
        IOUtils.copy(instrRes, out, CONTENT_ENCODING);
        return out.toString();
    }

    /**
     * Returns the open response only for a successful status; the caller owns closing its body.
     */
    private Response resolve() throws SherpaCommunicationException {
        EventTracker eventTracker = new EventTracker();

        // Stays -1 until a response arrives, so a timeout during execute reports -1 to the
        // tracker.
        int status = -1;

        try {

            OkHttpClient client = ConnectionFactory.getClient();

            // HttpUrl.get throws IllegalArgumentException for a malformed URL, and none of the
            // catch clauses below handle it.
            HttpUrl urlSrv = HttpUrl.get(baseUrl + url);
            HttpUrl.Builder urlBuilder = urlSrv.newBuilder();

            Request.Builder builder = new Request.Builder();
            builder.url(urlBuilder.build());

            // addHeader appends rather than replaces, so a caller header with the same name as one
            // added below is sent twice.
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }

            SharedPrefs prefs = new SharedPrefs(this.context);

            String token = prefs.getToken();
            // Authorization is added only when a stored token is non-empty.
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("Authorization", "Basic " + token);
            }
            // Joins the two stored values with a hyphen, so es and ES give es-ES.
            String idioma = prefs.getString("IDIOMA") + "-" + prefs.getString("COUNTRY_ISO");
            builder.addHeader("Accept-Language", idioma);
            builder.addHeader("accept", "application/json");
            builder.addHeader("Time-Zone",
                    DateUtils.getTimezoneId());
            // The JSON object travels as header text, for example {"lat":"40.4","lon":"-3.7"}, or
            // {} when both coordinates are NaN.
            builder.addHeader("Sherpa-Request-Info", generateRequestInfo(prefs).toString());

            switch (this.method) {
                case GET:
                    builder.get();
                    // GET sends no query string: params are never added to the URL, and a
                    // non-empty map only logs an error.
                    if (!this.params.isEmpty()) {
                        Timber.e("Trying to access endpoint with parameters: %s", this.url);
                    }
                    break;
                case POST:
                    fillRequestBody(builder);
                    break;
                case DELETE:
                    builder.delete();
                    break;
                default:
                    break;
            }

            Response response = client.newCall(builder.build()).execute();
            status = response.code();
            // Every completed call is tracked with its status and no error text, before success is
            // checked.
            eventTracker.track(this.url, status, null);

            // Any status outside 200-299 becomes BAD_RESPONSE. For example, 404 gives the message
            // Error 404, with the body parsed into ErrorResponseBean by the lenient mapper.
            if (!response.isSuccessful()) {
                SherpaCommunicationException sherpaCommunicationException = new SherpaCommunicationException(ResultCode.BAD_RESPONSE, "Error " + status);

                if (response.body() != null) {
                    sherpaCommunicationException.setErrorResponse(new LenientObjectMapper().readValue(response.body().string(), ErrorResponseBean.class));
                }

                throw sherpaCommunicationException;
            }

            return response;

        } catch (SocketTimeoutException e) {
            // The timeout is logged and tracked with the last status, normally -1, then rethrown
            // as ResultCode.TIMEOUT.
            Timber.e(e);

            eventTracker.track(this.url, status, "TIMEOUT EXCEPTION " + e);

            throw new SherpaCommunicationException(ResultCode.TIMEOUT, "Timeout", e);

        } catch (ProtocolException e) {
            // SocketTimeoutException and ProtocolException both extend IOException, so these
            // clauses must stay before the general IOException clause to keep their own codes and
            // messages.
            throw new SherpaCommunicationException(ResultCode.GENERAL, "Protocol", e);
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "IOException", e);
        }
    }

    /**
     * Only an application/json media type, compared ignoring case, produces a JSON body. Any other
     * value sends params form-urlencoded with UTF-8, whatever type string was set.
     */
    private void fillRequestBody(Request.Builder builder) throws UnsupportedEncodingException {
        if (MEDIA_TYPE_APPLICATION_JSON.equalsIgnoreCase(mediaType)) {

            // Raw content takes priority. Without it, Gson serializes params, so {a=1, b=2}
            // becomes {"a":"1","b":"2"} in TreeMap key order.
            if (content != null) {
                builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), content));
            } else {
                builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(this.params)));
            }
        } else {
            builder.post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), FormEncoder.encode(this.params, ApiRequest.UTF_8)));
        }
    }


    /**
     * Collects only the stored coordinates, skipping any that read as NaN. A JSONException is
     * swallowed, so the header is still sent with whatever keys were already added.
     */
    private JSONObject generateRequestInfo(SharedPrefs prefs) {
        JSONObject json = new JSONObject();

        try {
            float latitude = prefs.getFloat("LAST_KNOWN_LOCATION_LATITUDE");
            if (!Float.isNaN(latitude)) {
                json.putOpt("lat", Float.toString(latitude));
            }

            float longitude = prefs.getFloat("LAST_KNOWN_LOCATION_LONGITUDE");
            if (!Float.isNaN(longitude)) {
                json.putOpt("lon", Float.toString(longitude));
            }
        } catch (JSONException ignore) {
        }

        return json;
    }

}
