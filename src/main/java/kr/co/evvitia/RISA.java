/*
 * A Java bridge to a native text-to-speech engine, loaded from a shared library when the class is
 * initialized. It defines integer codes for text formats, audio formats, return statuses and info
 * keys. Its native methods load the engine from a database path and license bytes, adjust voice
 * settings, turn text into byte buffers or files, query engine information and manage user
 * dictionaries. The EXT wrappers call textConvert on the text and then pass it to the matching
 * native call with -1 in place of the caller's format. Each return value must be read against its
 * own group of codes, because success is 0 in some groups and 1 in others.
 */
package kr.co.evvitia;

import android.util.Log;

public class RISA {

	static {
		// Runs once, when the class is first initialized, so every native method below binds to
		// this library; if the library cannot be loaded, class initialization fails with
		// UnsatisfiedLinkError and no member of the class can be used.
		System.loadLibrary("vt_risa_m16_64");
	}
	public static String highlightMessage;

	/**
	 * Plain text is 0 and JEITA is 4; per the parameter notes below, these are the values to pass
	 * as textFormat to the buffer and file calls.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;

	// LOADTTS return
	public static int VT_LOADTTS_SUCCESS =	0;
	/**
	 * Load codes run from 0 for success to 11. Success here is 0, while the user-dictionary, file
	 * and buffer-done codes use 1, so compare against the constant of the matching group rather
	 * than testing for zero.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH			= 	1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE			=	2;
	public static int VT_LOADTTS_ERROR_TAGGER					= 	3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX			=	4;
	public static int VT_LOADTTS_ERROR_TPP_DICT				=	5;
	public static int VT_LOADTTS_ERROR_TABLE			= 	6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX				=	7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB				=	8;
	public static int VT_LOADTTS_ERROR_PCM_DB					=	9;
	public static int VT_LOADTTS_ERROR_PM_DB			= 	10;
	public static int VT_LOADTTS_ERROR_UNKNOWN			= 	11;

	// LOADUserDict return
	public static int VT_LOAD_USERDICT_SUCCESS			= 1;
	/**
	 * Success is 1 and every failure is negative, -1 to -4, so a result greater than 0 means the
	 * dictionary loaded.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX		= -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY		= -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL			= -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN			= -4;

	// UNLOADUserDict return
	public static int VT_UNLOAD_USERDICT_SUCCESS			= 1;
	/**
	 * Unload results follow the same scheme as loading: 1 on success and -1 to -3 on failure.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN		= -3;

	//-------------------------------
	// TextToFile - return value & define
	//-------------------------------

	//TextToFile return
	public static int VT_FILE_API_SUCCESS					= 1;
	/**
	 * File API failures are -1 to -7 against 1 for success, so a sign test separates them.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT		= -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD		= -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT			= -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT			= -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED		= -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN		= -6;
	public static int VT_FILE_API_ERROR_UNKNOWN			= -7;

	//TextToFile format
	public static int VT_FILE_API_FMT_S16PCM				= 0;
	public static int VT_FILE_API_FMT_ALAW					= 1;
	public static int VT_FILE_API_FMT_MULAW					= 2;
	public static int VT_FILE_API_FMT_DADPCM				= 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE			= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE			= 5;
	/**
	 * The wave and AU codes skip 6: code 5 is followed by 7, so stepping through the values from 4
	 * to 9 would reach a code that is not defined here.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE			= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE			= 8;
	public static int VT_FILE_API_FMT_MULAW_AU				= 9;

	//-------------------------------
	// TextToBuffer - return value & define
	//-------------------------------

	//TextToBuffer audio format
	public static int VT_BUFFER_API_FMT_S16PCM				= 0;
	/**
	 * The buffer API defines only the raw codes 0 to 3. They are numbered like the first four file
	 * formats, and there are no wave or AU container variants.
	 */
	public static int VT_BUFFER_API_FMT_ALAW				= 1;
	public static int VT_BUFFER_API_FMT_MULAW				= 2;
	public static int VT_BUFFER_API_FMT_DADPCM				= 3;

	//TextToBuffer return status
	public static int VT_BUFFER_API_PROCESSING				= 0;
	/**
	 * Statuses are non-negative (0 processing, 1 done) while errors are -1 to -9, so the sign
	 * alone tells progress from failure.
	 */
	public static int VT_BUFFER_API_DONE					= 1;

