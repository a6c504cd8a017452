package pa.sher.common.network;

import h.a.a;

import pa.sher.common.config.BuildConfigManager;

public final class HttpRequest_Builder_Factory implements a<HttpRequest.Builder> {
  private final a<BuildConfigManager> buildConfigManagerProvider;

  public HttpRequest_Builder_Factory(a<BuildConfigManager> buildConfigManagerProvider) {
    this.buildConfigManagerProvider = buildConfigManagerProvider;
  }

  @Override
  public HttpRequest.Builder get() {
    return newInstance(buildConfigManagerProvider.get());
  }

  public static HttpRequest_Builder_Factory create(
      a<BuildConfigManager> buildConfigManagerProvider) {
    return new HttpRequest_Builder_Factory(buildConfigManagerProvider);
  }

  public static HttpRequest.Builder newInstance(BuildConfigManager buildConfigManager) {
    return new HttpRequest.Builder(buildConfigManager);
  }
}
