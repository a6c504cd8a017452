/*
 * Exposes a native text-to-speech engine to Java as static methods, along with the integer codes
 * those calls take and return. The static initializer loads the native library first and then
 * fills every code field. Any first use of the class therefore triggers the library load, even
 * just reading a constant. Callers pass the request-type and codec fields into the native methods
 * and compare results against the matching return-code group. The EXT wrappers call textConvert on
 * the message before delegating to a native synthesis overload.
 */
package kr.co.evvitia;

import android.util.Log;

public class PAUL
{
	static {
		// Runs once during class initialization, before any of the assignments below. If the
		// library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
		// fails to initialize, so later uses of its fields or native methods fail as well.
		System.loadLibrary("vt_paul_m16_64");
		// The code fields are plain static ints, not final constants. Their values are assigned
		// here at run time and any code can reassign them, so compare results against the fields
		// rather than against copied literals.
		VT_TEXT_FMT_PLAIN_TEXT = 0;
		VT_TEXT_FMT_JEITA = 4;
		// Success values differ between groups. LOADTTS, GetTTSInfo and CheckLicense use 0 for
		// success; LOADTTS and info errors are positive, while license errors are negative. The
		// user-dictionary and file calls use 1 for success and negative errors. So a test such as
		// result != 0 means failure for LOADTTS but success for TextToFile.
		VT_LOADTTS_SUCCESS = 0;
		VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
		VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
		VT_LOADTTS_ERROR_TAGGER = 3;
		VT_LOADTTS_ERROR_BREAK_INDEX = 4;
		VT_LOADTTS_ERROR_TPP_DICT = 5;
		VT_LOADTTS_ERROR_TABLE = 6;
		VT_LOADTTS_ERROR_UNIT_INDEX = 7;
		VT_LOADTTS_ERROR_PROSODY_DB = 8;
		VT_LOADTTS_ERROR_PCM_DB = 9;
		VT_LOADTTS_ERROR_PM_DB = 10;
		VT_LOADTTS_ERROR_UNKNOWN = 11;
		VT_LOAD_USERDICT_SUCCESS = 1;
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
		VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
		VT_UNLOAD_USERDICT_SUCCESS = 1;
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
		VT_FILE_API_SUCCESS = 1;
		VT_FILE_API_ERROR_INVALID_FORMAT = -1;
		VT_FILE_API_ERROR_CREATE_THREAD = -2;
		VT_FILE_API_ERROR_NULL_TEXT = -3;
		VT_FILE_API_ERROR_EMPTY_TEXT = -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
		VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
		VT_FILE_API_ERROR_UNKNOWN = -7;
		// File codec codes run 0 to 5 and then 7 to 9; no field here holds 6.
		VT_FILE_API_FMT_S16PCM = 0;
		VT_FILE_API_FMT_ALAW = 1;
		VT_FILE_API_FMT_MULAW = 2;
		VT_FILE_API_FMT_DADPCM = 3;
		VT_FILE_API_FMT_S16PCM_WAVE = 4;
		VT_FILE_API_FMT_U08PCM_WAVE = 5;
		VT_FILE_API_FMT_ALAW_WAVE = 7;
		VT_FILE_API_FMT_MULAW_WAVE = 8;
		VT_FILE_API_FMT_MULAW_AU = 9;
		// The four buffer codec codes match the first four file codec codes by number, 0 to 3, but
		// the buffer group has no WAVE or AU variants.
		VT_BUFFER_API_FMT_S16PCM = 0;
		VT_BUFFER_API_FMT_ALAW = 1;
		VT_BUFFER_API_FMT_MULAW = 2;
		VT_BUFFER_API_FMT_DADPCM = 3;
		// In the buffer group, 0 and 1 are the only non-error states, and every failure is
		// negative, from -1 to -9.
		VT_BUFFER_API_PROCESSING = 0;
		VT_BUFFER_API_DONE = 1;
		VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
		VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
		VT_BUFFER_API_ERROR_NULL_TEXT = -3;
		VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
		VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
		VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
		VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
		VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
		VT_BUFFER_API_ERROR_UNKNOWN = -9;
		// Info failures are positive, 1 to 5, unlike the negative failures of the buffer and file
		// groups.
		VT_INFO_SUCCESS = 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
		VT_INFO_ERROR_INVALID_REQUEST = 2;
		VT_INFO_ERROR_NULL_VALUE = 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
		VT_INFO_ERROR_UNKNOWN = 5;
		// GetTTSInfo request types are numbered 0 through 32 in field order. Pitch, speed, volume
		// and each pause kind get a max, default and min triple on consecutive numbers; for
		// example, pitch uses 11, 12 and 13.
		VT_BUILD_DATE = 0;
		VT_VERIFY_CODE = 1;
		VT_MAX_CHANNEL = 2;
		VT_DB_DIRECTORY = 3;
		VT_LOAD_SUCCESS_CODE = 4;
		VT_MAX_SPEAKER = 5;
		VT_DEF_SPEAKER = 6;
		VT_CODEPAGE = 7;
		VT_DB_ACCESS_MODE = 8;
		VT_FIXED_POINT_SUPPORT = 9;
		VT_SAMPLING_FREQUENCY = 10;
		VT_MAX_PITCH_RATE = 11;
		VT_DEF_PITCH_RATE = 12;
		VT_MIN_PITCH_RATE = 13;
		VT_MAX_SPEED_RATE = 14;
		VT_DEF_SPEED_RATE = 15;
		VT_MIN_SPEED_RATE = 16;
		VT_MAX_VOLUME = 17;
		VT_DEF_VOLUME = 18;
		VT_MIN_VOLUME = 19;
		VT_MAX_SENT_PAUSE = 20;
		VT_DEF_SENT_PAUSE = 21;
		VT_MIN_SENT_PAUSE = 22;
		VT_DB_BUILD_DATE = 23;
		VT_MAX_COMMA_PAUSE = 24;
		VT_DEF_COMMA_PAUSE = 25;
		VT_MIN_COMMA_PAUSE = 26;
		VT_MAX_SYMBOL_OPEN_PAUSE = 27;
		VT_DEF_SYMBOL_OPEN_PAUSE = 28;
		VT_MIN_SYMBOL_OPEN_PAUSE = 29;
		VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
		VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
		VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
		// License failures are all negative, from -1 to -11, with 0 for success.
		VT_CHECKLICENSE_SUCCESS = 0;
		VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
		VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
		VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
		VT_CHECKLICENSE_ERROR_HOSTID = -4;
		VT_CHECKLICENSE_ERROR_OS = -5;
		VT_CHECKLICENSE_ERROR_LANG = -6;
		VT_CHECKLICENSE_ERROR_SPEAKER = -7;
		VT_CHECKLICENSE_ERROR_VERSION = -8;
		VT_CHECKLICENSE_ERROR_DBACCESS = -9;
		VT_CHECKLICENSE_ERROR_SAMPLING = -10;
		VT_CHECKLICENSE_ERROR_DBSIZE = -11;
	}

