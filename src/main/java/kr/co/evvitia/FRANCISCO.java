/*
 * Java binding to a native engine loaded from the library "vt_francisco_m16_64" when the class is
 * first initialized. Groups of int codes name the engine's results, audio formats, info ids and
 * license checks. Native methods load and unload the engine, turn text into audio bytes or a file,
 * check a license, report info, change settings and manage user dictionaries. The three EXT
 * wrappers run the text through a windows-1252 encoding helper and then call the matching native
 * synthesis overload without a dictionary.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Every member is static, so the class is used without an instance. The int codes are not final,
 * so they are not compile-time constants: they cannot be switch case labels, and callers compare
 * them with if or equals tests instead.
 */
public class FRANCISCO {

	/**
	 * Only the plain-text value 0 and the value 4 are defined here; nothing in this class gives
	 * the values between them.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT= 0;
	public static int VT_TEXT_FMT_JEITA= 4;



	/**
	 * Load results count up from 0, so any non-zero result is an error, for example
	 * VT_LOADTTS_ERROR_UNKNOWN = 0 + 11 = 11. Derived codes are computed once, in declaration
	 * order, when the class is initialized, so assigning a new value to a base field later does
	 * not move the codes built from it.
	 */
	public static int VT_LOADTTS_SUCCESS= 0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = VT_LOADTTS_SUCCESS + 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = VT_LOADTTS_SUCCESS + 2;
	public static int VT_LOADTTS_ERROR_TAGGER = VT_LOADTTS_SUCCESS + 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = VT_LOADTTS_SUCCESS + 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT = VT_LOADTTS_SUCCESS + 5;
	public static int VT_LOADTTS_ERROR_TABLE = VT_LOADTTS_SUCCESS + 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = VT_LOADTTS_SUCCESS + 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB = VT_LOADTTS_SUCCESS + 8;
	public static int VT_LOADTTS_ERROR_PCM_DB = VT_LOADTTS_SUCCESS + 9;
	public static int VT_LOADTTS_ERROR_PM_DB = VT_LOADTTS_SUCCESS + 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN = VT_LOADTTS_SUCCESS + 11;
	
	/**
	 * Success is 1 and errors are negative: INVALID_INDEX is -(1) = -1 and UNKNOWN is -(1 + 3) =
	 * -4. A test such as result > 0 therefore separates success from failure.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -(VT_LOAD_USERDICT_SUCCESS);
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -(VT_LOAD_USERDICT_SUCCESS + 1);
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -(VT_LOAD_USERDICT_SUCCESS + 2);
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -(VT_LOAD_USERDICT_SUCCESS + 3);
	
	/**
	 * Same sign scheme as loading: 1 means success, and the errors run from -1 (NULL_INDEX) to -(1
	 * + 2) = -3 (UNKNOWN).
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -(VT_UNLOAD_USERDICT_SUCCESS);
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -(VT_UNLOAD_USERDICT_SUCCESS + 1);
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -(VT_UNLOAD_USERDICT_SUCCESS + 2);



	/**
	 * File synthesis returns 1 on success and -1 to -7 on failure, for example OUT_FILE_OPEN = -(1
	 * + 5) = -6.
	 */
	public static int VT_FILE_API_SUCCESS= 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -(VT_FILE_API_SUCCESS);
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -(VT_FILE_API_SUCCESS + 1);
	public static int VT_FILE_API_ERROR_NULL_TEXT = -(VT_FILE_API_SUCCESS + 2);
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -(VT_FILE_API_SUCCESS + 3);
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -(VT_FILE_API_SUCCESS + 4);
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -(VT_FILE_API_SUCCESS + 5);
	public static int VT_FILE_API_ERROR_UNKNOWN = -(VT_FILE_API_SUCCESS + 6);

	/**
	 * The output format ids are 0 through 5, then 7, 8 and 9, for example MULAW_AU = 0 + 9 = 9; no
	 * field here has the value 6.
	 */
	public static int VT_FILE_API_FMT_S16PCM= 0;
	public static int VT_FILE_API_FMT_ALAW = VT_FILE_API_FMT_S16PCM + 1;
	public static int VT_FILE_API_FMT_MULAW = VT_FILE_API_FMT_S16PCM + 2;
	public static int VT_FILE_API_FMT_DADPCM = VT_FILE_API_FMT_S16PCM + 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = VT_FILE_API_FMT_S16PCM + 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = VT_FILE_API_FMT_S16PCM + 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = VT_FILE_API_FMT_S16PCM + 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = VT_FILE_API_FMT_S16PCM + 8;
	public static int VT_FILE_API_FMT_MULAW_AU = VT_FILE_API_FMT_S16PCM + 9;

