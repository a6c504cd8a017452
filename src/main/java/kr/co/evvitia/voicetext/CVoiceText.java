/*
 * Routes text-to-speech requests for many voices through one object. Each public method takes an
 * integer speaker ID and rejects zero or negative IDs with a log line and a method-specific value.
 * Otherwise it switches on the ID, calls the corresponding static method of the matching speaker
 * class, and wraps any Exception that method throws in a VwException. A caller loads a speaker
 * database with vtLOADTTS or vtLOADTTSEXT, may load dictionaries and set pitch, speed, volume and
 * pause values, synthesizes with vtTextToBuffer or vtTextToFile, and then unloads; this class
 * checks none of that order itself. License state lives in VTLicenseConfig and in one static
 * license directory shared by all instances.
 */
package kr.co.evvitia.voicetext;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import kr.co.evvitia.AKIRA;
import kr.co.evvitia.ASHLEY;
import kr.co.evvitia.BETH;
import kr.co.evvitia.BRIDGET;
import kr.co.evvitia.CHLOE;
import kr.co.evvitia.CHORONG;
import kr.co.evvitia.DAYOUNG;
import kr.co.evvitia.ELISA;
import kr.co.evvitia.FRANCISCO;
import kr.co.evvitia.GLORIA;
import kr.co.evvitia.GYURI;
import kr.co.evvitia.HARUKA;
import kr.co.evvitia.HELENA;
import kr.co.evvitia.HIKARI;
import kr.co.evvitia.HONG;
import kr.co.evvitia.HUGH;
import kr.co.evvitia.HUI;
import kr.co.evvitia.HYERYUN;
import kr.co.evvitia.HYUNA;
import kr.co.evvitia.JAMES;
import kr.co.evvitia.JIHUN;
import kr.co.evvitia.JIMIN;
import kr.co.evvitia.JULIE;
import kr.co.evvitia.JUNWOO;
import kr.co.evvitia.KAHO;
import kr.co.evvitia.KATE;
import kr.co.evvitia.KAYAN;
import kr.co.evvitia.LENA;
import kr.co.evvitia.LEO;
import kr.co.evvitia.LIANG;
import kr.co.evvitia.LILY;
import kr.co.evvitia.LOLA;
import kr.co.evvitia.LOUIS;
import kr.co.evvitia.MANUEL;
import kr.co.evvitia.MARU;
import kr.co.evvitia.MISAKI;
import kr.co.evvitia.PAUL;
import kr.co.evvitia.QIANG;
import kr.co.evvitia.RAFAEL;
import kr.co.evvitia.RISA;
import kr.co.evvitia.ROBERTO;
import kr.co.evvitia.ROXANE;
import kr.co.evvitia.RYO;
import kr.co.evvitia.SARAWUT;
import kr.co.evvitia.SAYAKA;
import kr.co.evvitia.SENA;
import kr.co.evvitia.SHOW;
import kr.co.evvitia.SOMSI;
import kr.co.evvitia.SUJIN;
import kr.co.evvitia.TAKERU;
import kr.co.evvitia.TIM;
import kr.co.evvitia.VIOLETA;
import kr.co.evvitia.YAFANG;
import kr.co.evvitia.YUMI;
import kr.co.evvitia.YURA;
import kr.co.evvitia.comm.IVTDefine;
import kr.co.evvitia.common.IVTUtilDefine;
import kr.co.evvitia.common.VTUtilLogger;
import kr.co.evvitia.common.VwCertificateException;
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.license.CheckLicenseCertification;
import kr.co.evvitia.license.VTLicenseConfig;

