/*
 * Republishes the Context from contextProvider as the Context binding.
 */
package pa.sher.common.di;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextFactory implements javax.inject.Provider<Context> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static ContextFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  // SystemServicesModule returns its argument as is, so the only check applied is that the Context
  // is not null.
  public static Context provideContext(Context c) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideContext(c));
  }
}
