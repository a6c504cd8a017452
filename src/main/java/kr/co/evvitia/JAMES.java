package kr.co.evvitia;

import android.util.Log;

public class JAMES {
	static {
		// This runs once, before any native method here can be called. If the library is missing,
		// the UnsatisfiedLinkError escapes class initialization and every later use of the class
		// fails.
		System.loadLibrary("vt_james_m16_64");
	}
	
	/**
	 * None of these codes are final, so they are read at run time and cannot serve as switch case
	 * labels.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	
	/**
	 * LOADTTS reports success as 0 and failures as positive codes. The user-dictionary and file
	 * APIs use 1 for success and negative codes for errors, so check each call against its own
	 * group.
	 */
	public static int VT_LOADTTS_SUCCESS = 0;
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
	
	/**
	 * Every failure in this group is negative, so a result below zero means the dictionary did not
	 * load.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
			
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	/**
	 * No format uses the value 6, so the wave and AU codes are not one contiguous range.
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;
	
	/**
	 * Codes 0 to 3 match the raw file formats, but the buffer API has no wave or AU container
	 * formats.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;
	/**
	 * Zero and one are progress states, and every negative value in this group is an error.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;
	public static int VT_BUFFER_API_DONE = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	/**
	 * GetTTSInfo status codes follow the same rule as LOADTTS: 0 is success and failures are
	 * positive.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	/**
	 * Request codes run from 0 to 32 with no gaps. VT_DB_BUILD_DATE at 23 sits between the
	 * sentence-pause and comma-pause groups, so the order differs from the grouping by kind.
	 */
	public static int VT_BUILD_DATE = 0;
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
	public static int VT_DB_BUILD_DATE =23;
	public static int VT_MAX_COMMA_PAUSE = 24;
	public static int VT_DEF_COMMA_PAUSE = 25;
	public static int VT_MIN_COMMA_PAUSE = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
	
