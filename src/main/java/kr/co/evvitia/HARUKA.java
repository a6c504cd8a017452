/*
 * Bridges Java to a native text-to-speech engine that is loaded from the library vt_haruka_m16_64
 * when the class is first initialised. The static native methods load and unload the engine from a
 * database location and a key byte array. They turn text into audio byte arrays or files, manage
 * numbered user dictionaries, check a license and report engine details. The EXT wrappers run
 * textConvert on the text and then call a native overload with -1 in one argument. The int fields
 * hold the numeric codes that the native results are compared against, each group with its own
 * success value.
 */
package kr.co.evvitia;

import android.util.Log;

public class HARUKA {
	

	public native static int LOADTTS(String mysuflocation, byte[] key);

	public native static int LOADTTSEXT(String mysuflocation, byte[] key); // 보이스 Ext적용

	/**
	 * Two overloads exist for each synthesis call, one with a trailing bBuffer byte array and one
	 * without; the caller picks one by the argument count.
	 */
	public native static byte[] TextToBuffer(int textType, String text,
			int speaker, int pitch, int speed, int volume, int sentencePause,
			int commaPause, int parenPause);

	public native static byte[] TextToBuffer(int textType, String text,
			int speaker, int pitch, int speed, int volume, int sentencePause,
			int commaPause, int parenPause, byte[] bBuffer);

	public native static byte[] TextToBufferHighlight(int textType,
			String text, int speaker, int pitch, int speed, int volume,
			int sentencePause, int commaPause, int parenPause);

	public native static byte[] TextToBufferHighlight(int textType,
			String text, int speaker, int pitch, int speed, int volume,
			int sentencePause, int commaPause, int parenPause, byte[] bBuffer);

	public native static int TextToFile(int textType, String text,
			String filePath, int speaker, int pitch, int speed, int volume,
			int sentencePause, int commaPause);

	public native static int TextToFile(int textType, String text,
			String filePath, int speaker, int pitch, int speed, int volume,
			int sentencePause, int commaPause, byte[] bBuffer);

	/**
	 * Takes no arguments, so whatever it reports must come from state the native engine keeps from
	 * an earlier TextToBuffer call.
	 */
	public native static int TextToBufferRTN(); 
	
	public native static int TextToBufferHighlightRTN();

	public native static void UNLOADTTS();

	public native static int CheckLicense(byte[] licenseName);

	/**
	 * The same nNum later tells UNLOADUserDict which dictionary to drop. Results are
	 * VT_LOAD_USERDICT_* codes, where an out-of-range or occupied slot gives a negative value.
	 */
	public native static int LOADUserDict(int nNum, String UserDict);

	public native static int UNLOADUserDict(int nNum);

	public native static String GetVersion();

	public native static String GetTTSInfo(int infoType);

	public native static int GetDBSize();

	public native static void SetPitchSpeedVolumePause(int nPitch, int nSpeed,
			int nVolume, int nPause);

	public native static void SetEmphasisFactor(int nEmphasisFactor);

	public native static void SetCommaPause(int nCommaPause); 
	
	public native static void SetParenthesisCharNumber(int nParenthesis);


	static {
		// Runs once, at class initialisation. If the library cannot be found, loading throws
		// UnsatisfiedLinkError, and none of the native methods here can be called.
		System.loadLibrary("vt_haruka_m16_64");
	}

	// The last parameter is not passed on; the native call always gets -1 there.
	public static byte[] TextToBufferEXT(int textType, String text, //버퍼 Ext적용
			int speaker, int pitch, int speed, int volume, int sentencePause,
			int commaPause, int parenPause) {
		textConvert(text);
		return TextToBuffer(textType, text, speaker, pitch, speed, volume,
				sentencePause, commaPause, -1);
	}
	
	
	/**
	 * Works like TextToBufferEXT: parenPause is dropped and the 9-argument native overload
	 * receives -1 in its place.
	 */
	public static byte[] TextToBufferHighlightEXT(int textType,
			String text, int speaker, int pitch, int speed, int volume,
			int sentencePause, int commaPause, int parenPause) {
		textConvert(text);
		return TextToBufferHighlight(textType, text, speaker, pitch, speed, volume,
				sentencePause, commaPause, -1);
	}
	
	/**
	 * Encodes text with Java's MS932 charset. Any exception, including the NullPointerException
	 * thrown for null text, is printed and null is returned. The log line runs only on success,
	 * and an empty string gives a zero-length array.
	 */
	static byte[] textConvert(String text) {
		byte[] info = null;

			try {
				info = text.getBytes("MS932");
				Log.i("VWTEST", "convert Text for multibyte");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
	}
	
	/**
	 * Here commaPause, not the last parameter, is the one replaced: the 9-argument native
	 * TextToFile gets -1 as its commaPause. The result is a VT_FILE_API_* code.
	 */
	public static int TextToFileEXT(int textType, String text,
			String filePath, int speaker, int pitch, int speed, int volume,
			int sentencePause, int commaPause) {
		textConvert(text);
		return TextToFile(textType, text, filePath, speaker, pitch, speed,
				volume, sentencePause, -1);
	}

	public static String highlightMessage;
	
	
	/**
	 * Text format codes for the textType argument. Only 0 and 4 are defined, so any other value
	 * has no named meaning here.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;
	
	
	/**
	 * LOADTTS result codes: 0 means success and 1 to 11 name the part of the database that failed
	 * to load.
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
	 * Unlike LOADTTS, success here is 1 and errors are negative. Compare results against these
	 * names rather than against 0.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	/**
	 * File-synthesis results: 1 is success, and -1 to -7 are errors such as null or empty text or
	 * an output file that fails to open.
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
	 * Output format codes. Raw formats use 0 to 3, WAVE containers use 4, 5, 7 and 8, and AU uses
	 * 9. No 6 is defined.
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
	 * These buffer format codes reuse the values 0 to 3 of the raw file formats above.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;

	/**
	 * Buffer results: 0 means still processing, 1 means done, and -1 to -9 are errors, so a
	 * negative value ends the call with a failure.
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
	 * Status codes for info requests, where 0 is success. Unlike the file and buffer groups, the
	 * errors here are positive, from 1 to 5.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	/**
	 * Selectors for the infoType argument of GetTTSInfo, numbered 0 to 32 without gaps. The MIN,
	 * DEF and MAX triples give the ranges for pitch, speed, volume and pauses.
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
	 * CheckLicense results: 0 is success, and -1 to -11 each name the license field that failed,
	 * such as expiry, host, OS, language or speaker.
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
}