/**
 * Keeps no engine handle of its own, because every speaker call goes to a method named on the
 * speaker class itself rather than on an instance. Its state is the logger, the Context and
 * Handler given at construction, and the static license path. Constants such as VT_LOG_LEVEL_DEBUG
 * and VT_LOG_LEVEL_ERROR are not declared in this class, so they come from the two implemented
 * interfaces. Adding a speaker means adding a case to each dispatcher here, since no shared table
 * maps IDs to classes.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
	/**
	 * Used as the log tag only by vtCheckLicense; every other method passes the literal
	 * "CVoiceText". A rename of the tag has to change both the constant and those literals.
	 */
	private static final String TAG = "CVoiceText";
	/**
	 * Static, so one value is shared by every CVoiceText in the process. It is written only by
	 * vtLicenseDownload and read only by vtIsLicenseExist. Until some instance has called
	 * vtLicenseDownload it is null, and StringBuilder.append then writes the four characters
	 * "null" into the checked path.
	 */
	private static String mTtsLicensePath;

    /**
     * Created per instance in the constructor; both setLog overloads forward to it, so it must
     * exist before any other method runs.
     */
    private VTUtilLogger Logger = null;
    /**
     * Read only by vtLicenseDownload, which hands it to the certificate check and posts its own
     * failure message to it.
     */
    private Handler mHandler = null;
    /**
     * Passed to VTLicenseConfig when the configuration is loaded and when the licensed flag is
     * reset, and to the certificate check started by vtLicenseDownload.
     */
    private Context mContext = null;

    /**
     * Stores the Context and Handler, then loads the VTLicenseConfig configuration with that
     * Context. Because VTLicenseConfig is called through its class, the load is not tied to this
     * object, and each new instance triggers it again.
     */
    public CVoiceText(Context context, Handler handler)
	{
    	Logger = new VTUtilLogger();
		mHandler = handler;
		mContext = context;

		// Load config
		VTLicenseConfig.loadVwConfig(mContext);
	}

	/* Set log */
    public void setLog(int flagLog, String strTag, Object... args)
    {
    	// This is the varargs overload. Java tries fixed-arity methods before varargs ones, so a
    	// call with exactly one String after the tag, such as setLog(2, TAG, "text"), binds to the
    	// three-String overload at the end of the class. Calls that add values, such as "speakerID
    	// : " followed by an int, land here with the ints boxed into the Object array.
    	Logger.setLog(flagLog, strTag, args);
    }

    /**
     * Hands the license bytes unchanged to the speaker class's CheckLicense and returns its int
     * result. A non-positive ID and an ID with no case both give -12, so from the return value
     * alone a caller cannot tell a rejected ID from an unmatched one. For example, speaker 100
     * calls KATE.CheckLicense(binLicenseData), while speaker 2 returns -12 without loading any
     * speaker class. A null byte array is not checked here and reaches the engine as is.
     */
    public int vtCheckLicense(int speaker, byte[] binLicenseData) throws VwException
	{
		// Checked before the switch so that zero and negative IDs never reach a speaker class;
		// speaker 0 logs an error and returns -12.
		if (speaker <= 0)
		{
			setLog(2, TAG, "vtCheckLicense() : speakerID <= 0");
			return -12;
		}

		// Unknown speaker IDs fall through with -12
		int ret = -12;

		// One try covers the whole switch, so a checked or runtime Exception from any speaker is
		// rethrown as a VwException built from it. Errors such as NoClassDefFoundError are not
		// Exceptions; they pass through this catch unwrapped.
		try
		{
			// Labels are matched by value, so the grouping here (3 placed after 15, 21 placed
			// last) has no effect on the result. Two equal labels would not compile, which keeps
			// each ID bound to one class.
			switch(speaker)
			{
			case 10:
				ret = YUMI.CheckLicense(binLicenseData);
				break;
			case 11:
				ret = GYURI.CheckLicense(binLicenseData);
				break;
			case 12:
				ret = DAYOUNG.CheckLicense(binLicenseData);
				break;
			case 13:
				ret = CHORONG.CheckLicense(binLicenseData);
				break;
			case 14:
				ret = HYERYUN.CheckLicense(binLicenseData);
				break;
			case 15:
				ret = HYUNA.CheckLicense(binLicenseData);
				break;
			case 3:
				ret = JUNWOO.CheckLicense(binLicenseData);
				break;
			case 17:
				ret = JIMIN.CheckLicense(binLicenseData);
				break;
			case 18:
				ret = JIHUN.CheckLicense(binLicenseData);
				break;
			case 19:
				ret = SENA.CheckLicense(binLicenseData);
				break;
			case 20:
				ret = YURA.CheckLicense(binLicenseData);
				break;
			case 8:
				ret = SUJIN.CheckLicense(binLicenseData);
				break;
			case 600:
				ret = CHLOE.CheckLicense(binLicenseData);
				break;
			case 100:
				ret = KATE.CheckLicense(binLicenseData);
				break;
			case 101:
				ret = PAUL.CheckLicense(binLicenseData);
				break;
			case 500:
				ret = BRIDGET.CheckLicense(binLicenseData);
				break;
			case 501:
				ret = HUGH.CheckLicense(binLicenseData);
				break;
			case 601:
				ret = LEO.CheckLicense(binLicenseData);
				break;
			case 801:
				ret = KAHO.CheckLicense(binLicenseData);
				break;
			case 800:
				ret = KAYAN.CheckLicense(binLicenseData);
				break;
			case 103:
				ret = JULIE.CheckLicense(binLicenseData);
				break;
			case 104:
				ret = JAMES.CheckLicense(binLicenseData);
				break;
			case 105:
				ret = ASHLEY.CheckLicense(binLicenseData);
				break;
			case 106:
				ret = BETH.CheckLicense(binLicenseData);
				break;
			case 200:
				ret = LILY.CheckLicense(binLicenseData);
				break;
			case 202:
				ret = HUI.CheckLicense(binLicenseData);
				break;
			case 203:
				ret = LIANG.CheckLicense(binLicenseData);
				break;
			case 204:
				ret = HONG.CheckLicense(binLicenseData);
				break;
			case 205:
				ret = QIANG.CheckLicense(binLicenseData);
				break;
			case 301:
				ret = SHOW.CheckLicense(binLicenseData);
				break;
			case 302:
				ret = MISAKI.CheckLicense(binLicenseData);
				break;
			case 303:
				ret = HARUKA.CheckLicense(binLicenseData);
				break;
			case 304:
				ret = SAYAKA.CheckLicense(binLicenseData);
				break;
			case 305:
				ret = RYO.CheckLicense(binLicenseData);
				break;
			case 306:
				ret = HIKARI.CheckLicense(binLicenseData);
				break;
			case 307:
				ret = TAKERU.CheckLicense(binLicenseData);
				break;
			case 308:
				ret = RISA.CheckLicense(binLicenseData);
				break;
			case 309:
				ret = AKIRA.CheckLicense(binLicenseData);
				break;
			case 700:
				ret = YAFANG.CheckLicense(binLicenseData);
				break;
			case 900:
				ret = SOMSI.CheckLicense(binLicenseData);
				break;
			case 901:
				ret = SARAWUT.CheckLicense(binLicenseData);
				break;
			case 1000:
				ret = HELENA.CheckLicense(binLicenseData);
				break;
			case 1001:
				ret = RAFAEL.CheckLicense(binLicenseData);
				break;
			case 1100:
				ret = LENA.CheckLicense(binLicenseData);
				break;
			case 1101:
				ret = TIM.CheckLicense(binLicenseData);
				break;
			case 1200:
				ret = LOLA.CheckLicense(binLicenseData);
				break;
			case 1201:
				ret = MANUEL.CheckLicense(binLicenseData);
				break;
			case 1300:
				ret = ELISA.CheckLicense(binLicenseData);
				break;
			case 1301:
				ret = ROBERTO.CheckLicense(binLicenseData);
				break;
			case 1400:
				ret = ROXANE.CheckLicense(binLicenseData);
				break;
			case 1401:
				ret = LOUIS.CheckLicense(binLicenseData);
				break;
			case 400:
				ret = VIOLETA.CheckLicense(binLicenseData);
				break;
			case 401:
				ret = FRANCISCO.CheckLicense(binLicenseData);
				break;
			case 402:
				ret = GLORIA.CheckLicense(binLicenseData);
				break;
			case 21:
				ret = MARU.CheckLicense(binLicenseData);
				break;
			default:
				ret = -12;
				break;
			}
		}
		catch (Exception ex) {
			// The caller sees only VwException for engine failures, whatever the original
			// exception type was.
			throw new VwException(ex);
		}

		// Reached for both matched and unmatched IDs; ret holds either the engine's value or the
		// -12 set before the switch.
		return ret;
	}

	/**
	 * Asks the matching speaker class for its database size through GetDBSize and returns that int
	 * as is. A non-positive ID returns -1 after an error log, and an ID with no case also returns
	 * -1, so -1 can mean either. For example, speaker 500 returns BRIDGET.GetDBSize(), and speaker
	 * 42 returns -1 without calling anything.
	 */
	public int vtGetDBSize(int speakerID) throws VwException
	{
		// Doubles as the result for unmatched IDs, because the switch below has no default that
		// would change it.
		int ret = -1;

		// Uses the level constant from the interfaces rather than a raw number and the literal
		// class name rather than TAG; this only affects logging.
		if( speakerID <= 0){
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText" , "vtGetDBSize() : speakerID <= 0");
			return -1;
		}
		
		// unknown speaker IDs leave ret at -1
		try
		{
			// One-line cases with break keep each ID to a single engine call. A missing break here
			// would fall into the next speaker and overwrite ret with that speaker's size.
			switch( speakerID ){
			case 100  : ret = KATE.GetDBSize();			break;
			case 101  : ret = PAUL.GetDBSize();			break;
			case 800  : ret = KAYAN.GetDBSize();		break;
			case 601  : ret = LEO.GetDBSize();			break;
			case 500  : ret = BRIDGET.GetDBSize();		break;
			case 501  : ret = HUGH.GetDBSize();			break;
			case 700  : ret = YAFANG.GetDBSize();		break;
			case 801  : ret = KAHO.GetDBSize();			break;
			case 8    : ret = SUJIN.GetDBSize();		break;
			case 3    : ret = JUNWOO.GetDBSize();		break;
			case 200  : ret = LILY.GetDBSize();			break;
			case 600  : ret = CHLOE.GetDBSize();		break;
			case 205  : ret = QIANG.GetDBSize();		break;
			case 204  : ret = HONG.GetDBSize();			break;
			case 203  : ret = LIANG.GetDBSize();		break;
			case 202  : ret = HUI.GetDBSize();			break;
			case 103  : ret = JULIE.GetDBSize();		break;
			case 104  : ret = JAMES.GetDBSize();		break;
			case 105  : ret = ASHLEY.GetDBSize();		break;
			case 106  : ret = BETH.GetDBSize();			break;
			case 308  : ret = RISA.GetDBSize();			break;
			case 306  : ret = HIKARI.GetDBSize();		break;
			case 302  : ret = MISAKI.GetDBSize();		break;
			case 301  : ret = SHOW.GetDBSize();			break;
			case 303  : ret = HARUKA.GetDBSize();		break;
			case 304  : ret = SAYAKA.GetDBSize();		break;
			case 305  : ret = RYO.GetDBSize();			break;
			case 309  : ret = AKIRA.GetDBSize();		break;
			case 307  : ret = TAKERU.GetDBSize();		break;
			case 10   : ret = YUMI.GetDBSize();			break;
			case 11   : ret = GYURI.GetDBSize();		break;
			case 12   : ret = DAYOUNG.GetDBSize();		break;
			case 13   : ret = CHORONG.GetDBSize();		break;
			case 14   : ret = HYERYUN.GetDBSize();		break;
			case 15   : ret = HYUNA.GetDBSize();		break;
			case 17   : ret = JIMIN.GetDBSize();		break;
			case 18   : ret = JIHUN.GetDBSize();		break;
			case 19   : ret = SENA.GetDBSize();			break;
			case 20   : ret = YURA.GetDBSize();			break;
			case 21   : ret = MARU.GetDBSize();			break;
			case 400  : ret = VIOLETA.GetDBSize();		break;
			case 401  : ret = FRANCISCO.GetDBSize();	break;
			case 402  : ret = GLORIA.GetDBSize();		break;
			case 900  : ret = SOMSI.GetDBSize();		break;
			case 901  : ret = SARAWUT.GetDBSize();		break;
			case 1000 : ret = HELENA.GetDBSize();		break;
			case 1001 : ret = RAFAEL.GetDBSize();		break;
			case 1100 : ret = LENA.GetDBSize();			break;
			case 1101 : ret = TIM.GetDBSize();			break;
			case 1200 : ret = LOLA.GetDBSize();			break;
			case 1201 : ret = MANUEL.GetDBSize();		break;
			case 1300 : ret = ELISA.GetDBSize();		break;
			case 1301 : ret = ROBERTO.GetDBSize();		break;
			case 1400 : ret = ROXANE.GetDBSize();		break;
			case 1401 : ret = LOUIS.GetDBSize();		break;
			}
		}
		catch( Exception e )
		{
			 // Wrapping keeps the declared throws clause to VwException; the original exception is
			 // the argument to its constructor.
			 throw new VwException (e);
		}
		
		return ret; 
	}

	/**
	 * @brief TTS 엔진의 정보를 확인
	 * @param dwSpeakerID  화자 ID
	 * @param dwReq  정보유형
	 * @return String  정보값, 오류일시 null반환
	 */
	public String vtGetTTSInfo(int dwSpeakerID, int dwReq) throws VwException {
		// Logs the raw arguments before any validation, so rejected calls still leave a debug line
		// showing the ID and request.
		setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtGetTTSInfo() : speakerID : ", dwSpeakerID, ", request : ", dwReq);

		// Zero or negative IDs return null, which is the same value an unmatched ID or an
		// out-of-range request produces.
		if (dwSpeakerID <= 0) {
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtGetTTSInfo() : speakerID <= 0");
			return null;
		}

		// The accepted request range is 0 to 26 inclusive. For example, dwReq 26 goes on to the
		// speaker, while 27 or -1 logs VT_INFO_ERROR_INVALID_REQUEST and returns null without
		// touching any engine class.
		if (dwReq < 0 || dwReq > 26) {
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtGetTTSInfo() : VT_INFO_ERROR_INVALID_REQUEST");
			return null;
		}

		// Each case returns the engine's String directly, so no local variable is needed, and
		// control never leaves the switch normally. Any String the engine returns, including null,
		// is passed to the caller unchanged.
		try {
			switch (dwSpeakerID) {
			case 3: 	return JUNWOO.GetTTSInfo(dwReq);
			case 8: 	return SUJIN.GetTTSInfo(dwReq);
			case 10:	return YUMI.GetTTSInfo(dwReq);
			case 11:	return GYURI.GetTTSInfo(dwReq);
			case 12:	return DAYOUNG.GetTTSInfo(dwReq);
			case 13:	return CHORONG.GetTTSInfo(dwReq);
			case 14:	return HYERYUN.GetTTSInfo(dwReq);
			case 15: 	return HYUNA.GetTTSInfo(dwReq);
			case 17:	return JIMIN.GetTTSInfo(dwReq);
			case 18: 	return JIHUN.GetTTSInfo(dwReq);
			case 19:	return SENA.GetTTSInfo(dwReq);
			case 20:	return YURA.GetTTSInfo(dwReq);
			case 21:	return MARU.GetTTSInfo(dwReq);
			case 100:	return KATE.GetTTSInfo(dwReq);
			case 101:   return PAUL.GetTTSInfo(dwReq);
			case 103:	return JULIE.GetTTSInfo(dwReq);
			case 104:	return JAMES.GetTTSInfo(dwReq);
			case 105:	return ASHLEY.GetTTSInfo(dwReq);
			case 106:	return BETH.GetTTSInfo(dwReq);
			case 200: 	return LILY.GetTTSInfo(dwReq);
			case 202:	return HUI.GetTTSInfo(dwReq);
			case 203:	return LIANG.GetTTSInfo(dwReq);
			case 204:	return HONG.GetTTSInfo(dwReq);
			case 205:	return QIANG.GetTTSInfo(dwReq);
			case 301:	return SHOW.GetTTSInfo(dwReq);
			case 302:	return MISAKI.GetTTSInfo(dwReq);
			case 303:	return HARUKA.GetTTSInfo(dwReq);
			case 304:	return SAYAKA.GetTTSInfo(dwReq);
			case 305:	return RYO.GetTTSInfo(dwReq);
			case 306:	return HIKARI.GetTTSInfo(dwReq);
			case 307:	return TAKERU.GetTTSInfo(dwReq);
			case 308:	return RISA.GetTTSInfo(dwReq);
			case 309:	return AKIRA.GetTTSInfo(dwReq);
			case 400:	return VIOLETA.GetTTSInfo(dwReq);
			case 401:	return FRANCISCO.GetTTSInfo(dwReq);
			case 402:	return GLORIA.GetTTSInfo(dwReq);
			case 500:	return BRIDGET.GetTTSInfo(dwReq);
			case 501:	return HUGH.GetTTSInfo(dwReq);
			case 600:	return CHLOE.GetTTSInfo(dwReq);
			case 601:	return LEO.GetTTSInfo(dwReq);
			case 700:	return YAFANG.GetTTSInfo(dwReq);
			case 800:	return KAYAN.GetTTSInfo(dwReq);
			case 801:	return KAHO.GetTTSInfo(dwReq);
			case 900: 	return SOMSI.GetTTSInfo(dwReq);
			case 901:	return SARAWUT.GetTTSInfo(dwReq);
			case 1000:	return HELENA.GetTTSInfo(dwReq);
			case 1001:	return RAFAEL.GetTTSInfo(dwReq);
			case 1100:	return LENA.GetTTSInfo(dwReq);
			case 1101:	return TIM.GetTTSInfo(dwReq);
			case 1200:	return LOLA.GetTTSInfo(dwReq);
			case 1201:	return MANUEL.GetTTSInfo(dwReq);
			case 1300:	return ELISA.GetTTSInfo(dwReq);
			case 1301:	return ROBERTO.GetTTSInfo(dwReq);
			case 1400:	return ROXANE.GetTTSInfo(dwReq);
			case 1401:	return LOUIS.GetTTSInfo(dwReq);
			// Unmatched IDs return null here without a log line, unlike the two rejected cases
			// above.
			default:		return null;
			}
		}catch (Exception e) {
			// Only exceptions from GetTTSInfo can reach this catch, since the switch itself throws
			// nothing.
			throw new VwException(e);				
		}
		

	}

	/**
	 * Get version of a certain speaker
	 */
    public String vtGetVersion(int speakerID) throws VwException {
        // Integer.valueOf boxes the ID explicitly for the varargs log call; autoboxing would give
        // the same Object.
        if (speakerID <= 0) {
            setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtGetVersion() : speakerID <= 0 : speakerID : ", Integer.valueOf(speakerID));
            return null;
        }
        // Stays null when no case matches, so an unknown ID returns null just like a non-positive
        // one, but without an error log.
        String version = null;
        try {
            // Every case only assigns and breaks; the single return below the switch hands back
            // whatever the matched speaker's GetVersion produced.
            switch (speakerID) {
                case 10:
                    version = YUMI.GetVersion();
                    break;
                case 11:
                    version = GYURI.GetVersion();
                    break;
                case 12:
                    version = DAYOUNG.GetVersion();
                    break;
                case 13:
                    version = CHORONG.GetVersion();
                    break;
                case 14:
                    version = HYERYUN.GetVersion();
                    break;
                case 15:
                    version = HYUNA.GetVersion();
                    break;
                case 17:
                    version = JIMIN.GetVersion();
                    break;
                case 18:
                    version = JIHUN.GetVersion();
                    break;
                case 19:
                    version = SENA.GetVersion();
                    break;
                case 20:
                    version = YURA.GetVersion();
                    break;
                case 21:
                    version = MARU.GetVersion();
                    break;
                case 3:
                    version = JUNWOO.GetVersion();
                    break;
                case 8:
                    version = SUJIN.GetVersion();
                    break;
                case 103:
                    version = JULIE.GetVersion();
                    break;
                case 104:
                    version = JAMES.GetVersion();
                    break;
                case 105:
                    version = ASHLEY.GetVersion();
                    break;
                case 106:
                    version = BETH.GetVersion();
                    break;
                case 200:
                    version = LILY.GetVersion();
                    break;
                case 202:
                    version = HUI.GetVersion();
                    break;
                case 203:
                    version = LIANG.GetVersion();
                    break;
                case 204:
                    version = HONG.GetVersion();
                    break;
                case 205:
                    version = QIANG.GetVersion();
                    break;
                case 301:
                    version = SHOW.GetVersion();
                    break;
                case 302:
                    version = MISAKI.GetVersion();
                    break;
                case 303:
                    version = HARUKA.GetVersion();
                    break;
                case 304:
                    version = SAYAKA.GetVersion();
                    break;
                case 305:
                    version = RYO.GetVersion();
                    break;
                case 306:
                    version = HIKARI.GetVersion();
                    break;
                case 307:
                    version = TAKERU.GetVersion();
                    break;
                case 308:
                    version = RISA.GetVersion();
                    break;
                case 309:
                    version = AKIRA.GetVersion();
                    break;
                case 400:
                    version = VIOLETA.GetVersion();
                    break;
                case 401:
                    version = FRANCISCO.GetVersion();
                    break;
                case 402:
                    version = GLORIA.GetVersion();
                    break;
                case 700:
                    version = YAFANG.GetVersion();
                    break;
                case 900:
                    version = SOMSI.GetVersion();
                    break;
                case 901:
                    version = SARAWUT.GetVersion();
                    break;
                case 1100:
                    version = LENA.GetVersion();
                    break;
                case 1101:
                    version = TIM.GetVersion();
                    break;
                case 1200:
                    version = LOLA.GetVersion();
                    break;
                case 1201:
                    version = MANUEL.GetVersion();
                    break;
                case 1300:
                    version = ELISA.GetVersion();
                    break;
                case 1301:
                    version = ROBERTO.GetVersion();
                    break;
                case 1400:
                    version = ROXANE.GetVersion();
                    break;
                case 1401:
                    version = LOUIS.GetVersion();
                    break;
                case 1000:
                    version = HELENA.GetVersion();
                    break;
                case 1001:
                    version = RAFAEL.GetVersion();
                    break;
                case 100:
                    version = KATE.GetVersion();
                    break;
                case 101:
                    version = PAUL.GetVersion();
                    break;
                case 500:
                    version = BRIDGET.GetVersion();
                    break;
                case 501:
                    version = HUGH.GetVersion();
                    break;
                case 600:
                    version = CHLOE.GetVersion();
                    break;
                case 601:
                    version = LEO.GetVersion();
                    break;
                case 800:
                    version = KAYAN.GetVersion();
                    break;
                case 801:
                    version = KAHO.GetVersion();
                    break;
            }
            // The return sits inside the try, so only exceptions from GetVersion reach the catch.
            return version;
        } catch (Exception e) {
            // A failing GetVersion surfaces as VwException; the caller never receives a partial
            // result.
            throw new VwException(e);
        }
    }

	/* Check whether license exists */
	public boolean vtIsLicenseExist() {
		// Logs the static path as it stands, which may be the text "null" if no instance has
		// called vtLicenseDownload yet.
		setLog(0, "CVoiceText", new StringBuilder().append("License check mTtsLicensePath :" )
		.append(mTtsLicensePath).toString());

        // Builds the file name by plain concatenation with verification.txt, so the stored path
        // must already end with a separator. For example, a directory string ending in "tts/"
        // gives "tts/verification.txt". File.isFile returns false both when nothing exists at that
        // path and when it is a directory.
        boolean b = new File(new StringBuilder().append(mTtsLicensePath)
				.append("verification.txt").toString()).isFile();

        // A missing file clears state: vtResetLicense passes false to VTLicenseConfig.setLicensed
        // before the flag is read below.
        if(!b) {
			setLog(2, "CVoiceText", "#####License file Open Error!! ");
			
			// Called on this instance, but the flag it changes belongs to VTLicenseConfig and is
			// therefore seen by every instance.
			vtResetLicense();
		} else {
			setLog(0, "CVoiceText", "#####License file success");
		}
		
		setLog(0, "CVoiceText", "vtIsLicenseExist()");
		// The result comes from VTLicenseConfig.getLicensed, not from the file test. When the file
		// exists, the method reports whatever licensed state VTLicenseConfig already holds; the
		// file test alone never sets the flag to true.
		return VTLicenseConfig.getLicensed();
	}

	/**
	 * <pre>
	 * 음성 합성을 위한 DB 파일을 로드합니다.
	 * Speaker ID 에 맞는 화자 엔진의 LOADTTS 를 호출합니다.
	 * </pre>
	 *
	 * @param strDBPath      DB 파일이 포함된 디렉터리 정보
	 * @param nSpeakerID     Speaker ID
	 * @param byPassword     Password
	 * @return 화자 엔진의 결과 값, speakerID <= 0 이면 -7, 지원하지 않는 speakerID 이면 11
	 * @throws VwException 화자 엔진 로드 중 예외 또는 클래스 누락 발생 시
	 */
	public int vtLOADTTS(String strDBPath, int nSpeakerID, byte[] byPassword) throws VwException {
		// Logs the DB path and the ID at level 0 but not the password bytes, which are passed on
		// untouched.
		setLog(0, "CVoiceText", "vtLOADTTS() : DB Path : ", strDBPath, ", speakerID : ", Integer.valueOf(nSpeakerID));

		// Rejected IDs return -7, which differs from the 11 used for unmatched IDs, so callers can
		// tell the two apart.
		if (nSpeakerID <= 0) {
			setLog(2, "CVoiceText", "vtLOADTTS() : speakerID <= 0");
			return -7;
		}

		// 지원하지 않는 speakerID 일 때 돌려주는 값
		int nReturn = 11;

		// Each case returns the LOADTTS result directly, so no break statements are needed and no
		// case can fall through into the next speaker.
		try {
			switch (nSpeakerID) {
			case 3:
				// The DB directory and the password go to the speaker class unchanged; this method
				// checks neither for null nor for emptiness.
				return JUNWOO.LOADTTS(strDBPath, byPassword);
			case 8:
				return SUJIN.LOADTTS(strDBPath, byPassword);
			case 10:
				return YUMI.LOADTTS(strDBPath, byPassword);
			case 11:
				return GYURI.LOADTTS(strDBPath, byPassword);
			case 12:
				return DAYOUNG.LOADTTS(strDBPath, byPassword);
			case 13:
				return CHORONG.LOADTTS(strDBPath, byPassword);
			case 14:
				return HYERYUN.LOADTTS(strDBPath, byPassword);
			case 15:
				return HYUNA.LOADTTS(strDBPath, byPassword);
			case 17:
				return JIMIN.LOADTTS(strDBPath, byPassword);
			case 18:
				return JIHUN.LOADTTS(strDBPath, byPassword);
			case 19:
				return SENA.LOADTTS(strDBPath, byPassword);
			case 20:
				return YURA.LOADTTS(strDBPath, byPassword);
			case 21:
				return MARU.LOADTTS(strDBPath, byPassword);
			case 100:
				return KATE.LOADTTS(strDBPath, byPassword);
			case 101:
				return PAUL.LOADTTS(strDBPath, byPassword);
			case 103:
				return JULIE.LOADTTS(strDBPath, byPassword);
			case 104:
				return JAMES.LOADTTS(strDBPath, byPassword);
			case 105:
				return ASHLEY.LOADTTS(strDBPath, byPassword);
			case 106:
				return BETH.LOADTTS(strDBPath, byPassword);
			case 200:
				return LILY.LOADTTS(strDBPath, byPassword);
			case 202:
				return HUI.LOADTTS(strDBPath, byPassword);
			case 203:
				return LIANG.LOADTTS(strDBPath, byPassword);
			case 204:
				return HONG.LOADTTS(strDBPath, byPassword);
			case 205:
				return QIANG.LOADTTS(strDBPath, byPassword);
			case 301:
				return SHOW.LOADTTS(strDBPath, byPassword);
			case 302:
				return MISAKI.LOADTTS(strDBPath, byPassword);
			case 303:
				return HARUKA.LOADTTS(strDBPath, byPassword);
			case 304:
				return SAYAKA.LOADTTS(strDBPath, byPassword);
			case 305:
				return RYO.LOADTTS(strDBPath, byPassword);
			case 306:
				return HIKARI.LOADTTS(strDBPath, byPassword);
			case 307:
				return TAKERU.LOADTTS(strDBPath, byPassword);
			case 308:
				return RISA.LOADTTS(strDBPath, byPassword);
			case 309:
				return AKIRA.LOADTTS(strDBPath, byPassword);
			case 400:
				return VIOLETA.LOADTTS(strDBPath, byPassword);
			case 401:
				return FRANCISCO.LOADTTS(strDBPath, byPassword);
			case 402:
				return GLORIA.LOADTTS(strDBPath, byPassword);
			case 500:
				return BRIDGET.LOADTTS(strDBPath, byPassword);
			case 501:
				return HUGH.LOADTTS(strDBPath, byPassword);
			case 600:
				return CHLOE.LOADTTS(strDBPath, byPassword);
			case 601:
				return LEO.LOADTTS(strDBPath, byPassword);
			case 700:
				return YAFANG.LOADTTS(strDBPath, byPassword);
			case 800:
				return KAYAN.LOADTTS(strDBPath, byPassword);
			case 801:
				return KAHO.LOADTTS(strDBPath, byPassword);
			case 900:
				return SOMSI.LOADTTS(strDBPath, byPassword);
			case 901:
				return SARAWUT.LOADTTS(strDBPath, byPassword);
			case 1000:
				return HELENA.LOADTTS(strDBPath, byPassword);
			case 1001:
				return RAFAEL.LOADTTS(strDBPath, byPassword);
			case 1100:
				return LENA.LOADTTS(strDBPath, byPassword);
			case 1101:
				return TIM.LOADTTS(strDBPath, byPassword);
			case 1200:
				return LOLA.LOADTTS(strDBPath, byPassword);
			case 1201:
				return MANUEL.LOADTTS(strDBPath, byPassword);
			case 1300:
				return ELISA.LOADTTS(strDBPath, byPassword);
			case 1301:
				return ROBERTO.LOADTTS(strDBPath, byPassword);
			case 1400:
				return ROXANE.LOADTTS(strDBPath, byPassword);
			case 1401:
				return LOUIS.LOADTTS(strDBPath, byPassword);
			// Reached for any positive ID without a case, such as 2 or 16, and returns 11 without
			// loading anything.
			default:
				return nReturn;
			}
		} catch (Exception e) {
			// Covers checked and runtime exceptions thrown while a speaker loads its database.
			throw new VwException(e);
		} catch (NoClassDefFoundError e) {
			throw new VwException(e);
		}
	}

	/**
	 * Loads a speaker database like vtLOADTTS, but instead of a caller-supplied password it reads
	 * license bytes through CheckLicenseCertification.getCertLicense(dbPath) and passes them to
	 * the speaker's LOADTTSEXT. It returns -7 for a non-positive ID, 11 when the certificate read
	 * throws or no case matches, and otherwise the engine's int result.
	 */
	public int vtLOADTTSEXT(String dbPath, int speakerId) throws VwException {

		setLog(0, "CVoiceText", "vtLOADTTSEXT() : DB Path : ", dbPath, ", speakerID : ", Integer.valueOf(speakerId));
		// The error text says vtLOADTTS although this is vtLOADTTSEXT; logs for both methods share
		// that label, so a log reader cannot tell them apart here.
		if (speakerId <= 0) {
			setLog(2, "CVoiceText", "vtLOADTTS() : speakerID <= 0");
			return -7;
		}
		// returned as is for speaker IDs that match no voice
		int ret = 11;
		// Declared without a value; the try below either assigns it or returns, so the compiler
		// accepts its use after the catch.
		byte[] license;
		try {
			// The certificate is read before the speaker ID is matched, so even an unmatched ID
			// such as 2 pays for the read and can fail in it.
			license = CheckLicenseCertification.getCertLicense(dbPath);
		} catch (VwCertificateException e) {
			setLog(2, "CVoiceText", "vtLOADTTS() : CheckLicenseCertification.getCertLicense()");
			setLog(2, "CVoiceText", "vtLOADTTS() : Error Code : ", Integer.valueOf(e.errorCode), ", Error Message : ",
					e.errorMessage);
			// Returns the same 11 as an unmatched speaker, so only the log lines distinguish a
			// certificate failure from an unsupported ID.
			return 11;
		}
		// A null license is only logged; execution continues and the null is handed to the
		// speaker's LOADTTSEXT, whose behavior then decides the outcome.
		if (license == null) {
			setLog(2, "CVoiceText", "vtLOADTTS() : license == null");
		} else {
			// Logs only the length of the license bytes, never their content.
			setLog(2, "CVoiceText", "vtLOADTTS() : Llicense length : " + license.length);
		}

		// Unlike the other dispatchers, there is no try around the switch. Each case has its own
		// try catching both Exception and NoClassDefFoundError, so a speaker class that cannot be
		// loaded still surfaces as VwException.
		switch (speakerId) {
			case 3:
				try {
					// The same dbPath used to read the certificate is the database directory given
					// to the engine, so the certificate is expected beside the database files.
					ret = JUNWOO.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 8:
				try {
					ret = SUJIN.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 10:
				try {
					ret = YUMI.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 11:
				try {
					ret = GYURI.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 12:
				try {
					ret = DAYOUNG.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 13:
				try {
					ret = CHORONG.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 14:
				try {
					ret = HYERYUN.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 15:
				try {
					ret = HYUNA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 17:
				try {
					ret = JIMIN.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 18:
				try {
					ret = JIHUN.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 19:
				try {
					ret = SENA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 20:
				try {
					ret = YURA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 21:
				try {
					ret = MARU.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 103:
				try {
					ret = JULIE.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 104:
				try {
					ret = JAMES.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 105:
				try {
					ret = ASHLEY.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 106:
				try {
					ret = BETH.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 202:
				try {
					ret = HUI.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 203:
				try {
					ret = LIANG.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 204:
				try {
					ret = HONG.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 205:
				try {
					ret = QIANG.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 400:
				try {
					ret = VIOLETA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 401:
				try {
					ret = FRANCISCO.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 402:
				try {
					ret = GLORIA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 200:
				try {
					ret = LILY.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 301:
				try {
					ret = SHOW.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 302:
				try {
					ret = MISAKI.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 303:
				try {
					ret = HARUKA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 304:
				try {
					ret = SAYAKA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 305:
				try {
					ret = RYO.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 306:
				try {
					ret = HIKARI.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 307:
				try {
					ret = TAKERU.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 308:
				try {
					ret = RISA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 309:
				try {
					ret = AKIRA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 700:
				try {
					ret = YAFANG.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 900:
				try {
					ret = SOMSI.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 901:
				try {
					ret = SARAWUT.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1000:
				try {
					ret = HELENA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1001:
				try {
					ret = RAFAEL.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1100:
				try {
					ret = LENA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1101:
				try {
					ret = TIM.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1200:
				try {
					ret = LOLA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1201:
				try {
					ret = MANUEL.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1300:
				try {
					ret = ELISA.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1301:
				try {
					ret = ROBERTO.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1400:
				try {
					ret = ROXANE.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 1401:
				try {
					ret = LOUIS.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 100:
				try {
					ret = KATE.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 101:
				try {
					ret = PAUL.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 500:
				try {
					ret = BRIDGET.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 501:
				try {
					ret = HUGH.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 600:
				try {
					ret = CHLOE.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 601:
				try {
					ret = LEO.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 800:
				try {
					ret = KAYAN.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			case 801:
				try {
					ret = KAHO.LOADTTSEXT(dbPath, license);
				} catch (Exception e) {
					throw new VwException(e);
				} catch (NoClassDefFoundError e) {
					throw new VwException(e);
				}
				break;
			// Unmatched IDs leave ret at 11 and reach the return below; no engine is called.
			default:
			break;
		}
		// Holds either the engine's result or 11; thrown failures never reach this line.
		return ret;
	}

    /**
     * Loads the dictionary file named by filename into slot dictidx of the speaker's engine and
     * returns the engine's int result, or -4 for a non-positive or unmatched ID. The fully
     * qualified VwException here is the same type as the imported one. dictidx and filename are
     * passed unchanged; no range or null check is done here.
     */
    public int vtLOADUserDict(int speakerID, int dictidx, String filename) throws kr.co.evvitia.common.VwException {
        // Serves as the fallback result: the default case returns it, so an unmatched positive ID
        // also yields -4.
        int nResult = -4;

        // The log includes the file name, so dictionary paths appear in debug logs.
        setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtLOADUserDict() : dictidx : ", Integer.valueOf(dictidx), ", speakerID : ", Integer.valueOf(speakerID), ", filename : ", filename);

        // Returns the literal -4 rather than nResult; both hold the same value at this point.
        if( speakerID <= 0 ) {
            setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtLOADUserDict() : speakerID <= 0");
            return -4;
        }
        try {
            // speaker ids are dispatched to their engine; unknown ids return -4
            switch(speakerID) {
                case 8:
                    nResult = SUJIN.LOADUserDict(dictidx, filename);
                    break;
                case 3:
                    nResult = JUNWOO.LOADUserDict(dictidx, filename);
                    break;
                case 10:
                    nResult = YUMI.LOADUserDict(dictidx, filename);
                    break;
                case 11:
                    nResult = GYURI.LOADUserDict(dictidx, filename);
                    break;
                case 12:
                    nResult = DAYOUNG.LOADUserDict(dictidx, filename);
                    break;
                case 13:
                    nResult = CHORONG.LOADUserDict(dictidx, filename);
                    break;
                case 14:
                    nResult = HYERYUN.LOADUserDict(dictidx, filename);
                    break;
                case 15:
                    nResult = HYUNA.LOADUserDict(dictidx, filename);
                    break;
                case 17:
                    nResult = JIMIN.LOADUserDict(dictidx, filename);
                    break;
                case 18:
                    nResult = JIHUN.LOADUserDict(dictidx, filename);
                    break;
                case 19:
                    nResult = SENA.LOADUserDict(dictidx, filename);
                    break;
                case 20:
                    nResult = YURA.LOADUserDict(dictidx, filename);
                    break;
                case 21:
                    nResult = MARU.LOADUserDict(dictidx, filename);
                    break;
                case 500:
                    nResult = BRIDGET.LOADUserDict(dictidx, filename);
                    break;
                case 103:
                    nResult = JULIE.LOADUserDict(dictidx, filename);
                    break;
                case 104:
                    nResult = JAMES.LOADUserDict(dictidx, filename);
                    break;
                case 105:
                    nResult = ASHLEY.LOADUserDict(dictidx, filename);
                    break;
                case 106:
                    nResult = BETH.LOADUserDict(dictidx, filename);
                    break;
                case 202:
                    nResult = HUI.LOADUserDict(dictidx, filename);
                    break;
                case 203:
                    nResult = LIANG.LOADUserDict(dictidx, filename);
                    break;
                case 204:
                    nResult = HONG.LOADUserDict(dictidx, filename);
                    break;
                case 205:
                    nResult = QIANG.LOADUserDict(dictidx, filename);
                    break;
                case 400:
                    nResult = VIOLETA.LOADUserDict(dictidx, filename);
                    break;
                case 401:
                    nResult = FRANCISCO.LOADUserDict(dictidx, filename);
                    break;
                case 402:
                    nResult = GLORIA.LOADUserDict(dictidx, filename);
                    break;
                case 200:
                    nResult = LILY.LOADUserDict(dictidx, filename);
                    break;
                case 301:
                    nResult = SHOW.LOADUserDict(dictidx, filename);
                    break;
                case 302:
                    nResult = MISAKI.LOADUserDict(dictidx, filename);
                    break;
                case 303:
                    nResult = HARUKA.LOADUserDict(dictidx, filename);
                    break;
                case 304:
                    nResult = SAYAKA.LOADUserDict(dictidx, filename);
                    break;
                case 305:
                    nResult = RYO.LOADUserDict(dictidx, filename);
                    break;
                case 306:
                    nResult = HIKARI.LOADUserDict(dictidx, filename);
                    break;
                case 307:
                    nResult = TAKERU.LOADUserDict(dictidx, filename);
                    break;
                case 308:
                    nResult = RISA.LOADUserDict(dictidx, filename);
                    break;
                case 309:
                    nResult = AKIRA.LOADUserDict(dictidx, filename);
                    break;
                case 700:
                    nResult = YAFANG.LOADUserDict(dictidx, filename);
                    break;
                case 900:
                    nResult = SOMSI.LOADUserDict(dictidx, filename);
                    break;
                case 901:
                    nResult = SARAWUT.LOADUserDict(dictidx, filename);
                    break;
                case 1000:
                    nResult = HELENA.LOADUserDict(dictidx, filename);
                    break;
                case 1001:
                    nResult = RAFAEL.LOADUserDict(dictidx, filename);
                    break;
                case 600:
                    nResult = CHLOE.LOADUserDict(dictidx, filename);
                    break;
                case 501:
                    nResult = HUGH.LOADUserDict(dictidx, filename);
                    break;
                case 100:
                    nResult = KATE.LOADUserDict(dictidx, filename);
                    break;
                case 101:
                    nResult = PAUL.LOADUserDict(dictidx, filename);
                    break;
                case 601:
                    nResult = LEO.LOADUserDict(dictidx, filename);
                    break;
                case 800:
                    nResult = KAYAN.LOADUserDict(dictidx, filename);
                    break;
                case 801:
                    nResult = KAHO.LOADUserDict(dictidx, filename);
                    break;
                case 1100:
                    nResult = LENA.LOADUserDict(dictidx, filename);
                    break;
                case 1101:
                    nResult = TIM.LOADUserDict(dictidx, filename);
                    break;
                case 1200:
                    nResult = LOLA.LOADUserDict(dictidx, filename);
                    break;
                case 1201:
                    nResult = MANUEL.LOADUserDict(dictidx, filename);
                    break;
                case 1300:
                    nResult = ELISA.LOADUserDict(dictidx, filename);
                    break;
                case 1301:
                    nResult = ROBERTO.LOADUserDict(dictidx, filename);
                    break;
                case 1400:
                    nResult = ROXANE.LOADUserDict(dictidx, filename);
                    break;
                case 1401:
                    nResult = LOUIS.LOADUserDict(dictidx, filename);
                    break;
                // Returning here instead of breaking skips the final return but gives the same -4.
                default:
                    return nResult;
            }
        } catch (Exception e) {
            // Only exceptions from LOADUserDict reach here; NoClassDefFoundError is not caught and
            // propagates as is.
            throw new kr.co.evvitia.common.VwException(e);
        }
        // Carries the engine's result for matched IDs.
        return nResult;
    }

    /**
     * Records the license directory and starts the certificate check with this instance's Handler
     * and Context plus the given url. Failures thrown back to this method are logged and posted to
     * the Handler; nothing is returned, so callers learn the outcome through their Handler.
     */
    public void vtLicenseDownload(String url, String license_path)
    {
        setLog(0, "CVoiceText", "vtLicenseDownload() : license_path : ", license_path);

        // Stored before the check starts, so vtIsLicenseExist on any instance uses this directory
        // even if the check then fails.
        mTtsLicensePath = license_path;
        try {
            CheckLicenseCertification.startCertificationCheck(mHandler, mContext, url, license_path);
        } catch (kr.co.evvitia.common.VwCertificateException e) {
            // Two log lines are written, first the numeric code and then the message.
            setLog(2, "CVoiceText", "vtLicenseDownload() Error : ", Integer.valueOf(e.errorCode));
            setLog(2, "CVoiceText", "vtLicenseDownload() Error : ", e.errorMessage);
            // obtainMessage sets what to 101 and obj to errorMessage, and sendMessage queues the
            // message on the Handler's thread, so the caller's handler receives the message string
            // as the Message obj.
            mHandler.sendMessage( mHandler.obtainMessage(101, e.errorMessage) );
        }
    }

	/**
	 * 
	 * 
	 * <strong>Library</strong><br>
	 * VoiceText.jar
	 * 
	 * <div style="text-align: left; background: #dcebfd">
	 * <h3>Description</h3>
	 * </div>
	 * <div style="margin-left: 20px">
	 * 라이선스 인증 상태를 해제한다.
	 * </div>
	 *
	 * <div style="text-align: left; background: #dcebfd">
	 * <h3>Remark</h3>
	 * </div>
	 * <div style="margin-left: 20px">
	 * <ul>
	 * <li>라이선스 인증 상태를 해제한다.</li>
	 * </ul>
	 * </div>
	 * 
	 * @param없음
	 * 
	 */
	public void vtResetLicense() {
		// Logs at level 0 before clearing, so every reset, including the one triggered by
		// vtIsLicenseExist, leaves a trace.
		setLog(0, "CVoiceText", "vtResetLicense()");

		// Passes this instance's Context with false; because the flag is held by VTLicenseConfig,
		// the reset is not limited to this instance.
		VTLicenseConfig.setLicensed(mContext,false);
	}

	/**
	 * 
	 * 
	 * <strong>Library</strong><br>
	 * VoiceText.jar
	 * 
	 * <div style="text-align: left; background: #dcebfd">
	 * <h3>Description</h3>
	 * </div>
	 * <div style="margin-left: 20px">
	 * 기호, 쉼표 (,)의 끊어 읽는 단위를 조절한다.
	 * </div>
	 * 
	 * <div style="text-align: left; background: #dcebfd">
	 * <h3>Remark</h3>
	 * </div>
	 * <div style="margin-left: 20px">
	 * <ul>
	 * <li>speakerID가 0 이하이면 로그만 남기고 돌아간다.</li>
	 * <li>지원하지 않는 speakerID는 아무것도 하지 않는다.</li>
	 * </ul>
	 * </div>
	 * 
	 * @param speakerID
	 *            Speaker ID  <br />
	 *            <em>KATE, PAUL, JULIE, JAMES, ASHLEY, BETH,
	 *            BRIDGET, HUGH, CHLOE, LEO, KAYAN, KAHO,
	 * 			HUI, LIANG, HONG, QIANG, YAFANG, VIOLETA,
	 *			FRANCISCO, GLORIA, LENA, TIM, LOLA, MANUEL,
	 * 			ELISA, ROBERTO, ROXANE, LOUIS, HELENA, RAFAEL,
	 * 			SHOW, MISAKI, HARUKA, SAYAKA, RYO, HIKARI,
	 * 			TAKERU, RISA, AKIRA, YUMI, GYURI, DAYOUNG,
	 * 			CHORONG, HYERYUN, HYUNA, MARU, JIMIN, JIHUN,
	 * 			SENA, YURA, JUNWOO, SUJIN, LILY, SOMSI, SARAWUT</em>
	 *            </br>
	 *            
	 * @param Comma
	 * 쉼표가 있는 부분의 끊어 읽는 단위.
	 * 
	 */
	public void vtSetCommaPause(int speakerID, int Comma) throws VwException {
		// The two ints are boxed into the varargs array for the log; the comma value itself is
		// forwarded unchanged and its range is not checked here.
		setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtSetCommaPause() : speakerID : ",
				speakerID, ", pause : ", Comma);

		// Returns without dispatching, so no speaker's settings change for zero or negative IDs.
		if (speakerID <= 0) {
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtSetCommaPause() : speakerID <= 0");
			return;
		}

		// No try encloses the switch; each case wraps its own call and rethrows as VwException.
		// There is no default, so an unmatched ID simply leaves the switch and the method returns.
		switch (speakerID) {
		case 100:
			try {
				// With speakerID 100 and Comma 3, KATE.SetCommaPause(3) runs and the break ends
				// the method; other speakers are untouched.
				KATE.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 101:
			try {
				PAUL.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 500:
			try {
				BRIDGET.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 501:
			try {
				HUGH.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 600:
			try {
				CHLOE.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 601:
			try {
				LEO.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 800:
			try {
				KAYAN.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 801:
			try {
				KAHO.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 202:
			try {
				HUI.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 203:
			try {
				LIANG.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 204:
			try {
				HONG.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 205:
			try {
				QIANG.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 700:
			try {
				YAFANG.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 400:
			try {
				VIOLETA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 401:
			try {
				FRANCISCO.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 402:
			try {
				GLORIA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1100:
			try {
				LENA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1101:
			try {
				TIM.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1200:
			try {
				LOLA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1201:
			try {
				MANUEL.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1300:
			try {
				ELISA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1301:
			try {
				ROBERTO.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1400:
			try {
				ROXANE.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1401:
			try {
				LOUIS.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1000:
			try {
				HELENA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 1001:
			try {
				RAFAEL.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 301:
			try {
				SHOW.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 302:
			try {
				MISAKI.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 303:
			try {
				HARUKA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 304:
			try {
				SAYAKA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 305:
			try {
				RYO.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 306:
			try {
				HIKARI.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 307:
			try {
				TAKERU.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 308:
			try {
				RISA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;

		case 309:
			try {
				AKIRA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;
			
		case 10:
			try {
				YUMI.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;
			
		case 11:
			try {
				GYURI.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;
			
		case 12:
			try {
				DAYOUNG.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;
			
		case 13:
			try {
				CHORONG.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;
			
		case 14:
			try {
				HYERYUN.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
			
		case 15:
			try {
				HYUNA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
			
		case 21:
			try {
				MARU.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
			
		case 17:
			try {
				JIMIN.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
		
		case 18:
			try {
				JIHUN.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
		
		case 19:
			try {
				SENA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
		
		case 20:
			try {
				YURA.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;	
			
		case 900:
			try {
				SOMSI.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
			
		case 901:
			try {
				SARAWUT.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
			
		case 103:
			try {
				JULIE.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
			
		case 104:
			try {
				JAMES.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
			
		case 105:
			try {
				ASHLEY.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
			
		case 106:
			try {
				BETH.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
		// The last three cases, 3, 8 and 200, follow the same pattern as the others; their place
		// at the end of the switch has no effect on matching.
		case 3:
			try {
				JUNWOO.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;		
			case 8:
			try {
				SUJIN.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			break;
			case 200:
			try {
				LILY.SetCommaPause(Comma);
			} catch (Exception e) {
				throw new VwException(e);
			}
			// After any matched case, control leaves the switch and the void method ends.
			break;				
		}
	}

	/**
	 * 입력한 값을 speaker의 괄호 글자수로 할당한다.
	 * 
	 * @param speakerID
	 * 			speaker ID (0 이하이면 아무것도 하지 않는다)
	 * @param nByte
	 * 			괄호 글자의 수
	 * @throws VwException
	 */
	public void vtSetParenthesisCharNumber(final int speakerID, final int nByte) throws VwException {
		// Both values are boxed explicitly for the varargs log; nByte is forwarded as is, so a
		// zero or negative count reaches the engine unchanged.
		setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtSetParenthesisCharNumber() : nByte : ", Integer.valueOf(nByte), ", speakerID : ", Integer.valueOf(speakerID));

		// Returns early with only a log line; no speaker setting changes.
		if (speakerID <= 0) {
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtSetParenthesisCharNumber() : speakerID <= 0");
			return;
		}

		// One try spans the whole switch, so any speaker's Exception becomes VwException.
		// NoClassDefFoundError is not caught here.
		try {
			switch (speakerID) {

			case 1300:
				// With speakerID 1300 and nByte 4, ELISA.SetParenthesisCharNumber(4) is called and
				// the break ends the dispatch.
				ELISA.SetParenthesisCharNumber(nByte);
				break;

			case 1101:
				TIM.SetParenthesisCharNumber(nByte);
				break;

			case 500:
				BRIDGET.SetParenthesisCharNumber(nByte);
				break;

			case 101:
				PAUL.SetParenthesisCharNumber(nByte);
				break;

			case 100:
				KATE.SetParenthesisCharNumber(nByte);
				break;

			case 103:
				JULIE.SetParenthesisCharNumber(nByte);
				break;

			case 104:
				JAMES.SetParenthesisCharNumber(nByte);
				break;

			case 600:
				CHLOE.SetParenthesisCharNumber(nByte);
				break;

			case 800:
				KAYAN.SetParenthesisCharNumber(nByte);
				break;

			case 105:
				ASHLEY.SetParenthesisCharNumber(nByte);
				break;

			case 106:
				BETH.SetParenthesisCharNumber(nByte);
				break;

			case 501:
				HUGH.SetParenthesisCharNumber(nByte);
				break;

			case 601:
				LEO.SetParenthesisCharNumber(nByte);
				break;

			case 801:
				KAHO.SetParenthesisCharNumber(nByte);
				break;

			case 700:
				YAFANG.SetParenthesisCharNumber(nByte);
				break;

			case 202:
				HUI.SetParenthesisCharNumber(nByte);
				break;

			case 203:
				LIANG.SetParenthesisCharNumber(nByte);
				break;

			case 205:
				QIANG.SetParenthesisCharNumber(nByte);
				break;

			case 204:
				HONG.SetParenthesisCharNumber(nByte);
				break;

			case 400:
				VIOLETA.SetParenthesisCharNumber(nByte);
				break;

			case 401:
				FRANCISCO.SetParenthesisCharNumber(nByte);
				break;

			case 402:
				GLORIA.SetParenthesisCharNumber(nByte);
				break;

			case 900:
				SOMSI.SetParenthesisCharNumber(nByte);
				break;

			case 901:
				SARAWUT.SetParenthesisCharNumber(nByte);
				break;

			case 1001:
				RAFAEL.SetParenthesisCharNumber(nByte);
				break;

			case 1000:
				HELENA.SetParenthesisCharNumber(nByte);
				break;

			case 1100:
				LENA.SetParenthesisCharNumber(nByte);
				break;

			case 1201:
				MANUEL.SetParenthesisCharNumber(nByte);
				break;

			case 1200:
				LOLA.SetParenthesisCharNumber(nByte);
				break;

			case 1301:
				ROBERTO.SetParenthesisCharNumber(nByte);
				break;

			case 1401:
				LOUIS.SetParenthesisCharNumber(nByte);
				break;

			case 1400:
				ROXANE.SetParenthesisCharNumber(nByte);
				break;

			case 301:
				SHOW.SetParenthesisCharNumber(nByte);
				break;

			case 302:
				MISAKI.SetParenthesisCharNumber(nByte);
				break;

			case 303:
				HARUKA.SetParenthesisCharNumber(nByte);
				break;

			case 304:
				SAYAKA.SetParenthesisCharNumber(nByte);
				break;

			case 305:
				RYO.SetParenthesisCharNumber(nByte);
				break;

			case 306:
				HIKARI.SetParenthesisCharNumber(nByte);
				break;

			case 307:
				TAKERU.SetParenthesisCharNumber(nByte);
				break;

			case 308:
				RISA.SetParenthesisCharNumber(nByte);
				break;

			case 309:
				AKIRA.SetParenthesisCharNumber(nByte);
				break;

			case 200:
				LILY.SetParenthesisCharNumber(nByte);
				break;

			case 8:
				SUJIN.SetParenthesisCharNumber(nByte);
				break;

			case 3:
				JUNWOO.SetParenthesisCharNumber(nByte);
				break;

			case 10:
				YUMI.SetParenthesisCharNumber(nByte);
				break;

			case 11:
				GYURI.SetParenthesisCharNumber(nByte);
				break;

			case 17:
				JIMIN.SetParenthesisCharNumber(nByte);
				break;

			case 18:
				JIHUN.SetParenthesisCharNumber(nByte);
				break;

			case 12:
				DAYOUNG.SetParenthesisCharNumber(nByte);
				break;

			case 13:
				CHORONG.SetParenthesisCharNumber(nByte);
				break;

			case 14:
				HYERYUN.SetParenthesisCharNumber(nByte);
				break;

			case 15:
				HYUNA.SetParenthesisCharNumber(nByte);
				break;

			case 19:
				SENA.SetParenthesisCharNumber(nByte);
				break;

			case 21:
				MARU.SetParenthesisCharNumber(nByte);
				break;

			case 20:
				YURA.SetParenthesisCharNumber(nByte);
				break;

			// Unmatched positive IDs end here, and the method returns without error or log.
			default:
				break;
			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

    /**
     * Forwards four values in one call to the speaker's SetPitchSpeedVolumePause, in the order
     * pitch, speed, volume, pause. Swapping arguments at a call site would change a different
     * setting without any compile error, since all four are int.
     */
    public void vtSetPitchSpeedVolumePause(int speakerID, int pitch, int speed, int vol, int pause) throws VwException {
        // The log prints each value with its name; this is the only place the order of the four
        // ints is spelled out in text.
        setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID : ", speakerID, ", pitch : ", pitch, ", speed : ", speed, ", volume : ", vol, ", pause : ", pause);
        // Returns before the switch, so a zero or negative ID changes no speaker's settings.
        if (speakerID <= 0) {
            setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID <= 0");
            return;
        }
        // Unknown speaker IDs are ignored; engine failures are rethrown as VwException
        try {
            // With speakerID 3 and values 100, 100, 100, 0, JUNWOO receives exactly those four
            // ints; no clamping or validation is done here.
            switch (speakerID) {
                case 3:
                    JUNWOO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 8:
                    SUJIN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 10:
                    YUMI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 11:
                    GYURI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 12:
                    DAYOUNG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 13:
                    CHORONG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 14:
                    HYERYUN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 15:
                    HYUNA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 17:
                    JIMIN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 18:
                    JIHUN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 19:
                    SENA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 20:
                    YURA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 21:
                    MARU.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 100:
                    KATE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 101:
                    PAUL.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 103:
                    JULIE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 104:
                    JAMES.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 105:
                    ASHLEY.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 106:
                    BETH.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 200:
                    LILY.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 202:
                    HUI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 203:
                    LIANG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 204:
                    HONG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 205:
                    QIANG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 400:
                    VIOLETA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 401:
                    FRANCISCO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 402:
                    GLORIA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 500:
                    BRIDGET.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 501:
                    HUGH.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 600:
                    CHLOE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 601:
                    LEO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 700:
                    YAFANG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 301:
                    SHOW.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 302:
                    MISAKI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 303:
                    HARUKA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 304:
                    SAYAKA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 305:
                    RYO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 306:
                    HIKARI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 307:
                    TAKERU.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 308:
                    RISA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 309:
                    AKIRA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 801:
                    KAHO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 800:
                    KAYAN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 901:
                    SARAWUT.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 900:
                    SOMSI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1301:
                    ROBERTO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1300:
                    ELISA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1201:
                    MANUEL.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1200:
                    LOLA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1101:
                    TIM.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1100:
                    LENA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1001:
                    RAFAEL.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1000:
                    HELENA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1401:
                    LOUIS.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1400:
                    ROXANE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                // This empty default is the last label, so unmatched IDs leave the switch and the
                // method returns quietly.
                default:
            }
        } catch (Exception e) {
            // Covers runtime and checked exceptions from every case; NoClassDefFoundError is not
            // caught here.
            throw new VwException(e);
        }
    }

	/**
	 * Converts the input text into sound data with the speaker engine
	 * selected by the speaker id.
	 * 
	 * @param speakerID
	 *            [in] Speaker id
	 * @param audioFormat
	 *            [in] Audio format
	 * @param sText
	 *            [in] Input text
	 * @param nFrameFlag
	 *            [in] Frame flag
	 * @param nPitch
	 *            [in] Pitch
	 * @param nSpeed
	 *            [in] Reading speed
	 * @param nVolume
	 *            [in] Speaking volume
	 * @param nStyle
	 *            [in] Pause
	 * @param nDictionary
	 *            [in] User dictionary index
	 * @return Generated PCM Audio, or null if the speaker id is not positive
	 * @throws VwException
	 *             This exception is trigger if there is problem during the
	 *             Text To Speech process.
	 */
    public byte[] vtTextToBuffer(int speakerID, int audioFormat, String sText, int nFrameFlag, int nPitch, int nSpeed, int nVolume, int nStyle, int nDictionary) throws VwException {
        // Logs the text length instead of the text; a null sText is logged as 0 and is still
        // passed to the engine unchanged.
        setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtTextToBuffer() : Audio Format : ", audioFormat, ", speakerID : ",speakerID, ", pitch : ", nPitch, ", speed : ", nSpeed, ", volume : ", nVolume, ", pause : ", nStyle,", dictidx : ", nDictionary					,
                ", text size : ", sText == null ? 0 : sText.length());
        // Stays null for unmatched IDs and when the engine itself returns null; both are logged
        // the same way below.
        byte[] pcm = null;
        // Rejected IDs return null, the same value as an unmatched ID or an engine that produced
        // nothing, but with an error log.
        if (speakerID <= 0) {
            setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtTextToBuffer() : speakerID <= 0");
            return null;
        }

        try {
            // unknown speaker ids leave pcm null
            switch (speakerID) {
                // Each call forwards audioFormat, the text, the frame flag, pitch, speed, volume,
                // pause and the dictionary index, followed by a constant final argument.
                case 3:
                    pcm = JUNWOO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 200:
                    pcm  = LILY.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 8:
                    pcm = SUJIN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 301:
                    pcm = SHOW.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 302:
                    pcm = MISAKI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 303:
                    pcm = HARUKA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 304:
                    pcm = SAYAKA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 305:
                    pcm = RYO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 306:
                    pcm = HIKARI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 307:
                    pcm = TAKERU.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 308:
                    pcm = RISA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 309:
                    pcm = AKIRA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 700:
                    pcm = YAFANG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 900:
                    pcm = SOMSI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 901:
                    pcm = SARAWUT.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1000:
                    pcm = HELENA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1001:
                    pcm = RAFAEL.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1100:
                    pcm = LENA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1101:
                    pcm = TIM.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1200:
                    pcm = LOLA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1201:
                    pcm = MANUEL.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1300:
                    pcm = ELISA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1301:
                    pcm = ROBERTO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1400:
                    pcm = ROXANE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1401:
                    pcm = LOUIS.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 10:
                    pcm = YUMI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 11:
                    pcm = GYURI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 12:
                    pcm = DAYOUNG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 13:
                    pcm = CHORONG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 14:
                    pcm = HYERYUN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 15:
                    pcm = HYUNA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 17:
                    pcm = JIMIN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 18:
                    pcm = JIHUN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 19:
                    pcm = SENA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 20:
                    pcm = YURA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 21:
                    pcm = MARU.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 100:
                    pcm = KATE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 101:
                    pcm = PAUL.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 103:
                    pcm = JULIE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 104:
                    pcm = JAMES.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 105:
                    pcm = ASHLEY.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 106:
                    pcm = BETH.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 202:
                    pcm = HUI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 203:
                    pcm = LIANG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 204:
                    pcm = HONG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 205:
                    pcm = QIANG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 500:
                    pcm = BRIDGET.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 501:
                    pcm = HUGH.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary);
                    break;

                case 600:
                    pcm = CHLOE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 601:
                    pcm = LEO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 400:
                    pcm = VIOLETA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 401:
                    pcm = FRANCISCO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 402:
                    pcm = GLORIA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                    case 801:
                        pcm = KAHO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 800:
                    pcm = KAYAN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;


            }
           // Distinguishes only null from non-null; an empty array is logged with size 0.
           if(pcm == null) {
                setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtTextToBuffer() : Frame Flag : ", nFrameFlag, " : TTS PCM is Null");
            }else {
                setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtTextToBuffer() : Frame Flag : ", nFrameFlag, " : TTS PCM Size : ", pcm.length);
            }
            // After synthesis this calls vtTextToBufferRTN with the same ID, which calls the
            // speaker's TextToBufferRTN just to log its value. A failure there surfaces as
            // VwException from this method, and the PCM already produced is not returned.
            setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtTextToBuffer() : Return Value : ", vtTextToBufferRTN(speakerID));
            // Returns the engine's array as received.
            return pcm;
        } catch (Exception e) {
            // Catches exceptions from synthesis and from the logging call above alike, so the
            // caller cannot tell which step failed.
            throw new VwException(e);
        }


    }

    // Dispatches to the engine of the given speaker; -9 on a bad id, -1 on an unknown one
    public int vtTextToBufferRTN( int speakerId ) throws VwException
    {
        // Rejected IDs return -9, a value distinct from the -1 used for unmatched ones.
        if (speakerId <= 0)
        {
            setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtTextToBufferRTN() : speakerID <= 0 : speakerID : ", Integer.valueOf(speakerId));
            return -9;
        }

        // Every case either returns the speaker's TextToBufferRTN result or throws, so no break is
        // needed and no case falls through. Each case has its own try, and only Exceptions are
        // wrapped.
        switch (speakerId)
        {
            case 13:
                try {
                    // With speakerId 13 the result of CHORONG.TextToBufferRTN() is returned as is;
                    // the method stores nothing.
                    return CHORONG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 12:
                try {
                    return DAYOUNG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 15:
                try {
                    return HYUNA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 14:
                try {
                    return HYERYUN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 10:
                try {
                    return YUMI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 11:
                try {
                    return GYURI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 8:
                try {
                    return SUJIN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 21:
                try {
                    return MARU.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 20:
                try {
                    return YURA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 19:
                try {
                    return SENA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 100:
                try {
                    return KATE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 3:
                try {
                    return JUNWOO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 101:
                try {
                    return PAUL.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 103:
                try {
                    return JULIE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 104:
                try {
                    return JAMES.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 105:
                try {
                    return ASHLEY.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 106:
                try {
                    return BETH.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 200:
                try {
                    return LILY.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 202:
                try {
                    return HUI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 203:
                try {
                    return LIANG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }
            case 204:
                try {
                    return HONG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 205:
                try {
                    return QIANG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 301:
                try {
                    return SHOW.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 302:
                try {
                    return MISAKI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 303:
                try {
                    return HARUKA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 304:
                try {
                    return SAYAKA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 305:
                try {
                    return RYO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 306:
                try {
                    return HIKARI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 307:
                try {
                    return TAKERU.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 308:
                try {
                    return RISA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 309:
                try {
                    return AKIRA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 700:
                try {
                    return YAFANG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1000:
                try {
                    return HELENA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1100:
                try {
                    return LENA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1200:
                try {
                    return LOLA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1300:
                try {
                    return ELISA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1400:
                try {
                    return ROXANE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1001:
                try {
                    return RAFAEL.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1201:
                try {
                    return MANUEL.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1101:
                try {
                    return TIM.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1301:
                try {
                    return ROBERTO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 900:
                try {
                    return SOMSI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 901:
                try {
                    return SARAWUT.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 801:
                try {
                    return KAHO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 501:
                try {
                    return HUGH.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 500:
                try {
                    return BRIDGET.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 601:
                try {
                    return LEO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 600:
                try {
                    return CHLOE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 17:
                try {
                    return JIMIN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 18:
                try {
                    return JIHUN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 800:
                try {
                    return KAYAN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1401:
                try {
                    return LOUIS.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 400:
                try {
                    return VIOLETA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 401:
                try {
                    return FRANCISCO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 402:
                try {
                    return GLORIA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            // Reached for any positive ID without a case, such as 2 or 16.
            default :
                return -1;
        }
    }

	// Logs the request and forwards it to the engine matching the speaker ID.
	public int vtTextToFile(int speakerID, int iFormat, String szText, String szFileName, int iPitch, int iSpeed, int iVolume, int iPause, int iDicIdx) throws VwException 
	{
		// The log shows the output file name and the text length, not the text; a null szText is
		// logged as 0 and still forwarded.
		setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtTextToFile() : Audio Format : ", iFormat, ", speakerID : " ,speakerID 
				, ", fileName : ", szFileName, ", pitch : ", iPitch, ", speed : ", iSpeed, ", volume : ", iVolume, ", pause : ", iPause, ", dictidx : ", iDicIdx, ", text size : ", (szText == null) ? 0 : szText.length());

		// Serves as both the rejection value and the unmatched-ID value, so -7 from this method
		// can mean either case.
		int iRet = -7;
		// Returns before any engine call, so no file is written for zero or negative IDs.
		if (speakerID <= 0) {
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtTextToFile() : speakerID <= 0");
			return iRet;
		}

		try 
		{
			// unknown speaker IDs leave iRet at -7
			switch (speakerID) {
				// Arguments go to TextToFileEXT in the order format, text, file name, pitch,
				// speed, volume, pause, dictionary index, followed by a constant. The int result
				// is returned unchanged.
				case 3:
					iRet = JUNWOO.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1); // Junwoo
					break;
				case 8:
					iRet = SUJIN.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1); // Sujin
					break; 
				case 10:
					iRet = YUMI.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Yumi
					break;
				case 11:
					iRet = GYURI.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Gyuri
					break;
				case 12:
					iRet = DAYOUNG.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Dayoung
					break;
				case 13:
					iRet = CHORONG.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Chorong
					break;
				case 14: 
					iRet = HYERYUN.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Hyeryun
					break; 
				case 15: 
					iRet = HYUNA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Hyuna
					break; 
				case 17: 
					iRet = JIMIN.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Jimin
					break; 
				case 18: 
					iRet = JIHUN.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Jihun
					break; 
				case 19: 
					iRet = SENA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Sena
					break;
				case 20: 
					iRet = YURA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Yura
					break;
				case 21:
					iRet = MARU.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Maru
					break;										
				
				case 100: 
					iRet = KATE.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Kate
					break;
				case 101: 
					iRet = PAUL.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Paul
					break;
				case 103: 
					iRet = JULIE.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Julie
					break;
				case 104: 
					iRet = JAMES.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// James
					break;
				case 105: 
					iRet = ASHLEY.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Ashley
					break; 
				case 106: 
					iRet = BETH.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Beth
					break; 
					
				case 200: 
					iRet = LILY.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Lily
					break;
				case 202: 
					iRet = HUI.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);		// Hui
					break;
				case 203: 
					iRet = LIANG.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Liang
					break;
				case 204: 
					iRet = HONG.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);		// Hong
					break;
				case 205:
					iRet = QIANG.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Qiang
					break;
					
				case 400:
					iRet = VIOLETA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Violeta
					break;
				case 401:
					iRet = FRANCISCO.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Francisco
					break;
				case 402:
					iRet = GLORIA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Gloria
					break;					

					
				case 301:
					iRet = SHOW.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);		// Show
					break;
				case 302:
					iRet = MISAKI.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Misaki
					break;
				case 303:
					iRet = HARUKA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Haruka
					break;
				case 304:
					iRet = SAYAKA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Sayaka
					break;
				case 305:
					iRet = RYO.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);		// Ryo
					break;
				case 306:
					iRet = HIKARI.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Hikari
					break;
				case 307:
					iRet = TAKERU.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Takeru
					break;
					case 308:
						iRet = RISA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Risa
						break;
					case 309:
						iRet = AKIRA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Akira
						break;
					
					case 601:
						iRet = LEO.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Leo
						break;
					case 600:
						iRet = CHLOE.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Chloe
						break;
					case 501:
						iRet = HUGH.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Hugh
						break;
					case 500:
						iRet = BRIDGET.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Bridget
						break;
					case 900:
						iRet = SOMSI.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Somsi
						break;
					case 901:
						iRet = SARAWUT.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Sarawut
						break;
					case 700:
						iRet = YAFANG.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Yafang
						break;
					case 800:
						iRet = KAYAN.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Kayan
						break;
					case 801:
						iRet = KAHO.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Kaho
						break;
						
					case 1001:
						iRet = RAFAEL.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Rafael
						break;
					case 1000: 
						iRet = HELENA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Helena
						break;	
					case 1101:
						iRet = TIM.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Tim
						break;
					case 1100: 
						iRet = LENA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Lena
						break;
					case 1201:
						iRet = MANUEL.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Manuel
						break;
					case 1200: 
						iRet = LOLA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Lola
						break;	
					case 1301:
						iRet = ROBERTO.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Roberto
						break;
					case 1300: 
						iRet = ELISA.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Elisa
						break;	
					case 1401:
						iRet = LOUIS.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Louis
						break;
					case 1400: 
						iRet = ROXANE.TextToFileEXT(iFormat, szText, szFileName, iPitch, iSpeed, iVolume, iPause, iDicIdx, -1);	// Roxane
						break;	
			}
		} 
		catch (Exception e) 
		{
			// Any Exception from the engine, including file errors raised inside it, reaches the
			// caller as VwException.
			throw new VwException(e);
		}

		// Returns the engine's result for matched IDs, or -7 when the switch matched nothing.
		return iRet;		
	}

	/**
	 * Unloads the text-to-speech voice for the given speaker ID, dispatching to
	 * the matching voice class. Unknown IDs are ignored.
	 */
	public void vtUNLOADTTS(int speakerID) throws VwException {
		// Logged at debug level before validation, so rejected IDs are still recorded with their
		// value.
		setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtUNLOADTTS() : speakerID : ", Integer.valueOf(speakerID));

		// The error text includes "UNLOADTTS Fail", but the method returns normally, so callers
		// see no exception for a non-positive ID.
		if (speakerID <= 0) {
			setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtUNLOADTTS() : UNLOADTTS Fail : speakerID <= 0");
			return;
		}

		// Holds a caught exception so that the throw after the try can wrap it.
		Exception ex = null;
		try {
			// Every case returns right after its UNLOADTTS call, and the default also returns, so
			// the throw below is reached only after the catch has run.
			switch (speakerID) {
			case 3: JUNWOO.UNLOADTTS(); return;
			case 8: SUJIN.UNLOADTTS(); return;
			case 10: YUMI.UNLOADTTS(); return;
			case 11: GYURI.UNLOADTTS(); return;
			case 12: DAYOUNG.UNLOADTTS(); return;
			case 13: CHORONG.UNLOADTTS(); return;
			case 14: HYERYUN.UNLOADTTS(); return;
			case 15: HYUNA.UNLOADTTS(); return;
			case 17: JIMIN.UNLOADTTS(); return;
			case 18: JIHUN.UNLOADTTS(); return;
			case 19: SENA.UNLOADTTS(); return;
			case 20: YURA.UNLOADTTS(); return;
			case 21: MARU.UNLOADTTS(); return;
			case 100: KATE.UNLOADTTS(); return;
			case 101: PAUL.UNLOADTTS(); return;
			case 500: BRIDGET.UNLOADTTS(); return;
			case 501: HUGH.UNLOADTTS(); return;
			case 600: CHLOE.UNLOADTTS(); return;
			case 601: LEO.UNLOADTTS(); return;
			case 800: KAYAN.UNLOADTTS(); return;
			case 801: KAHO.UNLOADTTS(); return;
			case 103: JULIE.UNLOADTTS(); return;
			case 104: JAMES.UNLOADTTS(); return;
			case 105: ASHLEY.UNLOADTTS(); return;
			case 106: BETH.UNLOADTTS(); return;
			case 200: LILY.UNLOADTTS(); return;
			case 900: SOMSI.UNLOADTTS(); return;
			case 901: SARAWUT.UNLOADTTS(); return;
			case 1200: LOLA.UNLOADTTS(); return;
			case 1201: MANUEL.UNLOADTTS(); return;
			case 700: YAFANG.UNLOADTTS(); return;
			case 202: HUI.UNLOADTTS(); return;
			case 203: LIANG.UNLOADTTS(); return;
			case 204: HONG.UNLOADTTS(); return;
			case 205: QIANG.UNLOADTTS(); return;
			case 1000: HELENA.UNLOADTTS(); return;
			case 1001: RAFAEL.UNLOADTTS(); return;
			case 1101: TIM.UNLOADTTS(); return;
			case 1100: LENA.UNLOADTTS(); return;
			case 301: SHOW.UNLOADTTS(); return;
			case 302: MISAKI.UNLOADTTS(); return;
			case 303: HARUKA.UNLOADTTS(); return;
			case 304: SAYAKA.UNLOADTTS(); return;
			case 305: RYO.UNLOADTTS(); return;
			case 306: HIKARI.UNLOADTTS(); return;
			case 307: TAKERU.UNLOADTTS(); return;
			case 308: RISA.UNLOADTTS(); return;
			case 309: AKIRA.UNLOADTTS(); return;
			case 1300: ELISA.UNLOADTTS(); return;
			case 1301: ROBERTO.UNLOADTTS(); return;
			case 1400: ROXANE.UNLOADTTS(); return;
			case 1401: LOUIS.UNLOADTTS(); return;
			case 400: VIOLETA.UNLOADTTS(); return;
			case 401: FRANCISCO.UNLOADTTS(); return;
			case 402: GLORIA.UNLOADTTS(); return;
			// Unmatched positive IDs return without any log or error.
			default:
				return;
			}
		} catch (Exception e) {
			// Saves the exception instead of throwing inside the catch; the effect is the same as
			// throwing VwException(e) directly.
			ex = e;
		}
		// Only reachable after the catch, so ex is never null here.
		throw new VwException(ex);
	}

    /**
     * vtUNLOADUserDict() : 사용자 사전 해제를 실행한다.
     *
     * @param speakerID 발음 주체 ID
     * @param dictidx 발음 사전 인덱스
     * @throws VwException UNLOADUserDict() 실행 중 오류 발생
     */
    public int vtUNLOADUserDict(int speakerID, int dictidx) throws VwException
    {
        // The ", " + "speakerID : " pieces are joined into one constant string at compile time, so
        // the log receives four values, with the two ints boxed.
        setLog(VT_LOG_LEVEL_DEBUG, "CVoiceText", "vtUNLOADUserDict() : dictidx : ", dictidx, ", " + "speakerID : ", speakerID);
        // Serves as the fallback for unmatched IDs, which end the switch through the default
        // break.
        int nRet = -3;

        // Returns the literal -3, equal to nRet at this point, after an error log.
        if (speakerID <= 0)
        {
            setLog(VT_LOG_LEVEL_ERROR, "CVoiceText", "vtUNLOADUserDict() : speakerID <= 0");
            return -3;
        }

        try
        {
            // Each case assigns the engine's result for dictionary slot dictidx; dictidx is not
            // range-checked here.
            switch (speakerID)
            {
                case 3:
                	nRet = JUNWOO.UNLOADUserDict(dictidx);
                	break;
                case 8:
                	nRet = SUJIN.UNLOADUserDict(dictidx);
                	break;
                case 10:
                	nRet = YUMI.UNLOADUserDict(dictidx);
                	break;
                case 11:
                	nRet = GYURI.UNLOADUserDict(dictidx);
                	break;
                case 12:
                	nRet = DAYOUNG.UNLOADUserDict(dictidx);
                	break;
                case 13:
                	nRet = CHORONG.UNLOADUserDict(dictidx);
                	break;
                case 14:
                	nRet = HYERYUN.UNLOADUserDict(dictidx);
                	break;
                case 15:
                    nRet = HYUNA.UNLOADUserDict(dictidx);
                    break;
                case 17:
                    nRet = JIMIN.UNLOADUserDict(dictidx);
                    break;
                case 18:
                    nRet = JIHUN.UNLOADUserDict(dictidx);
                    break;
                case 19:
                    nRet = SENA.UNLOADUserDict(dictidx);
                    break;
                case 20:
                    nRet = YURA.UNLOADUserDict(dictidx);
                    break;
                case 21:
                    nRet = MARU.UNLOADUserDict(dictidx);
                    break;
                case 100:
                    nRet = KATE.UNLOADUserDict(dictidx);
                    break;
                case 101:
                    nRet = PAUL.UNLOADUserDict(dictidx);
                    break;
                case 103:
                    nRet = JULIE.UNLOADUserDict(dictidx);
                    break;
                case 104:
                    nRet = JAMES.UNLOADUserDict(dictidx);
                    break;
                case 105:
                    nRet = ASHLEY.UNLOADUserDict(dictidx);
                    break;
                case 106:
                    nRet = BETH.UNLOADUserDict(dictidx);
                    break;
                case 200:
                    nRet = LILY.UNLOADUserDict(dictidx);
                    break;
                case 202:
                    nRet = HUI.UNLOADUserDict(dictidx);
                    break;
                case 203:
                    nRet = LIANG.UNLOADUserDict(dictidx);
                    break;
                case 204:
                    nRet = HONG.UNLOADUserDict(dictidx);
                    break;
                case 205:
                    nRet = QIANG.UNLOADUserDict(dictidx);
                    break;
                case 301:
                    nRet = SHOW.UNLOADUserDict(dictidx);
                    break;
                case 302:
                    nRet = MISAKI.UNLOADUserDict(dictidx);
                    break;
                case 303:
                    nRet = HARUKA.UNLOADUserDict(dictidx);
                    break;
                case 304:
                    nRet = SAYAKA.UNLOADUserDict(dictidx);
                    break;
                case 305:
                    nRet = RYO.UNLOADUserDict(dictidx);
                    break;
                case 306:
                    nRet = HIKARI.UNLOADUserDict(dictidx);
                    break;
                case 307:
                    nRet = TAKERU.UNLOADUserDict(dictidx);
                    break;
                case 308:
                    nRet = RISA.UNLOADUserDict(dictidx);
                    break;
                case 309:
                    nRet = AKIRA.UNLOADUserDict(dictidx);
                    break;
                case 400:
                    nRet = VIOLETA.UNLOADUserDict(dictidx);
                    break;
                case 401:
                    nRet = FRANCISCO.UNLOADUserDict(dictidx);
                    break;
                case 402:
                    nRet = GLORIA.UNLOADUserDict(dictidx);
                    break;
                case 500:
                    nRet = BRIDGET.UNLOADUserDict(dictidx);
                    break;
                case 501:
                    nRet = HUGH.UNLOADUserDict(dictidx);
                    break;
                case 600:
                    nRet = CHLOE.UNLOADUserDict(dictidx);
                    break;
                case 601:
                    nRet = LEO.UNLOADUserDict(dictidx);
                    break;
                case 700:
                    nRet = YAFANG.UNLOADUserDict(dictidx);
                    break;
                case 800:
                    nRet = KAYAN.UNLOADUserDict(dictidx);
                    break;
                case 801:
                    nRet = KAHO.UNLOADUserDict(dictidx);
                    break;
                case 900:
                    nRet = SOMSI.UNLOADUserDict(dictidx);
                    break;
                case 901:
                    nRet = SARAWUT.UNLOADUserDict(dictidx);
                    break;
                case 1000:
                    nRet = HELENA.UNLOADUserDict(dictidx);
                    break;
                case 1001:
                    nRet = RAFAEL.UNLOADUserDict(dictidx);
                    break;
                case 1100:
                    nRet = LENA.UNLOADUserDict(dictidx);
                    break;
                case 1101:
                    nRet = TIM.UNLOADUserDict(dictidx);
                    break;
                case 1200:
                    nRet = LOLA.UNLOADUserDict(dictidx);
                    break;
                case 1201:
                    nRet = MANUEL.UNLOADUserDict(dictidx);
                    break;
                case 1300:
                    nRet = ELISA.UNLOADUserDict(dictidx);
                    break;
                case 1301:
                    nRet = ROBERTO.UNLOADUserDict(dictidx);
                    break;
                case 1400:
                    nRet = ROXANE.UNLOADUserDict(dictidx);
                    break;
                case 1401:
                    nRet = LOUIS.UNLOADUserDict(dictidx);
                    break;
                // An empty default that only breaks; nRet keeps -3.
                default:
            		break;
            }
        }
        catch (Exception ex)
        {
            // Wraps any Exception from the speaker; NoClassDefFoundError is not caught here and
            // propagates as is.
            throw new VwException(ex);
        }

        // Returns either the engine's result or -3 for an unmatched ID.
        return nRet;
    }

    /**
     * setLog() : log를 출력하기 위하여 Logger로 넘겨준다
     * @param Level log level
     * @param ClassName 클래스 이름
     * @param Log 메세지
     */
    public void setLog(int Level, String ClassName, String Log)
    {
        // This fixed-arity overload wins over the varargs one for calls with a single String
        // message, so it handles most error logs in the class. It passes the single message to a
        // different Logger.setLog signature than the varargs overload does.
        this.Logger.setLog(Level, ClassName, Log);
    }

}
