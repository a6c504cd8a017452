package kr.co.evvitia;

import android.util.Log;

public class SUJIN
{
    // C++라이브러리를 호출하기위해서는 아래를 추가해 주어야 함.
    static {
        // Runs once, when the class is first initialised, so the native library is bound before
        // any native method below can be called; if it cannot be found, class initialisation fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("vt_sujin_m16_64");  // Evvitia Library
    }
    
    public static native int LOADTTSEXT(String path, byte[] p_controlEXT);
    public static native int LOADTTS(String path, byte[] p_controlEXT);
    public static native void UNLOADTTS();
    public static native int LOADUserDict(int index, String path);
    public static native int UNLOADUserDict(int index);
    public static native int TextToBufferRTN();
    public static native int TextToBufferHighlightRTN();
    public static native String GetVersion();
    public static native byte[] TextToBuffer(int method, String text, int speaker, int bool, int sampling, int mode, int bool2, int bool3, int a);
    public static native byte[] TextToBuffer(int method, String text, int speaker, int bool, int sampling, int mode, int bool2, int bool3, int a, byte[] dict);
    public static native byte[] TextToBufferHighlight(int method, String text, int speaker, int bool, int sampling, int mode, int bool2, int bool3, int a);
    public static native byte[] TextToBufferHighlight(int method, String text, int speaker, int bool, int sampling, int mode, int bool2, int bool3, int a, byte[] dict);
    public static native int TextToFile( int method, String text, String path, int speaker, int bool, int sampling, int mode, int bool2, int a);
    public static native int TextToFile( int method, String text, String path, int speaker, int bool, int sampling, int mode, int bool2, int a, byte[] dict);
    public static native void SetParenthesisCharNumber(int a);
    public static native void SetEmphasisFactor(int a);
    public static native void SetPitchSpeedVolumePause(int boolPitch, int boolSpeed, int boolVolume, int boolPause);
    public static native void SetCommaPause(int a);
    public static native String GetTTSInfo(int a);
    public static native int GetDBSize();
    public static native int CheckLicense(byte[] c);

    static public byte[] TextToBufferEXT(int method, String text, int speaker, int bool, int sampling, int mode, int bool2, int bool3, int a) {
        textConvert(text);
        return TextToBuffer(method, text, speaker, bool, sampling, mode, bool2, bool3, -1);
    }

    static public byte[] TextToBufferHighlightEXT(int method, String text, int speaker, int bool, int sampling, int mode, int bool2, int bool3, int a) {
        textConvert(text);
        return TextToBufferHighlight(method, text, speaker, bool, sampling, mode, bool2, bool3, -1);
    }
    
    static public int TextToFileEXT( int method, String text, String path, int speaker, int bool, int sampling, int mode, int bool2, int bool3) {
        textConvert(text);
        return TextToFile(method, text, path, speaker, bool, sampling, mode, bool2, -1);
    }

