package pa.sher.common.media;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Runs member injection before MediaBrowserServiceCompat.onCreate. A subclass therefore has its
 * injected fields as soon as its own super.onCreate() returns.
 */
abstract class BaseMusicService extends MediaBrowserServiceCompat implements f.b.c.c_2 {
    private volatile f.b.b.c.d.h_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNecessary();
        super.onCreate();
    }

    /**
     * Double-checked lazy creation. The field is volatile, so a thread reading outside the lock
     * sees a fully built instance.
     */
    public final f.b.b.c.d.h_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f.b.b.c.d.h_2 createComponentManager() {
        return new f.b.b.c.d.h_2(this);
    }

    protected void injectIfNecessary() {
        // The flag limits injection to once per service instance.
        if (!injected) {
            injected = true;
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            f.b.c.e_2.a(this);
            injector.injectMembers((MusicPlayerService)this);
        }
    }
}
