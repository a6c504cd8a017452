package pa.sher.common.di;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

/**
 * Every get() creates a further Tracker from R.xml.analytics_tracker. This factory keeps none of
 * them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerFactory implements h.a.a<Tracker> {
  private final h.a.a<Context> contextProvider;

  public TrackerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    return provideTracker(contextProvider.get());
  }

  public static TrackerFactory create(h.a.a<Context> contextProvider) {
    return new TrackerFactory(contextProvider);
  }

  public static Tracker provideTracker(Context context) {
    return f.c.e_2.e((com.google.android.gms.analytics.Tracker) SystemServicesModule.provideTracker(context));
  }
}
