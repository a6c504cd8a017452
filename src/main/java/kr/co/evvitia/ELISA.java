package kr.co.evvitia;

import android.util.Log;

/**
 * Because these fields are not final, they are not compile-time constants. Reading any of them
 * initializes this class and so runs the library load below. Success codes differ by group:
 * VT_LOADTTS_SUCCESS, VT_INFO_SUCCESS and VT_CHECKLICENSE_SUCCESS are 0, while
 * VT_FILE_API_SUCCESS, VT_BUFFER_API_DONE and both user dictionary successes are 1. Compare
 * results against the named constant of the matching group, not a literal. The file and buffer
 * output format groups share the values 0 to 3, and the file values 4 to 9 (there is no 6) have no
 * buffer counterpart.
 */
public class ELISA 
{
	public static String	highlightMessage;
	
	/*****************************************************************************************************
	 *
	 * TextToBuffer 파라미터용
	 * 
	 *****************************************************************************************************/
	static {
		// This runs once, when the class is initialized. On Android the name maps to
		// libvt_elisa_m16_64.so in the app's native library directory. If that file is missing for
		// the device ABI, initialization fails with UnsatisfiedLinkError, and every later use of
		// the class throws NoClassDefFoundError.
		System.loadLibrary("vt_elisa_m16_64");
	}
	/**
	 * 일반 텍스트
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT= 0;
	/**
	 * JEITA 포맷
	 */
	public static int VT_TEXT_FMT_JEITA = 4;
	

	
	/*****************************************************************************************************
	 * 
	 * 출력 포맷에 관한 파라미터 (WAVFormat)
	 *  	  
	 *****************************************************************************************************/
	
	/**
	 * 8kHz, 16bit linear PCM
	 */
    public static int VT_FILE_API_FMT_S16PCM 		= 0;
	/** 
	 * 8kHz, 16bit A-law PCM
	 */
	public static int VT_FILE_API_FMT_ALAW 			= 1;
	/**
	 * 8kHz, 16bit μ-law PCM
	 */
	public static int VT_FILE_API_FMT_MULAW 		= 2;
	/**
	 * 8kHz, 16bit Dialogic ADPCM
	 */
	public static int VT_FILE_API_FMT_DADPCM		= 3;
	/**
	 * 8kHz, 16bit linear PCM Wave format
	 */
	public static int VT_FILE_API_FMT_S16PCM_WAVE	= 4;
	/**
	 * 8kHz, 8bit unsigned linear WAVE format
	 */
	public static int VT_FILE_API_FMT_U08PCM_WAVE	= 5;
	/**
	 * 8kHz, 8bit a-law WAVE format	
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE		= 7;
	/**
	 * 8kHz, 8bit μ-law WAVE format	
	 */
	public static int VT_FILE_API_FMT_MULAW_WAVE	= 8;	
	/**
	 * Sun Au File	format
	 */
	public static int VT_FILE_API_FMT_MULAW_AU		= 9;
	
	
	/*****************************************************************************************************
	 * 
	 * 버퍼 API 출력 포맷에 관한 파라미터
	 *  	  
	 *****************************************************************************************************/
	
	/**
	 * 16bit linear PCM
	 */
	public static int VT_BUFFER_API_FMT_S16PCM		= 0;
	/**
	 * A-law PCM
	 */
	public static int VT_BUFFER_API_FMT_ALAW		= 1;
	/**
	 * μ-law PCM
	 */
	public static int VT_BUFFER_API_FMT_MULAW		= 2;
	/**
	 * Dialogic ADPCM
	 */
	public static int VT_BUFFER_API_FMT_DADPCM		= 3;
	
	
	/*****************************************************************************************************
	 *
	 * 매개 변수 정보 얻기 API에서 사용하는 매개 변수 
	 * 
	 *****************************************************************************************************/	

