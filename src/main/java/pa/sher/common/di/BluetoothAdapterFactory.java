package pa.sher.common.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

/**
 * Chained off the BluetoothManager provider: every get() first obtains a manager, then asks it for
 * the adapter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothAdapterFactory implements h.a.a<BluetoothAdapter> {
  private final h.a.a<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(h.a.a<BluetoothManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter(managerProvider.get());
  }

  public static BluetoothAdapterFactory create(
      h.a.a<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(managerProvider);
  }

  // Passing a null manager throws inside SystemServicesModule before anything is returned.
  public static BluetoothAdapter provideBluetoothAdapter(BluetoothManager manager) {
    return f.c.e_2.e((android.bluetooth.BluetoothAdapter) SystemServicesModule.provideBluetoothAdapter(manager));
  }
}
