/*
 * Binds Java to a native shared library that a static initializer loads once, and exposes its
 * functions as static native methods. Public static int constants sit beside each method, named as
 * its result codes, formats or query keys. The library loads automatically the first time the
 * class is used, before any native call can run. The only Java-side logic is three EXT wrappers:
 * each passes the text through textConvert, then forwards to the matching native call with -1 in
 * one pause argument. textConvert encodes a string as MS932 and returns null if that fails.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Every member is static, so the class keeps no instance state and is used only through the class
 * name.
 */
public class SAYAKA {
	static
	{
		// Runs once, when the JVM first initializes the class. loadLibrary maps the bare name to
		// the platform file name, so on Android it looks for a lib-prefixed .so file. If the
		// library is missing, an UnsatisfiedLinkError aborts initialization, and no method or
		// constant of the class can then be reached.
		System.loadLibrary("vt_sayaka_m16_64");
	}

	/**
	 * These constants are public static but not final, so any code can reassign them. They are
	 * also not compile-time constants, so they cannot serve as case labels in a switch.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;

	/**
	 * The int result is compared against the VT_LOADTTS_ values below, where 0 means success and 1
	 * to 11 name failures.
	 */
	public static native int LOADTTS(String dbPath, byte[]data);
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
	public static int VT_LOADTTS_ERROR_UNKNOWN        =11;


	public static native int LOADTTSEXT(String dbPath, byte[]data);

	public static native void UNLOADTTS();
	
	public static native int LOADUserDict(int index, String userDictPath);
	/**
	 * Unlike the load codes above, success here is 1 and failures are negative, so a result of 0
	 * matches none of these names.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX   = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY      = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL       = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN         = -4;
	
	public static native int UNLOADUserDict(int index);
	/**
	 * The same convention as loading applies: 1 means success and every listed failure is
	 * negative.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX        = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX     = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN           = -3;
		
	/**
	 * Each synthesis call comes in two overloads that differ only by a trailing byte[] argument.
	 * The buffer variants return a byte array, and the file variants return an int status.
	 */
	public static native byte[] TextToBuffer(int textfmt,String content, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause,  int EOSpause);
	public static native byte[] TextToBuffer(int textfmt,String content, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause,  int EOSpause,
			byte[] buffer);

	public static native byte[] TextToBufferHighlight(int textfmt,String content, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause,  int EOSpause);
	public static native byte[] TextToBufferHighlight(int textfmt,String content, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause,  int EOSpause,
			byte[] buffer);
	/**
	 * No code in this class assigns this field, so it stays null unless something outside the
	 * class sets it.
	 */
	public static String highlightMessage;
	
	public static native int TextToFile(int textfmt,String content, String filePath, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause);
	
	public static native int TextToFile(int textfmt,String content, String filePath, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause, byte[] buffer);

	public static native int TextToBufferRTN();
	/**
	 * File results use 1 for success and negative values for errors. The format numbers skip 6, so
	 * a value of 6 matches no named format.
	 */
	public static int VT_FILE_API_SUCCESS             = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD  = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT      = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT     = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED  = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN  = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN        = -7;
	public static int VT_FILE_API_FMT_S16PCM       = 0;
	public static int VT_FILE_API_FMT_ALAW         = 1;
	public static int VT_FILE_API_FMT_MULAW        = 2;
	public static int VT_FILE_API_FMT_DADPCM       = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE  = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE  = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE    = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE   = 8;
	public static int VT_FILE_API_FMT_MULAW_AU     = 9;

	public static native int TextToBufferHighlightRTN();
	public static int VT_BUFFER_API_FMT_S16PCM     = 0;
	public static int VT_BUFFER_API_FMT_ALAW       = 1;
	public static int VT_BUFFER_API_FMT_MULAW      = 2;
	public static int VT_BUFFER_API_FMT_DADPCM     = 3;
	/**
	 * In this set, 0 and 1 are both non-error states and only negative values are failures, so a
	 * check for 1 alone would treat 0 as an error.
	 */
	public static int VT_BUFFER_API_PROCESSING                = 0;
	public static int VT_BUFFER_API_DONE                      = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT      = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD       = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT           = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT          = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER         = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED       = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY		  = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION  = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN             = -9;
	

	public static native String GetVersion();

	public static native String GetTTSInfo(int verOpt);
	/**
	 * The result codes run 0 to 5 and the request keys below run 0 to 32. The two sets overlap, so
	 * a bare number cannot tell one from the other.
	 */
	public static int VT_INFO_SUCCESS 							= 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST 		= 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST 			= 2;
	public static int VT_INFO_ERROR_NULL_VALUE 					= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE 			= 4;
	public static int VT_INFO_ERROR_UNKNOWN 					= 5;
	
