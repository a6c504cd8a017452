/*
 * Binds Java to a native text-to-speech engine. The static initializer loads the shared library,
 * the native methods are the entry points into it, and the int constants are the result codes,
 * output format ids and option ids those calls exchange. The three EXT wrappers encode the text
 * with textConvert and then call the matching native method with a fixed -1 in its last pause
 * slot. Every member is static, so all values are shared by every caller.
 */
package kr.co.evvitia;

import android.util.Log;

public class SENA {
	/**
	 * Static and non-final, so one value is shared by every caller and thread, and nothing here
	 * synchronizes access to it.
	 */
	public static String highlightMessage;

	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00;
	public static int VT_TEXT_FMT_JEITA = 0x04;

	/**
	 * Load results use 0 for success and 1 to 11 for failures, while the user dictionary, unload
	 * and file groups use 1 for success, so compare a result only against its own group's
	 * constants.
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
	 * Success is a positive 1 and every failure is negative, so a check such as result < 0
	 * separates failures.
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
	 * File results follow the same sign rule: 1 for success and -1 to -7 for failures.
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
	 * Format ids 0 to 3 give raw data, 4, 5, 7 and 8 give WAVE files, and 9 gives an AU file.
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0; //RAW_FILE
	public static int VT_FILE_API_FMT_ALAW = 1; //RAW_FILE
	public static int VT_FILE_API_FMT_MULAW = 2; //RAW_FILE
	public static int VT_FILE_API_FMT_DADPCM = 3; //RAW_FILE
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4; //WAVE_FILE
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5; //WAVE_FILE
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7; //WAVE_FILE
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8; //WAVE_FILE
	public static int VT_FILE_API_FMT_MULAW_AU = 9; //AU_FILE

	/**
	 * Buffer format ids reuse the values 0 to 3 of the raw file formats.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;
	/**
	 * Here 0 and 1 are non-error states and only negative values are errors.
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
	 * Info results use 0 for success and positive values for errors, the opposite sign convention
	 * to the buffer and file groups.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	/**
	 * Option ids run from 0 to 32 without gaps.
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
	 * License checks return 0 on success and -1 to -11 on failure, so any negative result is a
	 * failure.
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
	

	public static native void SetParenthesisCharNumber( int nchar );
	public static native void SetEmphasisFactor( int factor );
	public static native void SetCommaPause( int pause );
	
	
	public static native int GetDBSize();
	public static native int LOADTTS(String dbpath, byte[] key);
	public static native int LOADTTSEXT(String dbpath, byte[] key);
	public static native int LOADUserDict(int idx, String dict_path);
	public static native int UNLOADUserDict(int idx);
	

	/**
	 * Each synthesis method has an overload with a trailing szKeyHash array, and the EXT wrappers
	 * call the overloads without it.
	 */
	public static native byte[] TextToBuffer(int mode, String sText, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, int iSymbolPause);
	public static native byte[] TextToBuffer(int mode, String sText, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, int iSymbolPause, byte[] szKeyHash);
	public static native byte[] TextToBufferHighlight(int mode, String sText, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, int iSymbolPause);
	public static native byte[] TextToBufferHighlight(int mode, String sText, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, int iSymbolPause, byte[] szKeyHash);
	public static native int TextToFile(int mode, String sText, String pcmfile, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause);
	public static native int TextToFile(int mode, String sText, String pcmfile, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, byte[] szKeyHash);
	

	public static native void SetPitchSpeedVolumePause(int iPitch, int iSpeed, int iVolume, int iBreak);
	public static native void UNLOADTTS();
	public static native String GetTTSInfo(int option);
	public static native int CheckLicense(byte[] szLicensePath);
	public static native String GetVersion();
	
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();

	static {
		// Runs once when the class is initialized, before any native method can be called. If the
		// library is missing, the UnsatisfiedLinkError fails class initialization and later uses
		// of the class throw NoClassDefFoundError.
		System.loadLibrary("vt_sena_m16_64"); // so파일을 읽어들임.
	}

	/**
	 * Takes the same nine arguments as the native TextToBuffer but passes -1 as the symbol pause,
	 * so the caller's iSymbolPause never reaches the engine.
	 */
	public static byte[] TextToBufferEXT(int mode, String sText, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, int iSymbolPause) {

		// If sText is null, textConvert catches the exception and returns null, so the null text
		// still reaches the native call below.
		byte[] szTarget = textConvert(sText); // 변환하는 텍스트문서. 여기서는 쓰지 않음)

		return TextToBuffer(mode, sText, nSpeaker, iPitch, iSpeed, iVolume,
				iBreak, iCommaPause, -1);
	}

	/**
	 * Works like TextToBufferEXT with the highlight call, and iSymbolPause is likewise replaced by
	 * -1.
	 */
	public static byte[] TextToBufferHighlightEXT(int mode, String sText, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause, int iSymbolPause) {

		byte[] szTarget = textConvert(sText); // 변환하는 텍스트문서.

		return TextToBufferHighlight(mode, sText, nSpeaker, iPitch, iSpeed, iVolume, iBreak, iCommaPause, -1);
	}

	/**
	 * The native TextToFile has no symbol pause parameter, so the -1 lands in the comma pause slot
	 * and the caller's iCommaPause is not forwarded.
	 */
	public static int TextToFileEXT(int mode, String sText, String pcmfile, int nSpeaker, int iPitch, int iSpeed, int iVolume, int iBreak, int iCommaPause) {

		byte[] szTarget = textConvert(sText); // 변환하는 텍스트문서. (여기서는 쓰지 않음)

		return TextToFile(mode, sText, pcmfile, nSpeaker, iPitch, iSpeed, iVolume, iBreak, -1);
	}

	// 텍스트를 MS949 바이트로 변환한다. 실패하면 null을 돌려준다.
	static byte[] textConvert(String targetText) {

		// Stays null unless encoding succeeds.
		byte[] ret = null;

		try {
			// MS949 stores each Hangul syllable in two bytes and ASCII in one, so "가a" becomes 3
			// bytes. A null targetText or an unsupported charset throws here and ends in a null
			// return.
			ret = targetText.getBytes("MS949"); // 한글을 위해 MS949로 변환해주는 것임.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			// The exception is printed and not rethrown, so callers see only the null result.
			e.printStackTrace();
		}

		return ret;
	}
}
