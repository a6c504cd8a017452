package kr.co.evvitia;

import android.util.Log;

/**
 * Every member is static, so the class is used without instances and each field holds one value
 * shared across the whole process and all its threads.
 */
public class HUI {
    static {
        // Runs once, when the class is first initialized and before any native method here can be
        // called. System.loadLibrary looks for libvt_hui_m16_64.so for the device ABI. If it is
        // missing, UnsatisfiedLinkError escapes class initialization and every later use of HUI
        // fails with NoClassDefFoundError.
        System.loadLibrary("vt_hui_m16_64");
    }

    //text format string --- plain text
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;

    //text format string --- Japan Electronics and Information Technology Industries Association
    public static int VT_TEXT_FMT_JEITA = 4;

    //.flow Loading result --- VT_LOADTTS_SUCCESS: success
    public static int VT_LOADTTS_SUCCESS = 0;

    //.flow Loading result --- VT_LOADTTS_ERROR_CONFLICT_DBPATH: The DB directory where the configuration is in is different.
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;

    //.flow Loading result --- VT_LOADTTS_ERROR_TTS_STRUCTURE
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;

    //.flow Loading result --- VT_LOADTTS_ERROR_TAGGER
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    /**
     * These codes are not final, so they are not compile-time constants. They cannot be used as
     * switch case labels, and an assignment anywhere changes the value every caller reads.
     */
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int VT_LOADTTS_ERROR_TABLE = 6;

    //.flow Loading result --- VT_LOADTTS_ERROR_UNIT_INDEX
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    /**
     * 11 is the highest load result code. Success is 0 for loading, while the user dictionary and
     * file calls report success as 1 and failures as negative numbers. A check against 0 is
     * therefore only right for load results.
     */
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

    //.flow UserDict.dic load result code --- VT_LOAD_USERDICT_SUCCESS: success
    public static int VT_LOAD_USERDICT_SUCCESS = 1;

    //.flow UserDict.dic load result code --- VT_LOAD_USERDICT_ERROR_INVALID_INDEX: An invalid number for specifying each userdict index
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;

    //.flow UserDict.dic load result code --- VT_LOAD_USERDICT_ERROR_INDEX_BUSY: The DB is already loaded in the same index
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;

    //.flow UserDict.dic load result code --- VT_LOAD_USERDICT_ERROR_LOAD_FAIL: Loading failed
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;

    //.flow UserDict.dic load result code --- VT_LOAD_USERDICT_ERROR_UNKNOWN: An error other than the above
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    //.flow UserDict.dic release it result code --- VT_UNLOAD_USERDICT_SUCCESS: success
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;

    //.flow UserDict.dic release it result code --- VT_UNLOAD_USERDICT_ERROR_NULL_INDEX: When trying to unload the uninitialized userdict
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;

    //.flow UserDict.dic release it result code --- VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX: An invalid number for specifying userdict index
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;

    //.flow UserDict.dic release it result code --- VT_UNLOAD_USERDICT_ERROR_UNKNOWN: An error other than the above
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    //.flow File synthesis result code --- VT_FILE_API_SUCCESS: success
    public static int VT_FILE_API_SUCCESS = 1;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_INVALID_FORMAT: An invalid number for specifying the voice type
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_CREATE_THREAD: Error creating a thread
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_NULL_TEXT: Text argument is null
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_EMPTY_TEXT: No text in Text argument
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_DB_NOT_LOADED: Attempted to convert before loading the DB (when providing the voice type)
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_OUT_FILE_OPEN: Error in opening a file
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;

    //.flow File synthesis result code --- VT_FILE_API_ERROR_UNKNOWN: An error other than the above
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    //.flow File saving format --- Signed 16bit PCM
    public static int VT_FILE_API_FMT_S16PCM = 0;

    //.flow File saving format --- ALaw
    public static int VT_FILE_API_FMT_ALAW = 1;

    //.flow File saving format --- MuLaw
    public static int VT_FILE_API_FMT_MULAW = 2;

    //.flow File saving format --- Adpcm
    public static int VT_FILE_API_FMT_DADPCM = 3;

    //.flow File saving format --- Signed 16bit PCM wave file
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;

    //.flow File saving format --- Unsigned 8bit PCM wave file
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;

    //.flow File saving format --- ALaw wave file
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;

    //.flow File saving format --- MuLaw wave file
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;

