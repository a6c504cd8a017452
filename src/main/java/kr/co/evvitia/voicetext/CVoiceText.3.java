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
 * Routes engine queries by speaker ID to the matching per-speaker class; the ID-to-class mapping
 * exists only in the switch below.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine{ 
	

	/**
	 * @brief TTS 엔진의 정보를 확인
	 * @param dwSpeakerID  화자 ID
	 * @param dwReq  정보유형
	 * @return String  정보값, 오류일시 null반환
	 */
	public String vtGetTTSInfo(int dwSpeakerID, int dwReq) throws VwException {
		// Logs the raw inputs at level 0 before validation, so rejected calls still leave a trace.
		setLog(0, "CVoiceText", "vtGetTTSInfo() : speakerID : ", dwSpeakerID, ", request : ", dwReq);

		// Zero or negative IDs are rejected with a level-2 log and a null return rather than an
		// exception.
		if (dwSpeakerID <= 0) {
			setLog(2, "CVoiceText", "vtGetTTSInfo() : speakerID <= 0");
			return null;
		}

		// Request codes are accepted only from 0 to 26 inclusive; anything outside returns null
		// before any speaker class is called.
		if (dwReq < 0 || dwReq > 26) {
			setLog(2, "CVoiceText", "vtGetTTSInfo() : VT_INFO_ERROR_INVALID_REQUEST");
			return null;
		}

		try {
			// IDs are sparse, and an unlisted positive ID (e.g. 1, 102 or 201) falls to the
			// default and returns null without logging, unlike the two checks above.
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
			default:		return null;
			}
		}catch (Exception e) {
			throw new VwException(e);				
		}
		

	}
}
