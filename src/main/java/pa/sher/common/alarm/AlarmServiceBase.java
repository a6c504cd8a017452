package pa.sher.common.alarm;

import android.app.Service;

import f.b.b.c.d.h_2;
import f.b.c.c_2;
import f.b.c.e_2;

/**
 * Base for SherpaAlarmService that builds its component lazily and injects its fields before the
 * subclass onCreate body runs.
 */
abstract class AlarmServiceBase extends Service implements c_2 {
    private volatile h_2 componentManager = null;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Double-checked locking; the volatile field lets other threads see the published reference,
     * so createComponent runs at most once.
     */
    public final h_2 getComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    protected h_2 createComponent() {
        return new h_2(this);
    }

    /**
     * The injected flag turns repeat calls into no-ops; the cast means only SherpaAlarmService can
     * use this base.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).inject((SherpaAlarmService) e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
