package pa.sher.common.di;

import android.accounts.AccountManager;
import android.content.Context;

/**
 * Wraps SystemServicesModule.provideAccountManager. Every get() fetches the Context and repeats
 * the service lookup, with no caching here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountManagerFactory implements h.a.a<AccountManager> {
  private final h.a.a<Context> contextProvider;

  public AccountManagerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(contextProvider.get());
  }

  public static AccountManagerFactory create(h.a.a<Context> contextProvider) {
    return new AccountManagerFactory(contextProvider);
  }

  // Static form for callers that already hold a Context.
  public static AccountManager provideAccountManager(Context context) {
    return f.c.e_2.e((android.accounts.AccountManager) SystemServicesModule.provideAccountManager(context));
  }
}
