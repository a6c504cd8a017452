package pa.sher.common.di;

import android.app.AlarmManager;
import android.content.Context;

/**
 * get() fetches the Context and does a new ALARM_SERVICE lookup each time. This factory keeps no
 * result.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmManagerFactory implements h.a.a<AlarmManager> {
  private final h.a.a<Context> contextProvider;

  public AlarmManagerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManagerFactory create(h.a.a<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  // Usable without an instance when a Context is already at hand.
  public static AlarmManager provideAlarmManager(Context context) {
    return f.c.e_2.e((android.app.AlarmManager) SystemServicesModule.provideAlarmManager(context));
  }
}
