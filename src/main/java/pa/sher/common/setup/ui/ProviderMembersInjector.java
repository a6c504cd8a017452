package pa.sher.common.setup.ui;

import pa.sher.common.config.LabelDao;

/**
 * Sets the injected fields of a {@link DeviceListFragment}.
 */
public final class ProviderMembersInjector {
        /**
         * Stores the given LabelDao in the fragment's deviceManager field and sets nothing else.
         */
        public static void injectSettings(DeviceListFragment instance,
                LabelDao settings) {
                instance.deviceManager = settings;
        }
}
