package kr.co.evvitia;

import android.util.Log;

public class CHLOE {
	/**
	 * Every field in this class is static and not final, so values are read at run time rather
	 * than inlined into callers, and any code can reassign them.
	 */
	static public String highlightMessage;

	
	////// TEXT Format Constant Value //////
	static public int VT_TEXT_FMT_PLAIN_TEXT = 0; //< Plain text
	static public int VT_TEXT_FMT_JEITA = 4;      //< JEITA text
	
	static{
		// Runs once, on first use of the class, and every native method below depends on it. If
		// the library cannot be found, class initialization fails and later uses get
		// NoClassDefFoundError.
		System.loadLibrary("vt_chloe_m16_64");
	}
	
	
	
	/**
	 * The EXT wrappers never forward a_SymbolPause. The engine always gets -1 in that position,
	 * whatever the caller passes.
	 */
	public static byte[] TextToBufferEXT(int a_ToneFmt, String a_Text, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_CommaPause, int a_SymbolPause) {
		// The returned bytes are not kept, so a_Text reaches the engine as given. A null a_Text is
		// passed on as null.
		textConvert(a_Text);
		return TextToBuffer(a_ToneFmt, a_Text, a_Speaker, a_PitchRate, a_SpeedRate, a_VolumeRate, a_SentPause, a_CommaPause, -1);
	}
	public static byte[] TextToBufferHighlightEXT(int a_ToneFmt, String a_Text, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_CommaPause, int a_SymbolPause) {
		textConvert(a_Text);
		return TextToBufferHighlight(a_ToneFmt, a_Text, a_Speaker, a_PitchRate, a_SpeedRate, a_VolumeRate, a_SentPause, a_CommaPause, -1);
	}
	/**
	 * This variant has no comma pause parameter. a_SentPause is forwarded, and -1 is again passed
	 * for the symbol pause.
	 */
	public static int TextToFileEXT(int a_ToneFmt, String a_Text, String a_OutFile, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_SymbolPause) {

		textConvert(a_Text);
		return TextToFile(a_ToneFmt, a_Text, a_OutFile, a_Speaker, a_PitchRate, a_SpeedRate, a_VolumeRate, a_SentPause, -1);
	}
	
