package pa.sher.common.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * A util to create HTTP clients for the backends.
 *
 */
public final class ConnectionFactory {

    private static final int CONNECT_TIMEOUT = 10 * 1000; // 10s
    private static final int READ_TIMEOUT = 30 * 1000; // 30s

    /** the shared HTTP client */
    private static OkHttpClient client;
    /** a second HTTP client, for the cloud search requests; it checks host names as the shared one does */
    private static OkHttpClient unsafeClient;
    /** whether the client has been mocked */
    private static boolean mocked = false;

    @Deprecated
    public static OkHttpClient getClient() {
        if (client == null) {
            client = newClient(false);
        }
        return client;
    }

    @Deprecated
    public static OkHttpClient getUnsafeClient() {
        if (unsafeClient == null) {
            unsafeClient = newClient(true);
        }
        return unsafeClient;
    }

    @Deprecated
    public static OkHttpClient newClient() {
        return newClient(false);
    }

    /**
     * replace the raw client with a mock
     *
     * WARNING: the mock will be used for all connections, you should reset it after your test finishes,
     * or tests run after yours may have their connections improperly faked!
     */
    public static void setMock(OkHttpClient client) {
        ConnectionFactory.client = client;
        mocked = client != null;
    }

    @Deprecated
    public static OkHttpClient newClient(boolean unsafe) {
        // if during tests, always return the mock
        if (mocked) {
            return ConnectionFactory.getClient();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);

        if (unsafe) {
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        }

        return builder.build();
    }
}
