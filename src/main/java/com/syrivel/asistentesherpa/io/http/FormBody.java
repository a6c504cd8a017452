package com.syrivel.asistentesherpa.io.http;

import com.squareup.okhttp.s;
import com.squareup.okhttp.x;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.syrivel.asistentesherpa.log.SherpaLog;

/**
 * Accumulates key=value pairs, joined by '&', for a form-encoded request body.
 */
public final class FormBody {
    private static final s mediaType = s.a("application/x-www-form-urlencoded; encoding=ISO-8859-1");

    private final b.c buffer = new b.c();

    public FormBody() {

    }

    public FormBody add(String key, String value) {
        try {
            // A separator is written only when the buffer already holds a pair, so the body never
            // starts with '&'.
            if (buffer.b() > 0) {
                buffer.b('&');
            }

            String enc = URLEncoder.encode(key, "ISO-8859-1") + "=" + URLEncoder.encode(value, "ISO-8859-1");
            buffer.b(enc.getBytes());
        } catch (UnsupportedEncodingException e) {
            SherpaLog.logError("Could not encode to iso-8859-1", e);
        }

        return this;
    }

    public x build() {
        return x.a(mediaType, buffer.v());
    }
}