	// Encodes the text as windows-1252; returns null if that fails
	static byte[] textConvert(String text){
		// Stays null when getBytes throws, including for a null text, since the
		// NullPointerException is caught below as well.
		byte[] buffer = null;
		try {
			// Characters with no windows-1252 mapping are replaced by the charset's substitute
			// byte rather than raising an error, so non-Latin text still yields a non-null array.
			buffer = text.getBytes("windows-1252");
			// Logged only when encoding succeeded.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}
	
	public static native String GetVersion();

	/////////////////////////////////////////////////
	////////// Constant Values of SpkDB ID //////////
	//ID for specifying information on TTS engine
	static public int VT_BUILD_DATE = 0;		// Information on TTS engine version          
	static public int VT_VERIFY_CODE = 1;		// Verify code of engine
	static public int VT_MAX_CHANNEL = 2;		// Number of maximum channel of the engine 
		
	//ID for specifying information on concrete SpkDB/library information
	static public int VT_DB_DIRECTORY = 3;		// The directory in which library(SpkDB) is located
	static public int VT_LOAD_SUCCESS_CODE = 4;	// Success code of the loading of library(SpkDB)
	static public int VT_MAX_SPEAKER = 5;		// The number of maximum supportible SpkDB in one SLC
	static public int VT_DEF_SPEAKER = 6;		// Default Speaker Information in one SLC         
	
	static public int VT_CODEPAGE = 7;			// Codepage Information of the SLC
	static public int VT_DB_ACCESS_MODE = 8;	// Access mode of SpkDB
	static public int VT_FIXED_POINT_SUPPORT = 9; // Indicator whether a library supports only fixed point arithmetic
	static public int VT_SAMPLING_FREQUENCY = 10;	// Sampling frequency of current SpkDB
			
	//ID for specifying information on attributes of concrete SpkDB
	static public int VT_MAX_PITCH_RATE = 11; 		// Maximum pitch value that can be set by user
	static public int VT_DEF_PITCH_RATE = 12; 		// Default pitch value
	static public int VT_MIN_PITCH_RATE = 13;		// Minimum pitch value that can be set by user
	static public int VT_MAX_SPEED_RATE = 14;		// Maximum speed value that can be set by user
	static public int VT_DEF_SPEED_RATE = 15;		// Default speed value
	static public int VT_MIN_SPEED_RATE = 16;		// Minimum speed value that can be set by user
	static public int VT_MAX_VOLUME = 17;			// Maximum volume that can be set by user
	static public int VT_DEF_VOLUME = 18;			// Default volume value 
	static public int VT_MIN_VOLUME = 19;			// Minimum volume that can be set by user
	static public int VT_MAX_SENT_PAUSE = 20;		// Maximum Sentence Pause
	static public int VT_DEF_SENT_PAUSE = 21;		// Default Sentence Pause
	static public int VT_MIN_SENT_PAUSE = 22;		// Minimum Sentence Pause
	//ID for specifying information of concrete SpkDB
	static public int VT_DB_BUILD_DATE = 23;		// Information on the SpkDB version
		
	static public int VT_MAX_COMMA_PAUSE = 24;		// Maximum Comma Pause
	static public int VT_DEF_COMMA_PAUSE = 25;		// Default Comma Pause
	static public int VT_MIN_COMMA_PAUSE = 26;		// Minimum Comma Pause
	
	static public int VT_MAX_SYMBOL_OPEN_PAUSE = 27;	// Maximum Symbol Open Pause
	static public int VT_DEF_SYMBOL_OPEN_PAUSE = 28;	// Default Symbol Open Pause
	static public int VT_MIN_SYMBOL_OPEN_PAUSE = 29;	// Minimum Symbol Open Pause
	static public int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;	// Maximum Symbol Close Pause
	static public int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;	// Default Symbol Close Pause
	static public int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;	// Minimum Symbol Close Pause
	//////////////////////////////////////////////////


	//////////////////////////////////////////////////
	///////// Return Constant Values of Engine ///////
	//++ API를 사용하기위해 등록된 라이센스 체크
	static public int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * Every license failure is negative and success is 0.
	 */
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
	//--
	//++ Return type/ value of LOADTTS
	static public int VT_LOADTTS_SUCCESS = 0;
	/**
	 * LOADTTS failures are positive, unlike the license and dictionary codes, so compare against
	 * VT_LOADTTS_SUCCESS rather than testing the sign.
	 */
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
	//--
	//++ Return of LOAD_UserDict
	static public int VT_LOAD_USERDICT_SUCCESS = 1;
	static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	static public int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	//--
	//++ Return of UNLOAD_UserDict
	static public int VT_UNLOAD_USERDICT_SUCCESS = 1;
	static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	//--
	//++ Return of TextToFile
	static public int VT_FILE_API_SUCCESS = 1;
	static public int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	static public int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	static public int VT_FILE_API_ERROR_NULL_TEXT = -3;
	static public int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	static public int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	static public int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	static public int VT_FILE_API_ERROR_UNKNOWN = -7;
	//--
	//++ 출력 데이터 포맷 for TextToFile
	static public int VT_FILE_API_FMT_S16PCM = 0;
	static public int VT_FILE_API_FMT_ALAW = 1;
	static public int VT_FILE_API_FMT_MULAW = 2;
	static public int VT_FILE_API_FMT_DADPCM = 3;
	static public int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	static public int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	//<6 폐기>
	static public int VT_FILE_API_FMT_ALAW_WAVE = 7;
	static public int VT_FILE_API_FMT_MULAW_WAVE = 8;
	static public int VT_FILE_API_FMT_MULAW_AU = 9;
	//--
	//++ 출력 데이터 포맷 for TextToBuffer/ TextToBufferHighlight
	static public int VT_BUFFER_API_FMT_S16PCM = 0;
	static public int VT_BUFFER_API_FMT_ALAW = 1;
	static public int VT_BUFFER_API_FMT_MULAW = 2;
	/**
	 * Buffer formats stop at 3. The WAVE and AU formats, 4 and up, are defined only for
	 * TextToFile.
	 */
	static public int VT_BUFFER_API_FMT_DADPCM = 3;
	//--
	//++ Return of TextToBuffer
	static public int VT_BUFFER_API_PROCESSING = 0;
	/**
	 * 0 means synthesis is still processing, not success. Only 1 marks completion, and failures
	 * are negative.
	 */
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
	//--
	//++ Return of info requests
	static public int VT_INFO_SUCCESS = 0;
	/**
	 * Info failures are positive and success is 0, the opposite sign convention to the buffer and
	 * file codes.
	 */
	static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	static public int VT_INFO_ERROR_INVALID_REQUEST = 2;
	static public int VT_INFO_ERROR_NULL_VALUE = 3;
	static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	static public int VT_INFO_ERROR_UNKNOWN = 5;
	//--

	//////////////////////////////////////////////////
	///////// LICENSE API /////////////////////////////
	public static native int CheckLicense(byte[] a_Key);
	public static native String GetTTSInfo(int a_Id);
	
	//////////////////////////////////////////////////
	///////// TTS API /////////////////////////////

	public static native void SetCommaPause(int a_Pause);
	public static native void SetEmphasisFactor(int a_Flag);				
	public static native void SetParenthesisCharNumber(int a_PCharNumb); 		// 괄호내의글자수
	public static native void SetPitchSpeedVolumePause(int a_Pitch, int a_Speed, int a_Volume , int a_SentPause);	        

	public static native byte[] TextToBuffer(int a_ToneFmt, String a_Text, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_CommaPause, int a_SymbolPause, byte[] a_Buffer);
	public static native byte[] TextToBufferHighlight(int a_ToneFmt, String a_Text, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_CommaPause, int a_SymbolPause, byte[] a_Buffer);
	public static native int GetDBSize();
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static native int LOADTTS(String a_DataFolder, byte[] a_UserDict);
	public static native int LOADTTSEXT(String a_DataFolder, byte[] a_UserDict);
	public static native void UNLOADTTS();
	public static native int LOADUserDict(int a_UserDict, String a_Userdata);
	public static native int UNLOADUserDict(int a_UserDict);
	
	//Text to buffer
	public static native byte[] TextToBuffer(int a_ToneFmt, String a_Text, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_CommaPause, int a_SymbolPause); 
	public static native int TextToBufferRTN();
	//Text to buffer highlight 
	public static native byte[] TextToBufferHighlight(int a_ToneFmt, String a_Text, int a_Speaker, int a_PitchRate, int a_SpeedRate, int a_VolumeRate, int a_SentPause, int a_CommaPause, int a_SymbolPause); 
	public static native int TextToBufferHighlightRTN();
	//Text to file 
	public static native int TextToFile(int a_ToneFmt, String a_Text, String a_OutputFile, int a_Speaker, int a_Pitch, int a_Speed, int a_Volume, int a_SentencePause, int a_SymbolPause); 
	public static native int TextToFile(int a_ToneFmt, String a_Text, String a_OutputFile, int a_Speaker, int a_Pitch, int a_Speed, int a_Volume, int a_SentencePause, int a_SymbolPause, byte[] a_Buffer); 


	

}
