/*
 * Binds Java to a native text-to-speech engine through static JNI methods. Callers load a voice
 * database with license bytes, optionally add user dictionaries, and then turn text into audio
 * written to a file or returned as a byte array, with pitch, speed, volume and pause settings
 * passed per call or set separately. The native library is loaded once, when the class is first
 * initialised, before any native method can run. Public int constants list the format codes,
 * request keys and return codes, and success values differ between groups.
 */
package kr.co.evvitia;

import android.util.Log;

public class TAKERU {

	public native static String GetVersion();
	public native static String GetTTSInfo(int nRequest);
	public native static int GetDBSize();

	public native static int LOADTTS(String dbPath, byte[] License);
	public native static int LOADTTSEXT(String dbPath, byte[] License);
	public native static int LOADUserDict(int index, String dictPath);

	public native static int CheckLicense(byte[] License);
	/**
	 * The two overloads differ only in the trailing License byte array; the native side chooses
	 * which overload is called.
	 */
	public native static int TextToFile(int format, String Text, String fileName, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP);
	public native static int TextToFile(int format, String Text, String fileName, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, byte[] License);
	/**
	 * Forwards to the nine-argument native TextToFile with -1 in the SymbolP position, whatever
	 * SymbolP the caller gave. Text goes through textConvert first, but the original String is
	 * what is passed on.
	 */
	public static int TextToFileEXT(int format, String Text, String fileName, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP){
		textConvert(Text);
		return TextToFile(format, Text, fileName, Speaker, PitchRate, SpeedRate, Volume, SentenceP, -1);
	}
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	/**
	 * Unlike TextToFile, the buffer calls take an extra CommaP pause argument after SymbolP.
	 */
	public native static byte[] TextToBuffer(int format, String Text, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, int CommaP);
	public native static byte[] TextToBuffer(int format, String Text, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, int CommaP, byte[] License);
	/**
	 * Same forwarding pattern as TextToFileEXT, except that CommaP becomes -1 while SymbolP is
	 * passed through unchanged.
	 */
	public static byte[] TextToBufferEXT(int format, String Text, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, int CommaP){
		textConvert(Text);
		return TextToBuffer(format, Text, Speaker, PitchRate, SpeedRate, Volume, SentenceP, SymbolP, -1);
	}
	public native static byte[] TextToBufferHighlight(int format, String Text, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, int CommaP);
	public native static byte[] TextToBufferHighlight(int format, String Text, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, int CommaP, byte[] License);
	/**
	 * Mirrors TextToBufferEXT for the highlight variant: CommaP becomes -1 and the other arguments
	 * pass through unchanged.
	 */
	public static byte[] TextToBufferHighlightEXT(int format, String Text, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentenceP, int SymbolP, int CommaP){
		textConvert(Text);
		return TextToBufferHighlight(format, Text, Speaker, PitchRate, SpeedRate, Volume, SentenceP, SymbolP, -1);
	}

	public native static void SetPitchSpeedVolumePause(int PitchRate, int SpeedRate, int Volume, int SentenceP);
	public static String highlightMessage;

	/**
	 * Encodes the string as MS932 (the Windows Japanese Shift_JIS charset in the JDK) and returns
	 * those bytes. Any exception is caught, including an unsupported charset or a null input,
	 * which would throw NullPointerException; its stack trace is printed and null is returned.
	 */
	static byte[] textConvert(String in)
	{
		byte[] temp = null;
		try {
			temp = in.getBytes("MS932");
			// This log line runs only when encoding succeeded, because an exception skips straight
			// to the catch.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	public native static void SetCommaPause(int CommaP);
	public native static void SetEmphasisFactor(int EF);
	public native static void SetParenthesisCharNumber(int ParentGubun);
	
	public native static void UNLOADTTS();
	public native static int UNLOADUserDict(int index);

	static{
		// Runs at class initialisation, so every native call above depends on it. If the library
		// cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
		// initialise.
		System.loadLibrary("vt_takeru_m16_64");
	}

	/**
	 * None of these constants are final, so any code can reassign them at runtime.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;

	/**
	 * For this group, success is 0 and the failure codes run from 1 to 11, so a nonzero result
	 * means failure.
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
	 * User-dictionary loading uses a different convention: success is 1 and failures are negative.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	/**
	 * Unloading follows the same success-is-1, negative-error convention as loading.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	/**
	 * File API results also report success as 1, with errors from -1 to -7.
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
	 * File output format codes have no entry for 6; values 4, 5, 7 and 8 are the WAVE variants and
	 * 9 is the AU variant.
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
	 * Buffer formats reuse the raw codes 0 to 3 from the file formats and have no container
	 * variants.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;
	
	/**
	 * Here a result of 0 means processing is still under way and 1 means done, so unlike the file
	 * API, 1 is not the only non-error result.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;
	public static int VT_BUFFER_API_DONE = 1;
	
	/**
	 * Buffer errors run from -1 to -9 and include a thread-busy code that the file API lacks.
	 */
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
	 * Info-call results use 0 for success and positive values for errors, the same pattern as
	 * LOADTTS.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	/**
	 * Request keys from 0 to 32, one per queried property. Pitch, speed, volume, sentence pause,
	 * comma pause and both symbol pauses each come as a max, default, min triple, while the DB
	 * build date at 23 sits between the sentence and comma triples.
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
	 * License-check results use 0 for success and -1 to -11 for specific failures.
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
