/*
 * Holds only int and String constants; the interface declares no methods, so every member is
 * implicitly public static final. The constants fall into families by prefix: request result
 * codes, numeric keys, text format codes, speaker IDs and names, buffer sizes and sample rates,
 * and output formats. Further families are result codes for file and buffer output, user
 * dictionary load and unload, license checks and engine loading. Families reuse numbers: 0 is
 * VT_INFO_SUCCESS, VT_BUILD_DATE, VT_TEXT_FMT_PLAIN_TEXT and VT_FILE_API_FMT_S16PCM at once. A
 * value therefore means something only together with the call that produced or takes it.
 */
package kr.co.evvitia.comm;

public interface IVTDefine {
	/**
	 * Success is 0 and the five errors are positive, 1 to 5. In the file, buffer and dictionary
	 * codes below, failures are negative instead, so a check on these codes has to test != 0
	 * rather than < 0.
	 */
	public static final int VT_INFO_SUCCESS = 0;
    public static final int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static final int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static final int VT_INFO_ERROR_NULL_VALUE = 3;
    public static final int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static final int VT_INFO_ERROR_UNKNOWN = 5;

    /**
     * These keys use 6, 7 and 11 to 26, each once. Within each MAX/DEF/MIN triple the numbers rise
     * in the order MAX, DEF, MIN, as with pitch at 11, 12, 13 and speed at 14, 15, 16. Their
     * numeric order does not match max > default > min, so they cannot be compared as amounts.
     */
    public static final int VT_CODEPAGE = 7;
    public static final int VT_DEF_SPEAKER = 6;
    public static final int VT_DEF_PITCH_RATE = 12;
    public static final int VT_MAX_PITCH_RATE = 11;
    public static final int VT_MIN_PITCH_RATE = 13;
    public static final int VT_DEF_SPEED_RATE = 15;
    public static final int VT_MAX_SPEED_RATE = 14;
    public static final int VT_MIN_SPEED_RATE = 16;
    public static final int VT_DEF_VOLUME = 18;
    public static final int VT_MAX_VOLUME = 17;
    public static final int VT_MIN_VOLUME = 19;
    public static final int VT_DEF_SENT_PAUSE = 21;
    public static final int VT_MAX_SENT_PAUSE = 20;
    public static final int VT_MIN_SENT_PAUSE = 22;
    public static final int VT_DB_BUILD_DATE = 23;
    public static final int VT_DEF_COMMA_PAUSE = 25;
    public static final int VT_MAX_COMMA_PAUSE = 24;
    public static final int VT_MIN_COMMA_PAUSE = 26;

    /**
     * Uses 0 to 3 and 8 to 10, none of which appears in the group above. No two constants across
     * these two groups share a value.
     */
    public static final int VT_BUILD_DATE = 0;
    public static final int VT_FIXED_POINT_SUPPORT = 9;
    public static final int VT_SAMPLING_FREQUENCY = 10;
    public static final int VT_MAX_CHANNEL = 2;
    public static final int VT_DB_DIRECTORY = 3;
    public static final int VT_DB_ACCESS_MODE = 8;
    public static final int VT_VERIFY_CODE = 1;

    /**
     * Only two text formats are named, 0 and 4.
     */
    public static final int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static final int VT_TEXT_FMT_JEITA = 4;

    /**
     * The speaker IDs come in blocks: 3 to 21, then 100 to 106 with 1300, 1400 and 1401, then 300
     * to 309, 200 to 205, and further blocks from 400 up to 1201. No two IDs are equal, so an ID
     * alone picks one constant.
     */
    public static final int SPEAKER_ID_YUMI = 10;
	public static final int SPEAKER_ID_HYUNA = 15;
    public static final int SPEAKER_ID_GYURI = 11;
	public static final int SPEAKER_ID_DAYOUNG = 12;
	public static final int SPEAKER_ID_CHORONG = 13;
	public static final int SPEAKER_ID_JUNWOO = 3;
	public static final int SPEAKER_ID_HYERYUN = 14;	
	public static final int SPEAKER_ID_SUJIN = 8;
	public static final int SPEAKER_ID_JIMIN = 17;
	public static final int SPEAKER_ID_SENA = 19;
	public static final int SPEAKER_ID_JIHUN = 18;
	public static final int SPEAKER_ID_YURA = 20;
	public static final int SPEAKER_ID_MARU = 21;

