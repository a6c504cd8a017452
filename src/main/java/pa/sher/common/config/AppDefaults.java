package pa.sher.common.config;

/**
 * The defaults of the user's settings before the user has chosen them.
 */
public class AppDefaults {

    private static final AppDefaults instance = new AppDefaults();

    public static AppDefaults getInstance() {
        return instance;
    }

    /**
     * Hands-free (HOTWORD_ENABLE) is off until the user turns it on, as the app's readers of the
     * setting take it.
     */
    public boolean isHotwordDefaultEnabled() {
        return false;
    }
}
