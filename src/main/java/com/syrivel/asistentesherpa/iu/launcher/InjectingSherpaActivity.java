/*
 * Base activity that fetches an ActSherpaInjector from the Hilt generated component and uses it to
 * fill ActSherpa's dependencies before the superclass onCreate runs.
 */
package com.syrivel.asistentesherpa.iu.launcher;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pa.sher.common.ui.activities.SherpaFragmentActivity;

abstract class InjectingSherpaActivity extends SherpaFragmentActivity {
    private boolean injected = false;

    @Override
    protected void inject() {
        // The flag turns every later call to inject on this instance into a no-op.
        if (!injected) {
            injected = true;
            UnsafeCasts.unsafeCast(this);
            // Throws ClassCastException unless this activity is a GeneratedComponentManagerHolder
            // whose component implements ActSherpaInjector.
            final ActSherpaInjector injector = (ActSherpaInjector) ((GeneratedComponentManagerHolder) this).generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectInto((ActSherpa) this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injecting first means the fields are set before the superclass setup runs.
        inject();
        super.onCreate(savedInstanceState);
    }
}
