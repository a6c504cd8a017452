/*
 * Supplies ApiRequest objects for injection, building each one from a Context provider and a
 * Servers provider.
 */
package pa.sher.common.network;

import android.content.Context;

import javax.inject.Provider;

public final class ApiRequest_Factory implements Provider<ApiRequest> {
  private final Provider<Context> contextProvider;

  private final Provider<Servers> serversProvider;

  public ApiRequest_Factory(Provider<Context> contextProvider, Provider<Servers> serversProvider) {
    this.contextProvider = contextProvider;
    this.serversProvider = serversProvider;
  }

  /**
   * Returns a new ApiRequest on every call, so builder state set by one caller is never shared
   * with another.
   */
  @Override
  public ApiRequest get() {
    return newInstance(contextProvider.get(), serversProvider.get());
  }

  public static ApiRequest_Factory create(Provider<Context> contextProvider,
      Provider<Servers> serversProvider) {
    return new ApiRequest_Factory(contextProvider, serversProvider);
  }

  public static ApiRequest newInstance(Context context, Servers servers) {
    return new ApiRequest(context, servers);
  }
}
