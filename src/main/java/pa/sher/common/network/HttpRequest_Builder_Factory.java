/*
 * Provider that builds a new HttpRequest.Builder on each get(), passing in the BuildConfigManager
 * obtained from the injected provider at that moment. create wraps a provider in this factory, and
 * newInstance builds a Builder straight from a manager instance.
 */
package pa.sher.common.network;

import javax.inject.Provider;

import pa.sher.common.core.BuildConfigManager;

public final class HttpRequest_Builder_Factory implements Provider<HttpRequest.Builder> {
  private final Provider<BuildConfigManager> buildConfigManagerProvider;

  public HttpRequest_Builder_Factory(Provider<BuildConfigManager> buildConfigManagerProvider) {
    this.buildConfigManagerProvider = buildConfigManagerProvider;
  }

  @Override
  public HttpRequest.Builder get() {
    return newInstance(buildConfigManagerProvider.get());
  }

  public static HttpRequest_Builder_Factory create(
      Provider<BuildConfigManager> buildConfigManagerProvider) {
    return new HttpRequest_Builder_Factory(buildConfigManagerProvider);
  }

  public static HttpRequest.Builder newInstance(BuildConfigManager buildConfigManager) {
    return new HttpRequest.Builder(buildConfigManager);
  }
}
