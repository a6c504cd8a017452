/*
 * Java binding to a native text-to-speech library. The static initializer loads the library when
 * the class is first initialized, and every native method below runs in that library. The integer
 * constants are codes that callers compare with the native results or pass in as format and
 * request arguments. The EXT wrappers first run the text through textConvert and then call the
 * matching native overload with a fixed -1 as the last argument.
 */
package kr.co.evvitia;

import android.util.Log;

public class HIKARI{
	static{
	    // Runs once, at class initialization; if the library cannot be found, this throws
	    // UnsatisfiedLinkError and the class fails to initialize, so none of the methods here can
	    // then be called.
	    System.loadLibrary("vt_hikari_m16_64");
	}


	/**
	 * Text format codes; only two values are defined here, 0 and 4.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4; 

	//LOADTTS, LOADTTSEXT return codes
	public static int VT_LOADTTS_SUCCESS                 =  0;
	/**
	 * Success is 0 and the error codes run from 1 to 11, so any nonzero result from these loads is
	 * a failure.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH   =  1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE     =  2;
	public static int VT_LOADTTS_ERROR_TAGGER            =  3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX       =  4;
	public static int VT_LOADTTS_ERROR_TPP_DICT          =  5;
	public static int VT_LOADTTS_ERROR_TABLE             =  6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX        =  7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB        =  8;
	public static int VT_LOADTTS_ERROR_PCM_DB            =  9;
	public static int VT_LOADTTS_ERROR_PM_DB             = 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN           = 11;

	//LOADUSERDICT return codes
	public static int VT_LOAD_USERDICT_SUCCESS                = 1;
	/**
	 * Here success is 1 and every error is negative, the reverse of the load codes above, so each
	 * result family must be compared with its own constants.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX    = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY       = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL        = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN          = -4;

	//UNLOAD USERDICT return codes
	public static int VT_UNLOAD_USERDICT_SUCCESS				= 1;
	/**
	 * Same sign convention as user-dictionary loading: 1 for success, -1 to -3 for errors.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN			= -3;
	
	//TextToFile return codes
	public static int VT_FILE_API_SUCCESS						= 1;
	/**
	 * File synthesis errors run from -1 to -7, with 1 as success.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT			= -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD			= -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT				= -3;	
	public static int VT_FILE_API_ERROR_EMPTY_TEXT				= -4;	
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED			= -5;	
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN			= -6;
	public static int VT_FILE_API_ERROR_UNKNOWN					= -7;	

	//TextToFile wav format
	public static int VT_FILE_API_FMT_S16PCM			= 0;
	/**
	 * Output format codes skip 6, so the values go 0 to 5 and then 7 to 9.
	 */
	public static int VT_FILE_API_FMT_ALAW				= 1;
	public static int VT_FILE_API_FMT_MULAW				= 2;
	public static int VT_FILE_API_FMT_DADPCM			= 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE		= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE		= 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE			= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE		= 8;
	public static int VT_FILE_API_FMT_MULAW_AU			= 9;

	//TextToBuffer sound format
	public static int VT_BUFFER_API_FMT_S16PCM          = 0;
	/**
	 * Buffer formats reuse the values 0 to 3 of the first four file formats.
	 */
	public static int VT_BUFFER_API_FMT_ALAW               = 1;
	public static int VT_BUFFER_API_FMT_MULAW              = 2;
	public static int VT_BUFFER_API_FMT_DADPCM             = 3;

	//TextToBuffer return code
	public static int VT_BUFFER_API_PROCESSING            = 0;
	/**
	 * Non-negative values are the two non-error states, 0 and 1, and every error is negative, from
	 * -1 to -9.
	 */
	public static int VT_BUFFER_API_DONE               = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT  = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD   = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT       = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT      = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER     = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED   = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY     = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	//GetTTSInfo return code
	public static int VT_INFO_SUCCESS                     = 0;
	/**
	 * Info results use 0 for success and positive values 1 to 5 for errors.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST       = 2;
	public static int VT_INFO_ERROR_NULL_VALUE            = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE    = 4;
	public static int VT_INFO_ERROR_UNKNOWN               = 5;

	//GetTTSInfo request
	public static int VT_BUILD_DATE                   =  0;
	/**
	 * Request ids from 0 to 32 for GetTTSInfo; each answer comes back as a String.
	 */
	public static int VT_VERIFY_CODE                  =  1;
	public static int VT_MAX_CHANNEL                  =  2;
	public static int VT_DB_DIRECTORY                 =  3;
	public static int VT_LOAD_SUCCESS_CODE            =  4;
	public static int VT_MAX_SPEAKER                  =  5;
	public static int VT_DEF_SPEAKER                  =  6;
	public static int VT_CODEPAGE                     =  7;
	public static int VT_DB_ACCESS_MODE               =  8;
	public static int VT_FIXED_POINT_SUPPORT          =  9;
	public static int VT_SAMPLING_FREQUENCY           = 10;
	public static int VT_MAX_PITCH_RATE               = 11;
	public static int VT_DEF_PITCH_RATE               = 12;
	public static int VT_MIN_PITCH_RATE               = 13;
	public static int VT_MAX_SPEED_RATE               = 14;
	public static int VT_DEF_SPEED_RATE               = 15;
	public static int VT_MIN_SPEED_RATE               = 16;
	public static int VT_MAX_VOLUME                   = 17;
	public static int VT_DEF_VOLUME                   = 18;
	public static int VT_MIN_VOLUME                   = 19;
	public static int VT_MAX_SENT_PAUSE               = 20;
	public static int VT_DEF_SENT_PAUSE               = 21;
	public static int VT_MIN_SENT_PAUSE               = 22;
	public static int VT_DB_BUILD_DATE                = 23;
	public static int VT_MAX_COMMA_PAUSE              = 24;
	public static int VT_DEF_COMMA_PAUSE              = 25;
	public static int VT_MIN_COMMA_PAUSE              = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE        = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE        = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE        = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE       = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE       = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE       = 32;

