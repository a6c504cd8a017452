/*
 * Supplies the TtsEngine by loading it through TtsEngineLoader, using a single shared factory.
 */
package pa.sher.common.di;

import pa.sher.sherpavoice.tts.TtsEngine;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TtsEngineFactory implements javax.inject.Provider<TtsEngine> {
  @Override
  public TtsEngine get() {
    return provideTtsEngine();
  }

  public static TtsEngineFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // No not-null check is applied here, so get() returns null whenever TtsEngineLoader cannot find
  // or instantiate its engine class.
  public static TtsEngine provideTtsEngine() {
    return TtsEngineLoader.loadTtsEngine();
  }

  private static final class InstanceHolder {
    private static final TtsEngineFactory INSTANCE = new TtsEngineFactory();
  }
}
