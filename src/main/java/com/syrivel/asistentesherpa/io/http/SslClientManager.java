/*
 * Builds one shared OkHttpClient lazily on the first getClient call, with a 10 s connect timeout
 * and a 30 s read timeout. Because getClient is synchronized, concurrent first calls cannot build
 * two clients.
 */
package com.syrivel.asistentesherpa.io.http;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Holds the one HTTP client HttpRequest sends its calls through.
 */
public final class SslClientManager {

    private static final int CONNECT_TIMEOUT = 10 * 1000; // 10s
    private static final int READ_TIMEOUT = 30 * 1000; // 30s

    private static OkHttpClient client;

    private SslClientManager() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
            client.setReadTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);
        }
        return client;
    }
}
