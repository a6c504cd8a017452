/*
 * Exposes the static entry points of a native library that is loaded when the class is
 * initialised, together with public integer codes for text formats, output audio formats, info
 * request keys and the return values of the load, dictionary, file, buffer, info and license
 * calls. Most methods are native declarations that Java forwards to the library unchanged. The
 * three EXT methods are the only Java logic besides the encoding helper: each calls textConvert on
 * the text and then forwards to its native overload with nExtra replaced by -1. The class keeps no
 * per-instance state, and all members are static.
 */
package kr.co.evvitia;

import android.util.Log;

public class JUNWOO
{
	public static String highlightMessage;
	static{
		// This runs once, when the class is first initialised, so the first native call or read of
		// any field here loads the library. If the library cannot be found, the
		// UnsatisfiedLinkError propagates from this initialiser, and later uses of the class fail
		// with NoClassDefFoundError.
		System.loadLibrary("vt_junwoo_m16_64");
	}

	//텍스트 포맷
	public static  int VT_TEXT_FMT_PLAIN_TEXT = 0; //일반 텍스트
	public static  int VT_TEXT_FMT_JEITA = 4;      //JEITA 포맷

	//로드TTS 에러코드
	public static  int VT_LOADTTS_SUCCESS = 0;
	public static  int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
	public static  int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
	public static  int VT_LOADTTS_ERROR_TAGGER = 3;
	public static  int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
	public static  int VT_LOADTTS_ERROR_TPP_DICT = 5;
	public static  int VT_LOADTTS_ERROR_TABLE = 6;
	public static  int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
	public static  int VT_LOADTTS_ERROR_PROSODY_DB = 8;
	public static  int VT_LOADTTS_ERROR_PCM_DB = 9;
	public static  int VT_LOADTTS_ERROR_PM_DB = 10;
	public static  int VT_LOADTTS_ERROR_UNKNOWN = 11;

	//사용자사전 로드 에러코드
	public static  int VT_LOAD_USERDICT_SUCCESS = 1;
	public static  int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static  int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static  int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static  int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	//사용자사전 언로드 에러코드
	public static  int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static  int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static  int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static  int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	//FILE API 리턴값
	public static  int VT_FILE_API_SUCCESS = 1;
	public static  int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static  int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static  int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static  int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static  int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static  int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static  int VT_FILE_API_ERROR_UNKNOWN = -7;

	//FILE API 포맷값
	public static  int VT_FILE_API_FMT_S16PCM = 0;
	public static  int VT_FILE_API_FMT_ALAW = 1;
	public static  int VT_FILE_API_FMT_MULAW = 2;
	public static  int VT_FILE_API_FMT_DADPCM = 3;
	public static  int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static  int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static  int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static  int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static  int VT_FILE_API_FMT_MULAW_AU = 9;

	//버퍼 포맷값
	public static  int VT_BUFFER_API_FMT_S16PCM = 0;
	public static  int VT_BUFFER_API_FMT_ALAW = 1;
	public static  int VT_BUFFER_API_FMT_MULAW = 2;
	public static  int VT_BUFFER_API_FMT_DADPCM = 3;

	//버퍼API 성공코드
	public static  int VT_BUFFER_API_PROCESSING= 0;
	public static  int VT_BUFFER_API_DONE= 1;

	//버퍼 API 에러코드
	public static  int VT_BUFFER_API_ERROR_INVALID_FORMAT= -1;
	public static  int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	public static  int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
	public static  int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
	public static  int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
	public static  int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	public static  int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
	public static  int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static  int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	//GetTTSInfo 에러코드
	public static  int VT_INFO_SUCCESS = 0;
	public static  int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static  int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static  int VT_INFO_ERROR_NULL_VALUE = 3;
	public static  int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static  int VT_INFO_ERROR_UNKNOWN = 5;

