package kr.co.evvitia;

import android.util.Log;

public class KAHO{

/**
 *kaho-SDK 라이브러리 로딩 
 */
	static {
		// Runs once, when the class is first used. On Android the name maps to
		// libvt_kaho_m16_64.so. If the library cannot be found, UnsatisfiedLinkError escapes this
		// initializer, and every later use of KAHO fails with NoClassDefFoundError.
		java.lang.System.loadLibrary(new String("vt_kaho_m16_64"));
	}	
	
/**
 * callback을 받는 멤버변수 
 */
		
	public static String  highlightMessage;
	
/**
 * 프로그램 기능 선언
 */
	
	/**
	 * 라이선스 정보의 유효성을 확인합니다.
	 * @param license 라이선스 정보를 담은 바이트배열입니다.
	 * @return 유효하면 VT_CHECKLICENSE_SUCCESS, 아니면 VT_CHECKLICENSE_ERROR_* 값을 리턴합니다.
	 */
		public native static int CheckLicense(byte[] license);

/**	
	 * kaho를 로딩 한다. kaho 를 사용하기 위해서 kaho 설정정보와 라이선스 정보를 설정한 후 KAHO.LOADTTS함수를 호출해야 한다. 
	 * @param spath kaho가 설치된 db데이터의 경로를 넣어줍니다  
	 * @param iLicense 라이선스 정보를 담은 바이트배열입니다.  
	 * @return LOAD 진행이 성공적으로 이루어 졌으면 0을 리턴합니다. 만약 LOAD도중 문제점이 발생했다면 0이 아닌 에러코드를 리턴합니다.
	 */
		public native static int LOADTTS(String spath,byte[] iLicense);
		
	/**
	 * kaho를 로딩 한다. kaho 를 사용하기 위해서 kaho 설정정보와 라이선스 정보를 설정한 후 KAHO.LOADTTSEXT 함수를 호출해야 한다. 
	 * @param spath kaho가 설치된 db데이터의 경로를 넣어줍니다  
	 * @param iLicense 라이선스 정보를 담은 바이트배열입니다.  
	 * @return LOAD 진행이 성공적으로 이루어 졌으면 0을 리턴합니다. 만약 LOAD도중 문제점이 발생했다면 0이 아닌 에러코드를 리턴합니다.
	 */
		public native static int LOADTTSEXT(String spath, byte[] iLicense);

	/**
	 * 현재 운영중인 kaho의 TTS기능을 종료합니다. 
	 */
		public native static void UNLOADTTS();     //kaho 의 tts기능을 종료한다.
		
	/**
	 * 사전 파일을 로드합니다. 
	 * @param index 사전 파일이 올라갈 사전 인덱스입니다.
	 * @param spath 사전파일이 위치한 경로를 입력합니다.
	 * @return 사전 로딩이 성공하면  1 값이 반환됩니다. 
	 */
		public native static int LOADUserDict(int index,String spath);     //사전 파일을 로드한다. 
	
	/**
	 * 사전 파일을 언로드합니다. 
	 * @param index 언로드할 사전 파일의 인덱스입니다.
	 * @return 성공적으로 언로드 되었다면 1값이 반환됩니다.
	 */
		public native static int UNLOADUserDict(int index);    //사전 파일을 언로드 한다. 
		
	/**
	 * kaho 의 버전정보를 확인합니다.
	 * @return 버전확인이 성공적으로 이루어졌다면 kaho의 버전정보를 리턴합니다.
	 */
		public native static String GetVersion();	   
	  
	/**
	 * kaho의 설정 정보 얻기
	 * @param kOPT kaho의 설정정보 코드를 입력합니다.(BUILD_DATE, VERIFY_CODE,MAX_CHANNEL,DB_DIRECTORY,LOAD_SUCCESS_CODE,MAX_SPEAKER,DEF_SPEAKER,CODEPAGE,DB_ACCESS_MODE,FIXED_POINT_SUPPORT,SAMPLING_FREQUENCY,MAX_PITCH_RATE,DEF_PITCH_RATE,MIN_PITCH_RATE,MAX_SPEED_RATE,DEF_SPEED_RATE,MIN_SPEED_RATE,MAX_VOLUME,DEF_VOLUME,MIN_VOLUME,MAX_SENT_PAUSE,DEF_SENT_PAUSE,MIN_SENT_PAUSE,DB_BUILD_DATE 값중 하나를 띄워넣는다.)
	 * @return 설정한 정보의 결과를 String 형태로 반환한다. 
	 */
		public native static String GetTTSInfo(int kOPT);
	
