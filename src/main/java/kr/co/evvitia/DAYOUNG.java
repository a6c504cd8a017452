package kr.co.evvitia;

import android.util.Log;

/**
 * Static-only wrapper around the native TTS library, which is loaded when the class is first
 * initialized. The constants are public static but not final, so reading any of them also
 * initializes the class and loads the library. If loading fails, the first use throws
 * UnsatisfiedLinkError and later uses throw NoClassDefFoundError. Status conventions differ
 * between groups, so check each against its own constants. LOADTTS and GetTTSInfo return 0 on
 * success and positive codes on error. The user dictionary and file calls return 1 on success and
 * negative codes on error. The buffer calls use 0 for processing, 1 for done and negatives for
 * errors. CheckLicense returns 0 on success and negative codes on error.
 */
public class DAYOUNG {
	static {
		// 네이티브 TTS 엔진 라이브러리 로드
		System.loadLibrary("vt_dayoung_m16_64");
	}

	/**
	 * 입력 텍스트 형식이 일반 텍스트로 입력됨
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	/**
	 * 입력 텍스트 형식이 JEITA 형식으로 입력됨
	 */
	public static int VT_TEXT_FMT_JEITA = 4;

	/**
	 * TTS 초기화 성공
	 */
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * Database path conflict 에러
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
	/**
	 * Database Structure 에러
	 */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
	/**
	 * Tagger 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_TAGGER = 3;
	/**
	 * Break index 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
	/**
	 * Table Per Phone initialize error
	 */
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
	/**
	 * Table 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_TABLE = 6;
	/**
	 * Unit index 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
	/**
	 * Prosody database 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
	/**
	 * PCM database 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;
	/**
	 * PM database 초기화 에러
	 */
	public static int VT_LOADTTS_ERROR_PM_DB = 10;
	/**
	 * 알수 없는 에러
	 */
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

	/**
	 * 사용자 사전 초기화 성공
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	/**
	 * 잘못된 인덱스 지정 에러
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	/**
	 * 인덱스가 이미 사용되고 있음
	 */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	/**
	 * 잘못된 사용자 사전 구축 에러
	 */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	/**
	 * 알수 없는 에러
	 */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	/**
	 * 사용자 사전 해제 성공
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	/**
	 * 지정한 인덱스가 현재 사용되고 있지 않음
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	/**
	 * 잘못된 인덱스 지정
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	/**
	 * 알 수 없는 에러
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	/**
	 * 파일 생성 성공
	 */
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * 잘못된 샘플링 형식 지정 에러
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	/**
	 * Thread 생성 에러
	 */
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	/**
	 * 주어진 텍스트가 NULL 포인터
	 */
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	/**
	 * 주어진 텍스트가 공백
	 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	/**
	 * 데이터베이스가 초기화 되어 있지 않음
	 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	/**
	 * 출력 파일 생성 에러
	 */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	/**
	 * 알수 없는 에러
	 */
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	/**
	 * S16 형식의 PCM Sample 형식
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0;
	/**
	 * A-Law 형식
	 */
	public static int VT_FILE_API_FMT_ALAW = 1;
	/**
	 * Mu-Law 형식
	 */
	public static int VT_FILE_API_FMT_MULAW = 2;
	/**
	 * DVI 형식의 ADPCM 형식
	 */
	public static int VT_FILE_API_FMT_DADPCM = 3;
	/**
	 * S16 형식의 RIFF-WAVE 형식
	 */
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	/**
	 * U08 형식의 RIFF-WAVE 형식
	 */
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	/**
	 * A-Law 형식의 RIFF-WAVE 형식
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	/**
	 * Mu-Law 형식의 RIFF-WAVE 형식
	 */
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	/**
	 * 8bit, MuLaw format를 Sun/NeXT 오디오 파일로 생성
	 */
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	/**
	 * Buffer 생성 API 에서 제공하는 형식 : Sample 당 2 바이트온도를 가지는 PCM 형식(S16 PCM)
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	/**
	 * Buffer 생성 API 에서 제공하는 형식 : Sample 당 1 바이트온도를 가지는 PCM 형식(A-Law)
	 */
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	/**
	 * Buffer 생성 API 에서 제공하는 형식 : Sample 당 1 바이트온도를 가지는 PCM 형식(M-Law)
	 */
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	/**
	 * Buffer 생성 API 에서 제공하는 형식 : 압축률이 4:1 인 DVI ADPCM 형식
	 */
	public static int VT_BUFFER_API_FMT_DADPCM = 3;

