package kr.co.evvitia;

import android.util.Log;

public class GLORIA {
    static {
        // If the native library cannot be found, initializing this class fails with
        // UnsatisfiedLinkError, and every later use of GLORIA fails as well. On Android the name
        // resolves to libvt_gloria_m16_64.so.
        System.loadLibrary("vt_gloria_m16_64");	// 64 bit
    }

    public static native String GetVersion();
    public static native int GetDBSize();
    public static native int LOADTTS(String szTTS_PATH, byte[] nUserIndex);
    public static native int LOADTTSEXT(String szTTS_PATH, byte[] nUserIndex);
    public static native void UNLOADTTS();
    public static native void SetCommaPause(int nCommaPause);
    public static native void SetEmphasisFactor(int nFactor);
    public static native void SetParenthesisCharNumber(int nNumber);
    public static native void SetPitchSpeedVolumePause(int nPitch, int nSpeed, int nVolume, int nPause);
    public static native byte[] TextToBuffer(int nSpeaker, String szInTxt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause, int nCPause);
    public static native byte[] TextToBuffer(int nSpeaker, String szInTxt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause, int nCPause, byte[] nRsultSize);
    public static native int TextToBufferRTN();
    public static native byte[] TextToBufferHighlight(int nSpeaker, String szInTxt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause, int nCPause);
    public static native byte[] TextToBufferHighlight(int nSpeaker, String szInTxt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause, int nCPause, byte[] nRsultSize);
    public static native int TextToBufferHighlightRTN();
    public static native int TextToFile(int nSpeaker, String szInTxt, String szFileName, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause);
    public static native int TextToFile(int nSpeaker, String szInTxt, String szFileName, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause, byte[] license);
    public static native int CheckLicense(byte[] nLicenseKey);
    public static native String GetTTSInfo(int nInfo);
    public static native int LOADUserDict(int index, String dirPath);
    public static native int UNLOADUserDict(int index);

    /**
     * Every constant in this class is a public static int that is not final. Any code can reassign
     * it, and none can serve as a switch case label.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT  = 0x00000000; 	//< How to represent plain text.
    public static int VT_TEXT_FMT_JEITA   	= 0x00000004; 	//< How to represent JEITA format.

    /**
     * These codes use 0 for success and 1 to 11 for failure. The user dictionary, file and license
     * codes below use negative failure codes, so a "< 0" failure test would pass every error
     * listed here.
     */
    static public int VT_LOADTTS_SUCCESS                     =  0;     //<	TTS 품질 및 기능 신규 DB 설치 성공
    static public int  VT_LOADTTS_ERROR_CONFLICT_DBPATH      =  1;     //<	입력 DB 경로가 적합하지 않음
    static public int  VT_LOADTTS_ERROR_TTS_STRUCTURE    	 =  2;     //<	TTS 정보 설정 실패
    static public int  VT_LOADTTS_ERROR_TAGGER               =  3;     //<	태거 설정 실패
    static public int  VT_LOADTTS_ERROR_BREAK_INDEX   		 =  4;     //<	입력 문자열에서 BreakIndex 예측 관련 설정 실패
    static public int  VT_LOADTTS_ERROR_TPP_DICT     		 =  5;     //<	Gruapheme-To-Phoneme Dictionary 설정 실패
    static public int  VT_LOADTTS_ERROR_TABLE                =  6;     //<	감성 element를 합성 element로 설정하는데에 필요한 테이블 설정 실패
    static public int  VT_LOADTTS_ERROR_UNIT_INDEX    		 =  7;     //<	Pronunciation database에서 음소를 찾기 위한 색인 설정 실패
    static public int  VT_LOADTTS_ERROR_PROSODY_DB    		 =  8;     //<	운율(prosody) database를 설정 실패
    static public int  VT_LOADTTS_ERROR_PCM_DB               =  9;     //<	음성(PCM) 데이터 관련 설정 실패
    static public int  VT_LOADTTS_ERROR_PM_DB         		 = 10;     //<	PM 파라미터 관련 설정 실패
    static public int  VT_LOADTTS_ERROR_UNKNOWN              = 11;     //<	알 수 없는 이유로 설정 실패