    /** arguments for the method : "String GetTTSInfo(int ...)" - request type */
    public static int VT_BUILD_DATE;
	public static int VT_VERIFY_CODE;
    public static int VT_MAX_CHANNEL;
    public static int VT_DB_DIRECTORY;
    public static int VT_LOAD_SUCCESS_CODE;	
    public static int VT_MAX_SPEAKER;
    public static int VT_DEF_SPEAKER;
    public static int VT_CODEPAGE;
    public static int VT_DB_ACCESS_MODE;
    public static int VT_FIXED_POINT_SUPPORT;
    public static int VT_SAMPLING_FREQUENCY;
	public static int VT_MAX_PITCH_RATE;
	public static int VT_DEF_PITCH_RATE;
	public static int VT_MIN_PITCH_RATE;
	public static int VT_MAX_SPEED_RATE;
	public static int VT_DEF_SPEED_RATE;
	public static int VT_MIN_SPEED_RATE;
	public static int VT_MAX_VOLUME;
	public static int VT_DEF_VOLUME;
	public static int VT_MIN_VOLUME;
	public static int VT_MAX_SENT_PAUSE;
	public static int VT_DEF_SENT_PAUSE;
	public static int VT_MIN_SENT_PAUSE;
    public static int VT_DB_BUILD_DATE;
	public static int VT_MAX_COMMA_PAUSE;
	public static int VT_DEF_COMMA_PAUSE;
	public static int VT_MIN_COMMA_PAUSE;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE;
	
