/*
 * Exposes a native speech-synthesis engine to Java as static methods on one class, backed by the
 * library loaded when the class initializes. The native methods load the engine and user
 * dictionaries, set prosody, and turn text into audio bytes or files. The EXT wrappers run
 * textConvert before delegating to a native call. The public int fields give the numeric codes
 * those calls take and return. No method takes an instance or handle, so any settings the native
 * side keeps apply to the whole process.
 */
package kr.co.evvitia;

import android.util.Log;

public class JIHUN {
	static {
        // Runs once, when the class is first initialized, so the first reference to any member,
        // even a constant field, loads the native library. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("vt_jihun_m16_64");
    }
    
    // SetParenthesisCharNumber()
    public static native void SetParenthesisCharNumber(int charNumber);
    
    // SetEmphasisFactor()
    public static native void SetEmphasisFactor(int value);
    
    // SetPitchSpeedVolumePause
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sentencePause);
    
    // SetCommaPause()
    public static native void SetCommaPause(int value);

    // TextToBuffer
    public static native byte[] TextToBuffer(int nFmtCode, String text, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePauseLevel, int iCommaPauseSubLevel, int iSymbolPauseLevel);

    /**
     * TextToBuffer itself returns only a byte array, so the int VT_BUFFER_API_* codes further down
     * cannot be read from its result.
     */
    public static native int TextToBufferRTN();
    // TextToBufferHighlight
    public static native byte[] TextToBufferHighlight(int nFmtCode, String text, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePauseLevel, int iCommaPauseSubLevel, int iSymbolPauseLevel);

    /**
     * Same pairing as TextToBufferRTN, but declared next to the highlight variant of TextToBuffer.
     */
    public static native int TextToBufferHighlightRTN();

    // GetTTSInfo()
    public static native String GetTTSInfo(int type);
        
    // LOADTTS()
    public static native int LOADTTS(String path, byte[] license_str) ;
    
    // LOADTTSEXT  키값 삽입
    public static native int LOADTTSEXT(String path, byte[] license_str) ;

    // GetVersion()
    public static native String GetVersion();
    
    // UNLOADTTS()
    public static native void UNLOADTTS();
	
    // GetDBSize()
    public static native int GetDBSize();
    
    // LOADUserDict()
    public static native int LOADUserDict(int iDictIdx, String dictPath);
    
    // UNLOADUserDict()
    public static native int UNLOADUserDict(int iDictIdx);
    
    // TextToFile()
    public static native int TextToFile(int nFmtCode, String text, String filePath, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPauseSubLevel);
    
    // TextToFile()
    public static native int TextToFile(int nFmtCode, String text, String filePath, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, 
                                                           int iCommaPauseSubLevel, byte[] wav_hdr);
    // CheckLicense()
    public static native int CheckLicense(byte[] license_str);

    // TextToBuffer
    public static native byte[] TextToBuffer(int nFmtCode, String text, int iSpeaker, int iPitchLevel, 
            int iSpeedLevel, int iVolumeLevel, int iSentencePauseLevel, int iCommaPauseSubLevel, 
            int iSymbolPauseLevel, byte[] wav_hdr);

    // TextToBufferHighlight
    public static native byte[] TextToBufferHighlight(int nFmtCode, String text, int iSpeaker, int iPitchLevel, 
            int iSpeedLevel, int iVolumeLevel, int iSentencePauseLevel, int iCommaPauseSubLevel, 
            int iSymbolPauseLevel, byte[] wav_hdr);
    
    /**
     * One static String shared by every caller of the class; it starts as null.
     */
    public static String highlightMessage;
    
    /**
     * Calls textConvert on the text and ignores the returned bytes, then passes the original
     * String unchanged to the nine-argument TextToBuffer. The caller's iSymbolPauseLevel is not
     * forwarded; -1 goes in its place. Any exception raised while encoding is caught inside
     * textConvert, so the native call still runs, even for a null text.
     */
    public static byte[] TextToBufferEXT(int nFmtCode, String text, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePauseLevel, int iCommaPauseSubLevel, int iSymbolPauseLevel) {
    	textConvert(text);
    	return TextToBuffer(nFmtCode, text, iSpeaker, iPitchLevel, iSpeedLevel, iVolumeLevel, iSentencePauseLevel, iCommaPauseSubLevel, -1);
    }
    
    /**
     * Same steps as TextToBufferEXT but ending in TextToBufferHighlight; again -1 replaces the
     * caller's iSymbolPauseLevel.
     */
    public static byte[] TextToBufferHighlightEXT(int nFmtCode, String text, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePauseLevel, int iCommaPauseSubLevel, int iSymbolPauseLevel) {
    	textConvert(text);
    	return TextToBufferHighlight(nFmtCode, text, iSpeaker, iPitchLevel, iSpeedLevel, iVolumeLevel, iSentencePauseLevel, iCommaPauseSubLevel, -1);
    }
    
    /**
     * Here the last forwarded argument is iCommaPauseSubLevel, and that is the one replaced by -1,
     * so the comma pause passed in does not reach the file call. With nine arguments, the overload
     * without wav_hdr is chosen.
     */
    public static int TextToFileEXT(int nFmtCode, String text, String filePath, int iSpeaker, int iPitchLevel, int iSpeedLevel, int iVolumeLevel, int iSentencePause, int iCommaPauseSubLevel) {
    	textConvert(text);
    	return TextToFile(nFmtCode, text, filePath, iSpeaker, iPitchLevel, iSpeedLevel, iVolumeLevel, iSentencePause, -1);
    }
    
    /**
     * Encodes the string with the MS949 charset, a Korean code page in which Hangul takes two
     * bytes per character. Returns those bytes, or null when encoding throws.
     */
    static byte[] textConvert(String str) {
    	byte[] textBuf = null;
    	
    	// Catching Exception covers both an unsupported charset name and a null str, whose
    	// getBytes call throws NullPointerException; in both cases textBuf stays null.
    	try {
			textBuf = str.getBytes("MS949");
			
			// Logged only after a successful encoding, under the VWTEST tag, once per call.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return textBuf;
    }    
    
    /********************
     *   CONSTANTS      *
     ********************/
    // TEXT FORMAT
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000;
    public static int VT_TEXT_FMT_JEITA = 0x0004;
		
    // FUNCTION RETVAL for LOADTTS()
    public static int VT_LOADTTS_SUCCESS = 0;
    /**
     * Success is 0 and each failure cause is a positive value from 1 to 11. The user-dictionary,
     * file and buffer lists below use the opposite sign convention, so check each result against
     * its own list.
     */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int VT_LOADTTS_ERROR_TABLE = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

    // FUNCTION RETVAL for LOADUserDict()
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    /**
     * Here success is 1, not 0, and errors are negative, so a test like result == 0 would treat a
     * successful LOADUserDict as a failure.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    // FUNCTION RETVAL for UNLOADUserDict
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    /**
     * The same number means different things across the two dictionary calls: -1 is NULL_INDEX
     * here but INVALID_INDEX for LOADUserDict, where INVALID_INDEX is -2 on unload.
     */
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    // FUNCTION RETVAL for TextToFile()
    public static int VT_FILE_API_SUCCESS = 0x00000001;
    /**
     * Uses the same 1-means-success convention. The file and buffer lists agree on -1 to -4, then
     * diverge: -5 is DB_NOT_LOADED here but NULL_BUFFER for the buffer API.
     */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    // FUNCTION RETVAL for TextToBuffer()
    public static int VT_BUFFER_API_PROCESSING = 0x00000000;
    /**
     * The buffer API has two non-error states, 0 for still processing and 1 for done, so 0 is not
     * a final success here.
     */
    public static int VT_BUFFER_API_DONE = 0x00000001;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

    // FUNCTION RETVAL for GetTTSInfo()
    public static int VT_INFO_SUCCESS = 0;
    /**
     * Success is again 0 with positive errors. GetTTSInfo itself returns a String, so these int
     * values are not its direct result.
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    // REQUEST CODE for GetTTSInfo()
    public static int VT_BUILD_DATE = 0;
    /**
     * Request codes are contiguous from 0 to 32. From 11 on they mostly come as MAX, DEF and MIN
     * triples per setting, with VT_DB_BUILD_DATE at 23 between the sentence-pause and comma-pause
     * groups.
     */
    public static int VT_VERIFY_CODE = 1;
    public static int VT_MAX_CHANNEL = 2;
    public static int VT_DB_DIRECTORY = 3;
    public static int VT_LOAD_SUCCESS_CODE = 4;
    public static int VT_MAX_SPEAKER = 5;
    public static int VT_DEF_SPEAKER = 6;
    public static int VT_CODEPAGE = 7;
    public static int VT_DB_ACCESS_MODE = 8;
    public static int VT_FIXED_POINT_SUPPORT = 9;
    public static int VT_SAMPLING_FREQUENCY = 10;
    public static int VT_MAX_PITCH_RATE = 11;
    public static int VT_DEF_PITCH_RATE = 12;
    public static int VT_MIN_PITCH_RATE = 13;
    public static int VT_MAX_SPEED_RATE = 14;
    public static int VT_DEF_SPEED_RATE = 15;
    public static int VT_MIN_SPEED_RATE = 16;
    public static int VT_MAX_VOLUME = 17;
    public static int VT_DEF_VOLUME = 18;
    public static int VT_MIN_VOLUME = 19;
    public static int VT_MAX_SENT_PAUSE = 20;
    public static int VT_DEF_SENT_PAUSE = 21;
    public static int VT_MIN_SENT_PAUSE = 22;
    public static int VT_DB_BUILD_DATE = 23;

    public static int VT_MAX_COMMA_PAUSE = 24;
    public static int VT_DEF_COMMA_PAUSE = 25;
    public static int VT_MIN_COMMA_PAUSE = 26;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    
    // FORMAT CODE for TextToFile
    public static int VT_FILE_API_FMT_S16PCM = 0x0000;      // 16bit PCM
    /**
     * File format codes run from 0 to 9 with 0x0006 absent. The WAVE and AU container formats, 4
     * and above, appear only in this list; the buffer list below stops at 0x0003.
     */
    public static int VT_FILE_API_FMT_ALAW = 0x0001;        // 8bit A-law
    public static int VT_FILE_API_FMT_MULAW = 0x0002;       // 8bit u-law
    public static int VT_FILE_API_FMT_DADPCM = 0x0003;      // DADPCM
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x0004; // 16bit PCM WAVE
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x0005; // 8bit U08PCM WAVE
    public static int VT_FILE_API_FMT_ALAW_WAVE = 0x0007;   // 8bit A-law WAVE
    public static int VT_FILE_API_FMT_MULAW_WAVE = 0x0008;  // 8bit u-law WAVE
    public static int VT_FILE_API_FMT_MULAW_AU = 0x0009;    // 8bit u-law AU
    
    // FORMAT CODE for TextToBuffer()
    public static int VT_BUFFER_API_FMT_S16PCM = 0x0000;    // 16bit PCM
    public static int VT_BUFFER_API_FMT_ALAW = 0x0001;      // 8bit A-law
    public static int VT_BUFFER_API_FMT_MULAW = 0x0002;     // 8bit u-law
    public static int VT_BUFFER_API_FMT_DADPCM = 0x0003;    // DADPCM
    
    
    /**
     * Zero means the license passed, and each rejection reason has its own negative value from -1
     * to -11.
     */
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

}
