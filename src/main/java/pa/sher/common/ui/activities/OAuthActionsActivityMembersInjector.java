package pa.sher.common.ui.activities;

import f.a;

import pa.sher.common.config.LinkedAccountDao;

public final class OAuthActionsActivityMembersInjector implements a<OAuthActionsActivity> {
  public static void injectConfiguredAccountDao(OAuthActionsActivity instance,
      LinkedAccountDao configuredAccountDao) {
    instance.configuredAccountDao = configuredAccountDao;
  }
}
