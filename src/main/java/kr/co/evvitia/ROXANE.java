/*
 * Wraps a native text-to-speech engine library, which it loads when the class is initialized,
 * behind static Java methods. The int fields are the codes passed to or returned by the native
 * calls: input text formats, load and license results, user-dictionary results, output audio
 * formats, buffer status and info request IDs. The native methods cover loading and unloading the
 * voice database, checking a license, managing user dictionaries, tuning prosody and synthesizing
 * text to a byte array or a file. The three EXT wrappers first pass the text through a
 * windows-1252 encoding step, then call the matching native method. Both the file and buffer error
 * groups include a database-not-loaded code, so loading comes before synthesis.
 */
package kr.co.evvitia;

import android.util.Log;

public class ROXANE {

    /**
     * Input text format codes; only the values 0 and 4 are defined here. Because none of these
     * fields are final, none is a compile-time constant, so they cannot be used as switch case
     * labels.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;
    
    /**
     * Load results: 0 is success, and each of 1 to 11 names the stage that failed, with 11 as the
     * catch-all.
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
     * Unlike the load group, success here is 1 and every failure is negative. A caller must
     * compare against the named constant rather than assume that zero means success.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
    
    /**
     * Unload results, again 1 for success and negatives for failure; the values overlap the
     * load-dictionary codes but carry different meanings.
     */
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    
    /**
     * File synthesis results, 1 for success and -1 to -7 for failures, including a separate code
     * for a failure to open the output file.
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
     * Audio formats for file output. No value 6 is defined, so the numbers are not contiguous, and
     * a loop from 0 to 9 would hit an undefined format.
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
     * Buffer formats share values 0 to 3 with the raw file formats but have no WAVE or AU
     * container variants.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    public static int VT_BUFFER_API_FMT_ALAW = 1;
    public static int VT_BUFFER_API_FMT_MULAW = 2;
    public static int VT_BUFFER_API_FMT_DADPCM = 3;
    /**
     * Buffer status codes: 0 means synthesis is still producing data and 1 means it is done, so 0
     * here is not a success code as it is for loading. Negative values are errors, including a
     * busy thread and an abnormal condition.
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
     * Results of an info request, with 0 as success; 4 covers a value too short for the requested
     * data.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;
    
    /**
     * Request IDs running 0 to 32, most as max/default/min triples for pitch, speed, volume and
     * pause settings. For example, 11, 12 and 13 request the maximum, default and minimum pitch
     * rate.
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
     * License check results: 0 is success and each negative value from -1 to -11 names one failed
     * condition.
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
    
	static public String highlightMessage;
    
	static {
		// The library loads once, when the class is first initialized. If it cannot be found,
		// initialization throws UnsatisfiedLinkError, and no member of this class, constant or
		// native, is usable afterward.
		System.loadLibrary("vt_roxane_m16_64");
	}    

	/**
	 * Runs textConvert on the text before the native call, which logs on success or prints a stack
	 * trace on failure. Any exception it raises is caught there, so this step never throws.
	 */
	public static byte[] TextToBufferEXT(int inputformat, String text, int volume, int speed, int pitch, int pause, int addsil, int speaker, int outputformat) {
		textConvert(text);
		return TextToBuffer(inputformat, text, volume, speed, pitch, pause, addsil, speaker, -1);
	}
	public static byte[] TextToBufferHighlightEXT(int inputformat, String text, int volume, int speed, int pitch, int pause, int addsil, int speaker, int outputformat) {		
		textConvert(text);
		return TextToBufferHighlight(inputformat, text, volume, speed, pitch, pause, addsil, speaker, -1);		
	}
	public static int TextToFileEXT(int inputformat, String text, String filename, int volume, int speed, int pitch, int pause, int addsil, int speaker) {		
		textConvert(text);
		return TextToFile(inputformat, text, filename, volume, speed, pitch, pause, addsil, -1);
	}

	/**
	 * Encodes the string as windows-1252 bytes. Any exception, including the NullPointerException
	 * from a null string, is caught and printed, and the method then returns null. Otherwise it
	 * logs a fixed message under the VWTEST tag.
	 */
	static byte[] textConvert(String str){
    	byte[] data = null;
    	try {
			data = str.getBytes("windows-1252");
			Log.i("VWTEST","convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		} 	   	
    	return data;
    }	

	/**
	 * The native declarations map directly to functions in the loaded library; argument checking
	 * and result codes come from the groups above.
	 */
	public static native int CheckLicense(byte[] verifyCode);
	public static native int GetDBSize();
	public static native String GetTTSInfo(int infoID);
	public static native String GetVersion();
    public static native int LOADTTS(String dbFolder, byte[] verify_code);
	public static native int LOADTTSEXT(String dbFolder, byte[] verify_code);
	public static native int LOADUserDict(int index, String dictfiles);
    public static native void SetCommaPause(int pause); 
	public static native void SetEmphasisFactor(int data);
	public static native void SetParenthesisCharNumber(int charNumber);
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	/**
	 * Each synthesis method has an overload taking an extra byte array of text data after the
	 * usual arguments.
	 */
	public static native byte[] TextToBuffer(int inputformat, String text, int volume, int speed, int pitch, int pause, int addsil, int speaker, int outputformat);
	public static native byte[] TextToBuffer(int inputformat, String text, int volume, int speed, int pitch, int pause, int addsil, int speaker, int outputformat, byte[] textData);
	public static native byte[] TextToBufferHighlight(int inputformat, String text, int volume, int speed, int pitch, int pause, int addsil, int speaker, int outputformat);
	public static native byte[] TextToBufferHighlight(int inputformat, String text, int volume, int speed, int pitch, int pause, int addsil, int speaker, int outputformat, byte[] textData);
	/**
	 * These return int with no arguments, separate from the byte-array synthesis calls.
	 */
	public static native int TextToBufferHighlightRTN();
	public static native int TextToBufferRTN();
	public static native int TextToFile(int inputformat, String text, String filename, int volume, int speed, int pitch, int pause, int addsil, int speaker);
	public static native int TextToFile(int inputformat, String text, String filename, int volume, int speed, int pitch, int pause, int addsil, int speaker, byte[] textData);
	public static native void UNLOADTTS();
	public static native int UNLOADUserDict(int index);

}