	/**
	 * The buffer format ids 0 to 3 equal the first four file format ids, with the same names.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM= 0;
	public static int VT_BUFFER_API_FMT_ALAW = VT_BUFFER_API_FMT_S16PCM + 1;
	public static int VT_BUFFER_API_FMT_MULAW = VT_BUFFER_API_FMT_S16PCM + 2;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_BUFFER_API_FMT_S16PCM + 3;
	/**
	 * Buffer status codes are signed. PROCESSING is 0 and DONE is 1, while every error is
	 * negative, from INVALID_FORMAT = -(0 + 1) = -1 to UNKNOWN = -(0 + 1 + 8) = -9; THREAD_BUSY,
	 * for example, is -(0 + 1 + 6) = -7. DONE and INVALID_FORMAT differ only in sign, so check the
	 * sign as well as the size.
	 */
	public static int VT_BUFFER_API_PROCESSING= 0;
	public static int VT_BUFFER_API_DONE = VT_BUFFER_API_PROCESSING + 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -(VT_BUFFER_API_PROCESSING + 1);
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -(VT_BUFFER_API_PROCESSING + 1 + 1);
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -(VT_BUFFER_API_PROCESSING + 1 + 2);
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -(VT_BUFFER_API_PROCESSING + 1 + 3);
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -(VT_BUFFER_API_PROCESSING + 1 + 4);
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -(VT_BUFFER_API_PROCESSING + 1 + 5);
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -(VT_BUFFER_API_PROCESSING + 1 + 6);
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -(VT_BUFFER_API_PROCESSING + 1 + 7);
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -(VT_BUFFER_API_PROCESSING + 1 + 8);



	/**
	 * Unlike most groups above, info errors are positive, 1 to 5, and success is 0.
	 */
	public static int VT_INFO_SUCCESS= 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = VT_INFO_SUCCESS + 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = VT_INFO_SUCCESS + 2;
	public static int VT_INFO_ERROR_NULL_VALUE = VT_INFO_SUCCESS + 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = VT_INFO_SUCCESS + 4;
	public static int VT_INFO_ERROR_UNKNOWN = VT_INFO_SUCCESS + 5;



	/**
	 * Consecutive ids 0 through 32, each an offset from VT_BUILD_DATE; VT_MIN_SYMBOL_CLOSE_PAUSE
	 * is 0 + 32 = 32.
	 */
	public static int VT_BUILD_DATE= 0;
	public static int VT_VERIFY_CODE = VT_BUILD_DATE + 1;
	public static int VT_MAX_CHANNEL = VT_BUILD_DATE + 2;
	public static int VT_DB_DIRECTORY = VT_BUILD_DATE + 3;
	public static int VT_LOAD_SUCCESS_CODE = VT_BUILD_DATE + 4;
	public static int VT_MAX_SPEAKER = VT_BUILD_DATE + 5;
	public static int VT_DEF_SPEAKER = VT_BUILD_DATE + 6;
	public static int VT_CODEPAGE = VT_BUILD_DATE + 7;
	public static int VT_DB_ACCESS_MODE = VT_BUILD_DATE + 8;
	public static int VT_FIXED_POINT_SUPPORT = VT_BUILD_DATE + 9;
	public static int VT_SAMPLING_FREQUENCY = VT_BUILD_DATE + 10;
	public static int VT_MAX_PITCH_RATE = VT_BUILD_DATE + 11;
	public static int VT_DEF_PITCH_RATE = VT_BUILD_DATE + 12;
	public static int VT_MIN_PITCH_RATE = VT_BUILD_DATE + 13;
	public static int VT_MAX_SPEED_RATE = VT_BUILD_DATE + 14;
	public static int VT_DEF_SPEED_RATE = VT_BUILD_DATE + 15;
	public static int VT_MIN_SPEED_RATE = VT_BUILD_DATE + 16;
	public static int VT_MAX_VOLUME = VT_BUILD_DATE + 17;
	public static int VT_DEF_VOLUME = VT_BUILD_DATE + 18;
	public static int VT_MIN_VOLUME = VT_BUILD_DATE + 19;
	public static int VT_MAX_SENT_PAUSE = VT_BUILD_DATE + 20;
	public static int VT_DEF_SENT_PAUSE = VT_BUILD_DATE + 21;
	public static int VT_MIN_SENT_PAUSE = VT_BUILD_DATE + 22;
	public static int VT_DB_BUILD_DATE = VT_BUILD_DATE + 23;
	public static int VT_MAX_COMMA_PAUSE = VT_BUILD_DATE + 24;
	public static int VT_DEF_COMMA_PAUSE = VT_BUILD_DATE + 25;
	public static int VT_MIN_COMMA_PAUSE = VT_BUILD_DATE + 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = VT_BUILD_DATE + 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = VT_BUILD_DATE + 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = VT_BUILD_DATE + 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = VT_BUILD_DATE + 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = VT_BUILD_DATE + 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = VT_BUILD_DATE + 32;