    //.flow File saving format --- MuLaw Au file
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    //.flow Buffer synthesis format --- Signed 16bit PCM
    public static int VT_BUFFER_API_FMT_S16PCM = 0;

    //.flow Buffer synthesis format --- ALaw
    public static int VT_BUFFER_API_FMT_ALAW = 1;

    //.flow Buffer synthesis format --- MuLaw
    public static int VT_BUFFER_API_FMT_MULAW = 2;

    //.flow Buffer synthesis format --- Adpcm
    public static int VT_BUFFER_API_FMT_DADPCM = 3;

    //.flow Buffer synthesis result code (In Progress) --- Buffer synthesis result code (In Progress)
    public static int VT_BUFFER_API_PROCESSING = 0;

    //.flow Buffer synthesis result code (Finished) --- Buffer synthesis result code (Finished)
    public static int VT_BUFFER_API_DONE = 1;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_INVALID_FORMAT: An invalid number for specifying the voice type
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_CREATE_THREAD: Error creating a thread
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_NULL_TEXT: Text argument is null
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_EMPTY_TEXT: No text in Text argument
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_NULL_BUFFER: The buffer for storing synthesized data is not initialized.
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_DB_NOT_LOADED: Attempted to convert before loading the DB (when providing the voice type)
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_THREAD_BUSY: Thread busy
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_ABNORMAL_CONDITION: An unexpected error occurred
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;

    //.flow Buffer synthesis result code (Error) --- VT_BUFFER_API_ERROR_UNKNOWN: An error other than the above
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

    //.flow Information code result --- VT_INFO_SUCCESS: success
    public static int VT_INFO_SUCCESS = 0;

    //.flow Information code result --- VT_INFO_ERROR_NOT_SUPPORTED_REQUEST: Unsupported information request code
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;

    //.flow Information code result --- VT_INFO_ERROR_INVALID_REQUEST: Invalid information request code
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;

    //.flow Information code result --- VT_INFO_ERROR_NULL_VALUE: Output argument is null
    public static int VT_INFO_ERROR_NULL_VALUE = 3;

    //.flow Information code result --- VT_INFO_ERROR_SHORT_LENGTH_VALUE: Too short the output argument buffer
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;

    //.flow Information code result --- VT_INFO_ERROR_UNKNOWN: An error other than the above
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    //.flow Code to request build information --- Code to request build information
    public static int VT_BUILD_DATE = 0;

    //.flow Code to request information for the license verification --- Code to request information for the license verification
    public static int VT_VERIFY_CODE = 1;

    //.flow Code to request output channel information --- Code to request output channel information
    public static int VT_MAX_CHANNEL = 2;

    //.flow Code to request the directory for loading DB --- Code to request the directory for loading DB
    public static int VT_DB_DIRECTORY = 3;

    //.flow Code to request information for loading DB --- Code to request information for loading DB
    public static int VT_LOAD_SUCCESS_CODE = 4;

    //.flow code to request the maximum number for the specifying voice types --- code to request the maximum number for the specifying voice types
    public static int VT_MAX_SPEAKER = 5;

    //.flow code to request the default voice type --- code to request the default voice type
    public static int VT_DEF_SPEAKER = 6;

    //.flow code to request codepage information of DB --- code to request codepage information of DB
    public static int VT_CODEPAGE = 7;

    //.flow code to request how to access DB --- code to request how to access DB
    public static int VT_DB_ACCESS_MODE = 8;

    //.flow Code to request whether to support fixed point operation or not --- Code to request whether to support fixed point operation or not
    public static int VT_FIXED_POINT_SUPPORT = 9;

    //.flow code to request sampling rate --- code to request sampling rate
    public static int VT_SAMPLING_FREQUENCY = 10;

    //.flow code to request the maximum pitch rate --- code to request the maximum pitch rate
    public static int VT_MAX_PITCH_RATE = 11;

    //.flow code to request the default pitch rate --- code to request the default pitch rate
    public static int VT_DEF_PITCH_RATE = 12;

    //.flow code to request the minimum pitch rate --- code to request the minimum pitch rate
    public static int VT_MIN_PITCH_RATE = 13;

    //.flow code to request the maximum speed rate --- code to request the maximum speed rate
    public static int VT_MAX_SPEED_RATE = 14;

    //.flow code to request the default speed rate --- code to request the default speed rate
    public static int VT_DEF_SPEED_RATE = 15;