	/**
	 * 현재 작업이 진행되고 있는 중임
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;
	/**
	 * 작업이 종료 되었음
	 */
	public static int VT_BUFFER_API_DONE = 1;
	/**
	 * 지정한 샘플링 포맷이 잘못 되었음
	 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
	/**
	 * 멀티 쓰레드를 생성하지 못함
	 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	/**
	 * 텍스트 포인터가 NULL 임
	 */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
	/**
	 * 텍스트가 공백이나 NULL 로만 이루어져 있음
	 */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
	/**
	 * 버퍼가 NULL 임
	 */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
	/**
	 * 데이타 베이스가 초기화 되지 않음
	 */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	/**
	 * 현재 다른 작업이 진행 중임
	 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
	/**
	 * 기타 비정상적 오류 조건
	 */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	/**
	 * 알수 없는 에러
	 */
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	/**
	 * 정보 요청 성공
	 */
	public static int VT_INFO_SUCCESS = 0;
	/**
	 * 지원하지 않는 정보 요청
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	/**
	 * 잘못된 정보 요청
	 */
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	/**
	 * 값을 반환할 포인터가 NULL 임
	 */
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	/**
	 * 값을 반환할 버퍼 크기가 요구되는 정보 크기보다 작음
	 */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	/**
	 * 알수 없는 에러
	 */
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	/**
	 * TTS 빌드 날자 얻기
	 */
	public static int VT_BUILD_DATE = 0;
	/**
	 * TTS 라이센스 검증 코드 얻기
	 */
	public static int VT_VERIFY_CODE = 1;
	/**
	 * TTS 에서 지원하는 최대 채널 개수
	 */
	public static int VT_MAX_CHANNEL = 2;
	/**
	 * 현재 지정한 TTS 데이터베이스 경로
	 */
	public static int VT_DB_DIRECTORY = 3;
	/**
	 * TTS 초기화 에러 코드
	 */
	public static int VT_LOAD_SUCCESS_CODE = 4;
	/**
	 * TTS에서 지원하는 최대 화자 수
	 */
	public static int VT_MAX_SPEAKER = 5;
	/**
	 * TTS 기본 화자
	 */
	public static int VT_DEF_SPEAKER = 6;
	/**
	 * 코드 페이지를 얻어낸다. 지원 가능한 값은 949(MS949), 800(UTF8), 1200(UTF16 for PC) 3가지 입니다.
	 */
	public static int VT_CODEPAGE = 7;
	/**
	 * DB 의 Access mode를 얻어낸다. 지원 가능한 값은 1(Boot On Startup), 2(On Demand - Fixed cache) 2가지 입니다. 단, 현재 버전에서
	 * Access mode = 1 은 메모리에 화자의 전체 데이터를 읽어들입니다.
	 */
	public static int VT_DB_ACCESS_MODE = 8;
	/**
	 * 모바일(고정소수점) 버젼인지 검사한다. Return값이 1이면 모바일 버젼, 0이면 PC버젼(부동소수점)
	 */
	public static int VT_FIXED_POINT_SUPPORT = 9;
	/**
	 * 광대역(16kHz) 버젼을 검사한다, 단, 이값을 0(8kHz) 이지만 소스코드에서 16kHz에 맞게 출력되야 한다. Return 값이 1이면 16kHz
	 * 버젼, 0이면 8kHz 버젼
	 */
	public static int VT_SAMPLING_FREQUENCY = 10;
	/**
	 * Pitch 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_PITCH_RATE = 11;
	/**
	 * Pitch 조절 초기값을 반환한다.
	 */
	public static int VT_DEF_PITCH_RATE = 12;
	/**
	 * Pitch 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_PITCH_RATE = 13;
	/**
	 * Speed rate 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_SPEED_RATE = 14;
	/**
	 * Speed rate 초기값을 반환한다.
	 */
	public static int VT_DEF_SPEED_RATE = 15;
	/**
	 * Speed rate 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_SPEED_RATE = 16;
	/**
	 * Volume 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_VOLUME = 17;
	/**
	 * Volume 조절 초기값을 반환한다.
	 */
	public static int VT_DEF_VOLUME = 18;
	/**
	 * Volume 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_VOLUME = 19;
	/**
	 * Sentence pause 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_SENT_PAUSE = 20;
	/**
	 * Sentence pause 초기값을 반환한다.
	 */
	public static int VT_DEF_SENT_PAUSE = 21;
	/**
	 * Sentence pause 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_SENT_PAUSE = 22;
	/**
	 * 현재 Database 의 빌드 날자를 반환한다.
	 */
	public static int VT_DB_BUILD_DATE = 23;
	/**
	 * Comma pause 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_COMMA_PAUSE = 24;
	/**
	 * Comma pause 초기값을 반환한다.
	 */
	public static int VT_DEF_COMMA_PAUSE = 25;
	/**
	 * Comma pause 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_COMMA_PAUSE = 26;
	/**
	 * 여는부호 pause 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	/**
	 * 여는부호 pause 초기값을 반환한다.
	 */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	/**
	 * 여는부호 pause 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
	/**
	 * 닫는부호 pause 조절 최대값을 반환한다.
	 */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	/**
	 * 닫는부호 pause 초기값을 반환한다.
	 */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	/**
	 * 닫는부호 pause 조절 최소값을 반환한다.
	 */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	/**
	 * 라이센스 검증 성공
	 */
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * 라이센스 파일이 구축되어 있지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	/**
	 * 라이센스 파일 형식이 잘못됨
	 */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	/**
	 * 라이센스 사용 기간 만료됨
	 */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	/**
	 * 라이센스 호스트 식별자가 맞지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
	/**
	 * 라이센스 OS 가 적용 되지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_OS = -5;
	/**
	 * 라이센스 언어가 적용 되지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;
	/**
	 * 라이센스 화자 정보가 맞지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	/**
	 * 라이센스 버젼이 맞지 않음
	 */
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
	/**
	 * 사용 가능한 Database 접근 모드(VT_DB_ACCESS_MODE 플래그 참조)의 정보가 없음
	 */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
	/**
	 * 사용 가능한 Sampling Frequency 정보에 없음
	 */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
	/**
	 * 제공된 데이터베이스의 용량이 클 수 없음
	 */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	/**
	 * 음편검색 방식 DB 사용시의 하이라이트 위치
	 */
	public static String highlightMessage;

