package kr.co.evvitia;

import android.util.Log;

/**
 * This class holds no instance state; every member is static and every engine call goes through a
 * native method. Result codes follow a different convention in each group below, so each group's
 * constants must be read on their own.
 */
public class LOUIS {

	static {
		// This runs once, when the class is first initialized, and on Android it loads
		// libvt_louis_m16_64.so. If loading fails, the UnsatisfiedLinkError propagates out of
		// class initialization. Every later use of LOUIS then fails with NoClassDefFoundError, so
		// every native method below depends on this line.
		System.loadLibrary("vt_louis_m16_64");
	}

	public static String highlightMessage;

	/**
	 * These constants are public static but not final, so any code can reassign them for every
	 * caller. They are not compile-time constants, so they cannot be used as case labels in a
	 * switch; compare them with if instead.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0; 	//! plain text format(default)
	/**
	 * 1 << 2 is 4, a single bit, so this value differs from VT_TEXT_FMT_PLAIN_TEXT (0) in bit 2
	 * only.
	 */
	public static int VT_TEXT_FMT_JEITA = (1 << 2);
	/**
	 * In the load group success is 0 and errors are positive, 1 to 11. The user-dictionary and
	 * file groups are the reverse, with success 1 and negative errors. Always test a result
	 * against the named constant of its own group, never against its sign.
	 */
	public static int VT_LOADTTS_SUCCESS = 0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;			//DB conflict occured. delete all DB and reinstall it.
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;			//unable to allocate TTS structure. check DB directory
	public static int VT_LOADTTS_ERROR_TAGGER = 3;					//unable to load tagger module. check DB directory
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;				//unable to load break_index module. check DB directory
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;				//unable to load tpp_dict module. check DB directory
	public static int VT_LOADTTS_ERROR_TABLE = 6;					//unable to open ctrl.tbl file. check DB directory
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;				//unable to load unit index DB. check DB directory
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;				//unable to load prosody DB. check DB directory
	public static int VT_LOADTTS_ERROR_PCM_DB = 9; 					//unable to load pcm DB. check DB directory
	public static int VT_LOADTTS_ERROR_PM_DB = 10;					//unable to load pm DB. check DB directory
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;
	/**
	 * Success here is 1 and every error is negative, so a check like result == 0 never detects a
	 * successful load.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1; 	//invalid index (index range:1~5)
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;		//index is already in use (assigned index is invalid and previously assigned index is very important,please confirm or change it carefully.)
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;		//failed loading (check file or DB dir)
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;			//unknown error 
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	/**
	 * The same numbers mean different things here than in the load group: -1 is an invalid index
	 * from LOADUserDict but a null index from UNLOADUserDict. Decode each result with its own
	 * group.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;		//null index (index range:1~5)
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;	//invalid index (index range:1~5)
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;		//unknown error
	//FileAPI
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * File API success is 1 and errors run from -1 down to -7. A result of 0 is not among these
	 * codes.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;		//invalid format type
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;			//failed creating thread
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;				//null text
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;			//empty text
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;			//file path(DB) is not existed
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;			//cannot open output file,check file path and write permission.
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;				//unknown error
	/**
	 * The file format values skip 6; no constant holds it, so 5 is followed by 7. Formats 0 to 3
	 * share their numbers with the VT_BUFFER_API_FMT_* values. The header formats, 4 and above,
	 * exist only for the file API.
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0;					//signed 16 bit pcm
	public static int VT_FILE_API_FMT_ALAW = 1;						//a-law format
	public static int VT_FILE_API_FMT_MULAW = 2;					//mu-law format
	public static int VT_FILE_API_FMT_DADPCM = 3;					//dvi adpcm format
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;				//signed 16 bit pcm with wave header
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;				//unsigned 8 bit pcm with wave header
	public static int VT_FILE_API_FMT_ALAW_WAVE =  7;				//a-law format with wave header
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;				//mu-law format with wave header
	public static int VT_FILE_API_FMT_MULAW_AU = 9;					//mu-law format with au header
	//BufferAPI
	public static int VT_BUFFER_API_FMT_S16PCM = 0;					//signed 16 bit pcm
	public static int VT_BUFFER_API_FMT_ALAW = 1;					//a-law format
	public static int VT_BUFFER_API_FMT_MULAW = 2;					//mu-law format
	public static int VT_BUFFER_API_FMT_DADPCM = 3;					//dvi adpcm format
	/**
	 * 0 and 1 are progress states, not errors: 0 reports processing and 1 reports done. Only
	 * negative values, -1 to -9, are errors.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;					//processing
	public static int VT_BUFFER_API_DONE = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;			//null text
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;			//empty text string
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;			//null buffer
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;			//caller thread is already occupied
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;	//abnormal condition
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;				//unknown error
	//InfoAPI
	public static int VT_INFO_SUCCESS = 0;
	/**
	 * Info errors are positive, 1 to 5, with 0 as success. This is the reverse sign of the license
	 * group, whose errors are negative.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST  = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	//InfoCode
	public static int VT_BUILD_DATE = 0;
	/**
	 * The info codes run without gaps from 0 to 32 and are passed as the INFORMATION_TYPE of
	 * GetTTSInfo. They select which value is requested; they are not the values themselves.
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
	//LicenseChecker
	public static int VT_CHECKLICENSE_SUCCESS  = 0;
	/**
	 * License errors run from -1 down to -11, with 0 as success. So any negative result means the
	 * check failed, but the exact value says which part of the license was rejected.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
	public static int VT_CHECKLICENSE_ERROR_OS = -5;
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING  = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;
	
	/******************************************************************************/
	/************************ Core ************************************************/
	/******************************************************************************/
	/**
	 * Load LOUIS M16 DB from storage.
	 * The DB must be installed before calling this function.
	 * @param dbpath
	 * @param verify_code
	 * @return
	 * <ul>
	 *  <li> VT_LOADTTS_SUCCESS = 0
	 *	<li> VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1: Conflict occured. Delete all DB(and system folder) and reinstall it.
	 *	<li> VT_LOADTTS_ERROR_TTS_STRUCTURE= 2: Unable to allocate TTS structure. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_TAGGER = 3 : Unable to load tagger module. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_BREAK_INDEX = 4: Unable to load break_index module. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_TPP_DICT = 5: Unable to load tpp_dict module. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_TABLE = 6: Unable to open ctrl.tbl file. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_UNIT_INDEX = 7: Unable to load unit index DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_PROSODY_DB = 8: Unable to load prosody DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_PCM_DB = 9: Unable to load pcm DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_PM_DB = 10: Unable to load pm DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_UNKNOWN = 11: unknown error. 
	 * </ul>	
	 */

