/*
 * Declares the Java side of a native text-to-speech engine reached through JNI. When the class
 * initializes, it first loads the native library and then fills a set of public static int codes.
 * Callers pass those codes to, or compare them with, the results of the static native methods,
 * which take text plus pitch, speed, volume, pause and tone numbers and return audio bytes, int
 * statuses or strings. The three EXT methods are plain Java wrappers that run the text through
 * textConvert and then hand the original String to the matching native call. All members are
 * static, so the whole process shares one set of codes and one loaded library.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Every code field is a non-final static int assigned in the second static block, not a
 * compile-time constant. So none can serve as a switch case label, and any code in the process can
 * overwrite a value that every other caller then sees.
 */
public class QIANG {
	
	/**
	 * Text format selectors, set to 0x0000 and 0x0004 below.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;

	/**
	 * Results for the TTS load calls: 0 means success, and 1 through 11 are distinct failures, so
	 * a check must test for equality with 0 rather than for a negative value.
	 */
	public static int VT_LOADTTS_SUCCESS;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE;
	public static int VT_LOADTTS_ERROR_TAGGER;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX;
	public static int VT_LOADTTS_ERROR_TPP_DICT;
	public static int VT_LOADTTS_ERROR_TABLE;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX;
	public static int VT_LOADTTS_ERROR_PROSODY_DB;
	public static int VT_LOADTTS_ERROR_PCM_DB;
	public static int VT_LOADTTS_ERROR_PM_DB;
	public static int VT_LOADTTS_ERROR_UNKNOWN;

	/**
	 * Results for user dictionary loading follow a different convention from LOADTTS: success is 1
	 * and failures are -1 to -4, so a result of 0 matches none of them.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;

	/**
	 * Results for user dictionary unloading: success is 1 and failures are -1 to -3, with -1 and
	 * -2 meaning different things than in the load group above.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;

	/**
	 * File synthesis results: success is 1 and failures run from -1 to -7.
	 */
	public static int VT_FILE_API_SUCCESS;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT;
	public static int VT_FILE_API_ERROR_CREATE_THREAD;
	public static int VT_FILE_API_ERROR_NULL_TEXT;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int VT_FILE_API_ERROR_UNKNOWN;

	/**
	 * Output file formats, numbered 0x00 to 0x09 with no constant for 0x06. The first four share
	 * their values with the buffer format constants below.
	 */
	public static int VT_FILE_API_FMT_S16PCM;
	public static int VT_FILE_API_FMT_ALAW;
	public static int VT_FILE_API_FMT_MULAW;
	public static int VT_FILE_API_FMT_DADPCM;
	public static int VT_FILE_API_FMT_S16PCM_WAVE;
	public static int VT_FILE_API_FMT_U08PCM_WAVE;
	public static int VT_FILE_API_FMT_ALAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_AU;

	/**
	 * Format values and status values sit in one group and overlap numerically.
	 * VT_BUFFER_API_PROCESSING and VT_BUFFER_API_FMT_S16PCM are both 0, and VT_BUFFER_API_DONE and
	 * VT_BUFFER_API_FMT_ALAW are both 1, so a value can only be read against the group it came
	 * from.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM;
	public static int VT_BUFFER_API_PROCESSING;
	public static int VT_BUFFER_API_DONE;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION;
	public static int VT_BUFFER_API_ERROR_UNKNOWN;

	/**
	 * Info request results: 0 is success and 1 through 5 are errors.
	 */
	public static int VT_INFO_SUCCESS;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
	public static int VT_INFO_ERROR_INVALID_REQUEST;
	public static int VT_INFO_ERROR_NULL_VALUE;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;
	public static int VT_INFO_ERROR_UNKNOWN;