	public static final int SPEAKER_ID_KATE = 100;
	public static final int SPEAKER_ID_PAUL = 101;
    public static final int SPEAKER_ID_JULIE = 103;
    public static final int SPEAKER_ID_JAMES = 104;
	public static final int SPEAKER_ID_ASHLEY = 105;
	public static final int SPEAKER_ID_BETH = 106;
	public static final int SPEAKER_ID_ELISA = 1300;
	public static final int SPEAKER_ID_ROXANE = 1400;
	public static final int SPEAKER_ID_LOUIS = 1401;
	
	public static final int SPEAKER_ID_MIYU = 300;
	public static final int SPEAKER_ID_SHOW = 301;
	public static final int SPEAKER_ID_MISAKI = 302;
	public static final int SPEAKER_ID_HARUKA = 303;
	public static final int SPEAKER_ID_SAYAKA = 304;
	public static final int SPEAKER_ID_RYO = 305;
	public static final int SPEAKER_ID_HIKARI = 306;
	public static final int SPEAKER_ID_TAKERU = 307;
	public static final int SPEAKER_ID_RISA = 308;
	public static final int SPEAKER_ID_AKIRA = 309;
	
	public static final int SPEAKER_ID_WANG = 201;
	public static final int SPEAKER_ID_LILY = 200;
	public static final int SPEAKER_ID_LIANG = 203;
	public static final int SPEAKER_ID_HUI = 202;
	public static final int SPEAKER_ID_HONG = 204;
	public static final int SPEAKER_ID_QIANG = 205;
	
	public static final int SPEAKER_ID_LENA = 1100;
	public static final int SPEAKER_ID_LOLA = 1200;
	
	public static final int SPEAKER_ID_TIM = 1101;
	public static final int SPEAKER_ID_MANUEL = 1201;
	public static final int SPEAKER_ID_HELENA = 1000;
	public static final int SPEAKER_ID_RAFAEL = 1001;
	
	public static final int SPEAKER_ID_ROBERTO = 1301;
	public static final int SPEAKER_ID_VIOLETA = 400;
	public static final int SPEAKER_ID_FRANCISCO = 401;
	public static final int SPEAKER_ID_GLORIA = 402;
	
	public static final int SPEAKER_ID_SARAWUT = 901;
	public static final int SPEAKER_ID_SOMSI = 900;
	
	public static final int SPEAKER_ID_KAYAN = 800;
	public static final int SPEAKER_ID_KAHO = 801;
	
	public static final int SPEAKER_ID_YAFANG = 700;
	public static final int SPEAKER_ID_CHLOE = 600;
	public static final int SPEAKER_ID_LEO = 601;
	public static final int SPEAKER_ID_BRIDGET = 500;
	public static final int SPEAKER_ID_HUGH = 501;
	
	
	/**
	 * Each string equals the upper-case suffix of its own constant name. Each SPEAKER_ID constant
	 * has a SPEAKER_NAME constant with the same suffix, 57 of each. Nothing in the code maps one
	 * to the other except that shared suffix.
	 */
	public static final String SPEAKER_NAME_YUMI = "YUMI";
    public static final String SPEAKER_NAME_HYUNA = "HYUNA";
    public static final String SPEAKER_NAME_GYURI = "GYURI";
	public static final String SPEAKER_NAME_DAYOUNG = "DAYOUNG";
	public static final String SPEAKER_NAME_CHORONG = "CHORONG";
	public static final String SPEAKER_NAME_JUNWOO = "JUNWOO";
	public static final String SPEAKER_NAME_HYERYUN = "HYERYUN";	
	public static final String SPEAKER_NAME_SUJIN = "SUJIN";
	public static final String SPEAKER_NAME_JIMIN = "JIMIN";
	public static final String SPEAKER_NAME_SENA = "SENA";
	public static final String SPEAKER_NAME_JIHUN = "JIHUN";
	public static final String SPEAKER_NAME_YURA = "YURA";
	public static final String SPEAKER_NAME_MARU = "MARU";