	/**
	 * Build Date
	 */
	public static int	VT_BUILD_DATE					= 0;
	/**
	 * Verify Code
	 */
	public static int VT_VERIFY_CODE 					= 1;
	/**
	 * Maximum Channel
	 */
	public static int VT_MAX_CHANNEL					= 2;
	/**
	 * Database Directory
	 */
	public static int VT_DB_DIRECTORY					= 3;
	/**
	 * Loading Success Code
	 */
	public static int VT_LOAD_SUCCESS_CODE				= 4;
	/**
	 * Maximum Speaker
	 */
	public static int VT_MAX_SPEAKER					= 5;
	/**
	 * Defualt Speaker
	 */
	public static int VT_DEF_SPEAKER					= 6;
	/**
	 * Code Page
	 */
	public static int VT_CODEPAGE						= 7;
	/**
	 * Database Access Mode
	 */
	public static int VT_DB_ACCESS_MODE					= 8;
	/**
	 * Fixed Point Support
	 */
	public static int VT_FIXED_POINT_SUPPORT			= 9;
	/**
	 * Sampling Frequency
	 */
	public static int VT_SAMPLING_FREQUENCY				= 10;
	/**
	 * Maximum Pitch Rate
	 */
	public static int VT_MAX_PITCH_RATE					= 11;
	/**
	 * Default Pitch Rate
	 */
	public static int VT_DEF_PITCH_RATE					= 12;
	/**
	 * Minimum Pitch Rate
	 */
	public static int VT_MIN_PITCH_RATE					= 13;
	/**
	 * Maximum Speed Rate
	 */
	public static int VT_MAX_SPEED_RATE					= 14;
	/**
	 * Default Speed Rate
	 */
	public static int VT_DEF_SPEED_RATE					= 15;
	/**
	 * Minimum Speed Rate
	 */
	public static int VT_MIN_SPEED_RATE					= 16;
	/**
	 * Maximum Volume Level
	 */
	public static int VT_MAX_VOLUME						= 17;
	/**
	 * Default Volume Level
	 */
	public static int VT_DEF_VOLUME						= 18;
	/**
	 * Minimum Volume Level
	 */
	public static int VT_MIN_VOLUME						= 19;
	/**
	 * Maximum Sentence Pause Level
	 */
	public static int VT_MAX_SENT_PAUSE					= 20;	
	/**
	 * Default Sentence Pause Level
	 */
	public static int VT_DEF_SENT_PAUSE					= 21;	
	/**
	 * Minimum Sentence Pause Level
	 */
	public static int VT_MIN_SENT_PAUSE					= 22;
	/**
	 * DB Build Date
	 */
	public static int VT_DB_BUILD_DATE					= 23;	
	/**
	 * Maximum Comma Pause Level
	 */
	public static int VT_MAX_COMMA_PAUSE				= 24;	
	/**
	 * Default Comma Pause Level
	 */
	public static int VT_DEF_COMMA_PAUSE				= 25;	
	/**
	 * Minimum Comma Pause Level
	 */
	public static int VT_MIN_COMMA_PAUSE 				= 26;	
	/**
	 * Maximum Symbol Open Pause Level
	 */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE			= 27;	
	/**
	 * Default Symbol Open Pause Level
	 */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE			= 28;	
	/**
	 * Minimum Symbol Open Pause Level
	 */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE			= 29;	
	/**
	 * Maximum Symbol Close Pause Level
	 */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE			= 30;	
	/**
	 * Default Symbol Close Pause Level
	 */	
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE			= 31;
	/**
	 * Minimum Symbol Close Pause Level
	 */	
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE			= 32;	

	
	/**
	 * 텍스트를 변환한 뒤 마지막 인자를 -1로 하여 native 함수를 호출한다.
	 */
	public static byte [] TextToBufferEXT(int type, String text, int speaker, int volume, int speed, int pitch, int numberOption, int symbolOption, int silence){
		// Null text does not throw at this step, because textConvert catches the
		// NullPointerException. The native call below still receives the null String.
		textConvert(text);
		return TextToBuffer(type, text, speaker, volume, speed, pitch, numberOption, symbolOption, -1);
	}
	/**
	 * This is the highlight variant of TextToBufferEXT. Per the native declarations below, it must
	 * run on the engine thread, and TextToBufferHighlightRTN is called once it returns.
	 */
	public static byte [] TextToBufferHighlightEXT(int type, String text, int speaker, int volume, int speed, int pitch, int numberOption, int symbolOption, int silence){
		textConvert(text);
		return TextToBufferHighlight(type, text, speaker, volume, speed, pitch, numberOption, symbolOption, -1);
	}		
	/**
	 * Returns a VT_FILE_API_* code: 1 on success, or -1 to -7 on failure, for example -6 when the
	 * output file cannot be opened.
	 */
	public static int TextToFileEXT(int type, String text, String file, int speaker, int volume, int speed, int pitch, int options, int format){
		textConvert(text);
		return TextToFile(type, text, file, speaker, volume, speed, pitch, options, -1);
	}	
	
