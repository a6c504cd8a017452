package kr.co.evvitia.voicetext;

import android.content.Context;
import android.os.Handler;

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
import kr.co.evvitia.license.CheckLicenseCertification;

/**
 * voicetext 동작을 위한 외부 interface method를 가진 클래스
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
    /**
     * This is static, so it is shared by every CVoiceText instance rather than held per object.
     */
    private static String mTtsLicensePath = null;

    private Context mContext = null;

    /**
     * Loads a user dictionary file into the engine for one speaker id, in slot dictidx. Returns
     * the engine's own result, or -4 when the id is not positive or has no case. Engine failures
     * are rethrown as VwException.
     */
    public int vtLOADUserDict(int speakerID, int dictidx, String filename) throws kr.co.evvitia.common.VwException {
        // -4 is the failure result for a rejected or unmatched speaker id. It is returned
        // unchanged when no case assigns a result.
        int nResult = -4;

        setLog(0, "CVoiceText", "vtLOADUserDict() : dictidx : ", Integer.valueOf(dictidx), ", speakerID : ", Integer.valueOf(speakerID), ", filename : ", filename);

        // Zero and negative ids are rejected before dispatch. They return -4 like unknown ids, so
        // a caller cannot tell the two cases apart by the result.
        if( speakerID <= 0 ) {
            setLog(2, "CVoiceText", "vtLOADUserDict() : speakerID <= 0");
            return -4;
        }
        try {
            // speaker ids are dispatched to their engine; unknown ids return -4
            switch(speakerID) {
                case 8:
                    nResult = SUJIN.LOADUserDict(dictidx, filename);
                    break;
                case 3:
                    nResult = JUNWOO.LOADUserDict(dictidx, filename);
                    break;
                case 10:
                    nResult = YUMI.LOADUserDict(dictidx, filename);
                    break;
                case 11:
                    nResult = GYURI.LOADUserDict(dictidx, filename);
                    break;
                case 12:
                    nResult = DAYOUNG.LOADUserDict(dictidx, filename);
                    break;
                case 13:
                    nResult = CHORONG.LOADUserDict(dictidx, filename);
                    break;
                case 14:
                    nResult = HYERYUN.LOADUserDict(dictidx, filename);
                    break;
                case 15:
                    nResult = HYUNA.LOADUserDict(dictidx, filename);
                    break;
                case 17:
                    nResult = JIMIN.LOADUserDict(dictidx, filename);
                    break;
                case 18:
                    nResult = JIHUN.LOADUserDict(dictidx, filename);
                    break;
                case 19:
                    nResult = SENA.LOADUserDict(dictidx, filename);
                    break;
                case 20:
                    nResult = YURA.LOADUserDict(dictidx, filename);
                    break;
                case 21:
                    nResult = MARU.LOADUserDict(dictidx, filename);
                    break;
                case 500:
                    nResult = BRIDGET.LOADUserDict(dictidx, filename);
                    break;
                case 103:
                    nResult = JULIE.LOADUserDict(dictidx, filename);
                    break;
                case 104:
                    nResult = JAMES.LOADUserDict(dictidx, filename);
                    break;
                case 105:
                    nResult = ASHLEY.LOADUserDict(dictidx, filename);
                    break;
                case 106:
                    nResult = BETH.LOADUserDict(dictidx, filename);
                    break;
                case 202:
                    nResult = HUI.LOADUserDict(dictidx, filename);
                    break;
                case 203:
                    nResult = LIANG.LOADUserDict(dictidx, filename);
                    break;
                case 204:
                    nResult = HONG.LOADUserDict(dictidx, filename);
                    break;
                case 205:
                    nResult = QIANG.LOADUserDict(dictidx, filename);
                    break;
                case 400:
                    nResult = VIOLETA.LOADUserDict(dictidx, filename);
                    break;
                case 401:
                    nResult = FRANCISCO.LOADUserDict(dictidx, filename);
                    break;
                case 402:
                    nResult = GLORIA.LOADUserDict(dictidx, filename);
                    break;
                case 200:
                    nResult = LILY.LOADUserDict(dictidx, filename);
                    break;
                case 301:
                    nResult = SHOW.LOADUserDict(dictidx, filename);
                    break;
                case 302:
                    nResult = MISAKI.LOADUserDict(dictidx, filename);
                    break;
                case 303:
                    nResult = HARUKA.LOADUserDict(dictidx, filename);
                    break;
                case 304:
                    nResult = SAYAKA.LOADUserDict(dictidx, filename);
                    break;
                case 305:
                    nResult = RYO.LOADUserDict(dictidx, filename);
                    break;
                case 306:
                    nResult = HIKARI.LOADUserDict(dictidx, filename);
                    break;
                case 307:
                    nResult = TAKERU.LOADUserDict(dictidx, filename);
                    break;
                case 308:
                    nResult = RISA.LOADUserDict(dictidx, filename);
                    break;
                case 309:
                    nResult = AKIRA.LOADUserDict(dictidx, filename);
                    break;
                case 700:
                    nResult = YAFANG.LOADUserDict(dictidx, filename);
                    break;
                case 900:
                    nResult = SOMSI.LOADUserDict(dictidx, filename);
                    break;
                case 901:
                    nResult = SARAWUT.LOADUserDict(dictidx, filename);
                    break;
                case 1000:
                    nResult = HELENA.LOADUserDict(dictidx, filename);
                    break;
                case 1001:
                    nResult = RAFAEL.LOADUserDict(dictidx, filename);
                    break;
                case 600:
                    nResult = CHLOE.LOADUserDict(dictidx, filename);
                    break;
                case 501:
                    nResult = HUGH.LOADUserDict(dictidx, filename);
                    break;
                case 100:
                    nResult = KATE.LOADUserDict(dictidx, filename);
                    break;
                case 101:
                    nResult = PAUL.LOADUserDict(dictidx, filename);
                    break;
                case 601:
                    nResult = LEO.LOADUserDict(dictidx, filename);
                    break;
                case 800:
                    nResult = KAYAN.LOADUserDict(dictidx, filename);
                    break;
                case 801:
                    nResult = KAHO.LOADUserDict(dictidx, filename);
                    break;
                case 1100:
                    nResult = LENA.LOADUserDict(dictidx, filename);
                    break;
                case 1101:
                    nResult = TIM.LOADUserDict(dictidx, filename);
                    break;
                case 1200:
                    nResult = LOLA.LOADUserDict(dictidx, filename);
                    break;
                case 1201:
                    nResult = MANUEL.LOADUserDict(dictidx, filename);
                    break;
                case 1300:
                    nResult = ELISA.LOADUserDict(dictidx, filename);
                    break;
                case 1301:
                    nResult = ROBERTO.LOADUserDict(dictidx, filename);
                    break;
                case 1400:
                    nResult = ROXANE.LOADUserDict(dictidx, filename);
                    break;
                case 1401:
                    nResult = LOUIS.LOADUserDict(dictidx, filename);
                    break;
                // Ids are not contiguous, so every supported speaker needs its own case. A speaker
                // missing from this list gets -4 even if its engine class is imported.
                default:
                    return nResult;
            }
        } catch (Exception e) {
            // Any exception from an engine call is rethrown as VwException, including unchecked
            // ones. Callers see only this one checked type, never a raw runtime exception from the
            // engine.
            throw new kr.co.evvitia.common.VwException(e);
        }
        return nResult;
    }

    /**
     * Starts a license certification check for the given url and path. The outcome of a
     * certificate failure reaches the caller only through mHandler.
     */
    public void vtLicenseDownload(String url, String license_path)
    {
        setLog(0, "CVoiceText", "vtLicenseDownload() : license_path : ", license_path);

        // The path is stored before the certification check runs, so it stays set even when the
        // check throws. The field is static, so the last call from any instance wins.
        mTtsLicensePath = license_path;
        try {
            // Only VwCertificateException is caught here, so any other exception from the check
            // reaches the caller.
            CheckLicenseCertification.startCertificationCheck(mHandler, mContext, url, license_path);
        } catch (kr.co.evvitia.common.VwCertificateException e) {
            setLog(2, "CVoiceText", "vtLicenseDownload() Error : ", Integer.valueOf(e.errorCode));
            setLog(2, "CVoiceText", "vtLicenseDownload() Error : ", e.errorMessage);
            // Failure is reported only through the handler, as message 101 with the error message
            // as its obj. The method itself returns nothing and throws nothing for this case, so
            // callers must watch the handler to learn the outcome.
            mHandler.sendMessage( mHandler.obtainMessage(101, e.errorMessage) );
        }
    }

    /**
     * Receives the message 101 sent when the certification check fails, so it must be set before
     * vtLicenseDownload is called.
     */
    private Handler mHandler = null;
}
