/*
 * Keeps one app-wide router in a static field, so shared code can ask for the concrete Activity
 * class behind each named screen while each app supplies its own subclass. The router has to be
 * installed before the first lookup, because nothing here creates a default.
 */
package pa.sher.common.core;

import android.app.Activity;

/**
 * Holds the screen classes of the app. The app sets its router once at start (setSettings) and
 * the shared screens ask getInstance() where to go.
 */
public abstract class AppRouter {

    /**
     * The only router: null until setSettings runs, and replaced outright by each later call.
     */
    private static AppRouter instance;

    /**
     * Returns whatever setSettings last stored, with no fallback, so code that runs before
     * start-up setup gets null.
     */
    public static AppRouter getInstance() {
        return instance;
    }

    /**
     * Passing null clears the router, and later calls to getInstance then return null.
     */
    public static void setSettings(AppRouter router) {
        instance = router;
    }

    /**
     * Each getter below hands back an Activity class rather than an instance; starting the screen
     * is left to the caller.
     */
    public abstract Class<? extends Activity> getAboutActivity();

    public abstract Class<? extends Activity> getHomePreferencesActivity();

    public abstract Class<? extends Activity> getMenuConfigureActivity();

    public abstract Class<? extends Activity> getAuthPreferencesActivity();

    public abstract Class<? extends Activity> getNotificationsPreferencesActivity();

    public abstract Class<? extends Activity> getPermissionsPreferencesActivity();

    public abstract Class<? extends Activity> getSherpaHomeManagementActivity();

    public abstract Class<? extends Activity> getSherpaHomeInstallActivity();

    public abstract Class<? extends Activity> getSherpaHomeNotificationActivity();

    public abstract Class<? extends Activity> getSportsPreferencesActivity();

    public abstract Class<? extends Activity> getStockValuesPreferencesActivity();

    public abstract Class<? extends Activity> getTastesPreferencesActivity();

    public abstract Class<? extends Activity> getSherpaSDActivity();

    public abstract Class<? extends Activity> getGastronomyPreferencesActivity();

    public abstract Class<? extends Activity> getInterestsPreferencesActivity();

    public abstract Class<? extends Activity> getIntroActivity();

    public abstract Class<? extends Activity> getLoginActivity();

    public abstract Class<? extends Activity> getLauncherActivity();

    public abstract Class<? extends Activity> getOnboardingActivity();

    public abstract Class<? extends Activity> getOnboardingDialogActivity();

    public abstract Class<? extends Activity> getRegisterActivity();

    @Deprecated
    public abstract String getActionName();

    public abstract Class<? extends Activity> getShareOnFacebookActivity();

    public abstract Class<? extends Activity> getTwitterActionDialogActivity();
}
