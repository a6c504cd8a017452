package pa.sher.common.core;

import android.content.Context;

import com.facebook.FacebookSdk;

import pa.sher.common.util.SharedPrefs;

/**
 * Build-time settings of the app. The app sets its values once at start (setAppConfig).
 */
public abstract class BuildConfigManager {

    private static BuildConfigManager instance;

    public static BuildConfigManager getInstance() {
        return instance;
    }

    public static void setAppConfig(BuildConfigManager appConfig) {
        instance = appConfig;
    }

    public abstract String getPrimaryKey();

    public abstract String getSecondaryKey();

    public abstract String getAppPackage();

    public abstract String getImagesPackage();

    public abstract String getAppType();

    public abstract String getWidgetAppAction();

    public abstract String getWidgetAsrAction();

    public abstract String getVersionName();

    public abstract String getServiceAppId();

    public abstract String getServiceClientId();

    public abstract String getServiceSecret();

    public abstract boolean isWidgetEnabled();

    public abstract long getExpirationTime();

    public abstract int getUsageLimit();

    public abstract String getPartnerName();

    public abstract boolean isHotwordEnabled();

    public abstract boolean isLoginEnabled();

    public abstract boolean isDemoMode();

    public abstract boolean isKioskMode();

    public abstract boolean isBetaBuild();

    public abstract boolean isDebugBuild();

    public abstract boolean isCrashReportingEnabled();

    public abstract boolean isPreinstalled();

    public abstract boolean isTestMode();

    public abstract boolean isNotificationsEnabled();

    public abstract boolean isLoggingEnabled();

    public abstract boolean isAnalyticsEnabled();

    public abstract String getRestartAction();

    /**
     * Members below have one value for every build unless a subclass overrides them.
     */
    public String getActionSuffix() {
        return "";
    }

    public String getPrimaryActionBase() {
        return getWidgetAppAction();
    }

    public String getSecondaryActionBase() {
        return getWidgetAsrAction();
    }

    public String getTertiaryActionBase() {
        return getRestartAction();
    }

    /**
     * The build's default speech engine (an AudioData name); null leaves the choice to the app.
     */
    public String getTtsName() {
        return null;
    }

    /**
     * Called after the app language changed. The values here are fixed at build time, so there is
     * nothing to read again.
     */
    public void reload(Context context) {
    }

    /**
     * A fixed app language; null follows the device.
     */
    public String getLanguage() {
        return null;
    }

    public boolean hasPresetCredentials() {
        return false;
    }

    public String getPresetUsername() {
        return null;
    }

    public String getPresetPassword() {
        return null;
    }

    public boolean hasSavedCredentials() {
        return false;
    }

    public String getSavedUserName() {
        return null;
    }

    public String getSavedPassword() {
        return null;
    }

    /**
     * 0: the build ships no expansion file.
     */
    public int getExpansionVersionCode() {
        return 0;
    }

    public long getExpansionFileSize() {
        return 0L;
    }

    public boolean isOnboardingEnabled() {
        return true;
    }

    public boolean isOnboardingBeforeIntroEnabled() {
        return false;
    }

    public boolean isLanguageSettingsEnabled() {
        return true;
    }

    public boolean isHomeEnabled() {
        return true;
    }

    /**
     * The user's positioning setting, as PositionService and SendPositionService read it (on unless
     * turned off).
     */
    public boolean isPositionsEnabled() {
        return new SharedPrefs(FacebookSdk.getApplicationContext()).getBoolean("POSITIONING", true);
    }

    public boolean isMeetingAttendeesEnabled() {
        return false;
    }

    public boolean isExtraOptionEnabled() {
        return true;
    }
}