	/**
	 * Encodes with Windows-1252 at one byte per code point, so "café" gives 4 bytes, with é as
	 * 0xE9. String.getBytes replaces characters the charset cannot map, such as Hangul, with the
	 * charset's replacement byte instead of throwing. So "가나" yields 2 bytes that no longer carry
	 * the original text.
	 */
	static byte [] textConvert(String text){
		// It stays null if encoding throws, so null is the only failure signal a caller gets.
		byte textArray[] = null;
		try{
			// This throws NullPointerException for null text and UnsupportedEncodingException if
			// the runtime lacks the charset. Both are caught below.
			textArray = text.getBytes("windows-1252");
			// Logged at info level under the VWTEST tag on every successful conversion, so it
			// fires once per EXT call.
			Log.i("VWTEST", "convert Text for multibyte");
		}catch (Exception e){
			// The exception is printed and swallowed, and execution falls through to the return.
			e.printStackTrace();
		}
		// Returns null on any failure, otherwise an array sized to the encoded length.
		return textArray;
	}

	/*****************************************************************************************************
	 *
	 * LOADTTS 함수 리턴 값 
	 * 
	 *****************************************************************************************************/
	/**
	 * 성공
	 */
 	public static int VT_LOADTTS_SUCCESS 					= 0;	
	/**
	 * 엔진 로딩 중 중복된 경로의 엔진을 로딩 했을 때
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH 		= 1;  
	/**
	 * TTS Structure 에러
	 */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE 		= 2;
	/**
	 * Tagger 에러
	 */
	public static int VT_LOADTTS_ERROR_TAGGER				= 3;	
	/**
	 * Break Index 에러
	 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX			= 4;	
	/**
	 * TPP Dictionary 에러
	 */
	public static int VT_LOADTTS_ERROR_TPP_DICT				= 5;	
	/**
	 * Table 에러
	 */
	public static int VT_LOADTTS_ERROR_TABLE				= 6;	
	/**
	 * Unit Index 에러
	 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX			= 7;	
	/**
	 * Prosody Data Base 에러
	 */
	public static int VT_LOADTTS_ERROR_PROSODY_DB			= 8;	
	/**
	 * PCM Data Base 에러
	 */
	public static int VT_LOADTTS_ERROR_PCM_DB				= 9;	
	/**
	 * PM Data Base 에러
	 */
	public static int VT_LOADTTS_ERROR_PM_DB				= 10;	
	/**
	 * LOADTTS UNKNOWN Error
	 */
	public static int VT_LOADTTS_ERROR_UNKNOWN				= 11;	
	
	
	/*****************************************************************************************************
	 *
	 * LOAD_USERDICT 함수 리턴 값 
	 * 
	 *****************************************************************************************************/
	/**
	 * 사용자 사전 Load 성공
	 */
 	public static int VT_LOAD_USERDICT_SUCCESS 					= 1;	
	/**
	 * 잘못된 사전 인덱스 (범위 벗어난 값)
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX 		= -1;  
	/**
	 * 이미 사전이 로딩 된 인덱스
	 */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY 		= -2;
	/**
	 * 사전 메모리 로딩에 실패
	 */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL			= -3;	
	/**
	 * Unknowned Error
	 */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN			= -4;
	
	
	/*****************************************************************************************************
	 *
	 * UNLOAD_USERDICT 함수 리턴 값 
	 * 
	 *****************************************************************************************************/
	/**
	 * 사전 사전 Unload 성공 
	 */
 	public static int VT_UNLOAD_USERDICT_SUCCESS 					= 1;	
	/**
	 * 설정된 사전 인덱스만 해제 가능 (-1만 입력 가능)
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX 			= -1;  
	/**
	 * 잘못된 사전 인덱스 (범위 벗어난 값)
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX 		= -2;
	/**
	 * Unknowned Error
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN				= -3;	

	/*****************************************************************************************************
	 *
	 * 파일 API 의 TTS 동작 결과 메세지 
	 * 
	 *****************************************************************************************************/
	/**
	 * TextToFile 성공
	 */
 	public static int VT_FILE_API_SUCCESS 				= 1;	
	/**
	 * 텍스트가 VT_TEXT_FMT_PLAIN_TEXT 또는 VT_TEXT_FMT_JEITA 값이 아닐 때
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT 	= -1;  
	/**
	 * file API용 Thread를 할당 할 수 없을 때
	 */
	public static int VT_FILE_API_ERROR_CREATE_THREAD 	= -2;
	/**
	 * Text가 NULL 인 경우
	 */
	public static int VT_FILE_API_ERROR_NULL_TEXT 		= -3;	
	/**
	 * Text가 Empty인 경우
	 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT 		= -4;
	/**
	 * 엔진이 로딩되지 않았을 때 호출된 경우
	 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED	= -5;	
	/**
	 * Output 파일을 열 수 없을 때
	 */	
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN	= -6;
	/**
	 * 알 수 없는 에러
	 */	
	public static int VT_FILE_API_ERROR_UNKNOWN			= -7;	


