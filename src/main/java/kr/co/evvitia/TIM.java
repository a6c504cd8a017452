package kr.co.evvitia;

import android.util.Log;

public class TIM {
	static {
		// Every native method below depends on this library. If it cannot be loaded, initialising
		// the class throws, and the first use of TIM fails.
		System.loadLibrary("vt_tim_m16_64");
	}

	public static String highlightMessage;
	
	/**
	 * These codes are public static but not final. Any caller can reassign them, and they cannot
	 * serve as switch case labels.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0; ///< 평문
	public static int VT_TEXT_FMT_JEITA = 4; ///< JEITA

	/**
	 * Load results count up from 0 for success, and errors are positive. This differs from the
	 * user-dictionary, file and buffer codes, where failures are negative.
	 */
	public static int VT_LOADTTS_SUCCESS = 0; ///< 성공
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1; ///< DB Path 중복 오류
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2; ///< TTS 구조 초기화 오류
	public static int VT_LOADTTS_ERROR_TAGGER = 3; ///< Tagger 초기화 오류
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4; ///< Break Index db load 오류
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5; ///< TPP 딕셔너리 load 또는 구조 초기화 오류
	public static int VT_LOADTTS_ERROR_TABLE = 6; ///< Table 생성 오류
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7; ///< Unit Index db load 오류
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8; ///< Prosody db load 오류
	public static int VT_LOADTTS_ERROR_PCM_DB = 9; ///< PCM 초기화 오류
	public static int VT_LOADTTS_ERROR_PM_DB = 10; ///< PM 초기화 오류
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11; ///< Unknown error

	/**
	 * Here success is 1 and errors are negative. A check against 0, as used for
	 * VT_LOADTTS_SUCCESS, would treat a successful load as a failure.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1; ///< 성공
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1; ///< 사용자사전의 번호가 유효하지 않을 때
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2; ///< 이미 등록된 사용자사전의 번호를 사용할 때
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3; ///< 사용자 사전 load 오류
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4; ///< Unknown error

	/**
	 * Unload follows the load convention: success is 1 and errors are negative.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1; ///< 성공
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1; ///< 사용자 사전 인덱스 값이 null 일 때
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2; ///< 사용자 사전 인덱스 값이 적절하지 않을 때
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3; ///< Unknown error

	/**
	 * File synthesis returns 1 on success and a negative code on failure.
	 */
	public static int VT_FILE_API_SUCCESS = 1; ///< 성공
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1; ///< 지원되지 않는 format
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2; ///< thread 생성 오류
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3; ///< NULL text
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4; ///< 빈 text
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5; ///< DB 가 loading 되지 않음
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6; ///< 출력파일 open 오류
	public static int VT_FILE_API_ERROR_UNKNOWN = -7; ///< Unknown error

	public static int VT_FILE_API_FMT_S16PCM = 0; ///< short형 Data(Raw Data)
	public static int VT_FILE_API_FMT_ALAW = 1; ///< A-law
	public static int VT_FILE_API_FMT_MULAW = 2; ///< μ-law
	public static int VT_FILE_API_FMT_DADPCM = 3; ///< Dialogic ADPCM
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4; ///< short형 Wave
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5; ///< unsigned char형 Wave
	/**
	 * The value 6 is not assigned to any file format here.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7; ///< A-law Wave
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8; ///< mulaw wave
	public static int VT_FILE_API_FMT_MULAW_AU = 9; ///< mulaw Sun/Unix audio

	/**
	 * The buffer formats reuse the numbers 0 to 3 from the file formats and have no wave or au
	 * variants.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0; ///< short형 Data(Raw Data)
	public static int VT_BUFFER_API_FMT_ALAW = 1; ///< A-law
	public static int VT_BUFFER_API_FMT_MULAW = 2; ///< μ-law
	public static int VT_BUFFER_API_FMT_DADPCM = 3; ///< Dialogic ADPCM

	/**
	 * A buffer status of 0 or 1 is progress, not failure. Only negative values are errors.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0; ///< 처리 중
	public static int VT_BUFFER_API_DONE = 1; ///< 처리 끝

	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1; ///< 지원되지 않는 format
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2; ///< thread 생성 오류
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3; ///< NULL text
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4; ///< 빈 text
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5; ///< NULL buffer
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED  = -6; ///< DB 가 loading 되지 않음
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7; ///< thread 처리 중
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8; ///< 비정상 상태
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9; ///< Unknown error

	/**
	 * Info results, like license results, use 0 for success. Info errors are positive and license
	 * errors are negative.
	 */
	public static int VT_INFO_SUCCESS = 0; ///< 성공
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1; ///< 지원되지 않는 Request
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2; ///< 유효하지 않은 Request
	public static int VT_INFO_ERROR_NULL_VALUE = 3; ///< NULL value 오류
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4; ///< 문자열 길이가 너무 짧은 오류
	public static int VT_INFO_ERROR_UNKNOWN = 5; ///< Unknown error

