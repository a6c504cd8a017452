/*
 * Wraps one HTTP call over OkHttp: url, params, headers, method, media type, statistics and client
 * choice are set through constructors or chained setters, then a read method runs resolve. resolve
 * builds the URL and request, executes it, records timing and an EventTracker entry, and turns
 * failures into SherpaCommunicationException or LoginRequiredException. For GET the params become
 * query parameters, and for POST they become a JSON or form-encoded body. realizarPeticion and
 * both resolveObject overloads close the response body themselves, while realizarPeticionAsStream
 * leaves the returned stream open for the caller.
 */
package pa.sher.common.network;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.gson.Gson;
import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;
import com.syrivel.asistentesherpa.error.ResultCode;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

import pa.sher.common.core.BuildConfigManager;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.util.FormEncoder;
import pa.sher.common.util.EventTracker;

public class HttpRequest {
    /**
     * Charset used both to form-encode POST bodies and to read response bodies as text.
     */
    public static final String CONTENT_ENCODING = "UTF-8";

    public static final String MEDIA_TYPE__APPLICATION_JSON = "application/json";
    private String url;
    /**
     * For GET these become query parameters, for POST body fields; a null map on GET adds nothing
     * to the URL.
     */
    private Map<String, String> params = null;
    private Map<String, String> headers = null;
    /**
     * Defaults to GET; only the constructors and setPost switch it.
     */
    private boolean post = false;
    /**
     * Only "application/json" (any letter case) selects a JSON body; null or any other value
     * yields a form-encoded body.
     */
    private String mediaType;
    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public HttpRequest() {

    }

    private RequestStatistics statistics = null;

    /**
     * True selects ConnectionFactory.getClient(), false selects
     * ConnectionFactory.getUnsafeClient(); resolve picks the client per call.
     */
    private boolean useSafeClient = true;
    public void setUseSafeClient(boolean useSafeClient) {
        this.useSafeClient = useSafeClient;
    }

    @Deprecated
    public HttpRequest(String url) {
        this.url = url;
        post = false;
    }

