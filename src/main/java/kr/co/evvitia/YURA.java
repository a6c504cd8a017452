package kr.co.evvitia;

import android.util.Log;

/**
 * Static Java front end to the native library vt_yura_m16_64. The library is loaded in the static
 * initializer, so a missing library throws UnsatisfiedLinkError the first time this class is used.
 * No method takes or returns an engine handle, so whatever LOADTTS loads is held on the native
 * side and shared by every caller in the process.
 */
public class YURA {

	/*-----------------------------------------------------------*
	*   Constants
	*-----------------------------------------------------------*/

	// TextFormat (Input Parameters - Text parameters)
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000;
	/**
	 * Only 0 and 4 are defined as text formats; values 1 to 3 have no constant here.
	 */
	public static int VT_TEXT_FMT_JEITA = 0x0004;

	// Input Parameter for LoadTTS / Return code value for LoadTTS.
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * LoadTTS reports success as 0 and failures as positive codes from 1 to 11. The user
	 * dictionary and file groups use 1 for success and negatives for errors, so compare results
	 * with the named constant rather than testing the sign.
	 */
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

	// Return code value for LoadUserDictionary.
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	/**
	 * Success is 1 and every error is negative, so a result of 0 matches no constant in this
	 * group.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	// Return code value for UnloadUserDictionary.
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	/**
	 * Success is 1 and errors run from -1 to -3. Zero matches no constant here.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	// Return code value for TextToFile.
	public static int VT_FILE_API_SUCCESS		             = 1;	
	/**
	 * Success is 1 and errors run from -1 to -7. This matches the "< 0 error, = 1 success" rule in
	 * the TextToFile description below.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT	     = -1;	
	public static int VT_FILE_API_ERROR_CREATE_THREAD	     = -2;	
	public static int VT_FILE_API_ERROR_NULL_TEXT		     = -3;	
	public static int VT_FILE_API_ERROR_EMPTY_TEXT		     = -4;	
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED	     = -5;	
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN	     = -6;	
	public static int VT_FILE_API_ERROR_UNKNOWN			 = -7;	

	// Input parameters - Wave File format
	public static int VT_FILE_API_FMT_S16PCM             = 0x0000;	
	/**
	 * There is no 0x0006, so the file format codes are not a contiguous range. Check a value
	 * against the listed constants rather than with a min–max test.
	 */
	public static int VT_FILE_API_FMT_ALAW			    = 0x0001;	
	public static int VT_FILE_API_FMT_MULAW			    = 0x0002;	
	public static int VT_FILE_API_FMT_DADPCM			    = 0x0003;	
	public static int VT_FILE_API_FMT_S16PCM_WAVE		= 0x0004;	
	public static int VT_FILE_API_FMT_U08PCM_WAVE		= 0x0005;	
	public static int VT_FILE_API_FMT_ALAW_WAVE			= 0x0007;	
	public static int VT_FILE_API_FMT_MULAW_WAVE		    = 0x0008;	
	public static int VT_FILE_API_FMT_MULAW_AU			= 0x0009;	

	// InputParameters - BufferTTS.
	public static int VT_BUFFER_API_FMT_S16PCM          = 0x0000;
	/**
	 * Buffer format codes 0 to 3 share their values with the first four file format codes.
	 */
	public static int VT_BUFFER_API_FMT_ALAW			= 0x0001;	
	public static int VT_BUFFER_API_FMT_MULAW			= 0x0002;	
	public static int VT_BUFFER_API_FMT_DADPCM			= 0x0003;	

	// Return code value for BufferTTS
	public static int VT_BUFFER_API_PROCESSING                   = 0;
	/**
	 * Both 0 and 1 are non-error results, and only negative values from -1 to -9 are errors. Code
	 * that treats 0 as failure would misread the processing state.
	 */
	public static int VT_BUFFER_API_DONE                         = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT         = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD          = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT              = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT             = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER            = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED          = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY            = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION     = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN                = -9;

