/*
 * Supplies a Google Analytics Tracker built from the Context in contextProvider.
 */
package pa.sher.common.di;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerFactory implements javax.inject.Provider<Tracker> {
  private final javax.inject.Provider<Context> contextProvider;

  public TrackerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    return provideTracker(contextProvider.get());
  }

  public static TrackerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new TrackerFactory(contextProvider);
  }

  // SystemServicesModule creates a new Tracker from the analytics_tracker XML on each call, so
  // repeated get() calls return distinct trackers.
  public static Tracker provideTracker(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideTracker(context));
  }
}
