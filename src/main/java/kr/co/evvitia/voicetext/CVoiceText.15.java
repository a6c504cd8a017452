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
import kr.co.evvitia.common.VTUtilLogger;
import kr.co.evvitia.common.VwException;

/**
 * Routes each call to the voice class whose numeric speaker ID matches, so adding a voice needs
 * its own case in every switch like this one.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
    /**
     * Each instance has its own logger, and every setLog call on this instance goes through it.
     */
    private VTUtilLogger Logger = new VTUtilLogger();

    /**
     * vtUNLOADUserDict() : 사용자 사전 해제를 실행한다.
     *
     * @param speakerID 발음 주체 ID
     * @param dictidx 발음 사전 인덱스
     * @throws VwException UNLOADUserDict() 실행 중 오류 발생
     */
    public int vtUNLOADUserDict(int speakerID, int dictidx) throws VwException
    {
        // Both inputs are logged on entry, before validation, so rejected calls also leave a trace
        // at level 0.
        setLog(0, "CVoiceText", "vtUNLOADUserDict() : dictidx : ", dictidx, ", " + "speakerID : ", speakerID);
        // -3 is the default result: any ID with no case, like 2, 102 or 1402, falls through to
        // default and returns -3, the same code as a non-positive ID.
        int nRet = -3;

        // Zero and negative IDs are rejected here without calling any voice class, and are logged
        // at level 2 instead of entry level 0.
        if (speakerID <= 0)
        {
            setLog(2, "CVoiceText", "vtUNLOADUserDict() : speakerID <= 0");
            return -3;
        }

        try
        {
            // IDs come in blocks by hundreds (3 to 21, 100 to 106, 200 to 205, up to 1400 to
            // 1401), and blocks have gaps. For example, 101 and 103 are mapped but 102 is not.
            // dictidx is passed through unchanged, and its range is not checked here.
            switch (speakerID)
            {
                case 3:
                	nRet = JUNWOO.UNLOADUserDict(dictidx);
                	break;
                case 8:
                	nRet = SUJIN.UNLOADUserDict(dictidx);
                	break;
                case 10:
                	nRet = YUMI.UNLOADUserDict(dictidx);
                	break;
                case 11:
                	nRet = GYURI.UNLOADUserDict(dictidx);
                	break;
                case 12:
                	nRet = DAYOUNG.UNLOADUserDict(dictidx);
                	break;
                case 13:
                	nRet = CHORONG.UNLOADUserDict(dictidx);
                	break;
                case 14:
                	nRet = HYERYUN.UNLOADUserDict(dictidx);
                	break;
                case 15:
                    nRet = HYUNA.UNLOADUserDict(dictidx);
                    break;
                case 17:
                    nRet = JIMIN.UNLOADUserDict(dictidx);
                    break;
                case 18:
                    nRet = JIHUN.UNLOADUserDict(dictidx);
                    break;
                case 19:
                    nRet = SENA.UNLOADUserDict(dictidx);
                    break;
                case 20:
                    nRet = YURA.UNLOADUserDict(dictidx);
                    break;
                case 21:
                    nRet = MARU.UNLOADUserDict(dictidx);
                    break;
                case 100:
                    nRet = KATE.UNLOADUserDict(dictidx);
                    break;
                case 101:
                    nRet = PAUL.UNLOADUserDict(dictidx);
                    break;
                case 103:
                    nRet = JULIE.UNLOADUserDict(dictidx);
                    break;
                case 104:
                    nRet = JAMES.UNLOADUserDict(dictidx);
                    break;
                case 105:
                    nRet = ASHLEY.UNLOADUserDict(dictidx);
                    break;
                case 106:
                    nRet = BETH.UNLOADUserDict(dictidx);
                    break;
                case 200:
                    nRet = LILY.UNLOADUserDict(dictidx);
                    break;
                case 202:
                    nRet = HUI.UNLOADUserDict(dictidx);
                    break;
                case 203:
                    nRet = LIANG.UNLOADUserDict(dictidx);
                    break;
                case 204:
                    nRet = HONG.UNLOADUserDict(dictidx);
                    break;
                case 205:
                    nRet = QIANG.UNLOADUserDict(dictidx);
                    break;
                case 301:
                    nRet = SHOW.UNLOADUserDict(dictidx);
                    break;
                case 302:
                    nRet = MISAKI.UNLOADUserDict(dictidx);
                    break;
                case 303:
                    nRet = HARUKA.UNLOADUserDict(dictidx);
                    break;
                case 304:
                    nRet = SAYAKA.UNLOADUserDict(dictidx);
                    break;
                case 305:
                    nRet = RYO.UNLOADUserDict(dictidx);
                    break;
                case 306:
                    nRet = HIKARI.UNLOADUserDict(dictidx);
                    break;
                case 307:
                    nRet = TAKERU.UNLOADUserDict(dictidx);
                    break;
                case 308:
                    nRet = RISA.UNLOADUserDict(dictidx);
                    break;
                case 309:
                    nRet = AKIRA.UNLOADUserDict(dictidx);
                    break;
                case 400:
                    nRet = VIOLETA.UNLOADUserDict(dictidx);
                    break;
                case 401:
                    nRet = FRANCISCO.UNLOADUserDict(dictidx);
                    break;
                case 402:
                    nRet = GLORIA.UNLOADUserDict(dictidx);
                    break;
                case 500:
                    nRet = BRIDGET.UNLOADUserDict(dictidx);
                    break;
                case 501:
                    nRet = HUGH.UNLOADUserDict(dictidx);
                    break;
                case 600:
                    nRet = CHLOE.UNLOADUserDict(dictidx);
                    break;
                case 601:
                    nRet = LEO.UNLOADUserDict(dictidx);
                    break;
                case 700:
                    nRet = YAFANG.UNLOADUserDict(dictidx);
                    break;
                case 800:
                    nRet = KAYAN.UNLOADUserDict(dictidx);
                    break;
                case 801:
                    nRet = KAHO.UNLOADUserDict(dictidx);
                    break;
                case 900:
                    nRet = SOMSI.UNLOADUserDict(dictidx);
                    break;
                case 901:
                    nRet = SARAWUT.UNLOADUserDict(dictidx);
                    break;
                case 1000:
                    nRet = HELENA.UNLOADUserDict(dictidx);
                    break;
                case 1001:
                    nRet = RAFAEL.UNLOADUserDict(dictidx);
                    break;
                case 1100:
                    nRet = LENA.UNLOADUserDict(dictidx);
                    break;
                case 1101:
                    nRet = TIM.UNLOADUserDict(dictidx);
                    break;
                case 1200:
                    nRet = LOLA.UNLOADUserDict(dictidx);
                    break;
                case 1201:
                    nRet = MANUEL.UNLOADUserDict(dictidx);
                    break;
                case 1300:
                    nRet = ELISA.UNLOADUserDict(dictidx);
                    break;
                case 1301:
                    nRet = ROBERTO.UNLOADUserDict(dictidx);
                    break;
                case 1400:
                    nRet = ROXANE.UNLOADUserDict(dictidx);
                    break;
                case 1401:
                    nRet = LOUIS.UNLOADUserDict(dictidx);
                    break;
                // Unmapped positive IDs are not logged or thrown; the only sign is the -3 return.
                default:
            		break;
            }
        }
        catch (Exception ex)
        {
            // Any exception from a voice class, checked or runtime, is wrapped so callers only
            // need to handle VwException. When this happens, no return code is produced.
            throw new VwException(ex);
        }

        // Holds the selected voice's own UNLOADUserDict result, or -3 if no voice matched.
        return nRet;
    }

    /**
     * setLog() : log를 출력하기 위하여 Logger로 넘겨준다
     * @param Level log level
     * @param ClassName 클래스 이름
     * @param Log 메세지
     */
    public void setLog(int Level, String ClassName, String Log)
    {
        // Passes the three values unchanged to this instance's logger. Level 0 is used for entry
        // traces and level 2 for rejected input in this class.
        this.Logger.setLog(Level, ClassName, Log);
    }
}
