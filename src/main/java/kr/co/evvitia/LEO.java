/*
 * Exposes a native text-to-speech engine to Java as static JNI entry points, plus integer tables
 * for their arguments and results. The static block at the end loads the native library when the
 * class initialises, so every native method depends on that load having succeeded. The error codes
 * imply an order of calls: load the voice database with LOADTTS or LOADTTSEXT, optionally attach
 * user dictionaries by index, synthesise text to a file or a byte buffer, then release everything
 * with UNLOADTTS. The three EXT wrappers call textConvert on the input before forwarding to the
 * matching native call.
 */
package kr.co.evvitia;

import android.util.Log;

public class LEO {
    public static String highlightMessage;
    public static native String GetVersion();
    public static native String GetTTSInfo(int requestID);
    public static native int LOADTTS(String directory, byte[] key);
    public static native int LOADTTSEXT(String directory, byte[] key);
    public static native void UNLOADTTS();
    public static native int GetDBSize();
    public static native int LOADUserDict(int index,String path);
    public static native int UNLOADUserDict(int index);
    public static native int TextToFile(int codePage,String text,String path,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int userIdx);
    public static native byte[] TextToBuffer(int codePage,String text,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int flag,int userIdx);
    public static native byte[] TextToBuffer(int codePage,String text,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int flag,int userIdx,byte[] bytes);
    public static native byte[] TextToBufferHighlight(int codePage,String text,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int flag,int userIdx);
    public static native byte[] TextToBufferHighlight(int codePage,String text,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int flag,int useridx, byte[] bytes);
	public static native int TextToFile(int codePage,String text,String path,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int useridx,byte[] bytes);
    // The user dictionary index is ignored; -1 is always passed to the native call.
    public static byte[] TextToBufferEXT(int codePage,String text,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int flag,int userIdx)
    {
		// textConvert catches every exception, including the NullPointerException from a null
		// text, so a null string still reaches the native call below instead of failing here.
		textConvert(text);
		
    	return TextToBuffer(codePage,text,speaker,pitchLevel,speedLevel,volumeLevel,discontLevel,flag,-1);
    }
    
    /**
     * Mirrors TextToBufferEXT for the highlight variant, with the same fixed dictionary index of
     * -1.
     */
    public static byte[] TextToBufferHighlightEXT(int codePage,String text,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int flag,int userIdx)
    {
		textConvert(text);
		
    	return TextToBufferHighlight(codePage,text,speaker,pitchLevel,speedLevel,volumeLevel,discontLevel,flag,-1);
    }
    
    /**
     * File counterpart of the two wrappers above; the int it returns should be read against the
     * VT_FILE_API codes.
     */
    public static int TextToFileEXT(int codePage,String text,String path,int speaker,int pitchLevel,int speedLevel,int volumeLevel,int discontLevel,int userIdx)
    {
		textConvert(text);
		
    	return TextToFile(codePage,text,path,speaker,pitchLevel,speedLevel,volumeLevel,discontLevel,-1);
    }
    
    /**
     * Encodes the text as ISO-8859-1, one byte per character; characters outside that set become
     * '?' (0x3F). For example, "é" yields the single byte 0xE9, while a Hangul syllable also
     * yields one byte, 0x3F. On a null text the exception is printed and null is returned, and the
     * log line is written only when encoding succeeds.
     */
    static byte[] textConvert(String text)
    {
		byte[] bytes = null;
		
		try {
			bytes = text.getBytes("iso_8859-1");
			Log.i("VWTEST","convert Text for multibyte");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return bytes;
    }
    public static native int TextToBufferRTN();
    public static native int TextToBufferHighlightRTN();
    public static native int CheckLicense(byte[] codePage);
	public static native void SetCommaPause(int msec);
    public static native void SetEmphasisFactor(int factor);
	public static native void SetPitchSpeedVolumePause(int pitchLevel,int speedlevel,int volumeLevel,int pauseLevelSymbol);
	public static native void SetParenthesisCharNumber(int size);
	/**
	 * These constants are public static but not final, so any code can reassign them, and they
	 * cannot be used as switch case labels.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000;
	public static int VT_TEXT_FMT_JEITA = 0x0004;
	/**
	 * LOADTTS reports success as 0 and errors as 1 to 11. The user dictionary and file tables
	 * below report success as 1, so callers must compare against the named success constant rather
	 * than test for zero.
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
	 * Load and unload results share the success value 1 but assign different meanings to the same
	 * negative numbers. For example, -1 is INVALID_INDEX for loading and NULL_INDEX for unloading.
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
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * A hex literal with the top bit set is a negative int in two's complement, so 0xFFFFFFFF is
	 * -1 and each step down subtracts one.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = 0xFFFFFFFF; // -1
	public static int VT_FILE_API_ERROR_CREATE_THREAD = 0xFFFFFFFE; // -2
	public static int VT_FILE_API_ERROR_NULL_TEXT = 0xFFFFFFFD; // -3
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = 0xFFFFFFFC; // -4
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = 0xFFFFFFFB; // -5
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = 0xFFFFFFFA; // -6
	public static int VT_FILE_API_ERROR_UNKNOWN = 0xFFFFFFF9; // -7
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
	 * The buffer format numbers match the first four file formats, 0 to 3. The file table adds
	 * container formats from 4 upward and has no value 6.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;
	/**
	 * In this table 0 and 1 are progress states and every error is negative, so any value below
	 * zero means failure.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;
	public static int VT_BUFFER_API_DONE = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = 0xFFFFFFFF; // -1
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = 0xFFFFFFFE; // -2
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = 0xFFFFFFFD; // -3
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = 0xFFFFFFFC; // -4
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = 0xFFFFFFFB; // -5
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = 0xFFFFFFFA; // -6
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = 0xFFFFFFF9; // -7
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = 0xFFFFFFF8; // -8
	public static int VT_BUFFER_API_ERROR_UNKNOWN = 0xFFFFFFF7; // -9
	/**
	 * The info status codes run from 0 for success to 5, all non-negative, unlike the negative
	 * error tables around them.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	/**
	 * Request identifiers run without gaps from 0 to 0x20, giving 33 ids; GetTTSInfo takes an int
	 * request ID of this kind.
	 */
	public static int VT_BUILD_DATE = 0;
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
	/**
	 * License results use 0 for success and -1 to -11 for the specific failure causes.
	 */
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = 0xFFFFFFFF; // -1
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = 0xFFFFFFFE; // -2
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = 0xFFFFFFFD; // -3
	public static int VT_CHECKLICENSE_ERROR_HOSTID = 0xFFFFFFFC; // -4
	public static int VT_CHECKLICENSE_ERROR_OS = 0xFFFFFFFB; // -5
	public static int VT_CHECKLICENSE_ERROR_LANG = 0xFFFFFFFA; // -6
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = 0xFFFFFFF9; // -7
	public static int VT_CHECKLICENSE_ERROR_VERSION = 0xFFFFFFF8; // -8
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = 0xFFFFFFF7; // -9
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = 0xFFFFFFF6; // -10
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = 0xFFFFFFF5; // -11
	static {
		System.loadLibrary("vt_leo_m16_64");
	}
}
