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
 * Routes a call to the static class that matches a numeric speaker ID. Only the one speaker given
 * is touched.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine {
    /**
     * Applies pitch, speed, volume and pause to one speaker. The four values are passed on
     * unchanged and this method does no range checking, so any limits are up to the speaker class.
     */
    public void vtSetPitchSpeedVolumePause(int speakerID, int pitch, int speed, int vol, int pause) throws VwException {
        // This is logged before any validation, so rejected and unmatched IDs still leave a record
        // of the requested values.
        setLog(0, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID : ", speakerID, ", pitch : ", pitch, ", speed : ", speed, ", volume : ", vol, ", pause : ", pause);
        // Zero and negative IDs get a level-2 log and a normal return, not an exception, so the
        // caller sees no failure.
        if (speakerID <= 0) {
            setLog(2, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID <= 0");
            return;
        }
        // Unknown speaker IDs are ignored; engine failures are rethrown as VwException
        try {
            // Cases match by value, so their order here has no effect. The IDs fall into blocks
            // such as 3–21, 100–106, 200–205 and 301–309. Adding a speaker needs both an import
            // and a case. A repeated case label will not compile.
            switch (speakerID) {
                case 3:
                    JUNWOO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 8:
                    SUJIN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 10:
                    YUMI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 11:
                    GYURI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 12:
                    DAYOUNG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 13:
                    CHORONG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 14:
                    HYERYUN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 15:
                    HYUNA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 17:
                    JIMIN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 18:
                    JIHUN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 19:
                    SENA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 20:
                    YURA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 21:
                    MARU.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 100:
                    KATE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 101:
                    PAUL.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 103:
                    JULIE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 104:
                    JAMES.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 105:
                    ASHLEY.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 106:
                    BETH.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 200:
                    LILY.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 202:
                    HUI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 203:
                    LIANG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 204:
                    HONG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 205:
                    QIANG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 400:
                    VIOLETA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 401:
                    FRANCISCO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 402:
                    GLORIA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 500:
                    BRIDGET.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 501:
                    HUGH.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 600:
                    CHLOE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 601:
                    LEO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 700:
                    YAFANG.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 301:
                    SHOW.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 302:
                    MISAKI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 303:
                    HARUKA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 304:
                    SAYAKA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 305:
                    RYO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 306:
                    HIKARI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 307:
                    TAKERU.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 308:
                    RISA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 309:
                    AKIRA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 801:
                    KAHO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                // 801 is listed before 800, and the blocks below also list the higher ID first.
                // Reordering or sorting these cases changes nothing.
                case 800:
                    KAYAN.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 901:
                    SARAWUT.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 900:
                    SOMSI.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1301:
                    ROBERTO.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1300:
                    ELISA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1201:
                    MANUEL.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1200:
                    LOLA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1101:
                    TIM.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1100:
                    LENA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1001:
                    RAFAEL.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1000:
                    HELENA.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1401:
                    LOUIS.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                case 1400:
                    ROXANE.SetPitchSpeedVolumePause(pitch, speed, vol, pause);
                    break;
                // Unlisted IDs land here, such as 1, 16, 102, 201 or 300. They return normally
                // with no log, unlike the speakerID <= 0 path, so the caller cannot tell a skipped
                // call from an applied one.
                default:
            }
        } catch (Exception e) {
            // Only Exception subclasses are wrapped, checked and unchecked alike. Errors are not
            // caught and reach the caller unwrapped.
            throw new VwException(e);
        }
    }
}
