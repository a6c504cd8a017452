package kr.co.evvitia;

import android.util.Log;

public class LOLA {
	public static String highlightMessage;
	static {
		// Runs on the first use of LOLA, including a read of any constant below, because none of
		// them is final. If the library cannot be found, that first use throws
		// UnsatisfiedLinkError and later uses fail too.
		System.loadLibrary("vt_lola_m16_64");
	}


	// API: TextToBuffer Interface

	/** 버퍼 쓰기 함수 */
	public native static byte[] TextToBuffer(
		final int	nFormat,	// 0 : Plain Text,  4 : JEITA
		final String	szInText, 	// 입력 문장
		final int	pitch,      	// 음성출력 피치율
		final int	speed,     	// 음성출력 속도
		final int	volume,        	// 음성출력 음량
		final int	nLinePause,   	// 일시 정지
		final int	nPhonePause, 	// 일시 정지
		final int	nBlockPause,  	// 일시 정지
		final int	nFormat2    	// 출력 버퍼 포맷
	); 
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	public native static byte[] TextToBuffer(
		final int	nFormat, 
		final String	szInText,
		final int	pitch, 
		final int	speed, 
		final int	volume,
		final int	nLinePause, 
		final int	nPhonePause,
		final int	nBlockPause, 
		final int	nFormat2, 
		final byte[]	outBuffer
	);

	// converts the text, then calls TextToBuffer() with the original text and -1 as last argument
	public static byte[] TextToBufferEXT(int nFormat, String szInText, int pitch, int speed, int volume,
			int nLinePause, int nPhonePause, int nBlockPause, int nFormat2) {
		// A null szInText does not throw here: textConvert catches the NullPointerException, and
		// the native call still receives null.
		textConvert(szInText);
		return TextToBuffer(nFormat, szInText,pitch, speed, volume, nLinePause, nPhonePause, nBlockPause, -1);

	}

	public native static byte[] TextToBufferHighlight(final int nFormat, final String szInText, final int pitch,
			final int speed, final int volume, final int nLinePause, final int nPhonePause, final int nBlockPause,
			final int nFormat2);

	public native static byte[] TextToBufferHighlight(final int nFormat, final String szInText, final int pitch,
			final int speed, final int volume, final int nLinePause, final int nPhonePause, final int nBlockPause,
			final int nFormat2, final byte[] outBuffer);

	// converts the text, then calls TextToBufferHighlight() with the original text and -1 as last argument
	public static byte[] TextToBufferHighlightEXT(int nFormat, String szInText, int pitch, int speed, int volume,
			int nLinePause, int nPhonePause, int nBlockPause, int nFormat2) {
		// Null text is handled the same way as in TextToBufferEXT: no exception from textConvert,
		// and null reaches the native call.
		textConvert(szInText);
		return TextToBufferHighlight(nFormat, szInText, pitch, speed, volume, nLinePause, nPhonePause, nBlockPause, -1);

	}

	// API: TextToFile Interface

	/** 파일 쓰기 함수 */
	public native static int TextToFile(final int nFormat, final String szInText, final String szOutFile,
			final int pitch, final int speed, final int volume, final int nLinePause, final int nPhonePause,
			final int nFormat2);

	public native static int TextToFile(final int nFormat, final String szInText, final String szOutFile,
			final int pitch, final int speed, final int volume, final int nLinePause, final int nPhonePause,
			final int nFormat2, final byte[] buffer);

	// converts the text, then calls TextToFile() with the original text and -1 as last argument
	public static int TextToFileEXT(int nFormat, String szInText, String szOutFile, int pitch, int speed,
			int volume, int nLinePause, int nPhonePause, int nFormat2) {
		// Null text is handled the same way as in TextToBufferEXT: no exception from textConvert,
		// and null reaches the native call.
		textConvert(szInText);
		return TextToFile(nFormat, szInText, szOutFile, pitch, speed, volume, nLinePause, nPhonePause, -1);

	}