	/**
	 * These request codes are the values passed to GetTTSInfo as infoType.
	 */
	public static int VT_BUILD_DATE = 0; ///< 컴파일 날짜
	public static int VT_VERIFY_CODE = 1; ///< Verify code
	public static int VT_MAX_CHANNEL = 2; ///< 최대 Channel 수
	public static int VT_DB_DIRECTORY = 3; ///< DB가 위치한 디렉토리명
	public static int VT_LOAD_SUCCESS_CODE = 4; ///< DB load 성공 여부
	public static int VT_MAX_SPEAKER = 5; ///< 최대 화자 수
	public static int VT_DEF_SPEAKER = 6; ///< 초기 화자
	public static int VT_CODEPAGE = 7; ///< DB 코드 페이지
	public static int VT_DB_ACCESS_MODE = 8; ///< DB 접근 모드
	public static int VT_FIXED_POINT_SUPPORT = 9; ///< 고정소수점 지원 여부
	public static int VT_SAMPLING_FREQUENCY = 10; ///< 출력 샘플링 주파수
	public static int VT_MAX_PITCH_RATE = 11; ///< 최대 피치 수치
	public static int VT_DEF_PITCH_RATE = 12; ///< 초기 피치 수치
	public static int VT_MIN_PITCH_RATE = 13; ///< 최소 피치 수치
	public static int VT_MAX_SPEED_RATE = 14; ///< 최대 속도 수치
	public static int VT_DEF_SPEED_RATE = 15; ///< 초기 속도 수치
	public static int VT_MIN_SPEED_RATE = 16; ///< 최소 속도 수치
	public static int VT_MAX_VOLUME = 17; ///< 최대 볼륨 수치
	public static int VT_DEF_VOLUME = 18; ///< 초기 볼륨 수치
	public static int VT_MIN_VOLUME = 19; ///< 최소 볼륨 수치
	public static int VT_MAX_SENT_PAUSE = 20; ///< 최대 문장사이 휴지
	public static int VT_DEF_SENT_PAUSE = 21; ///< 초기 문장사이 휴지
	public static int VT_MIN_SENT_PAUSE = 22; ///< 최소 문장사이 휴지
	public static int VT_DB_BUILD_DATE = 23; ///< DB 컴파일 날짜
	public static int VT_MAX_COMMA_PAUSE = 24; ///< 최대 쉼표에서의 휴지
	public static int VT_DEF_COMMA_PAUSE = 25; ///< 초기 쉼표에서의 휴지
	public static int VT_MIN_COMMA_PAUSE = 26; ///< 최소 쉼표에서의 휴지
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27; ///< 최대 괄호 열에서의 휴지
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28; ///< 초기 괄호 열에서의 휴지
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29; ///< 최소 괄호 열에서의 휴지
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30; ///< 최대 괄호 닫에서의 휴지
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31; ///< 초기 괄호 닫에서의 휴지
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32; ///< 최소 괄호 닫에서의 휴지

	/**
	 * License checks return 0 when the license is confirmed and a negative code for each kind of
	 * mismatch.
	 */
	public static int VT_CHECKLICENSE_SUCCESS = 0; ///< 정품 라이센스 확인됨
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1; ///< 정품 라이센스가 존재하지 않음
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2; ///< 정품 라이센스 configure 파일의 구조가 유효하지 않음
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3; ///< 기술지원 만기일이 지남
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4; ///< 정품 라이센스가 구매된 system과 현재 system이 다름
	public static int VT_CHECKLICENSE_ERROR_OS = -5; ///< 정품 라이센스가 구매된 OS와 현재 system의 OS가 다름
	public static int VT_CHECKLICENSE_ERROR_LANG = -6; ///< 정품 라이센스의 언어와 현재 TTS 음성합성기의 언어가 다름
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7; ///< 정품 라이센스가 구매한 화자와 현재 TTS가 가진 화자 수가 다름
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8; ///< 정품 라이센스의 SDK 버전과 SDK 버전이 다름
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9; ///< 정품 라이센스의 DB access 형태와 현재 access 형태가 다름
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10; ///< 정품 라이센스의 SAMPLING RATE가 DB의 SAMPLING RATE와 다름
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11; ///< DB 크기가 정품 라이센스와 일치하지 않음

	/**
	 * 입력 텍스트를 변환해 본 뒤 TextToBuffer를 호출한다.
	 * 마지막 인자(symbol_pause) 대신 -1을 넘긴다.
	 */
	public static byte [] TextToBufferEXT(int textformat, String  inputText, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, int symbol_pause) {
		// The converted bytes are not used, and TextToBuffer receives the original String. A null
		// inputText does not throw here, because textConvert catches the exception, so null
		// reaches the native call.
		textConvert(inputText);
		// The caller's symbol_pause has no effect on this path.
		return TextToBuffer(textformat, inputText, speaker, pitch, speed, volume, comma_pause, sent_pause, -1);
	}