	public static native int LOADTTSEXT(String dbpath,byte[] verify_code);

	
	/**
	 * Load LOUIS M16 DB from storage. The DB must be installed before calling this function.
	 * 
	 * @param dbpath
	 * @param verifyCode
	 * @return
	 * <ul>
	 *  <li> VT_LOADTTS_SUCCESS = 0
	 *	<li> VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1: Conflict occured. Delete all DB(and system folder) and reinstall it.
	 *	<li> VT_LOADTTS_ERROR_TTS_STRUCTURE= 2: Unable to allocate TTS structure. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_TAGGER = 3 : Unable to load tagger module. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_BREAK_INDEX = 4: Unable to load break_index module. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_TPP_DICT = 5: Unable to load tpp_dict module. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_TABLE = 6: Unable to open ctrl.tbl file. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_UNIT_INDEX = 7: Unable to load unit index DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_PROSODY_DB = 8: Unable to load prosody DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_PCM_DB = 9: Unable to load pcm DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_PM_DB = 10: Unable to load pm DB. check DB directory.
	 *	<li> VT_LOADTTS_ERROR_UNKNOWN = 11: unknown error. 
	 * </ul>	
	 */
	public static native int LOADTTS(String dbpath, byte[] verifyCode);

	/**
	 * Unloads the TTS engine and its DB.
	 */
	public static native void UNLOADTTS();

	/**
	 * Load a User-defined Dictionary that is used in TTS lecture
	 * 
	 * @param index 
	 * @param uservoice_path
	 * @return index: if successfully loaded,nID is the number of Successfully loaded user dictionary.
	 */
	public static native int LOADUserDict(int index,String uservoice_path);