    //**************************************************************************
    // [LOAD_USER_DICTIONARY_WORK]
    //**************************************************************************
    /** Return type of \b LOADUserDict */
    static public int VT_LOAD_USERDICT_SUCCESS   					= 1;   //<	성공적으로 설치
    /**
     * For loading, -1 means an invalid index and -2 a busy one. The unload codes below reuse -1
     * and -2 with different meanings, so a shared handler must know which call produced the value.
     */
    static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX			= -1;  //<	유효하지 않은 Index를 입력받음
    static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY				= -2;  //<	이미 사용 중인 Index를 사용하려고 함
    static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL				= -3;  //<	사용자 사전 설치 실패
    static public int VT_LOAD_USERDICT_ERROR_UNKNOWN				= -4;  //<	알 수 없는 이유로 설치 실패

    //**************************************************************************
    // [CLOSE_USER_DICTIONARY_WORK]
    //**************************************************************************
    /** Return type of \b UNLOADUserDict */
    static public int VT_UNLOAD_USERDICT_SUCCESS       				= 1;   //<	성공적으로 해제
    /**
     * Here -1 means no index was given and -2 an invalid one, unlike the load codes above.
     */
    static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX			= -1;  //<	Index를 입력받지 않음
    static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX		= -2;  //<	유효하지 않은 Index를 입력받음
    static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN				= -3;  //<	알 수 없는 이유로 해제 실패


    //**************************************************************************
    // [VW_FILE_API_WORK_TYPE]
    //**************************************************************************
    /** Return type of \b TextToFile */
    static public int VT_FILE_API_SUCCESS                         = 1;   //<	Success
    static public int VT_FILE_API_ERROR_INVALID_FORMAT            = -1;  //<	Exception for the case where users choose an invalid output format.
    static public int VT_FILE_API_ERROR_CREATE_THREAD             = -2;  //<	Failed to create multi-thread.
    static public int VT_FILE_API_ERROR_NULL_TEXT                 = -3;  //<	Exception for the case where input text buffer is null-pointer.
    static public int VT_FILE_API_ERROR_EMPTY_TEXT                = -4;  //<  Exception for the case that input text is just blank characters.
    static public int VT_FILE_API_ERROR_DB_NOT_LOADED             = -5;  //<	Exception for the case that database is not loaded.
    static public int VT_FILE_API_ERROR_OUT_FILE_OPEN             = -6;  //<	Exception for the case that an output file could not be opened.
    static public int VT_FILE_API_ERROR_UNKNOWN                   = -7;  //<	Unknown error.

    //**************************************************************************
    // [VW_FILE_API_FORMAT_TYPE]
    //**************************************************************************
    static public int VT_FILE_API_FMT_S16PCM                      = 0;  //<	音声データ16ビットPCM形式
    static public int VT_FILE_API_FMT_ALAW                        = 1;    //<	音声データA-Law形式
    static public int VT_FILE_API_FMT_MULAW                       = 2;    //<	音声データMu-Law形式
    static public int VT_FILE_API_FMT_DADPCM                      = 3;    //<	音声データDadpcm形式
    static public int VT_FILE_API_FMT_S16PCM_WAVE                 = 4;    //<	音声データWAVE形式(16ビットPCM)
    static public int VT_FILE_API_FMT_U08PCM_WAVE                 = 5;    //<	音声データWAVE形式(8ビットPCM)
    /**
     * Value 6 is not assigned to any file format. Codes 0 to 3 match the buffer formats below.
     */
    static public int VT_FILE_API_FMT_ALAW_WAVE                   = 7;    //<	音声データWAVE形式(A-law)
    static public int VT_FILE_API_FMT_MULAW_WAVE                  = 8;    //<	音声データWAVE形式(Mu-law)
    static public int VT_FILE_API_FMT_MULAW_AU                    = 9;    //<	音声データNext/Sun audio形式(Mu-law)

    //**************************************************************************
    // [VW_BUFFER_API_WORK_TYPE]
    //**************************************************************************
    static public int VT_BUFFER_API_FMT_S16PCM                   = 0;    //< Format type of speech data with 16-bits PCM.
    static public int VT_BUFFER_API_FMT_ALAW                     = 1;    //< Format type of speech data with A-law format.
    static public int VT_BUFFER_API_FMT_MULAW                    = 2;    //< Format type of speech data with Mu-law format.
    static public int VT_BUFFER_API_FMT_DADPCM                   = 3;    //< Format type of speech data with dadpcm  format.

