/*
 * Exposes a native text-to-speech engine to Java through one class with no instances: a static
 * initializer loads the shared library the first time the class is used, and all synthesis,
 * loading and settings calls go to static native methods. Public static int fields name the
 * format, request and result codes that callers pass to those methods or compare against their
 * results. Three EXT helpers run the text through textConvert and then forward their arguments to
 * the matching native overload, with -1 as the last argument. The only Java-side state is these
 * static fields.
 */
package kr.co.evvitia;

import android.util.Log;

public class LILY {
	
	static{
		// System.loadLibrary maps this name to the platform file, libvt_lily_m16_64.so on Android.
		// If that file is missing, class initialization fails with UnsatisfiedLinkError, and later
		// uses of the class throw NoClassDefFoundError.
		System.loadLibrary("vt_lily_m16_64");
	}
	
	/**
	 * These code fields are public static but not final, so any code can reassign them. They are
	 * also not compile-time constants, so they cannot be used as switch case labels.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT	=   0x0000;
	public static int VT_TEXT_FMT_JEITA			=   0x0004;
		
	/**
	 * In this group success is 0 and the errors run from 1 to 11 (0x1 to 0xB). The user dictionary
	 * and file groups below use 1 for success, so a check such as "== 0" must not be reused across
	 * groups.
	 */
	public static int VT_LOADTTS_SUCCESS						=	0x0000;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH			=	0x0001;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE			=	0x0002;
	public static int VT_LOADTTS_ERROR_TAGGER					=	0x0003;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX				=	0x0004;
	public static int VT_LOADTTS_ERROR_TPP_DICT					=	0x0005;
	public static int VT_LOADTTS_ERROR_TABLE					=	0x0006;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX				=	0x0007;
	public static int VT_LOADTTS_ERROR_PROSODY_DB				=	0x0008;
	public static int VT_LOADTTS_ERROR_PCM_DB					=	0x0009;
	public static int VT_LOADTTS_ERROR_PM_DB					=	0x000A;
	public static int VT_LOADTTS_ERROR_UNKNOWN					=	0x000B;
	
	/**
	 * Success here is 1 and every failure is negative. The unload group below reuses -1 and -2
	 * with different meanings: -1 is an invalid index here but a null index there.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS					=	 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX		=	 -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY			=	-2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL			=	-3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN			=	-4;
	
	public static int VT_UNLOAD_USERDICT_SUCCESS				=	 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		=	 -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX    =   -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN			=   -3;

	public static int VT_FILE_API_SUCCESS						=	 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT			=    -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD			=    -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT				=    -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT				=    -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED			=    -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN			=    -6;
	public static int VT_FILE_API_ERROR_UNKNOWN					=    -7;
	
	/**
	 * The first four values, 0 to 3, are the same as the four buffer format values below. The
	 * values from 4 up name the wave and au variants.
	 */
	public static int VT_FILE_API_FMT_S16PCM					=    0x0000 ;
	public static int VT_FILE_API_FMT_ALAW						=    0x0001 ;
	public static int VT_FILE_API_FMT_MULAW						=    0x0002 ;
	public static int VT_FILE_API_FMT_DADPCM					=    0x0003 ;

	public static int VT_FILE_API_FMT_S16PCM_WAVE				=    0x0004 ;
	public static int VT_FILE_API_FMT_U08PCM_WAVE				=    0x0005 ;
	public static int VT_FILE_API_FMT_ALAW_WAVE					=    0x0007 ;
	public static int VT_FILE_API_FMT_MULAW_WAVE				=    0x0008 ;
	public static int VT_FILE_API_FMT_MULAW_AU					=    0x0009 ;
	
	public static int VT_BUFFER_API_FMT_S16PCM					=    0x0000 ;
	public static int VT_BUFFER_API_FMT_ALAW					=    0x0001 ;
	public static int VT_BUFFER_API_FMT_MULAW					=    0x0002 ;
	public static int VT_BUFFER_API_FMT_DADPCM					=    0x0003 ;