    @Deprecated
    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.post = true;
    }

    @Deprecated
    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers, boolean post) {
        this.url = url;
        this.post = post;
        this.params = params;
        this.headers = headers;
    }

    @Deprecated
    public HttpRequest(RequestStatistics statistics, String url, Map<String, String> params) {
        this.statistics = statistics;
        this.url = url;
        this.params = params;
        this.post = true;
    }


    @Deprecated
    public HttpRequest(String url, Map<String, String> params, boolean post) {
        this.url = url;
        this.post = post;
        this.params = params;
    }

    @Deprecated
    public HttpRequest(RequestStatistics statistics, String url, Map<String, String> params, boolean post) {
        this.statistics = statistics;
        this.url = url;
        this.post = post;
        this.params = params;
    }

    @SuppressWarnings("WeakerAccess") public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public HttpRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest setPost(boolean post) {
        this.post = post;
        return this;
    }

    public HttpRequest setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public HttpRequest setStatistics(RequestStatistics statistics) {
        this.statistics = statistics;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public static class Builder {
        private BuildConfigManager buildConfigManager;
        @SuppressWarnings("WeakerAccess")
        public Builder(BuildConfigManager buildConfigManager) {
            this.buildConfigManager = buildConfigManager;
        }

        @Deprecated
        public HttpRequest create() {
            return new HttpRequest();
        }
    }



    private void processHeaders(Request.Builder builder) {
        if (headers != null) {
            for (Map.Entry<String, String> param : headers.entrySet()) {
                builder.addHeader(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * Example: post true, mediaType "Application/JSON", params {a=1} gives the JSON body {"a":"1"}
     * with a utf-8 JSON content type; the same params with no mediaType go through FormEncoder as
     * form data.
     */
    private void processPostBody(Request.Builder builder) throws UnsupportedEncodingException {
        if (!post) {
            builder.get();
        } else {
            if (MEDIA_TYPE__APPLICATION_JSON.equalsIgnoreCase(mediaType)) {
                RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
                builder.post(body);
            } else {
                RequestBody body = RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), FormEncoder.encode(params, CONTENT_ENCODING));
                builder.post(body);
            }
        }
    }

    private void processQueryParams(HttpUrl.Builder builder) {
        if (!post) {
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
    }

    private String readStream(InputStream inputStram) throws IOException {
            final StringWriter writer = new StringWriter();
            org.apache.commons.io.IOUtils.copy(inputStram, writer, CONTENT_ENCODING);
            return writer.toString();

    }

    /**
     * Returns only a 2xx response, with its body still open; the calling read method is
     * responsible for closing it.
     */
    private Response resolve() throws SherpaCommunicationException, LoginRequiredException {
        Response response;
        // Stays -1 when no response arrives, so a timeout is tracked with -1 as its status.
        int httpStatusCode = -1;
        EventTracker eventTracker = new EventTracker();
        try {
            OkHttpClient client;
            if (useSafeClient) {
                client = ConnectionFactory.getClient();
            } else {
                client = ConnectionFactory.getUnsafeClient();
            }
            // HttpUrl.get throws IllegalArgumentException for a malformed url; none of the catches
            // below handles it.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            processQueryParams(urlBuilder);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlBuilder.build());
            processHeaders(requestBuilder);
            processPostBody(requestBuilder);

            // The request time is taken just before execute and the reception time just after, so
            // their difference spans the network call.
            if (statistics != null)
                statistics.setRequestTime(System.currentTimeMillis());

            response = client.newCall(requestBuilder.build()).execute();
            httpStatusCode = response.code();

            if (statistics != null)
                statistics.setResponseReceptionTime(System.currentTimeMillis());
            // Every received response is tracked, successful or not; of the exceptions below, only
            // timeouts are tracked.
            eventTracker.track(url, httpStatusCode, null);

            if (response.isSuccessful()) {
                return response;
            } else {
                SherpaCommunicationException sherpaCommunicationException = new SherpaCommunicationException(ResultCode.BAD_RESPONSE, "Error " + httpStatusCode);
                if (response.body() != null) {
                    // The error body is read as text once, then parsed leniently; text that is not
                    // JSON, or JSON that does not map, falls back to a bean holding the status
                    // code and the raw body.
                    String errorBody = response.body().string();
                    ErrorResponseBean errorResponseBean = null;
                    try {
                        LenientObjectMapper jsonMapper = new LenientObjectMapper();
                        errorResponseBean = jsonMapper.readValue(errorBody, ErrorResponseBean.class);
                    } catch (JsonParseException e) {
                        errorResponseBean = new ErrorResponseBean(response.code(), errorBody);
                    } catch (JsonMappingException e) {
                        errorResponseBean = new ErrorResponseBean(response.code(), errorBody);
                    }
                    // 2010: the backend knows no user for the token sent; the caller asks the user to sign in.
                    if (errorResponseBean != null && errorResponseBean.getCode() == 2010) {
                        throw new LoginRequiredException();
                    }
                    // Attaches the parsed backend error so callers can inspect its code beyond the
                    // HTTP status.
                    sherpaCommunicationException.setErrorResponse(errorResponseBean);
                }
                throw sherpaCommunicationException;
            }
        } catch (SocketTimeoutException e) {
            Timber.e(e);
            eventTracker.track(url, httpStatusCode, "TIMEOUT EXCEPTION " + e);
            throw new SherpaCommunicationException(ResultCode.TIMEOUT, "Timeout", e);
        } catch (ProtocolException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "Protocol", e);
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "IOException", e);
        }
    }

    @SuppressWarnings("deprecation")
    public String realizarPeticion() throws SherpaCommunicationException, LoginRequiredException {
        String result;
        Response response = null;
        try {
            response = resolve();
            result = readStream(response.body().byteStream());
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }finally{
            if (response != null && response.body() != null)
                response.body().close();
        }
        return result;
    }

    @SuppressWarnings("deprecation") public InputStream realizarPeticionAsStream() throws SherpaCommunicationException, LoginRequiredException {
        InputStream result;
        Response response = null;
        try {
            response = resolve();
            result = response.body().byteStream();
        } catch (LoginRequiredException e) {
            throw e;
        } catch (SherpaCommunicationException e) {
            throw e;
        } catch (Exception e) {
            // The body stays open on success so the caller can read the returned stream
            if (response != null && response.body() != null)
                response.body().close();
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }
        return result;
    }

    /**
     * Parses the whole body with Gson; an empty body makes Gson return null rather than throw.
     */
    public  <T> T resolveObject(Class<? extends T> type) throws SherpaCommunicationException, LoginRequiredException {
        T result;
        Response response = null;
        try {
            response = resolve();
            Gson gson = new Gson();
            result = gson.fromJson(response.body().string(), type);
        } catch (LoginRequiredException e) {
            throw e;
        } catch (SherpaCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }finally{
            if (response != null && response.body() != null)
                response.body().close();
        }
        return result;
    }

    @Deprecated
    public <T> T resolveObject(LenientObjectMapper mapper, Class<? extends T> type) throws SherpaCommunicationException, LoginRequiredException {
        T result;
        Response response = null;
        try {
            response = resolve();
            result = mapper.readValue(response.body().string(), type);
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }finally{
            if (response != null && response.body() != null)
                response.body().close();
        }
        return result;
    }
}
