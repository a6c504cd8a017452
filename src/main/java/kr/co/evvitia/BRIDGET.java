/*
 * Binds Java to a native speech-synthesis library. Loading this class runs a static initializer
 * that loads the vt_bridget_m16_64 library. If that load throws, class initialization fails, and
 * later uses of the class raise NoClassDefFoundError. Groups of int constants hold the return
 * codes, output formats and info types that pass through the native calls, which are declared
 * static with no Java bodies. Three EXT helpers run textConvert on the text, then forward to the
 * native overloads that take no key array.
 */
package kr.co.evvitia;

import android.util.Log;

/**
 * Holds only static members, so callers never need an instance of this class.
 */
public class BRIDGET {

  /**
   * Text format codes: plain text is 0 and the only other value defined here is 4, so 1 to 3 have
   * no name in this class.
   */
  public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
  public static int VT_TEXT_FMT_JEITA = 4;
  static { System.loadLibrary("vt_bridget_m16_64"); }
  /* LOADTTS return code*/
  public static int VT_LOADTTS_SUCCESS		= 0;
	/**
	 * LOADTTS success is 0 and each failure is a distinct positive code from 1 to 11, so a caller
	 * tests for non-zero rather than for a negative value.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH	= 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE	=	2;
	public static int VT_LOADTTS_ERROR_TAGGER		= 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX	= 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT		= 5;
	public static int VT_LOADTTS_ERROR_TABLE		= 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX	= 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB	= 8;
	public static int VT_LOADTTS_ERROR_PCM_DB		= 9;
	public static int VT_LOADTTS_ERROR_PM_DB		= 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN		= 11;

  /* VT_LOAD_USERDICT return code*/
  public static int VT_LOAD_USERDICT_SUCCESS		= 1;
	/**
	 * Unlike LOADTTS, user-dictionary loading reports success as 1 and failures as -1 to -4, so
	 * the check is on the sign.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX		= -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY			= -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL		= -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN		= -4;

  /* VT_UNLOAD_USERDICT return code*/
  public static int VT_UNLOAD_USERDICT_SUCCESS		= 1;
	/**
	 * Unloading uses the same sign rule with its own meanings: -1 here is a null index, while -1
	 * for loading is an invalid index, so the two sets must not be mixed.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN			= -3;

  /* VT_FILE_API return code*/
  public static int VT_FILE_API_SUCCESS					= 1;
	/**
	 * File synthesis returns 1 on success and -1 to -7 on failure.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT		= -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD		= -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT			= -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT			= -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED		= -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN		= -6;
	public static int VT_FILE_API_ERROR_UNKNOWN				= -7;

  /* VT_FILE_API output format*/
  public static int VT_FILE_API_FMT_S16PCM		= 0;
  /**
   * File output formats: 6 is not defined, 0 to 3 match the buffer formats below, and 4 and up are
   * container forms such as WAVE and AU.
   */
  public static int VT_FILE_API_FMT_ALAW		= 1;
  public static int VT_FILE_API_FMT_MULAW		= 2;
  public static int VT_FILE_API_FMT_DADPCM		= 3;
  public static int VT_FILE_API_FMT_S16PCM_WAVE	= 4;
  public static int VT_FILE_API_FMT_U08PCM_WAVE	= 5;
  public static int VT_FILE_API_FMT_ALAW_WAVE	= 7;
  public static int VT_FILE_API_FMT_MULAW_WAVE	= 8;
  public static int VT_FILE_API_FMT_MULAW_AU	= 9;

  /* VT_BUFFER_API output format*/
  public static int VT_BUFFER_API_FMT_S16PCM	= 0;
  /**
   * Buffer formats reuse the raw codes 0 to 3 of the file formats.
   */
  public static int VT_BUFFER_API_FMT_ALAW		= 1;
  public static int VT_BUFFER_API_FMT_MULAW		= 2;
  public static int VT_BUFFER_API_FMT_DADPCM	= 3;

  /* VT_BUFFER_API return code*/
  public static int VT_BUFFER_API_PROCESSING						= 0;
	/**
	 * Buffer status keeps 0 (processing) and 1 (done) apart from the errors, which run from -1 to
	 * -9, so any negative value is a failure.
	 */
	public static int VT_BUFFER_API_DONE									= 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT	= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD		= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT				= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT			= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED		= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN					= -9;

  /* VT_INFO return code */
  public static int VT_INFO_SUCCESS						= 0;
  /**
   * Info requests return 0 for success and 1 to 5 for failures, the same zero-is-success rule as
   * LOADTTS.
   */
  public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST	= 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST			= 2;
	public static int VT_INFO_ERROR_NULL_VALUE				= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE	= 4;
	public static int VT_INFO_ERROR_UNKNOWN				= 5;