	/**
	 * License results are 0 for success and -1 to -11 for failure, for example DBSIZE = -(0 + 11)
	 * = -11.
	 */
	public static int VT_CHECKLICENSE_SUCCESS= 0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -(VT_CHECKLICENSE_SUCCESS + 1);
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -(VT_CHECKLICENSE_SUCCESS + 2);
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -(VT_CHECKLICENSE_SUCCESS + 3);
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -(VT_CHECKLICENSE_SUCCESS + 4);
	public static int VT_CHECKLICENSE_ERROR_OS = -(VT_CHECKLICENSE_SUCCESS + 5);
	public static int VT_CHECKLICENSE_ERROR_LANG = -(VT_CHECKLICENSE_SUCCESS + 6);
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -(VT_CHECKLICENSE_SUCCESS + 7);
	public static int VT_CHECKLICENSE_ERROR_VERSION = -(VT_CHECKLICENSE_SUCCESS + 8);
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -(VT_CHECKLICENSE_SUCCESS + 9);
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -(VT_CHECKLICENSE_SUCCESS + 10);
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -(VT_CHECKLICENSE_SUCCESS + 11);

	static{
		// Load the native TTS engine library.
		System.loadLibrary("vt_francisco_m16_64");
	}
	public static String highlightMessage;
	/**
	 * Encodes the text with textConvert, logging when that works, and then calls the nine-argument
	 * native TextToBuffer with the same text. If text is null, textConvert catches the failure and
	 * the native call still runs.
	 */
	public static byte[] TextToBufferEXT(int speaker, String text, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, int symbolClosePause)
	{
		textConvert(text);
		return TextToBuffer(speaker, text, pitchRate, speedRate,  volume,  sentPause, commaPause, symbolOpenPause, -1);
	}

	/**
	 * Same steps as TextToBufferEXT, but it ends in the nine-argument native
	 * TextToBufferHighlight.
	 */
	public static byte[] TextToBufferHighlightEXT(int speaker, String text, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, int symbolClosePause)
	{
		textConvert(text);
		return TextToBufferHighlight(speaker, text, pitchRate, speedRate,  volume,  sentPause, commaPause, symbolOpenPause, -1);
	}

	/**
	 * Encodes the text, then calls the nine-argument native TextToFile without a dictionary and
	 * returns its int result, to be read against the VT_FILE_API codes.
	 */
	public static int TextToFileEXT(int speaker, String text, String output_file_name, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause)
	{
		textConvert(text);
		return TextToFile(speaker, text, output_file_name, pitchRate, speedRate, volume, sentPause, commaPause, -1);
	}

	//API
	public static native int LOADTTS(String dbPath, byte[] tpp_conf);
	public static native int LOADTTSEXT(String dbPath, byte[] tpp_conf);
	public static native byte[] TextToBuffer(int speaker, String text, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, int symbolClosePause);
	/**
	 * Overload that takes an extra byte array, Dict, passed to the native side with the other
	 * arguments; the EXT wrappers never call this form.
	 */
	public static native byte[] TextToBuffer(int speaker, String text, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, int symbolClosePause, byte[] Dict);
	public static native int TextToBufferRTN();
	public static native byte[] TextToBufferHighlight(int speaker, String text, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, int symbolClosePause);
	/**
	 * Dict-taking form of the highlight call, matching the TextToBuffer overload pair above.
	 */
	public static native byte[] TextToBufferHighlight(int speaker, String text, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, int symbolClosePause, byte[] Dict);
	public static native int TextToBufferHighlightRTN();
	public static native int TextToFile(int speaker, String text, String output_file_name, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause);
	/**
	 * Dict-taking form of TextToFile; the EXT wrapper calls the nine-argument form instead.
	 */
	public static native int TextToFile(int speaker, String text, String output_file_name, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause, byte[] Dict);
	public static native void UNLOADTTS();
	public static native int CheckLicense(byte[] licensfile);
	public static native String GetVersion();	
	public static native String GetTTSInfo(int info_kind);
	public static native int GetDBSize();

	public static native void SetParenthesisCharNumber(int num);
	public static native void SetPitchSpeedVolumePause(int pitch_level, int speed_level, int volume_level, int pause_level);
	public static native void SetEmphasisFactor(int Emphasis_Level);
	public static native void SetCommaPause(int pause_lenth);
	
	public static native int LOADUserDict(int HeapIndex, String UserDic_Path);
	public static native int UNLOADUserDict(int HeapIndex);
	
	/**
	 * Returns the text as windows-1252 bytes, one byte per character that the charset covers, so
	 * "café" gives 4 bytes. On any failure it returns null instead of throwing, so callers must
	 * handle null.
	 */
	static byte[] textConvert(String text){
		byte[] szText=null;
		try {
			// Null text throws a NullPointerException here, and an unsupported charset name throws
			// UnsupportedEncodingException; the catch below handles both, so the log line runs
			// only after a successful encode.
			szText = text.getBytes("windows-1252");
			Log.i("VWTEST","convert Text for multibyte");
		} catch (Exception e) {
			// Only prints the stack trace; szText keeps its starting null, and that null is what
			// the method returns.
			e.printStackTrace();
		}
		return szText;
	}
}