	/**
	 * Unlike the file group, 0 and 1 here are both non-error states. The negative values also
	 * differ: -5 means a null buffer here but an unloaded database in the file group, so a result
	 * must be read against the group of the call that produced it.
	 */
	public static int VT_BUFFER_API_PROCESSING					=	 0 ;
	public static int VT_BUFFER_API_DONE						=	 1 ;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT		=    -1 ;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD			=    -2 ;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT				=    -3 ;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT			=    -4 ;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			=    -5 ;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED			=    -6 ;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			=    -7 ;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	=    -8 ;
	public static int VT_BUFFER_API_ERROR_UNKNOWN				=    -9 ;

	/**
	 * This group uses the opposite sign convention: 0 is success and errors are positive, 1 to 5.
	 */
	public static int VT_INFO_SUCCESS							=	 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST		=	 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST				=	 2;
	public static int VT_INFO_ERROR_NULL_VALUE					=	 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE			=	 4;
	public static int VT_INFO_ERROR_UNKNOWN						=	 5;
	
	/**
	 * Request identifiers run from 0 to 32 with no gaps. Each pitch, speed, volume and pause
	 * setting has a MAX, DEF, MIN triple in that order.
	 */
	public static int VT_BUILD_DATE								=	0;
	public static int VT_VERIFY_CODE							=	1;
	public static int VT_MAX_CHANNEL							=	2;
	public static int VT_DB_DIRECTORY							=	3;
	public static int VT_LOAD_SUCCESS_CODE						=	4;
	public static int VT_MAX_SPEAKER							=	5;
	public static int VT_DEF_SPEAKER							=	6;
	public static int VT_CODEPAGE								=	7;
	public static int VT_DB_ACCESS_MODE							=	8;
	public static int VT_FIXED_POINT_SUPPORT					=	9;
	public static int VT_SAMPLING_FREQUENCY						=	10;

	public static int VT_MAX_PITCH_RATE							=	11;
	public static int VT_DEF_PITCH_RATE							=	12;
	public static int VT_MIN_PITCH_RATE							=	13;

	public static int VT_MAX_SPEED_RATE							=	14;
	public static int VT_DEF_SPEED_RATE							=	15;
	public static int VT_MIN_SPEED_RATE							=	16;

	public static int VT_MAX_VOLUME								=	17;
	public static int VT_DEF_VOLUME								=	18;
	public static int VT_MIN_VOLUME								=	19;

	public static int VT_MAX_SENT_PAUSE							=	20;
	public static int VT_DEF_SENT_PAUSE							=	21;
	public static int VT_MIN_SENT_PAUSE							=	22;

	public static int VT_DB_BUILD_DATE							=	23;

	public static int VT_MAX_COMMA_PAUSE						=	24;
	public static int VT_DEF_COMMA_PAUSE						=	25;
	public static int VT_MIN_COMMA_PAUSE						=	26;

	public static int VT_MAX_SYMBOL_OPEN_PAUSE					=	27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE					=	28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE					=	29;

	public static int VT_MAX_SYMBOL_CLOSE_PAUSE					=	30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE					=	31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE					=	32;

	/**
	 * Success is 0 and the errors run from -1 to -11.
	 */
	public static int VT_CHECKLICENSE_SUCCESS                	=    0x0000;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST     		=    -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT 		=    -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE 			=    -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID           	=    -4;
	public static int VT_CHECKLICENSE_ERROR_OS               	=    -5;
	public static int VT_CHECKLICENSE_ERROR_LANG             	=    -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER          	=    -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION          	=    -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS         	=    -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING         	=    -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE           	=    -11;
	
	/**
	 * Shared static field with no initializer, so it stays null until something assigns it.
	 */
	public static String highlightMessage;
	
	/**
	 * Calls textConvert on the text first, then the nine-argument TextToBuffer overload with -1 as
	 * the last argument. It returns whatever the native call returns.
	 */
	public static byte[] TextToBufferEXT(int nSpeaker, String pwNormalText, int nPitchRate, int nSpeedRate, int nVolume,
			int nSentencePause, int nCommaPause, int nParenthesisPause, int nQuoteCharNumber){
		textConvert(pwNormalText);
		return TextToBuffer(nSpeaker, pwNormalText, nPitchRate, nSpeedRate, nVolume,
				nSentencePause, nCommaPause, nParenthesisPause, -1);
	}
	
