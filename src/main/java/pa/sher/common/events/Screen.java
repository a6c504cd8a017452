/*
 * Enumerates the app screens or areas an event can be attributed to, each carrying a stable
 * integer code from 1 to 14.
 */
package pa.sher.common.events;

public enum Screen {
    INTRO(1),
    REGISTER(2),
    LOGIN(3),
    ON_BOARDING_SURVEY(4),
    TODAY(5),
    LAUNCH(6),
    NOTIFICATION(7),
    ADS(8),
    CHECKERS(9),
    SERVER_RESPONSE(10),
    TUTORIAL(11),
    APP_USAGE(12),
    CONFIG(13),
    PERMISSIONS(14);

    public final int code;

    Screen(int code) {
        this.code = code;
    }
}
