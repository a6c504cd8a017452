package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;

import f.b.c.c_2;
import f.b.c.e_2;

import pa.sher.common.ui.activities.BaseIntroActivity;

/**
 * Same one-time injection before super.onCreate, for IntroActivity. The casts require this to
 * implement c_2 and be an IntroActivity.
 */
abstract class InjectableIntroActivity extends BaseIntroActivity {

    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            e_2.a(this);
            IntroActivityComponent component = (IntroActivityComponent) ((c_2) this).generatedComponent();
            e_2.a(this);
            component.inject((IntroActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
