package kr.co.evvitia;

import android.util.Log;

/**
 * Every member is static, so the engine is used through the class itself and no instance is ever
 * needed.
 */
public class HYERYUN
{
	//Function Name    : LOADTTS
	//DESCRIPTION      : load the library & DB
	//Argument         : DB data path & License data
	//Return Value     : Success OR Error number
	public native static int LOADTTS(String dbPath, byte[] vMobigen);

	public native static int LOADTTSEXT(String datapath, byte[] license);

	public native static void UNLOADTTS();

	public native static int UNLOADUserDict(int dictNum);

	public native static int LOADUserDict(int dictNum, String dictPath);

	public native static int TextToBufferRTN();

	//Function Name    : TextToBuffer
	//DESCRIPTION      : Convert text to buffer
	//Return Value     : Specific address of Voice Buffer 
	public native static byte[] TextToBuffer(int speaker, String buffer, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolPause, int userdict);

	//Function Name    : TextToBufferHighlight
	//DESCRIPTION      : Convert text to buffer & display to highlight 
	//Return Value     : Specific address of Voice Buffer 
	public native static byte[] TextToBufferHighlight(int speaker, String buffer, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolPause, int usedict);

	/*************** use Recycle buffer **************/
	public native static byte[] TextToBuffer(int speaker, String buffer, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolPause, int usedict,
			byte[] recycle);

	public native static byte[] TextToBufferHighlight(int speaker, String buffer, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolPause,
			int usedict, byte[] recycle);

	public native static int TextToBufferHighlightRTN();

