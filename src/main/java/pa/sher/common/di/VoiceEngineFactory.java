/*
 * Supplies the TtsPlayer. Each get() takes a Context from contextProvider and passes it to
 * provideVoiceEngine.
 */
package pa.sher.common.di;

import android.content.Context;

import pa.sher.sherpavoice.playback.TtsPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoiceEngineFactory implements javax.inject.Provider<TtsPlayer> {
  private final javax.inject.Provider<Context> contextProvider;

  public VoiceEngineFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TtsPlayer get() {
    return provideVoiceEngine(contextProvider.get());
  }

  public static VoiceEngineFactory create(javax.inject.Provider<Context> contextProvider) {
    return new VoiceEngineFactory(contextProvider);
  }

  // MiscModule obtains the player through TtsPlayer.getInstance. Dagger's not-null check then
  // throws NullPointerException if that returns null.
  public static TtsPlayer provideVoiceEngine(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MiscModule.provideVoiceEngine(context));
  }
}
