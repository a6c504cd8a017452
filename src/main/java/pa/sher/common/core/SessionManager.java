package pa.sher.common.core;

import android.app.Activity;
import android.content.Context;

import pa.sher.common.authentication.AccountSession;

/**
 * Logs the user out and clears the user's data. The app sets its implementation once at start
 * (setInstance).
 */
public abstract class SessionManager {

    private static SessionManager instance;

    public static SessionManager getInstance() {
        return instance;
    }

    public static void setInstance(SessionManager sessionManager) {
        instance = sessionManager;
    }

    public abstract SessionManager logoutUser(Context ctx, Runnable afterSuccess);

    public abstract SessionManager logoutUserAndIdGCM(Context ctx, Runnable afterSuccess);

    public abstract SessionManager removeUserData(Context app);

    public abstract SessionManager removeUserDataAndIdGCM(Context app);

    public abstract SessionManager restart(Activity activity);

    /**
     * User data goes first (the GCM logout reads the token from the preferences), then the
     * account; afterSuccess runs when the account is gone.
     */
    protected SessionManager logout(Context ctx, boolean deleteGCM, Runnable afterSuccess) {
        if (deleteGCM) {
            removeUserDataAndIdGCM(ctx);
        } else {
            removeUserData(ctx);
        }
        AccountSession.logoutFromContext(ctx, afterSuccess);
        return this;
    }
}
