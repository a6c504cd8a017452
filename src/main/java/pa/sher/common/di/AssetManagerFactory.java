/*
 * Supplies the Context's AssetManager. get() takes a Context from contextProvider and hands it to
 * provideAssets.
 */
package pa.sher.common.di;

import android.content.Context;
import android.content.res.AssetManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetManagerFactory implements javax.inject.Provider<AssetManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public AssetManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssets(contextProvider.get());
  }

  public static AssetManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AssetManagerFactory(contextProvider);
  }

  // Unlike the service factories beside it, this delegates to a getAssets() call rather than a
  // system-service lookup, then applies Dagger's not-null check.
  public static AssetManager provideAssets(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideAssets(context));
  }
}