	/**
	 * Release an User-defined Dictionary.
	 * 
	 * @param index
	 * @return index: if successfully unloaded, value is the number of successfully unloaded user dictionary.
	 */
	public static native int UNLOADUserDict(int index);

	/**
	 * Create pcm data with highlight information.
	 * The text is converted to windows-1252 first; the engine always gets -1 as audio format.
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param CommaPause : pause time at comma (0 ~ 2000 ms)
	 * @param Audio_Format: ignored
	 * @return
	 */
	public static byte[] TextToBufferHighlightEXT(int Text_Format, String utf8_text, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int CommaPause, int Audio_Format) {
		textConvert(utf8_text);
		// -1 matches none of the VT_BUFFER_API_FMT_* values (0 to 3). The caller's Audio_Format is
		// never forwarded, so changing it has no effect. Nine arguments are passed, which selects
		// the overload without pcm_buff.
		return TextToBufferHighlight(Text_Format, utf8_text, Speaker, PitchRate, SpeedRate, VolumeRate, SentencePause, CommaPause, -1);
	}

	/**
	 * Create pcm data 
	 * The text is converted to windows-1252 first; the engine always gets -1 as audio format.
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param CommaPause : pause time at comma (0 ~ 2000 ms)
	 * @param Audio_Format: ignored
	 * @return
	 */
	public static byte[] TextToBufferEXT(int Text_Format, String utf8_text, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int CommaPause, int Audio_Format) {
		textConvert(utf8_text);
		// As in TextToBufferHighlightEXT, -1 is outside the buffer format range 0 to 3, and the
		// nine-argument overload without pcm_buff is chosen. The native result is returned
		// unchanged.
		return TextToBuffer(Text_Format, utf8_text, Speaker, PitchRate, SpeedRate, VolumeRate, SentencePause, CommaPause, -1);
	}

	/**
	 * Create pcm data with highlight information.
	 * 
	 * @param Text_Format
	 * @param utf8_text
	 * @param Speaker
	 * @param PitchRate
	 * @param SpeedRate
	 * @param VolumeRate
	 * @param SentencePause
	 * @param CommaPause
	 * @param Audio_Format
	 * @return
	 */
	public static native byte[] TextToBufferHighlight(int Text_Format, String utf8_text, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int CommaPause, int Audio_Format);

	/**
	 * Create pcm data in buffer mode.
	 * 
	 * @param Text_Format
	 * @param utf8_text
	 * @param Speaker
	 * @param PitchRate
	 * @param SpeedRate
	 * @param VolumeRate
	 * @param SentencePause
	 * @param CommaPause
	 * @param Audio_Format
	 * @param pcm_buff
	 * @return
	 */
	public static native byte[] TextToBufferHighlight(int Text_Format, String utf8_text, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int CommaPause, int Audio_Format, byte[] pcm_buff);

	/**
	 * Create PCM data. 
	 * As Toolkit provides the simultaneous functioning of 2 more channels, 
	 * user is able to handle the import text concurrently.
	 * Once this function is returned with the return value o, that means it is ready to start next conversion.
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param CommaPause : pause time at comma (0 ~ 2000 ms)
	 * @param Audio_Format: Output audio format 
	 * <ul>
	 *	<li> VT_BUFFER_API_FMT_S16PCM = 0: uncompressed raw PCM format (signed 16 bit)
	 *	<li> VT_BUFFER_API_FMT_ALAW = 1: a-law format
	 *	<li> VT_BUFFER_API_FMT_MULAW = 2: mu-law format
	 *	<li> VT_BUFFER_API_FMT_DADPCM = 3: dvi adpcm format
	 * </ul>
	 * @return
	 */
	public static native byte[] TextToBuffer(int Text_Format, String utf8_text, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int CommaPause, int Audio_Format);