	/*****************************************************************************************************
	 *
	 * BUFFER API 의 TTS 동작 결과 메세지 
	 * 
	 *****************************************************************************************************/
	/**
	 * PCM 버퍼 생성이 잘 됨
	 */
 	public static int VT_BUFFER_API_PROCESSING 					= 0;	
	/**
	 * PCM 버퍼 생성이 완료 
	 */
	public static int VT_BUFFER_API_DONE 						= 1;	
	/**
	 * 텍스트가 VT_TEXT_FMT_PLAIN_TEXT 또는 VT_TEXT_FMT_JEITA 값이 아닐 때
	 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT 		= -1;  
	/**
	 * PCM 버퍼 생성용 Thread를 할당 할 수 없을 때
	 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 		= -2;
	/**
	 * Text가 NULL 인 경우
	 */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 			= -3;	
	/**
	 * Text가 Empty인 경우
	 */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT 			= -4;
	/**
	 * TextToBufferRTN 호출시 인자가 널인 경우
	 */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER 			= -5;
	/**
	 * 엔진이 로딩되지 않았을 때 호출된 경우
	 */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED			= -6;	
	/**
	 * 동작중/대기중일 때 호출 된 경우
	 */	
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			= -7;
	/**
	 * 비정상 상태
	 */	
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8;
	/**
	 * 알 수 없는 에러
	 */	
	public static int VT_BUFFER_API_ERROR_UNKNOWN				= -9;	

	/*****************************************************************************************************
	 *
	 * TTS Information 얻기의 동작 결과 메세지 
	 * 
	 *****************************************************************************************************/
	/**
	 * 성공
	 */
 	public static int VT_INFO_SUCCESS 					= 0;	
	/**
	 * 정의되지 않은 파라미터 사용
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;  
	/**
	 * 엔진 미 로딩 상태
	 */
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	/**
	 * 주어진 버퍼 Null
	 */
	public static int VT_INFO_ERROR_NULL_VALUE		= 3;	
	/**
	 * 주어진 버퍼 길이 부족 (버퍼크기 : 257 바이트 이상)
	 */	
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE 	= 4;
	/**
	 * 알 수 없는 에러
	 */	
	public static int VT_INFO_ERROR_UNKNOWN			= 5;	
	
