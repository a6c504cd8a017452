package pa.sher.common.setup.ui;

/**
 * Injects the dependencies of a {@link DeviceListFragment}.
 */
public interface FragmentInjector {
    /**
     * Called once per fragment instance, from InjectableDialogFragment.inject().
     */
    void inject(DeviceListFragment fragment);
}
