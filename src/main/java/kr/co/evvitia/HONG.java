/*
 * Wraps a native text-to-speech engine for Java callers. Loading the class loads the native
 * library. The integer constants name the text formats, audio formats, info request types and
 * return codes that the native methods take and give back. Callers load a voice database with
 * LOADTTS or LOADTTSEXT and optional user dictionaries, then synthesize text with the
 * TextToBuffer, TextToBufferHighlight or TextToFile families, and release the engine with
 * UNLOADTTS. The EXT wrappers run the text through a cp936 conversion before delegating to the
 * native synthesis calls.
 */
package kr.co.evvitia;

import android.util.Log;

public class HONG {
    public static String highlightMessage;

    static {
        // Runs once, when the class is first initialized. If the shared library cannot be found,
        // Java throws UnsatisfiedLinkError and the class fails to initialize, so no native method
        // here can be called.
        System.loadLibrary("vt_hong_m16_64");
    }

    /**
     * Values for the comboFlag or textFmt argument of the synthesis calls. Like every constant
     * below, these fields are static but not final, so Java will not accept them as case labels in
     * a switch statement.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

    /**
     * Results of LOADTTS and LOADTTSEXT: 0 means success, and each positive value names the
     * database part that failed to load.
     */
    public static int VT_LOADTTS_SUCCESS = 0;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int VT_LOADTTS_ERROR_TABLE = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

    /**
     * User dictionary results use the opposite sign convention from LOADTTS: 1 means success and
     * failures are negative, so a check for zero does not detect success here.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    /**
     * Results of the TextToFile calls: 1 is success and failures are negative. The codes include
     * null text, empty text and the case where no database is loaded.
     */
    public static int VT_FILE_API_SUCCESS = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    /**
     * Output encodings for file synthesis. The values skip 6, so a format chosen by counting
     * upward from 0 would reach a code that has no name here.
     */
    public static int VT_FILE_API_FMT_S16PCM = 0;
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    /**
     * Buffer formats repeat the values of the first four file formats, 0 to 3, so a raw encoding
     * code means the same in both families.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    public static int VT_BUFFER_API_FMT_ALAW = 1;
    public static int VT_BUFFER_API_FMT_MULAW = 2;
    public static int VT_BUFFER_API_FMT_DADPCM = 3;

    /**
     * Buffer status codes: 0 means synthesis is still processing, 1 means done, and negative
     * values are errors such as a busy thread or no loaded database.
     */
    public static int VT_BUFFER_API_PROCESSING = 0;
    public static int VT_BUFFER_API_DONE = 1;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

    /**
     * Results of an info request, with 0 for success. These are separate from the request types
     * listed just below.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    /**
     * Request types for the nType argument of GetTTSInfo. Pitch, speed, volume and each kind of
     * pause come in maximum, default and minimum triplets that bound the matching synthesis
     * arguments.
     */
    public static int VT_BUILD_DATE = 0;
    public static int VT_VERIFY_CODE = 1;
    public static int VT_MAX_CHANNEL = 2;
    public static int VT_DB_DIRECTORY = 3;
    public static int VT_LOAD_SUCCESS_CODE = 4;
    public static int VT_MAX_SPEAKER = 5;
    public static int VT_DEF_SPEAKER = 6;
    public static int VT_CODEPAGE = 7;
    public static int VT_DB_ACCESS_MODE = 8;
    public static int VT_FIXED_POINT_SUPPORT = 9;
    public static int VT_SAMPLING_FREQUENCY = 10;
    public static int VT_MAX_PITCH_RATE = 11;
    public static int VT_DEF_PITCH_RATE = 12;
    public static int VT_MIN_PITCH_RATE = 13;
    public static int VT_MAX_SPEED_RATE = 14;
    public static int VT_DEF_SPEED_RATE = 15;
    public static int VT_MIN_SPEED_RATE = 16;
    public static int VT_MAX_VOLUME = 17;
    public static int VT_DEF_VOLUME = 18;
    public static int VT_MIN_VOLUME = 19;
    public static int VT_MAX_SENT_PAUSE = 20;
    public static int VT_DEF_SENT_PAUSE = 21;
    public static int VT_MIN_SENT_PAUSE = 22;
    public static int VT_DB_BUILD_DATE = 23;
    public static int VT_MAX_COMMA_PAUSE = 24;
    public static int VT_DEF_COMMA_PAUSE = 25;
    public static int VT_MIN_COMMA_PAUSE = 26;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

    /**
     * License check results: 0 is valid and each negative value names the check that failed, such
     * as expiry, host, OS or sampling rate.
     */
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

    /**
     * Takes the database directory and the license code bytes. Check the returned int against the
     * VT_LOADTTS_ constants.
     */
    public static native int LOADTTS(String dbPath, byte[] szLicenseCode);

    public static native int LOADTTSEXT(String dbPath, byte[] szLicenseCode);

