/*
 * Keeps one process-wide DaoProvider in a static field; getProvider returns null until setProvider
 * runs.
 */
package pa.sher.common.data;

public final class ProviderHolder {
    private static DaoProvider provider;

    @Deprecated
    public static DaoProvider getProvider() {
        return provider;
    }

    public static void setProvider(DaoProvider provider) {
        ProviderHolder.provider = provider;
    }
}
