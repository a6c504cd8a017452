/*
 * Java binding for a native text-to-speech engine whose library is loaded by the static
 * initializer when the class is first used, so every native method below needs that step to
 * succeed first. Integer constants give the engine's return codes, audio formats and info request
 * indices. The native methods load a voice database with a license, set synthesis parameters, and
 * turn text into a byte array or an output file. The EXT wrappers run textConvert on the text,
 * then forward the original String to the matching native method with -1 in its last parameter.
 */
package kr.co.evvitia;

import android.util.Log;

public class RYO {
	/**
	 * Text format codes; the two values are 0x0000 and 0x0004, with nothing defined in between.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000;
	public static int VT_TEXT_FMT_JEITA = 0x0004;
	/**
	 * Results of LOADTTS and LOADTTSEXT, where zero means success and each failure stage from 1 to
	 * 0x0A has its own code.
	 */
	public static int VT_LOADTTS_SUCCESS = 0x0000;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 0x0001;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 0x0002;
	public static int VT_LOADTTS_ERROR_TAGGER = 0x0003;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 0x0004;
	public static int VT_LOADTTS_ERROR_TPP_DICT = 0x0005;
	public static int VT_LOADTTS_ERROR_TABLE = 0x0006;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 0x0007;
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 0x0008;
	public static int VT_LOADTTS_ERROR_PCM_DB = 0x0009;
	public static int VT_LOADTTS_ERROR_PM_DB = 0x000A;
	public static int VT_LOADTTS_ERROR_UNKNOWN = 0x000B;
	/**
	 * User dictionary results use 1 for success and negative errors: as a Java int 0xFFFFFFFF is
	 * -1, 0xFFFFFFFE is -2, and so on down to 0xFFFFFFFC as -4. Callers must therefore not test
	 * for zero as success here.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 0x0001;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = 0xFFFFFFFF;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = 0xFFFFFFFE;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = 0xFFFFFFFD;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = 0xFFFFFFFC;
	public static int VT_UNLOAD_USERDICT_SUCCESS = 0x0001;
	/**
	 * The unload codes reuse the same negative values with different meanings, so -1 here is a
	 * null index while the same -1 from loading is an invalid index.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = 0xFFFFFFFF;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = 0xFFFFFFFE;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = 0xFFFFFFFD;
	/**
	 * File API results follow the same pattern: 1 is success and errors run from -1 down to -7
	 * (0xFFFFFFF9).
	 */
	public static int VT_FILE_API_SUCCESS = 0x0001;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = 0xFFFFFFFF;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = 0xFFFFFFFE;
	public static int VT_FILE_API_ERROR_NULL_TEXT = 0xFFFFFFFD;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = 0xFFFFFFFC;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = 0xFFFFFFFB;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = 0xFFFFFFFA;
	public static int VT_FILE_API_ERROR_UNKNOWN = 0xFFFFFFF9;
	/**
	 * Output formats for file synthesis; value 0x0006 has no constant, so codes are not
	 * contiguous.
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0x0000;
	public static int VT_FILE_API_FMT_ALAW = 0x0001;
	public static int VT_FILE_API_FMT_MULAW = 0x0002;
	public static int VT_FILE_API_FMT_DADPCM = 0x0003;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x0004;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x0005;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 0x0007;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 0x0008;
	public static int VT_FILE_API_FMT_MULAW_AU = 0x0009;
	/**
	 * Buffer formats share the values 0 to 3 with the first four file formats.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0x0000;
	public static int VT_BUFFER_API_FMT_ALAW = 0x0001;
	public static int VT_BUFFER_API_FMT_MULAW = 0x0002;
	public static int VT_BUFFER_API_FMT_DADPCM = 0x0003;
	/**
	 * Buffer status values: 0 and 1 are non-error states, and errors run from -1 down to -9
	 * (0xFFFFFFF7).
	 */
	public static int VT_BUFFER_API_PROCESSING = 0x0000;
	public static int VT_BUFFER_API_DONE = 0x0001;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = 0xFFFFFFFF;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = 0xFFFFFFFE;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = 0xFFFFFFFD;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = 0xFFFFFFFC;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = 0xFFFFFFFB;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = 0xFFFFFFFA;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = 0xFFFFFFF9;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = 0xFFFFFFF8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN = 0xFFFFFFF7;
	/**
	 * Info results count upward from zero as success, unlike the negative error ranges above.
	 */
	public static int VT_INFO_SUCCESS = 0x0000;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 0x0001;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 0x0002;
	public static int VT_INFO_ERROR_NULL_VALUE = 0x0003;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 0x0004;
	public static int VT_INFO_ERROR_UNKNOWN = 0x0005;

	// info index
	public static int VT_BUILD_DATE = 0x0000;
	/**
	 * Each info index is unique and they rise by one from 0x0000 to 0x0020.
	 */
	public static int VT_VERIFY_CODE = 0x0001;
	public static int VT_MAX_CHANNEL = 0x0002;
	public static int VT_DB_DIRECTORY = 0x0003;
	public static int VT_LOAD_SUCCESS_CODE = 0x0004;
	public static int VT_MAX_SPEAKER = 0x0005;
	public static int VT_DEF_SPEAKER = 0x0006;
	public static int VT_CODEPAGE = 0x0007;
	public static int VT_DB_ACCESS_MODE = 0x0008;
	public static int VT_FIXED_POINT_SUPPORT = 0x0009;
	public static int VT_SAMPLING_FREQUENCY = 0x000A;
	
