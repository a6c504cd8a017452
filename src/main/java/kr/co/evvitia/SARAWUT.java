package kr.co.evvitia;

import android.util.Log;

/**
 * Each native method below binds to the library loaded in the static block, so none can be called
 * until this class has initialized.
 */
public class SARAWUT {
    static {
        // This runs once, when the class initializes. If the library cannot be found, an
        // UnsatisfiedLinkError is thrown there and no member of the class can be used.
        System.loadLibrary("vt_sarawut_m16_64");
    }


    public static native int LOADTTS( String szDBPath, byte[] pLicKey );
    public static native int LOADTTSEXT( String szDBPath, byte[] pLicKey );
    public static native void UNLOADTTS();

    public static native int LOADUserDict( int nDictIndex, String szDictPath );
    public static native int UNLOADUserDict( int nDictIndex );

    public static native byte[] TextToBuffer( int nTextFormat, String pszText, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nUserDicIndex );
    public static native byte[] TextToBuffer( int nTextFormat, String pszText, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nUserDicIndex, byte[] uid);
    public static byte[] TextToBufferEXT( int nTextFormat, String pszText, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nUserDicIndex ) {
        textConvert(pszText);
        return TextToBuffer(nTextFormat, pszText, nSpeed, nPitch, nVolume, nSentencePause, nCommaPause, nSymbolPause, -1 );
    }

    public static native int TextToBufferRTN();

    public static native int TextToFile( int nTextFormat, String pszText, String pszOutFileName, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nUserDicIndex );
    public static native int TextToFile( int nTextFormat, String pszText, String pszOutFileName, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nUserDicIndex, byte[] uid);
    public static int TextToFileEXT( int nTextFormat, String pszText, String pszOutFileName, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nUserDicIndex ) {
        textConvert(pszText);
        return TextToFile(nTextFormat, pszText, pszOutFileName, nSpeed, nPitch, nVolume, nSentencePause, nCommaPause, -1 );
    }