	/**
	 * Thirty-three consecutive ids, from VT_BUILD_DATE = 0 to VT_MIN_SYMBOL_CLOSE_PAUSE = 32. They
	 * reuse small integers that also appear as status codes, so an id must never be compared
	 * against a result value.
	 */
	public static int VT_BUILD_DATE;
	public static int VT_VERIFY_CODE;
	public static int VT_MAX_CHANNEL;
	public static int VT_DB_DIRECTORY;
	public static int VT_LOAD_SUCCESS_CODE;
	public static int VT_MAX_SPEAKER;
	public static int VT_DEF_SPEAKER;
	public static int VT_CODEPAGE;
	public static int VT_DB_ACCESS_MODE;
	public static int VT_FIXED_POINT_SUPPORT;
	public static int VT_SAMPLING_FREQUENCY;
	public static int VT_MAX_PITCH_RATE;
	public static int VT_DEF_PITCH_RATE;
	public static int VT_MIN_PITCH_RATE;
	public static int VT_MAX_SPEED_RATE;
	public static int VT_DEF_SPEED_RATE;
	public static int VT_MIN_SPEED_RATE;
	public static int VT_MAX_VOLUME;
	public static int VT_DEF_VOLUME;
	public static int VT_MIN_VOLUME;
	public static int VT_MAX_SENT_PAUSE;
	public static int VT_DEF_SENT_PAUSE;
	public static int VT_MIN_SENT_PAUSE;
	public static int VT_DB_BUILD_DATE;
	public static int VT_MAX_COMMA_PAUSE;
	public static int VT_DEF_COMMA_PAUSE;
	public static int VT_MIN_COMMA_PAUSE;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE;

	/**
	 * License check results: 0 is success and -1 through -11 are distinct failures.
	 */
	public static int VT_CHECKLICENSE_SUCCESS;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE;
	public static int VT_CHECKLICENSE_ERROR_HOSTID;
	public static int VT_CHECKLICENSE_ERROR_OS;
	public static int VT_CHECKLICENSE_ERROR_LANG;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER;
	public static int VT_CHECKLICENSE_ERROR_VERSION;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE;

	public static String highlightMessage;


	// Qiang Engine Basic API
	public static native int LOADTTS(String path, byte[] licenseData);
	public static native int LOADTTSEXT(String path, byte[] licenseData);
	public static native void UNLOADTTS();
	public static native void SetParenthesisCharNumber(int number);
	public static native void SetEmphasisFactor(int number);
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	public static native void SetCommaPause(int commapause);
	/**
	 * Each of TextToBuffer, TextToBufferHighlight and TextToFile also has an overload that adds a
	 * trailing byte[] data argument. Java picks one by argument count and type, so passing the
	 * extra array selects the other native entry point.
	 */
	public static native byte[] TextToBuffer(int textFormat, String text, int pitch, int speed, int volumn, int pause, int tone, int option, int reserved);
	public static native byte[] TextToBufferHighlight(int textFormat, String text, int pitch, int speed, int volumn, int pause, int tone, int option, int reserved);
	public static native int TextToFile(int textFormat, String text, String filePath, int pitch, int speed, int volumn, int pause, int tone, int reserved);
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();


	// Qiang Engine Basic API with extra data
	public static native byte[] TextToBuffer(int textFormat, String text, int pitch, int speed, int volumn, int pause, int tone, int option, int reserved, byte[] data);
	public static native byte[] TextToBufferHighlight(int textFormat, String text, int pitch, int speed, int volumn, int pause, int tone, int option, int reserved, byte[] data);
	public static native int TextToFile(int textFormat, String text, String filePath, int pitch, int speed, int volumn, int pause, int tone, int reserved, byte[] data);


	public static native String GetTTSInfo(int infoId);
	public static native String GetVersion();

	public static native int LOADUserDict(int index, String dictPath);
	public static native int UNLOADUserDict(int index);
	public static native int GetDBSize();
	public static native int CheckLicense(byte[] licenseData);
	
	/**
	 * Calls textConvert on the text and ignores what it returns, then calls the native
	 * TextToBuffer with the unchanged String. Every argument is forwarded except reserved, which
	 * is always replaced by -1; for example, a caller passing reserved = 7 still sends -1.
	 */
	public static byte[] TextToBufferEXT(int textFormat, String text, int pitch, int speed, int volumn, int pause, int tone, int option, int reserved){
		
		textConvert(text);
		  
		return TextToBuffer(textFormat, text, pitch, speed, volumn, pause, tone, option, -1);
	}
	
	/**
	 * Same flow as TextToBufferEXT but ends in the native highlight variant, again forwarding -1
	 * in place of reserved.
	 */
	public static byte[] TextToBufferHighlightEXT(int textFormat, String text, int pitch, int speed, int volumn, int pause, int tone, int option, int reserved){
		
		textConvert(text);
		  
		return TextToBufferHighlight(textFormat, text, pitch, speed, volumn, pause, tone, option, -1);
	}
	
