/*
 * Translates between numeric speaker IDs and the uppercase name tokens that appear in voice data
 * file names. getSpeakerID scans a file name for the first token it contains and returns that
 * token's ID. getSpeakerName maps an ID back to its token through a switch, so KATE gives 100 and
 * 100 gives KATE. Both methods are static and touch no fields, so they need no setup and can be
 * called in any order.
 */
package kr.co.evvitia.common;

import kr.co.evvitia.comm.IVTDefine;

public class VTGlobalConfig implements IVTDefine {
//	Global information fix
	private static final String VT_PREF = "vt_ini";
	
//	Member variable
	private static boolean licensed = false;
		
// 	Functions
	/**
	 * 음성 데이터 파일명으로 화자 번호를 조회 한다.
	 * @param	filename 음성 데이터 파일명
	 * @return	화자 번호, 찾지 못하면 -1
	 */
	public static int getSpeakerID(String filename) {
		// Null and empty names are rejected before any indexOf call, so the scan never throws on
		// them; both return -1, the same as an unmatched name.
		if(filename == null || filename.length() == 0) {
			return -1;
		}

		// Starts at -1 so that a name matching none of the tokens below falls through to the
		// not-found result.
		int sm = -1;
	    // Tokens are tested in this fixed order and the first hit wins. indexOf is case-sensitive
	    // and searches the whole string, so "junwoo.pcm" returns -1 while "JUNWOO_01.pcm" returns
	    // 3. Any text in a path that happens to contain a token also counts as a match.
	    if(filename.indexOf("JUNWOO") >= 0) {
	        sm = 3;
	    }else if(filename.indexOf("SUJIN") >= 0) {
	        sm = 8;
	    }else if(filename.indexOf("YUMI") >= 0) {
	        sm = 10;
	    }else if(filename.indexOf("GYURI") >= 0) {
	        sm = 11;
	    }else if(filename.indexOf("DAYOUNG") >= 0) {
	        sm = 12;
	    }else if(filename.indexOf("CHORONG") >= 0) {
	        sm = 13;
	    }else if(filename.indexOf("HYERYUN") >= 0) {
	        sm = 14;
	    }else if(filename.indexOf("HYUNA") >= 0) {
	        sm = 15;
	    }else if(filename.indexOf("JIHUN") >= 0) {
	        sm = 18;
	    }else if(filename.indexOf("JIMIN") >= 0) {
	        sm = 17;
	    }else if(filename.indexOf("MARU") >= 0) {
	        sm = 21;
	    }else if(filename.indexOf("SENA") >= 0) {
	        sm = 19;
	    }else if(filename.indexOf("YURA") >= 0) {
	        sm = 20;
	    }else if(filename.indexOf("KATE") >= 0) {
	        sm = 100;
	    }else if(filename.indexOf("PAUL") >= 0) {
	        sm = 101;
	    }else if(filename.indexOf("JULIE") >= 0) {
	        sm = 103;
	    }else if(filename.indexOf("JAMES") >= 0) {
	        sm = 104;
	    }else if(filename.indexOf("ASHLEY") >= 0) {
	        sm = 105;
	    }else if(filename.indexOf("BETH") >= 0) {
	        sm = 106;
	    }else if(filename.indexOf("LILY") >= 0) {
	        sm = 200;
	    }else if(filename.indexOf("WANG") >= 0) {
	        sm = 201;
	    }else if(filename.indexOf("HUI") >= 0) {
	        sm = 202;
	    }else if(filename.indexOf("LIANG") >= 0) {
	        sm = 203;
	    }else if(filename.indexOf("HONG") >= 0) {
	        sm = 204;
	    }else if(filename.indexOf("QIANG") >= 0) {
	        sm = 205;
	    }else if(filename.indexOf("MIYU") >= 0) {
	        sm = 300;
	    }else if(filename.indexOf("SHOW") >= 0) {
	        sm = 301;
	    }else if(filename.indexOf("MISAKI") >= 0) {
	        sm = 302;
	    }else if(filename.indexOf("HARUKA") >= 0) {
	        sm = 303;
	    }else if(filename.indexOf("SAYAKA") >= 0) {
	        sm = 304;
	    }else if(filename.indexOf("RYO") >= 0) {
	        sm = 305;
	    }else if(filename.indexOf("HIKARI") >= 0) {
	        sm = 306;
	    }else if(filename.indexOf("TAKERU") >= 0) {
	        sm = 307;
	    }else if(filename.indexOf("RISA") >= 0) {
	        sm = 308;
	    }else if(filename.indexOf("AKIRA") >= 0) {
	        sm = 309;
	    }else if(filename.indexOf("VIOLETA") >= 0) {
	        sm = 400;
	    }else if(filename.indexOf("FRANCISCO") >= 0) {
	        sm = 401;
	    }else if(filename.indexOf("GLORIA") >= 0) {
	        sm = 402;
	    }else if(filename.indexOf("BRIDGET") >= 0) {
	        sm = 500;
	    }else if(filename.indexOf("HUGH") >= 0) {
	        sm = 501;
	    }else if(filename.indexOf("CHLOE") >= 0) {
	        sm = 600;
	    }else if(filename.indexOf("LEO") >= 0) {
	        sm = 601;
	    }else if(filename.indexOf("YAFANG") >= 0) {
	        sm = 700;
	    }else if(filename.indexOf("KAYAN") >= 0) {
	        sm = 800;
	    }else if(filename.indexOf("KAHO") >= 0) {
	        sm = 801;
	    }else if(filename.indexOf("SOMSI") >= 0) {
	        sm = 900;
	    }else if(filename.indexOf("SARAWUT") >= 0) {
	        sm = 901;
	    }else if(filename.indexOf("HELENA") >= 0) {
	        sm = 1000;
	    }else if(filename.indexOf("RAFAEL") >= 0) {
	        sm = 1001;
	    }else if(filename.indexOf("LENA") >= 0) {
	        sm = 1100;
	    }else if(filename.indexOf("TIM") >= 0) {
	        sm = 1101;
	    }else if(filename.indexOf("LOLA") >= 0) {
	        sm = 1200;
	    }else if(filename.indexOf("MANUEL") >= 0) {
	        sm = 1201;
	    }else if(filename.indexOf("ELISA") >= 0) {
	        sm = 1300;
	    }else if(filename.indexOf("ROBERTO") >= 0) {
	        sm = 1301;
	    }else if(filename.indexOf("ROXANE") >= 0) {
	        sm = 1400;
	    }else if(filename.indexOf("LOUIS") >= 0) {
	        sm = 1401;
	    }
	
	    return sm;
	}
	