    //.flow code to request the minimum speed rate --- code to request the minimum speed rate
    public static int VT_MIN_SPEED_RATE = 16;

    //.flow code to request the maximum volume rate --- code to request the maximum volume rate
    public static int VT_MAX_VOLUME = 17;

    //.flow code to request the default volume rate --- code to request the default volume rate
    public static int VT_DEF_VOLUME = 18;

    //.flow code to request the minimum volume rate --- code to request the minimum volume rate
    public static int VT_MIN_VOLUME = 19;

    //.flow code to request the maximum sentence pause rate --- code to request the maximum sentence pause rate
    public static int VT_MAX_SENT_PAUSE = 20;

    //.flow code to request the default sentence pause rate --- code to request the default sentence pause rate
    public static int VT_DEF_SENT_PAUSE = 21;

    //.flow code to request the minimum sentence pause rate --- code to request the minimum sentence pause rate
    public static int VT_MIN_SENT_PAUSE = 22;

    //.flow code to request the DB build date --- code to request the DB build date
    public static int VT_DB_BUILD_DATE = 23;

    //.flow code to request the maximum Comma pause rate --- code to request the maximum Comma pause rate
    public static int VT_MAX_COMMA_PAUSE = 24;

    //.flow code to request the default Comma pause rate --- code to request the default Comma pause rate
    public static int VT_DEF_COMMA_PAUSE = 25;

    //.flow code to request the minimum Comma pause rate --- code to request the minimum Comma pause rate
    public static int VT_MIN_COMMA_PAUSE = 26;

    //.flow code to request the maximum symbol opening pause length --- code to request the maximum symbol opening pause length
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;

    //.flow code to request the default symbol opening pause length --- code to request the default symbol opening pause length
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;

    //.flow code to request the minimum symbol opening pause length --- code to request the minimum symbol opening pause length
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;

    //.flow code to request the maximum symbol closing pause length --- code to request the maximum symbol closing pause length
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;

    //.flow code to request the default symbol closing pause length --- code to request the default symbol closing pause length
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;

    //.flow code to request the minimum symbol closing pause length --- code to request the minimum symbol closing pause length
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

    //.flow check License result code --- VT_CHECKLICENSE_SUCCESS: success
    public static int VT_CHECKLICENSE_SUCCESS = 0;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_NOTEXIST: License does not exist
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_INVALIDFORMAT: Invalid format 
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_EXPIREDATE:  License expired
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_HOSTID: License does not match with host ID 
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_OS: OS restriction
    public static int VT_CHECKLICENSE_ERROR_OS = -5;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_LANG: Language restriction
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_SPEAKER: Voice type restriction
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_VERSION: Version restriction
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_DBACCESS: DB access method restriction
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_SAMPLING: Sampling rate restriction
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;

    //.flow check License result code --- VT_CHECKLICENSE_ERROR_DBSIZE: DB size restriction
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

    /**
     * Static, so one value is seen by every caller and thread; reads from concurrent callers are
     * not coordinated here.
     */
    public static String highlightMessage;

    public static native void UNLOADTTS();

    /**
     * LOADTTS and LOADTTSEXT take the same arguments. Going by their names, results compare
     * against the VT_LOADTTS_* codes, where 0 means success.
     */
    public static native int LOADTTS(String dbDir, byte[] hwId);
    public static native int LOADTTSEXT(String dbDir, byte[] hwId);

    /**
     * Overloaded with a ten-argument form ending in a SyncData array. Java picks the overload by
     * argument count, so any nine-argument call binds here.
     */
    public static native byte[] TextToBuffer(
        int iTextFmt,
        String Text,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        int iOutSilence);

    public static native int TextToBufferRTN();

    /**
     * Overloaded with a ten-argument form ending in a SyncData array. Here wavFile comes third and
     * there is no iOutSilence, unlike the buffer calls.
     */
    public static native int TextToFile(
        int iTextFmt,
        String Text,
        String wavFile,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos);

    public static native void SetParenthesisCharNumber(int iNum);

    public static native void SetEmphasisFactor(int iFactor);

    public static native void SetCommaPause(int iCommaFactor);

    public static native void SetPitchSpeedVolumePause(
        int iNewPitch,
        int iNewSpeed,
        int iNewVolume,
        int iNewPause);

