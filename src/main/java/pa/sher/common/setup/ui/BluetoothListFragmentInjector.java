package pa.sher.common.setup.ui;

import pa.sher.common.config.LabelDao;

public final class BluetoothListFragmentInjector {
  public static void injectSHomeDeviceDao(BluetoothDeviceListFragment instance,
      LabelDao sHomeDeviceDao) {
    // This must run before onCreateView, which reads sHomeDeviceDao.
    instance.sHomeDeviceDao = sHomeDeviceDao;
  }
}
