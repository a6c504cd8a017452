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
 * Entry point that routes a text-to-speech request to one speaker engine class, chosen by a
 * numeric speaker id. The shown method keeps no instance state between calls.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
	/**
	 * Converts the input text into sound data with the speaker engine
	 * selected by the speaker id.
	 * 
	 * @param speakerID
	 *            [in] Speaker id
	 * @param audioFormat
	 *            [in] Audio format
	 * @param sText
	 *            [in] Input text
	 * @param nFrameFlag
	 *            [in] Frame flag
	 * @param nPitch
	 *            [in] Pitch
	 * @param nSpeed
	 *            [in] Reading speed
	 * @param nVolume
	 *            [in] Speaking volume
	 * @param nStyle
	 *            [in] Pause
	 * @param nDictionary
	 *            [in] User dictionary index
	 * @return Generated PCM Audio, or null if the speaker id is not positive
	 * @throws VwException
	 *             This exception is trigger if there is problem during the
	 *             Text To Speech process.
	 */
    public byte[] vtTextToBuffer(int speakerID, int audioFormat, String sText, int nFrameFlag, int nPitch, int nSpeed, int nVolume, int nStyle, int nDictionary) throws VwException {
        // The text length is guarded, so a null sText is logged as size 0 instead of throwing
        // here. Null text is still passed unchanged to the engine below.
        setLog(0, "CVoiceText", "vtTextToBuffer() : Audio Format : ", audioFormat, ", speakerID : ",speakerID, ", pitch : ", nPitch, ", speed : ", nSpeed, ", volume : ", nVolume, ", pause : ", nStyle,", dictidx : ", nDictionary					,
                ", text size : ", sText == null ? 0 : sText.length());
        // Starting at null is what makes an unmatched positive id end as a null return, since the
        // switch has no default.
        byte[] pcm = null;
        // Zero and negative ids stop here, before any engine is touched, and return null rather
        // than throwing. The entry log above has already been written.
        if (speakerID <= 0) {
            setLog(2, "CVoiceText", "vtTextToBuffer() : speakerID <= 0");
            return null;
        }

        try {
            // unknown speaker ids leave pcm null
            switch (speakerID) {
                // Each id maps to exactly one engine class. Java rejects duplicate case labels, so
                // an id cannot be assigned to two speakers by mistake.
                case 3:
                    // Every engine receives the caller's arguments in the same order, plus a
                    // trailing -1. A new speaker case should follow the same call shape so that
                    // all speakers get identical parameters.
                    pcm = JUNWOO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 200:
                    pcm  = LILY.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 8:
                    pcm = SUJIN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 301:
                    pcm = SHOW.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 302:
                    pcm = MISAKI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 303:
                    pcm = HARUKA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 304:
                    pcm = SAYAKA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 305:
                    pcm = RYO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 306:
                    pcm = HIKARI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 307:
                    pcm = TAKERU.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 308:
                    pcm = RISA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 309:
                    pcm = AKIRA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 700:
                    pcm = YAFANG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 900:
                    pcm = SOMSI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 901:
                    pcm = SARAWUT.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1000:
                    pcm = HELENA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1001:
                    pcm = RAFAEL.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1100:
                    pcm = LENA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1101:
                    pcm = TIM.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1200:
                    pcm = LOLA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1201:
                    pcm = MANUEL.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1300:
                    pcm = ELISA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1301:
                    pcm = ROBERTO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 1400:
                    pcm = ROXANE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 1401:
                    pcm = LOUIS.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 10:
                    pcm = YUMI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 11:
                    pcm = GYURI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 12:
                    pcm = DAYOUNG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 13:
                    pcm = CHORONG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 14:
                    pcm = HYERYUN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 15:
                    pcm = HYUNA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 17:
                    pcm = JIMIN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 18:
                    pcm = JIHUN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 19:
                    pcm = SENA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 20:
                    pcm = YURA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 21:
                    pcm = MARU.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 100:
                    pcm = KATE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 101:
                    pcm = PAUL.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 103:
                    pcm = JULIE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 104:
                    pcm = JAMES.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 105:
                    pcm = ASHLEY.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 106:
                    pcm = BETH.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 202:
                    pcm = HUI.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 203:
                    pcm = LIANG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 204:
                    pcm = HONG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 205:
                    pcm = QIANG.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 500:
                    pcm = BRIDGET.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 501:
                    pcm = HUGH.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 600:
                    pcm = CHLOE.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 601:
                    pcm = LEO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;

                case 400:
                    pcm = VIOLETA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 401:
                    pcm = FRANCISCO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 402:
                    pcm = GLORIA.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                    // 801 is listed before 800. The order of the cases has no effect, because each
                    // label matches only its own id and every case ends with break.
                    case 801:
                        pcm = KAHO.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;
                case 800:
                    pcm = KAYAN.TextToBufferEXT(audioFormat, sText, nFrameFlag, nPitch, nSpeed, nVolume, nStyle, nDictionary, -1);
                    break;


            }
           // A null here means either that no case matched a positive id or that the matched
           // engine itself returned null. Both cases are logged the same way, so callers cannot
           // tell them apart from the return value alone.
           if(pcm == null) {
                setLog(0, "CVoiceText", "vtTextToBuffer() : Frame Flag : ", nFrameFlag, " : TTS PCM is Null");
            }else {
                // The logged size is the byte length of the returned buffer, not a sample count.
                setLog(0, "CVoiceText", "vtTextToBuffer() : Frame Flag : ", nFrameFlag, " : TTS PCM Size : ", pcm.length);
            }
            // This lookup runs after synthesis and only feeds the log; its value is never
            // returned. It is inside the try, so if it throws, the finished pcm is discarded and
            // the caller gets a VwException instead.
            setLog(0, "CVoiceText", "vtTextToBuffer() : Return Value : ", vtTextToBufferRTN(speakerID));
            return pcm;
        } catch (Exception e) {
            // Every exception raised in the try, including runtime ones from an engine call or
            // from logging, reaches the caller as a VwException. The only other way out is the
            // null return for non-positive ids, which happens before the try.
            throw new VwException(e);
        }


    }
}