	// Input parameters - GetTTSInfo(), Return code value for GetTTSInfo
	public static int VT_INFO_SUCCESS                  = 0;
	/**
	 * Success is 0 and errors are positive here, as with LoadTTS and unlike the buffer and file
	 * groups.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST  = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST        = 2;
	public static int VT_INFO_ERROR_NULL_VALUE             = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE     = 4;
	public static int VT_INFO_ERROR_UNKNOWN                = 5;

	// For VT_INFO_SUCCESS case
	public static int VT_BUILD_DATE            = 0;
	/**
	 * Request type values. They run from 0 to 32 with no gaps across this block and the next.
	 */
	public static int VT_VERIFY_CODE           = 1;
	public static int VT_MAX_CHANNEL           = 2;
	public static int VT_DB_DIRECTORY          = 3;
	public static int VT_LOAD_SUCCESS_CODE     = 4;
	public static int VT_MAX_SPEAKER           = 5;
	public static int VT_DEF_SPEAKER           = 6;
	public static int VT_CODEPAGE              = 7;
	public static int VT_DB_ACCESS_MODE        = 8;
	public static int VT_FIXED_POINT_SUPPORT   = 9;
	public static int VT_SAMPLING_FREQUENCY    = 10;
	public static int VT_MAX_PITCH_RATE        = 11;
	public static int VT_DEF_PITCH_RATE        = 12;
	public static int VT_MIN_PITCH_RATE        = 13;
	public static int VT_MAX_SPEED_RATE        = 14;
	public static int VT_DEF_SPEED_RATE        = 15;
	public static int VT_MIN_SPEED_RATE        = 16;
	public static int VT_MAX_VOLUME            = 17;
	public static int VT_DEF_VOLUME            = 18;
	public static int VT_MIN_VOLUME            = 19;
	public static int VT_MAX_SENT_PAUSE        = 20;
	public static int VT_DEF_SENT_PAUSE        = 21;
	public static int VT_MIN_SENT_PAUSE        = 22;
	public static int VT_DB_BUILD_DATE            = 23;

	/**
	 * Numbering continues from VT_DB_BUILD_DATE at 23. A new request type must take a value above
	 * 32 to avoid a clash.
	 */
	public static int VT_MAX_COMMA_PAUSE          = 24;
	public static int VT_DEF_COMMA_PAUSE          = 25;
	public static int VT_MIN_COMMA_PAUSE          = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE    = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE    = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE    = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE   = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE   = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE   = 32;

	// Return code value for CheckLicense()
	public static int VT_CHECKLICENSE_SUCCESS            = 0;
	/**
	 * Success is 0 and errors run from -1 to -11, the same codes listed in the CheckLicense
	 * description.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST     = -1;	
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;	
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE   = -3;	
	public static int VT_CHECKLICENSE_ERROR_HOSTID       = -4;	
	public static int VT_CHECKLICENSE_ERROR_OS           = -5;	
	public static int VT_CHECKLICENSE_ERROR_LANG         = -6;	
	public static int VT_CHECKLICENSE_ERROR_SPEAKER      = -7;	
	public static int VT_CHECKLICENSE_ERROR_VERSION      = -8;	
	public static	int VT_CHECKLICENSE_ERROR_DBACCESS	  = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING	  = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE		  = -11;

	public static String highlightMessage = null;

	/*-----------------------------------------------------------*
	*  Native library loading
	*-----------------------------------------------------------*/
	static {
	    // The base name must be same with that of so library file
		System.loadLibrary("vt_yura_m16_64");
	}

	/*-----------------------------------------------------------*
	*  Public API
	*-----------------------------------------------------------*/

	//#1
	static public native int LOADTTS(String filename, byte[] key);
	static public native int LOADTTSEXT(String filename, byte[] key);
	/*-----------------------------------------------------------*
	*  LOADTTS(), LOADTTSEXT() : 
	*
	* Aim:   initialize TTSAPI and open the nDB file
	*
	* Area:  filename  : Complete path/filename of the nDB file
	*
	* Return : return value indicates success or failure
	*              VT_LOADTTS_SUCCESS : success
	*
	*-----------------------------------------------------------*/
	
