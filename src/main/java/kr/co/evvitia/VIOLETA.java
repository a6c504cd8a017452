package kr.co.evvitia;

import android.util.Log;

/**
 *
 * 명    칭 : SDK Interface for Violeta
 * 설    명 : A Java class that provides interface to access native routines for the Violeta library 
 */
public class VIOLETA{

    /**
     *
     * 텍스트를 변환한 뒤 QuotePause를 -1로 하여 TextToBuffer를 호출합니다. 
     */ 
    public static byte[] TextToBufferEXT(int format, String input, int pitch, int volume, int Speed, int sentencePause, int commaPause, int parenthesisPause, int quotationPause)
    {
    	// The text is first encoded as windows-1252 by textConvert, which writes a log line on
    	// success or prints a stack trace on failure. Its byte array is not kept, and no exception
    	// ever reaches this method from it.
    	textConvert(input);
    	
    	// The caller's quotationPause is never forwarded. The native call always gets -1 as
    	// QuotePause, and the other pauses, pitch, volume and speed are passed as given.
    	return TextToBuffer(format, input, pitch, volume, Speed, sentencePause, commaPause, parenthesisPause, -1);
    }
    
    /**
     *
     * 텍스트를 변환한 뒤 QuotePause를 -1로 하여 TextToBufferHighlight를 호출합니다. 
     */   
    
    public static byte[] TextToBufferHighlightEXT(int format, String input, int pitch, int volume, int Speed, int sentencePause, int commaPause, int parenthesisPause, int quotationPause)
    {
    	// This is the same windows-1252 encoding step as in TextToBufferEXT, with the same
    	// logging. A null or unencodable input produces only a printed stack trace here.
    	textConvert(input);
    	
    	// The call goes to the nine-argument TextToBufferHighlight overload, so no byte[] buf is
    	// supplied. The caller's quotationPause is replaced by -1.
    	return TextToBufferHighlight(format, input, pitch, volume, Speed, sentencePause, commaPause, parenthesisPause, -1);
    }    
    
    /**
     *
     * 텍스트를 변환한 뒤 마지막 인자를 -1로 하여 TextToFile을 호출합니다. 
     */     
    public static int TextToFileEXT(int format, String text, String fileName, int pitch, int volume, int Speed, int sentencePause, int commaPause, int parenthesisPause)
    {
    	// The encoding step runs before the file is written. A failure here does not stop
    	// TextToFile from being called with the same text.
    	textConvert(text);
   	  	
        // The native TextToFile has no quote-pause slot, so its last argument is
        // ParentheticalPause. That slot always gets -1, which means the caller's parenthesisPause
        // is dropped while commaPause is still passed. Compare the result against the
        // VT_FILE_API_* codes, where 1 is success and the negative values are errors.
        return TextToFile(format, text, fileName, pitch, volume, Speed, sentencePause, commaPause, -1);
    }

    /**
     *
     * Encodes the text as windows-1252; returns null if encoding fails
     */         
    static byte[] textConvert(String szText)
    {
    	
        // This stays null unless getBytes completes. Null is therefore the single signal for every
        // failure path.
        byte[] tutBytes = null;
        
        // The broad catch covers UnsupportedEncodingException when the runtime lacks the charset.
        // It also covers NullPointerException when szText is null. In both cases the method
        // returns null instead of throwing.
        try{
            // windows-1252 is a single-byte charset, so each character it can map becomes exactly
            // one byte. For example, "Año" encodes to 3 bytes, with ñ as 0xF1. How unmappable
            // characters come out is left to the runtime by String.getBytes(String).
            tutBytes = szText.getBytes("windows-1252");
         	// This line is reached only after a successful encoding, so its absence in the log
         	// under tag VWTEST points to the catch path.
         	Log.i("VWTEST", "convert Text for multibyte");        
        }
        catch (Exception e) {
            // The exception is printed and swallowed. Callers must check for a null return,
            // because nothing is rethrown.
            e.printStackTrace();
        }        
    	
    	
    	// The result is null when szText was null or the charset is unavailable. Otherwise it
    	// holds one byte per encoded character.
    	return tutBytes;
    	
    }    
    