	/**
	 * 입력 텍스트를 변환해 본 뒤 TextToBufferHighlight를 호출한다.
	 * 마지막 인자(symbol_pause) 대신 -1을 넘긴다.
	 */
	public static byte [] TextToBufferHighlightEXT(int textformat, String  inputText, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, int symbol_pause) {
		// As in TextToBufferEXT, the conversion only logs and the native call gets the original
		// String.
		textConvert(inputText);
		return TextToBufferHighlight(textformat, inputText, speaker, pitch, speed, volume, comma_pause, sent_pause, -1);
	}

	/**
	 * 입력 텍스트를 변환해 본 뒤 TextToFile을 호출한다.
	 * 마지막 인자(sent_pause) 대신 -1을 넘긴다.
	 */
	public static int TextToFileEXT(int textformat, String inputText, String out_path, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause) {
		// As above, the native call gets inputText unchanged, and a null text still reaches it.
		textConvert(inputText);
		// The caller's sent_pause has no effect on this path.
		return TextToFile(textformat, inputText, out_path, speaker, pitch, speed, volume, comma_pause, -1);
	}

	/**
	 * 텍스트를 windows-1252 인코딩 바이트로 변환한다.
	 * @return 변환된 바이트, 실패 시 null
	 */
	static byte[] textConvert(String inputText) {
		// This stays null when getBytes throws, so any failure returns null instead of
		// propagating.
		byte[] converted = null;
		try {
			// Characters that windows-1252 cannot represent are replaced with the charset's
			// replacement byte rather than causing an error. For example, "가" becomes a single '?'
			// byte.
			converted = inputText.getBytes("windows-1252");
			// This logs on every successful conversion, including calls from each EXT wrapper.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return converted;
	}

    /**
     * @ingroup VT_TIMRTN
     * __[라이센스 체크]__
     * 라이센스를 체크하는 함수입니다.
     * @param configure_path 라이센스 configure 파일 경로
     * @return int 라이센스 체크 결과 (VT_CHECKLICENSE_SUCCESS 또는 VT_CHECKLICENSE_ERROR_*)
	 */
	public static native int CheckLicense(byte[] configure_path);

    /**
     *
     * @ingroup VT_TIMRTN_INFO
     * __[DB 사이즈 확인]__
     * DB의 사이즈를 반환하는 함수입니다.
     *
     * @return int DB의 사이즈를 반환합니다.
     */
	public static native int GetDBSize();

    /**
     *
     * @ingroup VT_TIMRTN_INFO
     * __[TTS 정보]__
     * TTS에 대한 각종 정보를 얻어오기 위한 함수입니다.\n
     * DB의 경로, 빌드 날짜 등을 요청하여 사용할 수 있습니다.
     *
     * @param infoType 정보를 요청하기 위한 code (VT_BUILD_DATE 등)
     * @return String (요청한 정보에 대한) String값을 반환한다.
     */
	public static native String GetTTSInfo(int infoType);

    /**
     *
     * @ingroup VT_TIMRTN_INFO
     * __[Get Version 정보]__
     * TTS 엔진의 버전 정보를 조회합니다.
     *
     * @return (TTS엔진의버전정보) String값을 반환한다.
     */
	public static native String GetVersion();

    /**
     * @ingroup VT_TIMRTN
     * __[TTS 초기화]__
     * DB의 경로 설정을 포함하고, 엔진 파라메터를 초기화 합니다.
     *
     * @param dbPath  엔진이 load하게 될 DB의 경로
     * @param configure  라이센스 configure 파일 경로
     * @return int VT_LOADTTS_SUCCESS 또는 VT_LOADTTS_ERROR_*
	 */
	public static native int LOADTTS(String dbPath, byte[] configure);

	/**
	 * @ingroup VT_TIMRTN
	 * __[TTS 초기화]__
	 * DB의 경로 설정을 포함하고, 엔진 파라메터를 초기화 합니다.
	 * @see LOADTTS
	 * @param dbPath  엔진이 load하게 될 DB의 경로
	 * @return int VT_LOADTTS_SUCCESS 또는 VT_LOADTTS_ERROR_*
	 */
	public static native int LOADTTSEXT(String dbPath, byte[] licenseConfigure);

    /**
     * @ingroup VT_TIMRTN
     * __[강조 계수 설정]__
     *
     * @param setEmphasisFactor_Val 강조 계수 값
     */
	public static native void SetEmphasisFactor(int setEmphasisFactor_Val);

    /**
     * @ingroup VT_TIMRTN
     * __[괄호 문자 수 설정]__
     *
     * @param setParenthesisCharNumber_Val 설정수치
     */
	public static native void SetParenthesisCharNumber(int setParenthesisCharNumber_Val);

    /**
     * @ingroup VT_TIMRTN
     * __[TTS 해제]__
     * LOADTTS로 로드한 TTS 리소스를 해제한다.
     */
	public static native void UNLOADTTS();

    /**
     * @ingroup VT_TIMRTN_BUFFER
     * __[TTS 실행 - 음성을 Memory 버퍼로 합성]__
     *
     * @param textformat  입력 텍스트 형식 (e.g. VT_TEXT_FMT_PLAIN_TEXT)
     * @param inputText 합성하고자 하는 text
     * @param speaker 화자
     * @param pitch 피치 레이트
     * @param speed 속도 레이트
     * @param volume 볼륨 레이트
     * @param comma_pause 쉼표 포즈
     * @param sent_pause 문장 포즈
     * @param symbol_pause 기호 포즈
     *
     * @return byte[] 합성된 음성 버퍼
     */
	public static native byte [] TextToBuffer(int textformat, String  inputText, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, int symbol_pause);
	/**
	 * This overload takes the license configure bytes per call. The EXT wrappers always use the
	 * form without them.
	 */
	public static native byte [] TextToBuffer(int textformat, String  inputText, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, int symbol_pause, byte[] licenseConfigure);

	/**
	 * Highlight synthesis has the same parameters as TextToBuffer, including the optional
	 * licenseConfigure overload below.
	 */
	public static native byte [] TextToBufferHighlight(int textformat, String  inputText, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, int symbol_pause);
	public static native byte [] TextToBufferHighlight(int textformat, String  inputText, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, int symbol_pause, byte[] licenseConfigure);

	/**
	 * This reports the result of the highlight buffer call, matching TextToBufferRTN for plain
	 * buffer synthesis.
	 */
	public static native int TextToBufferHighlightRTN();

    /**
     * @ingroup VT_TIMRTN_BUFFER
     * __[TTS Buffer 처리 결과]__
     *
     * @return int TextToBuffer 처리 결과 값
     */
	public static native int TextToBufferRTN();
	
	/**
	 * @ingroup VT_TIMRTN_FILE
	 * __[TTS 실행 - 음성 파일 생성]__
	 * 음성을 출력 파일로 만든다.
	 * @param textformat  입력 텍스트 설정 코드 (e.g VT_TEXT_FMT_PLAIN_TEXT)
	 * @param inputText 합성하고자 하는 text
	 * @param out_path 생성될 음성 파일 경로
	 * @param speaker 화자
	 * @param pitch 피치 레이트
	 * @param speed 속도 레이트
	 * @param volume 볼륨 레이트
	 * @param comma_pause 쉼표 포즈
	 * @param sent_pause 문장 포즈
	 * @return int VT_FILE_API_SUCCESS 또는 VT_FILE_API_ERROR_*
	 */
	public static native int TextToFile(int textformat, String inputText, String out_path, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause);
	/**
	 * This overload adds licenseConfigure. TextToFileEXT always calls the form without it.
	 */
	public static native int TextToFile(int textformat, String inputText, String out_path, int speaker, int pitch, int speed, int volume, int comma_pause, int sent_pause, byte[] licenseConfigure);

    /**
     * @ingroup VT_TIMRTN
     * __[엔진파라메터 설정]__
     * @param pitch 피치 레이트
     * @param speed 속도 레이트
     * @param volume 볼륨 레이트
     * @param sent_pause 문장 포즈
     */
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sent_pause);
	