	//CheckLicense return codes
	public static int VT_CHECKLICENSE_SUCCESS            =  0;
	/**
	 * License check results: 0 is success and the errors run from -1 to -11.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST     = -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT= -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE   = -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID       = -4;
	public static int VT_CHECKLICENSE_ERROR_OS           = -5;
	public static int VT_CHECKLICENSE_ERROR_LANG         = -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER      = -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION      = -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS     = -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING     = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE       = -11;

	public static String highlightMessage;

	/**
	 * Each native method here is bound by name to a function in the library loaded above.
	 */
	public static native int LOADTTS(String dbPathName,byte[] license);
	public static native int LOADTTSEXT(String dbPathName,byte[] license);
	public static native void UNLOADTTS();
	public static native byte[] TextToBuffer(int encodingType, String source,int lang, int voice, int speed,int pitch,int pause, int flag, int encodeLen);	
  /**
   * This overload differs from the one above only by the trailing byte array argument.
   */
  public static native byte[] TextToBuffer(int encodingType, String source,int lang, int voice, int speed,int pitch,int pause, int flag, int encodeLen, byte[] addr);	
	/**
	 * Returns an int, separate from the byte array that TextToBuffer returns.
	 */
	public static native int TextToBufferRTN();
	public static native byte[] TextToBufferHighlight(int encodingType, String source,int lang, int voice, int speed,int pitch,int pause, int flag, int encodeLen);	
/**
 * Same shape as the TextToBuffer overload pair, with an extra trailing byte array.
 */
public static native byte[] TextToBufferHighlight(int encodingType, String source,int lang, int voice, int speed,int pitch,int pause, int flag, int encodeLen, byte[] addr);	
	public static native int TextToBufferHighlightRTN();
	public static native int GetDBSize();
	public static native String GetTTSInfo( int request);
	public static native
	int TextToFile(int encodingType, String source, String pcmPathAndFilename, int lang, int voice, int speed,int pitch,int pause, int wav_format);
	/**
	 * Takes an output path and a wav_format code and returns an int result rather than audio
	 * bytes.
	 */
	public static native int TextToFile(int encodingType, String source, String pcmPathAndFilename, int lang, int voice, int speed,int pitch,int pause, int wav_format, byte[] addr);
	public static native void SetEmphasisFactor(int adjust);
	public static native int LOADUserDict(int index, String filename);
	public static native int UNLOADUserDict(int index);
	public static native void SetParenthesisCharNumber(int paren);
	public static native void SetCommaPause(int pause);
	public static native String GetVersion();
	public static native int CheckLicense(byte[] license);
	/**
	 * Sets pitch, speed, volume and pause in one call.
	 */
	public static native void SetPitchSpeedVolumePause(int pitch, int speed,int volume, int pause); 
	
	/**
	 * Calls textConvert on the source, then passes the same source String to the nine-argument
	 * native overload with -1 as encodeLen.
	 */
	public static byte[] TextToBufferHighlightEXT(int format, String source, int lang, int voice, int speed,int pitch,int pause, int flag,int reserved){
		textConvert(source);
		return TextToBufferHighlight(format, source,lang,voice,speed,pitch,pause,flag,-1);
	}
	/**
	 * Same steps as the highlight wrapper, but it goes to the plain TextToBuffer overload, again
	 * with -1 as encodeLen.
	 */
	public static byte[] TextToBufferEXT(int format, String source, int lang, int voice, int speed,int pitch,int pause, int flag,int reserved){
		textConvert(source);
		return TextToBuffer(format, source,lang,voice,speed,pitch,pause,flag,-1);
	}
	/**
	 * The format argument goes into encodingType, and the native wav_format argument receives -1.
	 */
	public static int TextToFileEXT(int format, String source, String pcmPathAndFilename, int lang, int voice, int speed,int pitch,int pause, int flag){
		textConvert(source);
		return TextToFile(format, source,pcmPathAndFilename,lang,voice,speed,pitch,pause,-1);
	}
	/**
	 * Encodes the string with the MS932 charset and returns the bytes, or null if encoding throws.
	 * A null source raises NullPointerException inside the try, so it also yields null.
	 */
	static byte[] textConvert(String _source){
		byte[] multi = null;
		try{
    	// ASCII characters take one byte each in MS932, so "abc" gives a three-byte array;
    	// characters MS932 cannot map are replaced rather than raising an error.
    	multi = _source.getBytes("MS932");
    	// Logged only when encoding succeeded, because an exception skips this line.
    	Log.i("VWTEST", "convert Text for multibyte");
    }
    catch(Exception e){
    	// The exception is printed and not rethrown, so callers see only the null return.
    	e.printStackTrace();
    }
		return multi;
	}

}
