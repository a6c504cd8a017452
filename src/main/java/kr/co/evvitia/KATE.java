package kr.co.evvitia;

import android.util.Log;

public class KATE {
	static {
		// Runs once, on first use of KATE. If the library cannot be loaded, the
		// UnsatisfiedLinkError ends class initialization and no native method in this class can be
		// called.
		System.loadLibrary("vt_kate_m16_64");
	}
	
	/**
	 * The result is one of the VT_LOADTTS_* codes, with 0 meaning success and positive values
	 * meaning errors.
	 */
	public native static int LOADTTS(String dbDirectory , byte[] vt_license);							// TTS엔진 시작
	public native static int LOADTTSEXT(String dbDirectory , byte[] vt_license);						// 음성DB에 암호가 걸려있는 경우 LOADTTS대신에 사용
	public native static int LOADUserDict(int dict_num, String dict_filename);							// 사용자사전로드
	public native static int CheckLicense(byte[] vt_license);											// 라이센스파일 체크
	public native static String GetVersion();															// Kate 코어의 버전정보를 리턴
	public native static int GetDBSize();																// 음성합성에 필요한 총 DB크기를 알려주는 함수
	public native static String GetTTSInfo(int iInfo);													// 각종 정보추출
	public native static void SetPitchSpeedVolumePause(int a, int b, int c, int d);						// 피치+속도+볼륨 + 쉼(휴지)길이를 동시에 설정하는 함수
	public native static void SetEmphasisFactor(int a);													// 강세 적용 방식을 결정하는 함수
	public native static void SetCommaPause(int a);														// 쉼표휴지 조절 함수
	public native static void SetParenthesisCharNumber(int a);											// 괄호 안 문자 수 설정 함수
	public native static int UNLOADUserDict(int dict_num);												// 사용자사전언로드
	public native static int TextToFile(int index, String src_text, String dst_filename, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType); 					   // 텍스트→파일 함수
	public native static int TextToFile(int index, String src_text, String dst_filename, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, byte[] cFormat); // 텍스트→파일 함수
	public native static byte[] TextToBuffer(int index, String src_text, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, int nBufType);   // 텍스트→버퍼 함수
	public native static byte[] TextToBuffer(int index, String src_text, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, int nBufType, byte[] resultLen); // 텍스트→버퍼 함수
	public native static int TextToBufferRTN();											// TTB 합성 결과의 길이를 리턴하는 함수
	public native static byte[] TextToBufferHighlight(int index, String src_text, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, int nBufType); // 텍스트→버퍼 함수
	public native static byte[] TextToBufferHighlight(int index, String src_text, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, int nBufType, byte[] resultLen); // 텍스트→버퍼 함수
	public native static int TextToBufferHighlightRTN();
	public native static void UNLOADTTS();						// 음성합성 엔진을 종료하는 함수

	// The last parameter is ignored; the native call always gets -1.
	public static byte[] TextToBufferEXT(int index, String src_text, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, int nBufType)
	{
		// textConvert only logs and builds a byte array, which is dropped here. src_text reaches
		// the engine exactly as given, since a Java String cannot change in place.
		textConvert(src_text);
		return TextToBuffer(index, src_text, iPitch, iSpeed, iVol, iPause_S, iPause_C, nFileType, -1);
	}
	
	public static byte[] TextToBufferHighlightEXT(int index, String src_text, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType, int nBufType)
	{
		textConvert(src_text);
		// As in TextToBufferEXT, nBufType is not forwarded, and the native call always gets -1 as
		// nBufType.
		return TextToBufferHighlight(index, src_text, iPitch, iSpeed, iVol, iPause_S, iPause_C, nFileType, -1);
	}
	
	public static int TextToFileEXT(int index, String src_text, String dst_filename, int iPitch, int iSpeed, int iVol, int iPause_S, int iPause_C, int nFileType)
	{
		textConvert(src_text);
		// Unlike the two buffer wrappers, the fixed -1 here fills the nFileType slot of the
		// nine-argument TextToFile, so the caller's nFileType never reaches the engine.
		return TextToFile(index, src_text, dst_filename, iPitch, iSpeed, iVol, iPause_S, iPause_C, -1);
	}
	
