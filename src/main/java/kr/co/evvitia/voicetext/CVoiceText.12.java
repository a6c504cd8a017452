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
 * Maps numeric speaker ids to engine classes, each called through a static TextToBufferRTN(). The
 * ids are sparse and come in runs such as 100–106, 301–309 and 1000–1401, so only an exact match
 * reaches an engine.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine {

    // Dispatches to the engine of the given speaker; -9 on a bad id, -1 on an unknown one
    public int vtTextToBufferRTN( int speakerId ) throws VwException
    {
        // This range check has to come before the switch. Zero and negative ids get their own
        // code, -9, which callers can tell apart from the -1 of an unmapped positive id. No case
        // label is zero or negative, so removing the check would turn these into a plain -1 with
        // no log entry.
        if (speakerId <= 0)
        {
            // The id is written to the log before returning, so a rejected call leaves a trace.
            // The unmapped-id path at the default label does not log.
            setLog(2, "CVoiceText", "vtTextToBufferRTN() : speakerID <= 0 : speakerID : ", Integer.valueOf(speakerId));
            return -9;
        }

        // No case uses break, because each one returns or throws. A new case must also end in
        // return or throw, or control falls through into the next label and calls the wrong
        // engine.
        switch (speakerId)
        {
            // The cases are not in numeric order, and the order has no effect because the switch
            // selects by value. Java rejects duplicate case labels at compile time, so each id can
            // reach only one engine.
            case 13:
                // Any Exception from the engine, checked or unchecked, leaves this method as a
                // VwException. Errors are not caught and pass through unchanged. On success the
                // engine's int is returned as it is.
                try {
                    return CHORONG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 12:
                try {
                    return DAYOUNG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 15:
                try {
                    return HYUNA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 14:
                try {
                    return HYERYUN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 10:
                try {
                    return YUMI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 11:
                try {
                    return GYURI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 8:
                try {
                    return SUJIN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 21:
                try {
                    return MARU.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 20:
                try {
                    return YURA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 19:
                try {
                    return SENA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            // Ids 100 to 106 skip 102. An id of 102 therefore gets -1 and does not reach any
            // engine.
            case 100:
                try {
                    return KATE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 3:
                try {
                    return JUNWOO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 101:
                try {
                    return PAUL.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 103:
                try {
                    return JULIE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 104:
                try {
                    return JAMES.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 105:
                try {
                    return ASHLEY.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 106:
                try {
                    return BETH.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            // Ids 200 to 205 skip 201. A call with 201 returns -1.
            case 200:
                try {
                    return LILY.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 202:
                try {
                    return HUI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 203:
                try {
                    return LIANG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }
            case 204:
                try {
                    return HONG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 205:
                try {
                    return QIANG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 301:
                try {
                    return SHOW.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 302:
                try {
                    return MISAKI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 303:
                try {
                    return HARUKA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 304:
                try {
                    return SAYAKA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 305:
                try {
                    return RYO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 306:
                try {
                    return HIKARI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 307:
                try {
                    return TAKERU.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 308:
                try {
                    return RISA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 309:
                try {
                    return AKIRA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 700:
                try {
                    return YAFANG.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            // Each hundred from 1000 to 1400 pairs a base id with the id one above it. Those
            // partners appear further down, at 1001, 1101, 1201, 1301 and 1401.
            case 1000:
                try {
                    return HELENA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1100:
                try {
                    return LENA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1200:
                try {
                    return LOLA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1300:
                try {
                    return ELISA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1400:
                try {
                    return ROXANE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1001:
                try {
                    return RAFAEL.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1201:
                try {
                    return MANUEL.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1101:
                try {
                    return TIM.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1301:
                try {
                    return ROBERTO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 900:
                try {
                    return SOMSI.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 901:
                try {
                    return SARAWUT.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 801:
                try {
                    return KAHO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 501:
                try {
                    return HUGH.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 500:
                try {
                    return BRIDGET.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 601:
                try {
                    return LEO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 600:
                try {
                    return CHLOE.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            // The Korean-numbered ids 17 and 18 are placed here, apart from 8 to 21 above. That
            // placement does not matter, since only the value selects the case.
            case 17:
                try {
                    return JIMIN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 18:
                try {
                    return JIHUN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 800:
                try {
                    return KAYAN.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 1401:
                try {
                    return LOUIS.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 400:
                try {
                    return VIOLETA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 401:
                try {
                    return FRANCISCO.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            case 402:
                try {
                    return GLORIA.TextToBufferRTN();
                } catch (Exception ex) {
                    throw new VwException(ex);
                }

            // Positive ids with no engine land here, including gaps between ids such as 1, 2, 9,
            // 16, 102, 201 and 300. Unlike the non-positive path, nothing is logged, so -1 arrives
            // at the caller silently.
            default :
                return -1;
        }
    }
}
