/*
 * Lets code that asks for AnalyticsTracker receive a GoogleAnalyticsTracker. get() pulls from
 * trackerProvider and passes the tracker to provideAnalyticsTracker.
 */
package pa.sher.common.di;

import pa.sher.common.tracking.AnalyticsTracker;
import pa.sher.common.tracking.GoogleAnalyticsTracker;

/**
 * Returns the GoogleAnalyticsTracker from trackerProvider under the AnalyticsTracker type, as the very
 * same object.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindingServiceFactory implements javax.inject.Provider<AnalyticsTracker> {
  private final javax.inject.Provider<GoogleAnalyticsTracker> trackerProvider;

  public BindingServiceFactory(javax.inject.Provider<GoogleAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(trackerProvider.get());
  }

  public static BindingServiceFactory create(javax.inject.Provider<GoogleAnalyticsTracker> trackerProvider) {
    return new BindingServiceFactory(trackerProvider);
  }

  // LocationModule returns its argument unchanged, so the only way the not-null check fails is a
  // null from trackerProvider.
  public static AnalyticsTracker provideAnalyticsTracker(GoogleAnalyticsTracker tracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocationModule.provideAnalyticsTracker(tracker));
  }
}
