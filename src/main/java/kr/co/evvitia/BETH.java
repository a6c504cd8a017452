/*
 * Exposes a native speech synthesis library to Java as one class of static members. When the class
 * is first initialized, it loads the shared library and then assigns every public int code.
 * Callers then use the static native methods to load databases and dictionaries, query settings,
 * and turn text into a byte array, a file or a status code. The three EXT wrappers run textConvert
 * on the text and then call the matching native method with -1 as the last int argument. All state
 * is static and shared by every caller in the process.
 */
package kr.co.evvitia;

import android.util.Log;

public class BETH {
	/**
	 * Text format codes are 0 and 4, not consecutive, so code must compare against these fields
	 * rather than assume a dense range.
	 */
	public static int    VT_TEXT_FMT_PLAIN_TEXT;
	public static int    VT_TEXT_FMT_JEITA;
	
	/**
	 * Load result codes use 0 for success and 1 to 11 for failures. Success is 0 here but 1 in the
	 * user-dictionary and file groups, so a check written for one group gives the wrong answer for
	 * another.
	 */
	public static int    VT_LOADTTS_SUCCESS;
	public static int    VT_LOADTTS_ERROR_CONFLICT_DBPATH;
	public static int    VT_LOADTTS_ERROR_TTS_STRUCTURE;
	public static int    VT_LOADTTS_ERROR_TAGGER;
	public static int    VT_LOADTTS_ERROR_BREAK_INDEX;
	public static int    VT_LOADTTS_ERROR_TPP_DICT;
    public static int    VT_LOADTTS_ERROR_TABLE;
    public static int    VT_LOADTTS_ERROR_UNIT_INDEX;
    public static int    VT_LOADTTS_ERROR_PROSODY_DB;
    public static int    VT_LOADTTS_ERROR_PCM_DB;
    public static int    VT_LOADTTS_ERROR_PM_DB;
    public static int    VT_LOADTTS_ERROR_UNKNOWN;
	
	/**
	 * In this group success is positive 1 and each failure is a negative number from -1 to -4.
	 */
	public static int    VT_LOAD_USERDICT_SUCCESS;
	public static int	 VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int	 VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int	 VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int	 VT_LOAD_USERDICT_ERROR_UNKNOWN;
	
	/**
	 * Unloading keeps the same sign rule as loading: 1 for success and -1 to -3 for errors. The
	 * numbers mean different errors, so -1 here is not the same case as -1 when loading.
	 */
	public static int    VT_UNLOAD_USERDICT_SUCCESS;
	public static int	 VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int	 VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int	 VT_UNLOAD_USERDICT_ERROR_UNKNOWN;
	
	/**
	 * File result codes use 1 for success and -1 to -7 for errors.
	 */
	public static int    VT_FILE_API_SUCCESS;
	public static int    VT_FILE_API_ERROR_INVALID_FORMAT;
	public static int    VT_FILE_API_ERROR_CREATE_THREAD;
	public static int	 VT_FILE_API_ERROR_NULL_TEXT;
	public static int	 VT_FILE_API_ERROR_EMPTY_TEXT;
	public static int	 VT_FILE_API_ERROR_DB_NOT_LOADED;
	public static int	 VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int	 VT_FILE_API_ERROR_UNKNOWN;
	
	/**
	 * File output formats skip 6, jumping from 5 to 7, so looping over 0 to 9 would hit a number
	 * with no field.
	 */
	public static int	 VT_FILE_API_FMT_S16PCM;
	public static int	 VT_FILE_API_FMT_ALAW;
	public static int	 VT_FILE_API_FMT_MULAW;
	public static int	 VT_FILE_API_FMT_DADPCM;
	public static int	 VT_FILE_API_FMT_S16PCM_WAVE;
	public static int	 VT_FILE_API_FMT_U08PCM_WAVE;
	public static int	 VT_FILE_API_FMT_ALAW_WAVE;
	public static int	 VT_FILE_API_FMT_MULAW_WAVE;
	public static int	 VT_FILE_API_FMT_MULAW_AU;
	
