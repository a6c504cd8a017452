/*
 * Supplies the LocationProvider. get() obtains a Context plus a Google and a Huawei provider from
 * its three Provider fields. provideLocationProvider then lets LocationModule pick one by asking
 * the device which mobile-services platform is available.
 */
package pa.sher.common.di;

import android.content.Context;

import pa.sher.common.location.GooglePlayServicesLocationProvider;
import pa.sher.common.location.HuaweiLocationProvider;
import pa.sher.common.location.LocationProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationProviderFactory implements javax.inject.Provider<LocationProvider> {
  // Its Context is used only for the availability checks. It is not passed to either location
  // provider.
  private final javax.inject.Provider<Context> cProvider;

  private final javax.inject.Provider<GooglePlayServicesLocationProvider> googleProvider;

  private final javax.inject.Provider<HuaweiLocationProvider> huaweiProvider;

  public LocationProviderFactory(javax.inject.Provider<Context> cProvider,
      javax.inject.Provider<GooglePlayServicesLocationProvider> googleProvider,
      javax.inject.Provider<HuaweiLocationProvider> huaweiProvider) {
    this.cProvider = cProvider;
    this.googleProvider = googleProvider;
    this.huaweiProvider = huaweiProvider;
  }

  @Override
  public LocationProvider get() {
    // Both candidates are fetched before the choice is made, so each get() obtains a Google and a
    // Huawei provider even though only one is returned.
    return provideLocationProvider(cProvider.get(), googleProvider.get(), huaweiProvider.get());
  }

  public static LocationProviderFactory create(javax.inject.Provider<Context> cProvider,
      javax.inject.Provider<GooglePlayServicesLocationProvider> googleProvider,
      javax.inject.Provider<HuaweiLocationProvider> huaweiProvider) {
    return new LocationProviderFactory(cProvider, googleProvider, huaweiProvider);
  }

  public static LocationProvider provideLocationProvider(Context c,
      GooglePlayServicesLocationProvider google, HuaweiLocationProvider huawei) {
    // LocationModule always returns one of the two providers passed in. The not-null check
    // therefore fails only if the chosen provider's own Provider yielded null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocationModule.provideLocationProvider(c, google, huawei));
  }
}
