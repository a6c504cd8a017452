package pa.sher.sherpavoice.tts

import android.text.TextUtils
import pa.sher.common.core.BuildConfigManager
import pa.sher.common.util.SharedPrefs
import javax.inject.Provider

class VoiceManager(
        private val preferences: SharedPrefs,
        private val buildConfigManager: BuildConfigManager,
        private val nuanceProvider: Provider<TtsEngine>,
        private val neospeechProvider: Provider<NeospeechEngine>,
        private val sherpaCloudProvider: Provider<ServerTts>,
        private val androidSystemProvider: Provider<AndroidSystemTts>
) {

    private var currentEngine: TtsEngine? = null
    private var currentVoice: AudioData? = null

    /**
     * Precedence: saved user choice, then the build's configured name, then NATIVE. A name that is
     * not an AudioData constant makes valueOf throw, and the next source is tried.
     */
    fun loadVoice(): AudioData {
        // First, favor the user's choice if there is any
        val voiceString = preferences.getString("TTS_DEFAULT_VOICE")
        try {
            if (!TextUtils.isEmpty(voiceString)) {
                return AudioData.valueOf(voiceString!!)
            }
        } catch (e: IllegalArgumentException) {
            // Ignore. will use defaults below
        }

        // Then, use the preferred configuration from BuildConfig
        val defaultVoiceString = buildConfigManager.getTtsName()
        try {
            if (!TextUtils.isEmpty(defaultVoiceString)) {
                return AudioData.valueOf(defaultVoiceString!!)
            }
        } catch (e: IllegalArgumentException) {
            // Ignore, return the platform option
        }

        // Return the fallback native TTS
        return AudioData.NATIVE
    }

    fun updateVoice() {
        val voice = loadVoice()
        // Check if there is a need to change engine
        if (currentVoice != voice) {
            currentEngine?.destroy()
            currentEngine = null
            currentVoice = voice
        }
    }
}
