package kr.co.evvitia;

import android.util.Log;

public class GYURI {

	/**
	 * Only 0 and 4 are defined here. The values in between have no constant in this class.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT					= 0;  /* 일반 텍스트 */
	public static int VT_TEXT_FMT_JEITA						= 4;  /* 일본어 전용 텍스트 */

	/**
	 * Load results use 0 for success and positive numbers for failures. The user dictionary and
	 * file API codes use the opposite convention, so compare against the named constant rather
	 * than testing the sign.
	 */
	public static int VT_LOADTTS_SUCCESS						= 0;  /* DB로딩 성공 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH			= 1;  /* 엔진과 DB 버전 충돌 */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE			= 2;  /* TTS 구조체 생성 실패*/
	public static int VT_LOADTTS_ERROR_TAGGER					= 3;  /* 형태소해석 DB 로딩/메모리 할당 실패 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX				= 4;  /*  구문분석 DB 로딩/메모리 할당 실패 */
	public static int VT_LOADTTS_ERROR_TPP_DICT			 	= 5;  /*  발음분석 DB 로딩/메모리 할당 실패 */
	public static int VT_LOADTTS_ERROR_TABLE				    = 6;  /*  발음분석 테이블(yudic_numcos.t) 로딩 실패 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX			   	= 7;  /*  운율DB 테이블 로딩(index, pal, lab, min, max 파일) 실패*/
	public static int VT_LOADTTS_ERROR_PROSODY_DB			   	= 8;  /*  운율DB 로딩/메모리 할당 실패 */
	public static int VT_LOADTTS_ERROR_PCM_DB				   	= 9;  /*  파형DB 로딩/메모리 할당 실패(pcm) 실패 */
	public static int VT_LOADTTS_ERROR_PM_DB					= 10;  /* 파형DB 로딩/메모리 할당 실패(pm) 실패 */
	public static int VT_LOADTTS_ERROR_UNKNOWN				   	= 11;  /* 알 수 없는 에러 */

	/**
	 * Success here is 1, not 0 as for LOADTTS, and every failure is negative. A check like "!= 0"
	 * would treat success as failure.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS					= 1;  /* 사용자 사전 로딩 성공 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX		= -1;   /* 사용자 사전 로딩 실패 (사전 index 오류) */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY			= -2;   /* 사용자 사전 로딩 실패 (버퍼가 Busy 상태 or 이미 할당되어있음) */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL			= -3;   /* 사용자 사전 로딩 실패 (사전 데이터가 NULL or 메모리 할당 실패) */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN			= -4;   /* 사용자 사전 로딩 실패 (알수 없는 실패) */

	/**
	 * Unload codes reuse the load numbering pattern, but -1 and -2 mean different things here than
	 * in the load list.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS						= 1;  /* 사용자 사전 해제 성공 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX				= -1;   /* 사용자 사전 해제 실패 (해제 시도한 버퍼가 NULL) */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX			= -2;   /* 사용자 사전 해제 실패 (사전 Index 오류) */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN				= -3;   /* 사용자 사전 해제 실패 (알수 없는 실패) */

	/**
	 * File API success is 1 and all failures are negative.
	 */
	public static int VT_FILE_API_SUCCESS						= 1;  /* 파일 API 성공 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT			= -1;   /* 잘못된 출력 대상 형식 */
	public static int VT_FILE_API_ERROR_CREATE_THREAD			= -2;   /* 쓰레드 생성 실패 */
	public static int VT_FILE_API_ERROR_NULL_TEXT				= -3;   /* 변환 입력으로 주어진 텍스트가 NULL 또는 입력길이가 음수임 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT				= -4;   /* 변환 입력으로 주어진 텍스트가 blank 또는 입력된 음성합성데이타가 없음 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED			= -5;   /* DB 데이타 로드 실패 */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN			= -6;   /* 결과 음성 파일 열기 실패 */
	public static int VT_FILE_API_ERROR_UNKNOWN				= -7;   /* 알 수 없는 에러 */