    /**
     * PROCESSING and DONE are the only non-negative buffer codes. DONE shares the value 1 with
     * VT_FILE_API_SUCCESS.
     */
    static public int VT_BUFFER_API_PROCESSING                    =  0;
    static public int VT_BUFFER_API_DONE                           =  1;
    static public int VT_BUFFER_API_ERROR_INVALID_FORMAT          = -1;  //<	Exception for the case where users choose an invalid output format.
    static public int VT_BUFFER_API_ERROR_CREATE_THREAD           = -2;  //<	Failed to create multi-thread.
    static public int VT_BUFFER_API_ERROR_NULL_TEXT               = -3;  //<	Exception for the case where input text buffer is null-pointer.
    static public int VT_BUFFER_API_ERROR_EMPTY_TEXT              = -4;  //<  Exception for the case that input text is just the blank spaces.
    static public int VT_BUFFER_API_ERROR_NULL_BUFFER             = -5;  //<	Exception for the case where output buffer is null-pointer
    static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED           = -6;  //<	Exception for the case that database is not loaded.
    static public int VT_BUFFER_API_ERROR_THREAD_BUSY			  = -7;  //<	Exception for the case that other threads are busy.
    static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	  = -8;  //<	Exception for the case of abnormal condition.
    static public int VT_BUFFER_API_ERROR_UNKNOWN                 = -9;  //<	Unknown error.


    //**************************************************************************
    // [VW_INFO_RETURN_VALUE]
    //**************************************************************************
    static public int VT_INFO_SUCCESS                            = 0;   //<	Success
    static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST        = 1;   //<	Exception for the case where that the requested information type is not supported in this TTS system.
    static public int VT_INFO_ERROR_INVALID_REQUEST              = 2;   //<	Exception for the case where that the requested information type is invalid.
    static public int VT_INFO_ERROR_NULL_VALUE                   = 3;   //<	Exception for the case that the buffer is a NULL value.
    static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE           = 4;   //<	Exception for the case where that the length of the buffer is too short.
    static public int VT_INFO_ERROR_UNKNOWN                      = 5;   //<	Unknown error.

    //**************************************************************************
    // [VW_INFO_REQUEST_TYPE_VALUE]
    //**************************************************************************
    /** Request type of \b GetTTSInfo */
    static public int VT_BUILD_DATE                              = 0;   //< TTS系構築日
    /**
     * Request types run contiguously from 0 to 32. Pitch, speed, volume and each pause kind come
     * as MAX, DEF, MIN triples in that order, for example 17, 18, 19 for volume.
     */
    static public int VT_VERIFY_CODE                             = 1;   //< 一般コード
    static public int VT_MAX_CHANNEL                             = 2;   //< 同時実行可能なチャンネル数
    static public int VT_DB_DIRECTORY                            = 3;   //< DBディレクトリ名
    static public int VT_LOAD_SUCCESS_CODE                       = 4;   //< 一般コード
    static public int VT_MAX_SPEAKER                             = 5;   //< 最大スピーカ数
    static public int VT_DEF_SPEAKER                             = 6;   //< デフォルトスピーカID
    static public int VT_CODEPAGE                                = 7;   //< 文字コード
    static public int VT_DB_ACCESS_MODE                          = 8;   //< DBアクセスモード
    static public int VT_FIXED_POINT_SUPPORT                     = 9;   //< 固定点動作サポート
    static public int VT_SAMPLING_FREQUENCY                      = 10;   //< サンプリング周波数
    static public int VT_MAX_PITCH_RATE                          = 11;   //< 最大ピッチ
    static public int VT_DEF_PITCH_RATE                          = 12;   //< デフォルトピッチ
    static public int VT_MIN_PITCH_RATE                          = 13;   //< 最小ピッチ
    static public int VT_MAX_SPEED_RATE                          = 14;   //< 最大スピード
    static public int VT_DEF_SPEED_RATE                    		 = 15;   //< デフォルトスピード
    static public int VT_MIN_SPEED_RATE                    		 = 16;   //< 最小スピード
    static public int VT_MAX_VOLUME                        		 = 17;   //< 最大音量
    static public int VT_DEF_VOLUME                        		 = 18;   //< デフォルト音量
    static public int VT_MIN_VOLUME                        		 = 19;   //< 最小音量
    static public int VT_MAX_SENT_PAUSE                    		 = 20;   //< 最大文ポーズ
    static public int VT_DEF_SENT_PAUSE                  		 = 21;   //< デフォルト文ポーズ
    static public int VT_MIN_SENT_PAUSE                     	 = 22;   //< 最小文ポーズ
    static public int VT_DB_BUILD_DATE                    		 = 23;   //< DB構築日
    static public int VT_MAX_COMMA_PAUSE                    	 = 24;   //< 最大コンマポーズ
    static public int VT_DEF_COMMA_PAUSE                    	 = 25;   //< デフォルトコンマポーズ
    static public int VT_MIN_COMMA_PAUSE                     	 = 26;   //< 最小コンマポーズ
    static public int VT_MAX_SYMBOL_OPEN_PAUSE                   = 27;   //< 最大かっこ開始ポーズ
    static public int VT_DEF_SYMBOL_OPEN_PAUSE                   = 28;   //< デフォルトかっこ開始ポーズ
    static public int VT_MIN_SYMBOL_OPEN_PAUSE                   = 29;   //< 最小かっこ開始ポーズ
    static public int VT_MAX_SYMBOL_CLOSE_PAUSE                  = 30;   //< 最大かっこ終了ポーズ
    static public int VT_DEF_SYMBOL_CLOSE_PAUSE                  = 31;   //< デフォルトかっこ終了ポーズ
    static public int VT_MIN_SYMBOL_CLOSE_PAUSE                  = 32;   //< 最小かっこ終了ポーズ

