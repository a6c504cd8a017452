package kr.co.evvitia;

import android.util.Log;

public class JIMIN {

    static {
        // Runs once, on first use of the class, so the native library is loaded before any native
        // method below is called. If the library is missing, class initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("vt_jimin_m16_64");
    }

    //[S]텍스트 포맷
    static public int VT_TEXT_FMT_PLAIN_TEXT = 0; /* 0: plain 텍스트 */
    static public int VT_TEXT_FMT_JEITA = 4; /* 4: 일본어 전용 일본어 텍스트 포맷 JEITA TEXT */
    //[E]텍스트 포맷

    // [S]TTS Engine 로딩 에러
    static public int VT_LOADTTS_SUCCESS = 0;
    /**
     * LOADTTS and LOADTTSEXT codes use 0 for success and positive numbers for errors. This differs
     * from the user dictionary and file APIs, where success is 1.
     */
    static public int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1; /* 이미 함수가 실행되었으며 db path 가 지정되었다면 에러 리턴 */
    static public int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    static public int VT_LOADTTS_ERROR_TAGGER = 3;
    static public int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    static public int VT_LOADTTS_ERROR_TPP_DICT = 5;
    static public int VT_LOADTTS_ERROR_TABLE = 6;
    static public int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    static public int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    static public int VT_LOADTTS_ERROR_PCM_DB = 9;
    static public int VT_LOADTTS_ERROR_PM_DB = 10;
    static public int VT_LOADTTS_ERROR_UNKNOWN = 11;
    // [E]TTS Engine 로딩 에러

    // [S]사용자 사전 로딩 에러
    static public int VT_LOAD_USERDICT_SUCCESS = 1; /* 사용자 사전 로딩 성공.*/
    /**
     * User dictionary loading reports success as 1 and failures as negative values. Checking the
     * result against 0 would treat success as an error.
     */
    static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1; /* 잘못된 index 로 사용자 사전 로딩 실패 */
    static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2; /* 이미 점유된 index 인 경우 사용자 사전 로딩 실패*/
    static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3; /* 사용자 사전 로딩 실패 */
    static public int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
    // [E]사용자 사전 로딩 에러

    //[S]사용자사전 언로딩 에러
    static public int VT_UNLOAD_USERDICT_SUCCESS = 1;
    /**
     * Unload codes reuse the same numbers as the load codes with different meanings. For example,
     * -1 is an invalid index when loading but a null index when unloading, so compare against the
     * matching set.
     */
    static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    //[E]사용자사전 언로딩 에러

    //[S]FILE API 에러
    static public int VT_FILE_API_SUCCESS = 1;
    /**
     * File API errors are all negative, and success is 1.
     */
    static public int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    static public int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    static public int VT_FILE_API_ERROR_NULL_TEXT = -3;
    static public int VT_FILE_API_ERROR_EMPTY_TEXT = -4; /* 텍스트 문장수가 0개 이거나 변환 가능한 문자가 없는 경우 */
    static public int VT_FILE_API_ERROR_DB_NOT_LOADED = -5; /* TTS Engine 이 로딩되지 않은 상태에서 TTS Engine 을 호출한 경우 */
    static public int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6; /* 결과 파일 생성 에러 */
    static public int VT_FILE_API_ERROR_UNKNOWN = -7; /* 알수 없는 에러로 TTS 변환이 중지 됨 */


    /**
     * File output format codes are not contiguous. No constant is defined for 6.
     */
    static public int VT_FILE_API_FMT_S16PCM = 0; /* Signed 16Bit PCM(RAW) format */
    static public int VT_FILE_API_FMT_ALAW = 1; /* A-law format */
    static public int VT_FILE_API_FMT_MULAW = 2; /* Mu-law format  */
    static public int VT_FILE_API_FMT_DADPCM = 3; /* Dazsh ADPCM format */
    static public int VT_FILE_API_FMT_S16PCM_WAVE = 4; /* Signed 16Bit PCM(WAVE) format */
    static public int VT_FILE_API_FMT_U08PCM_WAVE = 5; /* Unsigned 8Bit PCM(WAVE) format */
    static public int VT_FILE_API_FMT_ALAW_WAVE = 7; /* A-law(WAVE) format */
    static public int VT_FILE_API_FMT_MULAW_WAVE = 8; /* Mu-law(WAVE) format */
    static public int VT_FILE_API_FMT_MULAW_AU = 9; /* Mu-law(AU) format */
    //[E]FILE API 에러

    //[S]BUFFER API 에러
    static public int VT_BUFFER_API_FMT_S16PCM = 0; /* Signed 16Bit PCM(RAW) format */
    /**
     * Buffer output formats cover only the raw codes 0 to 3. None of the WAVE or AU variants from
     * the file API exist here.
     */
    static public int VT_BUFFER_API_FMT_ALAW = 1; /* A-law format */
    static public int VT_BUFFER_API_FMT_MULAW = 2; /* Mu-law format  */
    static public int VT_BUFFER_API_FMT_DADPCM = 3; /* Dazsh ADPCM format */

