/*
 * Sends one HTTP call through the shared client from SslClientManager and turns the reply into
 * text or a mapped object. readText and readObject each call execute. execute builds the request
 * from the URL and parameter map, stamps the optional RequestTiming around the network call,
 * traces the status, and returns only a successful response. Failures surface as
 * SherpaCommunicationException carrying a ResultCode. Both readers close the response body in
 * finally, so callers receive a fully read result rather than an open stream.
 */
package com.syrivel.asistentesherpa.io.http;

import com.syrivel.asistentesherpa.error.ResultCode;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import com.syrivel.asistentesherpa.io.model.RequestTiming;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.util.Tracer;
import com.syrivel.core.util.json.LenientObjectMapper;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class HttpRequest {

    /**
     * Optional; when null, execute records no request or reception times.
     */
    private final RequestTiming timing;
    private String url;

    /**
     * Sent as form fields; null gives an empty form, and entries whose value is null are skipped.
     */
    private Map<String, String> params = null;
    private boolean usePost = false;

    public HttpRequest(String url) {
        this.timing = null;
        this.url = url;
    }

    public HttpRequest(String url, Map<String, String> params) {
        this.timing = null;
        this.url = url;
        this.params = params;
    }

    public HttpRequest(String url, Map<String, String> params, boolean usePost) {
        this.timing = null;
        this.url = url;
        this.usePost = usePost;
        this.params = params;
    }

    /**
     * The only constructor that attaches timing; usePost keeps its false default here.
     */
    public HttpRequest(final RequestTiming timing, final String url, final Map<String, String> params) {
        this.timing = timing;
        this.url = url;
        this.params = params;
    }

    /**
     * Decodes the whole body as UTF-8 through streamToString before finally closes it, so the
     * returned string is independent of the released response.
     */
    public String readText() throws SherpaCommunicationException {
        Response response = null;
        try {
            response = execute();

            InputStream is = response.body().byteStream();

            return streamToString(is);

        } catch (IOException e) {
            // Failures while reading the body stream are wrapped with ResultCode.GENERAL.
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);

        } finally {
            // response stays null when execute throws, and then there is nothing to close.
            if (response != null && response.body() != null) {
                try {
                    response.body().close();
                } catch (IOException e1) {
                    SherpaLog.logError("Exception closing response", e1);
                }
            }
        }
    }

    /**
     * The mapper must read the stream to completion inside the try, because finally closes the
     * body immediately afterwards.
     */
    public <T> T readObject(LenientObjectMapper objectMapper, Class<? extends T> objectClass) throws SherpaCommunicationException {
        Response response = null;
        try {
            response = execute();
            InputStream is = response.body().byteStream();
            return objectMapper.readValue(is, objectClass);

        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "resolve text", e);

        } finally {
            if (response != null && response.body() != null) {
                try {
                    response.body().close();
                } catch (IOException e1) {
                    SherpaLog.logError("Exception closing response", e1);
                }
            }
        }
    }

    /**
     * Returns only responses whose status is in the 2xx range (isSuccessful); the caller then owns
     * the body and has to close it.
     */
    private Response execute() throws SherpaCommunicationException {
        Tracer traceHelper = new Tracer();
        // Stays -1 when the call fails before any status arrives, and that is the value the
        // timeout trace records.
        int responseCode = -1;
        try {

            // requests are always sent as POST
            usePost = true;

            OkHttpClient httpClient = SslClientManager.getClient();

            // Precondition: url must be a well-formed http or https URL, since HttpUrl.parse
            // returns null otherwise.
            HttpUrl.Builder url_ = HttpUrl.parse(url).newBuilder();


            if (!usePost && params != null) {
                for (Map.Entry<String, String> entry : params.entrySet())
                    url_.addQueryParameter(entry.getKey(), entry.getValue());
            }

            Request.Builder requestBuilder = new Request.Builder().url(url_.build());


            if (!usePost)
                requestBuilder.get();
            else {

                // FormBody encodes the parameters as ISO-8859-1 in the map's iteration order; with
                // null params the POST carries an empty form.
                FormBody body = new FormBody();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet())
                        if (entry.getValue() != null)
                            body.add(entry.getKey(), entry.getValue());
                }

                requestBuilder.post(body.build());
            }

            // Request time is stamped just before the blocking call and reception time right after
            // it, so their gap covers the round trip up to the response headers.
            if (timing != null) {
                timing.setRequestTime(System.currentTimeMillis());
            }
            Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();

            responseCode = httpResponse.code();

            if (timing != null) {
                timing.setResponseReceptionTime(System.currentTimeMillis());
            }

            // Traced for every status before the success check, so failed statuses are logged as
            // well.
            traceHelper.logEvent(url, responseCode, null);

            // A non-2xx body is closed here because the response is not handed back; for example,
            // a 404 becomes BAD_RESPONSE with the message "Error 404".
            if (!httpResponse.isSuccessful()) {
                try {
                    httpResponse.body().close();
                } catch (IOException e1) {
                    SherpaLog.logError("Exception closing response", e1);
                }
                throw new SherpaCommunicationException(ResultCode.BAD_RESPONSE, "Error " + responseCode);
            } else {
                return httpResponse;
            }
        } catch (SocketTimeoutException e) {
            // Timeouts are caught ahead of the broader IOException clause, as Java requires for a
            // subclass, and are mapped to ResultCode.TIMEOUT instead of GENERAL.
            SherpaLog.logError("", e);

            traceHelper.logEvent(url, responseCode, "TIMEOUT EXCEPTION " + e);
            throw new SherpaCommunicationException(ResultCode.TIMEOUT, "Timeout", e);

        } catch (ProtocolException e) {

            // ProtocolException is also an IOException subclass, so it too must be caught before
            // the last clause.
            throw new SherpaCommunicationException(ResultCode.GENERAL, "Protocol", e);

        } catch (IOException e) {
            throw new SherpaCommunicationException(ResultCode.GENERAL, "IOException", e);
        }
    }

    /**
     * Copies the entire stream into memory, so the whole body is held as a single string.
     */
    private String streamToString(final InputStream input) throws IOException {
        StringWriter sw = new StringWriter();
        org.apache.commons.io.IOUtils.copy(input, sw, "UTF-8");

        return sw.toString();
    }

}