	// Encodes the text as MS949 bytes; returns null if the encoding fails
	static byte[] textConvert(String buffer)
	{
		// Stays null unless getBytes completes, so callers must allow for a null result.
		byte[] inTxt = null;
		try
		{
			// Catching Exception also covers a null buffer: the NullPointerException is caught and
			// null is returned. An UnsupportedEncodingException on a platform without MS949 gives
			// the same null.
			inTxt = buffer.getBytes("MS949");
			// This logs once on every successful conversion.
			Log.i("VWTEST", "convert Text for multibyte");
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
		return inTxt;

	}

	//Function Name    : TextToBufferEXT
	//DESCRIPTION      : Convert text to buffer without a user dictionary
	//Return Value     : : Specific address of Voice Buffer 
	public static byte[] TextToBufferEXT(int speaker, String buffer, int pitchRate, int speedRate, int volume, int sentPause, int commaPause, int symbolOpenPause,
			int symbolClosePause)
	{
		textConvert(buffer);
		// symbolOpenPause goes into the single symbolPause slot, and -1 goes into the user
		// dictionary slot.
		return HYERYUN.TextToBuffer(speaker, buffer, pitchRate, speedRate, volume, sentPause, commaPause, symbolOpenPause, -1);
	}

	//Function Name    : TextToBufferHighlightEXT
	//DESCRIPTION      : Convert text to buffer & display to highlight, without a user dictionary
	//Return Value     : : Specific address of Voice Buffer 
	public static byte[] TextToBufferHighlightEXT(int speaker, String buffer, int pitchRate, int speedRate, int volume, int sentPause, int commaPause,
			int symbolOpenPause, int symbolClosePause)
	{
		textConvert(buffer);
		// The argument mapping is the same as in TextToBufferEXT: symbolOpenPause fills
		// symbolPause, and -1 fills the dictionary slot.
		return HYERYUN.TextToBufferHighlight(speaker, buffer, pitchRate, speedRate, volume, sentPause, commaPause, symbolOpenPause, -1);
	}

	//Function Name    : TextToFile
	//DESCRIPTION      : Convert text to sound file
	//Return Value     : Success OR Error number 
	public native static int TextToFile(int speaker, String buffer, String wavfile, int pitchRate, int speedRate, int volume, int sentPause, int commaPause,
			int usedict);

	public native static int TextToFile(int speaker, String buffer, String wavfile, int pitchRate, int speedRate, int volume, int sentPause, int commaPause,
			int symbolPause, byte[] recycle);

	//Function Name    : TextToFileEXT
	//DESCRIPTION      : Convert text to sound file without a user dictionary
	//Return Value     : Success OR Error number 
	public static int TextToFileEXT(int speaker, String buffer, String wavfile, int pitchRate, int speedRate, int volume, int sentPause, int commaPause,
			int symbolOpenPause)
	{
		textConvert(buffer);
		// The 9-argument TextToFile overload is used, so -1 lands in usedict and commaPause is the
		// last pause value forwarded.
		return HYERYUN.TextToFile(speaker, buffer, wavfile, pitchRate, speedRate, volume, sentPause, commaPause, -1);
	}

	//Function Name    : SetPitchSpeedVolumePause
	//DESCRIPTION      : Set various TTS envionment.
	//Argument         : (pitchRate,speedRateSetting,volume,sentPause)
	//Return Value     : void 
	public native static void SetPitchSpeedVolumePause(int pitchRate, int speedRate, int volume, int sentPause);

	//Function Name    : SetCommaPause
	//DESCRIPTION      : Set various TTS envionment.
	//Argument         : (commaPause)
	//Return Value     : void 
	public native static void SetCommaPause(int commaPause);

	//Function Name    : SetEmphasisFactor
	//DESCRIPTION      : Set Emphasis Setting
	//Return Value     : void 
	public native static void SetEmphasisFactor(int factor);

	public native static void SetParenthesisCharNumber(int factor);

	//Function Name    : GetTTSInfo
	//DESCRIPTION      : To search almost environment value of TTS engine 
	//Return Value     : Specific value according to Environmental variable argument of TTS engine 
	//Example          : HYERYUN.GetTTSInfo(VT_CODEPAGE)
	public native static String GetTTSInfo(int id);

	//Function Name    : GetVersion
	//DESCRIPTION      : To check the version of SDK
	//Example          : HYERYUN.GetVersion() 
	public native static String GetVersion();

	//Function Name    : GetDBSize
	//DESCRIPTION      : get voicedb size
	//Example          : HYERYUN.GetDBSize() 
	public native static int GetDBSize();

	//Function Name    : CheckLicense
	//DESCRIPTION      : Check the License & DB
	//Argument         : License data
	//Return Value     : Success OR Error number
	public native static int CheckLicense(byte[] vMobigen);

	/**
	 * These fields are static but not final, so they are not compile-time constants. They cannot
	 * be used as switch case labels, and any caller can reassign them for the whole process.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;

	//---------------------------------------------------
	// LOADTTS function error status
	//---------------------------------------------------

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

	//---------------------------------------------------
	// LOAD_USERDICT function error status
	//---------------------------------------------------

	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	//---------------------------------------------------
	// UNLOAD_USERDICT Function error status
	//---------------------------------------------------

	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	//---------------------------------------------------
	// %FILE% Function error status
	//---------------------------------------------------

	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	//---------------------------------------------------
	// %BUFFER% Function error status
	//---------------------------------------------------

	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;

	/**
	 * PROCESSING (0) and DONE (1) are the only non-negative values in this group, so a result >= 0
	 * is not an error.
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

	//---------------------------------------------------
	// GetTTSInfo Function error status
	//---------------------------------------------------

	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	//---------------------------------------------------
	// GetTTSInfo Requests
	//---------------------------------------------------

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

	//---------------------------------------------------
	// CheckLicense function error status
	//---------------------------------------------------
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

	/**
	 * Being static, this single field is shared by every caller in the process.
	 */
	public static String highlightMessage;

	static
	{
		// Runs once, when the class is first initialized, so the library is bound before any
		// native method here can be called. If it cannot be found, class initialization fails with
		// UnsatisfiedLinkError and every later use of HYERYUN fails too. On Android the name
		// resolves to lib<name>.so.
		System.loadLibrary("vt_hyeryun_m16_64");

	}

}
