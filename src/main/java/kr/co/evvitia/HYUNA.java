/*
 * Java binding to a native text-to-speech engine loaded from the vt_hyuna_m16_64 library. The
 * class holds only static members: integer code tables, native entry points, and three EXT
 * wrappers that call textConvert before delegating to a native overload. Callers load the engine
 * with LOADTTS or LOADTTSEXT, optionally add user dictionaries, synthesize to a byte array or a
 * file, and release it with UNLOADTTS. The code tables let callers read the engine's integer
 * results.
 */
package kr.co.evvitia;

import android.util.Log;

public class HYUNA {
	
	/**
	 * Every member is static, so an instance carries no state of its own.
	 */
	public HYUNA() {	
		
	};

	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;
	
	static {
		// Loading the library in the static initializer binds the native methods before any of
		// them can be called; if the library can't be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("vt_hyuna_m16_64");
		
		// Both text format fields are declared without initializers and get their values only
		// here, after the library has loaded.
		VT_TEXT_FMT_PLAIN_TEXT=0;
		VT_TEXT_FMT_JEITA = 4;
		
	}
	
	//Define constant number----------------------------------------------------------
	
	public static int VT_LOADTTS_SUCCESS=0;
	/**
	 * LOADTTS and LOADTTSEXT results: zero means success, and 1 to 11 name the loading stage that
	 * failed.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH=1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE=2;
	public static int VT_LOADTTS_ERROR_TAGGER=3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX=4;
	public static int VT_LOADTTS_ERROR_TPP_DICT=5;
	public static int VT_LOADTTS_ERROR_TABLE=6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX=7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB=8;
	public static int VT_LOADTTS_ERROR_PCM_DB=9;
	public static int VT_LOADTTS_ERROR_PM_DB=10;
	public static int VT_LOADTTS_ERROR_UNKNOWN=11;
	
	/**
	 * User dictionary loading uses the opposite convention: 1 is success and errors are negative,
	 * so a test against zero would take success for failure.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS=1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX=-1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY=-2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL=-3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN=-4;
	
	/**
	 * Unloading a user dictionary also returns 1 on success and negative values on error.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS=1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX=-1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX=-2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN=-3;
	
	/**
	 * TextToFile results: 1 is success, negative values are errors.
	 */
	public static int VT_FILE_API_SUCCESS=1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT=-1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD=-2;
	public static int VT_FILE_API_ERROR_NULL_TEXT=-3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT=-4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED=-5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN=-6;
	public static int VT_FILE_API_ERROR_UNKNOWN=-7;
	
	/**
	 * Output formats for TextToFile. The numbering skips 6, and 4 to 9 are the container variants.
	 */
	public static int VT_FILE_API_FMT_S16PCM=0;
	public static int VT_FILE_API_FMT_ALAW=1;
	public static int VT_FILE_API_FMT_MULAW=2;
	public static int VT_FILE_API_FMT_DADPCM=3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE=4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE=5;
	public static int VT_FILE_API_FMT_ALAW_WAVE=7;
	public static int VT_FILE_API_FMT_MULAW_WAVE=8;
	public static int VT_FILE_API_FMT_MULAW_AU=9;
	
	/**
	 * Buffer formats reuse the values 0 to 3 of the matching file formats.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM=0;
	public static int VT_BUFFER_API_FMT_ALAW=1;
	public static int VT_BUFFER_API_FMT_MULAW=2;
	public static int VT_BUFFER_API_FMT_DADPCM=3;
	
	/**
	 * Buffer API status: 0 is processing, 1 is done, and negative values are errors.
	 */
	public static int VT_BUFFER_API_PROCESSING=0;
	public static int VT_BUFFER_API_DONE=1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT=-1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD=-2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT=-3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT=-4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER=-5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED=-6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY=-7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION=-8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN=-9;
	
	/**
	 * GetTTSInfo result codes, with zero as success.
	 */
	public static int VT_INFO_SUCCESS=0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST=1;
	public static int VT_INFO_ERROR_INVALID_REQUEST=2;
	public static int VT_INFO_ERROR_NULL_VALUE=3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE=4;
	public static int VT_INFO_ERROR_UNKNOWN=5;
	
	/**
	 * Request keys for GetTTSInfo. Most settings come as MAX, DEF and MIN triples, for example 11
	 * to 13 for pitch rate.
	 */
	public static int VT_BUILD_DATE=0;
	public static int VT_VERIFY_CODE=1;
	public static int VT_MAX_CHANNEL=2;
	public static int VT_DB_DIRECTORY=3;
	public static int VT_LOAD_SUCCESS_CODE=4;
	public static int VT_MAX_SPEAKER=5;
	public static int VT_DEF_SPEAKER=6;
	public static int VT_CODEPAGE=7;
	public static int VT_DB_ACCESS_MODE=8;
	public static int VT_FIXED_POINT_SUPPORT=9;
	public static int VT_SAMPLING_FREQUENCY=10;
	public static int VT_MAX_PITCH_RATE=11;
	public static int VT_DEF_PITCH_RATE=12;
	public static int VT_MIN_PITCH_RATE=13;
	public static int VT_MAX_SPEED_RATE=14;
	public static int VT_DEF_SPEED_RATE=15;
	public static int VT_MIN_SPEED_RATE=16;
	public static int VT_MAX_VOLUME=17;
	public static int VT_DEF_VOLUME=18;
	public static int VT_MIN_VOLUME=19;
	public static int VT_MAX_SENT_PAUSE=20;
	public static int VT_DEF_SENT_PAUSE=21;
	public static int VT_MIN_SENT_PAUSE=22;
	public static int VT_DB_BUILD_DATE=23;
	public static int VT_MAX_COMMA_PAUSE=24;
	public static int VT_DEF_COMMA_PAUSE=25;
	public static int VT_MIN_COMMA_PAUSE=26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE=27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE=28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE=29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE=30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE=31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE=32;
	
