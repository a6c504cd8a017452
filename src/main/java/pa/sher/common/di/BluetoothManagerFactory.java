/*
 * Supplies the BluetoothManager system service. Each get() takes a Context from contextProvider,
 * and provideBluetoothManager looks the service up through SystemServicesModule.
 */
package pa.sher.common.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothManagerFactory implements javax.inject.Provider<BluetoothManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public BluetoothManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothManager(contextProvider.get());
  }

  public static BluetoothManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new BluetoothManagerFactory(contextProvider);
  }

  // Its output feeds BluetoothAdapterFactory. The not-null check throws NullPointerException when
  // the lookup returns null.
  public static BluetoothManager provideBluetoothManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideBluetoothManager(context));
  }
}
