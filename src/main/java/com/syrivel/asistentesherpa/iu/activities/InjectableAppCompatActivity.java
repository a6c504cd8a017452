package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.v;

import f.b.c.c_2;
import f.b.c.e_2;

/**
 * Injects CarModeLoginActivity members before super.onCreate. The casts require the subclass to be
 * CarModeLoginActivity.
 */
abstract class InjectableAppCompatActivity extends AppCompatActivity implements c_2 {

    /**
     * volatile is needed so the double-checked locking below publishes a fully built manager.
     */
    private volatile f.b.b.c.d.a componentManager;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    InjectableAppCompatActivity() {
    }

    InjectableAppCompatActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected f.b.b.c.d.a createComponentManager() {
        return new f.b.b.c.d.a(this);
    }

    public f.b.c.b componentManager() {
        return getComponentManager();
    }

    // Lazily creates the component manager using double-checked locking.
    public final f.b.b.c.d.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The guard keeps a repeated inject call from injecting twice.
        if(!injected) {
            injected = true;
            CarModeLoginComponent component = (CarModeLoginComponent) generatedComponent();
            e_2.a(this);
            component.inject((CarModeLoginActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are set before the superclass's onCreate work runs.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    public v.b getDefaultViewModelProviderFactory() {
        return f.b.b.c.c.a.a(this);
    }
}
