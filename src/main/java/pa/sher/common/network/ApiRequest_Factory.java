package pa.sher.common.network;

import android.content.Context;

import h.a.a;

/**
 * Each get() makes a new ApiRequest, so URL, params and headers set on one request never carry
 * into the next.
 */
public final class ApiRequest_Factory implements a<ApiRequest> {
  private final a<Context> contextProvider;

  private final a<Servers> serversProvider;

  public ApiRequest_Factory(a<Context> contextProvider, a<Servers> serversProvider) {
    this.contextProvider = contextProvider;
    this.serversProvider = serversProvider;
  }

  @Override
  public ApiRequest get() {
    return newInstance(contextProvider.get(), serversProvider.get());
  }

  public static ApiRequest_Factory create(a<Context> contextProvider,
      a<Servers> serversProvider) {
    return new ApiRequest_Factory(contextProvider, serversProvider);
  }

  /**
   * This builds an ApiRequest directly from ready instances, without going through providers.
   */
  public static ApiRequest newInstance(Context context, Servers servers) {
    return new ApiRequest(context, servers);
  }
}