    /**
     * Encodes the text as MS949 and logs one line per call. If the input is null or the charset is
     * unavailable, the exception is caught and printed, and null is returned instead of
     * propagating.
     */
    static byte[] textConvert(String AIMLData)
    {
        byte[] temp = null;
        try {
            temp = AIMLData.getBytes("MS949");
            Log.i("VWTEST", "convert Text for multibyte");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }
    
    
    public static String highlightMessage;
        
    /** Text Format
     * - /Embedded Code 
     * - /Plain text
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT      = 0;
    public static int VT_TEXT_FMT_JEITA           = 4;

    /** LOADTTSEXT() Result Value*/
    public static int VT_LOADTTS_SUCCESS                  = 0;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH    = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE      = 2;
    public static int VT_LOADTTS_ERROR_TAGGER             = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX        = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT           = 5;
    public static int VT_LOADTTS_ERROR_TABLE              = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX         = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB         = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB             = 9;
    public static int VT_LOADTTS_ERROR_PM_DB              = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN            = 11;

    /** LOADUserDict() Result Value*/
    public static int VT_LOAD_USERDICT_SUCCESS                = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX    = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY       = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL        = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN          = -4;

    /** UNLOADUserDict() Result Value*/
    public static int VT_UNLOAD_USERDICT_SUCCESS            = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX   = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX= -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN      = -3;

    /** TextToFileEXT() Result Value*/
    public static int VT_FILE_API_SUCCESS                   = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT      = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD       = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT           = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT          = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED       = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN       = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN             = -7;
    /**
     * The file output formats are not contiguous: no constant is defined for 6, so do not iterate
     * 0 to 9 as if every value were valid.
     */
    public static int VT_FILE_API_FMT_S16PCM                = 0;
    public static int VT_FILE_API_FMT_ALAW                  = 1;
    public static int VT_FILE_API_FMT_MULAW                 = 2;
    public static int VT_FILE_API_FMT_DADPCM                = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE           = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE           = 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE             = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE            = 8;
    public static int VT_FILE_API_FMT_MULAW_AU              = 9;

    /** TextToBufferEXT() Format Value*/
    public static int VT_BUFFER_API_FMT_S16PCM              = 0;
    public static int VT_BUFFER_API_FMT_ALAW                = 1;
    public static int VT_BUFFER_API_FMT_MULAW               = 2;
    public static int VT_BUFFER_API_FMT_DADPCM              = 3;

    /** TextToBufferEXT() Result Value*/
    public static int VT_BUFFER_API_PROCESSING                      = 0;
    public static int VT_BUFFER_API_DONE                            = 1;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT            = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD             = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT                 = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT                = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER               = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED             = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY               = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION        = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN                   = -9;

    /** GetTTSInfo() Result Value*/
    public static int VT_INFO_SUCCESS                       = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST   = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST         = 2;
    public static int VT_INFO_ERROR_NULL_VALUE              = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE      = 4;
    public static int VT_INFO_ERROR_UNKNOWN                 = 5;

    /**
     * The request selectors run from 0 to 32 without gaps. The trailing notes give the size or
     * type of each value, for example Char[15] for the build date.
     */
    public static int VT_BUILD_DATE               = 0;    /**< VTCI ioRequest: Build Date. Char[15] */
    public static int VT_VERIFY_CODE              = 1;    /**< VTCI ioRequest: Verify Code. Char[24] */
    public static int VT_MAX_CHANNEL              = 2;    /**< VTCI ioRequest: maximum number of concurrency. Int */
    public static int VT_DB_DIRECTORY             = 3;    /**< VTCI ioRequest: Database Directory. Char[1024] */
    public static int VT_LOAD_SUCCESS_CODE        = 4;    /**< VTCI ioRequest: Load success code. Int */
    public static int VT_MAX_SPEAKER              = 5;    /**< VTCI ioRequest: maximum number of speaker. Int */
    public static int VT_DEF_SPEAKER              = 6;    /**< VTCI ioRequest: default speaker number. Int */
    public static int VT_CODEPAGE                 = 7;    /**< VTCI ioRequest: Coding format. Char[32] */
    public static int VT_DB_ACCESS_MODE           = 8;    /**< VTCI ioRequest: Database Access Mode. String */
    public static int VT_FIXED_POINT_SUPPORT      = 9;    /**< VTCI ioRequest: Fixed point support */
    public static int VT_SAMPLING_FREQUENCY       = 10;   /**< VTCI ioRequest: Sampling frequency */
    public static int VT_MAX_PITCH_RATE           = 11;   /**< VTCI ioRequest: Maximum level of pitch. Int */
    public static int VT_DEF_PITCH_RATE           = 12;   /**< VTCI ioRequest: Default level of pitch. Int  */
    public static int VT_MIN_PITCH_RATE           = 13;   /**< VTCI ioRequest: Minimum level of pitch. Int  */
    public static int VT_MAX_SPEED_RATE           = 14;   /**< VTCI ioRequest: Maximum level of speed. Int  */
    public static int VT_DEF_SPEED_RATE           = 15;   /**< VTCI ioRequest: Default level of speed. Int  */
    public static int VT_MIN_SPEED_RATE           = 16;   /**< VTCI ioRequest: Minimum level of speed. Int  */
    public static int VT_MAX_VOLUME               = 17;   /**< VTCI ioRequest: Maximum level of volume. Int  */
    public static int VT_DEF_VOLUME               = 18;   /**< VTCI ioRequest: Default level of volume. Int  */
    public static int VT_MIN_VOLUME               = 19;   /**< VTCI ioRequest: Minimum level of volume. Int  */
    public static int VT_MAX_SENT_PAUSE           = 20;   /**< VTCI ioRequest: Maximum level of sentence pause. Int  */
    public static int VT_DEF_SENT_PAUSE           = 21;   /**< VTCI ioRequest: Default level of sentence pause. Int  */
    public static int VT_MIN_SENT_PAUSE           = 22;   /**< VTCI ioRequest: Minimum level of sentence pause. Int  */
    public static int VT_DB_BUILD_DATE            = 23;   /**< VTCI ioRequest: DB Build date. Char[16]  */
    /**
     * From here on, the selectors come in MAX, DEF, MIN triples, in that order, matching the
     * pitch, speed, volume and sentence-pause groups above.
     */
    public static int VT_MAX_COMMA_PAUSE          = 24;   /**< Maximum level of comma pause. Int  */
    public static int VT_DEF_COMMA_PAUSE          = 25;   /**< Default level of comma pause. Int  */
    public static int VT_MIN_COMMA_PAUSE          = 26;   /**< Minimum level of comma pause. Int  */
    public static int VT_MAX_SYMBOL_OPEN_PAUSE    = 27;   /**< Maximum level of symbol open pause. Int  */
    public static int VT_DEF_SYMBOL_OPEN_PAUSE    = 28;   /**< Default level of symbol open pause. Int  */
    public static int VT_MIN_SYMBOL_OPEN_PAUSE    = 29;   /**< Minimum level of symbol open pause. Int  */

    public static int VT_MAX_SYMBOL_CLOSE_PAUSE   = 30;   /**< Maximum level of symbol Close pause. Int  */
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE   = 31;   /**< Default level of symbol Close pause. Int  */
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE   = 32;   /**< minimum level of symbol Close pause. Int  */

    /** CheckLicense() Result Value*/
    public static int VT_CHECKLICENSE_SUCCESS           = 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST    = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE  = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID      = -4;
    public static int VT_CHECKLICENSE_ERROR_OS          = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG        = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER     = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION     = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS    = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING    = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE      = -11;
}