	/**
	 * PROCESSING and DONE reuse 0 and 1, which are also the S16PCM and ALAW format values. The
	 * same int means a format when passed in and a status when returned.
	 */
	public static int    VT_BUFFER_API_FMT_S16PCM;
	public static int	 VT_BUFFER_API_FMT_ALAW;
	public static int	 VT_BUFFER_API_FMT_MULAW;
	public static int	 VT_BUFFER_API_FMT_DADPCM;
	public static int	 VT_BUFFER_API_PROCESSING;
	public static int	 VT_BUFFER_API_DONE;
	public static int    VT_BUFFER_API_ERROR_INVALID_FORMAT;
	public static int    VT_BUFFER_API_ERROR_CREATE_THREAD;
	public static int	 VT_BUFFER_API_ERROR_NULL_TEXT;
	public static int	 VT_BUFFER_API_ERROR_EMPTY_TEXT;
	public static int	 VT_BUFFER_API_ERROR_NULL_BUFFER;
	public static int	 VT_BUFFER_API_ERROR_DB_NOT_LOADED;
	public static int	 VT_BUFFER_API_ERROR_THREAD_BUSY;
	public static int	 VT_BUFFER_API_ERROR_ABNORMAL_CONDITION;
	public static int	 VT_BUFFER_API_ERROR_UNKNOWN;
	
	/**
	 * Info results count up from 0 for success to 5 for an unknown error.
	 */
	public static int    VT_INFO_SUCCESS;
	public static int	 VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
	public static int	 VT_INFO_ERROR_INVALID_REQUEST;
	public static int	 VT_INFO_ERROR_NULL_VALUE;
	public static int	 VT_INFO_ERROR_SHORT_LENGTH_VALUE;
	public static int	 VT_INFO_ERROR_UNKNOWN;
	
	/**
	 * Numbered without gaps from 0 (VT_BUILD_DATE) to 32 (VT_MIN_SYMBOL_CLOSE_PAUSE). Most
	 * settings come as a MAX, DEF and MIN triple on consecutive numbers.
	 */
	public static int	 VT_BUILD_DATE;
	public static int	 VT_VERIFY_CODE;
	public static int	 VT_MAX_CHANNEL;
	public static int	 VT_DB_DIRECTORY;
	public static int	 VT_LOAD_SUCCESS_CODE;
	public static int	 VT_MAX_SPEAKER;
	public static int	 VT_DEF_SPEAKER;
	public static int	 VT_CODEPAGE;
	public static int	 VT_DB_ACCESS_MODE;
	public static int	 VT_FIXED_POINT_SUPPORT;
	public static int	 VT_SAMPLING_FREQUENCY;
	public static int	 VT_MAX_PITCH_RATE;
	public static int	 VT_DEF_PITCH_RATE;
	public static int	 VT_MIN_PITCH_RATE;
	public static int	 VT_MAX_SPEED_RATE;
	public static int	 VT_DEF_SPEED_RATE;
	public static int	 VT_MIN_SPEED_RATE;
	public static int	 VT_MAX_VOLUME;
	public static int	 VT_DEF_VOLUME;
	public static int	 VT_MIN_VOLUME;
	
	public static int	 VT_MAX_SENT_PAUSE;
	public static int	 VT_DEF_SENT_PAUSE;
	public static int	 VT_MIN_SENT_PAUSE;
	public static int	 VT_DB_BUILD_DATE;
	
	public static int	 VT_MAX_COMMA_PAUSE;
	public static int	 VT_DEF_COMMA_PAUSE;
	public static int	 VT_MIN_COMMA_PAUSE;
	public static int	 VT_MAX_SYMBOL_OPEN_PAUSE;
	public static int	 VT_DEF_SYMBOL_OPEN_PAUSE;
	
	public static int	 VT_MIN_SYMBOL_OPEN_PAUSE;
	public static int	 VT_MAX_SYMBOL_CLOSE_PAUSE;
	public static int	 VT_DEF_SYMBOL_CLOSE_PAUSE;
	public static int	 VT_MIN_SYMBOL_CLOSE_PAUSE;
	