	/**
	 * TTS 버전을 얻어낸다.
	 */
	public static native String GetVersion();

	/**
	 * TTS 라이센스 검증용 플래그로서, TTS initialize 전에 호출되어야 한다.
	 */
	public static native int CheckLicense(byte[] lkey);

	/**
	 * TTS Engine의 다양한 정보를 얻어낸다.
	 */
	public static native String GetTTSInfo(int aParam);

	/**
	 * TTS 초기화 - Multi Database용<br>
	 * char *tts_path init path destination, automatically set database path
	 * byte[] lkey license received at first connect to vendor
	 */
	public static native int LOADTTSEXT(String tts_path, byte[] lkey);

	/**
	 * TTS 초기화 - 단일 Database용<br>
	 * char *tts_path init path destination, automatically set database path
	 * byte[] lkey license received at first connect to vendor
	 */
	public static native int LOADTTS(String tts_path, byte[] lkey);

	/**
	 * TTS 해제<br>
	 */
	public static native void UNLOADTTS();

	/**
	 * User dictionary 초기화 - But, TTS 초기화 후 호출<br>
	 * int index user dictionary load index, 0 ~ 9<br>
	 * String path user dictionary path, include file name<br>
	 */
	public static native int LOADUserDict(int index, String path);

	/**
	 * User dictionary 해제<br>
	 * int index user dictionary unload index, 0 ~ 9<br>
	 */
	public static native int UNLOADUserDict(int index);