	/*****************************************************************************************************
	 *
	 * CheckLicense 리턴 값 
	 * 
	 *****************************************************************************************************/
	/**
	 * 성공, 유효한 라이센스 입니다.
	 */
 	public static int VT_CHECKLICENSE_SUCCESS				= 0;	
	/**
	 * 파일 없음
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST		= -1;
	/**
	 * 파일 형식이 잘 못됨 
	 */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT	= -2;
	/**
	 * 기간 만료
	 */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE		= -3;
	/**
	 * Host ID 오류
	 */
	public static int VT_CHECKLICENSE_ERROR_HOSTID			= -4;
	/**
	 * OS가 지원되지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_OS				= -5;
	/**
	 * 지원되지 않는 언어임
	 */
	public static int VT_CHECKLICENSE_ERROR_LANG			= -6;
	/**
	 * 지원되지 않는 화자임
	 */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER			= -7;
	/**
	 * 지원되지 않는 버전임
	 */
	public static int VT_CHECKLICENSE_ERROR_VERSION			= -8;
	/**
	 * 라이센스 복사해서 만든 듯. Access Mode가 복수형임
	 */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS		= -9;
	/**
	 * 라이센스 복사해서 만든 듯. Sampling Frequency가 이상함
	 */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING		= -10;
	/**
	 * 라이센스 복사해서 만든 듯. DB Size가 이상함
	 */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE			= -11;
	
	
	//JNI
	/**
	 * 라이센스를 확인한다.
	 * 
	 * @return VT_CHECKLICENSE_XXX 값을 리턴
	 */
	public native static int CheckLicense(byte[] license);
	
	/**
	 * c/c++ 과 연동하여 TTS 엔진을 구동시킨다.
	 * 
	 * @param tts_structure TTS 엔진 구동 위한 정보가 들어있는 파일
	 * @param table 사용하지 않습니다. 
	 * 
	 * @return 성공, 실패를 리턴
	 */
	public native static int LOADTTS(String tts_structure, byte[]table);
	
	/**
	 * c/c++ 과 연동하여 TTS 엔진을 구동시킨다.
	 * 
	 * @param tts_structure 사용하지 않습니다. 
	 * @param table 사용하지 않습니다. 
	 * 
	 * @return 성공, 실패를 리턴
	 */
	public native static int LOADTTSEXT (String tts_structure, byte[] table);
	

		 	
	/**
	 * Returns a VT_LOAD_USERDICT_* code: 1 on success, -1 for an index out of range, and -2 if
	 * that index already holds a dictionary. Unload an index before loading another file into it.
	 */
	public native static int LOADUserDict (int Idx, String dictPath);
	/**
	 * Returns a VT_UNLOAD_USERDICT_* code, with 1 for success and negative values for errors.
	 */
	public native static int UNLOADUserDict (int Idx);
	
	/**
	 * c/c++ 과 연동하여 TTS 엔진을 종료한다.
	 * 
	 */
	public native static void UNLOADTTS();
	
	/**
	 * 꼬리물기문장에서 쉼 길이를 설정할 때 사용한다. 
	 * 
	 * @param 설정하고자 하는 ms 단위의 쉼 길이를 [0,10000]의 범위에서 설정한다.단, 초기값은 500이다. 
	 *        SetParenthesisCharNumber를 이용하고자 할 때는 0으로 설정해야 한다. 
	 *        
	 *        이 설정으로 인해 쉼 길이가 조정되지는 않으며 시스템 옵션에서 문장끝 쉼이 0인 경우에도 적용되지 않는다. 
	 *        0 보다 좋은 값으로 설정하면 쉼은 줄어들 수 있지만 늘어나지는 않는다. 
	 *        문장쉼이 500ms로 설정된 상태에서 1000으로 쉼 표현을 설정하는 것은 500ms의 쉼만 추가되므로 적절한 조정이 요구되어야 한다. 
	 *        적게 설정될수록 문장말의 쉼이 줄어들게 되는 효과가 있다.      
	 */
	public native static void SetParenthesisCharNumber(int pauseLengthInDefaultState);
	
