/*
 * Exposes a native text-to-speech engine to Java through static methods bound to a shared library,
 * which the class loads once when it is first initialized. Callers load a voice database with
 * LOADTTS or LOADTTSEXT and may load user dictionaries. They then turn text into audio written to
 * a file or returned as a byte array, and release the engine with UNLOADTTS. The EXT wrappers run
 * the message through a windows-1252 encoding step, then pass the unchanged string to the matching
 * native synthesis call. The public int fields name the status codes, output formats and info
 * request indexes used with those calls.
 */
package kr.co.evvitia;

import android.util.Log;

public class LENA {

    static {
        // Runs in the static initializer, before any native method in the class can be called. A
        // missing library therefore fails the first use of the class rather than a later native
        // call.
        System.loadLibrary("vt_lena_m16_64");
    }

    /**
     * Native methods have no Java body, so their behavior lives entirely in the loaded library.
     * The VT_LOADTTS_* fields list codes from 0 for success up to 11.
     */
    public static native int LOADTTS(String dbPath, byte[] lic);
    /**
     * Each of TextToFile, TextToBuffer and TextToBufferHighlight has a second overload further
     * down that adds a trailing byte[] argument.
     */
    public static native int TextToFile(int speaker, String msg, String filename, int amp, int speed, int volume, int sentPause, int comma, int symbolPause);
    public static native byte[] TextToBuffer(int speaker, String msg, int amp, int speed, int volume, int sentPause, int comma, int symbolPause, int sampleType);
    public static native byte[] TextToBufferHighlight(int speaker, String msg, int amp, int speed, int volume, int sentPause, int comma, int symboPause, int sampleType);
    /**
     * These take no arguments, so whatever they report is kept on the native side between calls
     * rather than passed in from Java.
     */
    public static native int TextToBufferRTN();
    public static native int TextToBufferHighlightRTN();
    public static native int CheckLicense(byte[] lic);
    public static native void UNLOADTTS();
    public static native String GetVersion();
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
    public static native void SetCommaPause(int pause);
    /**
     * userDictIndex selects a dictionary slot. The VT_LOAD_USERDICT_* fields give 1 for success
     * and negative values for errors, so this code cannot be tested the same way as the
     * 0-for-success LOADTTS result.
     */
    public static native int LOADUserDict(int userDictIndex, String userDictPath);
    public static native int UNLOADUserDict(int userDictIndex);
    public static native int GetDBSize();
    public static native int TextToFile(int speaker, String msg, String filename, int amp, int speed, int volume, int sentPause, int comma, int symbolPause, byte[] buffer);
    public static native byte[] TextToBuffer(int speaker, String msg, int amp, int speed, int volume, int sentPause, int comma, int symbolPause, int sampleType, byte[] buffer);
    public static native byte[] TextToBufferHighlight(int speaker, String msg, int amp, int speed, int volume, int sentPause, int comma, int symboPause, int sampleType, byte[] buffer);
    public static native int LOADTTSEXT(String dbPath, byte[] lic);
    public static native String GetTTSInfo(int infoDicIndex);
    public static native void SetEmphasisFactor(int emphasisFactor);
    public static native void SetParenthesisCharNumber(int parenthesis);

    /**
     * Encodes msg through textConvert, then calls the nine-argument native TextToBuffer with the
     * same msg and -1 in the sample-type position. It returns whatever array that call produces.
     */
    public static byte[] TextToBufferEXT(int speaker, String msg, int amp, int speed, int volume, int sentPause, int comma, int symbolPause, int sampleType){
        byte bytePCM[];

        textConvert(msg);
        bytePCM = TextToBuffer(speaker, msg, amp, speed, volume, sentPause, comma, symbolPause, -1);

        return bytePCM;
    }

    /**
     * Follows the same steps as TextToBufferEXT, but calls the highlight variant of the native
     * buffer method with -1 in the sample-type position.
     */
    public static byte[] TextToBufferHighlightEXT(int speaker, String msg, int amp, int speed, int volume, int sentPause, int comma, int symbolPause, int sampleType){
        byte bytePCM[];

        textConvert(msg);
        bytePCM = TextToBufferHighlight(speaker, msg, amp, speed, volume, sentPause, comma, symbolPause, -1);

        return bytePCM;
    }

    /**
     * Passes -1 in the symbol-pause position and returns the native status unchanged, to be read
     * against the VT_FILE_API_* codes.
     */
    public static int TextToFileEXT(int speaker, String msg, String filename, int amp, int speed, int volume, int sentPause, int comma, int symbolPause){
        int nRet;

        textConvert(msg);

        nRet = TextToFile(speaker, msg, filename, amp, speed, volume, sentPause, comma, -1);

        return nRet;
    }

    /**
     * Returns the windows-1252 bytes of msg, one byte per character; characters outside that
     * charset, such as Hangul, become the replacement byte '?'. If msg is null or the charset is
     * unsupported, the thrown exception is caught, its stack trace printed, and null is returned.
     */
    static byte[] textConvert(String msg){
        byte bytePCM[] = null;
        try {
            bytePCM = msg.getBytes("windows-1252");
            // Logged only after getBytes succeeds, so a missing log entry marks a failed
            // conversion.
            Log.i("VWTEST", "convert Text for multibyte");
        } catch(Exception e){
            e.printStackTrace();
        }
        return bytePCM;
    }

    public static String highlightMessage;

    //Text Format
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    /**
     * Text format values jump from 0 to 4; only these two are named.
     */
    public static int VT_TEXT_FMT_JEITA = 4;

    //Return Value for LOADTTS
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

    //Return Value for LOADUserDict
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    /**
     * Every failure here is negative, and success is 1 rather than 0.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    //Return Value for UNLOADUserDict
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    //Return Value for TextToFile
    public static int VT_FILE_API_SUCCESS = 1;
    /**
     * As with the user-dictionary codes, success is 1 and each failure is a distinct negative
     * value from -1 to -7.
     */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    //Output Format for TextToFile
    public static int VT_FILE_API_FMT_S16PCM = 0;
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    /**
     * File format 6 has no named field; the WAVE and AU variants continue at 7.
     */
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    //Format and Return Value for TextToBuffer
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    public static int VT_BUFFER_API_FMT_ALAW = 1;
    public static int VT_BUFFER_API_FMT_MULAW = 2;
    public static int VT_BUFFER_API_FMT_DADPCM = 3;
    /**
     * PROCESSING and DONE reuse 0 and 1, the same numbers as S16PCM and ALAW in this group. The
     * same int is read as a format when passed in and as a status when returned.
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

    //Return Value and Request Index for GetTTSInfo
    public static int VT_INFO_SUCCESS = 0;
    /**
     * Status values for info requests run from 0 for success to 5 and are numbered apart from the
     * request indexes below.
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    /**
     * Request indexes for the infoDicIndex argument of GetTTSInfo, numbered 0 through 32 without
     * gaps. Most come in MAX, DEF, MIN triples for pitch, speed, volume and the pause settings.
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

    // return value for CheckLicense
    public static int VT_CHECKLICENSE_SUCCESS          = 0;
    /**
     * Success is 0 here, and each license failure is a distinct negative value from -1 to -11.
     */
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST       = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT  = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE     = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID         = -4;
    public static int VT_CHECKLICENSE_ERROR_OS             = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG           = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER        = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION        = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS       = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING       = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE         = -11;
}