	/**
	 * Create PCM data. 
	 * As Toolkit provides the simultaneous functioning of 2 more channels, 
	 * user is able to handle the import text concurrently.
	 * Once this function is returned with the return value o, that means it is ready to start next conversion.
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param CommaPause : pause time at comma (0 ~ 2000 ms)
	 * @param Audio_Format: Output audio format 
	 * <ul>
	 *	<li> VT_BUFFER_API_FMT_S16PCM = 0: uncompressed raw PCM format (signed 16 bit)
	 *	<li> VT_BUFFER_API_FMT_ALAW = 1: a-law format
	 *	<li> VT_BUFFER_API_FMT_MULAW = 2: mu-law format
	 *	<li> VT_BUFFER_API_FMT_DADPCM = 3: dvi adpcm format
	 * </ul>
	 * @param pcm_buff
	 * @return
	 */
	public static native byte[] TextToBuffer(int Text_Format, String utf8_text, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int CommaPause, int Audio_Format, byte[] pcm_buff);

	
	/**
	 * The text is converted to windows-1252 first; the engine always gets -1 as last argument.
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param pcm_out Output file (full path)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param Audio_Format: ignored
	 * @return result code of TextToFile
	 */
	public static int TextToFileEXT(int Text_Format, String utf8_text, String pcm_out, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int Audio_Format) {
		textConvert(utf8_text);
		// -1 is not among the VT_FILE_API_FMT_* values (0 to 5, 7 to 9). The call goes to the
		// overload without pcm_buff, and its result code is returned to the caller as is.
		return TextToFile(Text_Format, utf8_text, pcm_out, Speaker, PitchRate, SpeedRate, VolumeRate, SentencePause, -1);
	}

	/**
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param pcm_out Output file (full path)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param Audio_Format: Output audio format 
	 * <ul>
	 *	<li> VT_FILE_API_FMT_S16PCM = 0: uncompressed raw PCM format (signed 16 bit)
	 *	<li> VT_FILE_API_FMT_ALAW = 1: a-law format
	 *	<li> VT_FILE_API_FMT_MULAW = 2: mu-law format
	 *	<li> VT_FILE_API_FMT_DADPCM = 3: dvi adpcm format
	 *	<li> VT_FILE_API_FMT_S16PCM_WAVE = 4: uncomp. raw PCM(signed 16 bit) with wave header
	 *	<li> VT_FILE_API_FMT_U08PCM_WAVE = 5: unsigned 8 bit pcm with wave header
	 *	<li> VT_FILE_API_FMT_ALAW_WAVE = 7: a-law format with wave header
	 *	<li> VT_FILE_API_FMT_MULAW_WAVE = 8: mu-law algorithm mu-law format with wave header
	 *	<li> VT_FILE_API_FMT_MULAW_AU = 9: mu-law format with au header 
	 * </ul>
	 * @return result code
	 */
	public static native int TextToFile(int Text_Format, String utf8_text, String pcm_out, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int Audio_Format);

	/**
	 * @param Text_Format : input text format
	 * @param utf8_text: input text (utf-8 text)
	 * @param pcm_out Output file (full path)
	 * @param Speaker : speaker ID
	 * @param PitchRate : pitch rate (50% ~ 200%, the default == 100)
	 * @param SpeedRate : speed rate (20% ~ 300%, the default == 100)
	 * @param VolumeRate : volume rate (50% ~ 200%, the default == 100)
	 * @param SentencePause : pause time at the end of sentence (0 ~ 2000 ms)
	 * @param Audio_Format: Output audio format 
	 * <ul>
	 *	<li> VT_FILE_API_FMT_S16PCM = 0: uncompressed raw PCM format (signed 16 bit)
	 *	<li> VT_FILE_API_FMT_ALAW = 1: a-law format
	 *	<li> VT_FILE_API_FMT_MULAW = 2: mu-law format
	 *	<li> VT_FILE_API_FMT_DADPCM = 3: dvi adpcm format
	 *	<li> VT_FILE_API_FMT_S16PCM_WAVE = 4: uncomp. raw PCM(signed 16 bit) with wave header
	 *	<li> VT_FILE_API_FMT_U08PCM_WAVE = 5: unsigned 8 bit pcm with wave header
	 *	<li> VT_FILE_API_FMT_ALAW_WAVE = 7: a-law format with wave header
	 *	<li> VT_FILE_API_FMT_MULAW_WAVE = 8: mu-law algorithm mu-law format with wave header
	 *	<li> VT_FILE_API_FMT_MULAW_AU = 9: mu-law format with au header 
	 * </ul>
	 * @param pcm_buff PCM buffer
	 * @return result code
	 */
	public static native int TextToFile(int Text_Format, String utf8_text, String pcm_out, int Speaker, int PitchRate, int SpeedRate, int VolumeRate, int SentencePause, int Audio_Format, byte[] pcm_buff);