	/**
	 * 클라이언트가 최대 4메가 넘게 방대한 양의 문자열을 공급할 경우 각각의 특징적인 음성합성의 목표량을 강조(Emphasis)를 자연스럽게 표현하도록
	 * 알려주는 함수로 10진수로 표현의 한단위를 300 샘플로 표현(예를 들어 1초의 발성을 하기 위해서는 약 30)Emphasis는 항상 양수로 값이
	 * 100(float으로 1.0)일 때 원래의 목표량으로 레퍼런스가 된다.수치가 200(float으로 2.0일 때는 2배가 되고, 수치가 작으면 작아지는 되어지는 scaling
	 * factor 인데 발성 전에 1회 선언되어야 하며 값은 0~255의 정수 값임 (255~1일때는 weak accent, 128~1일때는
	 * strong accent 70~1일때는 컨베이어 스피커에서 말하듯한 느낌)
	 */
	public static native void SetEmphasisFactor(int factor);

	/**
	 * 클라이언트가 각각의 발성할 단어간 간격에서 기본적으로 확보되어야 할 간격(Pause, Break)을 도트(Dot:30/1초 간격) 으로 직접 지정,
	 * 기본 값(default setting)으로부터 등속 상황하에서의 기본 간격 차이만큼 연산되어 실행에 반영
	 */
	public static native void SetCommaPause(int pause);

	/**
	 * 클라이언트가 발성할 단어간에 강제로 닫는부호(特殊)에 대해 도트 값을 부여하도록 지정한다.(예. 이게 °이다 ^옆","단어​, "문단"등)
	 * 기본 초기 값은 ( 800), (500)mS DB로부터 자동 설정(Unit Size 사이즈 값으로 설정됨)
	 */
	public static native void SetParenthesisCharNumber(int percentage);

	/**
	 * 발음의 높이(Pitch), 속도(Rate 또는 Speed), 음량(Volume), 문장 간의 간격을 전체적으로 제어한다.
	 */
	public static native void SetPitchSpeedVolumePause(int iPitch, int iSpeed,
			int iVolume, int iSentencePause);

	/**
	 * <=최대 4메가 이하의 문자열을 발성 버퍼( PCM16bit (=S16)/A-VOX(A-Law)/MU-VOX(ULaw) )로 변환합니다.<br>
	 * 8bit(U8)는 지원 X, 발성할 버퍼는 8k(전화용)/16k(광대역)/22kHz(=22050: Voice-recognition H/W module 용)
	 * 지원 발성 시작/종료 및 컨텐츠텍스트를 Highlighting 한다.<br>
	 * 엔진 시연용으로 개발한 함수임.<br>
	 * 음편검색 방식 DB는 TextToBufferHighlight를 사용함.<br>
	 * <br>
	 * char *aText 음성 변환 텍스트 배열<br>
	 * int aPitchRate 음성 억양, 0 ~ 9<br>
	 * int aSpeedRate 속도, 0 ~ 9<br>
	 * int aVolume 볼륨, 1 ~ 9<br>
	 * int aSentencePause 문장 간의 간격, 0 ~ 9<br>
	 * int aCommaPause comma 간의 간격<br>
	 * int aSymbolOpenPause 여는 심볼의 간격<br>
	 * int aSymbolClosePause 닫는 심볼의 간격<br>
	 */
	public static native byte[] TextToBuffer(int aSpeaker, String aText,
			int aPitchRate, int aSpeedRate, int aVolume,
			int aSentencePause, int aCommaPause, int aSymbolOpenPause,
			int aSymbolClosePause);

	/**
	 * TextToBuffer에서 Length를 직접 설정해 주는 수동버전.
	 * 
	 * <br>
	 * char *aText 음성 변환 텍스트 배열<br>
	 * int aPitchRate 음성 억양, 0 ~ 9<br>
	 * int aSpeedRate 속도, 0 ~ 9<br>
	 * int aVolume 볼륨, 1 ~ 9<br>
	 * int aSentencePause 문장 간의 간격, 0 ~ 9<br>
	 * int aCommaPause comma 간의 간격<br>
	 * int aSymbolOpenPause 여는 심볼의 간격<br>
	 * int aSymbolClosePause 닫는 심볼의 간격<br>
	 * int outBufLength 사용자 직접 설정 길이<br>
	 */
	public static native byte[] TextToBuffer(int aSpeaker, String aText,
			int aPitchRate, int aSpeedRate, int aVolume,
			int aSentencePause, int aCommaPause, int aSymbolOpenPause,
			int aSymbolClosePause, byte[] outBufLength);

