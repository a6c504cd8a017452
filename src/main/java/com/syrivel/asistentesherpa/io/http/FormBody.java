/*
 * Accumulates key=value pairs, URL-encoded as ISO-8859-1 and joined with '&', in an in-memory
 * buffer that build turns into an OkHttp form-encoded request body.
 */
package com.syrivel.asistentesherpa.io.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.syrivel.asistentesherpa.log.SherpaLog;

public final class FormBody {
    private static final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; encoding=ISO-8859-1");

    private final okio.Buffer buffer = new okio.Buffer();

    public FormBody() {

    }

    public FormBody add(String key, String value) {
        try {
            // No separator goes before the first pair: add("a","1") then add("b","x y") gives
            // a=1&b=x+y.
            if (buffer.size() > 0) {
                buffer.writeByte('&');
            }

            String enc = URLEncoder.encode(key, "ISO-8859-1") + "=" + URLEncoder.encode(value, "ISO-8859-1");
            buffer.write(enc.getBytes());
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the error is logged and the builder is still returned, so
            // chained calls keep going.
            SherpaLog.logError("Could not encode to iso-8859-1", e);
        }

        return this;
    }

    public RequestBody build() {
        // readByteString drains the buffer, so a second build on the same instance returns an
        // empty body.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