    	/**
    	 * This overload differs from the next one only by the trailing byte[] buf. Because the
    	 * native methods are overloaded, JNI binds each one by a name that includes its mangled
    	 * parameter signature. Renaming a method, reordering its parameters or changing their
    	 * types breaks that link, and the break shows up as an UnsatisfiedLinkError at the first
    	 * call, not at compile time.
    	 */
    	public static native byte[] TextToBuffer(int format, String inputText, int Pitch, int Volume, int Speed, int SentencePause, int CommaPause, int ParentheticalPause, int QuotePause, byte[] buf);
    
	/**
	 *
	 * Interpretation : TextToBuffer
	 * Map C interface : Used for native interface
	 */       
    public static native byte[] TextToBuffer(int format, String inputText, int Pitch, int Volume, int Speed, int SentencePause, int CommaPause, int ParentheticalPause, int QuotePause);

	/**
	 *
	 * Interpretation : TextToBufferHighlight
	 * Map C interface : Used for native interface
	 */      
    public static native byte[] TextToBufferHighlight(int format, String inputText,int Pitch, int Volume, int Speed, int SentencePause, int CommaPause, int ParentheticalPause, int QuotePause, byte[] buf);
	
	/**
	 *
	 * Interpretation : TextToBufferHighlight
	 * Map C interface : Used for native interface
	 */      
    public static native byte[] TextToBufferHighlight(int format, String inputText,int Pitch, int Volume, int Speed, int SentencePause, int CommaPause, int ParentheticalPause, int QuotePause);
    
	/**
	 *
	 * Interpretation : TextToFile
	 * Map C interface : Used for native interface
	 */      
	public static native int TextToFile(int format,String inputText, String outFile, int Pitch, int Volume, int Speed, int SentencePause, int CommaPause, int ParentheticalPause, byte[] buf);
	
	/**
	 *
	 * Interpretation : TextToFile
	 * Map C interface : Used for native interface
	 */    	
	public static native int TextToFile(int format,String inputText, String outFile, int Pitch, int Volume, int Speed, int SentencePause, int CommaPause, int ParentheticalPause);
	
	/**
	 *
	 * Interpretation : SetPitchSpeedVolumePause
	 * Map C interface : Used for native interface
	 */    		
	public static native void SetPitchSpeedVolumePause(int speakerID, int Pitch, int Volume, int Speed);
	
	/**
	 *
	 * Interpretation : SetParenthesisCharNumber
	 * Map C interface : Used for native interface
	 */    		
	public static native void SetParenthesisCharNumber(int speakerID);
	
	/**
	 *
	 * Interpretation : LOADTTS
	 * Map C interface : Used for native interface
	 */        
	public static native int LOADTTS(String db_path, byte[] NewKey);
	
	/**
	 *
	 * Interpretation : LOADTTSEXT
	 * Map C interface : Used for native interface
	 */        
	public static native int LOADTTSEXT(String db_path, byte[] NewKey);
	
	/**
	 *
	 * Interpretation : UNLOADTTS
	 * Map C interface : Used for native interface
	 */    		
	public static native void UNLOADTTS();
	
	/**
	 *
	 * Interpretation : GetTTSInfo
	 * Map C interface : Used for native interface
	 */ 
	public static native String GetTTSInfo(int value);
		
	/**
	 *
	 * Interpretation : GetVersion
	 * Map C interface : Used for native interface
	 */ 	
	public static native String GetVersion();	
	
	/**
	 *
	 * Interpretation : GetDBSize
	 * Map C interface : Used for native interface
	 */ 	
	public static native int GetDBSize();		
	
	/**
	 *
	 * Interpretation : LOADUserDict
	 * Map C interface : Used for native interface
	 */     
	public static native int LOADUserDict(int speaker_id, String dict_file);
	