	/**
	 * Follows the same steps as TextToBufferEXT, but ends in the nine-argument
	 * TextToBufferHighlight overload.
	 */
	public static byte[] TextToBufferHighlightEXT(int nSpeaker, String pwNormalText, int nPitchRate, int nSpeedRate, int nVolume,
			int nSentencePause, int nCommaPause, int nParenthesisPause, int nQuoteCharNumber){
		textConvert(pwNormalText);
		return TextToBufferHighlight(nSpeaker, pwNormalText, nPitchRate, nSpeedRate, nVolume,
				nSentencePause, nCommaPause, nParenthesisPause, -1);
	}
	
	/**
	 * Forwards to the nine-argument TextToFile overload. nSentencePause and nCommaPause fill the
	 * pause and comma slots, and -1 fills the last slot.
	 */
	public static int TextToFileEXT(int nSpeaker, String pwNormalText, String fileName, int nPitchRate, int nSpeedRate, int nVolume,
			int nSentencePause, int nCommaPause, int nParenthesisPause){
		textConvert(pwNormalText);
		return TextToFile(nSpeaker, pwNormalText, fileName, nPitchRate, nSpeedRate, nVolume,
				nSentencePause, nCommaPause, -1);
	}
	
	/**
	 * Package-private helper that encodes the string with the cp936 charset through
	 * String.getBytes(String).
	 */
	static byte[] textConvert(String Message){
		byte[] strBuffer = null;

		// Any exception is caught, printed and answered with a null result. That includes a
		// NullPointerException for a null Message and an UnsupportedEncodingException if the
		// runtime lacks cp936.
		try {
			strBuffer = Message.getBytes("cp936");
			// Logs one info line at tag VWTEST on every successful conversion.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strBuffer;
	}
	
	public static native String GetVersion();

	/**
	 * Takes one of the request identifiers numbered 0 to 32 above and returns the answer as a
	 * String.
	 */
	public static native String GetTTSInfo(int infoType);
	
	public static native int GetDBSize();
	
	/**
	 * Both loaders take a database path and a byte array and return an int. The VT_LOADTTS group
	 * above gives names to the values 0 to 11.
	 */
	public static native int LOADTTS(String dbPath, byte[] strBuffer);
	public static native int LOADTTSEXT(String dbPath, byte[] strBuffer);
	
	public static native void UNLOADTTS();
	
	public static native int LOADUserDict(int index, String fileName);
	public static native int UNLOADUserDict(int index);
	
	/**
	 * Each synthesis call has two overloads. The longer one adds a trailing byte[] strData after
	 * the same nine settings.
	 */
	public static native byte[] TextToBuffer(int speaker, String data, int pitchRate, int speedRate, int volRate, int pauseRate, int commaRate, int sympRate, int reduceParaGraphRate);
	public static native byte[] TextToBuffer(int speaker, String data, int pitchRate, int speedRate, int volRate, int pauseRate, int commaRate, int sympRate, int reduceParaGraphRate, byte[] strData);
	public static native int TextToBufferRTN();
	
	public static native byte[] TextToBufferHighlight(int speaker, String data, int pitchRate, int speedRate, int volRate, int pauseRate, int commaRate, int sympRate, int reduceParaGraphRate);
	public static native int TextToBufferHighlightRTN();
	public static native byte[] TextToBufferHighlight(int speaker, String data, int pitchRate, int speedRate, int volRate, int pauseRate, int commaRate, int sympRate, int reduceParaGraphRate, byte[] strData);
	
	/**
	 * Returns an int rather than audio bytes. The output goes to the file named by fileName.
	 */
	public static native int TextToFile(int speaker, String data, String fileName , int pitchRate, int speedRate, int volRate, int pauseRate, int commaRate, int reduceParaGraphRate);
	public static native int TextToFile(int speaker, String data, String fileName , int pitchRate, int speedRate, int volRate, int pauseRate, int commaRate, int reduceParaGraphRate, byte[] strData);

	/**
	 * Takes raw bytes rather than a String. The VT_CHECKLICENSE group above gives names to the
	 * values 0 to -11.
	 */
	public static native int CheckLicense(byte[] strData);
	
	/**
	 * These setters return void, so Java gets no status back from them to check.
	 */
	public static native void SetCommaPause(int commaRate);
	public static native void SetEmphasisFactor(int emphasis);
	public static native void SetParenthesisCharNumber(int parenthesisCharNumber);

	public static native void SetPitchSpeedVolumePause(int pitchRate, int speedRate, int volRate, int pauseRate);
	
}