	/**
	 * kaho의 피치, 속도, 볼륨, 휴지 설정 함수
	 * @param pitch 피치 강도 값입니다.
	 * @param speed 발성속도 값입니다.
	 * @param volume 음성 크기 값입니다.
	 * @param stops 쉼표 길이 값입니다.
	 */
		public native static void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int stops);
	
	/**
	 * kaho강조 기능 설정함수
	 * @param factor 오디오 신호 강조 계수 값입니다.
	 */
		public native static void SetEmphasisFactor(int factor);

	/**
	 * kaho의 쉼표 길이 설정함수
	 * @param pause 쉼표길이 값입니다.
	 */	
		public native static void SetCommaPause(int pause);

	/**
	 * kaho의 괄호 문자 개수 설정함수
	 * @param number 괄호 문자 개수 값입니다.
	 */
		public native static void SetParenthesisCharNumber(int number);

	
/**
 * 텍스트 변환 함수
 * @param mode 변환할 text 데이터의 포맷입니다.
 * @param text 변환할 텍스트 문장입니다. 
 * @param spk 사용할 발음자 정보입니다. 
 * @param spkID 사용할 발음자의 index값을 입력합니다.
 * @param pitch 변환될 음성파일 피치 강도 값입니다.
 * @param speed 변환될 음성파일 발성속도 값입니다.
 * @param volume 변환될 음성파일 음성 크기 값입니다.
 * @param sentencePause 변환될 음성파일 문장 휴지 값 입니다.
 * @param commaPause 변환될 음성파일 쉼표 길이 값입니다.
 * @return 변환 결과 코드(VT_FILE_API_*)를 반환합니다. 
*/
	public native static int TextToFile(int mode,String text ,String spk,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause);
	public native static int TextToFile(int mode,String text ,String spk,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,byte[] iBuffer);

	/**
	 * Wraps the native TextToFile overload that takes no iBuffer argument. All other arguments are
	 * forwarded as listed.
	 */
	public static int TextToFileEXT(int mode,String text ,String spk,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause){
		textConvert(text);
		return TextToFile(mode,text,spk,spkID,pitch,speed,volume,sentencePause,-1);
	}
	
	
/**
 * 텍스트 음성 변환 함수
 * @param mode 변환할 text 데이터의 포맷입니다. (VT_TEXT_FMT_PLAIN_TEXT,VT_TEXT_FMT_JEITA)
 * @param text 변환할 텍스트 문장입니다.
 * @param spkID 사용할 발음자의 index값을 입력합니다.
 * @param pitch 변환될 음성파일 피치 강도 값입니다.
 * @param speed 변환될 음성파일 발성속도 값입니다.
 * @param volume 변환될 음성파일 음성 크기 값입니다.
 * @param sentencePause 변환될 음성파일 문장 휴지 값 입니다.
 * @param commaPause 변환될 음성파일 쉼표 길이 값입니다.
 * @param buffLength  합성결과로 나온 음성파일을 담을 버퍼의 길이입니다.
 * @return 음성합성결과로 나온 음성 데이터를 반환합니다. 
*/
	public native static byte[] TextToBuffer(int mode,String text ,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,int buffLength,byte[] iBuffer);
	public native static byte[] TextToBuffer(int mode,String text ,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,int buffLength);
	
	/**
	 * Wraps the native TextToBuffer overload that takes no iBuffer argument.
	 */
	public static byte[] TextToBufferEXT(int mode,String text ,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,int buffLength){
		textConvert(text);
		return TextToBuffer(mode,text,spkID,pitch,speed,volume,sentencePause,commaPause,-1);
	}
	

/**
 * 텍스트 변환 및 하이라이트 설정
 * @param mode 변환할 text 데이터의 포맷입니다. (VT_TEXT_FMT_PLAIN_TEXT,VT_TEXT_FMT_JEITA)
 * @param text 변환할 텍스트 문장입니다.
 * @param spkID 사용할 발음자의 index값을 입력합니다.
 * @param pitch 변환될 음성파일 피치 강도 값입니다.
 * @param speed 변환될 음성파일 발성속도 값입니다.
 * @param volume 변환될 음성파일 음성 크기 값입니다.
 * @param sentencePause 변환될 음성파일 문장 휴지 값 입니다.
 * @param commaPause 변환될 음성파일 쉼표 길이 값입니다.
 * @param buffLength byte[]로 전달되는 음성데이터의 길이입니다.
 * @return 음성합성결과로 나온 음성 데이터를 반환합니다. 
 */
	public native static byte[] TextToBufferHighlight(int mode,String text ,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,int buffLength,byte[] iBuffer);
	public native static byte[] TextToBufferHighlight(int mode,String text ,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,int buffLength);
	/**
	 * Wraps the native TextToBufferHighlight overload that takes no iBuffer argument.
	 */
	public static byte[] TextToBufferHighlightEXT(int mode,String text ,int spkID,int pitch,int speed,int volume,int sentencePause,int commaPause,int buffLength){
		textConvert(text);
		return TextToBufferHighlight(mode,text,spkID,pitch,speed,volume,sentencePause,commaPause,-1);
	}

