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
 * Routes speaker-engine calls by numeric speaker ID, so each engine class is only reached through
 * this switch.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine {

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
		setLog(0, "CVoiceText", "vtLOADTTS() : DB Path : ", strDBPath, ", speakerID : ", Integer.valueOf(nSpeakerID));

		// Zero and negative IDs are rejected before the switch, so they return -7 without touching
		// any engine class.
		if (nSpeakerID <= 0) {
			setLog(2, "CVoiceText", "vtLOADTTS() : speakerID <= 0");
			return -7;
		}

		// 지원하지 않는 speakerID 일 때 돌려주는 값
		int nReturn = 11;

		try {
			// IDs sit in blocks of a hundred (3–21, 100–106, 200–205, … 1400–1401). Gaps such as
			// 102, 201 or 300 fall through to default. A new speaker needs its own case here, or
			// it silently returns 11.
			switch (nSpeakerID) {
			case 3:
				// Each case returns the engine's result unchanged. Only the requested speaker's
				// class is used, so a missing class for one speaker surfaces only when that
				// speaker is requested.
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
			// Unknown but positive IDs are reported by return value, not by exception.
			default:
				return nReturn;
			}
		} catch (Exception e) {
			// Any exception from an engine is rethrown as VwException, so callers handle a single
			// exception type.
			throw new VwException(e);
		} catch (NoClassDefFoundError e) {
			throw new VwException(e);
		}
	}

}
