package pa.sher.common.di;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds only the Context provider. Every get() repeats the AUDIO_SERVICE lookup.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioManagerFactory implements h.a.a<AudioManager> {
  private final h.a.a<Context> contextProvider;

  public AudioManagerFactory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  // Each call returns a distinct factory, unlike the zero-argument factories, which share one.
  public static AudioManagerFactory create(h.a.a<Context> contextProvider) {
    return new AudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    return f.c.e_2.e((android.media.AudioManager) SystemServicesModule.provideAudioManager(context));
  }
}
