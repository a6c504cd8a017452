/*
 * Wraps a native library that turns text into audio data, exposing its entry points as static
 * native methods and its numeric codes as public static int fields. The static initializer loads
 * the library and then assigns every code, so the fields hold their values only once class
 * initialization has finished. The native methods take text, a text format, a channel and pitch,
 * speed, volume and pause settings, and return bytes, an int status or a String. The three EXT
 * wrappers run the text through an MS932 encoding step and then delegate to the native overloads
 * that take no license bytes.
 */
package kr.co.evvitia;

import android.util.Log;

public class MISAKI 
{

	public static String highlightMessage;

	/**
	 * These fields are not final, so they are not compile-time constants: they cannot serve as
	 * switch case labels and any code can reassign them. The two text format codes are 0 and 4.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;

	/**
	 * In this family 0 means success and 1 to 11 each name a failure. The user dictionary, file
	 * and buffer families below use 1 or more for success and negatives for errors, so always
	 * compare against the matching family's fields rather than testing for zero.
	 */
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

	/**
	 * Success is 1 and the errors run from -1 to -4.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;

	/**
	 * The numbers overlap with the load family but mean different things. For example, -2 is
	 * INVALID_INDEX here but INDEX_BUSY when loading.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;

	/**
	 * Success is 1 and the errors run from -1 to -7.
	 */
	public static int VT_FILE_API_SUCCESS;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT;
	public static int VT_FILE_API_ERROR_CREATE_THREAD;
	public static int VT_FILE_API_ERROR_NULL_TEXT;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int VT_FILE_API_ERROR_UNKNOWN;

	/**
	 * The format codes are 0 to 5 and 7 to 9. No field here is assigned 6.
	 */
	public static int VT_FILE_API_FMT_S16PCM;
	public static int VT_FILE_API_FMT_ALAW;
	public static int VT_FILE_API_FMT_MULAW;
	public static int VT_FILE_API_FMT_DADPCM;
	public static int VT_FILE_API_FMT_S16PCM_WAVE;
	public static int VT_FILE_API_FMT_U08PCM_WAVE;
	public static int VT_FILE_API_FMT_ALAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_AU;

	/**
	 * The four buffer format codes reuse the numbers of the first four file formats. PROCESSING
	 * and DONE reuse 0 and 1, so a raw 0 or 1 only gains meaning from the field it is compared
	 * with.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM;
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

	/**
	 * Success is 0 and the errors run from 1 to 5.
	 */
	public static int VT_INFO_SUCCESS;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
	public static int VT_INFO_ERROR_INVALID_REQUEST;
	public static int VT_INFO_ERROR_NULL_VALUE;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;
	public static int VT_INFO_ERROR_UNKNOWN;

	/**
	 * These are request IDs numbered 0 through 32 in declaration order. Their names fit the
	 * nRequest argument of GetTTSInfo.
	 */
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

	/**
	 * Success is 0 and the errors run from -1 to -11.
	 */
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
	
