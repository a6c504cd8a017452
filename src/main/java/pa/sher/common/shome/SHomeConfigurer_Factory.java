/*
 * Supplies SHomeConfigurer instances for dependency injection. It holds one javax.inject Provider
 * per constructor argument and pulls a value from each on every get(). create builds the factory
 * from those providers, and newInstance calls the constructor directly with ready values.
 */
package pa.sher.common.shome;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pa.sher.common.config.LabelDao;

public final class SHomeConfigurer_Factory implements Provider<SHomeConfigurer> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LabelDao> sHomeDeviceDaoProvider;

  private final Provider<Handler> mainHandlerProvider;

  public SHomeConfigurer_Factory(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<EventBus> eventBusProvider,
      Provider<LabelDao> sHomeDeviceDaoProvider, Provider<Handler> mainHandlerProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.eventBusProvider = eventBusProvider;
    this.sHomeDeviceDaoProvider = sHomeDeviceDaoProvider;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  /**
   * Each call constructs a new SHomeConfigurer; whether one instance is shared is decided by
   * whatever component uses this factory.
   */
  @Override
  public SHomeConfigurer get() {
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get(), eventBusProvider.get(), sHomeDeviceDaoProvider.get(), mainHandlerProvider.get());
  }

  public static SHomeConfigurer_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<EventBus> eventBusProvider,
      Provider<LabelDao> sHomeDeviceDaoProvider, Provider<Handler> mainHandlerProvider) {
    return new SHomeConfigurer_Factory(contextProvider, bluetoothAdapterProvider, eventBusProvider, sHomeDeviceDaoProvider, mainHandlerProvider);
  }

  /**
   * Arguments are passed in the same order as the SHomeConfigurer constructor declares them.
   */
  public static SHomeConfigurer newInstance(Context context, BluetoothAdapter bluetoothAdapter,
      EventBus eventBus, LabelDao sHomeDeviceDao, Handler mainHandler) {
    return new SHomeConfigurer(context, bluetoothAdapter, eventBus, sHomeDeviceDao, mainHandler);
  }
}
