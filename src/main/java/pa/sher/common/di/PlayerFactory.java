package pa.sher.common.di;

import android.content.Context;

import com.google.android.exoplayer2.v0;

/**
 * Every get() calls MiscModule.provideExoPlayerCore with the current Context. The factory does not
 * hold the result between calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerFactory implements h.a.a<v0> {
  private final h.a.a<Context> contextProvider;

  public PlayerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public v0 get() {
    return provideExoPlayerCore(contextProvider.get());
  }

  public static PlayerFactory create(h.a.a<Context> contextProvider) {
    return new PlayerFactory(contextProvider);
  }

  public static v0 provideExoPlayerCore(Context c) {
    return f.c.e_2.e(MiscModule.provideExoPlayerCore(c));
  }
}