	/**
	 * CheckLicense also uses 0 for success, but its failures are negative, unlike the LOADTTS and
	 * info groups.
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
	public static int VT_CHECKLICENSE_ERROR_DBSIZE= -11;
	
	public static String highlightMessage;
	
	/**
	 * Encodes one byte per char as ISO-8859-1, so characters outside Latin-1 (for example Hangul)
	 * become '?' bytes. A null text throws NullPointerException, which the catch swallows, and the
	 * method then returns null.
	 */
	static byte [] textConvert(String text) {
		byte[] byteText = null;
		
		try {
			byteText = text.getBytes("iso_8859-1");
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return byteText;
	}
	
	/**
	 * Calls the TextToBuffer overload that takes no license array.
	 */
	public static byte[] TextToBufferEXT(int TTS_FORMAT, String sztTxt, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nSymbolPause) {
		textConvert(sztTxt);
		return TextToBuffer(TTS_FORMAT, sztTxt, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, -1);
	}
	
	/**
	 * Calls the TextToBufferHighlight overload that takes no license array.
	 */
	public static byte[] TextToBufferHighlightEXT(int TTS_FORMAT, String sztTxt, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nSymbolPause) {

		textConvert(sztTxt);
		
		return TextToBufferHighlight(TTS_FORMAT, sztTxt, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, -1);
	}
	
	/**
	 * Calls the nine-argument TextToFile overload, which takes no license array.
	 */
	public static int TextToFileEXT(int TTS_FORMAT, String sztTxt, String szpWavFile, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause) {
		
		textConvert(sztTxt);
		
		return TextToFile(TTS_FORMAT, sztTxt, szpWavFile, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, -1);
	}

	/*
	 * @functionname GetTTSInfo
	 * @return String
	 * @param nRequest
	 *            : Type of return value (one of the VT_BUILD_DATE ...
	 *            VT_MIN_SYMBOL_CLOSE_PAUSE request codes)
	 * @desc Get Current TTS Engine Information <br>
	 *       You can get version information, DB information, the number of <br>
	 *       available speaker, volume information and so on.
	 */
	public static native String GetTTSInfo(int nRequest);

	/*
	 * @functionname GetDBSize
	 * @return Size of Total DB in KByte (return smaller than 0 if some error
	 *         occur)
	 * @param none
	 * @desc the overall size of loaded DB(s).
	 */
	public static native int GetDBSize();

	/*
	 * @functionname GetVersion
	 * @return SDK version information as a String
	 * @param none
	 * @desc Get SDK's version information
	 */
	public static native String GetVersion();

	/*
	 * @functionname LOADTTS
	 * @return Return after information of loaded TTS DB. If same DB path is
	 *         input, 'Verify_Code' has initialized.
	 * @param dbpath
	 *            Directory path for TTS DB
	 * @desc Load TTS DB
	 */
	public static native int LOADTTS(String dbpath, byte[] license);

	/*
	 * @functionname LOADTTSEXT
	 * @return Return after information of loaded TTS DB. If same DB path is
	 *         input, 'Verify_Code' has initialized.
	 * @param path
	 *            Directory path for TTS DB
	 * @desc Load TTS DB
	 */
	public static native int LOADTTSEXT(String path, byte[] license);

	/*
	 * @functionname UNLOADTTS
	 * @return none
	 * @param none
	 * @desc unload TTS DB
	 */
	public static native void UNLOADTTS();

	/*
	 * @functionname LOADUserDict
	 * @return Loaded user dictionary frame index on success. return -1 on index
	 *         invalid. return -2 on index busy.
	 *         return -3 on load fail. return -4 on others unknown.
	 * @param nIndex frame index to load the dictionary into
	 * @param path path of the user dictionary
	 * @desc load user dictionary of requested index frame.
	 */
	public static native int LOADUserDict(int nIndex, String path);

	/*
	 * @functionname UNLOADUserDict
	 * @return return 1 on success. return -1 on null input parameter. return -2
	 *         when no corresponding frame index exists. return -3 on others
	 *         unknown.
	 * @param nIndex frame index to unload
	 * @desc unload user dictionary of requested index frame.
	 */
	public static native int UNLOADUserDict(int nIndex);

	/*
	 * @functionname TextToBufferRTN
	 * @param none
	 */
	public static native int TextToBufferRTN();

	/*
	 * @functionname TextToFile
	 * @return VT_FILE_API_SUCCESS on success If error occur, the following
	 *         negative values are returned.<br>
	 *         VT_FILE_API_ERROR_INVALID_FORMAT<br>
	 *         VT_FILE_API_ERROR_CREATE_THREAD<br>
	 *         VT_FILE_API_ERROR_NULL_TEXT <br>
	 *         VT_FILE_API_ERROR_EMPTY_TEXT <br>
	 *         VT_FILE_API_ERROR_DB_NOT_LOADED<br>
	 *         VT_FILE_API_ERROR_OUT_FILE_OPEN <br>
	 *         VT_FILE_API_ERROR_UNKNOWN
	 * @param pText
	 *            The text to be synthesized
	 * @param szpWavFile
	 *            Output file path
	 */
	
	public static native int TextToFile(int nTTSFormat, String pText, String szpWavFile, int nUserSpeaker, int nUserPitchRate, int nUserSpeedRate, int nUserVolume, int nUserPause, int nUserCommaPause); 
	/**
	 * This overload differs from the one above only by the trailing license array, so the JNI side
	 * must register both signatures.
	 */
	public static native int TextToFile(int nTTSFormat, String pText, String szpWavFile, int nUserSpeaker,
			int nUserPitchRate, int nUserSpeedRate, int nUserVolume,
			int nUserPause, int nUserCommaPause, byte [] license);
	
	// Normal Text_to_Buffer
	/**
	 * @functionname TextToBuffer
	 * @return Buffer pointer if synthesis success. NULL if synthesis fail.
	 * 
	 * @param nTTSFormat
	 *            A value that determines Output Encoding.<br>
	 *            VT_BUFFER_API_FMT_S16PCM: L16<br>
	 *            VT_BUFFER_API_FMT_ALAW: AlawPCM<br>
	 *            VT_BUFFER_API_FMT_MULAW: MlawPCM<br>
	 *            VT_BUFFER_API_FMT_DADPCM: ADPCM
	 *            
	 * @param sz_Text
	 *            The text to be synthesized
	 * 
	 * @param nUserSpeaker
	 *            A value that determines the speaker-number of the text to be
	 *            synthesized.
	 * 
	 * @param nUserPitchRate
	 *            A value that determines a pitch variation of the text to be
	 *            synthesized.
	 * 
	 * @param nUserSpeedRate
	 *            A value that determines a length variation of the text to be
	 *            synthesized.
	 * 
	 * @param nUserVolume
	 *            A value that determines a gain of the text to be synthesized.
	 * 
	 * @param nUserPause
	 *            A value that determines a sentence pause length of the text to
	 *            be synthesized.
	 * 
	 * @param nUserCommaPause
	 *            A value that determines a comma pause length of the text to be
	 *            synthesized.
	 * 
	 * @param nUserSymPause
	 *            A pause value for symbol characters in the text to be
	 *            synthesized.
	 *         
	 * @desc Get synthesized data in buffer type.
	 */
	public static native byte[] TextToBuffer(int nTTSFormat, String sz_Text,
			int nUserSpeaker, int nUserPitchRate, int nUserSpeedRate,
			int nUserVolume, int nUserPause, int nUserCommaPause, int nUserSymPause,
			byte [] license);
	/**
	 * This overload takes no license array, while the one above takes the license as its last
	 * argument.
	 */
	public static native byte[] TextToBuffer(int nTTSFormat, String sz_Text,
			int nUserSpeaker, int nUserPitchRate, int nUserSpeedRate,
			int nUserVolume, int nUserPause, int nUserCommaPause, int nUserSymPause);
	
	// Highlight Text_to_Buffer
	public static native byte[] TextToBufferHighlight(int nTTSFormat,
			String sz_Text, int nUserSpeaker, int nUserPitchRate,
			int nUserSpeedRate, int nUserVolume, int nUserPause, int nUserCommaPause,
			int nUserSymPause, byte [] license);
	/**
	 * This overload takes no license array, while the one above takes the license as its last
	 * argument.
	 */
	public static native byte[] TextToBufferHighlight(int nTTSFormat,
			String sz_Text, int nUserSpeaker, int nUserPitchRate,
			int nUserSpeedRate, int nUserVolume, int nUserPause,
			int nUserCommaPause, int nUserSymPause);

	public static native int TextToBufferHighlightRTN();

	/* User Function */
	public static native void SetPitchSpeedVolumePause(int nPitch, int nSpeed,
			int nVolume, int nPause);

	public static native void SetCommaPause(int nCommaPause);

	public static native void SetEmphasisFactor(int nEmphFactor);

	public static native void SetParenthesisCharNumber(int nParChar);

	public static native int CheckLicense(byte [] license);
}
