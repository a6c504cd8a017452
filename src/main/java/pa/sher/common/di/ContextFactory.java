package pa.sher.common.di;

import android.content.Context;

/**
 * Binds Context to itself. get() passes whatever the wrapped provider yields through
 * SystemServicesModule.provideContext unchanged.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextFactory implements h.a.a<Context> {
  private final h.a.a<Context> contextProvider;

  public ContextFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static ContextFactory create(h.a.a<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static Context provideContext(Context c) {
    return f.c.e_2.e((android.content.Context) SystemServicesModule.provideContext(c));
  }
}