    /**
     * This encodes msg with the MS936 code page. A null msg or an unsupported charset name throws
     * inside the try block; the exception is printed and null is returned, so callers must handle
     * a null result.
     */
    static byte[] textConvert( String msg ) {
        byte[] result = null;
        try {
            // getBytes(String) throws UnsupportedEncodingException when the runtime does not know
            // the charset name. The log line below runs only after a successful encode.
            result = msg.getBytes("MS936");
            Log.i("VWTEST" , "convert Text for multibyte");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static native void SetParenthesisCharNumber( int nValue );
    public static native void SetPitchSpeedVolumePause( int nPitch, int nSpeed, int nVolume, int nPause );
    public static native void SetCommaPause(int Open);
    public static native void SetEmphasisFactor( int nFactor );
    public static native int CheckLicense( byte[] VKey );
    public static native int GetDBSize();

    public native static byte[] TextToBufferHighlight ( int nTextFormat, String pszText, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nUserDicIndex );
    public native static byte[] TextToBufferHighlight ( int nTextFormat, String pszText, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nUserDicIndex, byte[] pszUid );
    public native static int TextToBufferHighlightRTN();
    public static String highlightMessage;

    public static byte[] TextToBufferHighlightEXT( int nTextFormat, String pszText, int nSpeed, int nPitch, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nUserDicIndex ) {
        textConvert(pszText);
        return TextToBufferHighlight(nTextFormat, pszText, nSpeed, nPitch, nVolume, nSentencePause, nCommaPause, nSymbolPause, -1);
    }

    public static native String GetVersion();

    public static native String GetTTSInfo( int nNum );

    /**
     * Only the format values 0 and 4 are named. No constant is defined for the values in between.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT  = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

    /**
     * Load results use 0 for success and positive codes 1 to 0x0B for errors, which is the
     * opposite sign convention from the user dictionary and file families below.
     */
    public static int VT_LOADTTS_SUCCESS                = 0x0000;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH  = 0x0001;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE    = 0x0002;
        // charset et al in tts db structure file
    public static int VT_LOADTTS_ERROR_TAGGER           = 0x0003;
        // tagger dictionary open.
    public static int VT_LOADTTS_ERROR_BREAK_INDEX      = 0x0004;
        // break index open.
    public static int VT_LOADTTS_ERROR_TPP_DICT         = 0x0005;
        // tokenization & pronunc 's dict open.
    public static int VT_LOADTTS_ERROR_TABLE            = 0x0006;
        // tts table open.
    public static int VT_LOADTTS_ERROR_UNIT_INDEX       = 0x0007;
        // unit index open.
    public static int VT_LOADTTS_ERROR_PROSODY_DB       = 0x0008;
        // prosody parameter database open.
    public static int VT_LOADTTS_ERROR_PCM_DB           = 0x0009;
        // pcm database open.
    public static int VT_LOADTTS_ERROR_PM_DB            = 0x000A;
        // pitchmark database open.
    public static int VT_LOADTTS_ERROR_UNKNOWN          = 0x000B;
        // unknown load error

    public static int VT_LOAD_USERDICT_SUCCESS              =  1;    //Success
    /**
     * User dictionary loading reports success as 1, not 0, so its result cannot be tested against
     * VT_LOADTTS_SUCCESS. All failures are negative, from -1 to -4.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX =  -1; //Invalid user dictionary index
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    =  -2; //user dictionary index already is loaded
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     =  -3; //can not load
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       =  -4; //Unknown Error

    public static int VT_UNLOAD_USERDICT_SUCCESS             =  1;   //Success
    /**
     * Unloading shares the success value 1 with loading, but its error numbers differ. Here -1
     * means a null index and -2 an invalid one, so a load code cannot be reused as an unload code.
     */
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    =  -1;  //Invalid user dictionary index (NULL)
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX =  -2;  //Invalid user dictionary index
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN       =  -3;     //Unknown Error


    /**
     * File output reports success as 1 and every failure as a negative value from -1 to -7.
     */
    public static int VT_FILE_API_SUCCESS                 =  1;  //No ERROR
    public static int VT_FILE_API_ERROR_INVALID_FORMAT    =  -1; //Invalid audio format
    public static int VT_FILE_API_ERROR_CREATE_THREAD     =  -2; //Cannot create TTS thread
    public static int VT_FILE_API_ERROR_NULL_TEXT         =  -3; //NULL TEXT
    public static int VT_FILE_API_ERROR_EMPTY_TEXT        =  -4; //Empty text
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED     =  -5; //TTS service is not loaded
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN     =  -6; //Cannot open output file
    public static int VT_FILE_API_ERROR_UNKNOWN           =  -7; //Unknown ERROR

        /* Audio format */
    public static int VT_FILE_API_FMT_S16PCM         =   0; /* Signed 16 bit PCM with little endian byte ordering (raw) */
    public static int VT_FILE_API_FMT_ALAW           =   1; /* 8bit a-law (raw) compatible ITU G.711 */
    public static int VT_FILE_API_FMT_MULAW          =   2; /* 8bit mu-law (raw) compatible ITU G.711 */
    public static int VT_FILE_API_FMT_DADPCM         =   3; /* 4bit ADPCM (raw) */
    public static int VT_FILE_API_FMT_S16PCM_WAVE    =   4; /* Signed 16 bit PCM with little endian byte ordering (RIFF wave format) */
    public static int VT_FILE_API_FMT_U08PCM_WAVE    =   5; /* Unsigned  8 bit PCM (RIFF wave format) */
    /**
     * No format is defined for the value 6; the numbering jumps from 5 to 7.
     */
    public static int VT_FILE_API_FMT_ALAW_WAVE      =   7; /* 8bit alaw (RIFF wave format) */
    public static int VT_FILE_API_FMT_MULAW_WAVE     =   8; /* 8bit mu-law (RIFF wave format) */
    public static int VT_FILE_API_FMT_MULAW_AU       =   9; /* 8bit mu-law (AU format) */

        /* Audio format */
    public static int VT_BUFFER_API_FMT_S16PCM       =   0; /* Signed 16 bit PCM with little endian byte ordering */
    /**
     * The buffer formats reuse the numbers 0 to 3 of the raw file formats. The wave and AU
     * container formats exist only in the file family.
     */
    public static int VT_BUFFER_API_FMT_ALAW         =   1; /* 8bit a-law  compatible ITU G.711 */
    public static int VT_BUFFER_API_FMT_MULAW        =   2; /* 8bit mu-law compatible ITU G.711 */
    public static int VT_BUFFER_API_FMT_DADPCM       =   3; /* 4bit ADPCM */

    /**
     * Buffer results have two non-error states, 0 for processing and 1 for done. Only negative
     * values from -1 to -9 are errors, so a test for success must accept both 0 and 1.
     */
    public static int VT_BUFFER_API_PROCESSING              =  0; // Processing
    public static int VT_BUFFER_API_DONE                            =  1; //Done
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT   =  -1;//Invalid audio format
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD    =  -2; //Cannot create thread
    public static int VT_BUFFER_API_ERROR_NULL_TEXT                =  -3; //NULL TEXT
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT               =  -4; //Empty text
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER               =  -5; //NULL BUFFER
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED       =  -6; //TTS service is not loaded
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY          =  -7;  //Thread is in processing mode
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION =  -8; //Abnormal condition
    public static int VT_BUFFER_API_ERROR_UNKNOWN    =  -9; //Unknown Error


    /**
     * Info results use 0 for success and positive values from 1 to 5 for errors.
     */
    public static int VT_INFO_SUCCESS                               =   0; //No error
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST  =   1; //Error (Not supported request)
    public static int VT_INFO_ERROR_INVALID_REQUEST         =   2; //Error (Invalid request)
    public static int VT_INFO_ERROR_NULL_VALUE              =   3; //Error (NULL value)
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE      =   4; //Error (Too short length for value)
    public static int VT_INFO_ERROR_UNKNOWN                 =   5; //Error (Unknown error)


        /*============== Integer data ==============*/
    public static int VT_BUILD_DATE                 =   0;  /* integer */
    /**
     * These are the request numbers for GetTTSInfo, running from 0 to 32 with no gaps. The
     * trailing comment on each one states whether that request yields an integer or a string.
     */
    public static int VT_VERIFY_CODE                =   1;  /* integer */
    public static int VT_MAX_CHANNEL                =   2;  /* integer */

        /*=============== String data ==============*/
    public static int VT_DB_DIRECTORY               =   3;  /* string */

        /*================ Load code ===============*/
    public static int VT_LOAD_SUCCESS_CODE          =   4;  /* integer */
    public static int VT_MAX_SPEAKER                =   5;  /* integer */
    public static int VT_DEF_SPEAKER                =   6;  /* integer */
    public static int VT_CODEPAGE                   =   7;  /* integer */
    public static int VT_DB_ACCESS_MODE             =   8;  /* string */

        /*=============== Attribute ================*/
    public static int VT_FIXED_POINT_SUPPORT        =   9;  /* integer */
    public static int VT_SAMPLING_FREQUENCY         =   10; /* integer */
    public static int VT_MAX_PITCH_RATE             =   11; /* integer */
    public static int VT_DEF_PITCH_RATE             =   12; /* integer */
    public static int VT_MIN_PITCH_RATE             =   13; /* integer */
    public static int VT_MAX_SPEED_RATE             =   14; /* integer */
    public static int VT_DEF_SPEED_RATE             =   15; /* integer */
    public static int VT_MIN_SPEED_RATE             =   16; /* integer */
    public static int VT_MAX_VOLUME                 =   17; /* integer */
    public static int VT_DEF_VOLUME                 =   18; /* integer */
    public static int VT_MIN_VOLUME                 =   19; /* integer */

    public static int VT_MAX_SENT_PAUSE             =   20; /* integer */
    public static int VT_DEF_SENT_PAUSE             =   21; /* integer */
    public static int VT_MIN_SENT_PAUSE             =   22; /* integer */

    /**
     * This key sits between the pause groups but yields a string, unlike the integer keys around
     * it.
     */
    public static int VT_DB_BUILD_DATE              =   23; /* string */

    public static int VT_MAX_COMMA_PAUSE            =   24; /* integer */
    public static int VT_DEF_COMMA_PAUSE            =   25; /* integer */
    public static int VT_MIN_COMMA_PAUSE            =   26; /* integer */

    public static int VT_MAX_SYMBOL_OPEN_PAUSE      =   27; /* integer */
    public static int VT_DEF_SYMBOL_OPEN_PAUSE      =   28; /* integer */
    public static int VT_MIN_SYMBOL_OPEN_PAUSE      =   29; /* integer */
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE     =   30; /* integer */
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE     =   31; /* integer */
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE     =   32; /* integer */

    /**
     * License checks return 0 for success and negative values from -1 to -11 for failures.
     */
    public static int VT_CHECKLICENSE_SUCCESS             = 0;        // No error
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST      = -1;        // Error (License key is not exist)
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;        // Error (Invalid format)
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE    = -3;        // Error (Expire date)
    public static int VT_CHECKLICENSE_ERROR_HOSTID        = -4;        // Error (Host ID)
    public static int VT_CHECKLICENSE_ERROR_OS            = -5;        // Error (OS)
    public static int VT_CHECKLICENSE_ERROR_LANG          = -6;        // Error (Language)
    public static int VT_CHECKLICENSE_ERROR_SPEAKER       = -7;        // Error (Speaker)
    public static int VT_CHECKLICENSE_ERROR_VERSION       = -8;        // Error (Version)
    public static int VT_CHECKLICENSE_ERROR_DBACCESS      = -9;        // Error (DB access mode)
    public static int VT_CHECKLICENSE_ERROR_SAMPLING      = -10;     // Error (Sampling rate)
    public static int VT_CHECKLICENSE_ERROR_DBSIZE        = -11;       // Error (DB size)
}
