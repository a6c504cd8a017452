package pa.sher.common.network;

import java.util.concurrent.TimeUnit;

import k.w;

/**
 * A util to create HTTP clients for the backends.
 *
 */
public final class ConnectionFactory {

    private static final int CONNECT_TIMEOUT = 10 * 1000; // 10s
    private static final int READ_TIMEOUT = 30 * 1000; // 30s

    /** the shared HTTP client */
    private static w client;
    /** an HTTP client that skips hostname verification */
    private static w unsafeClient;
    /** whether the client has been mocked */
    private static boolean mocked = false;

    @Deprecated
    public static w getClient() {
        if (client == null) {
            client = newClient(false);
        }
        return client;
    }

    @Deprecated
    public static w getUnsafeClient() {
        if (unsafeClient == null) {
            unsafeClient = newClient(true);
        }
        return unsafeClient;
    }

    @Deprecated
    public static w newClient() {
        return newClient(false);
    }

    /**
     * replace the raw client with a mock
     *
     * WARNING: the mock will be used for all connections, you should reset it after your test finishes,
     * or tests run after yours may have their connections improperly faked!
     */
    public static void setMock(w client) {
        ConnectionFactory.client = client;
        mocked = client != null;
    }

    @Deprecated
    public static w newClient(boolean unsafe) {
        // if during tests, always return the mock
        if (mocked) {
            return ConnectionFactory.getClient();
        }

        w.b builder = new w.b();

        builder.e(READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.c(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);

        if (unsafe) {
            builder.d((s, sslSession) -> true);
        }

        return builder.a();
    }
}
