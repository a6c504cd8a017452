/*
 * Binds Java to a native text-to-speech engine, whose library is loaded when the class
 * initializes, and exposes its calls as static native methods with result codes, formats and info
 * selectors as static int fields. A caller loads the voice database with LOADTTS or LOADTTSEXT and
 * a license key and may attach user dictionaries by session index. It then turns text into audio
 * bytes or a file, with pitch, speed, volume and pause settings, and releases the engine with
 * UNLOADTTS. The buffer and file result codes include DB_NOT_LOADED errors, so loading is expected
 * before synthesis. The three EXT wrappers run the text through an MS949 encoding step before
 * calling the matching native overload.
 */
package kr.co.evvitia;

import android.util.Log;

public class MARU {
	static{
		// Runs once, when the class is first initialized; on Android the name resolves to
		// libvt_maru_m16_64.so, and if it cannot be found an UnsatisfiedLinkError is thrown and
		// none of the native methods here can be used.
		System.loadLibrary("vt_maru_m16_64");
	}
    public static String highlightMessage;
	
	/**
	 * Takes the database path and the license key bytes; the int it returns is listed under the
	 * VT_LOADTTS_* codes below, where 0 is success.
	 */
	public static native int LOADTTS(String DBPath, byte[] LICENSEKey);

	/**
	 * The result is listed under VT_LOAD_USERDICT_*, where success is 1, not 0 as with LOADTTS,
	 * and failures are negative.
	 */
	public static native int LOADUserDict(int SessionIndex, String UserDictPath);

	public static native void UNLOADTTS();

	/**
	 * Listed under VT_UNLOAD_USERDICT_*, with 1 on success and -1 to -3 on failure.
	 */
	public static native int UNLOADUserDict(int SessionIndex);

	public static native byte[] TextToBufferHighlight(int TextFormat, String Text,
			int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,
			int CommaPause, int ParenthesisPause);

	/**
	 * An overload below takes the same arguments plus a trailing byte array.
	 */
	public static native byte[] TextToBuffer(int TextFormat, String Text,
			int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,
			int CommaPause, int ParenthesisPause);

	/**
	 * Unlike the buffer calls, this takes no CommaPause argument; its result is one of the
	 * VT_FILE_API_* codes, with 1 on success.
	 */
	public static native int TextToFile(int TextFormat, String Text, String FileName,
			int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,
			int ParenthesisPause);
	
	public static native int TextToBufferRTN();
    
	public static native int TextToBufferHighlightRTN();
	
	public static native byte[] TextToBuffer(int TextFormat, String Text,
			int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,
			int CommaPause, int ParenthesisPause, byte[] tireturnvalue);
	
	public static native byte[] TextToBufferHighlight(int TextFormat, String Text,
			int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,
			int CommaPause, int ParenthesisPause, byte[] tireturnvalue);
	
	public static native int TextToFile(int TextFormat, String Text, String FileName,
			int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,
			int ParenthesisPause, byte[] tireturnvalue);
	
	public static native String GetVersion();

	public static native int GetDBSize();
	
	/**
	 * The Lib Info constants further down, numbered 0 to 32, are named after the items this call
	 * can be asked for.
	 */
	public static native String GetTTSInfo(int InfoType);
	
	public static native int LOADTTSEXT(String DBPath, byte[] LICENSEKey);
	
	/**
	 * Returns a VT_CHECKLICENSE_* code, 0 when the key passes and -1 to -11 naming the check that
	 * failed.
	 */
	public static native int CheckLicense(byte[] LICENSEKey);
	
	public static native void SetParenthesisCharNumber(int CharNum);
	
	public static native void SetCommaPause(int CommaPause);
	
	public static native void SetEmphasisFactor(int EmphasisFactor);
	
