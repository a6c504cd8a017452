/*
 * Supplies the NotificationManager system service. Each get() takes a Context from
 * contextProvider, and provideNotificationManager looks the service up through
 * SystemServicesModule.
 */
package pa.sher.common.di;

import android.app.NotificationManager;
import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationManagerFactory implements javax.inject.Provider<NotificationManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public NotificationManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static NotificationManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  // Dagger's not-null check throws NullPointerException when the lookup yields null, instead of
  // handing null to the code that injects it.
  public static NotificationManager provideNotificationManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideNotificationManager(context));
  }
}
