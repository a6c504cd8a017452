package pa.sher.common.network;

import android.content.Context;

import h.a.a;

import pa.sher.common.config.BuildConfigManager;
import pa.sher.common.util.SharedPrefs;

/**
 * dagger 2 factory
 */
public final class ControladorComunicaciones_Factory implements a {
    private final a<Context> contextProvider;
    private final a<BuildConfigManager> buildConfigManagerProvider;
    private final a<SharedPrefs> preferencesProvider;

    public ControladorComunicaciones_Factory(a<Context> contextProvider,
            a<BuildConfigManager> buildConfigManagerProvider,
            a<SharedPrefs> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.buildConfigManagerProvider = buildConfigManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ControladorComunicaciones_Factory create(a<Context> contextProvider,
            a<BuildConfigManager> buildConfigManagerProvider,
            a<SharedPrefs> preferencesProvider) {
        return new ControladorComunicaciones_Factory(
                contextProvider,
                buildConfigManagerProvider,
                preferencesProvider
        );
    }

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
