/*
 * Provider that builds a new GooglePlayServicesLocationProvider on each get, taking the Context
 * from the injected context provider. The static create wraps a context provider in a factory, and
 * newInstance builds a location provider from a plain Context.
 */
package pa.sher.common.location;

import android.content.Context;

import javax.inject.Provider;

public final class GooglePlayServicesLocationProvider_Factory implements Provider<GooglePlayServicesLocationProvider> {
    private final Provider<Context> contextProvider;

    public GooglePlayServicesLocationProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GooglePlayServicesLocationProvider get() {
        return newInstance(contextProvider.get());
    }

    public static GooglePlayServicesLocationProvider_Factory create(
            Provider<Context> contextProvider) {
        return new GooglePlayServicesLocationProvider_Factory(contextProvider);
    }

    public static GooglePlayServicesLocationProvider newInstance(Context context) {
        return new GooglePlayServicesLocationProvider(context);
    }
}