	/**
	 * Returns the number of pairs of return values for each word when the text format is input as a tagging structure.(This means that the return size is the number of output associated words * 2)
	 * <ol>
	 *  <li> When the text input format is TEXT_FMT_Tag : TextToBufferHighlightRTN()X2
	 *  <li> When the text input format is other than "TEXT_FMT_Tag" : 0
	 * </ol>
	 * @return
	 * Size of the returned array
	 */
	public static native int TextToBufferHighlightRTN();

	/**
	 * In comparison to TextToBufferHighlightRTN,it identifies the number of return paris for different formats on documents
	 * acknowledged under the name of TextToBuffer. Like TextToBufferHighlightRTN,when the content of the text is entered using marking, 
	 * it returns return value size (number of related words x 2) that are from the speech input to the voice output.
	 * When the text is entered using other formats, 0 is returned. the modifieddata is referred to when TextToBuffer()starts.
	 * 
	 * @return
	 * Size of the array that is returned for every word.
	 */
	public static native int TextToBufferRTN();

	/**
	 * @param ail : Number to be inputted to change the speaking format (start from 0)
	 */
	public static native void SetParenthesisCharNumber(int ail);

	/**
	 * Sets the scale of variance between English consonants(ascending) and vowels(descending)
	 * @param percent : 0~100%
	 */
	public static native void SetEmphasisFactor(int percent);

	/**
	 * Sets the pitch, velocity, volume, and escape length with is.(Least significant bit) is set when running with no specific numbered method.
	 * @param f_list: Values are given between range 50~200.
	 * @param s_list: Values are given between range 50~200.
	 * @param g_list: Values are given between range 50~200.
	 * @param ms_list: Values are given between range 50~200.
	 */
	public static native void SetPitchSpeedVolumePause(int f_list, int s_list, int g_list, int ms_list);

	/**
	 * @param ms_list: 0~2000
	 */
	public static native void SetCommaPause(int ms_list);