	/**
	 * License results are 0 for success and -1 to -11 for errors, one number per error kind.
	 */
	public static int    VT_CHECKLICENSE_SUCCESS;
    public static int    VT_CHECKLICENSE_ERROR_NOTEXIST;
	public static int    VT_CHECKLICENSE_ERROR_INVALIDFORMAT;
	public static int    VT_CHECKLICENSE_ERROR_EXPIREDATE;
	public static int    VT_CHECKLICENSE_ERROR_HOSTID;
	public static int    VT_CHECKLICENSE_ERROR_OS;
	public static int    VT_CHECKLICENSE_ERROR_LANG;
	public static int    VT_CHECKLICENSE_ERROR_SPEAKER;
	public static int    VT_CHECKLICENSE_ERROR_VERSION;
	public static int    VT_CHECKLICENSE_ERROR_DBACCESS;
	public static int    VT_CHECKLICENSE_ERROR_SAMPLING;
	public static int    VT_CHECKLICENSE_ERROR_DBSIZE;
	
	/**
	 * A public, non-final static shared by all callers. It is not volatile, so a write on one
	 * thread has no guaranteed visibility on another.
	 */
	public static String highlightMessage;
	
	static {
		// Runs before any assignment in this block. If the library cannot be found, this throws
		// UnsatisfiedLinkError, class initialization fails, and later uses of the class get
		// NoClassDefFoundError.
		System.loadLibrary("vt_beth_m16_64");
		
		// These fields are assigned here rather than declared final, so they are not compile-time
		// constants. Other classes read their values at runtime, and any code can overwrite them.
		VT_TEXT_FMT_PLAIN_TEXT    = 0;
		VT_TEXT_FMT_JEITA         = 4;
		 
		VT_LOADTTS_SUCCESS                 = 0;
		VT_LOADTTS_ERROR_CONFLICT_DBPATH   = 1;
		VT_LOADTTS_ERROR_TTS_STRUCTURE     = 2;
		VT_LOADTTS_ERROR_TAGGER            = 3;
		VT_LOADTTS_ERROR_BREAK_INDEX       = 4;
		VT_LOADTTS_ERROR_TPP_DICT          = 5;
		VT_LOADTTS_ERROR_TABLE             = 6;
		VT_LOADTTS_ERROR_UNIT_INDEX        = 7;
		VT_LOADTTS_ERROR_PROSODY_DB        = 8;
		VT_LOADTTS_ERROR_PCM_DB            = 9;
		VT_LOADTTS_ERROR_PM_DB             = 10;
		VT_LOADTTS_ERROR_UNKNOWN           = 11;
		
		VT_LOAD_USERDICT_SUCCESS           = 1;
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = -2;
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL     = -3;
		VT_LOAD_USERDICT_ERROR_UNKNOWN       = -4;

		VT_UNLOAD_USERDICT_SUCCESS      = 1;
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX= -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN    = -3;
		
		VT_FILE_API_SUCCESS                = 1;
		VT_FILE_API_ERROR_INVALID_FORMAT   = -1;
		VT_FILE_API_ERROR_CREATE_THREAD    = -2;
		VT_FILE_API_ERROR_NULL_TEXT        = -3;
		VT_FILE_API_ERROR_EMPTY_TEXT       = -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED    = -5;
		VT_FILE_API_ERROR_OUT_FILE_OPEN    = -6;
		VT_FILE_API_ERROR_UNKNOWN          = -7;
		
		VT_FILE_API_FMT_S16PCM       = 0;
		VT_FILE_API_FMT_ALAW         = 1;
		VT_FILE_API_FMT_MULAW        = 2;
		VT_FILE_API_FMT_DADPCM       = 3;
		VT_FILE_API_FMT_S16PCM_WAVE  = 4;
		VT_FILE_API_FMT_U08PCM_WAVE  = 5;
		VT_FILE_API_FMT_ALAW_WAVE    = 7;
		VT_FILE_API_FMT_MULAW_WAVE   = 8;
		VT_FILE_API_FMT_MULAW_AU     = 9;
		
		VT_BUFFER_API_FMT_S16PCM                 = 0;
		VT_BUFFER_API_FMT_ALAW                   = 1;
		VT_BUFFER_API_FMT_MULAW                  = 2;
		VT_BUFFER_API_FMT_DADPCM                 = 3;
		VT_BUFFER_API_PROCESSING                 = 0;
		VT_BUFFER_API_DONE                       = 1;
		VT_BUFFER_API_ERROR_INVALID_FORMAT       = -1;
		VT_BUFFER_API_ERROR_CREATE_THREAD        = -2;
		VT_BUFFER_API_ERROR_NULL_TEXT            = -3;
		VT_BUFFER_API_ERROR_EMPTY_TEXT           = -4;
		VT_BUFFER_API_ERROR_NULL_BUFFER          = -5;
		VT_BUFFER_API_ERROR_DB_NOT_LOADED        = -6;
		VT_BUFFER_API_ERROR_THREAD_BUSY          = -7;
		VT_BUFFER_API_ERROR_ABNORMAL_CONDITION   = -8;
		VT_BUFFER_API_ERROR_UNKNOWN              = -9;
		
	    VT_INFO_SUCCESS                          = 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST      = 1;
		VT_INFO_ERROR_INVALID_REQUEST            = 2;
		VT_INFO_ERROR_NULL_VALUE                 = 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE         = 4;
		VT_INFO_ERROR_UNKNOWN                    = 5;
		
		VT_BUILD_DATE			          = 0;
		VT_VERIFY_CODE			          = 1;
		VT_MAX_CHANNEL			          = 2;
		VT_DB_DIRECTORY			          = 3;
		VT_LOAD_SUCCESS_CODE	          = 4;
		VT_MAX_SPEAKER			          = 5;
		VT_DEF_SPEAKER			          = 6;
	    VT_CODEPAGE			              = 7;
		VT_DB_ACCESS_MODE	              = 8;
		VT_FIXED_POINT_SUPPORT	          = 9;
		VT_SAMPLING_FREQUENCY	          = 10;
		VT_MAX_PITCH_RATE	              = 11;
		VT_DEF_PITCH_RATE			      = 12;
		VT_MIN_PITCH_RATE			      = 13;
		VT_MAX_SPEED_RATE			      = 14;
		VT_DEF_SPEED_RATE			      = 15;
		VT_MIN_SPEED_RATE			      = 16;
		VT_MAX_VOLUME			          = 17;
		VT_DEF_VOLUME			          = 18;
		VT_MIN_VOLUME			          = 19;
		
		VT_MAX_SENT_PAUSE		          = 20;
		VT_DEF_SENT_PAUSE		          = 21;
		VT_MIN_SENT_PAUSE		          = 22;
		VT_DB_BUILD_DATE		          = 23;

		VT_MAX_COMMA_PAUSE		          = 24;
		VT_DEF_COMMA_PAUSE		          = 25;
		VT_MIN_COMMA_PAUSE		          = 26;
		
		VT_MAX_SYMBOL_OPEN_PAUSE	      = 27;
		VT_DEF_SYMBOL_OPEN_PAUSE	      = 28;
		VT_MIN_SYMBOL_OPEN_PAUSE	      = 29;
		
		VT_MAX_SYMBOL_CLOSE_PAUSE	      = 30;
		VT_DEF_SYMBOL_CLOSE_PAUSE	      = 31;
		VT_MIN_SYMBOL_CLOSE_PAUSE	      = 32;
		
		VT_CHECKLICENSE_SUCCESS           = 0;
		VT_CHECKLICENSE_ERROR_NOTEXIST    = -1;
		VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
		VT_CHECKLICENSE_ERROR_EXPIREDATE  = -3;
		VT_CHECKLICENSE_ERROR_HOSTID      = -4;
		VT_CHECKLICENSE_ERROR_OS          = -5;
		VT_CHECKLICENSE_ERROR_LANG        = -6;
		VT_CHECKLICENSE_ERROR_SPEAKER     = -7;
		VT_CHECKLICENSE_ERROR_VERSION     = -8;
		VT_CHECKLICENSE_ERROR_DBACCESS    = -9;
		VT_CHECKLICENSE_ERROR_SAMPLING    = -10;
		VT_CHECKLICENSE_ERROR_DBSIZE      = -11;
		
	}
	