	/**
	 * Values 0 to 3 match the buffer formats below. Value 6 is not assigned, so new formats must
	 * not be inferred from the numeric range.
	 */
	public static int VT_FILE_API_FMT_S16PCM					= 0;   /* 16bit pcm data (non-header) */
	public static int VT_FILE_API_FMT_ALAW						= 1;   /* alaw data (non-header) */
	public static int VT_FILE_API_FMT_MULAW					= 2;   /* mulaw data (non-header) */
	public static int VT_FILE_API_FMT_DADPCM					= 3;   /* daudpcm data (non-header) */
	public static int VT_FILE_API_FMT_S16PCM_WAVE				= 4;   /* 16bit pcm data (wave format)  */
	public static int VT_FILE_API_FMT_U08PCM_WAVE				= 5;   /* 8bit ulaw or alaw data (wave format) */
	public static int VT_FILE_API_FMT_ALAW_WAVE				= 7;   /* 8bit alaw data (wave format)   */
	public static int VT_FILE_API_FMT_MULAW_WAVE				= 8;   /* 8bit mulaw data (wave format)  */
	public static int VT_FILE_API_FMT_MULAW_AU					= 9;   /* 8bit mulaw data (au format)    */

	/**
	 * Only the header-less formats 0 to 3 exist for buffers. The wave and au formats are defined
	 * for file output only.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM					= 0;   /* 16bit pcm data (non-header) */
	public static int VT_BUFFER_API_FMT_ALAW					= 1;   /* alaw data (non-header) */
	public static int VT_BUFFER_API_FMT_MULAW					= 2;   /* mulaw data (non-header) */
	public static int VT_BUFFER_API_FMT_DADPCM					= 3;   /* dadpcm data (non-header) */

	/**
	 * Only the negative values are failures. Both 0 and 1 are normal states, so checking the
	 * result for 0 alone would misread a finished conversion.
	 */
	public static int VT_BUFFER_API_PROCESSING					= 0;   /* 현재 변환 작업 진행 중임 */
	public static int VT_BUFFER_API_DONE						= 1;   /* 변환 작업이 완료됨 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT		= -1;   /* 잘못된 출력 대상 형식 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD		= -2;   /* 쓰레드 생성 실패 */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT			= -3;   /* 입력으로 주어진 텍스트 버퍼가 NULL임 */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT			= -4;   /* 입력으로 주어진 텍스트 버퍼의 길이가 0 이하임 */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			= -5;   /* 결과 음성 데이터를 저장하는 버퍼가 NULL임 */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED		= -6;   /* TTSLoad() 함수가 아직 호출되지 않아서 DB 데이타가 로드되지 않음 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			= -7;   /* 현재 수행 중인 음성 변환 작업이 있음 */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8;   /* TTSLoad()가 호출된 후 TTSUnload() 함수가 호출되지 않았음 */
	public static int VT_BUFFER_API_ERROR_UNKNOWN				= -9;   /* 알 수 없는 에러 */

	/**
	 * Info results use 0 for success and positive numbers for failures, like LOADTTS and unlike
	 * the file and buffer APIs.
	 */
	public static int VT_INFO_SUCCESS							= 0;  /* 성공 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST		= 1;   /* 지원하지 않는 요청 */
	public static int VT_INFO_ERROR_INVALID_REQUEST			= 2;   /* 잘못된 요청 (보통 처음 인자값이 음수일 때) */
	public static int VT_INFO_ERROR_NULL_VALUE					= 3;   /* 결과값 버퍼가 NULL */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE			= 4;   /* 결과값을 저장할 버퍼의 길이가 너무 짧음 */
	public static int VT_INFO_ERROR_UNKNOWN					= 5;   /* 알 수 없는 에러 */

