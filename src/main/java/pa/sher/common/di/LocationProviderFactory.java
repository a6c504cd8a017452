package pa.sher.common.di;

import android.content.Context;

import pa.sher.common.location.GooglePlayServicesLocationProvider;
import pa.sher.common.location.HuaweiLocationProvider;
import pa.sher.common.location.LocationProvider;

/**
 * The availability checks run on every get(), so the chosen provider can differ between calls if
 * service availability changes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationProviderFactory implements h.a.a<LocationProvider> {
  private final h.a.a<Context> cProvider;

  private final h.a.a<GooglePlayServicesLocationProvider> googleProvider;

  private final h.a.a<HuaweiLocationProvider> huaweiProvider;

  public LocationProviderFactory(h.a.a<Context> cProvider,
      h.a.a<GooglePlayServicesLocationProvider> googleProvider,
      h.a.a<HuaweiLocationProvider> huaweiProvider) {
    this.cProvider = cProvider;
    this.googleProvider = googleProvider;
    this.huaweiProvider = huaweiProvider;
  }

  // All three providers are asked before the choice is made. Both the Google and the Huawei
  // provider are obtained on every call, even though only one is returned.
  @Override
  public LocationProvider get() {
    return provideLocationProvider(cProvider.get(), googleProvider.get(), huaweiProvider.get());
  }

  public static LocationProviderFactory create(h.a.a<Context> cProvider,
      h.a.a<GooglePlayServicesLocationProvider> googleProvider,
      h.a.a<HuaweiLocationProvider> huaweiProvider) {
    return new LocationProviderFactory(cProvider, googleProvider, huaweiProvider);
  }

  public static LocationProvider provideLocationProvider(Context c,
      GooglePlayServicesLocationProvider google, HuaweiLocationProvider huawei) {
    return f.c.e_2.e(LocationModule.provideLocationProvider(c, google, huawei));
  }
}
