/*
 * Binds Java callers to a native text-to-speech library, loaded once by the static initializer at
 * the end of the class. Public static int groups give names to the result, format and request
 * codes of each API family. Static native methods cover engine load and unload, synthesis to a
 * byte buffer or file, info queries, user dictionaries and license checks. The three EXT wrappers
 * run the text through textConvert, then call a native overload with a fixed -1 as the last
 * argument.
 */
package kr.co.evvitia;

import android.util.Log;

public class SHOW {

	static public int VT_TEXT_FMT_PLAIN_TEXT = 0;
	static public int VT_TEXT_FMT_JEITA = 4;
	
	/**
	 * Engine load results use 0 for success and 1 to 11 for errors.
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
	
	/**
	 * Unlike the load group, success here is 1 and errors are negative, so compare each result
	 * against its own group's constants, never a shared zero.
	 */
	static public int VT_LOAD_USERDICT_SUCCESS = 1;
	static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	static public int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	

	static public int VT_UNLOAD_USERDICT_SUCCESS = 1;
	static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	//In File APIs
	static public int VT_FILE_API_SUCCESS = 1;
	/**
	 * File API results use 1 for success and -1 to -7 for errors.
	 */
	static public int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	static public int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	static public int VT_FILE_API_ERROR_NULL_TEXT = -3;
	static public int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	static public int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	static public int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	static public int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	//WAVE (AudioFile)
	static public int VT_FILE_API_FMT_S16PCM = 0;
	static public int VT_FILE_API_FMT_ALAW = 1;
	static public int VT_FILE_API_FMT_MULAW = 2;
	static public int VT_FILE_API_FMT_DADPCM = 3;
	static public int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	static public int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	static public int VT_FILE_API_FMT_ALAW_WAVE = 7;
	static public int VT_FILE_API_FMT_MULAW_WAVE = 8;
	static public int VT_FILE_API_FMT_MULAW_AU = 9;
	
	//In Buffer APIs
	static public int VT_BUFFER_API_FMT_S16PCM = 0;
	static public int VT_BUFFER_API_FMT_ALAW = 1;
	static public int VT_BUFFER_API_FMT_MULAW = 2;
	static public int VT_BUFFER_API_FMT_DADPCM = 3;
	
	/**
	 * In the buffer group, 0 and 1 are progress states and every negative value is an error.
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
	
	//info API
	static public int VT_INFO_SUCCESS = 0;
	static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	static public int VT_INFO_ERROR_INVALID_REQUEST = 2;
	static public int VT_INFO_ERROR_NULL_VALUE = 3;
	static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	static public int VT_INFO_ERROR_UNKNOWN = 5;	
	
	/**
	 * Request numbers 0 to 32 in the info group; GetTTSInfo takes such an int and answers with a
	 * String.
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
	 * License results put success at 0 and errors at -1 to -11.
	 */
	static public int VT_CHECKLICENSE_SUCCESS  = 0;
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
	
	/**
	 * Being static, one value is shared by every caller in the process.
	 */
	static public String  highlightMessage;

	//
	//BASIC API
	//
	static public native String GetVersion();
	/**
	 * The option argument is a raw byte array, so the caller picks its encoding.
	 */
	static public native int LOADTTS(String configPath, byte[] MultiByteOption);
	static public native int LOADTTSEXT(String configPath, byte[] MultiByteOption);
	static public native void UNLOADTTS();
	
	//WAVEFORMAT 
	static public native byte[] TextToBuffer(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int commaPause, int symbolPause, int bufferFlushType);
	static public native byte[] TextToBufferHighlight(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int commaPause, int symbolPause, int bufferFlushType);
	static public native byte[] TextToBuffer(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int commaPause, int symbolPause, int bufferFlushType, byte[] HighlightPositions);
	static public native byte[] TextToBufferHighlight(int speaker, String text, int pitch, int speed, int volume, int sentencePause, int commaPause,int symbolPause, int bufferFlushType, byte[] HighlightPositions);
	/**
	 * Takes no arguments, so any result it gives depends on state kept by the native side between
	 * calls.
	 */
	static public native int  TextToBufferRTN();
	static public native int  TextToBufferHighlightRTN();
	/**
	 * File output takes one pause value where buffer output takes separate sentence, comma and
	 * symbol pauses.
	 */
	static public native int  TextToFile(int speaker, String text, String outPath, int pitch, int speed, int volume, int pause, int format, int option);
	static public native int  TextToFile(int speaker, String text,String outPath, int pitch, int speed, int volume, int pause, int format, int option, byte[] HighlightPositions);


	
	
	// The last argument is not forwarded; -1 is passed in its place.
	static public  byte[] TextToBufferEXT(int spk, String text, int pitch, int speed, int volume, int sentencePause, int commaPause, int symbolPause, int format)
	{
		// textConvert encodes and logs, but its returned bytes are not kept, so the native call
		// receives the same String.
		textConvert(text);
		
		return TextToBuffer(spk, text, pitch, speed, volume, sentencePause, commaPause, symbolPause, -1);
	}

	/**
	 * Same flow as TextToBufferEXT, but it calls the highlight native and Format is not forwarded
	 * either.
	 */
	static public byte[] TextToBufferHighlightEXT(int spk, String text, int pitch, int speed, int volume, int sentencePause, int commaPause, int symbolPause, int Format){
		
		textConvert(text);
		
		return TextToBufferHighlight(spk, text, pitch, speed, volume, sentencePause, commaPause, symbolPause, -1);
		
	}

	/**
	 * Unlike the buffer wrappers, format is forwarded here; only option is replaced by -1.
	 */
	static public int  TextToFileEXT(int spk, String text, String outPath, int pitch, int speed, int volume, int pause, int format, int option)
	{
		textConvert(text);
		
		return TextToFile(spk, text, outPath, pitch, speed, volume, pause, format, -1);
	}


	/**
	 * The path arrives as bytes rather than a String, so the caller must encode it.
	 */
	static public native int CheckLicense(byte[] licensePath);
	
	//
	//Advanced Feature API
	//
	static public native void SetParenthesisCharNumber(int charNum);
	static public native void SetEmphasisFactor(int EmphasisFactor);
	static public native void SetCommaPause(int CommaPause);
	
	static public native String GetTTSInfo(int request);
	static public native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);	

	
	
	//
	//Multi-dict API
	//
	static public native int LOADUserDict(int index, String dictPath);
	static public native int UNLOADUserDict(int index);	
	
	static public native int GetDBSize();
	
	
/**
 * Encodes str with Java's MS932 charset, the Windows Japanese code page alias. ASCII characters
 * take one byte each, so "ab" gives 2 bytes.
 */
static byte[] textConvert(String str)
{
	byte[] conv = null;
	
	// The catch takes every Exception: an unsupported charset name or a null str leads to a
	// printed stack trace instead of a throw.
	try {
		
		conv = str.getBytes("MS932");

		// The log line is written only when encoding succeeded.
		Log.i( "VWTEST", "convert Text for multibyte");
		
	} catch (Exception e) {

		e.printStackTrace();
	
	}
	
	// Returns null whenever encoding failed, so callers must check for it.
	return conv;
	
}	
	

	// Load all libraries on application startup.
	static {
		// Runs once when the class is first initialized, before any native method can run. If the
		// library cannot be found, an UnsatisfiedLinkError is thrown and the class fails to
		// initialize.
		System.loadLibrary("vt_show_m16_64");
	}
}