	/* VT_VTGetInfo() 에 사용할 인자값들 */
	public static int VT_BUILD_DATE			= 0; /* TTS 엔진 빌드 날짜 (문자열로 저장됨) */
	public static int VT_VERIFY_CODE			= 1; /* Control 파일로부터 줄바꿈 기준으로 읽은 Key string (빈 string인 경우는 Control 파일 없음) */
	public static int VT_MAX_CHANNEL			= 2; /* TTS 엔진에서 사용 가능한 채널의 개수 */
	public static int VT_DB_DIRECTORY			= 3; /* 사용한 DB 경로 (GYURI_Load_API() 함수에서 사용한 DB 경로 혹은 DB 경로 encoding error 수정 int 경로 */
	public static int VT_LOAD_SUCCESS_CODE		= 4; /* VT_VTLoad() 함수 성공 시 1, 실패시 0 */
	public static int VT_MAX_SPEAKER			= 5; /* TTS 엔진에서 지원하는 최대 화자개수  */
	public static int VT_DEF_SPEAKER			= 6; /* TTS 엔진에서 디폴트로 사용하는 화자 번호 (SDK V2 가 사용하도록 정의) */
	public static int VT_CODEPAGE				= 7; /* TTS 엔진에서 사용하는 Codepage 번호  */
	public static int VT_DB_ACCESS_MODE			= 8; /* DB 접근 타입 (Binary Mode, Text Mode) */
	public static int VT_FIXED_POINT_SUPPORT	= 9; /* FixedPoint 지원 여부(지원: 1, 미지원: 0) */
	public static int VT_SAMPLING_FREQUENCY 	= 10; /* Sampling frequency */
	public static int VT_MAX_PITCH_RATE         = 11; /********** 화자별 제어 한계 SET ***********/
	public static int VT_DEF_PITCH_RATE         = 12;
	public static int VT_MIN_PITCH_RATE         = 13;
	public static int VT_MAX_SPEED_RATE         = 14;
	public static int VT_DEF_SPEED_RATE         = 15;
	public static int VT_MIN_SPEED_RATE         = 16;
	public static int VT_MAX_VOLUME               = 17;
	public static int VT_DEF_VOLUME               = 18; /* Default volume */
	public static int VT_MIN_VOLUME               = 19;
	public static int VT_MAX_SENT_PAUSE         = 20;
	public static int VT_DEF_SENT_PAUSE         = 21; /* Default sentence ending pause length */
	public static int VT_MIN_SENT_PAUSE         = 22;
	public static int VT_DB_BUILD_DATE           = 23; /* DB Binary 파일 빌드 날짜 (문자열로 저장됨) */
	public static int VT_MAX_COMMA_PAUSE         = 24;
	public static int VT_DEF_COMMA_PAUSE         = 25; /* Default comma ending pause length */
	public static int VT_MIN_COMMA_PAUSE         = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE    = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE    = 28; /* Default symbol opening pause length */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE    = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE   = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE   = 31; /* Default symbol closing pause length */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE   = 32;


	/**
	 * License checks use 0 for success and negative numbers for each violated field.
	 */
	public static int VT_CHECKLICENSE_SUCCESS = 0; /* 정상 라이센스 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;   /* 라이센스 파일이 없음 */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;   /* 라이센스 파일 형식 오류 */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;   /* 라이센스 파일 Expiredate 위반 */
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;   /* 라이센스 파일 HostID 위반 */
	public static int VT_CHECKLICENSE_ERROR_OS = -5;   /* 라이센스 파일 OS 위반 */
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;   /* 라이센스 파일 언어 위반 */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;   /* 라이센스 파일 화자 위반 */
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;   /* 라이센스 파일 버전 위반 */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;   /* 라이센스 파일 DB Access Mode 위반 */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;  /* 라이센스 파일 Sampling 위반 */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;  /* 라이센스 파일 DB Size 위반 */

	public static String highlightMessage = null;

