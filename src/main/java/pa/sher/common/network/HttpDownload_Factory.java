/*
 * Provider that builds a new HttpDownload on every get(), using the Context supplied by the
 * injected provider at that moment; newInstance does the same from a Context passed in directly.
 */
package pa.sher.common.network;

import android.content.Context;

import javax.inject.Provider;

public final class HttpDownload_Factory implements Provider<HttpDownload> {
  private final Provider<Context> contextProvider;

  public HttpDownload_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpDownload get() {
    return newInstance(contextProvider.get());
  }

  public static HttpDownload_Factory create(Provider<Context> contextProvider) {
    return new HttpDownload_Factory(contextProvider);
  }

  public static HttpDownload newInstance(Context context) {
    return new HttpDownload(context);
  }
}
