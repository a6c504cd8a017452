/*
 * Abstract type that gathers the activity-scope injection interfaces in one place. These are the
 * app's own activity injectors, the shared library's base activity injectors, and Hilt's
 * ActivityComponent, view model factory entry point and fragment component builder entry point. It
 * declares no members, so every method it carries comes from these interfaces, and a concrete
 * subclass must implement all of them. An activity that needs injection has its injector interface
 * added to this list.
 */
package com.syrivel.asistentesherpa;

import com.syrivel.asistentesherpa.iu.activities.CarModeLoginComponent;
import com.syrivel.asistentesherpa.iu.activities.IntroActivityComponent;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpaInjector;
import com.syrivel.asistentesherpa.iu.settings.AuthPreferencesInjector;

import pa.sher.common.ui.activities.BaseActSettingsMenuConfigureInjector;
import pa.sher.common.ui.activities.BaseAuthPreferencesActivityInjector;
import pa.sher.common.ui.activities.BaseIntroActivityInjector;
import pa.sher.common.ui.activities.BaseLoginActivityInjector;
import pa.sher.common.ui.activities.BaseSHomeManagementActivityInjector;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivityInjector;
import pa.sher.common.ui.activities.OAuthActionsActivityInjector;
import pa.sher.common.ui.activities.SherpaFragmentActivityInjector;

public abstract class BaseActivityDelegate
        implements
        CarModeLoginComponent,
        IntroActivityComponent,
        ActSherpaInjector,
        AuthPreferencesInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        BaseActSettingsMenuConfigureInjector,
        BaseAuthPreferencesActivityInjector,
        BaseIntroActivityInjector,
        BaseLoginActivityInjector,
        BaseSHomeManagementActivityInjector,
        BaseSherpaHomeInstallActivityInjector,
        OAuthActionsActivityInjector,
        SherpaFragmentActivityInjector {
}
