/*
 * Base activity that gets its dependency component from a lazily built Hilt
 * ActivityComponentManager and injects CarModeLoginActivity's fields once per instance.
 * generatedComponent, componentManager and getComponentManager all go through that one manager,
 * and the default ViewModel factory also comes from Hilt.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableAppCompatActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread on the unlocked fast path sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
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

    /**
     * Override point that runs at most once per instance, under componentManagerLock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    // Lazily creates the component manager using double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The injected flag turns repeat calls into no-ops. The casts throw ClassCastException unless
     * the component implements CarModeLoginComponent and this object is a CarModeLoginActivity.
     */
    protected void inject() {
        if(!injected) {
            injected = true;
            CarModeLoginComponent component = (CarModeLoginComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            component.inject((CarModeLoginActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the fields are already set when the base
        // lifecycle code runs.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    }
}