	//#2
	static public int TextToFileEXT(	int	textFormat,		String	inBuffer,		String outFilename,
	                    		int	speakerID,		int		pitch,			int speed,
	        	                int	volume,			int		pause,			int	speaker)
	{
		textConvert(inBuffer);
		
		// The last argument is always -1 from this wrapper, so a caller cannot choose the save
		// format through it.
		int ret = TextToFile(textFormat, inBuffer, outFilename,
                speakerID, pitch, speed,
                volume, pause, -1); 
		return ret;
	}
	/*----------------------------------------------------------------------*
	 * typedef int (*VT_TextToFile)(const char* pszInputText, 
	 *      const char* pszOutputFileName, const int nSpeaker, const int nSpeed, 
	 *      const int nVolume, const int nPitch, const int nSentencePause, 
	 *      const int TextFormat);
	 *                                                                       
	 * Aim:   generate wave data from text and store that data into file.
	 *
	 * Area:  
	 *      pszInputText              : Input text 
	 *      pszOutputFileName         : Output file name. Currently supports wave format 
	 *      nSpeaker                  : Speaker index. Zero means default(stored in ndb) 
	 *      nSpeed                    : Speed of Output Speech. [-10 ~ 10] 
	 *      nVolume                   : Volume of Output Speech. [0 ~ 10] 
	 *      nPitch                    : Pitch of Output Speech. [-10 ~ 10] 
	 *      nSentencePause            : Units of 50ms, Pause length between sentences [0 ~ 20] 
	 *      TextFormat                : Input text format. 
	 *
	 * Return:  return value indicates success or failure
	 *          < 0 : error
	 *          = 1 : success
	 *----------------------------------------------------------------------*/

	static public native int TextToFile(int TextFormat, String InputBuffer, String OutputFileName, int SpeakerIndex, int SpeedRate, int Volume, int PitchRate, int nSentencePause, int save_format);
	static public native int TextToFile(int TextFormat, String InputBuffer, String OutputFileName, int SpeakerIndex, int SpeedRate, int Volume, int PitchRate, int nSentencePause, int save_format, byte[] license);

	
	static public native String GetVersion();

	//#3
	static public byte[] TextToBufferEXT(int	textFormat,		String	inBuffer,		int		Speaker,
			                             int	speed,			int		volume,			int		pitchRate,
			                             int	paren_range,	int		sentPause, 		int		commaPause)
	{
		textConvert(inBuffer);
		
		// The last argument is always -1 from this wrapper, so a caller cannot choose save_formt
		// through it.
		return TextToBuffer(textFormat, inBuffer, Speaker,
                speed, volume, pitchRate,
                paren_range, sentPause, -1);
	}
	/*----------------------------------------------------------------------*
     * BYTE* (*VT_TextToBuffer)(BYTE* pbtInbuffer);
     *                                                                       
     * Aim:   generate wave data from text. Returns pointer of the data
     *
     * Area:  
     *      pbtInbuffer              : Input text according to format specified with LOADTTS
     *
     * Return:  generated wave data. Error code if < 0
     *----------------------------------------------------------------------*/
	static public native byte[] TextToBuffer(int TextFormat, String InputText, int SpeakerIndex, int SpeedRate, int Volume, int PitchRate, int nSentencePause, int nCommaPause, int save_formt);
	static public native byte[] TextToBuffer(int TextFormat, String InputText, int SpeakerIndex, int SpeedRate, int Volume, int PitchRate, int nSentencePause, int nCommaPause, int save_formt, byte[] license);
	
	
	static public native int TextToBufferRTN();

	//#4
	static public byte[] TextToBufferHighlightEXT(int	textFormat,		String	inBuffer,		int		Speaker,
                             int	speed,			int		volume,			int		pitchRate,
                             int	paren_range,	int		sentPause, 		int		commaPause)
	{
		textConvert(inBuffer);
		// The last argument is always -1 from this wrapper, as in TextToBufferEXT.
		return TextToBufferHighlight(textFormat, inBuffer, Speaker,
				speed, volume, pitchRate, paren_range,
				sentPause, -1);
		
	}

