/*
 * Supplies the AlarmManager system service. Each get() pulls a Context from contextProvider and
 * delegates to provideAlarmManager, which looks the service up through SystemServicesModule.
 */
package pa.sher.common.di;

import android.app.AlarmManager;
import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmManagerFactory implements javax.inject.Provider<AlarmManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public AlarmManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  // This static form needs no factory instance. The not-null check throws NullPointerException
  // when the lookup yields null.
  public static AlarmManager provideAlarmManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideAlarmManager(context));
  }
}
