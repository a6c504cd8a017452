/*
 * Java binding to a native text-to-speech engine whose library is loaded once, when the class is
 * first initialized. Every call goes through static native methods that load a voice database and
 * user dictionaries, turn text into speech in a file or byte array, set voice parameters, check a
 * license and report engine info. The public int fields are the codes those methods take or
 * return, grouped by API. The three EXT helpers first run the text through textConvert and then
 * forward to the matching native call with fixed -1 arguments.
 */
package kr.co.evvitia;

import android.util.Log;

public class SOMSI {
    static {
		// Runs when the class initializes, so the first use of any member loads the library; if it
		// cannot be found, the class fails to initialize with an UnsatisfiedLinkError.
		System.loadLibrary("vt_somsi_m16_64");
	};

    /**
     * Text format codes: plain text is 0 and JEITA is 4.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;
    public static String highlightMessage;

    /**
     * Result codes for LOADTTS run from 0 (success) to 11. Success here is 0, unlike the
     * user-dictionary and file APIs where success is 1, so callers must compare against the named
     * constant rather than assume a sign.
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
     * Returns one of the VT_LOADTTS_* codes above; the byte array is passed straight to the native
     * side.
     */
    public native static int LOADTTS(String strFullDBPath, byte[] pnString);


    /**
     * Success is 1 and every failure is negative, from -1 to -4.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    /**
     * Loads a dictionary from a path into a numbered slot; the busy and invalid-index codes above
     * describe slot conflicts.
     */
    public native static int LOADUserDict(int index, String strUserDictPath);


    /**
     * Unload codes follow the same sign rule: 1 for success, -1 to -3 for failure.
     */
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    public native static int UNLOADUserDict(int index);

    public native static void UNLOADTTS();

    /**
     * File synthesis result codes: 1 means success and -1 to -7 are errors.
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
     * Output encodings for TextToFile; the numbering skips 6, so values are not a contiguous 0..9
     * range.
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
     * Two overloads differ only by the trailing byte array; both return a VT_FILE_API_* style int.
     */
    public native static int TextToFile(int nSpeaker, String strText, String strOutPath, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, byte[] pnString);
    public native static int TextToFile(int nSpeaker, String strText, String strOutPath, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format);

    /**
     * The buffer API accepts only the first four encodings (0 to 3), which share their numbers
     * with the matching file encodings.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    public static int VT_BUFFER_API_FMT_ALAW = 1;
    public static int VT_BUFFER_API_FMT_MULAW = 2;
    public static int VT_BUFFER_API_FMT_DADPCM = 3;

    /**
     * Buffer status codes: 0 and 1 are the non-error states and -1 to -9 are errors.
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
     * Returns audio as a byte array, so a status cannot travel with the data; the separate
     * no-argument int call below is the only other value this API returns.
     */
    public native static byte[] TextToBuffer(int nSpeaker, String strText, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, int nBeep, byte[] pnString);
    public native static byte[] TextToBuffer(int nSpeaker, String strText, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, int nBeep);
    public native static int TextToBufferRTN();

    /**
     * Sets pitch, speed, volume and clause pause together in one native call; comma pause has its
     * own setter.
     */
    public native static void SetPitchSpeedVolumePause(int nPitchLevel, int nSpeechRate, int nVolume, int nClausePause);
    public native static void SetCommaPause(int nCommaPause);

    /**
     * Status codes 0 to 5 for the info requests.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    public native static String GetVersion();

    /**
     * Keys for GetTTSInfo run from 0 to 32. Most numeric settings come as MAX/DEF/MIN triples, for
     * example speed rate at keys 14, 15 and 16.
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
     * Every answer comes back as a String, so numeric keys such as the sampling frequency (10)
     * must be parsed by the caller.
     */
    public native static String GetTTSInfo(int key);

    /**
     * License check codes: 0 is success and -1 to -11 give the reason for failure.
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

    public native static int CheckLicense(byte[] pnString);

    public native static void SetEmphasisFactor(int nEmphasisFactor);

    public native static void SetParenthesisCharNumber(int nCharNumber);

    /**
     * Overloads of the highlight variant, with and without the trailing byte array, mirroring the
     * TextToBuffer pair.
     */
    public native static byte[] TextToBufferHighlight(int nSpeaker, String str, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, int nBeep);
    public native static byte[] TextToBufferHighlight(int nSpeaker, String str, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, int nBeep, byte[] pnString);
    public native static int TextToBufferHighlightRTN();

    public native static int GetDBSize();

    /**
     * Takes a database path and a license byte array in a single native call.
     */
    public native static int LOADTTSEXT(String dbPath, byte[] license);
    /**
     * Ignores its own format argument.
     */
    public static int TextToFileEXT(int nSpeaker, String strText, String strOutPath, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format) {
        textConvert(strText);
        // Passes -1 as the output format, so the caller's format value never reaches the native
        // call.
        return TextToFile(nSpeaker,strText,strOutPath,nPitchLevel,nSpeechRate,nVolume, nEndPause, nClausePause, -1 );
    }
    public static byte[] TextToBufferEXT(int nSpeaker, String strText, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, int nBeep) {
        textConvert(strText);
        // Forwards the caller's format but passes -1 in place of nBeep.
        return TextToBuffer(nSpeaker,strText,nPitchLevel,nSpeechRate,nVolume, nEndPause, nClausePause, format, -1);
    }
    public static byte[] TextToBufferHighlightEXT(int nSpeaker, String strText, int nPitchLevel, int nSpeechRate, int nVolume, int nEndPause, int nClausePause, int format, int nBeep) {
        textConvert(strText);
        // Like TextToBufferEXT, keeps the format and passes -1 as nBeep.
        return TextToBufferHighlight(nSpeaker,strText,nPitchLevel,nSpeechRate,nVolume, nEndPause, nClausePause, format, -1);
    }

    /**
     * Encodes text with the charset named MS936. Returns null if encoding fails, including when
     * strText is null, because the resulting NullPointerException is caught by the same handler.
     */
    static byte[] textConvert(String strText) {
        byte[] bText = null;
        try
        {
            bText = strText.getBytes("MS936");
            // Logged only after encoding succeeds, so a missing log line means the catch branch
            // ran.
            Log.i("VWTEST","convert Text for multibyte");
        }
        catch (Exception e)
        {
            // Failures are only printed, never rethrown, so callers see nothing but the null
            // result.
            e.printStackTrace();
        }
        return bText;
    }
}
