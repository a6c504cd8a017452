/*
 * Supplies a SimpleExoPlayer built from the Context in contextProvider.
 */
package pa.sher.common.di;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerFactory implements javax.inject.Provider<SimpleExoPlayer> {
  private final javax.inject.Provider<Context> contextProvider;

  public PlayerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    return provideExoPlayerCore(contextProvider.get());
  }

  public static PlayerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new PlayerFactory(contextProvider);
  }

  // MiscModule builds a new player on each call, so every get() yields a separate player. Each
  // player holds playback resources until it is released.
  public static SimpleExoPlayer provideExoPlayerCore(Context c) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MiscModule.provideExoPlayerCore(c));
  }
}