	/**
	 * Pitch, speed, volume and the pause settings come as MAX, DEF, MIN triples on consecutive
	 * indices.
	 */
	public static int VT_MAX_PITCH_RATE = 0x000B;
	public static int VT_DEF_PITCH_RATE = 0x000C;
	public static int VT_MIN_PITCH_RATE = 0x000D;
	public static int VT_MAX_SPEED_RATE = 0x000E;
	public static int VT_DEF_SPEED_RATE = 0x000F;
	public static int VT_MIN_SPEED_RATE = 0x0010;
	public static int VT_MAX_VOLUME = 0x0011;
	public static int VT_DEF_VOLUME = 0x0012;
	public static int VT_MIN_VOLUME = 0x0013;

	public static int VT_MAX_SENT_PAUSE = 0x0014;
	public static int VT_DEF_SENT_PAUSE = 0x0015;
	public static int VT_MIN_SENT_PAUSE = 0x0016;

	public static int VT_DB_BUILD_DATE = 0x0017;
	
	public static int VT_MAX_COMMA_PAUSE = 0x0018;
	public static int VT_DEF_COMMA_PAUSE = 0x0019;
	public static int VT_MIN_COMMA_PAUSE = 0x001A;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 0x001B;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 0x001C;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 0x001D;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 0x001E;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 0x001F;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 0x0020;
	
	// License Check Return Value
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * License results are written in decimal, running from 0 for success to -11.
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
	
	public static String highlightMessage;
	
	
	/**
	 * The byte array returned by textConvert is not kept; the unchanged String goes to
	 * TextToBuffer, with -1 as the final emf argument and autoLevel not forwarded.
	 */
	public static byte[] TextToBufferEXT(int speaker, String text, int pitchLevel, int speedLevel, int volumeLevel, int breakLevel, int commaLevel, int jumpLevel, int autoLevel) {
		textConvert(text);
		
		return TextToBuffer(speaker, text, pitchLevel, speedLevel, volumeLevel, breakLevel, commaLevel, jumpLevel, -1);
		
	}
	
	public static byte[] TextToBufferHighlightEXT(int speaker, String text, int pitchLevel, int speedLevel, int volumeLevel, int breakLevel, int commaLevel, int jumpLevel, int autoLevel) {
		textConvert(text);
		
		return TextToBufferHighlight(speaker, text, pitchLevel, speedLevel, volumeLevel, breakLevel, commaLevel, jumpLevel, -1);
	}
	
	/**
	 * Only eight values go to TextToFile: breakLevel and commaLevel fill sspause and cpause, -1
	 * fills pcn, and jumpLevel is not passed on.
	 */
	public static int TextToFileEXT(int speaker, String text, String filePath, int pitchLevel, int speedLevel, int volumeLevel, int breakLevel, int commaLevel, int jumpLevel) {
		textConvert(text);
		
		return TextToFile(speaker, text, filePath, pitchLevel, speedLevel, volumeLevel, breakLevel, commaLevel, -1);
	}
	
	
	// convert UNICODE(UTF-16) to multibyte(MS932)
	static byte[] textConvert(String strUTF16) {
		
		// Stays null when encoding fails, so the method returns null instead of throwing.
		byte[] byteUTF16 = null;
		
		// A null argument throws NullPointerException inside this try and is caught like an
		// encoding failure, also giving null.
		try {
			// MS932 is the Windows Japanese code page; String.getBytes replaces characters it
			// cannot map with the charset's default replacement bytes rather than throwing.
			byteUTF16 = strUTF16.getBytes("MS932");
			// Logged at info level on every successful conversion.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return byteUTF16;
	}

	public native static String GetVersion();
	public native static int LOADTTS(String ttsdbPath, byte[] pLicense);
	public native static int LOADTTSEXT(String ttsdbPath, byte[] pLicense);
	public native static void UNLOADTTS();
	public native static int LOADUserDict(int number, String name);
	public native static int UNLOADUserDict(int number);
	public native static void SetPitchSpeedVolumePause(int pitch, int speed, int vol, int ssp);
	public native static void SetCommaPause(int cp);
	public native static void SetParenthesisCharNumber(int pcn);
	public native static void SetEmphasisFactor(int ef);
	public native static String GetTTSInfo(int infoNumber);
	public native static int GetDBSize();
	public native static byte[] TextToBuffer(int spk, String pmtext, int pitch, int speed, int vol, int sspause, int cpause, int pcn, int emf);
	public native static byte[] TextToBufferHighlight(int spk, String pmtext, int pitch, int speed, int vol, int sspause, int cpause, int pcn, int emf);
	/**
	 * Overloads with a trailing byte array take the same settings plus a caller-supplied buffer.
	 */
	public native static byte[] TextToBuffer(int spk, String pmtext, int pitch, int speed, int vol, int sspause, int cpause, int pcn, int emf, byte[] pbuf);
	public native static byte[] TextToBufferHighlight(int spk, String pmtext, int pitch, int speed, int vol, int sspause, int cpause, int pcn, int emf, byte[] pbuf);
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	public native static int TextToFile(int spk, String pmtext, String fileName, int pitch, int speed, int vol, int sspause, int cpause, int pcn);
	public native static int TextToFile(int spk, String pmtext, String fileName, int pitch, int speed, int vol, int sspause, int cpause, int pcn, byte[] pbuf);
	public native static int CheckLicense(byte[] pLicense);
	


	static {
		// If the shared library cannot be found, loadLibrary throws UnsatisfiedLinkError and class
		// initialization fails, so no constant or method of this class can then be used.
		System.loadLibrary("vt_ryo_m16_64");		// load TTS engine library
	}
}
