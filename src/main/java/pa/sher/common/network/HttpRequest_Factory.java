/*
 * Provider of new, unconfigured HttpRequest objects; the factory itself is a single lazily created
 * instance in InstanceHolder, so create returns the same factory every time.
 */
package pa.sher.common.network;

import javax.inject.Provider;

public final class HttpRequest_Factory implements Provider<HttpRequest> {
  @Override
  public HttpRequest get() {
    return newInstance();
  }

  public static HttpRequest_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpRequest newInstance() {
    return new HttpRequest();
  }

  private static final class InstanceHolder {
    private static final HttpRequest_Factory INSTANCE = new HttpRequest_Factory();
  }
}
