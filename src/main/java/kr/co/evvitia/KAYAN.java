/*
 * Declares the Java side of a native speech-synthesis engine: almost every method is a native
 * entry point bound to the library loaded in the static initializer, and the public int fields
 * name the status, format and request codes those entry points use. Three EXT wrappers run the
 * input text through a multibyte encoding step, then hand the original String to the matching
 * native call with the final pause argument fixed at -1. The error tables include a
 * not-loaded-database case for both the buffer and file paths, so LOADTTS or LOADTTSEXT is meant
 * to succeed before synthesis.
 */
package kr.co.evvitia;

import android.util.Log;

public class KAYAN {
	
	
	
	/**
	 * Encodes sData with the MS936 charset and returns the bytes. Any exception, including an
	 * unsupported charset or a null sData, is caught and printed, and null is returned. The log
	 * line only runs when encoding succeeded.
	 */
	static byte[] textConvert(String sData)
	{
		byte[] bTexnBuf = null;
		try
		{
			
			bTexnBuf = sData.getBytes("MS936");
			Log.i("VWTEST","convert Text for multibyte");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return bTexnBuf;
	}
	
	/**
	 * Converts the text, then calls the nine-argument native TextToBuffer with the same text and
	 * settings. The byte array from textConvert is not passed on, so the native side still
	 * receives the Java String, and -1 goes in the iSymbolPause position.
	 */
	public static byte[] TextToBufferEXT(int iChNo, String sTextBuf, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPause, int iSymbolPause)
	{
		textConvert(sTextBuf);
		
		return TextToBuffer(iChNo,sTextBuf, iFormat, iPitchLevel ,iSpeedLevel, iVolumeLevel,  iSentencePause,  iCommaPause,  -1);
	}
	
	/**
	 * Same flow as TextToBufferEXT, but ends in the native TextToBufferHighlight; -1 again takes
	 * the symbol pause position.
	 */
	public static byte[] TextToBufferHighlightEXT(int iChNo, String sTextBuf, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPause, int iSymbolPause)
	{
		textConvert(sTextBuf);
		
		return TextToBufferHighlight(iChNo,sTextBuf, iFormat, iPitchLevel ,iSpeedLevel, iVolumeLevel,  iSentencePause,  iCommaPause,  -1);
	}
	
	/**
	 * Converts the text, then calls the nine-argument native TextToFile. This signature has no
	 * comma pause, so iSentencePause fills the sentence pause slot and -1 fills the last one. The
	 * returned int is meant to be compared with the VT_FILE_API codes, where 1 is success.
	 */
	public static int TextToFileEXT(int iChNo, String sTextBuf,  String sFileName, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iSymbolPause)
	{
		textConvert(sTextBuf);
		
		return TextToFile(iChNo,sTextBuf, sFileName, iFormat, iPitchLevel ,iSpeedLevel, iVolumeLevel,  iSentencePause,  -1);
	}
	
	/**
	 * Outcomes are meant to be read against the VT_LOADTTS codes below, where 0 means success.
	 */
	public static native int LOADTTSEXT(String directory, byte[] byte_license);
	public static native int LOADTTS(String directory, byte[] byte_license);
	public static native void UNLOADTTS();
	
	/**
	 * Each synthesis call has an overload with one more byte array argument, so callers can choose
	 * between the two.
	 */
	public static native byte[] TextToBuffer(int iBufferChNo, String sTextBuf, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPause, int iSymbolPause);
	public static native byte[] TextToBuffer(int iBufferChNo, String sTextBuf, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPause, int iSymbolPause, byte[] output_buf);
	
	public static native byte[] TextToBufferHighlight(int iBufferChNo, String sTextBuf, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPause, int iSymbolPause);
	public static native byte[] TextToBufferHighlight(int iBufferChNo, String sTextBuf, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPause, int iSymbolPause,  byte[] output_buf);
	
	public static native int TextToFile(int iFileChNo, String sTextBuf, String sFileName, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iSymbolPause);
	public static native int TextToFile(int iFileChNo, String sTextBuf, String sFileName, int iFormat, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iSymbolPause, byte[] voice_msg_rtn);
	
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();
	
	
	/**
	 * Success here is 1 and failures are negative, unlike LOADTTS, where success is 0.
	 */
	public static native int LOADUserDict(int iDictNo, String sDicName);
	public static native int UNLOADUserDict(int iDictNo);
	
	public static native void SetPitchSpeedVolumePause(int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause);
	
	public static native void SetCommaPause(int iLevel);
	public static native void SetEmphasisFactor(int iFactor);
	public static native void SetParenthesisCharNumber(int iNum);
	
	public static native String GetVersion();
	public static native int GetDBSize();
	public static native String GetTTSInfo(int request);
	public static native int CheckLicense(byte[] byte_license); 
	
	/**
	 * Public and writable by any class; nothing in this Java code assigns it.
	 */
	public static String highlightMessage;
	
	
	/**
	 * All code tables are plain public static ints, not final, so any class can reassign them at
	 * run time.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT 				= 0;
	public static int VT_TEXT_FMT_JEITA						= 4;


	/*
	*   LOADTTS Return Value
	*/	
	public static int VT_LOADTTS_SUCCESS 					= 0;
	/**
	 * Failures are the positive values 1 to 11, so a caller has to test for exactly 0 rather than
	 * for a negative number.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH 	= 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE 	= 2;	  
	public static int VT_LOADTTS_ERROR_TAGGER 			= 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX 		= 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT 			= 5;
	public static int VT_LOADTTS_ERROR_TABLE 			= 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX 		= 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB 		= 8;	  
	public static int VT_LOADTTS_ERROR_PCM_DB 			= 9;
	public static int VT_LOADTTS_ERROR_PM_DB 			= 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN 			= 11;  
	  
	  
	/*
	*   LOADUserDict Return Value
	*/	
	public static int VT_LOAD_USERDICT_SUCCESS 			= 1;
	/**
	 * Both dictionary tables use 1 for success and count failures down from -1.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX	= -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY 	= -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL 	= -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN 	= -4;

	  
	/*
	*   UNLOADUserDict Return Value
	*/	
	public static int VT_UNLOAD_USERDICT_SUCCESS 				= 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX 		= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX 	= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN 			= -3;


	/*
	*   TextToFile Return Value
	*/	
	public static int VT_FILE_API_SUCCESS 					= 1;
	/**
	 * The file status table has no 0 value; anything other than 1 is a failure.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT 		= -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD 		= -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT 			= -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT 			= -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED 		= -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN 		= -6;
	public static int VT_FILE_API_ERROR_UNKNOWN 			= -7;  
	  
	  
	/*
	*   TextToFile Audio Format
	*/	
	public static int VT_FILE_API_FMT_S16PCM 				= 0;
	/**
	 * The numbering skips 6, so a format code cannot be computed by counting from 0.
	 */
	public static int VT_FILE_API_FMT_ALAW 				= 1;
	public static int VT_FILE_API_FMT_MULAW 				= 2;
	public static int VT_FILE_API_FMT_DADPCM 				= 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE 			= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE 			= 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE 			= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE 			= 8;
	public static int VT_FILE_API_FMT_MULAW_AU 				= 9;


	/*
	*   TextToBuffer Audio Format
	*/
	public static int VT_BUFFER_API_FMT_S16PCM 		= 0;
	/**
	 * These four buffer formats share their numbers 0 to 3 with the first four file formats.
	 */
	public static int VT_BUFFER_API_FMT_ALAW 		= 1;
	public static int VT_BUFFER_API_FMT_MULAW 		= 2;
	public static int VT_BUFFER_API_FMT_DADPCM 		= 3;

	
	/*
	*   TextToBuffer RTN
	*/	
	public static int VT_BUFFER_API_PROCESSING 					= 0;
	/**
	 * Two non-negative results, 0 and 1, are listed under this heading beside the negative errors,
	 * so only a negative value is a failure.
	 */
	public static int VT_BUFFER_API_DONE 						= 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT 	= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 	= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 			= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT 		= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER 		= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED 	= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY 		= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN 			= -9;


	/*
	*   GetTTSInfo() RTN
	*/	
	public static int VT_INFO_SUCCESS 					= 0;
	/**
	 * This table, like the LOADTTS one, uses 0 for success and positive numbers for errors.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST 	= 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST 		= 2;
	public static int VT_INFO_ERROR_NULL_VALUE 				= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE 		= 4;
	public static int VT_INFO_ERROR_UNKNOWN 				= 5;


	/*
	*   GetTTSInfo() Arg
	*/	
	public static int VT_BUILD_DATE			= 0;
	/**
	 * Request numbers run from 0 to 32. Most of them come in max, default and min triples; for
	 * example, the pitch rate takes 11, 12 and 13.
	 */
	public static int VT_VERIFY_CODE		  	= 1;
	public static int VT_MAX_CHANNEL		  	= 2;
	public static int VT_DB_DIRECTORY		  	= 3;
	public static int VT_LOAD_SUCCESS_CODE	  	= 4;

	public static int VT_MAX_SPEAKER		  	= 5;
	public static int VT_DEF_SPEAKER		  	= 6;
	public static int VT_CODEPAGE			  	= 7;
	public static int VT_DB_ACCESS_MODE		= 8;
	public static int VT_FIXED_POINT_SUPPORT   	= 9;
	
	public static int VT_SAMPLING_FREQUENCY   	= 10;

	public static int VT_MAX_PITCH_RATE		= 11;
	public static int VT_DEF_PITCH_RATE		= 12;
	public static int VT_MIN_PITCH_RATE		= 13;

	public static int VT_MAX_SPEED_RATE	    = 14;
	public static int VT_DEF_SPEED_RATE		= 15;
	public static int VT_MIN_SPEED_RATE		= 16;

	public static int VT_MAX_VOLUME			= 17;
	public static int VT_DEF_VOLUME			= 18;
	public static int VT_MIN_VOLUME			= 19;

	public static int VT_MAX_SENT_PAUSE		= 20;
	public static int VT_DEF_SENT_PAUSE		= 21;
	public static int VT_MIN_SENT_PAUSE		= 22;

	public static int VT_DB_BUILD_DATE		= 23;

	public static int VT_MAX_COMMA_PAUSE	 	= 24;
	public static int VT_DEF_COMMA_PAUSE		= 25;
	public static int VT_MIN_COMMA_PAUSE		= 26;

	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;

	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	
	
	/*
	*   CheckLicense() RTN
	*/	
	public static int VT_CHECKLICENSE_SUCCESS 				= 0;
	/**
	 * Checks run against the same license byte array that the LOADTTS calls take. Failures run
	 * from -1 to -11, and only 0 means success.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST 		= -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT 	= -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE 		= -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID 			= -4;
	public static int VT_CHECKLICENSE_ERROR_OS 				= -5;
	public static int VT_CHECKLICENSE_ERROR_LANG 			= -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER 		= -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION 		= -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS 		= -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING 		= -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE 			= -11;

	
	static{
		// Runs once, when the class is first initialized, so the native methods above are bound
		// before any of them can be called. If the library cannot be found, an
		// UnsatisfiedLinkError is thrown and the class cannot be used.
		System.loadLibrary("vt_kayan_m16_64");
	}
	
}
