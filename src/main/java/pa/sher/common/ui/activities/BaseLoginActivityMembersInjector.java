/*
 * One static setter that stores an analytics Tracker in a BaseLoginActivity's mTracker field.
 */
package pa.sher.common.ui.activities;

import com.google.android.gms.analytics.Tracker;


public final class BaseLoginActivityMembersInjector {
  public static void injectMTracker(BaseLoginActivity instance, Tracker mTracker) {
    instance.mTracker = mTracker;
  }
}
