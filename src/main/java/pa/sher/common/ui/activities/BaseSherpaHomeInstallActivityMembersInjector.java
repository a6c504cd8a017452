package pa.sher.common.ui.activities;

import f.a;

import pa.sher.common.config.LabelDao;

public final class BaseSherpaHomeInstallActivityMembersInjector implements a<BaseSherpaHomeInstallActivity> {
  public static void injectSHomeDeviceDao(BaseSherpaHomeInstallActivity instance,
      LabelDao sHomeDeviceDao) {
    instance.sHomeDeviceDao = sHomeDeviceDao;
  }
}
