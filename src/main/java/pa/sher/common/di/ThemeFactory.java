/*
 * Supplies a DispatcherProvider through a single shared factory instance.
 */
package pa.sher.common.di;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeFactory implements javax.inject.Provider<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider();
  }

  public static ThemeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // MiscModule constructs a new DispatcherProvider on each call, so every get() returns a separate
  // object.
  public static DispatcherProvider provideDispatcherProvider() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MiscModule.provideDispatcherProvider());
  }

  private static final class InstanceHolder {
    private static final ThemeFactory INSTANCE = new ThemeFactory();
  }
}
