package pa.sher.common.di;

/**
 * Has no dependencies, so every create() call returns the same shared factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventBusFactory implements h.a.a<org.greenrobot.eventbus.c_2> {
  @Override
  public org.greenrobot.eventbus.c_2 get() {
    return provideEventBus();
  }

  public static EventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static org.greenrobot.eventbus.c_2 provideEventBus() {
    return f.c.e_2.e(SystemServicesModule.provideEventBus());
  }

  // INSTANCE is built on the first create() call, and class initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final EventBusFactory INSTANCE = new EventBusFactory();
  }
}