	//GetTTSInfo 인자값 설정
	public static  int	VT_BUILD_DATE = 0;			/* SDK 빌드날짜 */
	public static  int	VT_VERIFY_CODE = 1;			/* SDK 무결성 체크 코드 */
	public static  int	VT_MAX_CHANNEL = 2;			/* SDK 최대채널 */
	public static  int	VT_DB_DIRECTORY = 3;			/* DB 경로 */
	public static  int	VT_LOAD_SUCCESS_CODE = 4;		/* 성공 코드 */
	public static  int	VT_MAX_SPEAKER = 5;			/* DB 최대화자갯수 */
	public static  int	VT_DEF_SPEAKER = 6;			/* DB 기본화자 */
	public static  int	VT_CODEPAGE = 7;				/* 코드페이지 */
	public static  int	VT_DB_ACCESS_MODE = 8;			/* DB 액세스모드 */
	public static  int	VT_FIXED_POINT_SUPPORT = 9;		/* 고정/실수 타입 여부 */
	public static  int	VT_SAMPLING_FREQUENCY = 10;		/* 샘플링 주파수 */
	public static  int	VT_MAX_PITCH_RATE = 11;			/* 최대지정가능 피치레인지 */
	public static  int	VT_DEF_PITCH_RATE = 12;			/* 기본 피치레인지 */
	public static  int	VT_MIN_PITCH_RATE = 13;			/* 최소지정가능 피치레인지 */
	public static  int	VT_MAX_SPEED_RATE = 14;			/* 최대지정가능 속도레인지 */
	public static  int	VT_DEF_SPEED_RATE = 15;			/* 기본 속도레인지 */
	public static  int	VT_MIN_SPEED_RATE = 16;			/* 최소지정가능 속도레인지 */
	public static  int	VT_MAX_VOLUME = 17;			/* 최대지정가능 볼륨레인지 */
	public static  int	VT_DEF_VOLUME = 18;			/* 기본 볼륨레인지 */
	public static  int	VT_MIN_VOLUME = 19;			/* 최소지정가능 볼륨레인지 */
	public static  int	VT_MAX_SENT_PAUSE = 20;		/* 최대지정가능 문장포즈길이 */
	public static  int	VT_DEF_SENT_PAUSE = 21;		/* 기본 문장포즈길이 */
	public static  int	VT_MIN_SENT_PAUSE = 22;		/* 최소지정가능 문장포즈길이 */
	public static  int	VT_DB_BUILD_DATE = 23;			/* DB 빌드날짜 */
	public static  int	VT_MAX_COMMA_PAUSE = 24;		/* 최대지정가능 쉼표 쉼길이 */
	public static  int	VT_DEF_COMMA_PAUSE = 25;		/* 기본 쉼표 쉼길이 */
	public static  int	VT_MIN_COMMA_PAUSE = 26;		/* 최소지정가능 쉼표 쉼길이 */
	public static  int	VT_MAX_SYMBOL_OPEN_PAUSE = 27;	/* 최대지정가능 여는기호 쉼길이 */
	public static  int	VT_DEF_SYMBOL_OPEN_PAUSE = 28;	/* 기본 여는기호 쉼길이 */
	public static  int	VT_MIN_SYMBOL_OPEN_PAUSE = 29;	/* 최소지정가능 여는기호 쉼길이 */
	public static  int	VT_MAX_SYMBOL_CLOSE_PAUSE = 30;/* 최대지정가능 닫는기호 쉼길이 */
	public static  int	VT_DEF_SYMBOL_CLOSE_PAUSE = 31;/* 기본 닫는기호 쉼길이 */
	public static  int	VT_MIN_SYMBOL_CLOSE_PAUSE = 32;/* 최소지정가능 닫는기호 쉼길이 */

