/*
 * Maps each screen role that the shared AppRouter asks for to a concrete Activity class, so common
 * code can start app screens without depending on them. Most preference and home-management
 * screens come back as the shared Base classes from the common library. Menu configuration, auth
 * preferences, SD, intro, login, launcher, onboarding, register, Facebook sharing and the Twitter
 * dialog come back as this app's own activities. The only state is the ActionNames instance used
 * for the action name.
 */
package com.syrivel.asistentesherpa.util;

import android.app.Activity;

import com.syrivel.asistentesherpa.iu.activities.ActSherpaSD;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.asistentesherpa.iu.activities.OnboardingDialogActivity;
import com.syrivel.asistentesherpa.iu.activities.RegisterActivity;
import com.syrivel.asistentesherpa.iu.activities.TwitterActionRespuestaDialog;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.asistentesherpa.iu.settings.AuthPreferencesActivity;
import com.syrivel.asistentesherpa.thirdparty.facebook.ShareOnFacebook;

import pa.sher.common.core.AppRouter;
import pa.sher.common.ui.activities.BaseAboutSherpaActivity;
import pa.sher.common.ui.activities.BaseActSettingsHomePreferences;
import pa.sher.common.ui.activities.BaseGastronomyPreferencesActivity;
import pa.sher.common.ui.activities.BaseInterestsPreferencesActivity;
import pa.sher.common.ui.activities.BaseNotificationsPreferencesActivity;
import pa.sher.common.ui.activities.BasePermissionsPreferencesActivity;
import pa.sher.common.ui.activities.BaseSHomeManagementActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeNotificationActivity;
import pa.sher.common.ui.activities.BaseSportsPreferencesActivity;
import pa.sher.common.ui.activities.BaseStockValuesPreferencesActivity;
import pa.sher.common.ui.activities.BaseTastesPreferencesActivity;
import pa.sher.common.util.ActionNames;

/**
 * Guarda las clases de todas las vistas que componen la aplicación.
 */
public class SherpaActivityRouter extends AppRouter {

    /**
     * This field is only read by getActionName. The class getters do not depend on it.
     */
    private ActionNames actionNames;

    /**
     * The argument is stored without a null check. A null here would only surface later, as a
     * NullPointerException in getActionName.
     */
    public SherpaActivityRouter(ActionNames actionNames) {
        this.actionNames = actionNames;
    }

    @Override
    public Class<? extends Activity> getAboutActivity() {
        return BaseAboutSherpaActivity.class;
    }

    @Override
    public Class<? extends Activity> getHomePreferencesActivity() {
        return BaseActSettingsHomePreferences.class;
    }

    @Override
    public Class<? extends Activity> getMenuConfigureActivity() {
        // This returns an app-specific class instead of a shared Base one, so changes to menu
        // configuration belong in ActSettingsMenuConfigure.
        return ActSettingsMenuConfigure.class;
    }

    @Override
    public Class<? extends Activity> getAuthPreferencesActivity() {
        return AuthPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getNotificationsPreferencesActivity() {
        return BaseNotificationsPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getPermissionsPreferencesActivity() {
        return BasePermissionsPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getSherpaHomeManagementActivity() {
        return BaseSHomeManagementActivity.class;
    }


    @Override
    public Class<? extends Activity> getSherpaHomeInstallActivity() {
        return BaseSherpaHomeInstallActivity.class;
    }

    @Override
    public Class<? extends Activity> getSherpaHomeNotificationActivity() {
        return BaseSherpaHomeNotificationActivity.class;
    }

    @Override
    public Class<? extends Activity> getSportsPreferencesActivity() {
        return BaseSportsPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getStockValuesPreferencesActivity() {
        return BaseStockValuesPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getTastesPreferencesActivity() {
        return BaseTastesPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getSherpaSDActivity() {
        return ActSherpaSD.class;
    }

    @Override
    public Class<? extends Activity> getGastronomyPreferencesActivity() {
        return BaseGastronomyPreferencesActivity.class;
    }

    @Override
    public Class<? extends Activity> getInterestsPreferencesActivity() {
        return BaseInterestsPreferencesActivity.class;
    }


    @Override
    public Class<? extends Activity> getIntroActivity() {
        // LogoutManager.restart gets its target through
        // AppRouter.getInstance().getIntroActivity(). When this router is the registered instance,
        // changing this return value changes where a restart lands.
        return IntroActivity.class;
    }

    @Override
    public Class<? extends Activity> getLoginActivity() {
        return LoginActivity.class;
    }

    @Override
    public Class<? extends Activity> getLauncherActivity() {
        // The launcher role is filled by ActSherpa, which lives in the launcher package, not the
        // activities package.
        return ActSherpa.class;
    }

    @Override
    public Class<? extends Activity> getOnboardingActivity() {
        // Both onboarding roles return OnboardingDialogActivity, so either lookup opens the same
        // screen.
        return OnboardingDialogActivity.class;
    }

    @Override
    public Class<? extends Activity> getOnboardingDialogActivity() {
        return OnboardingDialogActivity.class;
    }

    @Override
    public Class<? extends Activity> getRegisterActivity() {
        return RegisterActivity.class;
    }

    @Deprecated
    @Override
    public String getActionName() {
        // The name is fetched from ActionNames on every call rather than stored when the router is
        // built, so it reflects that object's current answer.
        return actionNames.primaryAction();
    }

    @Override
    public Class<? extends Activity> getShareOnFacebookActivity() {
        return ShareOnFacebook.class;
    }


    @Override
    public Class<? extends Activity> getTwitterActionDialogActivity() {
       // As with the Facebook share above, this routes to an activity from this app rather than to
       // a shared Base class.
       return TwitterActionRespuestaDialog.class;
    }
}