	/**
	 * Each native declaration binds to a function in the library loaded above. None of them can be
	 * called before the static block has run.
	 */
	public static native String GetVersion();
	public static native int LOADTTS(String strPath,byte[] codedata);
	public static native int LOADTTSEXT(String strPath,byte[] codedata);
	public static native void UNLOADTTS();
	public static native int LOADUserDict(int userdict_index, String strUserDictFile);
	public static native int UNLOADUserDict(int userdict_index);
	public static native int GetDBSize();
	public static native String GetTTSInfo(int request_code);
	 
	/**
	 * Two overloads exist: this nine-argument form and a ten-argument form that also takes a
	 * bResultPCM array.
	 */
	public static native byte[] TextToBuffer(int isEncoding, String strInputText, int vsc, int pt, int et, int v, int sp, int cp, int lpcolor);
	/**
	 * Calls textConvert only for its side effects, then passes the original String, not the
	 * converted bytes, to the native call. The first eight ints are forwarded as given, and
	 * lpcolor is replaced by -1.
	 */
	public static byte[] TextToBufferEXT(int isEncoding, String strInputText, int vsc, int pt, int et, int v, int sp, int cp, int lpcolor){
		textConvert(strInputText);
		
		return TextToBuffer(isEncoding, strInputText, vsc, pt, et, v, sp, cp, -1);
	}
	
