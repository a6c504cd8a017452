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
import kr.co.evvitia.common.VwException;

public class CVoiceText implements IVTDefine, IVTUtilDefine {

	/**
	 * Unloads the text-to-speech voice for the given speaker ID, dispatching to
	 * the matching voice class. Unknown IDs are ignored.
	 */
	public void vtUNLOADTTS(int speakerID) throws VwException {
		// Logged before validation, so rejected IDs also appear in the log.
		setLog(0, "CVoiceText", "vtUNLOADTTS() : speakerID : ", Integer.valueOf(speakerID));

		// Zero and negative IDs are logged at level 2 and return without an exception. Callers
		// cannot tell this apart from a successful unload.
		if (speakerID <= 0) {
			setLog(2, "CVoiceText", "vtUNLOADTTS() : UNLOADTTS Fail : speakerID <= 0");
			return;
		}

		// Holds the caught exception so the single throw after the try can wrap it.
		Exception ex = null;
		try {
			// Cases are not in numeric order. Each ID maps to exactly one voice class, so a new
			// voice needs its own case here, or unloading it falls into the default and does
			// nothing.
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
			// Unlike the non-positive check, an unmatched positive ID returns with no log entry.
			default:
				return;
			}
		} catch (Exception e) {
			ex = e;
		}
		// Reached only through the catch block, because every switch branch returns. Any failure
		// from a voice class is rethrown wrapped in a VwException with the original as cause.
		throw new VwException(ex);
	}
}
