package pa.sher.common.di;

import android.app.Application;

import pa.sher.common.facebook.FacebookEvents;

/**
 * Each get() creates a new FacebookEvents from the current Application. Nothing here makes it a
 * single instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationServiceFactory implements javax.inject.Provider<FacebookEvents> {
  private final javax.inject.Provider<Application> oProvider;

  public ApplicationServiceFactory(javax.inject.Provider<Application> oProvider) {
    this.oProvider = oProvider;
  }

  @Override
  public FacebookEvents get() {
    return provideApplicationService(oProvider.get());
  }

  public static ApplicationServiceFactory create(javax.inject.Provider<Application> oProvider) {
    return new ApplicationServiceFactory(oProvider);
  }

  public static FacebookEvents provideApplicationService(Application o) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocationModule.provideApplicationService(o));
  }
}