    /**
     * Going by the names, Code takes the request constants from VT_BUILD_DATE (0) to
     * VT_MIN_SYMBOL_CLOSE_PAUSE (32). Results arrive as a String, so numeric values such as
     * VT_SAMPLING_FREQUENCY need parsing by the caller.
     */
    public static native String GetTTSInfo(int Code);

    public static native String GetVersion();

    /**
     * Going by the names, results compare against the VT_CHECKLICENSE_* codes: 0 for success, -1
     * to -11 for each restriction.
     */
    public static native int CheckLicense(byte[] HID);

    public static native int GetDBSize();

    /**
     * Going by the names, the result is 1 on success and negative on failure. -2 means that index
     * already holds a dictionary, so UNLOADUserDict must run first to reuse it.
     */
    public static native int LOADUserDict(int iDictNum, String Path);

    /**
     * Going by the names, the result is 1 on success. -1 means nothing was loaded at iDictNum, and
     * -2 means the index number itself is out of range.
     */
    public static native int UNLOADUserDict(int iDictNum);

    /**
     * Takes the same nine arguments, in the same order, as TextToBuffer.
     */
    public static native byte[] TextToBufferHighlight(
        int iTextFmt,
        String Text,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        int iOutSilence);

    public static native int TextToBufferHighlightRTN();

    //-------------------------------------------------------------------------------------------

    public static native byte[] TextToBuffer(
        int iTextFmt,
        String Text,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        int iOutSilence,
        byte[] SyncData);

    /**
     * Ten-argument form with meark where TextToBuffer has SyncData; any call passing a byte array
     * as the tenth argument binds here.
     */
    public static native byte[] TextToBufferHighlight(
        int iTextFmt,
        String Text,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        int iOutSilence,
        byte[] meark);

    public static native int TextToFile(
        int iTextFmt,
        String Text,
        String wavFile,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        byte[] SyncData);

    // The last argument of the native call is always passed as -1.
    public static byte[] TextToBufferEXT(
        int iTextFmt,
        String Text,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        int iOutSilence
    ) {
        // A null Text does not throw here, because textConvert catches the NullPointerException
        // from getBytes. The native call below still runs with that null.
        textConvert(Text);

        // Nine arguments pick the TextToBuffer overload without the SyncData array, so -1 fills
        // the iOutSilence slot.
        return TextToBuffer(
            iTextFmt,
            Text,
            iSpeaker,
            iVolume,
            iMediaFmt,
            iBitRate,
            iStartPos,
            iEndPos,
            -1);
    }

    // The last argument of the native call is always passed as -1.
    public static byte[] TextToBufferHighlightEXT(
        int iTextFmt,
        String Text,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos,
        int iOutSilence
    ) {
        textConvert(Text);

        // Nine arguments pick the TextToBufferHighlight overload without the meark array, so -1
        // fills the iOutSilence slot.
        return TextToBufferHighlight(
            iTextFmt,
            Text,
            iSpeaker,
            iVolume,
            iMediaFmt,
            iBitRate,
            iStartPos,
            iEndPos,
            -1);
    }

    // TextToFile has no iOutSilence slot, so the caller's iEndPos goes through as its last argument.
    public static int TextToFileEXT(
        int iTextFmt,
        String Text,
        String wavFile,
        int iSpeaker,
        int iVolume,
        int iMediaFmt,
        int iBitRate,
        int iStartPos,
        int iEndPos
    ) {
        textConvert(Text);

        return TextToFile(
            iTextFmt,
            Text,
            wavFile,
            iSpeaker,
            iVolume,
            iMediaFmt,
            iBitRate,
            iStartPos,
            iEndPos);
    }

    // Encodes the text as cp936 bytes; returns null if the encoding fails.
    static byte[] textConvert(String Value) {
        byte[] VTNewText = null;
        try {
            // The catch is for Exception, so it covers both UnsupportedEncodingException, when the
            // platform lacks cp936, and NullPointerException, when Value is null.
            VTNewText = Value.getBytes("cp936");
            // Reached only when getBytes returned without throwing.
            Log.i("VWTEST", "convert Text for multibyte");
        } catch (Exception e) {
            // Failures are only printed to standard error, and the caller sees nothing but the
            // null return.
            e.printStackTrace();
        }
        // Null here means Value was null or could not be encoded. Otherwise this holds the cp936
        // bytes, whose length can differ from Value.length() for multibyte text.
        return VTNewText;
    }

    //-------------------------------------------------------------------------------------------

}
