/*
 * Loads a native library when the class is first initialized, assigns a table of public static int
 * codes, and declares static native methods bound to that library. Callers pass text plus numeric
 * settings such as volume, rate, tune and frequency, and get back byte arrays or int results that
 * they compare against the code table. Three EXT wrappers first run the string through
 * textConvert, which only logs or prints a stack trace, and then forward to a native overload with
 * -1 as the last argument. All state is static, so the code table and highlightMessage are shared
 * by every caller.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Every member is static and there are no instance fields, so callers use JULIE.member directly
 * and share one set of values.
 */
public class JULIE {

	static {
		// This runs once, at class initialization, before any assignment below. If the library
		// cannot be found or linked, the UnsatisfiedLinkError escapes the initializer, the class
		// fails to initialize, and neither the natives nor the codes become usable.
		System.loadLibrary("vt_julie_m16_64");
		// These assignments may come before the declarations because each is a plain assignment.
		// The declarations carry no initializers, so nothing overwrites these values. An
		// initializer added to a declaration would run after this block and replace the value set
		// here. The fields are not final, so they are not constant expressions and cannot be used
		// as switch case labels.
		VT_TEXT_FMT_PLAIN_TEXT = 0;
		VT_TEXT_FMT_JEITA = 4;
		// Groups use different success values: 0 here, but 1 for the user-dictionary load, unload
		// and file groups. A result therefore reads correctly only against its own group: 1 is
		// VT_LOADTTS_ERROR_CONFLICT_DBPATH here but VT_LOAD_USERDICT_SUCCESS there.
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
		// Values 0 to 3 are the same numbers as VT_BUFFER_API_FMT_S16PCM through
		// VT_BUFFER_API_FMT_DADPCM below.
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
		// Both progress states are non-negative (0 and 1), and every error in this group is
		// negative, from -1 down to -9. A test of result < 0 therefore separates all failures
		// listed here.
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
		// These selectors run consecutively from 0 to 32, mostly as MAX, DEF and MIN triples. They
		// reuse numbers held by the status codes above, so a selector and a status of equal value
		// mean different things.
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
		// 0 marks success, and each failure is negative, from -1 down to -11.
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
	/** return value table **/
	public static int VT_TEXT_FMT_PLAIN_TEXT			;
	public static int VT_TEXT_FMT_JEITA					;
    
	public static int VT_LOADTTS_SUCCESS				;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH	;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE	;
	public static int VT_LOADTTS_ERROR_TAGGER			;
    
	public static int VT_LOADTTS_ERROR_BREAK_INDEX		;
	public static int VT_LOADTTS_ERROR_TPP_DICT			;
	public static int VT_LOADTTS_ERROR_TABLE			;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX		;
    
	public static int VT_LOADTTS_ERROR_PROSODY_DB		;   
	public static int VT_LOADTTS_ERROR_PCM_DB			;
	public static int VT_LOADTTS_ERROR_PM_DB			;
	public static int VT_LOADTTS_ERROR_UNKNOWN			;

	public static int VT_LOAD_USERDICT_SUCCESS			;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX			;
	
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY		;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL		;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN		;
    
	public static int VT_UNLOAD_USERDICT_SUCCESS			;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX			;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX		;
    
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN			    ;
	public static int VT_FILE_API_SUCCESS				;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT	;
	public static int VT_FILE_API_ERROR_CREATE_THREAD	;
	public static int VT_FILE_API_ERROR_NULL_TEXT		;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT		;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED	;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN	;
	public static int VT_FILE_API_ERROR_UNKNOWN			;
    
	public static int VT_FILE_API_FMT_S16PCM			;
	public static int VT_FILE_API_FMT_ALAW			;
	public static int VT_FILE_API_FMT_MULAW			;
	public static int VT_FILE_API_FMT_DADPCM			;
    
	public static int VT_FILE_API_FMT_S16PCM_WAVE		;
	public static int VT_FILE_API_FMT_U08PCM_WAVE		;
	public static int VT_FILE_API_FMT_ALAW_WAVE		;
	public static int VT_FILE_API_FMT_MULAW_WAVE		;
	public static int VT_FILE_API_FMT_MULAW_AU			;
    
	public static int VT_BUFFER_API_FMT_S16PCM			;
	public static int VT_BUFFER_API_FMT_ALAW			;
	public static int VT_BUFFER_API_FMT_MULAW			;
	public static int VT_BUFFER_API_FMT_DADPCM			;
    
	public static int VT_BUFFER_API_PROCESSING			;
	public static int VT_BUFFER_API_DONE				;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT			;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD			;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT				;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT				;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED			;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION		;    
	public static int VT_BUFFER_API_ERROR_UNKNOWN				;
    
	public static int VT_INFO_SUCCESS					;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST		;
	public static int VT_INFO_ERROR_INVALID_REQUEST			;
	public static int VT_INFO_ERROR_NULL_VALUE					;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE			;
	public static int VT_INFO_ERROR_UNKNOWN						;
    
	public static int VT_BUILD_DATE						;
	public static int VT_VERIFY_CODE					;
	public static int VT_MAX_CHANNEL					;
	public static int VT_DB_DIRECTORY					;
    
    
	public static int VT_LOAD_SUCCESS_CODE				;
	public static int VT_MAX_SPEAKER					;
	public static int VT_DEF_SPEAKER					;
	public static int VT_CODEPAGE						;
	
	public static int VT_DB_ACCESS_MODE					;
	public static int VT_FIXED_POINT_SUPPORT			;
	public static int VT_SAMPLING_FREQUENCY				;
    
	public static int VT_MAX_PITCH_RATE					;
	public static int VT_DEF_PITCH_RATE					;
	public static int VT_MIN_PITCH_RATE					;
	public static int VT_MAX_SPEED_RATE					;
    
	public static int VT_DEF_SPEED_RATE					;
	public static int VT_MIN_SPEED_RATE					;
	public static int VT_MAX_VOLUME						;
	public static int VT_DEF_VOLUME						;
	public static int VT_MIN_VOLUME						;
	public static int VT_MAX_SENT_PAUSE					;
	public static int VT_DEF_SENT_PAUSE					;
	public static int VT_MIN_SENT_PAUSE					;
    
	public static int VT_DB_BUILD_DATE					;
	public static int VT_MAX_COMMA_PAUSE				;
	public static int VT_DEF_COMMA_PAUSE				;
	public static int VT_MIN_COMMA_PAUSE				;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE			;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE			;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE			;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE			;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE			;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE			;
    
	public static int VT_CHECKLICENSE_SUCCESS			    ;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST		;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT	;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE	    ;
	public static int VT_CHECKLICENSE_ERROR_HOSTID		    ;
	public static int VT_CHECKLICENSE_ERROR_OS			    ;
	public static int VT_CHECKLICENSE_ERROR_LANG			;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER		    ;
	public static int VT_CHECKLICENSE_ERROR_VERSION		    ;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS		;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING		;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE		    ;
    
	/**
	 * This field has no initializer, so it reads null until some code assigns it. Because it is
	 * static and not volatile, a value written on one thread has no visibility guarantee on
	 * another.
	 */
	public static String highlightMessage;
	
	/**
	 * Each native declaration is resolved against the library loaded in the static block on its
	 * first call. A call with no matching symbol throws UnsatisfiedLinkError.
	 */
	public native static String GetVersion();
	/**This function initialize engine as file path 
	 * @param lpszDBPath	: string based on char *
	 * @param passwd		: data type is Array of Byte */
	public native static int LOADTTS(String lpszDBPath, byte[] passwd );
	
	/**
	 * This takes the same parameter types as LOADTTS, so the two are told apart only by name.
	 */
	public native static int LOADTTSEXT( String dbPath, byte[] passwd); 

	/**little bit powerful function as real VTTTS
	 * @return the number of output data */
	public native static int TextToBufferRTN();
	
	/**get pcm data at hightlight mode 
	 * @return the number of output data */
	public static native int TextToBufferHighlightRTN(
			);
	/**This function make live word by word. 
	 * @param buf			: store data */
	public static native byte[] TextToBuffer(int iEngMode, String lpszText,
			int iVol, int iRate, int iFormat, int iTune, int iFrq, int iUseHedr,
			int iSamp, byte[] buf);
	
	/**power full function for high request 
	 * @param itff			: Engine 장치 정보
	 * @param lpszText		: a pointer of input text array
	 * @param iVol			: the volume of sound
	 * @param iRate			: the speed of sound
	 * @param iTune			: the pithc of sound
	 * @param iFrq			: the sampling frequency of sound */
	public native static byte[] TextToBuffer(int itff, String lpszText,
			int iVol, int iRate, int iTune, int iUseHedr, int iFrq, int iSamp,
			int ShortBreathTime);

	/**
	 * Two overloads differ only by the trailing byte[] buf. A nine-argument call, like the one in
	 * TextToBufferHighlightEXT, binds to this one.
	 */
	public native static byte[] TextToBufferHighlight(int itff, String lpszText,
			int iVol, int iRate, int iTune, int iUseHedr, int iFrq, int iSamp,
			int ShortBreathTime);

	public native static byte[] TextToBufferHighlight(int itff, String lpszText,
			int iVol, int iRate, int iTune, int iUseHedr, int iFrq, int iSamp,
			int ShortBreathTime, byte[] buf);
	
	/**little bit powerful function as real VTTTS */
	public native static int TextToFile(int iEngMode, String lpszInFile,
			String lpszOutFile, int iVol, int iRate, int iFormat, int iTune,
			int iFrq, int iUseHedr);
	
	/**little bit powerful function as real VTTTS for high quality */
	public native static int TextToFile(int itff, String lpszInFile,String lpszOutFile, int iVol, int iRate,int iTune, int iUseHedr,int iFrq,int iSamp,byte[] buf);
	public native static void UNLOADTTS();
	/**
	 * Whatever the native side answers for a selector arrives as a String, so a numeric answer
	 * must be parsed by the caller.
	 */
	public native static String GetTTSInfo( int requestCode );
	public native static int GetDBSize();
	public native static int CheckLicense(byte[] lpszFile);

	/**
	 * Dictionaries are addressed by an int index. The VT_LOAD_USERDICT_* and VT_UNLOAD_USERDICT_*
	 * groups include outcomes for invalid and busy indexes.
	 */
	public native static int LOADUserDict(int index, String lpszUserDictFile);

	public native static int UNLOADUserDict(int index);

	public native static void SetCommaPause(int iSilence);

	/**
	 * All four settings go in one call, and the method returns nothing. A value the native side
	 * does not accept cannot be detected from Java through this method.
	 */
	public native static void SetPitchSpeedVolumePause( int PitchValue, int SpeechSpeedRatio, int VolumeRatio, int SentencePause );
	public native static void SetParenthesisCharNumber( int nCharNum );
	public native static void SetEmphasisFactor( int Emphasis );

	
	/**
	 * Encodes the string as ISO-8859-1, one byte per char. String.getBytes(String) leaves the
	 * output unspecified for chars outside that charset. Returns the array, or null when encoding
	 * throws.
	 */
	static byte[] textConvert(String pStr)
	{
		// Starting at null means any failure in the try block returns null rather than a partial
		// result.
		byte[] pInput  = null;
		
		try
		{
	    	// A null pStr throws NullPointerException here, and the catch below treats it like an
	    	// encoding failure. The log line runs only when getBytes succeeds.
	    	pInput  = pStr.getBytes("iso_8859-1");   // it should be executed, when using multi-byte language such as ko/ja/ch
	    	Log.i("VWTEST","convert Text for multibyte");
		}
		catch( Exception e)
		{
			// The failure is swallowed after its trace is printed, so callers see only the null
			// return.
			e.printStackTrace();
		}

	    return pInput;
	}
	/* The converted bytes are not used; the original string is passed on and the last argument is replaced by -1 */
	public static int TextToFileEXT(int iEngMode, String pStr, String lpszOutFile,
			int iVol, int iRate, int iFormat, int iTune, int iFrq,
			int iUseHedr) {
		// Because textConvert catches every Exception, a null or unencodable pStr still reaches
		// the native call below.
		textConvert( pStr );
		
		// Nine arguments, with Strings in the second and third slots, select the TextToFile
		// overload that ends in iUseHedr. pStr therefore binds to the parameter declared as
		// lpszInFile, iFormat keeps its named slot, and -1 arrives as iUseHedr.
		return TextToFile(iEngMode,pStr,lpszOutFile,iVol,iRate,iFormat,iTune,iFrq,-1);
	}

	/* The converted bytes are not used; the original string is passed on and the last argument is replaced by -1 */
	public static byte[] TextToBufferEXT(int iEngMode, String pStr, int iVol,
			int iRate, int iFormat, int iTune, int iFrq, int iUseHedr,
			int iSamp) {
		textConvert( pStr );
		
		// With nine arguments, this binds to the TextToBuffer overload without byte[] buf. That
		// overload's order is itff, text, iVol, iRate, iTune, iUseHedr, iFrq, iSamp,
		// ShortBreathTime. By position, iFormat arrives as iTune, iTune as iUseHedr, iFrq as iFrq,
		// iUseHedr as iSamp and -1 as ShortBreathTime.
		return TextToBuffer(iEngMode,pStr,iVol,iRate,iFormat,iTune,iFrq,iUseHedr,-1);

	}

	/**
	 * This follows the same convert-then-forward pattern as TextToBufferEXT. Here every argument
	 * except the last keeps the position and name it has in the native overload it calls.
	 */
	public static byte[] TextToBufferHighlightEXT(int itff, String pStr, int iVol,
			int iRate, int iTune, int iUseHedr, int iFrq, int iSamp,
			int ShortBreathTime) {
		textConvert( pStr );
		
		// Nine arguments bind to the TextToBufferHighlight overload without byte[] buf. The
		// caller's ShortBreathTime is accepted but not forwarded.
		return TextToBufferHighlight(itff, pStr, iVol,iRate, iTune,iUseHedr, iFrq, iSamp,-1);
	}

 
}
