/*
 * Exposes a native Korean text-to-speech engine to Java. A static initializer loads the shared
 * library once, when the class is first used, and each native method then calls into it with plain
 * ints, strings and byte arrays. The integer fields name the format codes that callers pass in and
 * the status and request codes that the native calls use. The three EXT wrappers run textConvert
 * on the input and then call the matching native synthesis overload with -1 as the user-dictionary
 * index. All members are static, so every caller shares one engine, which reports a not-loaded
 * error if synthesis is attempted before LOADTTS or LOADTTSEXT has prepared its data.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Has only static members, so it is used through the class name and never needs an instance.
 */
public class YUMI {
	// 네이티브 라이브러리를 로드합니다.
	static{
		// Runs once, during class initialization and before any native method is bound;
		// System.loadLibrary maps the short name to the platform file and throws
		// UnsatisfiedLinkError if it cannot be found, which leaves every native method in the
		// class unusable.
		System.loadLibrary("vt_yumi_m16_64");
	}
	
	// 설정값 상수 입니다.
	public static String highlightMessage;	//하이라이팅 합성 정보 문자열
	
	// 입력 문장 형식
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	/**
	 * Values 1 to 3 are not named here, so only 0 and 4 can be passed as an input format through
	 * these constants.
	 */
	public static int VT_TEXT_FMT_JEITA = 4;
	
	// LOADTTS 함수의 리턴값
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * Load results use 0 for success, and each value from 1 up names the stage whose data failed
	 * to load, so any non-zero result is a failure.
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
	
	// LOADUserDict 함수의 리턴값
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	/**
	 * Unlike the load codes above, success here is 1 and failures are negative, so compare against
	 * the named constant rather than against zero.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	// UNLOADUserDict 함수의 리턴값
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	/**
	 * Uses the same sign convention as loading a dictionary: 1 means success and every negative
	 * value is a failure.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	// TextToFileEXT 함수의 리턴값
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * The file API also reports success as 1 and each failure as a distinct negative value.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	// TextToFileEXT 함수의 출력 파일 형식
	public static int VT_FILE_API_FMT_S16PCM = 0;
	/**
	 * Value 6 has no name. Values 0 to 3 match the raw buffer formats below, while 4 and up wrap
	 * the samples in a WAVE or AU file.
	 */
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;
	
	// TextToBufferEXT 함수의 입력 설정 형식
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;
	