	/*----------------------------------------------------------------------*
     * BYTE* (*VT_TextToBuffer)(BYTE* pbtInbuffer);                          
     *                                                                       
     * Aim:   generate wave data from text. Returns pointer of the data
     *
     * Area:  
     *      pbtInbuffer              : Input text according to format specified with LOADTTS
     *
     * Return:  generated wave data and tokenizoer data to find correct index. 
     * return delimiter data is "\n", "\t", "delimter" "\n".
     * example return value : /MA=A1:  23 49 59  49 A0 /CL=A1 /DR=5 /SY=QL 200 14 /SY=al 150 12 /SY=ax 120 6 
     *----------------------------------------------------------------------*/
	static public native byte[] TextToBufferHighlight(int TextFormat, String InputText, int SpeakerIndex, int SpeedRate, int Volume, int PitchRate, int nSentencePause, int nCommaPause, int save_formt);	
	static public native byte[] TextToBufferHighlight(int TextFormat, String InputText, int SpeakerIndex, int SpeedRate, int Volume, int PitchRate, int nSentencePause, int nCommaPause, int save_formt, byte[] license);	
	
	static public native int TextToBufferHighlightRTN();

	static public native int CheckLicense(byte[] license);
    /*----------------------------------------------------------------------*
     * int VT_CheckLicense(const char *pBuf);
     *                                                                       
     * Aim:   Check the licence
     *
     * Area
     *      pBuf       : Pointer of license file
     * 
     * Return : return value ; Error code if < 0
     *          VT_CHECKLICENSE_SUCCESS        : Available now  
     *          VT_CHECKLICENSE_ERROR_NOTEXIST      : Cannot find license file         
     *          VT_CHECKLICENSE_ERROR_INVALIDFORMAT : Invalid format of license file   
     *          VT_CHECKLICENSE_ERRRO_EXPIREDATE    : Expired date of using license     
     *          VT_CHECKLICENSE_ERROR_HOSTID        : Need another suitable license    
     *          VT_CHECKLICENSE_ERROR_OS            : Need another suitable license    
     *          VT_CHECKLICENSE_ERROR_LANG          : Need another suitable license    
     *          VT_CHECKLIENSE_ERROR_SPEAKER        : Need another suitable license    
     *          VT_CHECKLICENSE_ERROR_VERSION       : Need another suitable license    
     *          VT_CHECKLICENSE_ERROR_DBACCESS      : Need another suitable license    
     *          VT_CHECKLIENSE_ERROR_DBSIZE         : Need another suitable license    
     *----------------------------------------------------------------------*/
    

	/*----------------------------------------------------------------------*
    * void VT_SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
    *
    * 통합 명령어 set 함수
    *																		
    * Aim:   Set speaker property (Pitch, Speed, Volume)
    *
    *----------------------------------------------------------------------*/