  /*VT_INFO infotype*/
  public static int VT_BUILD_DATE				= 0;
  /**
   * Info type indexes run from 0 to 32 with no gaps, and most settings come as a max, default and
   * min triple, for example pitch rate at 11, 12 and 13.
   */
  public static int VT_VERIFY_CODE			= 1;
	public static int VT_MAX_CHANNEL			= 2;
	public static int VT_DB_DIRECTORY			= 3;
	public static int VT_LOAD_SUCCESS_CODE    = 4;
	public static int VT_MAX_SPEAKER          = 5;
	public static int VT_DEF_SPEAKER          = 6;
	public static int VT_CODEPAGE             = 7;
	public static int VT_DB_ACCESS_MODE       = 8;
	public static int VT_FIXED_POINT_SUPPORT  = 9;
	public static int VT_SAMPLING_FREQUENCY   = 10;
	public static int VT_MAX_PITCH_RATE       = 11;
	public static int VT_DEF_PITCH_RATE       = 12;
	public static int VT_MIN_PITCH_RATE       = 13;
	public static int VT_MAX_SPEED_RATE       = 14;
	public static int VT_DEF_SPEED_RATE       = 15;
	public static int VT_MIN_SPEED_RATE       = 16;
	public static int VT_MAX_VOLUME           = 17;
	public static int VT_DEF_VOLUME           = 18;
	public static int VT_MIN_VOLUME           = 19;
	public static int VT_MAX_SENT_PAUSE       = 20;
	public static int VT_DEF_SENT_PAUSE       = 21;
	public static int VT_MIN_SENT_PAUSE       = 22;
	public static int VT_DB_BUILD_DATE        = 23;
	public static int VT_MAX_COMMA_PAUSE      = 24;
	public static int VT_DEF_COMMA_PAUSE      = 25;
	public static int VT_MIN_COMMA_PAUSE      = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE      = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE      = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE      = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE     = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE     = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE		= 32;

  /* VT_CHECKLICENSE return code*/
  public static int VT_CHECKLICENSE_SUCCESS					= 0;
	/**
	 * License checks return 0 on success and -1 to -11 for the failed condition.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST			= -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT		= -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE			= -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID				= -4;
	public static int VT_CHECKLICENSE_ERROR_OS					= -5;
	public static int VT_CHECKLICENSE_ERROR_LANG				= -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER				= -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION				= -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS			= -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING			= -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE				= -11;
  public static String highlightMessage;

  //JNI declare start==================
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sentence);
	public static native void SetCommaPause(int comma);
	public static native void SetParenthesisCharNumber(int paren);
	public static native void SetEmphasisFactor(int emph);
	public static native byte[] TextToBuffer( int Format, String Text, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, int pausesymb);
	public static native byte[] TextToBufferHighlight( int Format, String Text, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, int pausesymb);
	public static native int TextToFile( int Format, String Text, String FileName, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm);
	/**
	 * These overloads add a license key array, and Java chooses between them and the keyless forms
	 * above by argument count.
	 */
	public static native byte[] TextToBuffer( int Format, String Text, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, int pausesymb, byte[] lickey );
	public static native byte[] TextToBufferHighlight( int Format, String Text, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, int pausesymb, byte[] lickey );
	public static native int TextToFile( int Format, String Text, String FileName, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, byte[] lickey );
	public static native String GetVersion();
	public static native int LOADUserDict(int index, String filename);
	public static native int UNLOADUserDict(int index);
	public static native int LOADTTS(String currentdir, byte[] lickey);
	public static native void UNLOADTTS();
	public static native int GetDBSize();
	public static native String GetTTSInfo(int TagIndex);
	public static native int CheckLicense(byte[] lickey);
	public static native int LOADTTSEXT(String currentdir, byte[] lickey);
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();
	//============== No license
	public static byte[] TextToBufferEXT( int Format, String Text, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, int pausesymb){
		textConvert(Text);
		return TextToBuffer( Format, Text, SpeakerID, PitchRate, SpeedRate, Volume, pausesent, pausecomm, -1);
	}
	/**
	 * Forwards in the same way as TextToBufferEXT, to the highlight variant, with the symbol pause
	 * again fixed at -1.
	 */
	public static byte[] TextToBufferHighlightEXT( int Format, String Text, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm, int pausesymb){
		textConvert(Text);
		return TextToBufferHighlight(Format, Text, SpeakerID, PitchRate, SpeedRate, Volume, pausesent, pausecomm, -1);
	}
	
	/**
	 * Returns the native file result, which callers compare against the VT_FILE_API codes, where 1
	 * is success.
	 */
	public static int TextToFileEXT( int Format, String Text, String FileName, int SpeakerID, int PitchRate, int SpeedRate, int Volume, int pausesent, int pausecomm){
		textConvert(Text);
 		return TextToFile( Format, Text, FileName, SpeakerID, PitchRate, SpeedRate, Volume, pausesent, -1);
	}
	
	/**
	 * Encodes Text as ISO-8859-1, with the charset name matched case-insensitively. Each character
	 * outside Latin-1 becomes the byte for '?', so "é" gives one byte 0xE9 and a Korean syllable
	 * gives 0x3F.
	 */
	static byte[] textConvert(String Text){
		byte[] srcbuffer = null;
		// A null Text throws NullPointerException inside this try, so the catch also handles it:
		// the trace is printed and null is returned.
		try {
			// convert to multibyte string
			srcbuffer = Text.getBytes("iso_8859-1");
			// Logs at info level under the tag VWTEST, reached only after getBytes succeeds.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return srcbuffer;
	}
}