	//TextToBuffer return error
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT		= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD		= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT			= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT			= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED		= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN				= -9;

	//   byte[] TextToBuffer(int textFormat, String szText, int speaker, int pitch, int speed, int amplitude, int pause, int style, int format) 
	//textFormat :  (text format option) VT_TEXT_FMT_PLAIN_TEXT or VT_TEXT_FMT_JEITA.
	//sttText : string to synthesize as speech.
	//pitch : speaker setting
	//speed : speaker setting
	//amplitude : speaker setting
	//pause : speaker setting
	//format : audio format of output buffer.

	public static native	byte [] TextToBuffer(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int  style, int  format);
	/**
	 * Takes the same arguments as TextToBuffer and likewise returns a byte array.
	 */
	public static native	byte [] TextToBufferHighlight(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int  style, int  format);
	
	// the given format is ignored; -1 is always passed to the native call
	public static byte[] TextToBufferEXT(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int  style, int  format){
		textConvert(sttText);

		return TextToBuffer(textFormat, sttText, speaker, pitch, speed, amplitude, pause, style, -1);
	}
	
	/**
	 * As in TextToBufferEXT, the format argument is not used; -1 is passed to the native call in
	 * its place.
	 */
	public static byte[] TextToBufferHighlightEXT(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int  style, int  format){
		textConvert(sttText);

		return TextToBufferHighlight(textFormat, sttText, speaker, pitch, speed, amplitude, pause, style, -1);
	}
	
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();

	
	/**
	 * An overload that takes a channelSize and a caller-supplied audioBuffer in place of the
	 * format argument.
	 */
	public static native	byte [] TextToBuffer(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int  style, int  channelSize, byte[] audioBuffer);
	public static native	byte [] TextToBufferHighlight(int textFormat, String sttText, int speaker, int pitch, int speed, int amplitude, int pause, int  style, int  channelSize, byte[] audioBuffer);

	//-------------------------------
	// TextToFile - Export
	//-------------------------------

	//int TextToFile(int textFormat, String szText, String targetPath, int speaker, int pitch, int speed, int amplitude, int pause, int format)
	//textFormat :  (text format option) VT_TEXT_FMT_PLAIN_TEXT or VT_TEXT_FMT_JEITA.
	//sttText : string to synthesize as speech.
	//speaker : speaker setting
	//pitch : speaker setting
	//speed : speaker setting
	//amplitude : speaker setting
	//pause : speaker setting
	//fileFormat = audio format of output file.
	public static native int TextToFile(int textFormat, String sttText, String targetPath, int speaker, int pitch, int speed, int amplitude, int pause, int fileFormat);
	/**
	 * An overload that adds a fileBuffer byte array after fileFormat.
	 */
	public static native int TextToFile(int textFormat, String sttText, String targetPath, int speaker, int pitch, int speed, int amplitude, int pause, int fileFormat, byte[] fileBuffer);
	
	/**
	 * Passes targetPath and the voice settings through unchanged but sends -1 as fileFormat, so
	 * the caller's fileFormat is not used; the result follows the VT_FILE_API codes, 1 on success.
	 */
	public static int TextToFileEXT(int textFormat, String sttText, String targetPath, int speaker, int pitch, int speed, int amplitude, int pause, int fileFormat){
		textConvert(sttText);

		return TextToFile(textFormat, sttText, targetPath, speaker, pitch, speed, amplitude, pause, -1);
	}
	
	/**
	 * Encodes the text in MS932, the Windows Japanese code page, and returns the bytes. Any
	 * exception is caught, including an unsupported charset or a NullPointerException from a null
	 * sttText; its stack trace is printed and null is returned, so callers see null instead of an
	 * exception.
	 */
	static byte[] textConvert(String sttText){
		byte[] textBuffer = null;
		try{
			textBuffer = sttText.getBytes("MS932");
			// Reached only after getBytes succeeds, because a throwing call jumps straight to the
			// catch block.
			Log.i("VWTEST", "convert Text for multibyte");
		}catch(Exception e){
			e.printStackTrace();
		}

		return textBuffer;
	}