	// windows-1252 바이트로 변환, 실패시 null
	static byte[] textConvert(String szInText) {
		// Stays null when szInText is null or the charset is missing, because the catch below
		// takes every Exception, including NullPointerException.
		byte[] converted = null;
		try {
			// String.getBytes replaces each character that windows-1252 cannot encode with that
			// charset's replacement byte instead of failing, so Korean text comes back as one
			// replacement byte per character. "café" gives 4 bytes.
			converted = szInText.getBytes("windows-1252");
			// Logged only on success, since a failed getBytes jumps past this line.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return converted;
	}

	// 입력 텍스트 포맷
	public static int VT_TEXT_FMT_PLAIN_TEXT = (0x00);
	public static int VT_TEXT_FMT_JEITA = (0x04);


/* T T S    L O A D   E r r o r s */
  public static int VT_LOADTTS_SUCCESS                       = (0x00);
  /**
   * None of these codes is final. They are not compile-time constants, so they cannot be switch
   * case labels, and any caller can reassign them. Load errors count up from 1, and 0 means
   * success.
   */
  public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH         = (0x01);
  public static int VT_LOADTTS_ERROR_TTS_STRUCTURE           = (0x02);/* tts structure */
  public static int VT_LOADTTS_ERROR_TAGGER                  = (0x03);/* tagger */
  public static int VT_LOADTTS_ERROR_BREAK_INDEX             = (0x04);/* break index */
  public static int VT_LOADTTS_ERROR_TPP_DICT                = (0x05);/* tpp dict */
  public static int VT_LOADTTS_ERROR_TABLE		             = (0x06);/* table */
  public static int VT_LOADTTS_ERROR_UNIT_INDEX              = (0x07);/* unit index */
  public static int VT_LOADTTS_ERROR_PROSODY_DB              = (0x08);/* prosody database */
  public static int VT_LOADTTS_ERROR_PCM_DB                  = (0x09);/* pcm database */
  public static int VT_LOADTTS_ERROR_PM_DB                   = (0x0A);/* packing matrix data base */
  public static int VT_LOADTTS_ERROR_UNKNOWN                 = (0x0B);


  //사용자 사전 로드
  public static int VT_LOAD_USERDICT_SUCCESS            = ( 1);
  /**
   * Success here is 1, not 0 as in VT_LOADTTS_SUCCESS, so a zero result cannot be read as success.
   */
  public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = (-1);
  public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = (-2);
  public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     = (-3);
  public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       = (-4);

  //사용자 사전 언로드
  public static int VT_UNLOAD_USERDICT_SUCCESS            = ( 1);
  /**
   * The same name has different values in the two groups: INVALID_INDEX is -1 for loading but -2
   * for unloading.
   */
  public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    = (-1);
  public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = (-2);
  public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN       = (-3);


// 파일 쓰기 API 에러코드
  public static int VT_FILE_API_SUCCESS                = ( 1);
  public static int VT_FILE_API_ERROR_INVALID_FORMAT   = (-1);
  public static int VT_FILE_API_ERROR_CREATE_THREAD    = (-2);
  public static int VT_FILE_API_ERROR_NULL_TEXT        = (-3);
  public static int VT_FILE_API_ERROR_EMPTY_TEXT       = (-4);
  /**
   * DB_NOT_LOADED is -5 for the file API but -6 for the buffer API, so codes from the two APIs
   * must not be compared against each other's constants.
   */
  public static int VT_FILE_API_ERROR_DB_NOT_LOADED    = (-5);
  public static int VT_FILE_API_ERROR_OUT_FILE_OPEN    = (-6);
  public static int VT_FILE_API_ERROR_UNKNOWN          = (-7);
  // 원하는 파일 포맷
  public static int   VT_FILE_API_FMT_S16PCM           = (0x0000);
  public static int   VT_FILE_API_FMT_ALAW             = (0x0001);
  public static int   VT_FILE_API_FMT_MULAW            = (0x0002);
  public static int   VT_FILE_API_FMT_DADPCM           = (0x0003);
  public static int   VT_FILE_API_FMT_S16PCM_WAVE      = (0x0004);
  public static int   VT_FILE_API_FMT_U08PCM_WAVE      = (0x0005);
  /**
   * No file format is defined for 0x0006.
   */
  public static int   VT_FILE_API_FMT_ALAW_WAVE        = (0x0007);
  public static int   VT_FILE_API_FMT_MULAW_WAVE       = (0x0008);
  public static int   VT_FILE_API_FMT_MULAW_AU         = (0x0009);

  /**
   * The buffer formats reuse values 0 to 3 of the file formats, but none of the WAVE or AU
   * container codes.
   */
  public static int    VT_BUFFER_API_FMT_S16PCM      =  (0x0000);
  public static int    VT_BUFFER_API_FMT_ALAW        =  (0x0001);
  public static int    VT_BUFFER_API_FMT_MULAW       =  (0x0002);
  public static int    VT_BUFFER_API_FMT_DADPCM      =  (0x0003);

  public static int    VT_BUFFER_API_PROCESSING        = (0);            //버퍼에 데이타를 넣은후, 아즉 처리중이다.
  public static int    VT_BUFFER_API_DONE              = (1);            //버퍼에 데이타를 넣은후, 처리완료 
  public static int    VT_BUFFER_API_ERROR_INVALID_FORMAT = (-1);        //잘못된 포맷
  public static int    VT_BUFFER_API_ERROR_CREATE_THREAD = (-2);         //쓰레드를 만들수 없음 
  public static int    VT_BUFFER_API_ERROR_NULL_TEXT     = (-3);         //인수등의 인수가 NULL 
  public static int    VT_BUFFER_API_ERROR_EMPTY_TEXT    = (-4);         //인수등의 전달된 내용이 없음
  public static int    VT_BUFFER_API_ERROR_NULL_BUFFER   = (-5);         //인수등의 전달된 버퍼가 NULL
  /**
   * Errors start at -1. 0 and 1 are both non-error states, so a result of 0 or more is not a
   * failure.
   */
  public static int    VT_BUFFER_API_ERROR_DB_NOT_LOADED = (-6);         //DB가 LOAD되어있지 않음
  public static int    VT_BUFFER_API_ERROR_THREAD_BUSY   = (-7);         //쓰레드를 사용할수 없음
  public static int    VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = (-8);    //디바이스의 예기지 않은 오류
  public static int    VT_BUFFER_API_ERROR_UNKNOWN      = (-9);
 /* Information Error */
  public static int  VT_INFO_SUCCESS                 = (0);
  /**
   * Information errors are positive, and only 0 is success.
   */
  public static int  VT_INFO_ERROR_NOT_SUPPORTED_REQUEST  = (1);  /*  unsupported request   */
  public static int  VT_INFO_ERROR_INVALID_REQUEST        = (2);  /*  error in requesting  */
  public static int  VT_INFO_ERROR_NULL_VALUE             = (3);  /*  null string cannot be retrived  */
  public static int  VT_INFO_ERROR_SHORT_LENGTH_VALUE     = (4);  /*  length of received data is short  */
  public static int  VT_INFO_ERROR_UNKNOWN                = (5);
  
  // 조합가능 TTS 정보
  public static int  VT_BUILD_DATE        = (0x0000);
  public static int  VT_VERIFY_CODE       = (0x0001);
  public static int  VT_MAX_CHANNEL       = (0x0002);
  public static int  VT_DB_DIRECTORY      = (0x0003);
  public static int  VT_LOAD_SUCCESS_CODE = (0x0004);
  public static int  VT_MAX_SPEAKER	      = (0x0005);
  public static int  VT_DEF_SPEAKER	      = (0x0006);
  public static int  VT_CODEPAGE          = (0x0007);
  public static int  VT_DB_ACCESS_MODE    = (0x0008);
  public static int  VT_FIXED_POINT_SUPPORT= (0x0009);
  public static int  VT_SAMPLING_FREQUENCY = (0x000A);
  public static int  VT_MAX_PITCH_RATE   = (0x000B);
  public static int  VT_DEF_PITCH_RATE	 = (0x000C);
  public static int  VT_MIN_PITCH_RATE	 = (0x000D);
  public static int  VT_MAX_SPEED_RATE   = (0x000E);
  public static int  VT_DEF_SPEED_RATE	 = (0x000F);
  public static int  VT_MIN_SPEED_RATE	 = (0x0010);
  public static int  VT_MAX_VOLUME       = (0x0011);
  public static int  VT_DEF_VOLUME	     = (0x0012);
  public static int  VT_MIN_VOLUME	     = (0x0013);
  public static int  VT_MAX_SENT_PAUSE   = (0x0014);
  public static int  VT_DEF_SENT_PAUSE	 = (0x0015);
  public static int  VT_MIN_SENT_PAUSE	 = (0x0016);
  // DB정보에서 사용되는 ID목록
  public static int  VT_DB_BUILD_DATE	 = (0x0017);
  public static int  VT_MAX_COMMA_PAUSE    = (0x0018);
  public static int  VT_DEF_COMMA_PAUSE    = (0x0019);
  public static int  VT_MIN_COMMA_PAUSE    = (0x001A);
  public static int  VT_MAX_SYMBOL_OPEN_PAUSE = (0x001B);
  public static int  VT_DEF_SYMBOL_OPEN_PAUSE = (0x001C);
  public static int  VT_MIN_SYMBOL_OPEN_PAUSE = (0x001D);
  public static int  VT_MAX_SYMBOL_CLOSE_PAUSE= (0x001E);
  public static int  VT_DEF_SYMBOL_CLOSE_PAUSE= (0x001F);
  public static int  VT_MIN_SYMBOL_CLOSE_PAUSE= (0x0020);

  
  // check license error code
  public static int	VT_CHECKLICENSE_SUCCESS = ( 0);
  /**
   * License errors are negative, and only 0 is success.
   */
  public static int	VT_CHECKLICENSE_ERROR_NOTEXIST = (-1);
  public static int	VT_CHECKLICENSE_ERROR_INVALIDFORMAT = (-2);
  public static int	VT_CHECKLICENSE_ERROR_EXPIREDATE = (-3);
  public static int	VT_CHECKLICENSE_ERROR_HOSTID = (-4);
  public static int	VT_CHECKLICENSE_ERROR_OS = (-5);
  public static int	VT_CHECKLICENSE_ERROR_LANG = (-6);
  public static int	VT_CHECKLICENSE_ERROR_SPEAKER = (-7);
  public static int	VT_CHECKLICENSE_ERROR_VERSION = (-8);
  public static int	VT_CHECKLICENSE_ERROR_DBACCESS = (-9);
  public static int	VT_CHECKLICENSE_ERROR_SAMPLING = (-10);
  public static int	VT_CHECKLICENSE_ERROR_DBSIZE = (-11);




  //SETTING  native
  public native static int LOADTTS(String szResDir, final byte[] authNo);
  public native static int LOADUserDict(final int index, String szUserDictPath);
  public native static int UNLOADUserDict(final int index);

  public native static int LOADTTSEXT(
		  String szResDir,
		  final byte[]  authNo
		  );

  public native static void UNLOADTTS();

  public native static int CheckLicense(final byte[] license);

  public native static int GetDBSize();

  public native static String GetVersion();
  
  
  // 문장장음 길이 설정 함수
  public native static void SetCommaPause(
	  final int Pause10ms   	// "쉼표" 일시 정지
  );

  public native static void SetEmphasisFactor(	final int ratio );


  //==========================================================
  //  GetTTSInfo    TTS 정보 획득
  //  Parameters:
  //      nInfoID                  : 질의할 정보의 종류 (VT_BUILD_DATE 등)
  public native static String GetTTSInfo(final int nInfoID);

  /**
  Pitch,Speed,Volume,Pause 설정변경 API

  @param  	nPitch			음성의 피치(높낮이) 설정값
  @param  	nSpeed			음성의 스피드(빠르기) 설정값
  @param  	nVolume			음성의 볼륨(음량) 설정값
  @param  	nPause			문장구분 휴지 시간
  **/
 public native static void SetPitchSpeedVolumePause(final int nPitch, final int nSpeed, final int nVolume,final int nPause); 

 /***
	본 함수는 텍스트 생성기의 괄호 처리 부분을 설정하는 함수 입니다.

	@param	nCharNumber		괄호 처리 기준 글자 수
 **/
 public native static void SetParenthesisCharNumber(final int nCharNumber);

}