	/**
	 *
	 * Interpretation : UNLOADUserDict
	 * Map C interface : Used for native interface
	 */     	
	public static native int UNLOADUserDict(int speaker_id);
	
	/**
	 *
	 * Interpretation : TextToBufferRTN
	 * Map C interface : Used for native interface
	 */    		
	public static native int TextToBufferRTN();
	
	/**
	 *
	 * Interpretation : TextToBufferHighlightRTN
	 * Map C interface : Used for native interface
	 */    		
	public static native int TextToBufferHighlightRTN();
	
	/**
	 *
	 * Interpretation : SetCommaPause
	 * Map C interface : Used for native interface
	 */    		
	public static native void SetCommaPause(int commaPause);	
	
	/**
	 *
	 * Interpretation : CheckLicense
	 * Map C interface : Used for native interface
	 */    
	public static native int CheckLicense(byte[] in_key);
	
	/**
	 *
	 * Interpretation : SetEmphasisFactor
	 * Map C interface : Used for native interface
	 */    
	public static native void SetEmphasisFactor(int factor);
	
    /**
     * This runs once, when the class is first initialized and before any native method here can be
     * invoked. Static fields below are initialized after it, in textual order.
     */
    static 
    { 
    	// On Android this resolves to libvt_violeta_m16_64.so in the app's native library path. If
    	// the library is missing or built for another ABI, class initialization fails with
    	// UnsatisfiedLinkError. Every later use of VIOLETA then fails with NoClassDefFoundError,
    	// including reads of the constants below.
    	System.loadLibrary("vt_violeta_m16_64"); 
    }

	/**
	 *
	 * Highlight message
	 */      
    public static String highlightMessage;

	/**
	 *
	 * Input text formats
	 */      
    public static int VT_TEXT_FMT_PLAIN_TEXT	= 		0x0000;  // 입력 텍스트가 Plain Text 포맷임을 설정합니다.
	/**
	 * Like every code in this class, this is a public static non-final field. It is read at
	 * runtime rather than inlined, any code can reassign it, and it cannot be used as a switch
	 * case label.
	 */
	public static int VT_TEXT_FMT_JEITA	=					0x0004;  // 입력 텍스트가 JEITA Tag를 포함하고 있음을 설정합니다.
    
	
    /**
     * Return value for LOADTTS()\n
     * 
     * The TTS data was loaded successfully.
     */
    public static int VT_LOADTTS_SUCCESS               =    0;     //성공

    /**
     * Return value for LOADTTS()\n
     * 
     * Data path conflict in the system.
     */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH =    1;     //데이터 경로 적용 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the TTS structure.
     */
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE   =    2;     //시스템 정보 로딩 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the tagger.
     */
    public static int VT_LOADTTS_ERROR_TAGGER          =    3;     //태거 정보 로딩 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the break index.
     */
    public static int VT_LOADTTS_ERROR_BREAK_INDEX     =    4;     //운율정보 로딩 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the TPP dictionary.
     */
    public static int VT_LOADTTS_ERROR_TPP_DICT        =    5;     //h2p 로딩 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the table.
     */
    public static int VT_LOADTTS_ERROR_TABLE           =    6;     //tts TextTable 로딩 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the unit index.
     */
    public static int VT_LOADTTS_ERROR_UNIT_INDEX      =    7;     //유니트 정보 로딩 에러

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the prosody data.
     */
    public static int VT_LOADTTS_ERROR_PROSODY_DB      =    8;     //운율모델 로딩 에러        

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the PCM data.
     */
    
    public static int VT_LOADTTS_ERROR_PCM_DB          =    9;     //파형정보 로딩 에러        

    /**
     * Return value for LOADTTS()\n
     * A system error occurred while loading the pitch mark data.
     */
    
    public static int VT_LOADTTS_ERROR_PM_DB           =   10;     //피치마크 로딩 에러        

    /**
     * Return value for LOADTTS()\n
     * Unknown error.
     */
    public static int VT_LOADTTS_ERROR_UNKNOWN         =   11;     //데이터 로딩 실패        

    
    /**
     *사용자사전 로딩 성공 
     */
    public static int VT_LOAD_USERDICT_SUCCESS             =  1;    // Successfully loaded the user dictionary.

