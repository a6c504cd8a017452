package com.syrivel.asistentesherpa.iu.settings;

import android.os.Bundle;

import f.b.c.c_2;
import f.b.c.e_2;

import pa.sher.common.ui.activities.BaseAuthPreferencesActivity;

/**
 * The cast in inject() needs every concrete instance to be an AuthPreferencesActivity.
 */
abstract class InjectableAuthPreferencesActivity
        extends BaseAuthPreferencesActivity {
    private boolean injected = false;

    @Override
    protected void inject() {
        // Member injection runs only once per instance
        if (!injected) {
            // Set before the calls below, so a second inject() does nothing even if the first one
            // threw.
            injected = true;
            e_2.a(this);
            // Throws ClassCastException unless the runtime instance implements c_2.
            final AuthPreferencesInjector injector = (AuthPreferencesInjector) ((c_2) this)
                    .generatedComponent();
            e_2.a(this);
            injector.injectActivity((AuthPreferencesActivity) this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate so injected members are already set for anything the base
        // onCreate calls.
        inject();

        super.onCreate(savedInstanceState);
    }
}
