package pa.sher.common.network;

import android.content.Context;

import h.a.a;

public final class HttpDownload_Factory implements a<HttpDownload> {
  private final a<Context> contextProvider;

  public HttpDownload_Factory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpDownload get() {
    return newInstance(contextProvider.get());
  }

  public static HttpDownload_Factory create(a<Context> contextProvider) {
    return new HttpDownload_Factory(contextProvider);
  }

  public static HttpDownload newInstance(Context context) {
    return new HttpDownload(context);
  }
}