	/**
	 * CheckLicense results: zero means success and each negative value names one failed check.
	 */
	public static int VT_CHECKLICENSE_SUCCESS=0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST=-1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT=-2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE=-3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID=-4;
	public static int VT_CHECKLICENSE_ERROR_OS=-5;
	public static int VT_CHECKLICENSE_ERROR_LANG=-6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER=-7;
	public static int VT_CHECKLICENSE_ERROR_VERSION=-8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS=-9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING=-10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE=-11;
	
	//----------------------------------------------------------------------------------
	
	
	
	public static String highlightMessage;
	
	
	/**
	 * Both loaders take a database path and a byte buffer and return one of the VT_LOADTTS codes.
	 */
	public static native int LOADTTS(String path, byte[] databuffer);
	public static native int LOADTTSEXT(String path, byte[] databuffer);
	
	public native static int CheckLicense(byte[] licensebuffer);
	/**
	 * The index selects a dictionary slot, and UNLOADUserDict releases the slot by that same
	 * index.
	 */
	public native static int LOADUserDict(int index, String path);
	public native static int UNLOADUserDict(int index);
	 
	/**
	 * Sets pitch, speed, volume and pause in a single native call.
	 */
	public native static void SetPitchSpeedVolumePause(int basefreq, int speed, int volume, int pause);
	public native static void SetEmphasisFactor(int emphasis);
	public native static void SetCommaPause(int pause);
	public native static void SetParenthesisCharNumber(int ParenthesisCharnum);
	
	
	public native static byte[] TextToBuffer(int format, String text, int speaker, int pitch_rate,
			int speed_rate, int volume, int sent_pause,
			int comma_pause , int parenthesis_pause);
	
	
	/**
	 * This overload adds a byte array argument of the same type that textConvert returns.
	 */
	public native static byte[] TextToBuffer(int format, String text, int speaker, int pitch_rate,
			int speed_rate, int volume, int sent_pause,
			int comma_pause , int parenthesis_pause , byte[] refusetext);

	public native static byte[] TextToBufferHighlight(int format, String text, int speaker, int pitch_rate,
			int speed_rate, int volume, int sent_pause,
			int comma_pause , int parenthesis_pause);
	
	public native static byte[] TextToBufferHighlight(int format, String text, int speaker, int pitch_rate,
			int speed_rate, int volume, int sent_pause,
			int comma_pause , int parenthesis_pause, byte[] refusetext);
	
	public native static int TextToFile(int format, String text, String output_filename, int speaker,
			int pitch_rate, int speed_rate, int volume, int sent_pause,
			int comma_pause );
	
	public native static int TextToFile(int format, String text, String output_filename, int speaker,
			int pitch_rate, int speed_rate, int volume, int sent_pause,
			int comma_pause , byte[] refusetext);
	
	
	
	/**
	 * Calls textConvert on the text, then the nine-argument TextToBuffer. The last argument is the
	 * constant -1 in place of parenthesis_pause, and comma_pause goes through unchanged.
	 */
	public static byte[] TextToBufferEXT(
			int format, String text, 
			int speaker, int pitch_rate, int speed_rate, int volume, int sent_pause,
			int comma_pause , int parenthesis_pause) {
		
		textConvert(text);
		 
		return TextToBuffer(format,  text, 
				 speaker,  pitch_rate,  speed_rate,  volume,  sent_pause,
					comma_pause ,  -1);
		
		
	}
	
	
	/**
	 * Same sequence as TextToBufferEXT but ends in TextToBufferHighlight, again with -1 as the
	 * final argument.
	 */
	public static byte[] TextToBufferHighlightEXT(
			int format, String text, 
			int speaker, int pitch_rate, int speed_rate, int volume, int sent_pause,
			int comma_pause , int parenthesis_pause) {
		
		textConvert(text);
	
		return TextToBufferHighlight(format,  text, 
				 speaker,  pitch_rate,  speed_rate,  volume,  sent_pause,
					comma_pause ,  -1);
		
		
	}
	
	/**
	 * Calls textConvert, then the nine-argument TextToFile. sent_pause fills the sent_pause slot
	 * and -1 fills the comma_pause slot.
	 */
	public static int TextToFileEXT(
			int format, String text, String output_filename, int speaker,
			int pitch_rate, int speed_rate, int volume, int sent_pause,
			int comma_pause ) {
		
		textConvert(text);
		
		return TextToFile(format,  text,  output_filename,  speaker,
				 pitch_rate,  speed_rate,  volume,  sent_pause,
					-1 );
		
		
	}
	
	
	/**
	 * Encodes the string as MS949 bytes and returns them.
	 */
	static byte[] textConvert(String text) {
		
		byte[] refuseText = null;
		
		try
		{
			// If the JVM does not support the charset, getBytes throws. The catch prints the stack
			// trace and refuseText stays null. A null text throws NullPointerException, which the
			// same catch handles.
			refuseText = text.getBytes("MS949");
			Log.i("VWTEST","convert Text for multibyte");
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The result is null whenever encoding failed, so callers must allow for null.
		return refuseText;
		
	}
	
	
	/**
	 * Releases the engine that LOADTTS or LOADTTSEXT loaded.
	 */
	public native static void UNLOADTTS();
	/**
	 * Takes one of the request keys from the table above and returns the answer as a String.
	 */
	public native static String GetTTSInfo(int request);
	public native static String GetVersion();
	
	/**
	 * These two calls take no arguments and return int.
	 */
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	
	public native static int GetDBSize();
	
	
}