    /**
     * User dictionary index is invalid.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;    //유효하지 않는 INDEX     

    /**
     * User dictionary index is already in use.
     */
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = -2;    //이미 INDEX가 있습니다.

    /**
     *사용자사전 로딩 실패
     */
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     = -3;    //사용자 사전 로딩에 실패했습니다.

    /**
     *알수없는 오류
     */
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       = -4;

    /**
     *사용자사전 언로딩 성공 
     */
    public static int VT_UNLOAD_USERDICT_SUCCESS             =  1;    // Successfully unloaded the user dictionary.

    /**
     *사용자 사전 미 등록 오류
     */
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    = -1;    // There is no user dictionary.

    /**
     * 유효하지 않은 INDEX
     */
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;    //유효하지 않는 INDEX 

    /**
     *알수없는 오류
     */
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN       = -3;

    /**
     *음성변환파일생성 성공
     */
    public static int VT_FILE_API_SUCCESS                   =  1;    // Successfully converted text to speech and saved it as a sound file.
    
    /**
     * 옮바르지 않은 파일 포멧
     */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT      = -1;    // The format is incorrect.

    /**
     *스레드 생성 실패
     */
    public static int VT_FILE_API_ERROR_CREATE_THREAD       = -2;    // Failure to create a thread.
    
    /**
     * 텍스트에 NULL이 들어가 있는 경우
     */
    public static int VT_FILE_API_ERROR_NULL_TEXT           = -3;    // Text includes NULL.
    
    /**
     *텍스트 길이가 0인 경우
     */
    public static int VT_FILE_API_ERROR_EMPTY_TEXT          = -4;    // Text length is 0.
    
    /**
     * 엔진이 load되지 않은 상태 
     */
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED       = -5;    // The Engine is not loaded.
    
    /**
     *출력 파일 열기 실패
     */
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN       = -6;    // Failure to open the output file.
    
    /**
     *알수없는 오류
     */
    public static int VT_FILE_API_ERROR_UNKNOWN             = -7;    // Unknown error.
 
    
    /**
     *16Bit 리니어 파형
     */
    public static int VT_FILE_API_FMT_S16PCM              = 0;    // Linear: PCM 16 bits.
 
    
    /**
     *a law방식 압축 파형
     */
    public static int VT_FILE_API_FMT_ALAW                = 1;    // A-law: Compressed PCM 8 bits.

    /**
     * U-law압축 파형
     */
    public static int VT_FILE_API_FMT_MULAW               = 2;    // Mu-law: Compressed PCM 8 bits.

    /**
     * DADPCM 압축방식
     */
    public static int VT_FILE_API_FMT_DADPCM              = 3;    // DADPCM: ADPCM variant.

    /**
     * Wave 헤더가 붙은 16Bit 리니어 형식
     */
    public static int VT_FILE_API_FMT_S16PCM_WAVE         = 4;    // WAVE format: Wave header + PCM 16 bits.
    
    /**
     * Wave 헤더가 붙은 8Bit 리니어 형식
     */
    public static int VT_FILE_API_FMT_U08PCM_WAVE         = 5;    // WAVE format: Wave header + PCM 8 bits.

    /**
     * Wave 헤더가 붙은 a law 방식 
     */
    public static int VT_FILE_API_FMT_ALAW_WAVE           = 7;    // WAVE format: Wave header + A-law: Compressed PCM 8 bits.
    
    /**
     * Wave 헤더가 붙은 u law 방식
     */
    public static int VT_FILE_API_FMT_MULAW_WAVE          = 8;    // WAVE format: Wave header + Mu-law: Compressed PCM 8 bits.
    
    /**
     * Au 헤더가 붙은 u law 방식
     */
    public static int VT_FILE_API_FMT_MULAW_AU            = 9;    // AU format:  AU header + Mu-law: Compressed PCM 8 bits.

    
    /**
     * 16Bit 리니어 형식
     */
    public static int VT_BUFFER_API_FMT_S16PCM = 0;
    
