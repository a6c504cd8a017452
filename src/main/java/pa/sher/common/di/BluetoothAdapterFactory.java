/*
 * Supplies the BluetoothAdapter. It depends on a BluetoothManager provider rather than a Context,
 * so its chain runs Context, then BluetoothManagerFactory, then this factory.
 */
package pa.sher.common.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothAdapterFactory implements javax.inject.Provider<BluetoothAdapter> {
  private final javax.inject.Provider<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(javax.inject.Provider<BluetoothManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter(managerProvider.get());
  }

  public static BluetoothAdapterFactory create(
      javax.inject.Provider<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(managerProvider);
  }

  // Delegates to SystemServicesModule, which asks the manager for its adapter. The result then
  // goes through Dagger's not-null check, which throws NullPointerException on null.
  public static BluetoothAdapter provideBluetoothAdapter(BluetoothManager manager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideBluetoothAdapter(manager));
  }
}
