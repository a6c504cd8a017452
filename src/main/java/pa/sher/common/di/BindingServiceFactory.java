package pa.sher.common.di;

import pa.sher.common.tracking.AnalyticsTracker;
import pa.sher.common.tracking.GoogleAnalyticsTracker;

/**
 * Returns the GoogleAnalyticsTracker from oProvider under the AnalyticsTracker type, as the very
 * same object.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindingServiceFactory implements javax.inject.Provider<AnalyticsTracker> {
  private final javax.inject.Provider<GoogleAnalyticsTracker> oProvider;

  public BindingServiceFactory(javax.inject.Provider<GoogleAnalyticsTracker> oProvider) {
    this.oProvider = oProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideBindingService(oProvider.get());
  }

  public static BindingServiceFactory create(javax.inject.Provider<GoogleAnalyticsTracker> oProvider) {
    return new BindingServiceFactory(oProvider);
  }

  public static AnalyticsTracker provideBindingService(GoogleAnalyticsTracker o) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocationModule.provideBindingService(o));
  }
}
