package pa.sher.common.core;

/**
 * Holds the app's hotword service control, set once at start.
 */
public final class ServiceRegistry {

    private static HotwordServiceManager hotwordServiceManager;

    private ServiceRegistry() {
    }

    public static void register(HotwordServiceManager manager) {
        hotwordServiceManager = manager;
    }
}