	/**
	 * Same flow for file output. filePath is forwarded unchanged and reserved becomes -1.
	 */
	public static int TextToFileEXT(int textFormat, String text, String filePath, int pitch, int speed, int volumn, int pause, int tone, int reserved){
		
		textConvert(text);
		  
		return TextToFile(textFormat, text, filePath, pitch, speed, volumn, pause, tone, -1);
	}
	
	/**
	 * Encodes the String with the cp936 charset and returns the resulting bytes, logging an info
	 * line on success. It has package-private access, so only classes in kr.co.evvitia can call it
	 * directly.
	 */
	static byte []textConvert(String text){
		
		byte [] multiByteTxt = null;
		
		try 
		{
			// String.getBytes(String) throws UnsupportedEncodingException if the platform lacks
			// the charset, and a null text throws NullPointerException. The broad catch below
			// handles both.
			multiByteTxt = text.getBytes("cp936");
			Log.i("VWTEST", "convert Text for multibyte");
		}
		catch(Exception e)
		{
			// Failures are only printed, so the method never throws to its caller.
			e.printStackTrace();
		}
		
		// Null whenever encoding failed, otherwise a fresh byte array.
		return multiByteTxt;
	}
	
	
	
	static {
		// Java runs static blocks in textual order, so the native library loads before any code is
		// assigned. On Android the name maps to libvt_qiang_m16_64.so. If loading fails, the
		// UnsatisfiedLinkError escapes class initialization and later uses of the class throw
		// NoClassDefFoundError.
		System.loadLibrary("vt_qiang_m16_64");
	}