    //**************************************************************************
    // [VW_CHECK_LICENSE]
    //**************************************************************************
    /** Return type of \b CheckLicense function */
    static public int VT_CHECKLICENSE_SUCCESS                    = 0;
    /**
     * License checks use 0 for success and negative codes from -1 down to -11 for failure.
     */
    static public int VT_CHECKLICENSE_ERROR_NOTEXIST             = -1;   //< Exception for the case that the license file does not exist.
    static public int VT_CHECKLICENSE_ERROR_INVALIDFORMAT        = -2;   //< Exception for the case that the license file contains invalid format.
    static public int VT_CHECKLICENSE_ERROR_EXPIREDATE           = -3;   //< Exception for the case that the license file is expired.
    static public int VT_CHECKLICENSE_ERROR_HOSTID               = -4;   //< Exception for the case that the host information does not match.
    static public int VT_CHECKLICENSE_ERROR_OS                   = -5;   //< Exception for the case that the OS information does not match.
    static public int VT_CHECKLICENSE_ERROR_LANG                 = -6;   //< Exception for the case that the language information does not match.
    static public int VT_CHECKLICENSE_ERROR_SPEAKER              = -7;   //< Exception for the case that the speaker information does not match.
    static public int VT_CHECKLICENSE_ERROR_VERSION              = -8;   //< Exception for the case that the version information does not match.
    static public int VT_CHECKLICENSE_ERROR_DBACCESS             = -9;   //< Exception for the case that the DBACCESS information does not match.
    static public int VT_CHECKLICENSE_ERROR_SAMPLING             = -10;  //< Exception for the case that the SAMPLING information does not match.
    static public int VT_CHECKLICENSE_ERROR_DBSIZE               = -11;  //< Exception for the case that the DBSIZE information does not match.

    public static String highlightMessage;

    // The last argument passed to the native call is always -1; nCPause is ignored.
    public static byte[] TextToBufferEXT(int nSpeaker,String szInTxt,int nPitch,int nSpeed,int nVolume,int nSentPause,int nCommaPause,int nOPause,int nCPause){

        // textConvert catches every encoding failure, including a null szInTxt, so this line never
        // throws. The native call below still receives szInTxt itself.
        textConvert(szInTxt);

        return TextToBuffer(nSpeaker, szInTxt, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, nOPause, -1);
    }

    public static byte[] TextToBufferHighlightEXT(int nSpeaker, String szInTxt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause, int nCPause){

        // As in TextToBufferEXT, encoding failures here are swallowed, and -1 replaces nCPause in
        // the native call.
        textConvert(szInTxt);

        return TextToBufferHighlight(nSpeaker, szInTxt, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, nOPause, -1);
    }

    public static int TextToFileEXT(int nSpeaker, String szInTxt, String szFileName, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nOPause){

        textConvert(szInTxt);

        // -1 takes the nOPause position, so the caller's nOPause is never forwarded. nCommaPause
        // goes through unchanged, and this overload takes no license array.
        return TextToFile(nSpeaker, szInTxt, szFileName, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, -1);
    }

    // Encodes the text as windows-1252; returns null if encoding fails.
    static byte[] textConvert(String szInTxt){
        byte[] resultTxt = null;

        try{
            // windows-1252 is a single-byte charset, so each encodable character yields one byte;
            // "café" gives 4 bytes. A null szInTxt throws NullPointerException here, which the
            // catch below turns into a null return.
            resultTxt = szInTxt.getBytes("windows-1252");

            // This runs at info level on every successful conversion, so each EXT call writes one
            // log line.
            Log.i("VWTEST", "convert Text for multibyte");

        }catch(Exception e){
            // Failures are only printed, never rethrown, so callers see them only as a null
            // result.
            e.printStackTrace();
        }
        return resultTxt;

    }
}
