/*
 * Base for the alarm service. It builds its Hilt component on first use and injects the service's
 * fields once, in onCreate before the platform's onCreate, so a subclass that calls super.onCreate
 * first finds its fields already set.
 */
package pa.sher.common.alarm;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class AlarmServiceBase extends Service implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager = null;

    private final Object componentLock = new Object();

    private boolean injected = false;

    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field is read without the lock, then again under
        // componentLock, so only one component is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so later calls to inject do nothing.
            injected = true;
            ((ServiceInjector) generatedComponent()).inject((SherpaAlarmService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
