/*
 * One static setter that stores a LabelDao in a BaseSherpaHomeInstallActivity's sHomeDeviceDao
 * field, with no checks.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.config.LabelDao;

public final class BaseSherpaHomeInstallActivityMembersInjector {
  public static void injectSHomeDeviceDao(BaseSherpaHomeInstallActivity instance,
      LabelDao sHomeDeviceDao) {
    instance.sHomeDeviceDao = sHomeDeviceDao;
  }
}
