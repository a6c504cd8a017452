package pa.sher.common.ui.activities;

import f.a;

import pa.sher.common.config.LinkedAccountDao;
import pa.sher.common.jobs.tasks.UserAccountsLoader;

public final class BaseAuthPreferencesActivityMembersInjector implements a<BaseAuthPreferencesActivity> {
  public static void injectGetUserAcccounts(BaseAuthPreferencesActivity instance,
      UserAccountsLoader getUserAcccounts) {
    instance.getUserAcccounts = getUserAcccounts;
  }

  public static void injectConfiguredAccountDao(BaseAuthPreferencesActivity instance,
      LinkedAccountDao configuredAccountDao) {
    instance.configuredAccountDao = configuredAccountDao;
  }
}
