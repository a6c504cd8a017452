package kr.co.evvitia.voicetext;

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
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.license.VTLicenseConfig;

public class CVoiceText implements IVTDefine, IVTUtilDefine {

	/**
	 * Static, so every CVoiceText instance shares one license path. Changing it affects all
	 * instances.
	 */
	private static String mTtsLicensePath;

	/**
	 * Get version of a certain speaker
	 */
    public String vtGetVersion(int speakerID) throws VwException {
        // Zero and negative IDs are logged at level 2 and return null without touching any speaker
        // class.
        if (speakerID <= 0) {
            setLog(2, "CVoiceText", "vtGetVersion() : speakerID <= 0 : speakerID : ", Integer.valueOf(speakerID));
            return null;
        }
        String version = null;
        try {
            // There is no default branch, so a positive ID that matches no case also returns null,
            // with no log entry. Case order does not matter. Each ID may appear only once, and
            // each maps to exactly one speaker class. To add a speaker, add both its import and
            // its case here.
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
            return version;
        } catch (Exception e) {
            // Any exception from a speaker's GetVersion() is rethrown wrapped in VwException with
            // the original as its cause. A null that GetVersion() returns passes through
            // unchanged.
            throw new VwException(e);
        }
    }

	/* Check whether license exists */
	public boolean vtIsLicenseExist() {
		// Logs the path being checked before the lookup, so a wrong or null path shows up in the
		// log even when the check fails.
		setLog(0, "CVoiceText", new StringBuilder().append("License check mTtsLicensePath :" )
		.append(mTtsLicensePath).toString());

        // The license directory and the file name are joined with no separator, so mTtsLicensePath
        // must already end with one. A null path is appended as the text "null", and the check
        // then looks for "nullverification.txt" relative to the working directory. isFile() is
        // false both for a missing path and for a directory with that name.
        boolean b = new File(new StringBuilder().append(mTtsLicensePath)
				.append("verification.txt").toString()).isFile();

        if(!b) {
			setLog(2, "CVoiceText", "#####License file Open Error!! ");
			
			// Reset runs only when the verification file is absent, before the licensed flag is
			// read below.
			vtResetLicense();
		} else {
			setLog(0, "CVoiceText", "#####License file success");
		}
		
		setLog(0, "CVoiceText", "vtIsLicenseExist()");
		// The result comes from VTLicenseConfig.getLicensed(), not from the file check above. A
		// present file does not by itself make this true. A missing file only causes the reset to
		// run first, so the flag is read after that reset.
		return VTLicenseConfig.getLicensed();
	}
}
