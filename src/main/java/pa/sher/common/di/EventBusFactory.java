/*
 * Supplies the EventBus by asking SystemServicesModule for it on every get().
 */
package pa.sher.common.di;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventBusFactory implements javax.inject.Provider<org.greenrobot.eventbus.EventBus> {
  @Override
  public org.greenrobot.eventbus.EventBus get() {
    return provideEventBus();
  }

  public static EventBusFactory create() {
    // Returns one shared factory, created when InstanceHolder is first loaded. Class
    // initialization ensures only one is ever built.
    return InstanceHolder.INSTANCE;
  }

  public static org.greenrobot.eventbus.EventBus provideEventBus() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideEventBus());
  }

  private static final class InstanceHolder {
    private static final EventBusFactory INSTANCE = new EventBusFactory();
  }
}
