package kr.co.evvitia.voicetext;

import android.content.Context;
import android.os.Handler;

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
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.license.VTLicenseConfig;

/**
 * Routes license checks to the speaker class that matches a numeric speaker ID. Config loading
 * happens once per instance, in the constructor.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
	private static final String TAG = "CVoiceText";
	private static String mTtsLicensePath;

    private VTUtilLogger Logger = null;
    private Handler mHandler = null;
    private Context mContext = null;

    /**
     * Loads the license config at construction, so it has run before any check can be called on
     * this instance.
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
    	Logger.setLog(flagLog, strTag, args);
    }

    /**
     * Returns the speaker class's own result unchanged, or -12 if the ID is not valid or not
     * known. binLicenseData is not checked here; null or empty data goes straight to the speaker
     * class.
     */
    public int vtCheckLicense(int speaker, byte[] binLicenseData) throws VwException
	{
		// Zero and negative IDs stop here with a log entry and no speaker class is called. The
		// return code is the same -12 as for an unknown ID, so callers cannot tell the two apart
		// by the value alone.
		if (speaker <= 0)
		{
			setLog(2, TAG, "vtCheckLicense() : speakerID <= 0");
			return -12;
		}

		// Unknown speaker IDs fall through with -12
		int ret = -12;

		try
		{
			// IDs are sparse and not in order, for example 3, 8, 10 to 21, then 100 and up. Case
			// order has no effect. A new speaker needs its own case here, or its checks fall to
			// the default and return -12.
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
			// Any exception from a speaker class reaches callers only as a VwException. Callers
			// must handle both this exception and the negative return codes.
			throw new VwException(ex);
		}

		return ret;
	}

}
