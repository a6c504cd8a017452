package kr.co.evvitia;

import android.util.Log;

public class YAFANG {
    public static String highlightMessage;

    // 각 음색별 입력 텍스트 포맷 정보
    // PLAIN TEXT 입력
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    // JEITA 포맷 텍스트 입력
    public static int VT_TEXT_FMT_JEITA = 4;

    // LOADTTS 함수의 결과 값에 대한 정보
    // LOADTTS 성공
    public static int VT_LOADTTS_SUCCESS = 0;
    // DB 경로 충돌
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    // 엔진 구동에 필요한 자원 로딩 실패 엔진 구조체 로딩 부분에 문제 있음
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    // Tagger Dictionary 초기화 실패
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    // Break index 초기화 실패
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    // TPP dictionary 초기화 실패
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    // 엔진 구동에 필요한 테이블 로딩 실패
    public static int VT_LOADTTS_ERROR_TABLE = 6;
    // Unit Index 초기화 실패
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    // Prosody DB 초기화 실패
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    // PCM DB 초기화 실패
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    // PM DB 초기화 실패
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    // 알 수 없는 초기화 오류
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

    // LoadUserDict 함수의 결과 값에 대한 정보
    // 사용자 사전 로드 성공
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    // 잘못된 사전 번호
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    // 이미 사용중인 사전 번호
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    // 사전 로드 실패
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    // 알 수 없는 오류
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    // UnloadUserDict 함수의 결과 값에 대한 정보
    // 언로드 성공
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    // 로드되지 않은 사전 번호
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    // 잘못된 사전 번호
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    // 알 수 없는 오류
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    // TextToFile 함수 결과값 정보
    // 파일 합성 성공
    public static int VT_FILE_API_SUCCESS = 1;
    // 각 음색별 포맷 지원 범위를 벗어난 입력이 들어왔을 경우
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    // 스레드 생성 실패
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    // 입력 텍스트 값이 NULL일 경우
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    // 입력 텍스트 길이가 0일 경우
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    // DB가 로딩되지 않았을 경우
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    // 출력 파일을 열 수 없는 경우
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    // 알 수 없는 오류
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    // TextToFile 함수와 TextToFileEXT 함수에서 사용하는 포맷 정보
    // PCM short type format
    public static int VT_FILE_API_FMT_S16PCM = 0;
    // A-law format
    public static int VT_FILE_API_FMT_ALAW = 1;
    // Mu-law format
    public static int VT_FILE_API_FMT_MULAW = 2;
    // DADPCM format
    public static int VT_FILE_API_FMT_DADPCM = 3;
    // PCM short type format (wave)
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    // PCM unsigned char type 8bit format (wave)
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    // A-law format (wave)
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    // Mu-law format (wave)
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    // Mu-law audio file format
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    // TextToBuffer 함수에서 사용하는 포맷 정보
    // PCM short type format
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    // A-law format
    public static int VT_BUFFER_API_FMT_ALAW = 1;
    // Mu-law format
    public static int VT_BUFFER_API_FMT_MULAW = 2;
    // DADPCM format
    public static int VT_BUFFER_API_FMT_DADPCM = 3;

    // 합성 진행 중
    public static int VT_BUFFER_API_PROCESSING = 0;
    // 합성 완료
    public static int VT_BUFFER_API_DONE = 1;
    // 각 음색별 포맷 지원 범위를 벗어난 입력이 들어왔을 경우
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    // 스레드 생성 실패
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    // 입력 텍스트 값이 NULL일 경우
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    // 입력 텍스트 길이가 0일 경우
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    // 리턴 버퍼가 NULL일 경우
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    // DB가 로딩되지 않았을 경우
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    // 스레드 사용 중
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    // 스레드가 이상한 상태거나, 종료된 상태
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    // 알 수없는 오류
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