	public static final String SPEAKER_NAME_KATE = "KATE";
	public static final String SPEAKER_NAME_PAUL = "PAUL";
    public static final String SPEAKER_NAME_JULIE = "JULIE";
    public static final String SPEAKER_NAME_JAMES = "JAMES";
	public static final String SPEAKER_NAME_ASHLEY = "ASHLEY";
	public static final String SPEAKER_NAME_BETH = "BETH";
	public static final String SPEAKER_NAME_ELISA = "ELISA";
	public static final String SPEAKER_NAME_ROXANE = "ROXANE";
	public static final String SPEAKER_NAME_LOUIS = "LOUIS";
	
	public static final String SPEAKER_NAME_MIYU = "MIYU";
	public static final String SPEAKER_NAME_SHOW = "SHOW";
	public static final String SPEAKER_NAME_MISAKI = "MISAKI";
	public static final String SPEAKER_NAME_HARUKA = "HARUKA";
	public static final String SPEAKER_NAME_SAYAKA = "SAYAKA";
	public static final String SPEAKER_NAME_RYO = "RYO";
	public static final String SPEAKER_NAME_HIKARI = "HIKARI";
	public static final String SPEAKER_NAME_TAKERU = "TAKERU";
	public static final String SPEAKER_NAME_RISA = "RISA";
	public static final String SPEAKER_NAME_AKIRA = "AKIRA";
	
	public static final String SPEAKER_NAME_WANG = "WANG";
	public static final String SPEAKER_NAME_LILY = "LILY";
	public static final String SPEAKER_NAME_LIANG = "LIANG";
	public static final String SPEAKER_NAME_HUI = "HUI";
	public static final String SPEAKER_NAME_HONG = "HONG";
	public static final String SPEAKER_NAME_QIANG = "QIANG";
	
	public static final String SPEAKER_NAME_LENA = "LENA";
	public static final String SPEAKER_NAME_LOLA = "LOLA";
	
	public static final String SPEAKER_NAME_TIM = "TIM";
	public static final String SPEAKER_NAME_MANUEL = "MANUEL";
	public static final String SPEAKER_NAME_HELENA = "HELENA";
	public static final String SPEAKER_NAME_RAFAEL = "RAFAEL";
	
	public static final String SPEAKER_NAME_ROBERTO = "ROBERTO";
	public static final String SPEAKER_NAME_VIOLETA = "VIOLETA";
	public static final String SPEAKER_NAME_FRANCISCO = "FRANCISCO";
	public static final String SPEAKER_NAME_GLORIA = "GLORIA";
	
	public static final String SPEAKER_NAME_SARAWUT = "SARAWUT";
	public static final String SPEAKER_NAME_SOMSI = "SOMSI";
	
	public static final String SPEAKER_NAME_KAYAN = "KAYAN";
	public static final String SPEAKER_NAME_KAHO = "KAHO";
	
	public static final String SPEAKER_NAME_YAFANG = "YAFANG";
	public static final String SPEAKER_NAME_CHLOE = "CHLOE";
	public static final String SPEAKER_NAME_LEO = "LEO";
	public static final String SPEAKER_NAME_BRIDGET = "BRIDGET";
	public static final String SPEAKER_NAME_HUGH = "HUGH";
	
	
	
	public static final int VT_MAX_SPEAKER = 5;

