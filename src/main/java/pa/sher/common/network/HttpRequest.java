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

import k.a0;
import k.b0;
import k.s;
import k.u;
import k.w;
import k.z;

import timber.log.Timber;

import pa.sher.common.core.BuildConfigManager;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.util.FormEncoder;
import pa.sher.common.util.EventTracker;

public class HttpRequest {
    public static final String CONTENT_ENCODING = "UTF-8";

    public static final String MEDIA_TYPE__APPLICATION_JSON = "application/json";
    private String url;
    private Map<String, String> params = null;
    private Map<String, String> headers = null;
    private boolean post = false;
    private String mediaType;
    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public HttpRequest() {

    }

    private RequestStatistics statistics = null;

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



    private void processHeaders(z.a builder) {
        if (headers != null) {
            for (Map.Entry<String, String> param : headers.entrySet()) {
                builder.a(param.getKey(), param.getValue());
            }
        }
    }

    private void processPostBody(z.a builder) throws UnsupportedEncodingException {
        if (!post) {
            builder.f();
        } else {
            if (MEDIA_TYPE__APPLICATION_JSON.equalsIgnoreCase(mediaType)) {
                a0 body = a0.d(u.d("application/json; charset=utf-8"), new Gson().toJson(params));
                builder.j(body);
            } else {
                a0 body = a0.d(u.d("application/x-www-form-urlencoded"), FormEncoder.encode(params, CONTENT_ENCODING));
                builder.j(body);
            }
        }
    }

    private void processQueryParams(s.a builder) {
        if (!post) {
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.b(param.getKey(), param.getValue());
                }
            }
        }
    }

    private String readStream(InputStream inputStram) throws IOException {
            final StringWriter writer = new StringWriter();
            org.apache.commons.io.e_2.d(inputStram, writer, CONTENT_ENCODING);
            return writer.toString();

    }

    private b0 resolve() throws SherpaCommunicationException, LoginRequiredException {
        b0 response;
        int httpStatusCode = -1;
        EventTracker eventTracker = new EventTracker();
        try {
            w client;
            if (useSafeClient) {
                client = ConnectionFactory.getClient();
            } else {
                client = ConnectionFactory.getUnsafeClient();
            }
            s.a urlBuilder = s.q(url).o();
            processQueryParams(urlBuilder);

            z.a requestBuilder = new z.a();
            requestBuilder.m(urlBuilder.c());
            processHeaders(requestBuilder);
            processPostBody(requestBuilder);

            if (statistics != null)
                statistics.setRequestTime(System.currentTimeMillis());

            response = client.a(requestBuilder.b()).p();
            httpStatusCode = response.l();

            if (statistics != null)
                statistics.setResponseReceptionTime(System.currentTimeMillis());
            eventTracker.track(url, httpStatusCode, null);

            if (response.C()) {
                return response;
            } else {
                SherpaCommunicationException sherpaCommunicationException = new SherpaCommunicationException(ResultCode.BAD_RESPONSE, "Error " + httpStatusCode);
                if (response.g() != null) {
                    String errorBody = response.g().J();
                    ErrorResponseBean errorResponseBean = null;
                    try {
                        LenientObjectMapper jsonMapper = new LenientObjectMapper();
                        errorResponseBean = jsonMapper.readValue(errorBody, ErrorResponseBean.class);
                    } catch (JsonParseException e) {
                        errorResponseBean = new ErrorResponseBean(response.l(), errorBody);
                    } catch (JsonMappingException e) {
                        errorResponseBean = new ErrorResponseBean(response.l(), errorBody);
                    }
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
        b0 response = null;
        try {
            response = resolve();
            result = readStream(response.g().g());
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }finally{
            if (response != null && response.g() != null)
                response.g().close();
        }
        return result;
    }

    @SuppressWarnings("deprecation") public InputStream realizarPeticionAsStream() throws SherpaCommunicationException, LoginRequiredException {
        InputStream result;
        b0 response = null;
        try {
            response = resolve();
            result = response.g().g();
        } catch (Exception e) {
            // The body stays open on success so the caller can read the returned stream
            if (response != null && response.g() != null)
                response.g().close();
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }
        return result;
    }

    public  <T> T resolveObject(Class<? extends T> type) throws SherpaCommunicationException, LoginRequiredException {
        T result;
        b0 response = null;
        try {
            response = resolve();
            Gson gson = new Gson();
            result = gson.fromJson(response.g().l(), type);
        } catch (Exception e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }finally{
            if (response != null && response.g() != null)
                response.g().close();
        }
        return result;
    }

    @Deprecated
    public <T> T resolveObject(LenientObjectMapper mapper, Class<? extends T> type) throws SherpaCommunicationException, LoginRequiredException {
        T result;
        b0 response = null;
        try {
            response = resolve();
            result = mapper.readValue(response.g().J(), type);
        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);
        }finally{
            if (response != null && response.g() != null)
                response.g().close();
        }
        return result;
    }
}