	public static native byte[] TextToBuffer(int isEncoding, String strInputText, int vsc, int pt, int et, int v, int sp, int cp, int lpcolor, byte[] bResultPCM);	
	/**
	 * Takes no arguments, so any value it returns comes from state the library keeps between
	 * calls.
	 */
	public static native int TextToBufferRTN();
	 
	public static native byte[] TextToBufferHighlight(int isEncoding, String strInputText, int vsc, int pt,
	int et, int v, int sp, int cp, int lpcolor);
	/**
	 * Works like TextToBufferEXT but calls the highlight variant: it converts, then forwards with
	 * lpcolor fixed at -1.
	 */
	public static byte[] TextToBufferHighlightEXT(int isEncoding, String strInputText, int vsc, int pt, int et, int v, int sp, int cp, int lpcolor){
		
		textConvert(strInputText);		
		
		return TextToBufferHighlight(isEncoding, strInputText, vsc, pt, et, v, sp, cp, -1);
	}
	
	public static native byte[] TextToBufferHighlight(int isEncoding, String strInputText, int vsc, int pt,
	int et, int v, int sp, int cp, int lpcolor, byte[] bResultPCM);
	public static native int TextToBufferHighlightRTN();
	public static native int TextToFile(int isEncoding, String strInputText, String strFileName, int vsc, int pt, int et, int v, int sp, int cp);
	/**
	 * Here the -1 replaces cp, the comma pause, not a colour value. Whatever cp the caller passes
	 * never reaches TextToFile.
	 */
	public static int TextToFileEXT(int isEncoding, String strInputText, String strFileName, int vsc, int pt, int et, int v, int sp, int cp){
		
		textConvert(strInputText);
		
		return TextToFile(isEncoding, strInputText, strFileName, vsc, pt, et, v, sp, -1);
	}
	public static native int TextToFile(int isEncoding, String strInputText, String strFileName, int vsc, int pt, int et, int v, int sp, int cp, byte[] bResultPCM);
	
	/**
	 * Returns void, so the caller gets no result code showing whether the values were accepted.
	 */
	public static native void  SetPitchSpeedVolumePause(int pt, int et, int v, int sp);
	public static native void  SetCommaPause(int cp);
	public static native void  SetEmphasisFactor(int ef);
	public static native void  SetParenthesisCharNumber(int pcn);
	/**
	 * Its int result is read against the VT_CHECKLICENSE_ group: 0 means success and negative
	 * values are errors.
	 */
	public static native int   CheckLicense(byte[] szckcodedata);
	
	/**
	 * Encodes the text as ISO-8859-1, one byte per character. A character above U+00FF becomes '?'
	 * (0x3F); for example, "é" (U+00E9) gives 0xE9, and "가" gives 0x3F. Charset names are matched
	 * without regard to case, so "iso_8859-1" resolves.
	 */
	static byte[] textConvert(String strInputText){
		byte[] inTextByte = null;
		try {
			// A null strInputText throws NullPointerException here, so control jumps to the catch
			// before the log call.
			inTextByte = strInputText.getBytes("iso_8859-1");
			
			// Logged under tag VWTEST only after encoding succeeds, once per call.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch(Exception e) {
			// Any exception, such as a null input, is printed and swallowed, so the method returns
			// null instead of throwing.
			e.printStackTrace();
		}
		
		return inTextByte;
	}

}