    public static native void UNLOADTTS();

    /**
     * dicId selects a dictionary slot. Loading a slot that is still in use gives
     * VT_LOAD_USERDICT_ERROR_INDEX_BUSY, and unloading an invalid slot gives a negative code.
     */
    public static native int LOADUserDict(int dicId, String dicPath);

    public static native int UNLOADUserDict(int dicId);


    /**
     * Returns synthesized audio as bytes, with ch, pitch, speed, volume and pause values that
     * should stay within the GetTTSInfo ranges. nByteLen is an int passed straight to the native
     * side.
     */
    public static native byte[] TextToBuffer(int comboFlag, String text, int ch,
                                             int pitch, int speed, int volume, int sentence_pause, int comma_pause, int nByteLen);

    public static native byte[] TextToBufferHighlight(int comboFlag, String text, int ch,
                                                      int pitch, int speed, int volume, int sentence_pause, int comma_pause, int nByteLen);

    public static native int TextToFile(int comboFlag, String text, String szWaveFile, int ch,
                                        int pitch, int speed, int volume, int sentence_pause, int comma_pause);

    /**
     * Takes the same arguments as the overload above, plus a trailing byte array named midiInput.
     */
    public static native byte[] TextToBuffer(int comboFlag, String text, int ch,
                                             int pitch, int speed, int volume, int sentence_pause, int comma_pause, int nByteLen,
                                             byte[] midiInput);

    public static native byte[] TextToBufferHighlight(int comboFlag, String text, int ch,
                                                      int pitch, int speed, int volume, int sentence_pause, int comma_pause, int nByteLen,
                                                      byte[] midiInput);

    public static native int TextToFile(int comboFlag, String text, String szWaveFile,
                                        int ch, int pitch, int speed, int volume, int sentence_pause, int comma_pause,
                                        byte[] midiInput);

    public static native void SetPitchSpeedVolumePause(int nSetID, int nIsHangul, int nScpID, int nEmphasis);

    public static native void SetCommaPause(int nPause);

    public static native void SetEmphasisFactor(int nEmphasisFactor);

    public static native void SetParenthesisCharNumber(int nCharNumber);

    public static native String GetVersion();

    /**
     * Returns the requested item as a String, including numeric items such as VT_MAX_SPEAKER, so
     * callers must parse numbers themselves.
     */
    public static native String GetTTSInfo(int nType);

    public static native int CheckLicense(byte[] szLicenseCode);
    public static native int GetDBSize();

    public static native int TextToBufferRTN();

    public static native int TextToBufferHighlightRTN();



    // EXT wrappers: the text is converted to cp936 first, but the converted bytes are not passed on

    public static byte[] TextToBufferEXT(int textFmt, String strText, int nSpeaker, int nPitch, int nSpeed,
                                         int nVolume, int nSent_Pause, int nComma_Pause, int midi)

    {
        // The returned cp936 bytes are discarded, and the original String goes to the native call,
        // so the only visible effect is the log line or a printed exception.
        textConvert(strText); // cp936 multibyte
        // The final int argument, nByteLen, is fixed at -1, whatever the caller passed.
        byte[] result = TextToBuffer(textFmt, strText, nSpeaker, nPitch, nSpeed, nVolume, nSent_Pause, nComma_Pause, -1);
        return result;
    }

    public static byte[] TextToBufferHighlightEXT(int textFmt, String strText, int nSpeaker, int nPitch, int nSpeed,
                                                  int nVolume, int nSent_Pause, int nComma_Pause, int midi)

    {
        textConvert(strText);
        byte[] result = TextToBufferHighlight(textFmt, strText, nSpeaker, nPitch, nSpeed, nVolume, nSent_Pause, nComma_Pause, -1);
        return result;
    }

    public static int TextToFileEXT(int textFmt, String strText, String strFileName, int nSpeaker, int nPitch,
                                    int nSpeed, int nVolume, int nSent_Pause, int midi)
    {
        textConvert(strText);
        // strFileName becomes szWaveFile and nSent_Pause becomes sentence_pause. The comma pause
        // slot receives -1, and nVolume is passed where the native signature expects volume.
        return TextToFile(textFmt, strText, strFileName, nSpeaker, nPitch, nSpeed, nVolume, nSent_Pause, -1);
    }

    /**
     * Returns the text encoded as cp936 bytes, or null on any failure.
     */
    static byte[] textConvert(String text)
    {
        byte[] userText = null;

        try{
            // getBytes(String) throws UnsupportedEncodingException if the runtime lacks this
            // charset, and a null text throws NullPointerException. Both are caught below because
            // the catch takes any Exception.
            userText = text.getBytes("cp936");
            Log.i("VWTEST","convert Text for multibyte");
        }catch(Exception e){
            // The failure is only printed, not rethrown, so callers see null rather than an
            // exception.
            e.printStackTrace();
        }
        return userText;
    }

}