	/**
	 * <=최대 4메가 이하의 문자열을 발성 버퍼( PCM16bit (=S16)/A-VOX(A-Law)/MU-VOX(ULaw) )로 변환합니다.<br>
	 * 8bit(U8)는 지원 X, 발성할 버퍼는 8k(전화용)/16k(광대역)/22kHz(=22050: Voice-recognition H/W module 용)
	 * 지원 발성 시작/종료 및 컨텐츠텍스트를 Highlighting 한다.<br>
	 * 음편검색 방식 DB는 TextToBufferHighlight를 사용함.<br>
	 * <br>
	 * char *aText 음성 변환 텍스트 배열<br>
	 * int aPitchRate 음성 억양, 0 ~ 9<br>
	 * int aSpeedRate 속도, 0 ~ 9<br>
	 * int aVolume 볼륨, 1 ~ 9<br>
	 * int aSentencePause 문장 간의 간격, 0 ~ 9<br>
	 * int aCommaPause comma 간의 간격<br>
	 * int aSymbolOpenPause 여는 심볼의 간격<br>
	 * int aSymbolClosePause 닫는 심볼의 간격<br>
	 */
	public static native byte[] TextToBufferHighlight(int aSpeaker,
			String aText, int aPitchRate, int aSpeedRate,
			int aVolume, int aSentencePause, int aCommaPause,
			int aSymbolOpenPause, int aSymbolClosePause);

	/**
	 * TextToBufferHighlight에서 Length를 직접 설정해 주는 수동버전.
	 * 
	 * <br>
	 * char *aText 음성 변환 텍스트 배열<br>
	 * int aPitchRate 음성 억양, 0 ~ 9<br>
	 * int aSpeedRate 속도, 0 ~ 9<br>
	 * int aVolume 볼륨, 1 ~ 9<br>
	 * int aSentencePause 문장 간의 간격, 0 ~ 9<br>
	 * int aCommaPause comma 간의 간격<br>
	 * int aSymbolOpenPause 여는 심볼의 간격<br>
	 * int aSymbolClosePause 닫는 심볼의 간격<br>
	 * int outBufLength 사용자 직접 설정 길이<br>
	 */
	public static native byte[] TextToBufferHighlight(int aSpeaker,
			String aText, int aPitchRate, int aSpeedRate,
			int aVolume, int aSentencePause, int aCommaPause,
			int aSymbolOpenPause, int aSymbolClosePause, byte[] outBufLength);

	/**
	 * 버퍼를 가져온다.<br>
	 * <br>
	 * return outBufLength<br>
	 */
	public static native int TextToBufferRTN();

	/**
	 * 버퍼를 가져온다.<br>
	 * <br>
	 * return outBufLength<br>
	 */
	public static native int TextToBufferHighlightRTN();

	/**
	 * 텍스트를 음성 파일로 생성한다.<br>
	 * <br>
	 * char *aText 음성 변환 텍스트 배열<br>
	 * char *fileName file name string<br>
	 * int aPitchRate 음성 억양, 0 ~ 9<br>
	 * int aSpeedRate 속도, 0 ~ 9<br>
	 * int aVolume 볼륨, 1 ~ 9<br>
	 * int aSentencePause 문장 간의 간격, 0 ~ 9<br>
	 * int aCommaPause comma 간의 간격<br>
	 * int aSymbolOpenPause 여는 심볼의 간격<br>
	 */
	public static native int TextToFile(int aSpeaker, String text,
			String fileName, int aPitchRate, int aSpeedRate,
			int aVolume, int aSentencePause, int aCommaPause,
			int aSymbolOpenPause);

