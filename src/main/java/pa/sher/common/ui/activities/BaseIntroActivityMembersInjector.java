/*
 * Static setters that store an analytics Tracker and a BuildConfigManager in a BaseIntroActivity's
 * fields. Each is a plain assignment with no checks.
 */
package pa.sher.common.ui.activities;

import com.google.android.gms.analytics.Tracker;


import pa.sher.common.core.BuildConfigManager;

public final class BaseIntroActivityMembersInjector {
  public static void injectMTracker(BaseIntroActivity instance, Tracker mTracker) {
    instance.mTracker = mTracker;
  }

  public static void injectBuildConfigManager(BaseIntroActivity instance,
      BuildConfigManager buildConfigManager) {
    instance.buildConfigManager = buildConfigManager;
  }
}
