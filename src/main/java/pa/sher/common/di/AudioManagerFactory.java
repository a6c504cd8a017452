/*
 * Supplies the AudioManager system service. Each get() takes a Context from contextProvider, and
 * provideAudioManager looks the service up through SystemServicesModule.
 */
package pa.sher.common.di;

import android.content.Context;
import android.media.AudioManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioManagerFactory implements javax.inject.Provider<AudioManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public AudioManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static AudioManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AudioManagerFactory(contextProvider);
  }

  // Dagger's not-null check throws NullPointerException if the audio service lookup returns null.
  public static AudioManager provideAudioManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SystemServicesModule.provideAudioManager(context));
  }
}