	/** Type of text format */
	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;
	
	/** Return code of the method : "int LOADTTS(String ...)" */
	public static int VT_LOADTTS_SUCCESS;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE;
	public static int VT_LOADTTS_ERROR_TAGGER;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX;
	public static int VT_LOADTTS_ERROR_TPP_DICT;
	public static int VT_LOADTTS_ERROR_TABLE;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX;
	public static int VT_LOADTTS_ERROR_PROSODY_DB;
	public static int VT_LOADTTS_ERROR_PCM_DB;
	public static int VT_LOADTTS_ERROR_PM_DB;
	public static int VT_LOADTTS_ERROR_UNKNOWN;
	
	/** Return code of the method : "int LOADUserDict(int ...)" */
	public static int VT_LOAD_USERDICT_SUCCESS;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;
	
	/** Return code of the method : "int UNLOADUserDict(int ...)" */
	public static int VT_UNLOAD_USERDICT_SUCCESS;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;
	
	/** Return code of the method : "int TextToFile(int ...)" */
	public static int VT_FILE_API_SUCCESS;	
	public static int VT_FILE_API_ERROR_INVALID_FORMAT;	
	public static int VT_FILE_API_ERROR_CREATE_THREAD;	
	public static int VT_FILE_API_ERROR_NULL_TEXT;		
	public static int VT_FILE_API_ERROR_EMPTY_TEXT;		
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED;	
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int VT_FILE_API_ERROR_UNKNOWN;

	/** Return code of the method : "int CheckLicense(byte[] ...)" */
	public static int VT_CHECKLICENSE_SUCCESS;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE;
	public static int VT_CHECKLICENSE_ERROR_HOSTID;
	public static int VT_CHECKLICENSE_ERROR_OS;
	public static int VT_CHECKLICENSE_ERROR_LANG;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER;
	public static int VT_CHECKLICENSE_ERROR_VERSION;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE;
	
	/** Codec type of the method : "int TextToFile(int ...)" */
	public static int VT_FILE_API_FMT_S16PCM;
	public static int VT_FILE_API_FMT_ALAW;
	public static int VT_FILE_API_FMT_MULAW;
	public static int VT_FILE_API_FMT_DADPCM;
	public static int VT_FILE_API_FMT_S16PCM_WAVE;
	public static int VT_FILE_API_FMT_U08PCM_WAVE;
	public static int VT_FILE_API_FMT_ALAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_WAVE;	
	public static int VT_FILE_API_FMT_MULAW_AU;	
	
	/** Codec type of the method : "byte[] TextToBuffer(int ...)" */
	public static int VT_BUFFER_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM;
	
	/** Return code of the method : "byte[] TextToBuffer(int ...)" */
	public static int VT_BUFFER_API_PROCESSING;
	public static int VT_BUFFER_API_DONE;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION;
	public static int VT_BUFFER_API_ERROR_UNKNOWN;

	/** Return code of the method : "String GetTTSInfo(int ...)" */
	public static int VT_INFO_SUCCESS;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
	public static int VT_INFO_ERROR_INVALID_REQUEST;
	public static int VT_INFO_ERROR_NULL_VALUE;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;
	public static int VT_INFO_ERROR_UNKNOWN;
	
	public static String highlightMessage;
	

	public static native int GetDBSize();
	public static native String GetVersion();
	/**
	 * The license location is passed as raw bytes rather than a String, so the caller decides its
	 * encoding. LOADTTSEXT below has the same signature.
	 */
	public static native int LOADTTS(String rootPath,  byte[] licensePath);
	public static native int LOADTTSEXT(String rootPath,  byte[] licensePath);	
	
