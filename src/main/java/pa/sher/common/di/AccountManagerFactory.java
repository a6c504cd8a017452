/*
 * Supplies the Android AccountManager to the injection graph. Each call to get() takes a Context
 * from contextProvider and passes it to provideAccountManager. That method asks
 * SystemServicesModule for the account system service and runs the result through Dagger's
 * not-null check, which throws NullPointerException on null.
 */
package pa.sher.common.di;

import android.accounts.AccountManager;
import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountManagerFactory implements javax.inject.Provider<AccountManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public AccountManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(contextProvider.get());
  }

  public static AccountManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AccountManagerFactory(contextProvider);
  }

  public static AccountManager provideAccountManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideAccountManager(context));
  }
}
