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

/**
 * Routes per-speaker settings to the voice class that matches a numeric speaker ID; each ID
 * reaches exactly one class.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine {
	
	
	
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
		// Logged before validation, so calls rejected below still leave a record of the arguments.
		setLog(0, "CVoiceText", "vtSetParenthesisCharNumber() : nByte : ", Integer.valueOf(nByte), ", speakerID : ", Integer.valueOf(speakerID));

		// Non-positive IDs are logged at level 2 and return without throwing, so callers get no
		// error signal.
		if (speakerID <= 0) {
			setLog(2, "CVoiceText", "vtSetParenthesisCharNumber() : speakerID <= 0");
			return;
		}

		// nByte is not checked here; any value, including zero or negative, is passed to the voice
		// class unchanged.
		try {
			// Case order does not matter. A new voice needs its own case, and Java rejects a
			// repeated case label at compile time, so one ID cannot map to two voices.
			switch (speakerID) {

			case 1300:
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

			// A positive ID with no case does nothing: no call, no log and no exception, unlike
			// the non-positive check above.
			default:
				break;
			}
		} catch (Exception e) {
			// Only Exception subclasses are wrapped; an Error thrown by a voice class is not
			// caught and reaches the caller unwrapped.
			throw new VwException(e);
		}
	}
}