	public static native int CheckLicense(byte[] licensePath);
	/**
	 * The same int that UNLOADUserDict takes goes first here. The load and unload return codes
	 * treat it as an index that can be invalid, null or already busy.
	 */
	public static native int LOADUserDict(int wordLength, String userDict);
	public static native int UNLOADUserDict(int wordLength);
	/**
	 * Takes one of the request-type codes 0 to 32 and returns the answer as a String. The VT_INFO_
	 * codes list the ways such a request can fail.
	 */
	public static native String GetTTSInfo(int whatInfo);
	

	public static native void SetCommaPause( int commaPause );								// comma Pause Level Set
	public static native void SetParenthesisCharNumber( int parenthesisCharNumber );
	public static native void SetPitchSpeedVolumePause(int updownPitchLevel, int speedLevel, int volumeLevel, int updownPauseLevel );
	public static native void SetEmphasisFactor(int emphasisFactor);

	/**
	 * iCodecType takes one of the VT_BUFFER_API_FMT_ codes 0 to 3. Each synthesis call also has an
	 * overload that adds a caller-supplied gVTMemory byte array as its last argument.
	 */
	public static native byte[] TextToBuffer(int speaker, String msg, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume, int iCodecType);

	public static native byte[] TextToBuffer(int speaker, String msg, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume, int iCodecType,byte[] gVTMemory);
	public static native byte[] TextToBufferHighlight(int speaker, String msg, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume, int iCodecType);

	public static native byte[] TextToBufferHighlight(int speaker, String msg, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume, int iCodecType,byte[] gVTMemory);
	/**
	 * Writes the audio to fileName and returns a VT_FILE_API_ code instead of audio bytes. Unlike
	 * the buffer calls, it takes no codec argument.
	 */
	public static native int TextToFile(int speaker, String msg, String fileName, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume);
	public static native int TextToFile(int speaker, String msg, String fileName, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume,byte[] gVTMemory);
	public static native int TextToBufferHighlightRTN();
	public static native int TextToBufferRTN();
	public static native void UNLOADTTS();
	
	/**
	 * textConvert runs first, but its returned byte array is not passed on, so the native call
	 * receives msg unchanged. The last argument is fixed at -1 whatever iCodecType holds, which is
	 * outside the 0 to 3 buffer codec range.
	 */
	public static byte[] TextToBufferEXT(int speaker, String msg, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume, int iCodecType) {
		textConvert( msg );
		return TextToBuffer(speaker, msg, MalePitch, Speed, Volume, hPitch, hSpeed, hVolume, -1);
	}
	
	/**
	 * Follows the same steps as TextToBufferEXT, but calls the highlight variant: msg goes through
	 * unchanged, and -1 replaces iCodecType.
	 */
	public static byte[] TextToBufferHighlightEXT(int speaker, String msg, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume, int iCodecType) {
		textConvert( msg );
		return TextToBufferHighlight(speaker, msg, MalePitch, Speed, Volume, hPitch, hSpeed, hVolume, -1);
	}
	
	/**
	 * TextToFile has no codec parameter, so here the fixed -1 lands in the hVolume position. The
	 * hVolume passed in is not forwarded.
	 */
	public static int TextToFileEXT(int speaker, String msg, String fileName, int MalePitch, int Speed, int Volume, int hPitch, int hSpeed, int hVolume) {
		textConvert( msg );
		return TextToFile(speaker, msg, fileName, MalePitch, Speed, Volume, hPitch, hSpeed, -1);
	}
	
	/**
	 * Encodes msg as ISO-8859-1, one byte per character, so "abc" becomes 3 bytes. Characters that
	 * charset cannot map become its replacement byte, '?'. Returns null if msg is null or the
	 * charset name is unsupported, because both exceptions are caught and only printed.
	 */
	static byte[] textConvert(String msg) 
	{
		byte[] bText = null;
		
		try
		{
			// Charset names are matched case-insensitively, so this spelling resolves to
			// ISO-8859-1. The log line below runs only when encoding succeeds.
			bText = msg.getBytes("iso_8859-1");
			Log.i("VWTEST","convert Text for multibyte");
		}
		catch( Exception eExcep )
		{
			// The stack trace goes to standard error and nothing is rethrown, so callers see only
			// the null result.
			eExcep.printStackTrace();
		}

		return bText;
	}

}
