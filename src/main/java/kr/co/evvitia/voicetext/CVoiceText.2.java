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
	 * Returns the DB size reported by the speaker class mapped to speakerID. Returns -1 when the
	 * ID is zero, negative or has no case below, so callers cannot tell these cases apart by the
	 * result.
	 */
	public int vtGetDBSize(int speakerID) throws VwException
	{
		int ret = -1;

		// The guard logs before returning, which the unknown-ID path does not, so only
		// non-positive IDs leave a log entry.
		if( speakerID <= 0){
			setLog(2, "CVoiceText" , "vtGetDBSize() : speakerID <= 0");
			return -1;
		}
		
		// unknown speaker IDs leave ret at -1
		try
		{
			// Case order carries no meaning; labels must stay unique or the switch will not
			// compile. The numbering has gaps, e.g. 16, 102, 201 and 300 have no case and fall
			// through to -1.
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
			 // Any exception from a speaker's GetDBSize, checked or runtime, reaches the caller
			 // only as a VwException wrapping it, so callers need to catch just that type.
			 throw new VwException (e);
		}
		
		// -1 here means the switch matched nothing, since every matched case overwrites ret.
		return ret; 
	}
	
}
