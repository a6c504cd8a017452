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
 * Routes synthesis requests to the per-voice engine class chosen by a numeric speaker ID. It holds
 * no state of its own.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
	// Logs the request and forwards it to the engine matching the speaker ID.
	public int vtTextToFile(int speakerID, int iFormat, String szText, String szFileName, int iPitch, int iSpeed, int iVolume, int iPause, int iDicIdx) throws VwException 
	{
		// Only the text length is logged, never the text itself. A null text is logged as length 0
		// but is still passed to the engine unchanged, since this method does no null check of its
		// own.
		setLog(0, "CVoiceText", "vtTextToFile() : Audio Format : ", iFormat, ", speakerID : " ,speakerID 
				, ", fileName : ", szFileName, ", pitch : ", iPitch, ", speed : ", iSpeed, ", volume : ", iVolume, ", pause : ", iPause, ", dictidx : ", iDicIdx, ", text size : ", (szText == null) ? 0 : szText.length());

		// -7 is returned both for a non-positive speakerID and for a positive ID that has no case,
		// so the return value alone cannot tell these two apart. A matched engine overwrites it
		// with its own result.
		int iRet = -7;
		// Zero and negative IDs are rejected and logged at level 2 before any engine is touched.
		// Positive IDs without a case get no error log here.
		if (speakerID <= 0) {
			setLog(2, "CVoiceText", "vtTextToFile() : speakerID <= 0");
			return iRet;
		}

		// Any Exception an engine throws, checked or unchecked, leaves this method as a
		// VwException, so callers handle one type. Errors are not caught and propagate as they
		// are.
		try 
		{
			// unknown speaker IDs leave iRet at -7
			switch (speakerID) {
				// IDs come in blocks of hundreds with gaps, e.g. 3 to 21, 100 to 106 and 1400 to
				// 1401. There is no range check, so only an exact match dispatches. Case labels
				// must stay distinct, since a duplicate will not compile. Their order has no
				// effect, which is why 600 can follow 601.
				case 3:
					// Every engine gets the caller's arguments unchanged plus a trailing -1.
					// Pitch, speed, volume, pause and dictionary index are not range-checked here,
					// so their limits are whatever the engine enforces.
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
			// VwException is the only checked exception this method declares, so wrapping is what
			// lets any engine failure leave it.
			throw new VwException(e);
		}

		// The engine's return code is passed through as is; no result is interpreted here.
		return iRet;		
	}

}
