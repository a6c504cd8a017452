/*
 * Exposes a native text-to-speech engine to Java through JNI. A library loaded when the class
 * initializes backs every native method, and public static int constants give the format codes,
 * result codes and info-request indices those methods take or return. A caller loads the engine
 * with LOADTTS or LOADTTSEXT, can attach user dictionaries by index, synthesizes text to a file or
 * to byte arrays, and releases the engine with UNLOADTTS. File and buffer calls have a
 * DB_NOT_LOADED error code, so loading comes first. The EXT wrappers run an ISO-8859-1 encoding
 * step and then forward to the shorter native overloads.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * All members are static, so the class holds one process-wide binding to the engine. None of the
 * constants are final, so any code can reassign them and change what every caller passes to native
 * code.
 */
public class ASHLEY
{
	//TEXT configuration
	public static int VT_TEXT_FMT_PLAIN_TEXT		= 0x0000;
	public static int VT_TEXT_FMT_JEITA 			= 0x0004;
	
	
	//LOAD TTS Config parameters
	public static int VT_LOADTTS_SUCCESS                   = 0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH     = 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE       = 2;
	public static int VT_LOADTTS_ERROR_TAGGER              = 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX         = 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT            = 5;
	public static int VT_LOADTTS_ERROR_TABLE               = 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX          = 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB          = 8;
	public static int VT_LOADTTS_ERROR_PCM_DB              = 9;
	public static int VT_LOADTTS_ERROR_PM_DB               = 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN             = 11;

	//LOAD USER DICT Config Parameters
	public static int VT_LOAD_USERDICT_SUCCESS                   = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX       = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY          = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL           = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN             = -4;

	//UNLOAD USER DICT Config Parameters
	public static int VT_UNLOAD_USERDICT_SUCCESS                  = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX         = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX      = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN            = -3;

	//FILE API Config Parameters
	public static int VT_FILE_API_SUCCESS                  = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT     = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD      = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT          = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT         = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED      = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN      = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN            = -7;

	//FILE API Supported Out File Format
	public static int VT_FILE_API_FMT_S16PCM            = 0;
	public static int VT_FILE_API_FMT_ALAW              = 1;
	public static int VT_FILE_API_FMT_MULAW             = 2;
	public static int VT_FILE_API_FMT_DADPCM            = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE       = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE       = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE         = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE        = 8;
	public static int VT_FILE_API_FMT_MULAW_AU          = 9;

	//BUFFER API Supported Out File Format
	public static int VT_BUFFER_API_FMT_S16PCM            = 0;
	public static int VT_BUFFER_API_FMT_ALAW              = 1;
	public static int VT_BUFFER_API_FMT_MULAW             = 2;
	public static int VT_BUFFER_API_FMT_DADPCM            = 3;

	//BUFFER API Status Config Parameters
	public static int VT_BUFFER_API_PROCESSING            = 0;
	public static int VT_BUFFER_API_DONE                  = 1;

	//BUFFER API Error Classification
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT    = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD     = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT         = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT        = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER       = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED     = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY       = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION= -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN           = -9;

	//TTS INFO Config
    public static int VT_INFO_SUCCESS                             = 0;
	/**
	 * With VT_INFO_SUCCESS at 0, info errors are positive, matching the load group rather than the
	 * file and buffer groups.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST         = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST               = 2;
	public static int VT_INFO_ERROR_NULL_VALUE                    = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE            = 4;
	public static int VT_INFO_ERROR_UNKNOWN                       = 5;

	// INFO Request Parameters List
	public static int VT_BUILD_DATE                       = 0;
	public static int VT_VERIFY_CODE                      = 1;
	public static int VT_MAX_CHANNEL                      = 2;
	public static int VT_DB_DIRECTORY                     = 3;
	public static int VT_LOAD_SUCCESS_CODE                = 4;
	public static int VT_MAX_SPEAKER                      = 5;
	public static int VT_DEF_SPEAKER                      = 6;
	public static int VT_CODEPAGE                         = 7;
	public static int VT_DB_ACCESS_MODE                   = 8;
	public static int VT_FIXED_POINT_SUPPORT              = 9;
	public static int VT_SAMPLING_FREQUENCY               = 10;
	public static int VT_MAX_PITCH_RATE                   = 11;
	public static int VT_DEF_PITCH_RATE                   = 12;
	public static int VT_MIN_PITCH_RATE                   = 13;
	public static int VT_MAX_SPEED_RATE                   = 14;
	public static int VT_DEF_SPEED_RATE                   = 15;
	public static int VT_MIN_SPEED_RATE                   = 16;
	public static int VT_MAX_VOLUME                       = 17;
	public static int VT_DEF_VOLUME                       = 18;
	public static int VT_MIN_VOLUME                       = 19;
	public static int VT_MAX_SENT_PAUSE                   = 20;
	public static int VT_DEF_SENT_PAUSE                   = 21;
	public static int VT_MIN_SENT_PAUSE                   = 22;
	public static int VT_DB_BUILD_DATE                    = 23;
	public static int VT_MAX_COMMA_PAUSE                  = 24;
	public static int VT_DEF_COMMA_PAUSE                  = 25;
	public static int VT_MIN_COMMA_PAUSE                  = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE            = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE            = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE            = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE           = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE           = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE           = 32;

	//CHECK LICENSE Config parameters
	public static int VT_CHECKLICENSE_SUCCESS            = 0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST     = -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT= -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE   = -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID       = -4;
	public static int VT_CHECKLICENSE_ERROR_OS           = -5;
	public static int VT_CHECKLICENSE_ERROR_LANG         = -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER      = -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION      = -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS     = -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING     = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE       = -11;

	/**
	 * This field is public and static, so one value is shared by all callers and threads.
	 */
	public static String highlightMessage;