	static public native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);

    /*----------------------------------------------------------------------*
     * void VT_SetCommaPause(int pause);
     *                                                                      
     * Aim:   Set comma space(pause, 위치정보가 설정되는 부분)
     *
     *  Area:
    *		pause: 쉼갯수
     *----------------------------------------------------------------------*/
	static public native void SetCommaPause(int pause);

    /*----------------------------------------------------------------------*
     * vod VT_SetParenthesisCharNumber(int num);
     *                                                                      
     * Aim:   Set parenthesis char number
     *
     *  Area:
    *		num: 가중치
     *----------------------------------------------------------------------*/
	static public native void SetParenthesisCharNumber(int num);

    /*----------------------------------------------------------------------*
     * void VT_SetEmphasisFactor(int factor);
     *                                                                      
     * Aim:   Set emphasis factor value.
     *
     *  Area:
    *		factor: 상대강세 factor (factor값이 커지면 강세가 더 강하게 들어감)
     *----------------------------------------------------------------------*/
	static public native void SetEmphasisFactor(int factor);

    /*----------------------------------------------------------------------*
     * int VT_GetTTSInfo(int nRequestType, char *pbtBuff, int nLength);
     *                                                                      
     * Aim:   Get the information
     *
     *  Area:
    *		nRequestType : Request type given by user
    *		pbtBuff      : Return buffer for get value
    *		nLength      : Return buffer size
     *
    * Return : return value indicate success or failure
    *          VT_INFO_SUCCESS：Successfully get value of request type 
    *          VT_INFO_ERROR_INVALID_REQUEST：Not supported request type          
    *          VT_INFO_ERROR_NULL_VALUE：The voice DB information is NULL       
    *          VT_INFO_ERROR_SHORT_LENGTH_VALUE: The length of Info is longer than nLength
    * 
    *----------------------------------------------------------------------*/
	static public native String GetTTSInfo(int request);

    /*----------------------------------------------------------------------*
     * int VT_GetDBSize();
     *                                                                      
     * Aim:   Get nDB size
     *
     *  Area:
    *		return으로 DB size
     *----------------------------------------------------------------------*/
	static public native int GetDBSize();

	//#5
    /*----------------------------------------------------------------------*
     * int VT_LoadUserDictionary(const UINT nIndex, const char *pszUserDictFileName);
     *                                                                      
     * Aim:   Load user dictionary
     *
     *  Area:
    *		nIndex : Reserved. The default value is 0.
    *		pszUserDictFileName : File name of plain text type user dictionary
     *
    * Return : return value indicates success or failure
    *          VT_LOAD_USER_DICT_SUCCESS : success
    *          VT_LOAD_USER_DICT_ERROR_INVALID_INDEX : Invalid Index
    *          VT_LOAD_USER_DICT_ERROR_INDEX_BUSY    : Dictionary index is busy  
    *          VT_LOAD_USER_DICT_ERROR_LOAD_FAIL     : Unable to load user dictionary
    *          VT_LOAD_USER_DICT_ERROR_UNKNOWN	   : Unknown error
    *----------------------------------------------------------------------*/
	static public native int LOADUserDict(int nIndex, String pszUserDictFileName);

	//#6
    /*----------------------------------------------------------------------*
     * int VT_UnloadUserDictionary(const UINT nIndex);
     *                                                                      
     * Aim:   Unload user dictionary
     *
     *  Area:
    *		nIndex : reserved
     *
    * Return : return value indicates success or failure
    *          VT_UNLOAD_USER_DICT_SUCCESS : success
    *          VT_UNLOAD_USER_DICT_ERROR_NULL_INDEX    : Invalid Index
    *          VT_UNLOAD_USER_DICT_ERROR_INVALID_INDEX : Dictionary index is busy  
    *          VT_UNLOAD_USER_DICT_ERROR_UNKNOWN	     : Unknown error
    *----------------------------------------------------------------------*/
	static public native int UNLOADUserDict(int nIndex);

	//#7
	static public native void UNLOADTTS();

	/**
	 * Encodes text into MS949 bytes for multibyte input. It never throws: on any exception,
	 * including a null text, it prints the stack trace and returns null, so callers must handle a
	 * null result.
	 */
	static byte[] textConvert(String text)
	{
		// Stays null when getBytes throws, and that null is what the method then returns.
		byte[] utf8str = null;
		try
		{
			// MS949 is the Korean Windows code page, not UTF-8, whatever the variable name says.
			// ASCII characters take one byte and each Hangul syllable takes two, so "가a" gives 3
			// bytes where UTF-8 would give 4.
			utf8str = text.getBytes("MS949");
			// This runs only after getBytes succeeds, so a failed conversion prints a stack trace
			// but logs no info line.
			Log.i("VWTEST", "convert Text for multibyte");
		}
		catch (Exception e) {
			// Catching Exception covers both an UnsupportedEncodingException, when the runtime
			// lacks MS949, and the NullPointerException from a null text. Neither reaches the
			// caller.
			e.printStackTrace();
		}
	
		return utf8str;
	}	
}
