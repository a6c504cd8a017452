/*
 * Declares a JNI bridge to a native text-to-speech library. A static initializer loads the library
 * once, when the class is first initialized. Static native methods check a license, load the
 * engine and user dictionaries, set pause, emphasis and prosody values, and turn text into byte
 * arrays or files. Public static int fields name the status, format and request codes. The three
 * EXT wrappers run textConvert on the text, then forward to the matching native call with -1 as
 * the final argument.
 */
package kr.co.evvitia;

import android.util.Log;

public class RAFAEL
{
    public static String highlightMessage;
    /**
     * Text format codes: plain text is 0 and JEITA is 4. Values 1 to 3 are not named in this
     * class.
     */
    public static int  VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int  VT_TEXT_FMT_JEITA = 4;
    /**
     * LOADTTS status group: success is 0, and each error from 1 to 11 has its own name, so a
     * success check here compares against 0.
     */
    public static int  VT_LOADTTS_SUCCESS = 0;
    public static int  VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int  VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int  VT_LOADTTS_ERROR_TAGGER = 3;
    public static int  VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int  VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int  VT_LOADTTS_ERROR_TABLE = 6;
    public static int  VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int  VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int  VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int  VT_LOADTTS_ERROR_PM_DB = 10;
    public static int  VT_LOADTTS_ERROR_UNKNOWN = 11;
    /**
     * The user dictionary groups use 1 for success and negative numbers for errors, unlike the
     * LOADTTS group. A test written for one group would misread the other, because 1 means an
     * error in LOADTTS and success here.
     */
    public static int  VT_LOAD_USERDICT_SUCCESS = 1;
    public static int  VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int  VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int  VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int  VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
    public static int  VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int  VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int  VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int  VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    /**
     * File API results follow the same pattern: 1 is success and -1 to -7 are named errors.
     */
    public static int  VT_FILE_API_SUCCESS = 1;
    public static int  VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int  VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int  VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int  VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int  VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int  VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int  VT_FILE_API_ERROR_UNKNOWN = -7;
    /**
     * File output formats take the values 0 to 5 and 7 to 9. No format with value 6 is named here.
     */
    public static int  VT_FILE_API_FMT_S16PCM = 0;
    public static int  VT_FILE_API_FMT_ALAW = 1;
    public static int  VT_FILE_API_FMT_MULAW = 2;
    public static int  VT_FILE_API_FMT_DADPCM = 3;
    public static int  VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int  VT_FILE_API_FMT_U08PCM_WAVE = 5;
    public static int  VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int  VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int  VT_FILE_API_FMT_MULAW_AU = 9;
    /**
     * The buffer formats reuse the numbers 0 to 3 with the same names as the first four file
     * formats.
     */
    public static int  VT_BUFFER_API_FMT_S16PCM = 0;
    public static int  VT_BUFFER_API_FMT_ALAW = 1;
    public static int  VT_BUFFER_API_FMT_MULAW = 2;
    public static int  VT_BUFFER_API_FMT_DADPCM = 3;
    /**
     * Buffer API status: 0 is processing, 1 is done, and -1 to -9 are errors. Unlike the file
     * group, 1 here is a completion state, not a generic success.
     */
    public static int  VT_BUFFER_API_PROCESSING = 0;
    public static int  VT_BUFFER_API_DONE = 1;
    public static int  VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int  VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int  VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int  VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int  VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int  VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int  VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int  VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int  VT_BUFFER_API_ERROR_UNKNOWN = -9;
    /**
     * VT_INFO status codes: 0 is success and 1 to 5 are errors.
     */
    public static int  VT_INFO_SUCCESS = 0;
    public static int  VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int  VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int  VT_INFO_ERROR_NULL_VALUE = 3;
    public static int  VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int  VT_INFO_ERROR_UNKNOWN = 5;
    /**
     * Request identifiers run from 0 to 32 without gaps. Pitch, speed, volume and each pause kind
     * come as MAX, DEF and MIN entries in that order, except that VT_DB_BUILD_DATE at 23 sits
     * between the sentence pause and comma pause triples.
     */
    public static int  VT_BUILD_DATE = 0;
    public static int  VT_VERIFY_CODE = 1;
    public static int  VT_MAX_CHANNEL = 2;
    public static int  VT_DB_DIRECTORY = 3;
    public static int  VT_LOAD_SUCCESS_CODE = 4;
    public static int  VT_MAX_SPEAKER = 5;
    public static int  VT_DEF_SPEAKER = 6;
    public static int  VT_CODEPAGE = 7;
    public static int  VT_DB_ACCESS_MODE = 8;
    public static int  VT_FIXED_POINT_SUPPORT = 9;
    public static int  VT_SAMPLING_FREQUENCY = 10;
    public static int  VT_MAX_PITCH_RATE = 11;
    public static int  VT_DEF_PITCH_RATE = 12;
    public static int  VT_MIN_PITCH_RATE = 13;
    public static int  VT_MAX_SPEED_RATE = 14;
    public static int  VT_DEF_SPEED_RATE = 15;
    public static int  VT_MIN_SPEED_RATE = 16;
    public static int  VT_MAX_VOLUME = 17;
    public static int  VT_DEF_VOLUME = 18;
    public static int  VT_MIN_VOLUME = 19;
    public static int  VT_MAX_SENT_PAUSE = 20;
    public static int  VT_DEF_SENT_PAUSE = 21;
    public static int  VT_MIN_SENT_PAUSE = 22;
    public static int  VT_DB_BUILD_DATE = 23;
    public static int  VT_MAX_COMMA_PAUSE = 24;
    public static int  VT_DEF_COMMA_PAUSE = 25;
    public static int  VT_MIN_COMMA_PAUSE = 26;
    public static int  VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    public static int  VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    public static int  VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    public static int  VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    public static int  VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    public static int  VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    /**
     * License check results: 0 is success and -1 to -11 each name a distinct error.
     */
    public static int  VT_CHECKLICENSE_SUCCESS = 0;
    public static int  VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static int  VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int  VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static int  VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int  VT_CHECKLICENSE_ERROR_OS = -5;
    public static int  VT_CHECKLICENSE_ERROR_LANG = -6;
    public static int  VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int  VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int  VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int  VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int  VT_CHECKLICENSE_ERROR_DBSIZE = -11;
    