    // 엔진 정보 읽기 함수에 대한 결과 값 및 요구 값에 대한 정보
    // 엔진 정보 읽기 성공
    public static int VT_INFO_SUCCESS = 0;
    // 지원되지 않는 요구 값
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    // 잘못된 요구 값
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    // 요구 값이 Null일 경우
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    // 요구 값을 저장하는 버퍼 길이가 짧은 경우
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    // 기타 오류
    public static int VT_INFO_ERROR_UNKNOWN = 5;
    // 엔진 빌드 날짜
    public static int VT_BUILD_DATE = 0;
    // verify 코드
    public static int VT_VERIFY_CODE = 1;
    // 합성 채널 갯수
    public static int VT_MAX_CHANNEL = 2;
    // DB가 위치하는 폴더명
    public static int VT_DB_DIRECTORY = 3;
    // 로딩 성공 코드값
    public static int VT_LOAD_SUCCESS_CODE = 4;
    // 음성 갯수
    public static int VT_MAX_SPEAKER = 5;
    // 기본 음성 번호
    public static int VT_DEF_SPEAKER = 6;
    // 사용 코드 페이지 값
    public static int VT_CODEPAGE = 7;
    // DB 접근 방법
    public static int VT_DB_ACCESS_MODE = 8;
    // Fixed-point 지원 여부
    public static int VT_FIXED_POINT_SUPPORT = 9;
    // Sampling Frequency
    public static int VT_SAMPLING_FREQUENCY = 10;
    // 지원하는 최대 음높이 값
    public static int VT_MAX_PITCH_RATE = 11;
    // 기본 음높이 값
    public static int VT_DEF_PITCH_RATE = 12;
    // 지원하는 최소 음높이 값
    public static int VT_MIN_PITCH_RATE = 13;
    // 지원하는 최대 빠르기 값
    public static int VT_MAX_SPEED_RATE = 14;
    // 기본 빠르기 값
    public static int VT_DEF_SPEED_RATE = 15;
    // 지원하는 최소 빠르기 값
    public static int VT_MIN_SPEED_RATE = 16;
    // 지원하는 최대 크기 값
    public static int VT_MAX_VOLUME = 17;
    // 기본 크기 값
    public static int VT_DEF_VOLUME = 18;
    // 지원하는 최소 크기 값
    public static int VT_MIN_VOLUME = 19;
    // 지원하는 최대 문장 정지 값
    public static int VT_MAX_SENT_PAUSE = 20;
    // 기본 문장 정지 값
    public static int VT_DEF_SENT_PAUSE = 21;
    // 지원하는 최소 문장 정지 값
    public static int VT_MIN_SENT_PAUSE = 22;
    // DB빌드 날짜
    public static int VT_DB_BUILD_DATE = 23;
    // 지원하는 최대 쉼표 정지 값
    public static int VT_MAX_COMMA_PAUSE = 24;
    // 기본 쉼표 정지 값
    public static int VT_DEF_COMMA_PAUSE = 25;
    // 지원하는 최소 쉼표 정지 값
    public static int VT_MIN_COMMA_PAUSE = 26;
    // 지원하는 최대 기호 정지 (시작 기호) 값
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    // 기본 기호 정지 (시작 기호) 값
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    // 지원하는 최소 기호 정지 (시작 기호) 값
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    // 지원하는 최대 기호 정지 (종료 기호) 값
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    // 기본 기호 정지 (종료 기호) 값
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    // 지원하는 최소 기호 정지 (종료 기호) 값
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

    // CheckLicense 함수의 결과 값에 대한 정보
    // 라이센스 체크 성공
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    // 라이센스가 존재하지 않음
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    // 라이센스 형식이 맞지 않음
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    // 라이센스 기간 지남
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    // 호스트 ID가 일치하지 않음
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    // 엔진 지원 OS 다름
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    // 엔진 지원언어와 라이센스 언어 다름
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;
    // 엔진에서 지원하는 음색과 라이센스 음색이 다름
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    // 라이센스에서 지원하지 않는 엔진 버전
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    // 지원되지 않는 DB접근 모드
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    // 지원되지 않는 sampling rate
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    // 지원되지 않는 DB size
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

    static {
        // Loading the library in the static initializer binds every native method before any of
        // them can be called. On Android this name resolves to libvt_yafang_m16_64.so. If loading
        // fails, the UnsatisfiedLinkError escapes class initialization and every later use of
        // YAFANG fails with NoClassDefFoundError.
        System.loadLibrary("vt_yafang_m16_64");
    }