    /**
     *a law 방식 압축
     */
    public static int VT_BUFFER_API_FMT_ALAW   = 1;

	/**
	 * u law 방식 압축
	 */
    public static int VT_BUFFER_API_FMT_MULAW  = 2;

	/**
	 * DADPCM 형식
	 */
    public static int VT_BUFFER_API_FMT_DADPCM = 3;

    /**
     * 변환 ->수행
     */
    public static int VT_BUFFER_API_PROCESSING                   = 0;    // Processing.
    
    /**
     * 변환 ->완료
     */
    public static int VT_BUFFER_API_DONE                         = 1;    // Done.
   
    /**
     * 옮바르지 않은 파일 포멧. 
     */
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT         = -1;    // The format is incorrect.
    
    /**
     * 스레드 생성 실패
     */
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD          = -2;    // Failure to create a thread.
    
    /**
     * 텍스트에 NULL이 드러가 있는 경우
     */
    public static int VT_BUFFER_API_ERROR_NULL_TEXT              = -3;    // Text includes NULL.
    
    /**
     * 텍스트 길이가 0인 경우
     */
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT             = -4;    // Text length is 0.
    
    /**
     * 출력용 메모리가 초기화 되어 있지 않은 경우
     */
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER            = -5;    // Failure to memory allocation.
    
    /**
     * 엔진이 load되지 않은 상태
     */
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED          = -6;    // The Engine is not loaded.

	/**
	 * 스레드 ->Busy
	 */
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY            = -7;    // Thread is busy.
	
    /**
     * 비정상 상태(before progress)
     */
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION     = -8;    // Abnormal condition(before progress).
   
    /**
     * 알수없는 오류
     */
    public static int VT_BUFFER_API_ERROR_UNKNOWN                = -9;    // Unknown error.

    
	/**
	 * 성공
	 */
    public static int VT_INFO_SUCCESS                            = 0;    // Success.
    
    /**
     * 지원되지 않는 요청
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST        = 1;    // Unsupported request.
    
    /**
     * iInfo가 유효하지 않음
     */
    public static int VT_INFO_ERROR_INVALID_REQUEST              = 2;    // iInfo is not valid.
  
    /**
     * 포인터가 NULL(빈 메모리임)
     */
    public static int VT_INFO_ERROR_NULL_VALUE                   = 3;    // The pointer is NULL(Empty Memory).
    
    /**
     * SDK인포 길이가 모자람
     */
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE           = 4;    // SDK Info's length is not sufficient.
    
    /**
     * 알수없는 오류
     */
    public static int VT_INFO_ERROR_UNKNOWN                      = 5;    // Unknown error.


    
	/**
	 * Build date of the SDK
	 */
    public static int VT_BUILD_DATE               = 0;      // Build date of the SDK
    
    /**
     * Input code verification code
     */
    public static int VT_VERIFY_CODE              = 1;         // Input code verification code

    /**
     * Maximum number of engine channels
     */
    public static int VT_MAX_CHANNEL              = 2;      //  Maximum number of engine channels

    /**
     * Data directory
     */
    public static int VT_DB_DIRECTORY             = 3;      //  Data directory

    /**
     *  Engine loading success information
     */
    public static int VT_LOAD_SUCCESS_CODE        = 4;      //  Engine loading success information

    /**
     * Number of available speakers
     */
    public static int VT_MAX_SPEAKER              = 5;      //  Number of available speakers

    /**
     * Default speaker's ID
     */
    public static int VT_DEF_SPEAKER              = 6;      //  Default speaker's ID
    
    /**
     * Codepage information
     */
    public static int VT_CODEPAGE                 = 7;      //  Codepage information

    /**
     * Access mode of the data
     */
    public static int VT_DB_ACCESS_MODE           = 8;      //   Access mode of the data
    /**
     * Fixed-point support
     */
    public static int VT_FIXED_POINT_SUPPORT      = 9;      //  Fixed-point support

