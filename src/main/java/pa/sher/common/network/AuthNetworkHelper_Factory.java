package pa.sher.common.network;

import android.content.Context;

import h.a.a;

import pa.sher.common.config.BuildConfigManager;

/**
 * factory class for dagger 2
 */
public final class AuthNetworkHelper_Factory implements a {
    private final a<Context> contextProvider;
    private final a<BuildConfigManager> buildConfigManagerProvider;

    public AuthNetworkHelper_Factory(a<Context> contextProvider, a<BuildConfigManager> buildConfigManagerProvider) {
        this.contextProvider = contextProvider;
        this.buildConfigManagerProvider = buildConfigManagerProvider;
    }

    public static AuthNetworkHelper_Factory create(a<Context> contextProvider,
                                                   a<BuildConfigManager> buildConfigManagerProvider) {
        return new AuthNetworkHelper_Factory(contextProvider, buildConfigManagerProvider);
    }

    public static AuthNetworkHelper newInstance(Context context, BuildConfigManager buildConfigManager) {
        return new AuthNetworkHelper(context, buildConfigManager);
    }

    @Override
    public AuthNetworkHelper get() {
        return newInstance(contextProvider.get(), buildConfigManagerProvider.get());
    }
}
