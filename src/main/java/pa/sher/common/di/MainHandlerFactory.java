/*
 * Supplies a Handler on the main looper. The factory itself is shared, but each get() asks
 * MainHandlerModule again.
 */
package pa.sher.common.di;

import android.os.Handler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainHandlerFactory implements javax.inject.Provider<Handler> {
  @Override
  public Handler get() {
    return provideMainHandler();
  }

  public static MainHandlerFactory create() {
    // Returns the single instance held by InstanceHolder, which is created on first use.
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideMainHandler() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MainHandlerModule.provideMainHandler());
  }

  private static final class InstanceHolder {
    private static final MainHandlerFactory INSTANCE = new MainHandlerFactory();
  }
}