	// 버퍼 API의 상태 및 리턴값
	public static int VT_BUFFER_API_PROCESSING = 0;
	/**
	 * Both 0 and 1 are non-error states, so only a negative value means a failure.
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

	// GetTTSInfo 함수의 리턴값
	public static int VT_INFO_SUCCESS = 0;
	/**
	 * Here 0 is success and the errors are positive, the reverse of the buffer and file codes.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	// GetTTSInfo 함수의 요청값
	public static int VT_BUILD_DATE = 0;
	/**
	 * These are request keys for GetTTSInfo, which returns its answer as a String. Tunable ranges
	 * come as MAX, DEF and MIN triples; for example, pitch uses 11, 12 and 13.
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
	
	// CheckLicense 함수의 리턴값
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * Here 0 means the license passed, and each negative value names the check that failed.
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
	
	// 음성을 생성하여 버퍼에 담아줍니다.
	public static byte[] TextToBufferEXT(int format, String text, int speaker, int pitch, int speed, int volume, int sent, int comma, int bufferSize) {

		// Check Multibyte Text
		textConvert(text);
		// Sends the original String to native code, not the bytes from textConvert, and puts -1 in
		// the userdictIndex position of the nine-argument overload.
		return TextToBuffer(format, text, speaker, pitch, speed, volume, sent, comma, -1);
	}
	// 음성을 생성하고, 하이라이팅 정보를 같이 받아옵니다.
	public static byte[] TextToBufferHighlightEXT(int format, String text, int speaker, int pitch, int speed, int volume, int sent, int comma, int bufferSize) {

		// Check Multibyte Text
		textConvert(text);
		// Forwards in the same way as TextToBufferEXT, but to the highlight variant; the returned
		// array comes straight from native code.
		return TextToBufferHighlight(format, text, speaker, pitch, speed, volume, sent, comma, -1);		
	}
	// 음성파일을 생성합니다.
	public static int TextToFileEXT(int format, String text, String filename, int speaker, int pitch, int speed, int volume, int sent, int comma) {

		// Check Multibyte Text
		textConvert(text);
		// Here -1 fills the userDictIndex position of the nine-argument native TextToFile, after
		// sent, and the int result should be read against the VT_FILE_API codes.
		return TextToFile(format, text, filename, speaker, pitch, speed, volume, sent, -1);		
	}
	
	/**
	 * Encodes text in MS949, the Korean Windows code page, in which each Hangul syllable takes two
	 * bytes and each ASCII character one, so "A가" becomes 3 bytes. Any exception is caught and
	 * printed, including the NullPointerException that a null text raises, and the method then
	 * returns null. On success it logs one line under the VWTEST tag.
	 */
	static byte[] textConvert(String text){
		
		// Stays null unless getBytes completes, so null is what a caller receives after any
		// failure.
		byte[] stringBytesMulti = null;
		try {
			stringBytesMulti = text.getBytes("MS949");
			Log.i("VWTEST", "convert Text for multibyte");
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return stringBytesMulti;
	}
	
	// 합성엔진 초기화를 수행합니다.
	public static native int LOADTTSEXT(String path, byte[] license);
	// 합성엔진 초기화를 수행합니다.
	public static native int LOADTTS(String path, byte[] license);
	
	// 사용자사전을 합성엔진에 설정합니다.
	public static native int LOADUserDict(int index, String path);
	
	// 사용자사전을 합성엔진에 해제합니다.
	public static native int UNLOADUserDict(int index);
	
	// 준비된 합성데이터를 메모리상에서 제거합니다.
	public static native void UNLOADTTS();
	
	// 음성파일을 생성합니다.
	public static native int TextToFile(int format, String text, String filename, int speaker, int pitch, int speed, int volume, int sent, int userDictIndex);
	// 음성파일을 생성합니다.
	public static native int TextToFile(int format, String text, String filename, int speaker, int pitch, int speed, int volume, int sent, int userDictIndex, byte[] bytes);
	
	// 음성을 생성하여 버퍼에 담아줍니다.
	public static native byte[] TextToBuffer(int format, String text, int speaker, int pitch, int speed, int volume, int sent, int comma, int userdictIndex);
	// 음성을 생성하여 버퍼에 담아줍니다.
	public static native byte[] TextToBuffer(int format, String text, int speaker, int pitch, int speed, int volume, int sent, int comma, int userdictIndex, byte[] bytes);
	// 음성을 생성하여 버퍼에 담아줍니다.
	public static native int TextToBufferRTN();
	
	// 음성을 생성하고, 하이라이팅 정보를 같이 받아옵니다.
	public static native byte[] TextToBufferHighlight(int format, String text, int speaker, int pitch, int speed, int volume, int sent, int comma, int userdictIndex);
	// 음성을 생성하고, 하이라이팅 정보를 같이 받아옵니다.
	public static native byte[] TextToBufferHighlight(int format, String text, int speaker, int pitch, int speed, int volume, int sent, int comma, int userdictIndex, byte[] bytes);
	// 음성을 생성하고, 하이라이팅 정보를 같이 받아옵니다.
	public static native int TextToBufferHighlightRTN();
	
	// 합성엔진의 정보를 받아옵니다.
	public static native int GetDBSize();
	// 합성엔진의 정보를 받아옵니다.
	public static native String GetTTSInfo(int request);
	
	// 라이브러리 버전정보를 받아옵니다.
	public static native String GetVersion();
	// 라이센스 유무 및 정보를 확인합니다.
	public static native int CheckLicense(byte[] code);
	
	// 악센트 강조 설정입니다.
	public static native void SetEmphasisFactor(int factor);
	// 쉼표 쉼 설정입니다.
	public static native void SetCommaPause(int pause);
	// 괄호 안 글자수 설정입니다.
	public static native void SetParenthesisCharNumber(int number);
	// 합성 설정을 다시 설정합니다.
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
}
