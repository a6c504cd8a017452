package pa.sher.common.network;

import android.content.Context;

import h.a.a;

import pa.sher.common.config.BuildConfigManager;
import pa.sher.common.util.SharedPrefs;

/**
 * Each get() builds a new ApiHelper. The three dependencies are taken from their providers on
 * every call and are not cached here.
 */
public final class ApiHelper_Factory implements a<ApiHelper> {
  private final a<Context> contextProvider;

  private final a<SharedPrefs> prefsProvider;

  private final a<BuildConfigManager> buildConfigManagerProvider;

  public ApiHelper_Factory(a<Context> contextProvider,
      a<SharedPrefs> prefsProvider, a<BuildConfigManager> buildConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.buildConfigManagerProvider = buildConfigManagerProvider;
  }

  @Override
  public ApiHelper get() {
    return newInstance(contextProvider.get(), prefsProvider.get(), buildConfigManagerProvider.get());
  }

  /**
   * This only wraps the providers. No ApiHelper is built until get() is called.
   */
  public static ApiHelper_Factory create(a<Context> contextProvider,
      a<SharedPrefs> prefsProvider, a<BuildConfigManager> buildConfigManagerProvider) {
    return new ApiHelper_Factory(contextProvider, prefsProvider, buildConfigManagerProvider);
  }

  /**
   * This builds an ApiHelper directly from ready instances, without going through providers.
   */
  public static ApiHelper newInstance(Context context, SharedPrefs prefs,
      BuildConfigManager buildConfigManager) {
    return new ApiHelper(context, prefs, buildConfigManager);
  }
}