	/**
	 * 쉼표가 무시되도록하거나 쉼표가 유효하도록 할 때 설정한다. 
	 * 
	 * @param pause_length 1/10초 단위의 쉼 길이를 [0,300]의 범위에서 설정한다. 
	 *        기본 설정값은 20이다. (이 값이 0이면 쉼표에서 쉼을 주지 않는다)       
	 *        LoadTTSEXT 이후에 호출한다.
	 */	
	public native static void SetCommaPause(int pause_length);
	
	/**
	 * 강세의 세기 설정 API 이다. 
	 * 
	 * @param forceLength  강세의 세기를 설정한다. single byte 값으로 [50,200]까지의 범위를 가진다. 
	 *        기본값은 100으로, 무엇도 강세를 추가하지 않는다. 
	 *        시스템 옵션에서 VT_ACCENT_MK_ON으로 설정한 상태에서 의미가 있으며, 
	 *        강조하고자 하는 구간에는 "#[[]]" 이런 제어 문자열로 시작구간과 끝구간을 표시해야 한다.  
	 *        설정값에 따라 감정의 공간에 파라미터가 더해져 목소리 톤에 이펙트를 주게 된다. 
	 *        값이 크면 크게 강조된다.
	 */	
	public native static void SetEmphasisFactor(int forceLength);
		
	/**
	 * 텍스트를 스피치 버퍼로 변환한다. (엔진쓰레드에서만 호출해야 한다.)
	 * 
	 * @param TextFormat 입력 텍스트의 형식을 지정한다.
	 * @param text 스피치 버퍼로 변환 할 입력 텍스트이다.
	 * @param speaker 합성 음성을 변경한다. 
	 * @param volume 스피치 버퍼 신호 레벨을 설정한다.
	 * @param speed TTS 실행중에 신호의 말하기 속도를 설정한다. 
	 * @param pitch TTS 실행 중에 신호의 음높이를 설정한다.
	 * @param numberOption 숫자 읽기를 입력하시오. 0:일반 숫자, 1:전화번호, 2:수표, 3:날짜, 4:시간, 5:연도
	 * @param symbolOption  기호 읽기 모드를 설정한다. 0:기호 없음, 1:일반 기호, 2:모든 기호 
	 * @param SentencePause 끝맺음이 있는 문장의 쉼 길이를 설정한다. (1/10초 단위)
	 * 
	 * @return 합성된 스피치 버퍼
	 */	
	public native static byte[] TextToBuffer(int TextFormat, String text, int speaker, int volume, int speed, int pitch, int numberOption, int symbolOption, int SentencePause);
	
	// c/c++ 과 연동하여 텍스트를 스피치 버퍼로변환한다. (엔진쓰레드에서만 호출해야 한다.)
	// WAV Header를 적용하지 않는다.  
	// pcmBuffer 의 최소길이는 반드시 text 길이 * 5초 * 16000 (8Kbyte PCM의 2 바이트수) 이상이 되야 한다. 지키지 않으면 시스템이 다운될 수 있음.
	public native static byte[] TextToBuffer(int TextFormat, String text, int speaker, int volume, int speed, int pitch, int numberOption, int symbolOption, int SentencePause, byte[] pcmBuffer );
	
	// c/c++ 과 연동하여 텍스트를 스피치 버퍼로 변환한 결과를 문장 및 음소 Mark(m4타입) 포함하여 전달한다. (엔진쓰레드에서만 호출해야 한다.)
	// WAV Header를 적용함
	public native static byte[] TextToBufferHighlight( int TextFormat, String text, int speaker, int volume, int speed, int pitch, int numberOption, int symbolOption, int SentencePause);
	
	// c/c++ 과 연동하여 텍스트를 스피치 버퍼로 변환한 결과를 문장 및 음소 Mark(m4타입) 포함하여 전달한다. (엔진쓰레드에서만 호출해야 한다.)
	// WAV Header를 적용하지 않는다.   
	public native static byte[] TextToBufferHighlight(int TextFormat, String text, int speaker, int volume, int speed, int pitch, int numberOption, int symbolOption, int SentencePause, byte[] pcmBuffer);	
		
