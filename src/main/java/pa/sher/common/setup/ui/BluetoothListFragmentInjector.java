package pa.sher.common.setup.ui;

import pa.sher.common.config.LabelDao;

public final class BluetoothListFragmentInjector {
  public static void injectBluetoothManager(BluetoothDeviceListFragment instance,
      LabelDao bluetoothManager) {
    // This must run before onCreateView, which reads bluetoothManager.
    instance.bluetoothManager = bluetoothManager;
  }
}
