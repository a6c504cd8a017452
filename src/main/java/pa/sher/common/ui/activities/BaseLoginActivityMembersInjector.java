package pa.sher.common.ui.activities;

import com.google.android.gms.analytics.Tracker;

import f.a;

public final class BaseLoginActivityMembersInjector implements a<BaseLoginActivity> {
  public static void injectMTracker(BaseLoginActivity instance, Tracker mTracker) {
    instance.mTracker = mTracker;
  }
}
