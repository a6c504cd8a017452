package pa.sher.common.ui.activities;

import com.google.android.gms.analytics.Tracker;

import f.a;

import pa.sher.common.config.BuildConfigManager;

public final class BaseIntroActivityMembersInjector implements a<BaseIntroActivity> {
  public static void injectMTracker(BaseIntroActivity instance, Tracker mTracker) {
    instance.mTracker = mTracker;
  }

  public static void injectBuildConfigManager(BaseIntroActivity instance,
      BuildConfigManager buildConfigManager) {
    instance.buildConfigManager = buildConfigManager;
  }
}
