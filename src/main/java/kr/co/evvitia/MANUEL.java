/*
 * Declares static Java entry points bound to the native library vt_manuel_m16_64, plus groups of
 * integer codes for reading their results and choosing their parameters. The library is loaded in
 * the static initializer, so it is in place before any method of this class runs. Three Java
 * wrappers (TextToBufferEXT, TextToBufferHighlightEXT, TextToFileEXT) first run textConvert on the
 * text and then call the matching native overload that takes no Buffer array. All code fields are
 * public, static and non-final, so they are shared, and any caller can reassign them.
 */
package kr.co.evvitia;

import android.util.Log;

public class MANUEL {
	public static native int LOADTTS(String Path, byte[] licenseValue);
	public static native int LOADTTSEXT(String Path, byte[] licenseValue);
	public static native void UNLOADTTS();
	
    public static native byte[] TextToBuffer(
            int Format,
            String Text, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause, 
            int SymbolPause );
    
    /**
     * This overload differs from the one above only by the trailing byte[] Buffer, and JNI binds
     * each overload to its own native symbol through its signature.
     */
    public static native byte[] TextToBuffer(
            int Format,
            String Text, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause, 
            int SymbolPause,
            byte[] Buffer );
    
    /**
     * The caller's SymbolPause is accepted but not forwarded, because the native call below gets a
     * fixed value in that position.
     */
    public static byte[] TextToBufferEXT(		//TextToBuffer() Java Wrapping Method
            int Format,
            String Text, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause, 
            int SymbolPause ){
    	
    	// The windows-1252 bytes computed here are not stored, so the native call still receives
    	// the original String.
    	textConvert(Text);
    	// Calls the nine-argument native overload, passing -1 as the ninth argument.
    	return TextToBuffer( Format, Text, Speaker, PitchRate, SpeedRate, Volume, SentPause, CommaPause, -1 );
    }
    
    /**
     * Encodes Text with String.getBytes(charsetName), so each character becomes one byte and
     * characters outside the charset become the replacement byte; for example "Café" becomes 4
     * bytes. A null Text raises NullPointerException and an unsupported charset raises
     * UnsupportedEncodingException. Both are caught by the Exception handler, which prints the
     * stack trace and returns null.
     */
    static byte[] textConvert(String Text){
    	byte[] text = null;
    	
    	try {
			String textCP = "windows-1252";
			text = Text.getBytes(textCP);
			// Logs at info level under the tag VWTEST, and only when the conversion succeeded.
			Log.i("VWTEST", "convert Text for multibyte");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return text;
    }

    public static native byte[] TextToBufferHighlight(
            int Format,
            String Text, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause, 
            int SymbolPause );
    
    public static native byte[] TextToBufferHighlight(
            int Format,
            String Text, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause, 
            int SymbolPause,
            byte[] Buffer );
    
    /**
     * Follows the same steps as TextToBufferEXT: it converts the text, discards the bytes and
     * passes -1 where the caller's SymbolPause would go.
     */
    public static byte[] TextToBufferHighlightEXT(		//TextToBufferHighlight() Java Wrapping Method
            int Format,
            String Text, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause, 
            int SymbolPause ){
    	
    	textConvert(Text);
    	return TextToBufferHighlight( Format, Text, Speaker, PitchRate, SpeedRate, Volume, SentPause, CommaPause, -1);
    }

	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();
	public static native int TextToFile( int Format, String Text, String OutputFileName, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentPause, int CommaPause);
	public static native int TextToFile( int Format, String Text, String OutputFileName, int Speaker, int PitchRate, int SpeedRate, int Volume, int SentPause, int CommaPause, byte[] Buffer);
	/**
	 * Here the ninth native argument is CommaPause, so -1 takes that position and the caller's
	 * CommaPause is not forwarded.
	 */
	public static int TextToFileEXT(	//TextToFile() Java Wrapping Method
			int Format,
            String Text, 
            String OutputFileName, 
            int Speaker, 
            int PitchRate, 
            int SpeedRate, 
            int Volume, 
            int SentPause, 
            int CommaPause ){
		textConvert(Text);
		return TextToFile(Format, Text, OutputFileName, Speaker, PitchRate, SpeedRate, Volume, SentPause, -1);
	}
	
	public static native String GetVersion();
    /**
     * Request is chosen from the GetTTSInfo parameter values declared below, numbered 0 to 32.
     */
    public static native String GetTTSInfo( int Request );
	public static native int GetDBSize();
	public static native int LOADUserDict( int UserDictIndex, String UserDictPath );
	public static native int UNLOADUserDict( int UserDictIndex );
	public static native void SetEmphasisFactor( int Step );
	public static native void SetParenthesisCharNumber( int Char_Num );
	public static native void SetCommaPause( int CommaPause );
	
	public static native void SetPitchSpeedVolumePause( 
			int Pitch, 
			int Speed, 
			int Volume, 
			int Pause );
	public static native int CheckLicense(byte[] Text);
	
	//License Error Code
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
	
	
	
	//GetTTSInfo Parameter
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
    
    
    //LOADTTS - Error  Constant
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
    
	//LOADUserDict - Error/Success Constant
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;


    //UNLOADUserDict - Error/Success Constant
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    
	//TextToFile - Error/Success Constant
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	/**
	 * Info codes follow the LOADTTS pattern: 0 for success and positive values for errors.
	 */
	public static int VT_INFO_SUCCESS  =0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST= 2;
	public static int VT_INFO_ERROR_NULL_VALUE= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE= 4;
	public static int VT_INFO_ERROR_UNKNOWN= 5;
    
    
	//TextToBuffer - Error/Success Constant
	public static int VT_BUFFER_API_PROCESSING= 0;
	public static int VT_BUFFER_API_DONE= 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION= -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN= -9;


	//TextToFile - Audio Format Constant
	public static int VT_FILE_API_FMT_S16PCM= 0;

	// aLaw/muLaw/Adpcm raw file
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;

	// PCM/aLaw/muLaw wave file
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;

	// muLaw AU file
	public static int VT_FILE_API_FMT_MULAW_AU = 9;
	
	//TextToBuffer - Audio Format Constant
	public static int VT_BUFFER_API_FMT_S16PCM = 0;
	public static int VT_BUFFER_API_FMT_ALAW = 1;
	public static int VT_BUFFER_API_FMT_MULAW = 2;
	public static int VT_BUFFER_API_FMT_DADPCM = 3;


	//Text Format Constant
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	
    //Highlight State Message
	public static String highlightMessage;
	
    static {
    	// Runs once, when the class is initialised, so the native symbols are bound before any
    	// method here is called. If the library cannot be loaded, the UnsatisfiedLinkError escapes
    	// the initializer and the class cannot be used.
    	System.loadLibrary( "vt_manuel_m16_64" );
    }
}
