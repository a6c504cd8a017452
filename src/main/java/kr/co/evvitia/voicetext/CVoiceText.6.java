package kr.co.evvitia.voicetext;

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
import kr.co.evvitia.common.VwCertificateException;
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.license.CheckLicenseCertification;

/**
 * TTS SDK <p/>
 *
 */

public class CVoiceText implements IVTDefine, IVTUtilDefine {

	/**
	 * Loads the voice database for one speaker. The license is read from dbPath before any voice
	 * class is called, and the same path and license are then handed to the class matching
	 * speakerId. Returns -7 when speakerId is zero or negative. Returns 11 when the certificate
	 * cannot be read or no case matches the ID. Otherwise it returns whatever the voice's
	 * LOADTTSEXT returns. Any Exception or NoClassDefFoundError from a voice class is rethrown
	 * wrapped in VwException.
	 */
	public int vtLOADTTSEXT(String dbPath, int speakerId) throws VwException {

		// Logged before any check, so rejected calls still leave the given path and ID in the log.
		setLog(0, "CVoiceText", "vtLOADTTSEXT() : DB Path : ", dbPath, ", speakerID : ", Integer.valueOf(speakerId));
		// Only IDs of zero or below are turned away here. An unknown positive ID, such as 2 or 99,
		// passes this check, still reads the certificate, and ends in the default branch with 11.
		if (speakerId <= 0) {
			setLog(2, "CVoiceText", "vtLOADTTS() : speakerID <= 0");
			return -7;
		}
		// returned as is for speaker IDs that match no voice
		int ret = 11;
		byte[] license;
		try {
			// If the certificate cannot be read, the method returns 11. That is the same value an
			// unmatched speaker ID yields, so only the log tells the two apart. The error code and
			// message of the certificate exception are logged, not rethrown.
			license = CheckLicenseCertification.getCertLicense(dbPath);
		} catch (VwCertificateException e) {
			setLog(2, "CVoiceText", "vtLOADTTS() : CheckLicenseCertification.getCertLicense()");
			setLog(2, "CVoiceText", "vtLOADTTS() : Error Code : ", Integer.valueOf(e.errorCode), ", Error Message : ",
					e.errorMessage);
			return 11;
		}
		// A null license is only logged. It is not rejected, and it is passed unchanged to the
		// voice's LOADTTSEXT below.
		if (license == null) {
			setLog(2, "CVoiceText", "vtLOADTTS() : license == null");
		} else {
			setLog(2, "CVoiceText", "vtLOADTTS() : Llicense length : " + license.length);
		}

		// Each speaker ID maps to exactly one voice class, and only that class is touched. The
		// cases are not in numeric order, which does not matter in a switch. Adding a voice needs
		// both an import and a case here. A duplicate case label will not compile.
		switch (speakerId) {
			case 3:
				try {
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
			// No voice class is called, and ret keeps its starting value of 11.
			default:
			break;
		}
		// The voice's own return code passes through untouched; no value from LOADTTSEXT is
		// checked or mapped here.
		return ret;
	}



}
