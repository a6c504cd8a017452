/*
 * Supplies ControladorComunicaciones instances for the injection framework through the
 * three-argument constructor. That way the build configuration and preferences come from injected
 * providers, not from the application entry-point lookups the deprecated one-argument constructor
 * makes. create only stores the providers, and get resolves all three on every call and builds a
 * new object, with no caching.
 */
package pa.sher.common.network;

import android.content.Context;

import javax.inject.Provider;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.util.SharedPrefs;

/**
 * dagger 2 factory
 */
public final class ControladorComunicaciones_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<BuildConfigManager> buildConfigManagerProvider;
    private final Provider<SharedPrefs> preferencesProvider;

    public ControladorComunicaciones_Factory(Provider<Context> contextProvider,
            Provider<BuildConfigManager> buildConfigManagerProvider,
            Provider<SharedPrefs> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.buildConfigManagerProvider = buildConfigManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ControladorComunicaciones_Factory create(Provider<Context> contextProvider,
            Provider<BuildConfigManager> buildConfigManagerProvider,
            Provider<SharedPrefs> preferencesProvider) {
        return new ControladorComunicaciones_Factory(
                contextProvider,
                buildConfigManagerProvider,
                preferencesProvider
        );
    }

    /**
     * Lets callers build an instance from values they already hold, skipping the providers; the
     * arguments reach the constructor in the same order.
     */
    public static ControladorComunicaciones newInstance(Context context,
            BuildConfigManager manager,
            SharedPrefs prefs) {
        return new ControladorComunicaciones(context, manager, prefs);
    }

    @Override
    public ControladorComunicaciones get() {
        return newInstance(
                contextProvider.get(),
                buildConfigManagerProvider.get(),
                preferencesProvider.get()
        );
    }
}
