/*
 * Java side of a JNI bridge to a native speech-synthesis engine: all real work happens in the
 * static native methods, and the public int fields mirror the codes those methods take and return.
 * A caller loads the engine database with license bytes, synthesizes text into an audio byte array
 * or a file, can query engine information and load or unload indexed user dictionaries, and
 * finally unloads the engine. The three EXT wrappers run the text through textConvert and then
 * call the matching native method with -1 in the last pause slot.
 */
package kr.co.evvitia;

import android.util.Log;

public class CHORONG {
	
	static {
		// Runs once when the class is initialized, so the native symbols are bound before any
		// native method can be called; if the library cannot be found, class initialization fails
		// with UnsatisfiedLinkError and every later use of CHORONG fails too.
		java.lang.System.loadLibrary("vt_chorong_m16_64");
	}

	/**
	 * Public, static and mutable with no synchronization, so any thread can overwrite it; no Java
	 * code shown here assigns it.
	 */
	public static String highlightMessage;

	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;

	// LOADTTS return type
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * Success conventions differ between groups: engine loading and info requests use 0 for
	 * success and positive errors, user dictionary and file calls use 1 for success and negative
	 * errors, and the license check uses 0 for success and negative errors.
	 */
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

	// LOAD_USERDICT return type
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	// UNLOAD_USERDICT return type
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	// File API return type
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * File API errors run from -1 to -7, so any negative result from TextToFile is a failure and 1
	 * is success.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	// File API
	public static int VT_FILE_API_FMT_S16PCM = 0;
	/**
	 * The sequence skips 6, so a loop from 0 to 9 would pass a value that has no named format
	 * here.
	 */
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	// Buffer API
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	/**
	 * Values 0 to 3 are identical to the first four file formats, so buffer output offers only the
	 * headerless encodings.
	 */
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;

	// Buffer API 비동기 상태 정보
	public static int VT_BUFFER_API_PROCESSING = 0;
	/**
	 * These status values are 0 and 1 while the buffer errors below are all negative, so a single
	 * int can carry either a state or an error without collision.
	 */
	public static int VT_BUFFER_API_DONE = 1;

	// Buffer API return type
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	// Information TYPE
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	// VT_CHORONG_INFO PARAMETER
	public static int VT_BUILD_DATE = 0;
	/**
	 * Information selectors are numbered 0 to 32 without gaps; the pause ranges continue the count
	 * after the database build date.
	 */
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

	/**
	 * Each pause kind gets three consecutive indices in the order max, default, min, for example
	 * comma pause 24, 25, 26.
	 */
	public static int VT_MAX_COMMA_PAUSE = 24;
	public static int VT_DEF_COMMA_PAUSE = 25;
	public static int VT_MIN_COMMA_PAUSE = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	// CHECKLICENSE ERROR CODE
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
	// 사용하는 DB용량과 라이센스에서 명시한 용량을 비교
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	// openpause 인자는 사용하지 않고 -1을 넘긴다.
	public static byte[] TextToBufferEXT(int format, String str, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, int openpause) {
			CHORONG.textConvert(str);
			// The native call still receives the original String str; the byte array produced by
			// textConvert is not passed on.
			return TextToBuffer(format, str, speaker, pitchRate, speedRate, volume, sentpause, commapause, -1);
	}

	/**
	 * Encodes str as MS949 and logs one info line per call; on any exception, including a null str
	 * raising NullPointerException or an unsupported charset, it prints the stack trace and
	 * returns null instead of throwing.
	 */
	static byte[] textConvert(String str){
		byte [] convText = null;
		try {
			convText = str.getBytes("MS949");
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convText;
	}
	
	
	/**
	 * Same pattern as TextToBufferEXT: the openpause argument is ignored and -1 is forwarded in
	 * its place.
	 */
	public static byte[] TextToBufferHighlightEXT(int format, String str, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, int openpause) {
			CHORONG.textConvert(str);
			return TextToBufferHighlight(format, str, speaker, pitchRate, speedRate, volume, sentpause, commapause, -1);
	}

	// commapause 인자는 사용하지 않고 -1을 넘긴다.
	public static int TextToFileEXT(int format, String str, String filename, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause) {
		CHORONG.textConvert(str);
		// TextToFile has no openpause parameter, so here the -1 lands in the commapause slot while
		// sentpause is passed through unchanged.
		return TextToFile(format, str, filename, speaker, pitchRate, speedRate, volume, sentpause, -1);
	}

	public static native String GetVersion(); // 버전을 알려준다.

	public static native void SetParenthesisCharNumber(int num);

	public static native void SetCommaPause(int commapause); // 쉼문자 쉬는 시간 설정

	public static native void SetPitchSpeedVolumePause(int PitchRate, int SpeedRate, int Volume, int sentPause); // 속도, 발음의 높낮이, 볼륨, 쉬는 시간 설정

	public static native void SetEmphasisFactor(int efactor); // 강조 효과 설정

	/**
	 * The result is compared against the VT_LOADTTS_* fields, where 0 means success and each other
	 * value names the loading stage that failed.
	 */
	public static native int LOADTTS(String path, byte[] license); // 엔진 초기화

	public static native int LOADTTSEXT(String path, byte[] license); // 엔진 초기화

	/**
	 * The overload with a trailing byte[] buffInfo below has the same leading parameters, so
	 * callers choose by passing or omitting that array.
	 */
	public static native byte[] TextToBuffer(int format, String str, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, int openpause); // 엔진 실행

	public static native byte[] TextToBuffer(int format, String str, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, int openpause, byte[] buffInfo);

	public static native byte[] TextToBufferHighlight(int format, String str, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, int openpause);

	public static native byte[] TextToBufferHighlight(int format, String str, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, int openpause, byte[] buffInfo);

	/**
	 * Returns one of the VT_FILE_API_* codes, with 1 meaning the file was written.
	 */
	public static native int TextToFile(int format, String str, String filename, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause);

	public static native int TextToFile(int format, String str, String filename, int speaker, int pitchRate, int speedRate, int volume, int sentpause, int commapause, byte[] buffInfo);

	public static native int TextToBufferRTN();

	public static native int TextToBufferHighlightRTN();

	public static native void UNLOADTTS(); // 엔진 종료

	public static native String GetTTSInfo(int request); // 엔진 정보를 알려준다.

	public static native int GetDBSize(); // DB 크기를 리턴

	/**
	 * The license is passed as raw bytes, and the result is one of the VT_CHECKLICENSE_* codes.
	 */
	public static native int CheckLicense(byte[] path); // License 체크

	/**
	 * Returns 1 on success, or -1 to -4 for an invalid index, an index already in use, a load
	 * failure or an unknown error.
	 */
	public static native int LOADUserDict(int index, String userdictPath); // 사용자 사전 로드

	/**
	 * Returns 1 on success or a negative VT_UNLOAD_USERDICT_* code, where -1 refers to an index
	 * with nothing loaded.
	 */
	public static native int UNLOADUserDict(int index); // 사용자 사전 해제
}