/**
 * 음성Buffer로 텍스트변환 결과값
 * @return BufferApi 결과를 int 형태로 반환합니다. 
 */
	public native static int TextToBufferRTN();     // 음성 Buffer로 텍스트변환  RTN값
	
/**
 * highlight 적용된 음성Buffer로 텍스트변환 결과값
 * @return BufferApi 결과를 int 형태로 반환합니다. 
 */
	public native static int TextToBufferHighlightRTN();  //하이라이트 적용된 음성Buffer로 텍스트변환 RTN값
	
/**
 * 음성파일 관련 확장 상수 정의
 */
	public static int VT_TEXT_FMT_PLAIN_TEXT=0;   //일반텍스트
	/**
	 * Text format codes are not contiguous. Plain text is 0, JEITA markup is 4, and no other
	 * format value is defined here.
	 */
	public static int VT_TEXT_FMT_JEITA=4;     //JEITA 마크업 텍스트

	/**
	 * LOADTTS and LOADTTSEXT return 0 on success and a positive code from 1 to 11 on failure. Any
	 * nonzero result means the engine did not load.
	 */
	public static int VT_LOADTTS_SUCCESS=0;		     //성공적으로 LOADTTS가 끝났을 경우 반환된다.
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH=1;	     //DB 경로가 충돌한다.
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE=2;		     //TTS 구조체 오류이다.
	public static int VT_LOADTTS_ERROR_TAGGER=3;   		     //Tagger의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_BREAK_INDEX=4;	     //브레이크 인덱스의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_TPP_DICT=5;		     //TPP사전의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_TABLE=6;		     //테이블의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_UNIT_INDEX=7;	     //유닛 인덱스의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_PROSODY_DB=8;      //Prosody database의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_PCM_DB=9;          //PCM database의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_PM_DB=10;  	   //PM database의 로드가 실패하였다.
	public static int VT_LOADTTS_ERROR_UNKNOWN=11;        //알 수 없는 이유로 로드가 실패하였다.
		
	/**
	 * User dictionary loading returns 1 on success and a negative code on failure. The unload
	 * codes below follow the same rule, but the same number means different things in the two
	 * sets. For example, -1 is an invalid index when loading and an empty index when unloading.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS=1;                //Users 사전의 로드에 성공했다.
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX=-1;   //Users사전을 로딩 하려는 인덱스가 잘못되었다.
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY=-2;      //Users사전을 로딩 하려는 인덱스가 이미 로딩되어 있다.
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL=-3;       //Users사전의 로드가 실패하였다.
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN=-4;         //알 수 없는 이유로 로드가 실패하였다.
		
	public static int VT_UNLOAD_USERDICT_SUCCESS=1;                  //Users사전의 언로드에 성공했다.
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX=-1;        //Users사전의 언로드 인덱스가 비어 있다.
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX=-2;   //Users사전의 언로드 인덱스가 잘못되었다.
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN=-3;         //알 수 없는 이유로 언로드가 실패하였다.
	
	/**
	 * File API results use 1 for success and negative values for failures. This differs from
	 * LOADTTS and CheckLicense, where success is 0, so a result must be checked against its own
	 * family's constant.
	 */
	public static int VT_FILE_API_SUCCESS=1;          //TTS전환이 정상적으로 완료되었다.
	public static int VT_FILE_API_ERROR_INVALID_FORMAT =-1;    //모드에 잘못된 값이 들어왔다.
	public static int VT_FILE_API_ERROR_CREATE_THREAD=-2;     //쓰레드 생성을 실패하였다.
	public static int VT_FILE_API_ERROR_NULL_TEXT=-3;        //합성하려는 text data가 NULL이다.
	public static int VT_FILE_API_ERROR_EMPTY_TEXT=-4;       //합성하려는 text data가 비어있다.
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED=-5;    //DB가 로딩되지 않았다.
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN=-6;    //out file을 열 수가 없다.
	public static int VT_FILE_API_ERROR_UNKNOWN=-7;         //언급되지 않은 이유로 실패하였다.
		
	public static int VT_FILE_API_FMT_S16PCM=0;     //S16PCM rawdata
	public static int VT_FILE_API_FMT_ALAW=1;		 //A-Law rawdata 
	public static int VT_FILE_API_FMT_MULAW=2;	                            //Mu-Law rawdata 
	public static int VT_FILE_API_FMT_DADPCM=3;		 //DialogicADPCM rawdata 
	public static int VT_FILE_API_FMT_S16PCM_WAVE=4;	                      //S16PCM Wave file 
	public static int VT_FILE_API_FMT_U08PCM_WAVE=5;	                      //U08PCM Wave file 
	public static int VT_FILE_API_FMT_ALAW_WAVE=7;	                      //A-Law Wave file
	public static int VT_FILE_API_FMT_MULAW_WAVE=8;	                         //Mu-Law Wave file
	public static int VT_FILE_API_FMT_MULAW_AU=9;		                   //Mu-Law AU file
		
	/**
	 * The buffer API defines only the four raw formats, 0 to 3, which are numbered the same as the
	 * first four file formats. The Wave and AU containers exist only as file formats.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM=0;    //S16PCM raw data 
	public static int VT_BUFFER_API_FMT_ALAW=1;    //A-Law raw data
	public static int VT_BUFFER_API_FMT_MULAW=2;    //Mu-Law raw data 
	public static int VT_BUFFER_API_FMT_DADPCM=3;    //DialogicADPCM raw data 
	
	/**
	 * Buffer status codes. 0 means the job is still processing, not that it succeeded. Completion
	 * is VT_BUFFER_API_DONE (1), and every failure is negative. Compare a result against these
	 * constants rather than testing for 0.
	 */
	public static int VT_BUFFER_API_PROCESSING=0;     //TextToBufferApi 처리중 상태
	public static int VT_BUFFER_API_DONE=1;                           //Text To Buffer api 완료
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT=-1;          //모드에 잘못된 값이 들어왔다.
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD=-2;           //쓰레드 생성을 실패하였다.
	public static int VT_BUFFER_API_ERROR_NULL_TEXT=-3;	                  //text data가 NULL이다.
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT=-4;              //text data가 비어있다.
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER=-5;            //raw data buffer가 NULL이다.
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED=-6;           //DB가 로딩되지 않았다.
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY=-7;	          //Thread가 아직 이전 작업중이다.
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION=-8;      //비정상 상태이다.
	public static int VT_BUFFER_API_ERROR_UNKNOWN=-9;                 //언급되지 않은 이유로 실패하였다.

	/**
	 * GetTTSInfo status codes start at 0 for success, with positive values for errors.
	 */
	public static int VT_INFO_SUCCESS=0;                             //성공
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST=1;         //지원하지 않는 요청이다.
	public static int VT_INFO_ERROR_INVALID_REQUEST=2;                //잘못된 요청이다.
	public static int VT_INFO_ERROR_NULL_VALUE=3;                    //NULL 값이 들어왔다.
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE=4;             //값의 길이가 짧다.
	public static int VT_INFO_ERROR_UNKNOWN=5;                       //알 수 없는 이유로 실패하였다.
	
	/**
	 * Option codes passed as kOPT to GetTTSInfo. They run without gaps from 0 to 32, and the
	 * result always comes back as a String, even for numeric settings.
	 */
	public static int VT_BUILD_DATE=0;                           //Parameter Set. 빌드 날짜
	public static int VT_VERIFY_CODE=1;                          //인증 코드
	public static int VT_MAX_CHANNEL=2;                          //최대 허용 채널 개수
	public static int VT_DB_DIRECTORY=3;                         //DB의 Directory에 대한 절대경로
	public static int VT_LOAD_SUCCESS_CODE=4;                    // LOADTTS() 리턴값
	public static int VT_MAX_SPEAKER=5;                          // 최대 발음자 개수
	public static int VT_DEF_SPEAKER=6;                          //default 발음자
	public static int VT_CODEPAGE=7;                             //default 코드페이지
	public static int VT_DB_ACCESS_MODE=8;                       //DB access모드(file/memory)
	public static int VT_FIXED_POINT_SUPPORT=9;                  //고정소수 연산 지원 유무
	public static int VT_SAMPLING_FREQUENCY=10;                  //샘플링 주파수
	public static int VT_MAX_PITCH_RATE=11;                      //운율 Rate의 최대허용치
	public static int VT_DEF_PITCH_RATE=12;                      //운율 Rate default
	public static int VT_MIN_PITCH_RATE=13;                      //운율 Rate 최소허용치
	public static int VT_MAX_SPEED_RATE=14;                      //Duration Rate의 최대허용치. (1: 1배, 2: 2배)
	public static int VT_DEF_SPEED_RATE=15;                      //Duration Rate. default
	public static int VT_MIN_SPEED_RATE=16;                      //Duration Rate. 최소허용치
	public static int VT_MAX_VOLUME=17;                          //Volume의 최대허용치. (1: 기본볼륨)
	public static int VT_DEF_VOLUME=18;                          //Volume의 default값
	public static int VT_MIN_VOLUME=19;                          //Volume의 최소허용치
	public static int VT_MAX_SENT_PAUSE=20;                      //문장휴지의 최대허용치(1: 1배, 2: 2배)
	public static int VT_DEF_SENT_PAUSE=21;                      //문장휴지의 default값
	public static int VT_MIN_SENT_PAUSE=22;                      //문장휴지의 최소허용치. 0일경우 문장휴지를 사용하지 않는다.
	public static int VT_DB_BUILD_DATE=23;                       //Parameter Set. DB빌드 날짜
	public static int VT_MAX_COMMA_PAUSE=24;                     //쉼표삽입(comma pause)의 최대허용치(1: 1배, 2: 2배)
	public static int VT_DEF_COMMA_PAUSE=25;                     //쉼표삽입(comma pause)의 기본값
	public static int VT_MIN_COMMA_PAUSE=26;                     //쉼표삽입(comma pause)의 최소허용치. 0일경우 쉼표를 사용하지 않는다.
	public static int VT_MAX_SYMBOL_OPEN_PAUSE=27;               //기호(symbol) 앞의 최대 허용치
	public static int VT_DEF_SYMBOL_OPEN_PAUSE=28;               //기호(symbol) 앞의 default값
	public static int VT_MIN_SYMBOL_OPEN_PAUSE=29;               //기호(symbol) 앞의 최소 허용치. 0일경우 휴지를 사용하지 않는다.
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE=30;              //기호(symbol) 뒤의 최대 허용치
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE=31;              //기호(symbol) 뒤의 default값
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE=32;              //기호(symbol) 뒤의 최소 허용치. 0일경우 휴지를 사용하지 않는다.

	/**
	 * CheckLicense returns 0 when the license passes and a negative code naming the first mismatch
	 * found.
	 */
	public static int VT_CHECKLICENSE_SUCCESS=0;		                   // 성공적으로 체크 (유효성 통과) 
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST=-1;	                //라이선스 키가 없는 경우
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT=-2;	           // 라이선스 파일이 데이터 형식이 맞지 않는경우 
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE=-3;	              //라이선스 규격 중 사용 가능 기간이 만료된 경우 
	public static int VT_CHECKLICENSE_ERROR_HOSTID=-4;	                 // 라이선스 규격 중 Host ID 가 불일치한 경우 
	public static int VT_CHECKLICENSE_ERROR_OS=-5;    	               // 라이선스 규격 중 OS가 불일치한 경우 
	public static int VT_CHECKLICENSE_ERROR_LANG=-6;    	                // 라이선스 규격 중 TTS 종류가 불일치한 경우
	public static int VT_CHECKLICENSE_ERROR_SPEAKER=-7;	              //라이선스 규격 중 사용 가능 한 발음자 유형의 개수가 불일치 한 경우 
	public static int VT_CHECKLICENSE_ERROR_VERSION=-8;	              //라이선스 규격 중 엔진 버전이 불일치한 경우 
	public static int VT_CHECKLICENSE_ERROR_DBACCESS=-9; 	             //라이선스 규격 중 DB Access mode가 불일치한 경우 
	public static int VT_CHECKLICENSE_ERROR_SAMPLING=-10; 	           //라이선스 규격 중 sampling 설정이 올바르지 않은 경우 
	public static int VT_CHECKLICENSE_ERROR_DBSIZE=-11;	             //라이선스 규격 중 DB 사이즈가 설정이 불가능한 형식으로 되어 있을 경우 
	
/**
 * 자바 함수 랩퍼 선언
 */
	
		static byte[] textConvert(String text){
			   // Stays null when encoding throws, so a null return means conversion failed.
			   byte[] bData =null;
			   try {
	      			   // getBytes throws UnsupportedEncodingException if the runtime lacks this
	      			   // charset, and a null text throws NullPointerException. Both are caught by
	      			   // the catch-all below, so neither reaches the caller. The log line only
	      			   // runs when encoding succeeds.
	      			   bData = text.getBytes("MS936");
					Log.i("VWTEST","convert Text for multibyte");
				} catch (Exception e) {
					e.printStackTrace();
					
				}
		    // Returns null for null text or an unsupported charset. Empty text gives an empty
		    // array.
		    return bData;
		}	
		
		public native static int GetDBSize();
		
		
}