    // 마지막 인자는 무시되고 항상 -1이 전달된다
    public static int TextToFileEXT(int format, String text, String oparam, int voice, int pitch, int speed, int volume, int pause, int digit) {
        // The converted bytes are not passed on; TextToFile still receives the original String. A
        // null text does not throw here, because textConvert catches the NullPointerException and
        // returns null.
        textConvert(text);

        // Passing -1 as an int selects the nine-argument overload, not the one ending in byte[]
        // pBuf. The pause argument lands in iPauseBpar, and digit is dropped entirely.
        return TextToFile(format, text, oparam, voice, pitch, speed, volume, pause, -1);
    }

    // 마지막 인자는 무시되고 항상 -1이 전달된다
    public static byte[] TextToBufferEXT(int format, String text, int voice, int pitch, int speed, int volume, int pause, int digit, int reserved) {
        // As in TextToFileEXT, the conversion result is discarded and a null text is absorbed
        // inside textConvert.
        textConvert(text);

        // Unlike TextToFileEXT, digit is kept and lands in the commaPauseRatio slot; only reserved
        // becomes -1. For example, calling with pause 3, digit 50 and reserved 7 passes 3 as
        // iPauseBpar, 50 as commaPauseRatio and -1 as reserved.
        return TextToBuffer(format, text, voice, pitch, speed, volume, pause, digit, -1);
    }

    // 마지막 인자는 무시되고 항상 -1이 전달된다
    public static byte[] TextToBufferHighlightEXT(int format, String text, int voice, int pitch, int speed, int volume, int pause, int digit, int reserved) {
        // The conversion result is discarded here too, so the highlight call always gets the
        // unconverted String.
        textConvert(text);

        // Arguments map the same way as in TextToBufferEXT: digit goes to commaPauseRatio, and
        // reserved is replaced by -1.
        return TextToBufferHighlight(format, text, voice, pitch, speed, volume, pause, digit, -1);

    }


    // 텍스트를 cp936 바이트 배열로 변환한다. 실패하면 null
    static byte[] textConvert(String arg) {
        // This starts as null so that any failure below falls through to a null return.
        byte[] strLocal = null;
        try {
            // An unknown charset name raises UnsupportedEncodingException, and a null arg raises
            // NullPointerException. The catch below absorbs both.
            strLocal = arg.getBytes("cp936");
            // This log line appears only after a successful conversion, so its absence marks a
            // failed call.
            Log.i("VWTEST", "convert Text for multibyte");
        } catch (Exception e) {
            // Catching Exception means no failure reaches the caller; the only signals are the
            // printed stack trace and the null return.
            e.printStackTrace();
        }
        return strLocal;
    }


    // 엔진 버전 읽기
    // 입력 인자 : 없음
    public static native String GetVersion();

    // 엔진 정보 읽기
    // 입력 인자 : int info : 읽기를 원하는 정보에 대한 코드값 (VT_BUILD_DATE ~ VT_MIN_SYMBOL_CLOSE_PAUSE)
    public static native String GetTTSInfo(int info);

    // 엔진에서 설정하는 DB Size를 반환한다.
    // 입력 인자 : 없음
    // 리턴값 : DB사이즈값
    public static native int GetDBSize();

    // 음높이, 빠르기, 크기, 정지 설정
    // 리턴값 : 없음
    public static native void SetPitchSpeedVolumePause(int pitchSpeedVolumePause, int commaPauseSilImpRatio, int iSpnoHiliLevel, int iSpeakerEffectFactor);

    // 쉼표 정지 비율 설정
    public static native void SetCommaPause(int commaPauseRatio);

    // 강조 정도 설정
    // 리턴값 : 없음
    public static native void SetEmphasisFactor(int a);

    // 괄호 처리 문자 수 설정
    public static native void SetParenthesisCharNumber(int number);

    // 음성 합성 함수, 메모리 버퍼로 음성 합성 데이터를 내보내는 함수
    // 입력 인자 : iFormat : 합성 음성 포맷 (VT_BUFFER_API_FMT_*)
    //		text : 음성 합성 입력 문자열
    //		voice : 음성 번호
    //		pitchPercent : 기본 음높이에 대한 백분율 값
    //		speedPercent : 기본 빠르기에 대한 백분율 값
    //		volumePercent : 기본 크기에 대한 백분율 값
    // 리턴값 : 음성 합성 결과 음성 합성 데이터 버퍼
    // 입력 텍스트 => Input PLAIN TEXT, JEITA Text
    public static native byte[] TextToBuffer(int iFormat, String text, int voice, int pitchPercent, int speedPercent, int volumePercent, int iPauseBpar, int commaPauseRatio, int reserved);

