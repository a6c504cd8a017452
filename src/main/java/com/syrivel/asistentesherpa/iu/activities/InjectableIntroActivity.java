/*
 * Injects IntroActivity's fields through IntroActivityComponent by overriding BaseIntroActivity's
 * inject hook and calling it at the start of onCreate.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pa.sher.common.ui.activities.BaseIntroActivity;

/**
 * Same one-time injection before super.onCreate, for IntroActivity. The casts require this to
 * implement GeneratedComponentManagerHolder and be an IntroActivity.
 */
abstract class InjectableIntroActivity extends BaseIntroActivity {

    private boolean injected = false;

    @Override
    protected void inject() {
        // If inject runs again, from onCreate or from BaseIntroActivity, the flag makes it return
        // without injecting twice.
        if (!injected) {
            injected = true;
            UnsafeCasts.unsafeCast(this);
            IntroActivityComponent component = (IntroActivityComponent) ((GeneratedComponentManagerHolder) this).generatedComponent();
            UnsafeCasts.unsafeCast(this);
            component.inject((IntroActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
