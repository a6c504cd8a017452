package pa.sher.common.di;

import android.content.Context;

import pa.sher.sherpavoice.playback.TtsPlayer;

/**
 * get() rereads the Context provider and calls MiscModule.provideVoiceEngine every time. Whether
 * instances repeat depends on TtsPlayer.getInstance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoiceEngineFactory implements h.a.a<TtsPlayer> {
  private final h.a.a<Context> contextProvider;

  public VoiceEngineFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TtsPlayer get() {
    return provideVoiceEngine(contextProvider.get());
  }

  public static VoiceEngineFactory create(h.a.a<Context> contextProvider) {
    return new VoiceEngineFactory(contextProvider);
  }

  public static TtsPlayer provideVoiceEngine(Context context) {
    return f.c.e_2.e(MiscModule.provideVoiceEngine(context));
  }
}