    /**
     * Buffer API status values: 0 and 1 are progress states, and every negative value is an error.
     */
    static public int VT_BUFFER_API_PROCESSING = 0;
    static public int VT_BUFFER_API_DONE = 1;
    static public int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    static public int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    static public int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    static public int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4; /* 텍스트 문장수가 0개 이거나 변환 가능한 문자가 없는 경우 */
    static public int VT_BUFFER_API_ERROR_NULL_BUFFER = -5; /* 음성 데이터를 저장할 공간이 0이거나 0이하 */
    static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6; /* TTS Engine 이 로딩되지 않은 상태에서 TTS Engine 을 호출한 경우 */
    /**
     * This status applies only to the RTN calls. It depends on the state left by earlier buffer
     * calls, not on the arguments.
     */
    static public int VT_BUFFER_API_ERROR_THREAD_BUSY = -7; /* TextToBufferRTN 함수에서 VT_TEXT_LOCATION_CURRENT 값을 사용했을때 상태가 Final 과 Result 가 아닌경우 호출된 경우 */
    static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8; /* TextToBufferRTN 함수에서 RTN_STATE 가 Error 상태인 경우나 Threat 가 Destory 된 경우 */
    static public int VT_BUFFER_API_ERROR_UNKNOWN = -9;
    //[E]BUFFER API 에러

    //[S]TTS Engine INFO
    static public int VT_INFO_SUCCESS = 0;
    /**
     * Engine info errors are positive, and success is 0.
     */
    static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1; /*request 값이 TTS Engine 에서 지원되지 않은경우 */
    static public int VT_INFO_ERROR_INVALID_REQUEST = 2; /* request 값이 0이거나 0 보다 작은 경우 */
    static public int VT_INFO_ERROR_NULL_VALUE = 3; /* 존재하지 않는 값을 request 한경우 */
    static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4; /* 버퍼 사이즈가 값의 길이보다 작음 */
    static public int VT_INFO_ERROR_UNKNOWN = 5;


    /**
     * Request codes for GetTTSInfo run from 0 to 32 without gaps. Each MAX, DEF and MIN group
     * lists the upper limit, the default and the lower limit for one setting.
     */
    static public int VT_BUILD_DATE = 0; /*TTS Engine 의 빌드 날자와 시간*/
    static public int VT_VERIFY_CODE = 1;
    static public int VT_MAX_CHANNEL = 2;
    static public int VT_DB_DIRECTORY = 3;
    static public int VT_LOAD_SUCCESS_CODE = 4;
    static public int VT_MAX_SPEAKER = 5;
    static public int VT_DEF_SPEAKER = 6;
    static public int VT_CODEPAGE = 7;
    static public int VT_DB_ACCESS_MODE = 8;
    static public int VT_FIXED_POINT_SUPPORT = 9;
    static public int VT_SAMPLING_FREQUENCY = 10;
    static public int VT_MAX_PITCH_RATE = 11;
    static public int VT_DEF_PITCH_RATE = 12;
    static public int VT_MIN_PITCH_RATE = 13;
    static public int VT_MAX_SPEED_RATE = 14;
    static public int VT_DEF_SPEED_RATE = 15;
    static public int VT_MIN_SPEED_RATE = 16;
    static public int VT_MAX_VOLUME = 17;
    static public int VT_DEF_VOLUME = 18;
    static public int VT_MIN_VOLUME = 19;
    static public int VT_MAX_SENT_PAUSE = 20;
    static public int VT_DEF_SENT_PAUSE = 21;
    static public int VT_MIN_SENT_PAUSE = 22;
    static public int VT_DB_BUILD_DATE = 23;
    static public int VT_MAX_COMMA_PAUSE = 24;
    static public int VT_DEF_COMMA_PAUSE = 25;
    static public int VT_MIN_COMMA_PAUSE = 26;
    static public int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    static public int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    static public int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    static public int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    static public int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    static public int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    //[E]TTS Engine INFO

    //[S]PASSWORD 에러

    static public int VT_CHECKLICENSE_SUCCESS = 0;
    /**
     * License check results use 0 for success and negative values for each failed check.
     */
    static public int VT_CHECKLICENSE_ERROR_NOTEXIST = -1; /* 유효한 키파일 존재하지 않는 경우*/
    static public int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2; /* 키정보의 포맷이 올바르지 않는 경우+ */
    static public int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3; /* 만료 일자 확인 & 만료된 경우 */
    static public int VT_CHECKLICENSE_ERROR_HOSTID = -4; /* HOST ID 확인 & 일치하지 않는 경우 */
    static public int VT_CHECKLICENSE_ERROR_OS = -5; /* OS 확인 & 일치하지 않는 경우 */
    static public int VT_CHECKLICENSE_ERROR_LANG = -6; /* 언어 확인 & 지원되지 않는 경우 */
    static public int VT_CHECKLICENSE_ERROR_SPEAKER = -7; /* 화자 확인 & 지원되지 않는 경우 */
    static public int VT_CHECKLICENSE_ERROR_VERSION = -8; /* 버전 확인 & 적합하지 않은 경우 */
    static public int VT_CHECKLICENSE_ERROR_DBACCESS = -9; /* DB Access mode 확인 & 적합하지 않은 경우 */
    static public int VT_CHECKLICENSE_ERROR_SAMPLING = -10; /* Sampling frequency 확인 & 적합하지 않은 경우 */
    static public int VT_CHECKLICENSE_ERROR_DBSIZE = -11; /* DB 용량 리미트 확인 & 초과된 경우 */
    //[E]PASSWORD 에러