    /**
     * File output returns 1 on success and -1 to -7 on failure, so any negative value is an error.
     */
    public static final int VT_FILE_API_SUCCESS = 1;
    public static final int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static final int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static final int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static final int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static final int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static final int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static final int VT_FILE_API_ERROR_UNKNOWN = -7;
    /**
     * Buffer output adds 0 for still processing next to 1 for done, so 0 is neither finished nor
     * an error. The codes match the file ones only down to -4: a database not loaded is -5 for
     * files but -6 here, and -5 here means a null buffer.
     */
    public static final int VT_BUFFER_API_DONE = 1;
    public static final int VT_BUFFER_API_PROCESSING = 0;
    public static final int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static final int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static final int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static final int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static final int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static final int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static final int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static final int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static final int VT_BUFFER_API_ERROR_UNKNOWN = -9;

    /**
     * Same numbers as the 16K pair below, 60000 and 16000.
     */
    public static final int BUFFER_SIZE_FOR_HZ = 60000;
    public final static int SAMPLE_RATE_IN_HZ = 16000; 

    public static final int BUFFER_SIZE_16K = 60000;
    public final static int SAMPLE_RATE_16000 = 16000; 
    
    /**
     * Scaling 60000 by 44000/16000 gives 165000, so 165374 is not a plain rescale of the 16K size.
     */
    public static final int BUFFER_SIZE_44K = 165374;
    public final static int SAMPLE_RATE_44000 = 44000; 

    /**
     * Loading returns 1 on success and negatives on failure. The same error name carries different
     * numbers in load and unload: an invalid index is -1 on load but -2 on unload.
     */
    public static final int VT_LOAD_USERDICT_SUCCESS = 1;
    public static final int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static final int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static final int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static final int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    public static final int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static final int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static final int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static final int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    /**
     * License check codes run from 0 down to -12. The LOADTTS_CHECKLICENSE set below gives the
     * same names the same numbers from 0 to -11, but has no -12 entry.
     */
    public static final int VT_CHECKLICENSE_SUCCESS = 0;
    public static final int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static final int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static final int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static final int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static final int VT_CHECKLICENSE_ERROR_OS = -5;
    public static final int VT_CHECKLICENSE_ERROR_LANG = -6;
    public static final int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static final int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static final int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static final int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static final int VT_CHECKLICENSE_ERROR_DBSIZE = -11;
    public static final int VT_CHECKLICENSE_ERROR_UNKNOWN = -12;

    public static final int VT_LOADTTS_CHECKLICENSE_SUCCESS = 0;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_HOSTID = -4;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_OS = -5;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_LANG = -6;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_VERSION = -8;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static final int VT_LOADTTS_CHECKLICENSE_ERROR_DBSIZE = -11;

    /**
     * Engine loading uses 0 for success and positive 1 to 11 for failures, the opposite sign from
     * the license check codes. A single < 0 test therefore cannot cover both.
     */
    public static final int VT_LOADTTS_SUCCESS = 0;
    public static final int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static final int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static final int VT_LOADTTS_ERROR_TAGGER = 3;
    public static final int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static final int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static final int VT_LOADTTS_ERROR_TABLE = 6;
    public static final int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static final int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static final int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static final int VT_LOADTTS_ERROR_PM_DB = 10;
    public static final int VT_LOADTTS_ERROR_UNKNOWN = 11;

    /**
     * Raw file formats take 0 to 3.
     */
    public static final int VT_FILE_API_FMT_S16PCM = 0;
    public static final int VT_FILE_API_FMT_ALAW = 1;
    public static final int VT_FILE_API_FMT_MULAW = 2;
    public static final int VT_FILE_API_FMT_DADPCM = 3;

    /**
     * Wave and AU formats start at 4, so they never share a value with the raw ones above.
     */
    public static final int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static final int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    public static final int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static final int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static final int VT_FILE_API_FMT_MULAW_AU = 9;

    /**
     * These have the same names and numbers as the first four file formats, so the raw format
     * values line up between the file and buffer groups.
     */
    public static final int VT_BUFFER_API_FMT_S16PCM = 0;
    public static final int VT_BUFFER_API_FMT_ALAW = 1;
    public static final int VT_BUFFER_API_FMT_MULAW = 2;
    public static final int VT_BUFFER_API_FMT_DADPCM = 3;

    public static final int VT_LOAD_SUCCESS_CODE = 4;
}
