/*
 * Exposes a native text-to-speech engine to Java through static JNI methods. It also defines the
 * int codes those methods take or return. Loading the class loads the native library. Callers load
 * a voice database with LOADTTS or LOADTTSEXT, may load user dictionaries and adjust prosody, and
 * then synthesize text into a byte array or an output file. The three EXT wrappers run the text
 * through textConvert and then call the matching native method with a fixed paging length.
 */
package kr.co.evvitia;

import android.util.Log;

public class ROBERTO {

    /**
     * Input text format selectors. Only plain text (0) and one other format (4) are defined here,
     * so values 1 to 3 have no named meaning in this class.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

    /**
     * Result codes for LOADTTS and LOADTTSEXT. Success is 0 and each failure is a positive code
     * from 1 to 11, so callers should test for equality with the success value rather than for a
     * negative result.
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
     * Result codes for LOADUserDict. Unlike the TTS load codes, success here is 1 and failures are
     * negative.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    /**
     * Result codes for UNLOADUserDict, again with 1 for success and negative values for errors.
     */
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    /**
     * Result codes for the TextToFile methods. Success is 1 and errors run from -1 down to -7.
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
     * Output encodings for TextToFile. The sequence skips 6, so 7 is the next defined value after
     * 5.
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
     * Output encodings for the buffer methods. They reuse the numbers of the first four file
     * formats but have no wave or au container variants.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    public static int VT_BUFFER_API_FMT_ALAW = 1;
    public static int VT_BUFFER_API_FMT_MULAW = 2;
    public static int VT_BUFFER_API_FMT_DADPCM = 3;

    /**
     * Status values for buffer synthesis. Two non-negative states, processing (0) and done (1),
     * are kept apart from the negative error codes.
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
     * Result codes for engine information requests, with 0 for success and positive values for
     * errors.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    /**
     * Request identifiers that run contiguously from 0 to 32. Each names a value the engine can
     * report, such as the limits and defaults for pitch, speed, volume and the various pauses.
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
     * License check results, with 0 for success and negative codes for each kind of failure.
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

    public static String highlightMessage;

    static {
        // Runs once at class initialization. If the native library cannot be found, the first use
        // of this class fails with an UnsatisfiedLinkError.
        System.loadLibrary("vt_roberto_m16_64");
    }

    public static native String GetVersion();

    public static native String GetTTSInfo(int info);

    /**
     * Returns one of the VT_LOADTTS codes. The database path and license bytes are passed straight
     * to native code.
     */
    public static native int LOADTTS(String dbPath, byte[] license);

    public static native int LOADTTSEXT(String dbPath, byte[] license);

    public static native void UNLOADTTS();

    /**
     * Returns one of the VT_LOAD_USERDICT codes. The index picks a dictionary slot, and a slot
     * already in use is reported as busy.
     */
    public static native int LOADUserDict(int index, String fileName);

    public static native int UNLOADUserDict(int index);

    /**
     * Sets prosody values in the native engine. The TextToBuffer and TextToFile calls also take
     * pitch, speed, volume and pause directly.
     */
    public static native void SetPitchSpeedVolumePause(int pitch, int speed,
                                                       int volume, int minSentPause);

    public static native void SetEmphasisFactor(int factor);

    public static native void SetCommaPause(int pause);

    public static native void SetParenthesisCharNumber(int charNumber);

    /**
     * Each overload has a twin that also takes dictionary file name bytes. Without that argument,
     * the call uses the shorter native signature.
     */
    public static native byte[] TextToBuffer(int type, String text,
                                             int speaker, int pitch, int speed, int volume, int minSentPause,
                                             int inputType, int pagingLen);

    public static native byte[] TextToBuffer(int type, String text,
                                             int speaker, int pitch, int speed, int volume, int minSentPause,
                                             int inputType, int pagingLen, byte[] dictFileName);

    /**
     * Returns an int status alongside the byte array results of TextToBuffer.
     */
    public static native int TextToBufferRTN();

    public static native byte[] TextToBufferHighlight(int type, String text,
                                                      int speaker, int pitch, int speed, int volume, int minSentPause,
                                                      int inputType, int pagingLen);

    public static native byte[] TextToBufferHighlight(int type, String text,
                                                      int speaker, int pitch, int speed, int volume, int minSentPause,
                                                      int inputType, int pagingLen, byte[] dictFileName);

    public static native int TextToBufferHighlightRTN();

    /**
     * Writes synthesized audio to fileName. It returns one of the VT_FILE_API codes instead of
     * audio bytes.
     */
    public static native int TextToFile(int type, String text,
                                        String fileName, int speaker, int pitch, int speed, int volume,
                                        int minSentPause, int pagingLen);

    public static native int TextToFile(int type, String text,
                                        String fileName, int speaker, int pitch, int speed, int volume,
                                        int minSentPause, int pagingLen, byte[] dictFileName);

    public static native int GetDBSize();

    /**
     * Returns one of the VT_CHECKLICENSE codes for the given license bytes.
     */
    public static native int CheckLicense(byte[] license);

    // The last int argument is ignored; -1 is always passed to the native call.
    public static byte[] TextToBufferEXT(int type, String text,
                                         int speaker, int pitch, int speed, int volume, int minSentPause,
                                         int inputType, int pagingLen) {

        // Runs before the native call. If text is null, getBytes throws a NullPointerException
        // inside textConvert, which is caught there, so the native call is still made with null
        // text.
        textConvert(text);

        return TextToBuffer(type, text, speaker, pitch, speed, volume, minSentPause, inputType, -1);
    }

    /**
     * Works like TextToBufferEXT for the highlight variant: textConvert runs first, then the
     * native call receives -1 in place of pagingLen.
     */
    public static byte[] TextToBufferHighlightEXT(int type, String text,
                                                  int speaker, int pitch, int speed, int volume, int minSentPause,
                                                  int inputType, int pagingLen) {

        textConvert(text);

        return TextToBufferHighlight(type, text, speaker, pitch, speed, volume, minSentPause, inputType, -1);
    }

    /**
     * Same pattern for file output: textConvert runs first, then TextToFile is called with -1 as
     * the paging length, whatever value the caller supplied.
     */
    public static int TextToFileEXT(int type, String text,
                                    String fileName, int speaker, int pitch, int speed, int volume,
                                    int minSentPause, int pagingLen) {

        textConvert(text);

        return TextToFile(type, text, fileName, speaker, pitch, speed, volume, minSentPause, -1);
    }

    /**
     * Encodes text as windows-1252 bytes. It returns null if text is null or the encoding fails,
     * because the exception is caught and only logged.
     */
    static byte[] textConvert(String text) {
        byte[] convertText = null;

        try {
            // Windows-1252 maps each character to exactly one byte, so the array length equals
            // text.length(). A character outside that charset is replaced with a substitute byte
            // rather than throwing an error.
            convertText = text.getBytes("windows-1252");
            Log.i("VWTEST", "convert Text for multibyte");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is null whenever the try block failed before assignment.
        return convertText;
    }
}
