/*
 * One static setter that stores a LinkedAccountDao in an OAuthActionsActivity's
 * configuredAccountDao field, with no checks.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.config.LinkedAccountDao;

public final class OAuthActionsActivityMembersInjector {
  public static void injectConfiguredAccountDao(OAuthActionsActivity instance,
      LinkedAccountDao configuredAccountDao) {
    instance.configuredAccountDao = configuredAccountDao;
  }
}
