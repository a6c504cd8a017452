/*
 * Wraps a native text-to-speech library through JNI: a static initializer loads the shared
 * library, native methods expose its entry points, and int fields name its result codes, output
 * formats and setting indices. The three EXT helpers first encode the input text to cp936 bytes
 * with textConvert, then call a native TextToBuffer, TextToBufferHighlight or TextToFile overload;
 * the two buffer helpers pass the encoded bytes as the final byte[] argument. All members are
 * static, so every caller shares the one loaded library.
 */
package kr.co.evvitia;

import android.util.Log;

public class LIANG {
	static {
		// Runs once when the class is initialized, so the library is linked before any native
		// method below can be called; if it cannot be found, initialization fails with
		// UnsatisfiedLinkError and no member of this class is usable.
		System.loadLibrary("vt_liang_m16_64");	
	}
	
	/**
	 * Returns whatever array the native TextToBuffer returns; the encoded text is only an input.
	 * Arguments map by position: param to speakerID, nSyncNumber to pitchRate, SpeedRate and
	 * VolumeRate to the matching rates, PauseRate to original_pause_flag, Comma_pause to aa and
	 * Paren_pause to alawFlag.
	 */
	public static byte[] TextToBufferEXT(int param, String text, int nSyncNumber, int SpeedRate,
			int VolumeRate, int PauseRate, int Comma_pause,int Paren_pause,int Column_pause) {
		
		byte[] buffer = null;
		// If encoding fails this is null, and null is then what the native call receives in its
		// originalFileName slot.
		buffer=textConvert ( text);
		// Reassigning buffer replaces the encoded bytes with the native result; the String text is
		// still passed alongside them.
		buffer = TextToBuffer(param, text, nSyncNumber, SpeedRate, VolumeRate,
			PauseRate, Comma_pause, Paren_pause, buffer);
	return buffer;
	}

	/**
	 * Same encoding step and argument order as TextToBufferEXT, but routed to the native
	 * TextToBufferHighlight, whose last int slot is named retBufferSize, so Paren_pause lands
	 * there.
	 */
	public static byte[] TextToBufferHighlightEXT(int param, String text, int nSyncNumber,
			int SpeedRate, int VolumeRate, int PauseRate, int Comma_pause,int Paren_pause,int Column_pause) {
		byte[] buffer = null;
		buffer=textConvert ( text);
		buffer = TextToBufferHighlight(param, text, nSyncNumber, SpeedRate, VolumeRate,
				PauseRate, Comma_pause, Paren_pause, buffer);
		return buffer;
	}
	
	/**
	 * Returns the native TextToFile result unchanged. The nine-argument overload is used:
	 * PauseRate goes to liangEng, Comma_pause to comma, and the final idleName slot is fixed at
	 * -1.
	 */
	public static int TextToFileEXT(int param, String text, String file_name, int nSyncNumber,
			int SpeedRate, int VolumeRate, int PauseRate, int Comma_pause,int Paren_pause) {
		int result = 0;
		textConvert ( text);
		result = TextToFile(param, text, file_name, nSyncNumber, SpeedRate, VolumeRate,
				PauseRate, Comma_pause, -1);
		return result;
	}
	
