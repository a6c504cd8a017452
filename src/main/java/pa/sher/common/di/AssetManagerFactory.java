package pa.sher.common.di;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Each get() resolves the Context again and calls getAssets() on it. Nothing is cached in the
 * factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetManagerFactory implements h.a.a<AssetManager> {
  private final h.a.a<Context> contextProvider;

  public AssetManagerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssets(contextProvider.get());
  }

  public static AssetManagerFactory create(h.a.a<Context> contextProvider) {
    return new AssetManagerFactory(contextProvider);
  }

  // Static entry for callers that already hold a Context.
  public static AssetManager provideAssets(Context context) {
    return f.c.e_2.e((android.content.res.AssetManager) SystemServicesModule.provideAssets(context));
  }
}
