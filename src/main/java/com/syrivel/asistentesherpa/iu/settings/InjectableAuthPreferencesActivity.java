/*
 * Injects dependencies into the auth preferences activity before the base activity starts. It asks
 * this instance's generated component for an AuthPreferencesInjector and hands the activity to it.
 */
package com.syrivel.asistentesherpa.iu.settings;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pa.sher.common.ui.activities.BaseAuthPreferencesActivity;

abstract class InjectableAuthPreferencesActivity
        extends BaseAuthPreferencesActivity {
    private boolean injected = false;

    @Override
    protected void inject() {
        // Member injection runs only once per instance
        if (!injected) {
            injected = true;
            UnsafeCasts.unsafeCast(this);
            // Throws ClassCastException unless the runtime instance implements GeneratedComponentManagerHolder.
            final AuthPreferencesInjector injector = (AuthPreferencesInjector) ((GeneratedComponentManagerHolder) this)
                    .generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // This cast succeeds only when the runtime instance is an AuthPreferencesActivity.
            injector.injectActivity((AuthPreferencesActivity) this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the members are already set when the base
        // class's onCreate runs.
        inject();

        super.onCreate(savedInstanceState);
    }
}
