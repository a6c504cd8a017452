/*
 * Performs Hilt member injection for the Firebase messaging service. onCreate triggers a one-time
 * injection that gets the component from a lazily built ServiceComponentManager. It then hands the
 * concrete subclass to MessagingServiceInjector, which fills its fields before the base onCreate
 * runs.
 */
package com.syrivel.asistentesherpa.gcm;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import pa.sher.common.gcm.SherpaFirebaseMessagingService;

abstract class InjectedMessagingService extends SherpaFirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * instance.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the handler field is already set when base-class
        // startup runs.
        injectIfNecessary();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried.
            injected = true;
            MessagingServiceInjector injector = (MessagingServiceInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectMessagingService((SherpaNextFirebaseMessagingService) this);
        }
    }
}