    /**
     * The static block runs once during class initialization, before any native method here can be
     * called. If the library cannot be loaded, an UnsatisfiedLinkError fails the initialization,
     * and later uses of the class throw NoClassDefFoundError.
     */
    static
    {
        // On Android this name resolves to libvt_rafael_m16_64.so in the app's native library
        // directories.
        System.loadLibrary("vt_rafael_m16_64");
    }

    public static native int CheckLicense(final byte[] licenseData);
    public static native int GetDBSize();
    public static native String GetTTSInfo(int requestInfo);
    public static native String GetVersion();

    public static native int LOADTTS(String configfile, byte[] buffer);
    public static native int LOADTTSEXT(String configfile, byte[] buffer);

    public static native int LOADUserDict(int index, String path);
    public static native void SetCommaPause(int commaPause);
    public static native void SetEmphasisFactor(int emphasisFactor);
    public static native void SetParenthesisCharNumber(int parenthesisSize);
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
    /**
     * Overloaded natives bind to JNI symbols that carry a mangled argument signature. Changing any
     * parameter type or count here requires matching symbols in the native library.
     */
    public static native byte[] TextToBuffer(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int xmlFmt, int alignFmt, int level);
    public static native byte[] TextToBuffer(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int xmlFmt, int alignFmt, int level, byte[] buffer);
    public static native byte[] TextToBufferHighlight(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int xmlFmt, int alignFmt, int level);
    public static native byte[] TextToBufferHighlight(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int xmlFmt, int alignFmt, int level, byte[] buffer);

    public static native int TextToBufferHighlightRTN();
    public static native int TextToBufferRTN();

    public static native int TextToFile(int speaker, String text, String filename, int pitch, int speed, int volume, int sentencePause, int xmlFmt, int highlight);
    public static native int TextToFile(int speaker, String text, String filename, int pitch, int speed, int volume, int sentencePause, int xmlFmt, int highlight, byte[] buffer);

    public static native void UNLOADTTS();
    public static native int UNLOADUserDict(int index);

    // The last argument is ignored; -1 is always passed on.
    public static byte[] TextToBufferEXT(int speaker, String text, int pitch, int speed, int volume,
            int sentencePause, int xmlFmt, int alignFmt, int level) {
        // textConvert logs on success or prints a stack trace on failure. In either case, the call
        // below still receives the String text as given.
        textConvert(text);
        // All arguments except level pass through unchanged.
        return TextToBuffer(speaker, text, pitch, speed, volume, sentencePause, xmlFmt, alignFmt, -1);
    }

    /**
     * As in TextToBufferEXT, textConvert runs first, and the caller's level is replaced by -1
     * before the highlight variant is called.
     */
    public static byte[] TextToBufferHighlightEXT(int speaker, String text, int pitch, int speed,
            int volume, int sentencePause, int xmlFmt, int alignFmt, int level) {
        textConvert(text);
        return TextToBufferHighlight(speaker, text, pitch, speed, volume, sentencePause, xmlFmt, alignFmt, -1);
    }

    /**
     * Same pattern as the other EXT wrappers: here the highlight argument is the one dropped, and
     * -1 goes to TextToFile in its place.
     */
    public static int TextToFileEXT(int speaker, String text, String filename, int pitch, int speed,
            int volume, int sentencePause, int xmlFmt, int highlight) {
        textConvert(text);
        return TextToFile(speaker, text, filename, pitch, speed, volume, sentencePause, xmlFmt, -1);
    }

    // Encodes the text as MS936; returns null if encoding fails.
    static byte[] textConvert(String text)
    {        
        // Stays null if getBytes throws, so the null return covers every failure path.
        byte[] textBuffer = null;
        
        try {
            // getBytes throws UnsupportedEncodingException if the runtime lacks this charset, and
            // NullPointerException if text is null. The catch below handles both, so a null text
            // yields null.
            textBuffer = text.getBytes("MS936");
            // Reached only after encoding succeeds, so every successful call writes one info line
            // under the VWTEST tag.
            Log.i("VWTEST", "convert Text for multibyte");
        } catch (Exception e) {
            // Because the catch takes any Exception, no failure propagates to the caller, which
            // sees only the null return.
            e.printStackTrace();
        }
        return textBuffer;
    }
}