	/**
	 * Encodes one byte per char as ISO-8859-1, so chars outside Latin-1 become '?'. For example,
	 * "가A" gives the two bytes 0x3F 0x41. A null text or a failing encoding lookup returns null;
	 * the exception is only printed, not rethrown. Logs on every successful call.
	 */
	static byte[] textConvert(String text) {
		byte[] bLang = null;
		try {
			bLang = text.getBytes("iso_8859-1");
			Log.i("VWTEST","convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bLang;
	}
	
	///////////////////
	// 에러코드 TABLE
	///////////////////////////////////////////////////////////////////////////////////////////////	
	// TTS engine에서 사용하는 상수값
	///////////////////////////////////////////////////////////////////////////////////////////////	
	
	//lang_type
	public static int VT_TEXT_FMT_PLAIN_TEXT	= 0;
	/**
	 * Every code in this class is a non-final static, so none is a compile-time constant: it
	 * cannot be a switch case label, and any code can reassign it.
	 */
	public static int VT_TEXT_FMT_JEITA		= 4;

	/**
	 * LOADTTS 함수 return value
	 */
	public static int VT_LOADTTS_SUCCESS 						=  0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH		= 1; /**< DB 경로 오류 */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE			= 2; /**< TTS structure 생성 실패 */
	public static int VT_LOADTTS_ERROR_TAGGER					= 3; /**< TAGGER 초기화 에러 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX			= 4; /**< BREAK INDEX 에러 */
	public static int VT_LOADTTS_ERROR_TPP_DICT				= 5; /**< TPP 사전 에러 */
	public static int VT_LOADTTS_ERROR_TABLE					= 6; /**< TABLE 로드 에러 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX				= 7; /**< UNIT INDEX 에러 */
	public static int VT_LOADTTS_ERROR_PROSODY_DB				= 8; /**< PROSODY DB 에러 */
	public static int VT_LOADTTS_ERROR_PCM_DB					= 9; /**< PCM DB 에러 */
	public static int VT_LOADTTS_ERROR_PM_DB					= 10;/**< PM DB 에러 */
	public static int VT_LOADTTS_ERROR_UNKNOWN				= 11;

	/**
	 * LOADUserDict 함수 return value
	 */

	public static int VT_LOAD_USERDICT_SUCCESS 				= 1;
	/**
	 * Success here is 1 and failures are negative, while LOADTTS uses 0 for success and positive
	 * errors. Test each result against the constants of its own function.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX 	= -1; // 제대로된 index 번호가 아닐경우
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY 		= -2; // 이미 index가 차 있을 경우
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL 		= -3; // 정상적으로 로딩이 되지 못했을 경우
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN 			= -4;

	/**
	 * UNLOADUserDict 함수 return value
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS 				= 1; // unload 가 정상적으로 된 경우
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1; // index가 이미 NULL 값인 경우
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX 	= -2; // 제대로된 index 번호가 아닐경우
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN 		= -3;

	/**
	 * TextToFile 함수 return value
	 */
	public static int VT_FILE_API_SUCCESS 					=  1;
	/**
	 * Same scheme as LOADUserDict: 1 on success, negative on failure.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT 		= -1; /**< 출력 format이 지원 format이 아닐 경우 */
	public static int VT_FILE_API_ERROR_CREATE_THREAD 		= -2; /**< thread 생성이 실패할경우 */
	public static int VT_FILE_API_ERROR_NULL_TEXT 			= -3; /**< 텍스트가 NULL일 경우 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT 			= -4; /**< 공백문자열일 경우 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED 		= -5; /**< DB load가 안된경우 */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN 		= -6; /**< 출력파일 open이 실패한 경우 */
	public static int VT_FILE_API_ERROR_UNKNOWN 				= -7;

	/**
	 * TextToFile 함수 format_type
	 */
	public static int VT_FILE_API_FMT_S16PCM 					= 0; /**< sample당 16bit를 signed 로 표현한 raw PCM 파일 			*/
	public static int VT_FILE_API_FMT_ALAW 					= 1; /**< sample당 8bit를 A-law 압축  파일 					*/
	public static int VT_FILE_API_FMT_MULAW 					= 2; /**< sample당 8bit를 mu-law 압축 파일  					*/
	public static int VT_FILE_API_FMT_DADPCM					= 3; /**< ADPCM 		 						*/
	public static int VT_FILE_API_FMT_S16PCM_WAVE 			= 4; /**< 16bit signed PCM, wave format 		*/
	public static int VT_FILE_API_FMT_U08PCM_WAVE 			= 5; /**< 8bit unsigned PCM, wave format 	*/
	/**
	 * Format values are not contiguous; no format 6 is defined.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE 				= 7; /**< sample당 8bit를 A- law 압축  WAVE 파일 			*/
	public static int VT_FILE_API_FMT_MULAW_WAVE 				= 8; /**< sample당 8bit를 mu-law 압축  WAVE 파일 			*/
	public static int VT_FILE_API_FMT_MULAW_AU 				= 9; /**< sample당 8bit를 mu-law 압축  AU   파일   */

	
	
	/**
	 * TextToBuffer 함수 format_type 
	 */
	public static int VT_BUFFER_API_FMT_S16PCM 				= 0; /**< sample당 16bit를 signed 로 표현한 raw PCM 포맷  */
	public static int VT_BUFFER_API_FMT_ALAW 					= 1; /**< sample당 8bit를 A-law 압축 포맷 				  */
	public static int VT_BUFFER_API_FMT_MULAW 				= 2; /**< sample당 8bit를 mu-law 압축 포맷  				  */
	public static int VT_BUFFER_API_FMT_DADPCM 				= 3; /**< ADPCM 		 				  */


	/**
	 * Buffer API results share one range: 0 and 1 report progress and completion, and negatives
	 * report failure.
	 */
	public static int VT_BUFFER_API_PROCESSING 				= 0;  /**< TTS 합성이 아직 완료되지 않았음을 의미함 */
	public static int VT_BUFFER_API_DONE 						= 1;  /**< TTS 합성이 완료됨 						 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT 		= -1; /**< 지원하지 않는 format일 경우 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 		= -2; /**< thread 생성이 실패할경우 						 */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 			= -3; /**< 텍스트가 NULL일 경우 							 */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT 			= -4; /**< 공백문자열일 경우 								 */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER	 		= -5; /**< 버퍼가 NULL일 경우 						 */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED 		= -6; /**< DB load가 안된경우 							 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY 		= -7; /**< thread busy */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION 	= -8; /**< 비정상 상태 */
	public static int VT_BUFFER_API_ERROR_UNKNOWN 			= -9;

	/**
	 * 정보 요청 결과 값
	 */
	public static int VT_INFO_SUCCESS 						= 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST 	= 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST 			= 2;
	public static int VT_INFO_ERROR_NULL_VALUE 				= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE 		= 4;
	public static int VT_INFO_ERROR_UNKNOWN 					= 5;

	/**
	 * GetTTSInfo 함수의 iInfo parameter 상수값
	 */
	public static int VT_BUILD_DATE						= 0; // Build date 얻기
	/**
	 * Request values run from 0 to 32 without gaps, and each selects one item for GetTTSInfo.
	 */
	public static int VT_VERIFY_CODE                      = 1;
	public static int VT_MAX_CHANNEL 						= 2; // 최대 채널
	public static int VT_DB_DIRECTORY 					= 3; // Get DB directory
	public static int VT_LOAD_SUCCESS_CODE 				= 4; // load한 TTS의 종류 구분
	public static int VT_MAX_SPEAKER  					= 5; // 최대 화자 수
	public static int VT_DEF_SPEAKER  					= 6; // default speaker number
	public static int VT_CODEPAGE         			    = 7; // codepage type
	public static int VT_DB_ACCESS_MODE   			    = 8; // DB access type
	public static int VT_FIXED_POINT_SUPPORT              = 9; // Fixed point 지원 여부
	public static int VT_SAMPLING_FREQUENCY               = 10; // sampling rate
	public static int VT_MAX_PITCH_RATE                   = 11;
	public static int VT_DEF_PITCH_RATE                   = 12;
	public static int VT_MIN_PITCH_RATE                   = 13;
	public static int VT_MAX_SPEED_RATE                   = 14;
	public static int VT_DEF_SPEED_RATE                   = 15;
	public static int VT_MIN_SPEED_RATE                   = 16;
	public static int VT_MAX_VOLUME                       = 17;
	public static int VT_DEF_VOLUME                       = 18;
	public static int VT_MIN_VOLUME                       = 19;
	public static int VT_MAX_SENT_PAUSE                   = 20;
	public static int VT_DEF_SENT_PAUSE                   = 21;
	public static int VT_MIN_SENT_PAUSE                   = 22;
	public static int VT_DB_BUILD_DATE                    = 23;
	public static int VT_MAX_COMMA_PAUSE					= 24; // ,일 경우 최대 길이
	public static int VT_DEF_COMMA_PAUSE					= 25; // ,일 경우 기본 길이
	public static int VT_MIN_COMMA_PAUSE					= 26; // ,일 경우 최소 길이
	public static int VT_MAX_SYMBOL_OPEN_PAUSE			= 27; // (,[,{일 경우 최대 길이
	public static int VT_DEF_SYMBOL_OPEN_PAUSE			= 28; // (,[,{일 경우 기본 길이
	public static int VT_MIN_SYMBOL_OPEN_PAUSE			= 29; // (,[,{일 경우 최소 길이
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE			= 30; // ),],}일 경우 최대 길이
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE			= 31; // ),],}일 경우 기본 길이
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE			= 32; // ),],}일 경우 최소 길이

	/**
	 * CheckLicense 함수 return value
	 */
	
	public static int VT_CHECKLICENSE_SUCCESS					=  0; // 정상	
	/**
	 * 0 means the license passed; every failure is negative, from -1 to -11.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST			= -1; // 라이센스 파일 없음
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT		= -2; // 라이센스 파일 읽었지만, 유효하지 않음
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE		= -3; // 만료일을 지남
	public static int VT_CHECKLICENSE_ERROR_HOSTID	   		= -4; // Hostid 불일치
	public static int VT_CHECKLICENSE_ERROR_OS				= -5; // OS ID 불일치
	public static int VT_CHECKLICENSE_ERROR_LANG				= -6; // 언어 ID 불일치
	public static int VT_CHECKLICENSE_ERROR_SPEAKER			= -7; // 화자 ID 불일치
	public static int VT_CHECKLICENSE_ERROR_VERSION			= -8; // 버전불일치
	public static int VT_CHECKLICENSE_ERROR_DBACCESS			= -9; // DBACCESS ID 불일치
	public static int VT_CHECKLICENSE_ERROR_SAMPLING			= -10; // 샘플링주파수 불일치
	public static int VT_CHECKLICENSE_ERROR_DBSIZE			= -11; // DB 크기 오류
	
	public static String highlightMessage;
}