	// TextToBuffer 또는 TextToBufferHighlight가 Return 되면 호출한다. 
	// TextToBuffer 로부터 생성된 합성음 버퍼를 직접 TextToBuffer 인터페이스를 통해 전달받는 경우는 초기화 용도로 호출하지 않아도 무방함.
	public native static int TextToBufferHighlightRTN();		
	/**
	 * This is the plain-buffer counterpart of TextToBufferHighlightRTN; call it after TextToBuffer
	 * returns.
	 */
	public native static int TextToBufferRTN();

	// c/c++ 과 연동하여 텍스트를 엔진을 통해 합성 후 파일로 저장한다.   
	// Highlight 기능을 위한 Position Info 구조체가 없음에 주의함.
	public native static int TextToFile(int TextFormat, String text, String out_file, int speaker, int volume, int speed, int pitch, int format, int source_from_buffer);
	
	// c/c++ 과 연동하여 텍스트를 엔진을 통해 합성 후 파일/버퍼로 저장한다.   
	// Highlight 기능을 위한 Position Info 구조체가 없음에 주의함.
	public native static int TextToFile(int TextFormat, String text, String out_file, int speaker, int volume, int speed, int pitch, int format, int source_from_buffer, byte[] pcmBuffer);
	
	// 문장 쉼표 설정 및 기타 설정이 필요할 때 호출한다. 
	public native static void SetPitchSpeedVolumePause(int nVolume, int nSpeed, int nPitch, int nPause);
		
	public native static int	GetDBSize();
	public native static String   GetVersion();
	
	// VT_XXX(즉, 0,1,2,..,32까지의 값) 중의 하나를 인자로 넣어 호출한다. 리턴 결과 중에 아래와 같은 사항으로 중요 버전 관리 사항을 명시한다.
	// 관심이 깊은 항목은 VT_DB_BUILD_DATE 이다. 특히 DB구매 및 갱신을 요청할 때 반드시 이 값을 확인하고 공유해야 할 것이다.
	/** Return Code Values
	 * 0 : VT_BUILD_DATE; Engine Latest build date (YYYYMMDD)
	 * 1 : VT_VERIFY_CODE; VERIFY CODE (100 or 200)
	 * 2 : VT_MAX_CHANNEL; Maximum Concurrent Channel
	 * 3 : VT_DB_DIRECTORY; Database Directory
	 * 4 : VT_LOAD_SUCCESS_CODE; <Do not use>
	 * 5 : VT_MAX_SPEAKER; Maximum Speaker Number
	 * 6 : VT_DEF_SPEAKER; Default Speaker number
	 * 7 : VT_CODEPAGE; Code Page (ex:ksc5601,eng-ascii,...)
	 * 8 : VT_DB_ACCESS_MODE; MULTI
	 * 9 : VT_FIXED_POINT_SUPPORT; YES or NO
	 * 10: VT_SAMPLING_FREQUENCY; 16000Hz
	 * 11: VT_MAX_PITCH_RATE; 500%
	 * 12: VT_DEF_PITCH_RATE; 100%
	 * 13: VT_MIN_PITCH_RATE; 50%
	 * 14: VT_MAX_SPEED_RATE; 180%
	 * 15: VT_DEF_SPEED_RATE; 100%
	 * 16: VT_MIN_SPEED_RATE; 80%
	 * 17: VT_MAX_VOLUME; 200%
	 * 18: VT_DEF_VOLUME; 100%
	 * 19: VT_MIN_VOLUME; 0%
	 * 20: VT_MAX_SENT_PAUSE; 2000 (2sec)
	 * 21: VT_DEF_SENT_PAUSE; 500 (0.5sec)
	 * 22: VT_MIN_SENT_PAUSE; 0 (0.0sec)
	 * 23: VT_DB_BUILD_DATE; Date symbol db compiled
	 * 24: VT_MAX_COMMA_PAUSE; 2000 (2sec)
	 * 25: VT_DEF_COMMA_PAUSE; 500 (0.5sec)
	 * 26: VT_MIN_COMMA_PAUSE; 0 (0.0sec)
	 */			
	public native static String   GetTTSInfo(int tag);
	
}