	/** 
	 * For recovery of the previous version's assistant function, it must be called right after Load Meta Engine.
	 * Usage example: LOUIS.GetTTSInfo(LOUIS.VT_DB_BUILD_DATE); 
	 * @param INFORMATION_TYPE
	 * 	<li> VT_ BUILD_DATE = 0:Compile date
	 *	<li> VT_ VERIFY_CODE = 1:authentication code
	 *	<li> VT_ MAX_CHANNEL = 2:Possible channels
	 *	<li> VT_ DB_DIRECTORY = 3:Directory of DB
	 *	<li> VT_ LOAD_SUCCESS_CODE = 4:Successful DB loading
	 *	<li> VT_ MAX_SPEAKER = 5: Number of speakers per channel
	 *	<li> VT_ DEF_SPEAKER =6: Current speaker
	 * 	<li> VT_ CODEPAGE = 7:Codepage
	 *	<li> VT_ DB_ACCESS_MODE = 8:Current mode of accessing DB
	 *	<li> VT_ FIXED_POINT_SUPPORT = 9:Mobile
	 *	<li> VT_ SAMPLING_FREQUENCY = 10:Sampling fequency
	 *	<li> VT_ MAX_PITCH_RATE = 11: Highest pitch value
	 *	<li> VT_ DEF_PITCH_RATE = 12:Standard pitch value
	 *	<li> VT_ MIN_PITCH_RATE = 13:Lowest pitch value
	 *	<li> VT_ MAX_SPEED_RATE = 14:Highest spped value
	 * 	<li> VT_ DEF_SPEED_RATE = 15:Standard spped value
	 * 	<li> VT_ MIN_SPEED_RATE = 16:Lowest spped value
	 * 	<li> VT_ MAX_VOLUME = 17:Highest volume value
	 * 	<li> VT_ DEF_VOLUME = 18:Standard volume value
	 * 	<li> VT_ MIN_VOLUME = 19:Lowest volume value
	 *	<li> VT_ MAX_SENT_PAUSE = 20:Highest sentence pause value
	 * 	<li> VT_ DEF_SENT_PAUSE = 21:Standard sentence pause value
	 *	<li> VT_ MIN_SENT_PAUSE = 22:Lowest sentence pause value
	 *	<li> VT_ DB_BUILD_DATE = 23:DB compilation date
	 * 	<li> VT_ MAX_COMMA_PAUSE = 24:Highest comma pause value value
	 * 	<li> VT_ DEF_COMMA_PAUSE = 25:Standard comma pause value
	 *	<li> VT_ MIN_COMMA_PAUSE = 26:Lowest comma pause value
	 *	<li> VT_ MAX_SYMBOL_OPEN_PAUSE = 27:Highest pause value when symbol opens
	 *	<li> VT_ DEF_SYMBOL_OPEN_PAUSE = 28:Standard pause value when symbol opens
	 *	<li> VT_ MIN_SYMBOL_OPEN_PAUSE = 29:Lowest pause value when symbol opens
	 * 	<li> VT_ MAX_SYMBOL_CLOSE_PAUSE = 30:Highest pause value when symbol ends
	 *	<li> VT_ DEF_SYMBOL_CLOSE_PAUSE = 31	:Standard pause value when symbol ends
	 *	<li> VT_ MIN_SYMBOL_CLOSE_PAUSE = 32:Lowest pause value when symbol ends
	 * @return
	 */
	public static native String GetTTSInfo(int INFORMATION_TYPE);

	/**
	 * @return
	 * NULL if it failed version test<br>
	 * Version information if is success
	 */
	public static native String GetVersion();

	/**
	 * @return size of the loaded DB
	 */
	public static native int GetDBSize();
	/******************************************************************************/
	/************************ Core ************************************************/
	/******************************************************************************/
	
	static byte[] textConvert(String input_text) {
		// Callers must check for null, because this method returns null instead of throwing. A
		// null input raises NullPointerException inside the try, and a missing charset raises
		// UnsupportedEncodingException. Both are caught here.
		byte[] utf8_text = null;
		try {
			// windows-1252 is a single-byte charset, so the result has exactly one byte per char;
			// "café" becomes 4 bytes. Characters it cannot map, such as Hangul, become the
			// charset's replacement byte rather than raising an error.
			utf8_text = input_text.getBytes("windows-1252");
			// This runs on every successful conversion, so each EXT call writes one info line
			// under the tag VWTEST.
			Log.i("VWTEST","convert Text for multibyte");
		} catch(Exception e) {
			// The failure is only printed; execution falls through and the method returns null.
			e.printStackTrace();
		}
		return utf8_text;
	}

	/**
	 * 
	 * @param license
	 * @return
	 * VT_CHECKLICENSE_ERROR_DBSIZE = -11:"Invalid DB size"
	 * VT_CHECKLICENSE_ERROR_SAMPLING = -10:"Invalid Sampling frequency"
	 * VT_CHECKLICENSE_ERROR_DBACCESS = -9:"Invalid DB access mode"
	 * VT_CHECKLICENSE_ERROR_VERSION = -8: "Version error"
	 * VT_CHECKLICENSE_ERROR_SPEAKER = -7:"Invalid speaker number"
	 * VT_CHECKLICENSE_ERROR_LANG = -6: "Invalid language"
	 * VT_CHECKLICENSE_ERROR_OS = -5: "Invalid OS"
	 * VT_CHECKLICENSE_ERROR_HOSTID = -4:"Invalid host id"
	 * VT_CHECKLICENSE_ERROR_EXPIREDATE = -3:"License expired"
	 * VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2:"Invalid license file format "
	 * VT_CHECKLICENSE_ERROR_NOTEXIST = -1: "No license file"
	 * VT_CHECKLICENSE_SUCCESS = 0:"license check successful"
	 */
	public static native int CheckLicense(byte [] license);

}