	static {
		// This runs once, when the class is first initialised. If the library cannot be found, an
		// UnsatisfiedLinkError is thrown then, and none of the native methods below are usable.
		System.loadLibrary("vt_gyuri_m16_64");
	}
	public static native byte[] TextToBuffer ( int index, String  BufText, int argument1, int argument2,
					  		  				   int argument3, int argument4, int argument5, int argument6, int control);
	
	public static native byte[] TextToBufferHighlight ( int index, String  BufText, int argument1, int argument2,
					  		  				   int argument3, int argument4, int argument5, int argument6, int control);	
	
	public static native int TextToBufferHighlightRTN();
	
	public static native int TextToBufferRTN();
	
	/**
	 * Each overload with a trailing byte[] is a separate native entry point. Choosing between them
	 * is by argument list only.
	 */
	public static native byte[] TextToBuffer ( int index, String  BufText, int argument1, int argument2,
            int argument3, int argument4, int argument5, int argument6, int control, byte[] emotionArg );
	
	public static native byte[] TextToBufferHighlight ( int index, String  BufText, int argument1, int argument2,
            int argument3, int argument4, int argument5, int argument6, int control, 
            byte[] directiveArg);
	
	public static native int TextToFile ( int index, String textStr, String File, int argument1, int argument2, int argument3, int argument4, int argument5, int control );
    public static native int TextToFile ( int index, String  textStr, String File, int argument1, int argument2,
            int argument3, int argument4, int argument5, int control, byte[] emotionArg );	

	public static native int GetDBSize();
	public static native void SetPitchSpeedVolumePause(int Pitch, int speed, int volume, int pause);
	public static native int LOADUserDict(int DicNum, String Path  );
	public static native int UNLOADUserDict(int DicNum);
	public static native void SetParenthesisCharNumber(int ParenthesisCharNumber );

	public static native void SetEmphasisFactor(int EmphasisFactor );

	public static native void SetCommaPause(int commaPause);
	
	public static native String GetVersion();

	public static native int LOADTTS(String path, byte[] LicensePath );
	public static native int LOADTTSEXT(String path, byte[] LicensePath );
	
	public static native String GetTTSInfo( int request );

	public static native int CheckLicense(byte[] LicensePath );
	
	public static native void UNLOADTTS();
	
	/* The given control value is ignored; -1 is always passed to the engine. */
	public static byte[] TextToBufferEXT ( int index, String  BufText, int argument1, int argument2,
							  				   int argument3, int argument4, int argument5, int argument6, int control)	{		
			
			GYURI.textConvert(BufText);
			return GYURI.TextToBuffer(index , BufText,argument1,argument2,argument3,argument4,argument5,argument6,-1);
	}
	
	/**
	 * As in TextToBufferEXT, the caller's control value is replaced by -1. The other arguments
	 * pass through unchanged.
	 */
	public static byte[] TextToBufferHighlightEXT ( int index, String  BufText, int argument1, int argument2,
            int argument3, int argument4, int argument5, int argument6, int control)	{		
			
		GYURI.textConvert(BufText);
		return GYURI.TextToBufferHighlight(index , BufText,argument1,argument2,argument3,argument4,argument5,argument6,-1);
	}

	/**
	 * The caller's control value is replaced by -1 here too. The other arguments pass through
	 * unchanged.
	 */
	public static int TextToFileEXT ( int index, String  textStr, String File, int argument1, int argument2, int argument3, int argument4, int argument5, int control){
			GYURI.textConvert(textStr);
			return GYURI.TextToFile(index , textStr, File,argument1,argument2,argument3,argument4,argument5,-1);
	}

	/* Encodes the text in the MS949 code page; returns null if encoding fails. */
	static byte[] textConvert(String text) {
		// rtnByte stays null if the charset is unsupported or text is null, because getBytes then
		// throws and the catch swallows it. Callers get null instead of an exception.
		byte[] rtnByte = null;
		try {
			rtnByte = text.getBytes("MS949");
			// This logs on every successful conversion, so calls from the EXT wrappers produce a
			// log line per request.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnByte;
	}
}
