package kr.co.evvitia.voicetext;

import android.content.Context;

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

/**
 * Routes per-speaker settings by numeric speaker ID to the matching speaker class. IDs are sparse
 * and grouped, e.g. 3 to 21, 100 to 106, 200 to 205, 300 to 309, and pairs such as 1400 and 1401.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine {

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
		// Logged before any other work, so every reset call leaves a trace.
		setLog(0, "CVoiceText", "vtResetLicense()");

		// Passes false for whatever context mContext holds at call time. This method does nothing
		// else, so it neither throws nor checks that context.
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
		// Logged before the ID check, so rejected calls are also traced, with the ID and pause
		// value.
		setLog(0, "CVoiceText", "vtSetCommaPause() : speakerID : ",
				speakerID, ", pause : ", Comma);

		// Zero and negative IDs only log at level 2 and return normally. Callers get no exception
		// and cannot tell this case apart from success.
		if (speakerID <= 0) {
			setLog(2, "CVoiceText", "vtSetCommaPause() : speakerID <= 0");
			return;
		}

		// There is no default branch, so a positive ID missing below (for example 16, 102 or 300)
		// returns silently with no effect and no error log. Cases are not in numeric order. Search
		// the whole list before adding an ID, since a repeated label will not compile. Comma is
		// forwarded unchanged, with no range check here.
		switch (speakerID) {
		case 100:
			try {
				KATE.SetCommaPause(Comma);
			} catch (Exception e) {
				// This catches Exception, so runtime failures from the speaker class are also
				// rethrown as VwException built from e. Callers then handle one checked type for
				// every speaker.
				throw new VwException(e);
			}
			// Each break stops control from falling into the next case. Without it, one call would
			// set the comma pause on several speakers.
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
			
		// MARU is 21 but sits between 15 and 17. Matching goes by value, not by position.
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
		// 3, 8 and 200 come after the 100-series entries, out of numeric order. 200 belongs with
		// 202 to 205 by value only.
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
			break;				
		}
	}

	/**
	 * Starts as null. vtResetLicense hands it to VTLicenseConfig exactly as held.
	 */
	private Context mContext = null;

}