	//쉼표 휴지 설정
	public static native void SetCommaPause(int comma_pause);

    /**
     * 사용자 사전 해제
     * @param userDictIndex 로드되었던 사용자 사전 번호
     * @return VT_UNLOAD_USERDICT_SUCCESS 또는 VT_UNLOAD_USERDICT_ERROR_*
     */
	public static native int UNLOADUserDict(int userDictIndex);

    /**
     * 사용자사전  로드<br>
     * @param userDictIndex 사용자사전 번호
     * @param userDictPath 로드 할 사전 파일 경로
     * @return
	 * <pre>
     * <br>VT_LOAD_USERDICT_SUCCESS	: 로드 성공
     * <br>VT_LOAD_USERDICT_ERROR_INVALID_INDEX	: 사용자사전의 번호가 유효하지 않을 때
     * <br>VT_LOAD_USERDICT_ERROR_INDEX_BUSY		: 이미 등록된 사용자사전의 번호를 사용할 때
     * <br>VT_LOAD_USERDICT_ERROR_LOAD_FAIL			: 사전파일의 load 오류
     * <br>VT_LOAD_USERDICT_ERROR_UNKNOWN			: Unknown error 
	 * </pre>
     */
	public static native int LOADUserDict(int userDictIndex, String userDictPath);
}