    public static byte[] TextToBufferEXT(int format, String rawtext, int speaker, int VolumeRate, int PitchRate,
                                         int SpeedRate, int SentencePauseTime, int CommaPauseTime, int option) {

        // The bytes from textConvert are not passed on. The native call gets rawtext unchanged,
        // and the option argument is replaced by -1.
        textConvert(rawtext);
        return TextToBuffer(format, rawtext, speaker, VolumeRate, PitchRate, SpeedRate, SentencePauseTime, CommaPauseTime, -1);
    }
    public static byte[] TextToBufferHighlightEXT(int format, String rawtext, int speaker, int VolumeRate, int PitchRate,
                                         int SpeedRate, int SentencePauseTime, int CommaPauseTime, int option) {

        // As in TextToBufferEXT, the converted bytes and the option argument are not passed on.
        // The native call always receives rawtext and -1.
        textConvert(rawtext);
        return TextToBufferHighlight(format, rawtext, speaker, VolumeRate, PitchRate, SpeedRate, SentencePauseTime, CommaPauseTime, -1);
    }

    public static int TextToFileEXT(int format, String rawtext, String Path, int speaker, int VolumeRate, int PitchRate, int SpeedRate, int SentencePauseTime, int option){

        textConvert(rawtext);
        // TextToFile has no comma pause parameter, so this wrapper does not take one either. The
        // option argument is not passed on and -1 is sent instead.
        return TextToFile(format, rawtext, Path, speaker, VolumeRate, PitchRate, SpeedRate, SentencePauseTime, -1);
    }

    /**
     * Encodes rawtext as MS949 and logs each call under the tag VWTEST. It returns null instead of
     * throwing when rawtext is null or the charset is unavailable, because any exception is caught
     * and only printed.
     */
    static byte[] textConvert(String rawtext){
        byte[] bval = null;
        try {

            bval = rawtext.getBytes("MS949");
            Log.i("VWTEST", "convert Text for multibyte");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bval;
    }
    static public String highlightMessage;
    static public native void UNLOADTTS();
    static public native int GetDBSize();
    static public native String GetTTSInfo(int nInfoCode);
    static public native String GetVersion();
    static public native int LOADUserDict(int nIndex, String szDicPath);
    static public native int UNLOADUserDict(int nIndex);
    static public native byte[] TextToBuffer(int nFormat, String szRawText, int nSpeaker, int nVolumeRate,
                                             int nPitchRate, int nSpeedRate, int nSentencePauseTime, int nCommaPauseTime,
                                             int nOption);
    static public native byte[] TextToBuffer(int nFormat, String szRawText, int nSpeaker, int nVolumeRate,
                                             int nPitchRate, int nSpeedRate, int nSentencePauseTime, int nCommaPauseTime,
                                             int nOption, byte[] pBuffer);
    static public native byte[] TextToBufferHighlight(int nFormat, String szRawText, int nSpeaker, int nVolumeRate,
                                             int nPitchRate, int nSpeedRate, int nSentencePauseTime, int nCommaPauseTime,
                                             int nOption);
    static public native byte[] TextToBufferHighlight(int nFormat, String szRawText, int nSpeaker, int nVolumeRate,
                                                      int nPitchRate, int nSpeedRate, int nSentencePauseTime, int nCommaPauseTime,
                                                      int nOption, byte[] pBuffer);
    static public native int TextToBufferHighlightRTN();
    static public native int TextToBufferRTN();
    static public native int TextToFile(int nFormat, String szRawText, String szWaveFileName, int nSpeaker, int nVolumeRate,
                                        int nPitchRate, int nSpeedRate, int nSentencePauseTime, int nOption);
    static public native int TextToFile(int nFormat, String szRawText, String szWaveFileName, int nSpeaker, int nVolumeRate,
                                        int nPitchRate, int nSpeedRate, int nSentencePauseTime, int nOption, byte[] pBuffer);
    static public native int CheckLicense(byte[] szPassword);
    static public native void SetPitchSpeedVolumePause(int nVolumeRate, int nPitchRate, int nSpeedRate, int nSentencePauseTime);
    static public native void SetParenthesisCharNumber(int nNumber);
    static public native void SetEmphasisFactor(int nFactor);
    static public native void SetCommaPause(int nPauseTime);
    static public native int LOADTTS(String szPath, byte[] szPassword);
    static public native int LOADTTSEXT(String szPath, byte[] szPassword);

}