	public static int VT_BUILD_DATE 							= 0;
	public static int VT_VERIFY_CODE 							= 1;
	public static int VT_MAX_CHANNEL                            = 2;
	public static int VT_DB_DIRECTORY                           = 3;
	public static int VT_LOAD_SUCCESS_CODE                      = 4;
	public static int VT_MAX_SPEAKER							= 5;
	public static int VT_DEF_SPEAKER							= 6;
	public static int VT_CODEPAGE								= 7;
	public static int VT_DB_ACCESS_MODE							= 8;
	public static int VT_FIXED_POINT_SUPPORT					= 9;
	public static int VT_SAMPLING_FREQUENCY						= 10;
	public static int VT_MAX_PITCH_RATE							= 11;
	public static int VT_DEF_PITCH_RATE							= 12;
	public static int VT_MIN_PITCH_RATE							= 13;
	public static int VT_MAX_SPEED_RATE							= 14;
	public static int VT_DEF_SPEED_RATE							= 15;
	public static int VT_MIN_SPEED_RATE							= 16;
	public static int VT_MAX_VOLUME								= 17;
	public static int VT_DEF_VOLUME								= 18;
	public static int VT_MIN_VOLUME								= 19;
	public static int VT_MAX_SENT_PAUSE							= 20;
	public static int VT_DEF_SENT_PAUSE							= 21;
	public static int VT_MIN_SENT_PAUSE							= 22;
	public static int VT_DB_BUILD_DATE							= 23;
	public static int VT_MAX_COMMA_PAUSE						= 24;
	public static int VT_DEF_COMMA_PAUSE						= 25;
	public static int VT_MIN_COMMA_PAUSE						= 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE					= 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE					= 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE					= 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE					= 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE					= 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE					= 32;
	
	public static native int CheckLicense(byte[] licenseBuffer);
	/**
	 * License checks return 0 on success and -1 to -11 on failure.
	 */
	public static int VT_CHECKLICENSE_SUCCESS                   = 0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST            = -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT       = -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE          = -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID              = -4;
	public static int VT_CHECKLICENSE_ERROR_OS                  = -5;
	public static int VT_CHECKLICENSE_ERROR_LANG                = -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER             = -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION             = -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS            = -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING            = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE              = -11;

	public static native int GetDBSize();

	/**
	 * These setters return void, so Java receives no status if a value is rejected.
	 */
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sentpause);
	public static native void SetEmphasisFactor(int coeff);	
	public static native void SetCommaPause(int phrasepause);
	public static native void SetParenthesisCharNumber(int charNum);
	
	/**
	 * The wrapper keeps the same parameter list as TextToBuffer, so callers can switch between the
	 * two.
	 */
	public static byte[] TextToBufferEXT(int textfmt,String content, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause,  int EOSpause) {
		textConvert(content);
		// The caller's EOSpause is not forwarded; -1 is passed in its place.
		return TextToBuffer(textfmt, content, voice, pitch, speed, volume, sentpause, phrasepause, -1);
	}

	public static byte[] TextToBufferHighlightEXT(int textfmt,String content, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause,  int EOSpause) {
		textConvert(content);
		// As in TextToBufferEXT, -1 replaces the caller's EOSpause.
		return TextToBufferHighlight(textfmt, content, voice, pitch, speed, volume, sentpause, phrasepause, -1);
	}

	public static int TextToFileEXT(int textfmt,String content, String filePath, int voice, 
			int pitch, int speed, int volume, int sentpause, int phrasepause) {
		textConvert(content);
		// TextToFile has no EOSpause parameter, so this -1 fills the phrasepause slot instead, and
		// the caller's phrasepause never reaches the native call.
		return TextToFile(textfmt, content, filePath, voice, pitch, speed, volume, sentpause, -1);
	}
	
	/**
	 * Package-private, so only code in kr.co.evvitia can call it. It returns the encoded bytes, or
	 * null on failure.
	 */
	static byte[] textConvert(String data) {
		byte[] b = null;
		try {
			// MS932 is the Windows Japanese code page. String.getBytes(String) substitutes
			// replacement bytes for characters it cannot map instead of throwing, so such text
			// still encodes.
			b = data.getBytes("MS932");
			Log.i("VWTEST","convert Text for multibyte");
		} catch (Exception e) {
			// An unknown charset name or a null data argument lands here. The stack trace is
			// printed and b stays null, which the method then returns.
			e.printStackTrace();
		}
		return b;
	}
}
