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
public final class BindingServiceFactory implements h.a.a<AnalyticsTracker> {
  private final h.a.a<GoogleAnalyticsTracker> oProvider;

  public BindingServiceFactory(h.a.a<GoogleAnalyticsTracker> oProvider) {
    this.oProvider = oProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideBindingService(oProvider.get());
  }

  public static BindingServiceFactory create(h.a.a<GoogleAnalyticsTracker> oProvider) {
    return new BindingServiceFactory(oProvider);
  }

  public static AnalyticsTracker provideBindingService(GoogleAnalyticsTracker o) {
    return f.c.e_2.e(LocationModule.provideBindingService(o));
  }
}
