/*
 * Exposes a native text-to-speech engine to Java as one class of static methods. A static
 * initializer loads the shared library once, when the class is first initialized. Every native
 * declaration forwards straight into that library. The three EXT methods pass their text through
 * textConvert and then delegate to the matching nine-argument native overload. The public static
 * int fields hold the numeric status, format and info codes that those calls take or return. All
 * state here is static, so it is shared process-wide by every caller.
 */
package kr.co.evvitia;

import android.util.Log;

public class HELENA
{
	/**
	 * System.loadLibrary maps the base name to the platform file (lib<name>.so on Android) and
	 * runs only once, during class initialization. If the library cannot be found, an
	 * UnsatisfiedLinkError is thrown and the class fails to initialize, so no method below can be
	 * reached.
	 */
	static
	{
		System.loadLibrary("vt_helena_m16_64");
	}
	
	/**
	 * LOADTTS returns an int status. Its LOADTTS codes below are 0 for success and positive
	 * numbers for failures, unlike most other status groups, where failures are negative.
	 */
	public static native int LOADTTS(String strDBDirectory, byte[] byHFD);
	
	public static native int LOADTTSEXT(String strDirectory, byte[] byHFD);
	
	public static native void UNLOADTTS();
	
	/**
	 * The result is checked against the VT_LOAD_USERDICT codes, where 1 means success and negative
	 * values are errors. UNLOADUserDict likewise uses VT_UNLOAD_USERDICT, with 1 for success.
	 */
	public static native int LOADUserDict(int iUserDict, String strDicPath);
	
	public static native int UNLOADUserDict(int iUserDict);
	
	public static native int TextToBufferRTN();
	
	public static native byte[] TextToBuffer(int iTextFormat, String strInputText, int iSpeakerIndex, int iPitch, int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, int iSymbolPause);

	/**
	 * Takes the same arguments as the previous overload plus a trailing byte array, the same kind
	 * LOADTTS and CheckLicense receive.
	 */
	public static native byte[] TextToBuffer(int iTextFormat, String strInputText, int iSpeakerIndex, int iPitch, int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, int iSymbolPause, byte[] byHFD);

	public static native int TextToBufferHighlightRTN();
	
	public static native byte[] TextToBufferHighlight(int iTextFormat, String strInputText, int iSpeakerIndex, int iPitch, int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, int iSymbolPause);
	
	public static native byte[] TextToBufferHighlight(int iTextFormat, String strInputText, int iSpeakerIndex, int iPitch, int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, int iSymbolPause, byte[] byHFD);
	
	/**
	 * Returns a VT_FILE_API code, where 1 is success. Its error codes include DB_NOT_LOADED and
	 * OUT_FILE_OPEN.
	 */
	public static native int TextToFile(int iTextFormat, String strInputText, String strOut, int iSpeakerIndex, int iPitch, int iSpeedRate, int iVolume, int iSentPause, int iCommaPause);
	
	public static native int TextToFile(int iTextFormat, String strInputText, String strOut, int iSpeakerIndex, int iPitch, int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, byte[] byHFD);
	
	public static native String GetVersion();
	
	public static native String GetTTSInfo(int iTTSInfo);
	
	public static native int CheckLicense(byte[] byHFD);
	
	public static native int GetDBSize();
	
	public static native void SetParenthesisCharNumber(int iChNum);
	
	public static native void SetEmphasisFactor(int iTypeNum);
	
	public static native void SetPitchSpeedVolumePause(int iPitch, int iSpeed, int iVolume, int iPause);
	
	public static native void SetCommaPause(int iPause);

	/**
	 * Runs textConvert on the input first, then calls the nine-argument TextToBuffer overload, the
	 * one without the trailing byte array.
	 */
	public static byte[] TextToBufferEXT(int iTextFormat, String strInputText, int iSpeakerIndex, int iPitch,
			int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, int iSymbolPause) {

		textConvert(strInputText);
		
		return TextToBuffer(iTextFormat, strInputText, iSpeakerIndex, iPitch, iSpeedRate, iVolume, iSentPause, iCommaPause, -1);
	} 
	
	/**
	 * Follows the same sequence as TextToBufferEXT, but delegates to the nine-argument
	 * TextToBufferHighlight overload.
	 */
	public static byte[] TextToBufferHighlightEXT(int iTextFormat, String strInputText, int iSpeakerIndex, int iPitch,
			int iSpeedRate, int iVolume, int iSentPause, int iCommaPause, int iSymbolPause) {
		
		textConvert(strInputText);

		return TextToBufferHighlight(iTextFormat, strInputText, iSpeakerIndex, iPitch, iSpeedRate, iVolume, iSentPause, iCommaPause, -1);

	} 
	
	/**
	 * Runs textConvert, then calls the nine-argument TextToFile overload, which takes no trailing
	 * byte array.
	 */
	public static int TextToFileEXT(int iTextFormat, String strInputText, String strOut, int iSpeakerIndex, int iPitch, 
			int iSpeedRate, int iVolume, int iSentPause, int iCommaPause) {

		textConvert(strInputText);
		
		return TextToFile(iTextFormat, strInputText, strOut, iSpeakerIndex, iPitch, iSpeedRate, iVolume, iSentPause, -1);	

	}

	/**
	 * Encodes the string with the "MS936" charset and returns the bytes. Any exception is caught
	 * and printed, and the method then returns null. That covers an UnsupportedEncodingException
	 * where the charset is missing and a NullPointerException for null input.
	 */
	static byte[] textConvert(String strInputText) {
		byte[] byTmp = null;
		try {
			byTmp = strInputText.getBytes("MS936");

			// This log line runs only when getBytes succeeds, because an exception skips straight
			// to the catch.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return byTmp;
	}
	
	public static String highlightMessage;
	
	/**
	 * These codes are plain public static ints, not final, so any code can reassign them. Each
	 * derived value is computed once at class initialization. Reassigning a base later therefore
	 * does not shift the values derived from it.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * The value is fixed at class initialization: for example, ERROR_PCM_DB = 0 + 9 = 9. Note that
	 * 1 here means ERROR_CONFLICT_DBPATH, while 1 means success for the user-dictionary codes.
	 * Always compare against the constant of the group matching the call.
	 */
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

	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	/**
	 * The file format codes skip the value 6: the jump is from 5 (U08PCM_WAVE) to 7 (ALAW_WAVE).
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
	 * Values 0 to 3 match the first four file formats, so the two groups agree on those codes.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;

	/**
	 * Both 0 (PROCESSING) and 1 (DONE) are non-error results. Errors run from -1 to -9.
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

	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = VT_INFO_SUCCESS + 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = VT_INFO_SUCCESS + 2;
	public static int VT_INFO_ERROR_NULL_VALUE = VT_INFO_SUCCESS + 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = VT_INFO_SUCCESS + 4;
	public static int VT_INFO_ERROR_UNKNOWN = VT_INFO_SUCCESS + 5;

	/**
	 * These are request indices counted from VT_BUILD_DATE = 0. For example, VT_DB_BUILD_DATE = 0
	 * + 23 = 23, and the last one, VT_MIN_SYMBOL_CLOSE_PAUSE, is 0 + 32 = 32.
	 */
	public static int VT_BUILD_DATE = 0;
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
	 * As with LOADTTS, success is 0, but the license errors run negative, from -1 to -11.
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