	//-------------------------------
	// TTS Info
	//-------------------------------
	public static int VT_INFO_SUCCESS				= 0;
	/**
	 * Info results use 0 for success and positive codes 1 to 5 for errors, unlike the negative
	 * error codes of the file and buffer groups.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST	= 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST		= 2;
	public static int VT_INFO_ERROR_NULL_VALUE			= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE	= 4;
	public static int VT_INFO_ERROR_UNKNOWN				= 5;

	/**
	 * Request keys 0 to 32 for GetTTSInfo's param, one key per value the engine reports; each
	 * answer comes back as a String.
	 */
	public static int VT_BUILD_DATE			= 0;
	public static int VT_VERIFY_CODE		= 1;
	public static int VT_MAX_CHANNEL			= 2;
	public static int VT_DB_DIRECTORY			= 3;
	public static int VT_LOAD_SUCCESS_CODE	= 4;
	public static int VT_MAX_SPEAKER		= 5;
	public static int VT_DEF_SPEAKER		= 6;
	public static int VT_CODEPAGE			= 7;
	public static int VT_DB_ACCESS_MODE	= 8;
	public static int VT_FIXED_POINT_SUPPORT	= 9;
	public static int VT_SAMPLING_FREQUENCY	= 10;
	public static int VT_MAX_PITCH_RATE		= 11;
	public static int VT_DEF_PITCH_RATE		= 12;
	public static int VT_MIN_PITCH_RATE		= 13;
	public static int VT_MAX_SPEED_RATE	= 14;
	public static int VT_DEF_SPEED_RATE	= 15;
	public static int VT_MIN_SPEED_RATE	= 16;
	public static int VT_MAX_VOLUME		= 17;
	public static int VT_DEF_VOLUME		= 18;
	public static int VT_MIN_VOLUME		= 19;
	public static int VT_MAX_SENT_PAUSE	= 20;
	public static int VT_DEF_SENT_PAUSE	= 21;
	public static int VT_MIN_SENT_PAUSE	= 22;
	public static int VT_DB_BUILD_DATE		= 23;
	public static int VT_MAX_COMMA_PAUSE	= 24;
	public static int VT_DEF_COMMA_PAUSE	= 25;
	public static int VT_MIN_COMMA_PAUSE	= 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE		= 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE		= 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE		= 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE	= 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE	= 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE	= 32;

	public static native String GetTTSInfo(int param);
	public static native String GetVersion();
	
	
	//-------------------------------
	// Internal - TTS
	//-------------------------------

	// TTS Control
	public static native int LOADTTS(String dbpath, byte[] licenseData);
	/**
	 * Takes the same database path and license bytes as LOADTTS.
	 */
	public static native int LOADTTSEXT(String dbpath, byte[] licenseData);
	/**
	 * Takes no arguments and returns nothing, so the caller gets no status from unloading.
	 */
	public static native void UNLOADTTS();
	
	// TTS Parameter  control
	public static native void SetPitchSpeedVolumePause(int speaker, int speed, int ampitude, int pause); // Pitch speed setting
	
	public static native void SetCommaPause(int pause);
	public static native void SetParenthesisCharNumber(int count);
	public static native void SetEmphasisFactor(int nFactor);
	
	

	//-------------------------------
	// User Dictionary - for Multi user
	//-------------------------------
	
	public static native int GetDBSize();
	public static native int CheckLicense(byte[] licenseData);
	/**
	 * The libIsFirst value used here is the same int that UNLOADUserDict takes to release that
	 * dictionary; the result follows the VT_LOAD_USERDICT codes.
	 */
	public static native int LOADUserDict(int libIsFirst, String userDictPath);
	public static native int UNLOADUserDict(int libIsFirst);
	
	
	
	/**
	 * Returns 0 when the license passes; each failure has its own negative code, -1 to -11.
	 */
	public static int VT_CHECKLICENSE_SUCCESS		= 0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST		= -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT	= -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE	= -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID		= -4;
	public static int VT_CHECKLICENSE_ERROR_OS			= -5;
	public static int VT_CHECKLICENSE_ERROR_LANG			= -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER		= -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION		= -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS		= -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING	= -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE		= -11;
	 
}