	static
	{
		// The library loads before any field is assigned. If System.loadLibrary throws
		// UnsatisfiedLinkError, class initialization fails and no code is set. Every later use of
		// the class then throws NoClassDefFoundError. Because the static block runs on first use
		// of the class, the library is in place before any native method below can be called.
		System.loadLibrary("vt_misaki_m16_64"); 
	    VT_TEXT_FMT_PLAIN_TEXT = 0;
	    VT_TEXT_FMT_JEITA = 4;
		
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
		
		VT_FILE_API_FMT_S16PCM = 0;
		VT_FILE_API_FMT_ALAW = 1;
		VT_FILE_API_FMT_MULAW = 2;
		VT_FILE_API_FMT_DADPCM = 3;
		VT_FILE_API_FMT_S16PCM_WAVE = 4;
		VT_FILE_API_FMT_U08PCM_WAVE = 5;
		VT_FILE_API_FMT_ALAW_WAVE = 7;
		VT_FILE_API_FMT_MULAW_WAVE = 8;
		VT_FILE_API_FMT_MULAW_AU = 9;
		
		VT_BUFFER_API_FMT_S16PCM = 0;
		VT_BUFFER_API_FMT_ALAW = 1;
		VT_BUFFER_API_FMT_MULAW = 2;
		VT_BUFFER_API_FMT_DADPCM = 3;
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
		
		VT_INFO_SUCCESS = 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
		VT_INFO_ERROR_INVALID_REQUEST = 2;
		VT_INFO_ERROR_NULL_VALUE = 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
		VT_INFO_ERROR_UNKNOWN = 5;
		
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
	
	/**
	 * Each native method binds to a symbol in the library loaded above. A call throws
	 * UnsatisfiedLinkError if the library has no matching symbol.
	 */
	public static native String GetVersion();
	/**
	 * LOADTTSEXT below has the same signature, a path string plus license bytes, and also returns
	 * an int.
	 */
	public static native int LOADTTS(String par, byte[] licenseData);
	/**
	 * TextToBuffer, TextToBufferHighlight and TextToFile each come in two overloads, one ending in
	 * a byte array and one without it. The EXT wrappers call the forms without it.
	 */
	public static native byte[] TextToBufferHighlight(int pTextFormat, String pWorkText, int channelNum, int pPitch, int pSpeed ,int pVolume, int pSentPause, int pCommaPause, int maxSize, byte[] pWaveBuffer);
	public static native void UNLOADTTS();
	public static native int TextToFile(int pTextFormat, String pWorkText, String pWaveFile, int channelNum, int pPitch, int pSpeed, int pVolume, int pSentPause, int pCommaPause, byte[] licenseData);
	public static native byte[] TextToBuffer(int pTextFormat, String pWorkText, int channelNum, int pPitch, int pSpeed, int pVolume, int pSentPause, int pCommaPause, int maxSize, byte[] licenseData);
	/**
	 * These two take no arguments and only return an int. The caller must interpret that value.
	 */
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();
	/**
	 * Answers one request ID as a String. The status fields named VT_INFO_ are ints, so they are
	 * not returned here.
	 */
	public static native String GetTTSInfo(int nRequest);
	/**
	 * Takes a dictionary slot index and a file path. UNLOADUserDict frees a slot by the same
	 * index.
	 */
	public static native int LOADUserDict(int nIndex, String pDictPath);
	public static native int UNLOADUserDict(int nIndex);
	public static native byte[] TextToBuffer(int pTextFormat, String pWorkText, int channelNum, int pPitch, int pSpeed, int pVolume, int pSentPause, int pCommaPause, int maxSize);	
	public static native byte[] TextToBufferHighlight(int pTextFormat, String pWorkText, int channelNum, int pPitch, int pSpeed ,int pVolume, int pSentPause, int pCommaPause, int maxSize);
	public static native int TextToFile(int pTextFormat, String pWorkText, String pWaveFile, int channelNum, int pPitch, int pSpeed, int pVolume, int pSentPause, int pCommaPause);
	public static native int LOADTTSEXT(String par, byte[] licenseData);
	public static native int GetDBSize();
	public static native int CheckLicense(byte[] licenseData);
	
	/**
	 * These setters return void, so the caller gets no status to check.
	 */
	public static native void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int SentencePause);
	public static native void SetCommaPause(int CommaPause);
	public static native void SetParenthesisCharNumber(int ParenthesisCharNumber);
	public static native void SetEmphasisFactor(int EmphasisFactor);

	/**
	 * Delegates to the nine-argument native TextToBuffer, passing the original String and -1 as
	 * the final maxSize argument.
	 */
	public static byte[] TextToBufferEXT(final int pTextFormat, final String pWorkText, final int channelNum, final int pPitch, final int pSpeed, final int pVolume, final int pSentPause, final int pCommaPause, final int maxSize) {
		// Runs the MS932 encoding, which logs a line on success. The native call below still
		// receives pWorkText as a String, not the encoded bytes.
		textConvert(pWorkText);
		return TextToBuffer(pTextFormat, pWorkText, channelNum, pPitch, pSpeed, pVolume, pSentPause, pCommaPause, -1);
	}

	/**
	 * Follows the same pattern as TextToBufferEXT, calling the nine-argument native
	 * TextToBufferHighlight with -1 as its last argument.
	 */
	public static byte[] TextToBufferHighlightEXT(final int pTextFormat, final String pWorkText, final int channelNum, final int pPitch, final int pSpeed, final int pVolume, final int pSentPause, final int pCommaPause, final int maxSize) {
        textConvert(pWorkText);
        return TextToBufferHighlight(pTextFormat, pWorkText, channelNum, pPitch, pSpeed, pVolume, pSentPause, pCommaPause, -1);
    }
	
    /**
     * Calls the nine-argument native TextToFile and passes -1 as its last argument, which is the
     * position that overload names pCommaPause.
     */
    public static int TextToFileEXT(final int pTextFormat, final String pWorkText, final String pWaveFile, final int channelNum, final int pPitch, final int pSpeed, final int pVolume, final int pSentPause, final int pCommaPause) {
        textConvert(pWorkText);
        return TextToFile(pTextFormat, pWorkText, pWaveFile, channelNum, pPitch, pSpeed, pVolume, pSentPause, -1);
    }
	
	/**
	 * Encodes the text as MS932 bytes and returns the array, or null if encoding throws. In MS932,
	 * ASCII characters take one byte and hiragana two, so "Aあ" yields 3 bytes. A null pText throws
	 * NullPointerException at getBytes, which the catch absorbs, so the method returns null.
	 */
	static byte[] textConvert(String pText) {
    	byte[] workBuf=null;
	    try{
	        String newString = pText;
	        // getBytes with a charset name throws UnsupportedEncodingException when the runtime
	        // lacks MS932. The catch below handles that case too.
	        workBuf = newString.getBytes("MS932");
	        // Logs at info level under the tag VWTEST, and only after encoding succeeded.
	        Log.i("VWTEST", "convert Text for multibyte");
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	    return workBuf;	    
    }	

}
