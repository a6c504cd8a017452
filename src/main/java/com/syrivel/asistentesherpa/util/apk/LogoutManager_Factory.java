/*
 * Supplies LogoutManager instances through javax.inject.Provider. The factory is a lazily built
 * singleton held in InstanceHolder, but each get call builds a new LogoutManager, so the managers
 * are not shared.
 */
package com.syrivel.asistentesherpa.util.apk;

public final class LogoutManager_Factory implements javax.inject.Provider {

    private static final class InstanceHolder {
        private static final LogoutManager_Factory INSTANCE = new LogoutManager_Factory();
    }

    public static LogoutManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LogoutManager newInstance() {
        return new LogoutManager();
    }

    @Override
    public LogoutManager get() {
        return newInstance();
    }
}