    /**
     * Sampling frequency of PCM data
     */
    public static int VT_SAMPLING_FREQUENCY       = 10;     //  Sampling frequency of PCM data

    /**
     * Maximum pitch rate
     */
    public static int VT_MAX_PITCH_RATE           = 11;     //  Maximum pitch rate

    /**
     * Default pitch rate
     */
    public static int VT_DEF_PITCH_RATE           = 12;     //  Default pitch rate

    /**
     * Minimum pitch rate
     */
    public static int VT_MIN_PITCH_RATE           = 13;     //  Minimum pitch rate

    /**
     *  Maximum speaker's speed
     */
    public static int VT_MAX_SPEED_RATE           = 14;     //  Maximum speaker's speed

    /**
     * Default speaker's speed
     */
    public static int VT_DEF_SPEED_RATE           = 15;     //  Default speaker's speed

    /**
     *  Minimum speaker's speed
     */
    public static int VT_MIN_SPEED_RATE           = 16;     //  Minimum speaker's speed

    /**
     * Maximum volume (gain)
     */
    public static int VT_MAX_VOLUME               = 17;     //  Maximum volume (gain)

    /**
     * Default volume (gain)
     */
    public static int VT_DEF_VOLUME               = 18;     //  Default volume (gain)

    /**
     * Minimum volume (gain)
     */
    public static int VT_MIN_VOLUME               = 19;     //  Minimum volume (gain)

    /**
     * Maximum sentence pause
     */
    public static int VT_MAX_SENT_PAUSE           = 20;     //  Maximum sentence pause

    /**
     * Default sentence pause
     */
    public static int VT_DEF_SENT_PAUSE           = 21;     //  Default sentence pause

    /**
     * Minimum sentence pause
     */
    public static int VT_MIN_SENT_PAUSE           = 22;     //  Minimum sentence pause

    /**
     * Data build date
     */
    public static int VT_DB_BUILD_DATE            = 23;     //  Data build date

    /**
     * Maximum comma pause
     */
    public static int VT_MAX_COMMA_PAUSE          = 24;     //  Maximum comma pause

    /**
     * Default comma pause
     */
    public static int VT_DEF_COMMA_PAUSE          = 25;     //  Default comma pause

    /**
     * Minimum comma pause
     */
    public static int VT_MIN_COMMA_PAUSE          = 26;     //  Minimum comma pause

    /**
     * Maximum parenthesis open pause
     */
    public static int VT_MAX_SYMBOL_OPEN_PAUSE    = 27;     //  Maximum parenthesis open pause

    /**
     * Default parenthesis open pause
     */
    public static int VT_DEF_SYMBOL_OPEN_PAUSE    = 28;     //  Default parenthesis open pause

    /**
     * Minimum parenthesis open pause
     */
    public static int VT_MIN_SYMBOL_OPEN_PAUSE    = 29;     //  Minimum parenthesis open pause

    /**
     * Maximum parenthesis close pause
     */
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE   = 30;     //  Maximum parenthesis close pause

    /**
     * Default parenthesis close pause
     */
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE   = 31;     //  Default parenthesis close pause

    /**
     * Minimum parenthesis close pause
     */
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE   = 32;     //  Minimum parenthesis close pause
    
    /**
     * 성공
     */
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	
    /**
     * 라이선스가 없음
     */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	
    /**
     * 라이선스 형식 잘못됨
     */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	
    /**
     * 만료일 오류
     */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	
    /**
     * 허용되지않은 호스트 ID
     */
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
	
    /**
     * OS오류
     */
	public static int VT_CHECKLICENSE_ERROR_OS = -5;
	
    /**
     * LANG 오류
     */
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;
	
    /**
     * SPEAKER 오류
     */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	
    /**
     *버전 오류
     */
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
	
    /**
     * DBACCESS 오류
     */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
	
    /**
     * 샘플링 주파수 오류
     */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
	
    /**
     *  DB 크기 오류
     */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;
	
}