	/**
	 * Returns null instead of throwing when the charset is unavailable or a_text is null, since
	 * the catch takes every Exception, including the NullPointerException from calling getBytes on
	 * null. Only a successful conversion writes an info line under the tag VWTEST.
	 */
	static byte[] textConvert ( String a_text)
	{
		
		byte[] result = null;
		
		try {
			// cp936 is the Java charset name for the simplified Chinese code page; String.getBytes
			// replaces characters it cannot map instead of reporting them.
			result = a_text.getBytes("cp936");
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	//'Return code' define values.
	//------------------------------------------------
	static public int VT_TEXT_FMT_PLAIN_TEXT = 0;
	static public int VT_TEXT_FMT_JEITA = 4;

	/**
	 * Load results start at 0 for success and count up to 11 for errors; the user-dictionary and
	 * file API groups below use 1 for success and negative values for errors instead.
	 */
	static public int VT_LOADTTS_SUCCESS = 0;
	static public int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
	static public int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
	static public int VT_LOADTTS_ERROR_TAGGER = 3;
	static public int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
	static public int VT_LOADTTS_ERROR_TPP_DICT = 5;
	static public int VT_LOADTTS_ERROR_TABLE = 6;
	static public int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
	static public int VT_LOADTTS_ERROR_PROSODY_DB = 8;
	static public int VT_LOADTTS_ERROR_PCM_DB = 9;
	static public int VT_LOADTTS_ERROR_PM_DB = 10;
	static public int VT_LOADTTS_ERROR_UNKNOWN = 11;

	static public int VT_LOAD_USERDICT_SUCCESS = 1;
	static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	static public int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	static public int VT_UNLOAD_USERDICT_SUCCESS = 1;
	static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	static public int VT_FILE_API_SUCCESS = 1;
	static public int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	static public int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	static public int VT_FILE_API_ERROR_NULL_TEXT = -3;
	static public int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	static public int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	static public int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	static public int VT_FILE_API_ERROR_UNKNOWN = -7;

	/**
	 * File formats skip the value 6, and their first four values match the buffer formats below.
	 */
	static public int VT_FILE_API_FMT_S16PCM = 0;
	static public int VT_FILE_API_FMT_ALAW = 1;
	static public int VT_FILE_API_FMT_MULAW = 2;
	static public int VT_FILE_API_FMT_DADPCM = 3;
	static public int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	static public int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	static public int VT_FILE_API_FMT_ALAW_WAVE = 7;
	static public int VT_FILE_API_FMT_MULAW_WAVE = 8;
	static public int VT_FILE_API_FMT_MULAW_AU = 9;

	static public int VT_BUFFER_API_FMT_S16PCM = 0;
	static public int VT_BUFFER_API_FMT_ALAW = 1;
	static public int VT_BUFFER_API_FMT_MULAW = 2;
	static public int VT_BUFFER_API_FMT_DADPCM = 3;

	/**
	 * Buffer status uses 0 and 1 for non-error states and negatives for every error, so any
	 * negative value means failure.
	 */
	static public int VT_BUFFER_API_PROCESSING = 0;
	static public int VT_BUFFER_API_DONE = 1;
	static public int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
	static public int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	static public int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
	static public int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
	static public int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
	static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	static public int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
	static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	static public int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	static public int VT_INFO_SUCCESS = 0;
	static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	static public int VT_INFO_ERROR_INVALID_REQUEST = 2;
	static public int VT_INFO_ERROR_NULL_VALUE = 3;
	static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	static public int VT_INFO_ERROR_UNKNOWN = 5;

	/**
	 * Numbered consecutively from 0 to 32, with a maximum, default and minimum entry for each of
	 * pitch, speed, volume, sentence pause, comma pause and the two symbol pauses.
	 */
	static public int VT_BUILD_DATE = 0;
	static public int VT_VERIFY_CODE = 1;
	static public int VT_MAX_CHANNEL = 2;
	static public int VT_DB_DIRECTORY = 3;
	static public int VT_LOAD_SUCCESS_CODE = 4;
	static public int VT_MAX_SPEAKER = 5;
	static public int VT_DEF_SPEAKER = 6;
	static public int VT_CODEPAGE = 7;
	static public int VT_DB_ACCESS_MODE = 8;
	static public int VT_FIXED_POINT_SUPPORT = 9;
	static public int VT_SAMPLING_FREQUENCY = 10;
	static public int VT_MAX_PITCH_RATE = 11;
	static public int VT_DEF_PITCH_RATE = 12;
	static public int VT_MIN_PITCH_RATE = 13;
	static public int VT_MAX_SPEED_RATE = 14;
	static public int VT_DEF_SPEED_RATE = 15;
	static public int VT_MIN_SPEED_RATE = 16;
	static public int VT_MAX_VOLUME = 17;
	static public int VT_DEF_VOLUME = 18;
	static public int VT_MIN_VOLUME = 19;
	static public int VT_MAX_SENT_PAUSE = 20;
	static public int VT_DEF_SENT_PAUSE = 21;
	static public int VT_MIN_SENT_PAUSE = 22;
	static public int VT_DB_BUILD_DATE = 23;
	static public int VT_MAX_COMMA_PAUSE = 24;
	static public int VT_DEF_COMMA_PAUSE = 25;
	static public int VT_MIN_COMMA_PAUSE = 26;
	static public int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	static public int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	static public int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
	static public int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	static public int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	static public int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	/**
	 * License check codes use 0 for success and a distinct negative value, down to -11, for each
	 * failure kind.
	 */
	static public int VT_CHECKLICENSE_SUCCESS = 0;
	static public int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	static public int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	static public int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	static public int VT_CHECKLICENSE_ERROR_HOSTID = -4;
	static public int VT_CHECKLICENSE_ERROR_OS = -5;
	static public int VT_CHECKLICENSE_ERROR_LANG = -6;
	static public int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	static public int VT_CHECKLICENSE_ERROR_VERSION = -8;
	static public int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
	static public int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
	static public int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	public static String highlightMessage;
	
	/**
	 * Both load entry points take the license location as a byte array rather than a String, as
	 * CheckLicense does.
	 */
	public static native int LOADTTS(String dbPath, byte[] licensePath);
	public static native int LOADTTSEXT(String dbPath, byte[] licensePath);
	
	public static native void UNLOADTTS();
	
	public static native int LOADUserDict(int dictID, String dictName);
	
	public static native int UNLOADUserDict(int dictID);
	
	/**
	 * Each text call comes in two overloads that differ only by a trailing byte[] named
	 * originalFileName; the buffer EXT helpers fill that slot with the cp936-encoded text.
	 */
	public static native int TextToFile(int speaker, String text,String fileName, 
											int pitch, int speed, int volume,int liangEng,
											int comma,int idleName,byte[] originalFileName);
	public static native int TextToFile(int speaker, String text,String fileName, 
			int pitch, int speed, int volume,int liangEng,
			int comma,int idleName);
	public static native byte[] TextToBufferHighlight(int speaker, String text, int pitch, 
			int speed, int volume, int liangEng,int comma,int retBufferSize,byte[] originalFileName);
	
	public static native byte[] TextToBufferHighlight(int speaker, String text, int pitch, 
			int speed, int volume, int liangEng,int comma,int retBufferSize);
	
	public static native String GetVersion();
	
	public static native int GetDBSize();
	
	public static native int CheckLicense(byte[] licensePath);

	public static native void SetCommaPause(int comma);
	public static native void SetParenthesisCharNumber(int idleName);
	public static native int TextToBufferHighlightRTN();
	public static native int TextToBufferRTN();
	public static native String GetTTSInfo(int type);
	
	public static native void SetPitchSpeedVolumePause(int pitchrate, int speedrate,
			int volumerate, int cordrate);
	public static native byte[] TextToBuffer(int speakerID,String text,
			int pitchRate,int speedRate,int volumeRate, int original_pause_flag,int aa, int alawFlag,byte[] originalFileName);
	public static native byte[] TextToBuffer(int speakerID,String text,
			int pitchRate,int speedRate,int volumeRate, int original_pause_flag,int aa, int alawFlag);
	public static native void SetEmphasisFactor(int time_duration_depth);

}
