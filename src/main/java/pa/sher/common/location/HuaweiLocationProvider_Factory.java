/*
 * Provider that creates a fresh HuaweiLocationProvider on every get, using the context the
 * injected provider supplies. The static create and newInstance build the factory and the location
 * provider directly.
 */
package pa.sher.common.location;

import android.content.Context;

import javax.inject.Provider;

public final class HuaweiLocationProvider_Factory implements Provider<HuaweiLocationProvider> {
    private final Provider<Context> contextProvider;

    public HuaweiLocationProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HuaweiLocationProvider get() {
        return newInstance(contextProvider.get());
    }

    public static HuaweiLocationProvider_Factory create(
            Provider<Context> contextProvider) {
        return new HuaweiLocationProvider_Factory(contextProvider);
    }

    public static HuaweiLocationProvider newInstance(Context context) {
        return new HuaweiLocationProvider(context);
    }
}
