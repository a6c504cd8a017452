/*
 * Java binding to a native speech-synthesis library, loaded once when the class initialises; apart
 * from the three EXT helpers and textConvert, every method is a native declaration. The int fields
 * are the code tables callers pass in or compare results against. The EXT helpers first run
 * textConvert on the text, then forward to the native overload without a license argument. All
 * state, including highlightMessage, is static and shared by the whole process.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Every member is static, so the class is used without instances.
 */
public class HUGH {
	static {
		// This runs once, before any field or method is first used. If the library cannot be
		// found, loadLibrary throws UnsatisfiedLinkError and the class cannot initialise.
		System.loadLibrary("vt_hugh_m16_64");
	}

	// 입력텍스트 포맷
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;



	// TTS 엔진 로드 LoadTTS 함수 실행 시 발생 가능한 에러 코드
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * Success here is 0 and every failure is positive, so callers must test for != 0 rather than <
	 * 0.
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

	// LoadUserDict 실행 결과 코드
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	/**
	 * Unlike the engine load codes, success is 1 and failures are negative, so a test against 0
	 * would treat success as failure.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	// UnLoadUserDict 실행 결과 코드
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;


	// TextToFile 실행 결과 코드
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * Success is 1 and errors run from -1 to -7, so a negative result means failure.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	/**
	 * No constant has value 6, so the numbering jumps from U08PCM_WAVE (5) to ALAW_WAVE (7).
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

	// TextToBuffer 출력 오디오 포맷
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	/**
	 * These are the same numbers as the first four file formats, 0 to 3. The WAVE and AU variants
	 * have no buffer equivalent.
	 */
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;

	// TextToBuffer 실행 결과 코드
	public static int VT_BUFFER_API_PROCESSING = 0;
	/**
	 * TextToBuffer returns byte[] rather than int, so these status codes are not its direct return
	 * value.
	 */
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

	// GetTTSInfo 실행 결과 코드
	public static int VT_INFO_SUCCESS = 0;
	/**
	 * As with the engine load codes, success is 0 and failures are positive.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	// GetTTSInfo 요청 구분 코드
	public static int VT_BUILD_DATE = 0;
	/**
	 * Request codes run without gaps from 0 to 32 and are passed as nRequest to GetTTSInfo. For
	 * each tunable value, the MAX, DEF and MIN codes sit on consecutive numbers, for example 11,
	 * 12 and 13 for pitch.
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
	public static int VT_MAX_COMMA_PAUSE = 24;
	public static int VT_DEF_COMMA_PAUSE = 25;
	public static int VT_MIN_COMMA_PAUSE = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	// CheckLicense 실행 결과 코드
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * Success is 0 and every failure is a negative number from -1 to -11.
	 */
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

	/**
	 * The result is compared against the VT_LOADTTS codes above. LOADTTSEXT takes exactly the same
	 * parameters.
	 */
	public static native int LOADTTS(String dbPath, byte[] license);
	public static native int LOADTTSEXT(String dbPath, byte[] license);

	public static native void UNLOADTTS();

	public static native int LOADUserDict(int nIndex, String strPath);

	public static native int UNLOADUserDict(int nIndex);

	/**
	 * Each synthesis call comes as a pair of overloads, one with a trailing license byte array and
	 * one without. The result is one of the VT_FILE_API codes.
	 */
	public static native int TextToFile(int lSpk, String szTxt, String wavFile, 
			int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt, byte[] license);
	public static native int TextToFile(int lSpk, String szTxt, String wavFile, 
			int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt);
	/**
	 * The call passes nine arguments, so overload resolution picks the native TextToFile without a
	 * license.
	 */
	public static int TextToFileEXT(int lSpk, String szTxt, String wavFile, 
			int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt) {
		textConvert(szTxt);
		return TextToFile(lSpk, szTxt,  wavFile, 
				lPitch,  lSp,  lVol,  lSentPause,  lSymbolPause,  -1); // fmt is ignored; -1 is always passed
	}

	/**
	 * The result is the synthesised data as a byte array, not a status code.
	 */
	public native static byte[] TextToBuffer(int lSpk, String szTxt, int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt, byte[] license);
	public native static byte[] TextToBuffer(int lSpk, String szTxt, int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt);
	public native static int TextToBufferRTN();
	public static byte[] TextToBufferEXT(int lSpk, String szTxt, int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt) {
		// The text goes through textConvert before synthesis. The original String is what is
		// forwarded to the native call.
		textConvert(szTxt);
		return TextToBuffer(lSpk,  szTxt,  lPitch,  lSp,  lVol,  lSentPause,  lSymbolPause,  -1); // fmt is ignored; -1 is always passed
	}

	public native static byte[] TextToBufferHighlight(int lSpk, String szTxt, int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt, byte[] license);
	public native static byte[] TextToBufferHighlight(int lSpk, String szTxt, int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt);
	public native static int TextToBufferHighlightRTN();
	public static byte[] TextToBufferHighlightEXT(int lSpk, String szTxt, int lPitch, int lSp, int lVol, int lSentPause, int lSymbolPause, int fmt) {
		textConvert(szTxt);
		return TextToBufferHighlight(lSpk,  szTxt,  lPitch,  lSp,  lVol,  lSentPause,  lSymbolPause,  -1); // fmt is ignored; -1 is always passed
	}

	/**
	 * This returns the text encoded as ISO-8859-1 bytes, one byte per char; for example, "ab"
	 * gives two bytes, 0x61 and 0x62. It returns null when encoding fails.
	 */
	static byte[] textConvert(String szTxt){
		byte[] buffer = null; 
		try { 
			// Charset lookup by name ignores case, so "iso_8859-1" resolves to the standard
			// ISO-8859-1 charset.
			buffer = szTxt.getBytes("iso_8859-1"); 
			// The log line is written only after getBytes succeeds.
			Log.i("VWTEST","convert Text for multibyte");
		}
		catch(Exception e){ 
			// A null szTxt throws NullPointerException, which lands here along with any encoding
			// error. The method then returns null instead of throwing.
			e.printStackTrace(); 
		} 
		return buffer;
	}

	public native static int GetDBSize();

	public native static String GetTTSInfo(int nRequest);

	public native static void SetEmphasisFactor(int factor);

	public native static void SetPitchSpeedVolumePause(int pitchRate, int speedRate, int volume, int sentPause);

	public native static void SetParenthesisCharNumber(int parenthesisCharNumber);
	public native static void SetCommaPause(int commaPause);
	public native static String GetVersion();
	/**
	 * This field starts as null. Being public and static, it is one value shared by every caller,
	 * and any caller can assign it.
	 */
	public static String highlightMessage = null;

	/**
	 * The result is one of the VT_CHECKLICENSE codes: 0 for success, or a negative error.
	 */
	public native static int CheckLicense(byte[] szLicenseText);


}