	/**
	 * 파일생성하는 수동버전.
	 * 
	 * <br>
	 * char* outBufSize 사용자 직접 설정 길이<br>
	 * char *aText 음성 변환 텍스트 배열<br>
	 * char *fileName file name string<br>
	 * int aPitchRate 음성 억양, 0 ~ 9<br>
	 * int aSpeedRate 속도, 0 ~ 9<br>
	 * int aVolume 볼륨, 1 ~ 9<br>
	 * int aSentencePause 문장 간의 간격, 0 ~ 9<br>
	 * int aCommaPause comma 간의 간격<br>
	 * int aSymbolOpenPause 여는 심볼의 간격<br>
	 */
	public static native int TextToFile(int aSpeaker, String text,
			String fileName, int aPitchRate, int aSpeedRate,
			int aVolume, int aSentencePause, int aCommaPause,
			int aSymbolOpenPause, byte[] outBufSize);

	public static native int GetDBSize();

	/**
	 * Same as TextToBuffer<br>
	 * TextToBuffer 모든 유니코드 사용 가능한 버전.<br>
	 */
	public static byte[] TextToBufferEXT(int aSpeaker, String aText,
			int aPitchRate, int aSpeedRate, int aVolume, int aSentencePause,
			int aCommaPause, int aSymbolOpenPause, int aSymbolClosePause) {
		// Runs the MS949 conversion before the native call. A failed conversion only logs and does
		// not stop the call that follows.
		textConvert(aText);

		// Calls the nine-argument overload without outBufLength, so the native side sets the
		// buffer length itself rather than taking a caller-supplied one.
		return TextToBuffer(aSpeaker, aText, aPitchRate, aSpeedRate, aVolume,
				aSentencePause, aCommaPause, aSymbolOpenPause,
				-1);
	}

	/**
	 * Same as TextToBufferHighlight<br>
	 * TextToBufferHighlight 모든 유니코드 사용 가능한 버전.<br>
	 */
	public static byte[] TextToBufferHighlightEXT(int aSpeaker, String aText,
			int aPitchRate, int aSpeedRate, int aVolume, int aSentencePause,
			int aCommaPause, int aSymbolOpenPause, int aSymbolClosePause) {
		// Same MS949 conversion step as in TextToBufferEXT, with the same failure handling.
		textConvert(aText);

		// Calls the nine-argument TextToBufferHighlight overload, so the buffer length is chosen
		// natively. Per the class notes, the 음편검색 방식 DB uses this path.
		return TextToBufferHighlight(aSpeaker, aText, aPitchRate, aSpeedRate,
				aVolume, aSentencePause, aCommaPause, aSymbolOpenPause,
				-1);
	}

	/**
	 * Same as TextToFile<br>
	 * TextToFile 모든 유니코드 사용 가능한 버전.<br>
	 *
	 * <br>
	 * 음편검색 방식 DB는 Hightlight 정보를 제공하지 않으므로 이 함수를 사용해야 한다.<br>
	 */
	public static int TextToFileEXT(int aSpeaker, String text, String fileName,
			int aPitchRate, int aSpeedRate, int aVolume, int aSentencePause,
			int aCommaPause, int aSymbolOpenPause) {
		// Same MS949 conversion step as in the other EXT methods.
		textConvert(text);

		// Calls the nine-argument TextToFile overload without outBufSize. The file is written
		// natively, and the result is one of the VT_FILE_API_* codes, with 1 meaning success.
		return TextToFile(aSpeaker, text, fileName, aPitchRate, aSpeedRate,
				aVolume, aSentencePause, aCommaPause, -1);
	}

	/**
	 * Encodes text to MS949 bytes and returns them, or null when encoding throws. A null aText
	 * causes a NullPointerException, which the catch below absorbs, so null input also returns
	 * null rather than throwing.
	 */
	static byte[] textConvert(String aText) {
		// Stays null unless getBytes completes without throwing.
		byte[] converted = null;
		try {
			// MS949 matches the 949 code page value listed for VT_CODEPAGE. The bytes are only
			// valid for the engine if it runs with that code page.
			converted = aText.getBytes("MS949");
			// Logs at info level with tag "VWTEST" on every successful conversion, so each EXT
			// call writes one log line.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception be) {
			// Every failure ends here. Nothing is rethrown, so the caller gets null and only the
			// printed stack trace records the cause.
			be.printStackTrace();
		}
		// Null here means the encoding threw and the stack trace above was printed.
		return converted;

	}

}
