/*
 * Supplies the app's fixed build settings to the shared BuildConfigManager base class. Every value
 * is a hard-coded literal or a SherpaConstants field, so changing a setting means editing this
 * class rather than any runtime source.
 */
package com.syrivel.asistentesherpa.util;

import com.syrivel.asistentesherpa.SherpaConstants;

public class AppConfig extends pa.sher.common.core.BuildConfigManager {

    @Override
    public String getPrimaryKey() {
        return SherpaConstants.PRIMARY_KEY;
    }

    @Override
    public String getSecondaryKey() {
        return SherpaConstants.SECONDARY_KEY;
    }

    @Override
    public String getAppPackage() {
        // The widget action strings below repeat this package prefix as separate literals, so a
        // package rename has to update each of them.
        return "com.syrivel.asistentesherpa";
    }

    @Override
    public String getImagesPackage() {
        return "com.syrivel.asistentesherpa.images";
    }

    @Override
    public String getAppType() {
        return "NATIVE";
    }


    @Override
    public String getWidgetAppAction() {
        // The widget app and ASR actions are distinct strings, so each widget kind can be told
        // apart by the action it carries.
        return "com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_APP";
    }

    @Override
    public String getWidgetAsrAction() {
        return "com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_ASR";
    }

    @Override
    public String getVersionName() {
        // This is a fixed literal and is not read from the installed package at runtime, so it has
        // to be kept in step with the build by hand.
        return "3.1.14.0";
    }

    @Override
    public String getServiceAppId() {
        return "YOUR_SERVICE_APP_ID";
    }
    @Override
    public String getServiceClientId() {
        return "YOUR_SERVICE_CLIENT_ID";
    }

    @Override
    public String getServiceSecret() {
        return "";
    }


    @Override
    public boolean isWidgetEnabled() {
        return true;
    }

    public boolean isWidgetAppEnabled() {
        return true;
    }

    public boolean isWidgetAsrEnabled() {
        return true;
    }

    @Override
    public long getExpirationTime() {
        return -1;
    }

    @Override
    public int getUsageLimit() {
        return -1;
    }



    @Override
    public String getPartnerName() {
        return "";
    }

    @Override
    public boolean isHotwordEnabled() {
        return true;
    }

    @Override
    public boolean isLoginEnabled() {
        return true;
    }

    @Override
    public boolean isDemoMode() {
        return false;
    }

    @Override
    public boolean isKioskMode() {
        return false;
    }

    @Override
    public boolean isBetaBuild() {
        return false;
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return false;
    }



    @Override
    public boolean isPreinstalled() {
        return false;
    }


    @Override
    public boolean isTestMode() {
        return false;
    }


    @Override
    public boolean isNotificationsEnabled() {
        return true;
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public String getRestartAction() {
        return "com.syrivel.restartAction";
    }
}
