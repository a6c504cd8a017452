/*
 * Supplies ApiHelper instances for injection through the javax.inject Provider interface, keeping
 * one Provider for each constructor argument.
 */
package pa.sher.common.network;

import android.content.Context;

import javax.inject.Provider;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.util.SharedPrefs;

public final class ApiHelper_Factory implements Provider<ApiHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefs> prefsProvider;

  private final Provider<BuildConfigManager> buildConfigManagerProvider;

  public ApiHelper_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefs> prefsProvider, Provider<BuildConfigManager> buildConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.buildConfigManagerProvider = buildConfigManagerProvider;
  }

  /**
   * Each call asks every provider for a value and builds a new ApiHelper, so nothing is cached
   * here; any scoping comes from the providers themselves.
   */
  @Override
  public ApiHelper get() {
    return newInstance(contextProvider.get(), prefsProvider.get(), buildConfigManagerProvider.get());
  }

  public static ApiHelper_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefs> prefsProvider, Provider<BuildConfigManager> buildConfigManagerProvider) {
    return new ApiHelper_Factory(contextProvider, prefsProvider, buildConfigManagerProvider);
  }

  /**
   * Static path for callers that already hold the three arguments, bypassing the providers
   * entirely.
   */
  public static ApiHelper newInstance(Context context, SharedPrefs prefs,
      BuildConfigManager buildConfigManager) {
    return new ApiHelper(context, prefs, buildConfigManager);
  }
}