    public static native void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int SentencePause);
    
    // The converted bytes are not passed on; the parenthesis pause is always sent as -1.
    public static byte[] TextToBufferEXT(int TextFormat, String Text, int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,  int CommaPause, int ParenthesisPause) {
		// The encoding and its log line still run; a null Text is caught inside textConvert, but
		// it still reaches the native call as null.
		textConvert(Text);
		return TextToBuffer(TextFormat, Text, SpeakingMode, Pitch, Speed, Volume, SentencePause, CommaPause, -1);
	}
    
    /**
     * The highlight form of the wrapper above, with the same encoding step and a fixed parenthesis
     * pause of -1.
     */
    public static byte[] TextToBufferHighlightEXT(int TextFormat, String Text, int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause,  int CommaPause, int ParenthesisPause) {
		textConvert(Text);
		return TextToBufferHighlight(TextFormat, Text, SpeakingMode, Pitch, Speed, Volume, SentencePause, CommaPause, -1);
	}
    
    /**
     * Resolves to the nine-argument TextToFile overload, which has no comma-pause slot, so this
     * wrapper takes none either.
     */
    public static int TextToFileEXT(int TextFormat, String Text, String FileName, int SpeakingMode, int Pitch, int Speed, int Volume, int SentencePause, int ParenthesisPause) {
		textConvert(Text);
		return TextToFile(TextFormat, Text, FileName, SpeakingMode, Pitch, Speed, Volume, SentencePause, -1);
	}
    
    /**
     * Encodes the message in the MS949 code page and returns the bytes, or null if encoding fails.
     */
    static byte[] textConvert(String message) {

		byte[] difMessage = null;
		try {
			// MS949 is the Windows Korean code page, where ASCII letters take one byte and Hangul
			// syllables two, so "ab가" yields four bytes.
			difMessage = message.getBytes("MS949");

			// Logged at info level after each successful conversion.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return difMessage;
	}
    
    /**
     * Text format selectors: only 0 and 4 are defined.
     */
    static public int VT_TEXT_FMT_PLAIN_TEXT       = 0;
	 static public int VT_TEXT_FMT_JEITA = 4;   

	 // LOADTTS result code
	 static public int  VT_LOADTTS_SUCCESS                               =   0;
	 static public int  VT_LOADTTS_ERROR_CONFLICT_DBPATH             =   1;
	 static public int  VT_LOADTTS_ERROR_TTS_STRUCTURE       =   2;
	 static public int  VT_LOADTTS_ERROR_TAGGER                                  =   3;
	 static public int  VT_LOADTTS_ERROR_BREAK_INDEX  =   4;
	 static public int  VT_LOADTTS_ERROR_TPP_DICT               =   5;
	 static public int  VT_LOADTTS_ERROR_TABLE           =   6;
	 static public int  VT_LOADTTS_ERROR_UNIT_INDEX                    =   7;
	 static public int  VT_LOADTTS_ERROR_PROSODY_DB            =   8;
	 static public int  VT_LOADTTS_ERROR_PCM_DB                        =   9;
	 static public int  VT_LOADTTS_ERROR_PM_DB             =   10;
	 static public int  VT_LOADTTS_ERROR_UNKNOWN                    =   11;

	    //	LOAD_USERDICT result code
	 static public int  VT_LOAD_USERDICT_SUCCESS                       =    1;
	 static public int  VT_LOAD_USERDICT_ERROR_INVALID_INDEX   =    -1;
	 static public int  VT_LOAD_USERDICT_ERROR_INDEX_BUSY      =    -2;
	 static public int  VT_LOAD_USERDICT_ERROR_LOAD_FAIL        =    -3;
	 static public int  VT_LOAD_USERDICT_ERROR_UNKNOWN         =    -4;

	 // UNLOAD_USERDICT result code
	 static public int  VT_UNLOAD_USERDICT_SUCCESS                          =    1;
	 static public int  VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    =    -1;
	 static public int  VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX =    -2;
	 static public int  VT_UNLOAD_USERDICT_ERROR_UNKNOWN       =    -3;

	 // TEXTTOFILE result code 
	 static public int VT_FILE_API_SUCCESS                                  =    1;
	 static public int VT_FILE_API_ERROR_INVALID_FORMAT         =    -1;
	 static public int VT_FILE_API_ERROR_CREATE_THREAD  =    -2;
	 static public int VT_FILE_API_ERROR_NULL_TEXT          	=    -3;
	 static public int VT_FILE_API_ERROR_EMPTY_TEXT         =    -4;
	 static public int VT_FILE_API_ERROR_DB_NOT_LOADED      =    -5;
	 static public int VT_FILE_API_ERROR_OUT_FILE_OPEN      =    -6;
	 static public int VT_FILE_API_ERROR_UNKNOWN                =    -7;

	 // TEXTTOFILE format
	 static public int VT_FILE_API_FMT_S16PCM			    =   0;
	 static public int VT_FILE_API_FMT_ALAW 			    =   1;
	 static public int VT_FILE_API_FMT_MULAW			    =   2;
	 static public int VT_FILE_API_FMT_DADPCM 			    =   3;
	 static public int VT_FILE_API_FMT_S16PCM_WAVE          =   4;
	 static public int VT_FILE_API_FMT_U08PCM_WAVE          =   5;
	 static public int VT_FILE_API_FMT_ALAW_WAVE            =   7;
	 static public int VT_FILE_API_FMT_MULAW_WAVE           =   8;
	 static public int VT_FILE_API_FMT_MULAW_AU             =   9;

	 // TEXTTOBUFFER format
	 static public int VT_BUFFER_API_FMT_S16PCM           = 	0;
	 static public int VT_BUFFER_API_FMT_ALAW             =	1;
	 static public int VT_BUFFER_API_FMT_MULAW            =	2;
	 static public int VT_BUFFER_API_FMT_DADPCM           =	3;

	 // TEXTTOBUFFER result code
	 static public int VT_BUFFER_API_PROCESSING          =    0;
	 static public int VT_BUFFER_API_DONE                =    1;
	 static public int VT_BUFFER_API_ERROR_INVALID_FORMAT =    -1;
	 static public int VT_BUFFER_API_ERROR_CREATE_THREAD =    -2;
	 static public int VT_BUFFER_API_ERROR_NULL_TEXT             =    -3;
	 static public int VT_BUFFER_API_ERROR_EMPTY_TEXT        =    -4;
	 static public int VT_BUFFER_API_ERROR_NULL_BUFFER       =    -5;
	 static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED     =    -6;
	 static public int VT_BUFFER_API_ERROR_THREAD_BUSY       =    -7;
	 static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	 static public int VT_BUFFER_API_ERROR_UNKNOWN               =    -9;

	 // GetTTSInfo result code
	 public static int VT_INFO_SUCCESS                       =    0;
	 public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST       =    1;
	 public static int VT_INFO_ERROR_INVALID_REQUEST             =    2;
	 public static int VT_INFO_ERROR_NULL_VALUE                  =    3;
	 public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE          =    4;
	 public static int VT_INFO_ERROR_UNKNOWN                     =    5;

	 // Lib Info
	 public static int VT_BUILD_DATE              =   0;
	 public static int VT_VERIFY_CODE             =   1;
	 public static int VT_MAX_CHANNEL             =   2;
	 public static int VT_DB_DIRECTORY            =   3;
	 public static int VT_LOAD_SUCCESS_CODE       =   4;
	 public static int VT_MAX_SPEAKER             =   5;
	 public static int VT_DEF_SPEAKER             =   6;
	 public static int VT_CODEPAGE                =   7;
	 public static int VT_DB_ACCESS_MODE          =   8;
	 public static int VT_FIXED_POINT_SUPPORT     =   9;
	 public static int VT_SAMPLING_FREQUENCY      =   10;
	 public static int VT_MAX_PITCH_RATE          =   11;
	 public static int VT_DEF_PITCH_RATE          =   12;
	 public static int VT_MIN_PITCH_RATE          =   13;
	 public static int VT_MAX_SPEED_RATE          =   14;
	 public static int VT_DEF_SPEED_RATE          =   15;
	 public static int VT_MIN_SPEED_RATE          =   16;
	 public static int VT_MAX_VOLUME              =   17;
	 public static int VT_DEF_VOLUME              =   18;
	 public static int VT_MIN_VOLUME              =   19;
	 public static int VT_MAX_SENT_PAUSE          =   20;
	 public static int VT_DEF_SENT_PAUSE          =   21;
	 public static int VT_MIN_SENT_PAUSE          =   22;
	 public static int VT_DB_BUILD_DATE           =   23;
	 public static int VT_MAX_COMMA_PAUSE         =   24;
	 public static int VT_DEF_COMMA_PAUSE         =   25;
	 public static int VT_MIN_COMMA_PAUSE         =   26;
	 public static int VT_MAX_SYMBOL_OPEN_PAUSE   =   27;
	 public static int VT_DEF_SYMBOL_OPEN_PAUSE   =   28;
	 public static int VT_MIN_SYMBOL_OPEN_PAUSE   =   29;
	 public static int VT_MAX_SYMBOL_CLOSE_PAUSE  =   30;
	 public static int VT_DEF_SYMBOL_CLOSE_PAUSE  =   31;
	 public static int VT_MIN_SYMBOL_CLOSE_PAUSE  =   32;
	 
	 // CHECKLICENSE result code
	 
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
}
