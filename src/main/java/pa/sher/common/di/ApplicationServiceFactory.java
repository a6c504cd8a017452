/*
 * Supplies FacebookEvents built from the Application. get() takes the Application from
 * applicationProvider, and provideFacebookEvents builds the object through LocationModule, which
 * calls the constructor, so each get() yields a new instance.
 */
package pa.sher.common.di;

import android.app.Application;

import pa.sher.common.facebook.FacebookEvents;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationServiceFactory implements javax.inject.Provider<FacebookEvents> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ApplicationServiceFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FacebookEvents get() {
    return provideFacebookEvents(applicationProvider.get());
  }

  public static ApplicationServiceFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new ApplicationServiceFactory(applicationProvider);
  }

  // The not-null check cannot fail on this path, because the value comes straight from a
  // constructor.
  public static FacebookEvents provideFacebookEvents(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocationModule.provideFacebookEvents(application));
  }
}