	//CheckLicense 리턴값 설정
	public static  int	VT_CHECKLICENSE_SUCCESS = 0;			/* 성공 */
	public static  int	VT_CHECKLICENSE_ERROR_NOTEXIST = -1;			/* 라이센스파일 없음 */
	public static  int	VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;		/* 라이센스파일 형식 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;		/* 사용만료일 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_HOSTID = -4;			/* 호스트ID 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_OS = -5;				/* OS 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_LANG = -6;				/* 언어 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_SPEAKER = -7;			/* 화자 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_VERSION = -8;			/* 버전 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_DBACCESS = -9;			/* DB 엑세스 모드 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_SAMPLING = -10;			/* 샘플링 주파수 에러 */
	public static  int	VT_CHECKLICENSE_ERROR_DBSIZE = -11;			/* DB 크기 에러 */

	public static native int LOADTTS(String strlib,byte[] saveName);
	public static native int LOADTTSEXT(String strlib,byte[] saveName);

	/**
	 * This overload additionally takes a caller-supplied byte array, and the nine-argument version
	 * below omits it; both return a byte array produced by the native side.
	 */
	public static native byte[] TextToBuffer(int nLang, String pText, int nTextFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nExtra, byte[] pWaveBuffer);

	public static native byte[] TextToBuffer(int nLang, String pText, int nTextFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause,int nExtra);

	// 마지막 인자는 무시하고 -1을 넘긴다
	public static byte[] TextToBufferEXT(int nLang,String pText,int nTextFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nExtra)
	{
		// The byte array returned by textConvert is not kept. The native call still receives the
		// original pText String, so its only effects here are the log line or the printed stack
		// trace.
		textConvert(pText);
		return TextToBuffer(nLang, pText, nTextFormat, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, -1);
	}

	public static native int TextToBufferRTN(); 


	public static native int TextToFile(int nLang, String pText, String pFileName, int nFileFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nExtra);
	public static native int TextToFile(int nLang, String pText, String pFileName, int nFileFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nExtra, byte[] outSubLibName);

	// 마지막 인자는 무시하고 -1을 넘긴다
	public static int TextToFileEXT(int nlang,String pText, String pFileName, int nFileFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nExtra)
	{
		textConvert(pText);
		return TextToFile(nlang, pText, pFileName, nFileFormat, nSpeaker, nPitch, nSpeed, nVolume, -1);
	}

	// 마지막 인자는 무시하고 -1을 넘긴다
	public static byte[] TextToBufferHighlightEXT(int nlang,String pText,int nTextFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nExtra)
	{
		textConvert(pText);
		return TextToBufferHighlight(nlang,pText, nTextFormat,  nSpeaker,  nPitch,  nSpeed, nVolume, nSentPause, -1);
	}

	public static native byte[] TextToBufferHighlight(int nlang,String pText,int nTextFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nExtra);
	public static native byte[] TextToBufferHighlight(int nlang,String pText,int nTextFormat, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nExtra, byte[] pBuffer);

	public static native int TextToBufferHighlightRTN();

	public static native void SetEmphasisFactor(int nType);
	public static native void SetParenthesisCharNumber(int nLength);
	public static native void SetCommaPause(int nLength);
	public static native void SetPitchSpeedVolumePause(int nPitch, int nSpeed, int nVolume, int nPause);

	public static native String GetVersion();
	public static native int GetDBSize();

	public static native int LOADUserDict(int nindex,String file);
	public static native int UNLOADUserDict(int nindex);

	public static native int CheckLicense(byte[] path);
	public static native String GetTTSInfo(int nRequestInfo);	
	public static native void UNLOADTTS();

	/**
	 * Encodes text as MS949 bytes. It returns null instead of throwing when text is null
	 * (NullPointerException) or when the charset is unavailable (UnsupportedEncodingException),
	 * because both are caught below.
	 */
	static byte[] textConvert(String text) {
		byte[] data = null;
		try {
			// MS949 is a multibyte encoding, so the array length can differ from text.length().
			// The log line below runs only if encoding succeeded.
			data = text.getBytes("MS949");
			Log.i("VWTEST","convert Text for multibyte");
		} catch (Exception e) {
			// The failure is only printed; execution continues and returns data, which is still
			// null at this point.
			e.printStackTrace();
		}
		return data;
	}
}
