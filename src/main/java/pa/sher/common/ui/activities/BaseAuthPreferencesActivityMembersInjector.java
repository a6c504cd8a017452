/*
 * Static setters that store a UserAccountsLoader and a LinkedAccountDao in a
 * BaseAuthPreferencesActivity's fields. Each is an unconditional assignment, so calling one again
 * replaces the earlier value.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.config.LinkedAccountDao;
import pa.sher.common.jobs.tasks.UserAccountsLoader;

public final class BaseAuthPreferencesActivityMembersInjector {
  public static void injectUserAccountsLoader(BaseAuthPreferencesActivity instance,
      UserAccountsLoader userAccountsLoader) {
    instance.userAccountsLoader = userAccountsLoader;
  }

  public static void injectConfiguredAccountDao(BaseAuthPreferencesActivity instance,
      LinkedAccountDao configuredAccountDao) {
    instance.configuredAccountDao = configuredAccountDao;
  }
}
