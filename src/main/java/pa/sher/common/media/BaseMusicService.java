/*
 * Lazily builds one service component manager per instance and uses its component to inject the
 * music service's fields before the media browser service base starts. componentManager() creates
 * the manager at most once under double-checked locking. generatedComponent() hands the manager's
 * component to injectIfNecessary().
 */
package pa.sher.common.media;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import androidx.media.MediaBrowserServiceCompat;

abstract class BaseMusicService extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager.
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
        // Injection runs before super.onCreate(), so subclass fields are set by the time a
        // subclass's onCreate body continues after its own super call.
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
            injected = true;
            // The component must implement ServiceInjector, and this instance must be a
            // MusicPlayerService, or these casts throw; the injected flag limits this to one run.
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectMembers((MusicPlayerService)this);
        }
    }
}