	//Tts function
	public static native int LOADTTS(String charCode, byte[] ttsCapa);
	public static native int LOADTTSEXT(String ttsCapa, byte[] DBPath);
	public static native int UNLOADUserDict(int DicIndex);
	public static native int LOADUserDict(int DicIndex, String DictPath);
	public static native void UNLOADTTS();
	/**
	 * TextToFile, TextToBuffer and TextToBufferHighlight each have a ten-argument form that takes
	 * a terminator byte array and a nine-argument form without it. JNI binds each overload to its
	 * own native symbol, so both forms must exist in the loaded library.
	 */
	public static native int TextToFile(int Format, String InputText, String OutFileName, int Character, int Pitch,
			int Speed, int Volume, int Option, int Length, byte[] Term);
	public static native byte[] TextToBuffer(int Format, String InputText, int Character, int Pitch, int Speed,
			int Volume, int Option, int Length, int MultiByte, byte[] Term);
	// The last argument is ignored; -1 is always passed on.
	public static byte[] TextToBufferEXT(int Format, String InputText, int Character, int Pitch, int Speed,
			int Volume, int Option, int Length, int MultiByte){
		textConvert(InputText);
		// Nine arguments select the native overload declared further down with no terminator
		// array. The -1 lands in its MultiByte parameter, while Format through Length pass through
		// unchanged.
		return TextToBuffer(Format, InputText, Character, Pitch, Speed, Volume, Option, Length, -1);
	};
	public static native byte[] TextToBufferHighlight(int format, String text, int character, int pitch, int speed,
			int volume, int option, int bufSize, int multiByte, byte[] terminator);
	// The last argument is ignored; -1 is always passed on.
	public static byte[] TextToBufferHighlightEXT(int format, String text, int character, int pitch, int speed,
			int volume, int option, int bufSize, int multiByte){
		textConvert(text);
		// This call also resolves to the nine-argument native overload, so no terminator array is
		// sent, and bufSize reaches native code as given.
		return TextToBufferHighlight(format, text, character, pitch, speed, volume, option, bufSize, -1);
	};
	// The last argument is ignored; -1 is always passed on.
	public static int TextToFileEXT(int Format, String InputText, String OutFileName, int Character, int Pitch,
			int Speed, int Volume, int Option, int Length ) {
		textConvert(InputText);
		// Nine arguments select the native TextToFile overload without a terminator, and the -1
		// occupies its Length slot. The caller's Length is therefore the argument that is dropped,
		// while OutFileName and the voice settings pass through.
		return TextToFile(Format, InputText, OutFileName, Character, Pitch, Speed, Volume, Option, -1);
	}
	public static native int TextToFile(int Format, String InputText, String OutFileName, int Character, int Pitch,
			int Speed, int Volume, int Option, int Length);
	/**
	 * Encodes text as ISO-8859-1, one byte per character; for example, "é" becomes the single byte
	 * 0xE9. Characters outside that charset become the charset's replacement byte. If encoding
	 * throws, including a NullPointerException for a null text, the stack trace is printed and
	 * null is returned.
	 */
	static byte[] textConvert (String text) {
		byte[] temp = null;
		try {
			temp = text.getBytes("iso_8859-1");
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	public static native byte[] TextToBuffer(int Format, String InputText, int Character, int Pitch, int Speed,
			int Volume, int Option, int Length, int MultiByte);
	public static native byte[] TextToBufferHighlight(int Format, String InputText, int Character, int Pitch, int Speed,
			int Volume, int Option, int Length, int MultiByte);
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();

	//Set Tts function
	public static native void SetCommaPause(int CommaPause);
	public static native void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int Pause);
	public static native void SetEmphasisFactor(int Factor);
	public static native void SetParenthesisCharNumber(int Count);

	//GetTTSInfo function
	public static native String GetTTSInfo(int Request);

	//GetVersion
	public static native String GetVersion();

	//GetDBSize
	public static native int GetDBSize();

	//CheckLicense
	public static native int CheckLicense(byte[] keyCode);

	//Load lib for calling method
	static {
		// This runs once when the class initializes, before any native method can be called.
		// Android maps the name to libvt_ashley_m16_64.so. If that library is missing, an
		// UnsatisfiedLinkError fails class initialization, and later uses of ASHLEY then fail with
		// NoClassDefFoundError.
		System.loadLibrary("vt_ashley_m16_64");

	}
}
