package pa.sher.common.di;

import android.app.NotificationManager;
import android.content.Context;

/**
 * get() resolves the Context and repeats the NOTIFICATION_SERVICE lookup each time. No result is
 * kept between calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationManagerFactory implements h.a.a<NotificationManager> {
  private final h.a.a<Context> contextProvider;

  public NotificationManagerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  // Returns a new factory on each call, bound to the given Context provider.
  public static NotificationManagerFactory create(h.a.a<Context> contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    return f.c.e_2.e((android.app.NotificationManager) SystemServicesModule.provideNotificationManager(context));
  }
}
