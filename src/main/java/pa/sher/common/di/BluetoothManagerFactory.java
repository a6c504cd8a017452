package pa.sher.common.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Feeds BluetoothAdapterFactory. Each get() does a new BLUETOOTH_SERVICE lookup from the current
 * Context.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothManagerFactory implements h.a.a<BluetoothManager> {
  private final h.a.a<Context> contextProvider;

  public BluetoothManagerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothManager(contextProvider.get());
  }

  public static BluetoothManagerFactory create(h.a.a<Context> contextProvider) {
    return new BluetoothManagerFactory(contextProvider);
  }

  // Static form for callers that hold a Context directly.
  public static BluetoothManager provideBluetoothManager(Context context) {
    return f.c.e_2.e((android.bluetooth.BluetoothManager) SystemServicesModule.provideBluetoothManager(context));
  }
}
