/*
 * Dagger-style provider for Servers. get() builds a new instance from the supplied context on
 * every call, and newInstance does the same from a context passed in directly, so neither one uses
 * the static singleton.
 */
package pa.sher.common.network;

import android.content.Context;

import javax.inject.Provider;

public final class Servers_Factory implements Provider<Servers> {
  private final Provider<Context> contextProvider;

  public Servers_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Servers get() {
    return new Servers(contextProvider.get());
  }

  public static Servers_Factory create(Provider<Context> contextProvider) {
    return new Servers_Factory(contextProvider);
  }

  /** Proxies {@link Servers#Servers(Context)}. */
  public static Servers newInstance(Context context) {
    return new Servers(context);
  }
}
