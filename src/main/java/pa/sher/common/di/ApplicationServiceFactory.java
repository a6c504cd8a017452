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
public final class ApplicationServiceFactory implements h.a.a<FacebookEvents> {
  private final h.a.a<Application> oProvider;

  public ApplicationServiceFactory(h.a.a<Application> oProvider) {
    this.oProvider = oProvider;
  }

  @Override
  public FacebookEvents get() {
    return provideApplicationService(oProvider.get());
  }

  public static ApplicationServiceFactory create(h.a.a<Application> oProvider) {
    return new ApplicationServiceFactory(oProvider);
  }

  public static FacebookEvents provideApplicationService(Application o) {
    return f.c.e_2.e(LocationModule.provideApplicationService(o));
  }
}
