package pa.sher.common.shome;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import h.a.a;

import org.greenrobot.eventbus.EventBus;

import pa.sher.common.config.LabelDao;

public final class SHomeConfigurer_Factory implements a<SHomeConfigurer> {
  private final a<Context> contextProvider;

  private final a<BluetoothAdapter> bluetoothAdapterProvider;

  private final a<EventBus> eventBusProvider;

  private final a<LabelDao> sHomeDeviceDaoProvider;

  private final a<Handler> mainHandlerProvider;

  public SHomeConfigurer_Factory(a<Context> contextProvider,
      a<BluetoothAdapter> bluetoothAdapterProvider, a<EventBus> eventBusProvider,
      a<LabelDao> sHomeDeviceDaoProvider, a<Handler> mainHandlerProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.eventBusProvider = eventBusProvider;
    this.sHomeDeviceDaoProvider = sHomeDeviceDaoProvider;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  @Override
  public SHomeConfigurer get() {
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get(), eventBusProvider.get(), sHomeDeviceDaoProvider.get(), mainHandlerProvider.get());
  }

  public static SHomeConfigurer_Factory create(a<Context> contextProvider,
      a<BluetoothAdapter> bluetoothAdapterProvider, a<EventBus> eventBusProvider,
      a<LabelDao> sHomeDeviceDaoProvider, a<Handler> mainHandlerProvider) {
    return new SHomeConfigurer_Factory(contextProvider, bluetoothAdapterProvider, eventBusProvider, sHomeDeviceDaoProvider, mainHandlerProvider);
  }

  public static SHomeConfigurer newInstance(Context context, BluetoothAdapter bluetoothAdapter,
      EventBus eventBus, LabelDao sHomeDeviceDao, Handler mainHandler) {
    return new SHomeConfigurer(context, bluetoothAdapter, eventBus, sHomeDeviceDao, mainHandler);
  }
}