	/**
	 * Returns the name token for a speaker ID, the reverse of getSpeakerID; for example, 303 gives
	 * "HARUKA". IDs that have no case, such as 16 or 102, leave res null.
	 */
	public static String getSpeakerName(int speakerID) {
		// Zero and negative IDs give null without entering the switch. This includes the -1 that
		// getSpeakerID returns when nothing matches.
		if(speakerID <= 0) {
			return null;
		}

		String res = null;
	    // Each case must carry the same ID that getSpeakerID assigns to that token. Changing only
	    // one side breaks the round trip between the two methods.
	    switch(speakerID){
	        case 3:
	            res = "JUNWOO";
	            break;
	        case 8:
	            res = "SUJIN";
	            break;
	        case 10:
	            res = "YUMI";
	            break;
	        case 11:
	            res = "GYURI";
	            break;
	        case 12:
	            res = "DAYOUNG";
	            break;
	        case 13:
	            res = "CHORONG";
	            break;
	        case 14:
	            res = "HYERYUN";
	            break;
	        case 15:
	            res = "HYUNA";
	            break;
	        case 18:
	            res = "JIHUN";
	            break;
	        case 17:
	            res = "JIMIN";
	            break;
	        case 21:
	            res = "MARU";
	            break;
	        case 19:
	            res = "SENA";
	            break;
	        case 20:
	            res = "YURA";
	            break;
	        case 100:
	            res = "KATE";
	            break;
	        case 101:
	            res = "PAUL";
	            break;
	        case 103:
	            res = "JULIE";
	            break;
	        case 104:
	            res = "JAMES";
	            break;
	        case 105:
	            res = "ASHLEY";
	            break;
	        case 106:
	            res = "BETH";
	            break;
	        case 200:
	            res = "LILY";
	            break;
	        case 201:
	            res = "WANG";
	            break;
	        case 202:
	            res = "HUI";
	            break;
	        case 203:
	            res = "LIANG";
	            break;
	        case 204:
	            res = "HONG";
	            break;
	        case 205:
	            res = "QIANG";
	            break;
	        case 300:
	            res = "MIYU";
	            break;
	        case 301:
	            res = "SHOW";
	            break;
	        case 302:
	            res = "MISAKI";
	            break;
	        case 303:
	            res = "HARUKA";
	            break;
	        case 304:
	            res = "SAYAKA";
	            break;
	        case 305:
	            res = "RYO";
	            break;
	        case 306:
	            res = "HIKARI";
	            break;
	        case 307:
	            res = "TAKERU";
	            break;
	        case 308:
	            res = "RISA";
	            break;
	        case 309:
	            res = "AKIRA";
	            break;
	        case 400:
	            res = "VIOLETA";
	            break;
	        case 401:
	            res = "FRANCISCO";
	            break;
	        case 402:
	            res = "GLORIA";
	            break;
	        case 500:
	            res = "BRIDGET";
	            break;
	        case 501:
	            res = "HUGH";
	            break;
	        case 600:
	            res = "CHLOE";
	            break;
	        case 601:
	            res = "LEO";
	            break;
	        case 700:
	            res = "YAFANG";
	            break;
	        case 800:
	            res = "KAYAN";
	            break;
	        case 801:
	            res = "KAHO";
	            break;
	        case 900:
	            res = "SOMSI";
	            break;
	        case 901:
	            res = "SARAWUT";
	            break;
	        case 1000:
	            res = "HELENA";
	            break;
	        case 1001:
	            res = "RAFAEL";
	            break;
	        case 1100:
	            res = "LENA";
	            break;
	        case 1101:
	            res = "TIM";
	            break;
	        case 1200:
	            res = "LOLA";
	            break;
	        case 1201:
	            res = "MANUEL";
	            break;
	        case 1300:
	            res = "ELISA";
	            break;
	        case 1301:
	            res = "ROBERTO";
	            break;
	        case 1400:
	            res = "ROXANE";
	            break;
	        case 1401:
	            res = "LOUIS";
	            break;
	    }
	
	    // Null means the ID is not listed, so callers must check the result before using the name.
	    return res;
	}
}
