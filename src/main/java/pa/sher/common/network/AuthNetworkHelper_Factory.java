/*
 * Builds AuthNetworkHelper instances for the injection framework: create only stores the two
 * providers, and each get call asks both of them for a value and passes those to newInstance,
 * which calls the constructor directly. Nothing is cached here, so every get returns a new helper.
 */
package pa.sher.common.network;

import android.content.Context;

import javax.inject.Provider;

import pa.sher.common.core.BuildConfigManager;

/**
 * factory class for dagger 2
 */
public final class AuthNetworkHelper_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<BuildConfigManager> buildConfigManagerProvider;

    public AuthNetworkHelper_Factory(Provider<Context> contextProvider, Provider<BuildConfigManager> buildConfigManagerProvider) {
        this.contextProvider = contextProvider;
        this.buildConfigManagerProvider = buildConfigManagerProvider;
    }

    public static AuthNetworkHelper_Factory create(Provider<Context> contextProvider,
                                                   Provider<BuildConfigManager> buildConfigManagerProvider) {
        return new AuthNetworkHelper_Factory(contextProvider, buildConfigManagerProvider);
    }

    public static AuthNetworkHelper newInstance(Context context, BuildConfigManager buildConfigManager) {
        return new AuthNetworkHelper(context, buildConfigManager);
    }

    @Override
    public AuthNetworkHelper get() {
        // The context is read before the build configuration to match the constructor's parameter
        // order, and whatever a provider returns, null included, goes to the constructor
        // unchanged.
        return newInstance(contextProvider.get(), buildConfigManagerProvider.get());
    }
}