    /**
     * This ten-argument overload takes an extra byte[] in the last slot, so a call with nine ints
     * and a null final argument resolves here. None of the EXT wrappers call it.
     */
    public static native byte[] TextToBuffer(int iFormat, String text, int voice, int pitchPercent, int speedPercent, int volumePercent, int iPauseForCommaPause, int iSymbopenSilRatio, int iSymbcloseSilRatio, byte[] pBuf);

    // 음성 합성 함수, 메모리 버퍼로 음성 합성 데이터를 내보내는 함수 (하이라이트 처리)
    // 입력 인자는 TextToBuffer와 같다
    // 리턴값 : 음성 합성 결과 음성 합성 데이터 버퍼
    public static native byte[] TextToBufferHighlight(int iFormat, String text, int voice, int pitchPercent, int speedPercent, int volumePercent, int iPauseBpar, int commaPauseRatio, int reserved);

    /**
     * This is the ten-argument highlight overload with a trailing byte[]. None of the EXT wrappers
     * call it.
     */
    public static native byte[] TextToBufferHighlight(int iFormat, String text, int voice, int pitchPercent, int speedPercent, int volumePercent, int iPauseForCommaPause, int iSymbopenSilRatio, int iSymbcloseSilRatio, byte[] pBuf);


    // 마지막 TextToBuffer 호출의 결과 코드 (VT_BUFFER_API_*)
    public static native int TextToBufferRTN();

    // 마지막 TextToBufferHighlight 호출의 결과 코드 (VT_BUFFER_API_*)
    public static native int TextToBufferHighlightRTN();

    // 음성 합성 함수, 파일로 음성 합성 데이터를 내보내는 함수
    // 입력 인자 : iFormat : 합성 음성 포맷 형식 (VT_FILE_API_FMT_*)
    //		text : 음성 합성 입력 문자열
    //			outputfile : 음성 합성 결과 파일명
    //			voice : 음성 번호
    //			pitchPercent : 기본 음높이에 대한 백분율 값
    //			speedPercent : 기본 빠르기에 대한 백분율 값
    //			volumePercent : 기본 크기에 대한 백분율 값
    // 	리턴값 : VT_FILE_API_SUCCESS 또는 VT_FILE_API_ERROR_*
    public static native int TextToFile(int iFormat, String text, String outputfile, int voice, int pitchPercent, int speedPercent, int volumePercent, int iPauseBpar, int commaPauseRatio);

    /**
     * This ten-argument file overload differs from TextToBuffer's in having no symbol-close ratio
     * before pBuf. TextToFileEXT never calls it.
     */
    public static native int TextToFile(int iFormat, String text, String outputfile, int voice, int pitchPercent, int speedPercent, int volumePercent, int iPauseForCommaPause, int iSymbopenSilRatio, byte[] pBuf);

    // 엔진 로드
    // 입력 인자 : anchID : DB 경로
    // 			privateKey : 라이센스 키
    // 리턴값 : VT_LOADTTS_SUCCESS 또는 VT_LOADTTS_ERROR_*
    public static native int LOADTTS(String anchID, byte[] privateKey);

    public static native int LOADTTSEXT(String vpath, byte[] vkey);

    // 라이센스 확인
    // 리턴값 : VT_CHECKLICENSE_SUCCESS 또는 VT_CHECKLICENSE_ERROR_*
    public static native int CheckLicense(byte[] privateKey);

    // 사용자 사전를 로드한다.
    // 입력 파라미터 : int iposition : 사전 번호
    // 		   filename : 사용자 파일 사전 경로
    // 리턴값 : VT_LOAD_USERDICT_SUCCESS 또는 VT_LOAD_USERDICT_ERROR_*
    public static native int LOADUserDict(int iposition, String filename);

    // 로드한 사용자 사전를 언로드한다.
    // 입력 파라미터 : int iPosition : 사전 번호
    // 리턴값 : VT_UNLOAD_USERDICT_SUCCESS 또는 VT_UNLOAD_USERDICT_ERROR_*
    public static native int UNLOADUserDict(int iPosition);

    // 엔진 해제
    public static native void UNLOADTTS();
}