	static {
		// Runs once, on the first use of the class. Until it finishes, every field above still
		// holds the default 0.
		VT_TEXT_FMT_PLAIN_TEXT				= 0x0000;
		VT_TEXT_FMT_JEITA					= 0x0004;

		VT_LOADTTS_SUCCESS					= 0;
		VT_LOADTTS_ERROR_CONFLICT_DBPATH	= 1;
		VT_LOADTTS_ERROR_TTS_STRUCTURE		= 2;
		VT_LOADTTS_ERROR_TAGGER				= 3;
		VT_LOADTTS_ERROR_BREAK_INDEX		= 4;
		VT_LOADTTS_ERROR_TPP_DICT			= 5;
		VT_LOADTTS_ERROR_TABLE				= 6;
		VT_LOADTTS_ERROR_UNIT_INDEX			= 7;
		VT_LOADTTS_ERROR_PROSODY_DB			= 8;
		VT_LOADTTS_ERROR_PCM_DB				= 9;
		VT_LOADTTS_ERROR_PM_DB				= 10;
		VT_LOADTTS_ERROR_UNKNOWN			= 11;
		
		VT_LOAD_USERDICT_SUCCESS			= 1;
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX	= -1;
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY		= -2;
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL		= -3;
		VT_LOAD_USERDICT_ERROR_UNKNOWN			= -4;
		
		VT_UNLOAD_USERDICT_SUCCESS			= 1;
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX	= -1;
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN	= -3;
		
		VT_FILE_API_SUCCESS						= 1;
		VT_FILE_API_ERROR_INVALID_FORMAT		= -1;
		VT_FILE_API_ERROR_CREATE_THREAD			= -2;
		VT_FILE_API_ERROR_NULL_TEXT				= -3;
		VT_FILE_API_ERROR_EMPTY_TEXT			= -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED			= -5;
		VT_FILE_API_ERROR_OUT_FILE_OPEN			= -6;
		VT_FILE_API_ERROR_UNKNOWN				= -7;
		
		VT_FILE_API_FMT_S16PCM					= 0x00;
		VT_FILE_API_FMT_ALAW					= 0x01;
		VT_FILE_API_FMT_MULAW					= 0x02;
		VT_FILE_API_FMT_DADPCM				= 0x03;
		VT_FILE_API_FMT_S16PCM_WAVE				= 0x04;
		VT_FILE_API_FMT_U08PCM_WAVE				= 0x05;
		VT_FILE_API_FMT_ALAW_WAVE				= 0x07;
		VT_FILE_API_FMT_MULAW_WAVE				= 0x08;
		VT_FILE_API_FMT_MULAW_AU				= 0x09;	
		
		VT_BUFFER_API_FMT_S16PCM					= 0x00;
		VT_BUFFER_API_FMT_ALAW					= 0x01;
		VT_BUFFER_API_FMT_MULAW					= 0x02;
		VT_BUFFER_API_FMT_DADPCM				= 0x03;
		VT_BUFFER_API_PROCESSING				= 0;
		VT_BUFFER_API_DONE						= 1;
		VT_BUFFER_API_ERROR_INVALID_FORMAT		= -1;
		VT_BUFFER_API_ERROR_CREATE_THREAD		= -2;
		VT_BUFFER_API_ERROR_NULL_TEXT			= -3;
		VT_BUFFER_API_ERROR_EMPTY_TEXT			= -4;
		VT_BUFFER_API_ERROR_NULL_BUFFER			= -5;
		VT_BUFFER_API_ERROR_DB_NOT_LOADED		= -6;
		VT_BUFFER_API_ERROR_THREAD_BUSY			= -7;
		VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8;
		VT_BUFFER_API_ERROR_UNKNOWN				= -9;
		
		VT_INFO_SUCCESS							= 0;	
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST		= 1;
		VT_INFO_ERROR_INVALID_REQUEST			= 2;
		VT_INFO_ERROR_NULL_VALUE				= 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE		= 4;
	    VT_INFO_ERROR_UNKNOWN					= 5;
	    
	    VT_BUILD_DATE							= 0;				
	    VT_VERIFY_CODE							= 1;
	    VT_MAX_CHANNEL							= 2;
	    VT_DB_DIRECTORY							= 3;
	    VT_LOAD_SUCCESS_CODE					= 4;
	    VT_MAX_SPEAKER							= 5;
	    VT_DEF_SPEAKER							= 6;
	    VT_CODEPAGE								= 7;
	    VT_DB_ACCESS_MODE						= 8;
	    VT_FIXED_POINT_SUPPORT					= 9;
	    VT_SAMPLING_FREQUENCY					= 10;
	    VT_MAX_PITCH_RATE						= 11;
	    VT_DEF_PITCH_RATE						= 12;
	    VT_MIN_PITCH_RATE						= 13;
	    VT_MAX_SPEED_RATE						= 14;
	    VT_DEF_SPEED_RATE						= 15;
	    VT_MIN_SPEED_RATE						= 16;
	    VT_MAX_VOLUME							= 17;
	    VT_DEF_VOLUME							= 18;
	    VT_MIN_VOLUME							= 19; 
	    VT_MAX_SENT_PAUSE						= 20;
	    VT_DEF_SENT_PAUSE						= 21;
	    VT_MIN_SENT_PAUSE						= 22;
	    VT_DB_BUILD_DATE						= 23;
	    VT_MAX_COMMA_PAUSE						= 24;
	    VT_DEF_COMMA_PAUSE						= 25;
	    VT_MIN_COMMA_PAUSE						= 26;
	    VT_MAX_SYMBOL_OPEN_PAUSE				= 27;
	    VT_DEF_SYMBOL_OPEN_PAUSE				= 28;
	    VT_MIN_SYMBOL_OPEN_PAUSE				= 29;
	    VT_MAX_SYMBOL_CLOSE_PAUSE				= 30;
	    VT_DEF_SYMBOL_CLOSE_PAUSE				= 31;
	    VT_MIN_SYMBOL_CLOSE_PAUSE				= 32;

	    // 0 signals success here, unlike the file and user dictionary groups, which use 1.
	    VT_CHECKLICENSE_SUCCESS					= 0;
	    VT_CHECKLICENSE_ERROR_NOTEXIST			= -1;	//LICENSE FILE NOT EXIST
	    VT_CHECKLICENSE_ERROR_INVALIDFORMAT		= -2;
	    VT_CHECKLICENSE_ERROR_EXPIREDATE		= -3;	//EXPIRED DATE ISSUE
	    VT_CHECKLICENSE_ERROR_HOSTID			= -4;
	    VT_CHECKLICENSE_ERROR_OS				= -5;
	    VT_CHECKLICENSE_ERROR_LANG				= -6;
	    VT_CHECKLICENSE_ERROR_SPEAKER			= -7;
	    VT_CHECKLICENSE_ERROR_VERSION			= -8;
	    VT_CHECKLICENSE_ERROR_DBACCESS			= -9;
	    VT_CHECKLICENSE_ERROR_SAMPLING			= -10;
	    VT_CHECKLICENSE_ERROR_DBSIZE			= -11;
	}
}
