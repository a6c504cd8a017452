package com.syrivel.asistentesherpa.iu.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.asistentesherpa.receiver.IncomingCallReceiver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AndroidSystemTts;
import pa.sher.sherpavoice.tts.AudioData;
import pa.sher.sherpavoice.tts.NeospeechEngine;
import pa.sher.sherpavoice.tts.ServerTts;
import pa.sher.sherpavoice.tts.TtsEngine;

/** Each voice the settings offer speaks the answers (the offline one stays refused without a licence). */
public class VoicesTest extends AssistantScreen {

    /**
     * Built in the test and read by chooseVoice, so it must exist before any voice is picked.
     */
    private Activity settings;

    /** Picks a voice in the settings' voice list, as a person does. */
    private void chooseVoice(int position) {
        // Opens the voice dialog; the list then comes from the latest dialog shown. The position
        // doubles as the item id, and the clicked view is null.
        settings.findViewById(R.id.K2).performClick();
        ListView voices = ShadowDialog.getLatestDialog().findViewById(R.id.select_spinner_list);
        voices.performItemClick(null, position, position);
        settle(5);
    }

    private File spoken(String text, AudioData voice) {
        // Reads the cached audio file for a text and voice directly, so the test checks what was
        // kept without going through the player.
        return TtsPlayer.getFileForText(app, text, voice);
    }

    @Test
    public void eachVoiceOfTheSettingsSpeaksTheAnswers() throws Exception {
        // The four backslashes become \\ in the JSON and \w in the pattern. "qué tiempo en Madrid"
        // captures Madrid, which replaces $1 to give "Hace sol en Madrid".
        content.write("frontal/request.json", "[{'pattern':'tiempo en (\\\\w+)','answer':{'chatInfo':{'showHtml':false},"
                + "'speechInfo':{'speechText':'Hace sol en $1'}}}]");
        open(new Intent());
        settings = Robolectric.buildActivity(ActSettingsMenuConfigure.class,
                new Intent().putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true)).setup().get();
        String[] offered = app.getResources().getStringArray(R.array.g);
        // Positions 0 to 2 passed to chooseVoice below are valid only while exactly three voices
        // are offered.
        assertEquals(3, offered.length);

        // the server's voice: the text goes to the TTS service and its audio plays from the file it reports
        chooseVoice(1);
        assertTrue(TtsEngine.getInstance(app) instanceof ServerTts);
        screen.sendTextToConversation("qué tiempo en Madrid");
        waitFor("the server's audio is kept", () -> spoken("Hace sol en Madrid", AudioData.SHERPA).length() > 0);
        // "RIFF" is the first four bytes of a WAV header, read as ASCII.
        assertEquals("RIFF", new String(Files.readAllBytes(spoken("Hace sol en Madrid", AudioData.SHERPA).toPath()), "US-ASCII").substring(0, 4));

        // the phone's voice (the server's engine is let go)
        chooseVoice(0);
        assertTrue(TtsEngine.getInstance(app) instanceof AndroidSystemTts);
        // A new TextToSpeech belongs to the phone engine and needs the same success setup as
        // startBackend's. The 60000 ms duration keeps it playing through the calls below.
        TextToSpeech phone = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(phone).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        shadowOf(phone).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        screen.sendTextToConversation("qué tiempo en Sevilla");
        waitFor("the phone speaks", () -> "Hace sol en Sevilla".equals(shadowOf(phone).getLastSynthesizeToFileText())
                && TtsPlayer.getInstance(app).isPlaying());

        // a call pauses the speech, hanging up resumes it, and the next call pauses it again
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        TtsPlayer player = TtsPlayer.getInstance(app);
        // Ringing, idle, ringing: playing is expected only after idle.
        for (int state : new int[]{TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE, TelephonyManager.CALL_STATE_RINGING}) {
            shadowOf(telephony).setCallState(state);
            // The receiver is called directly, after the shadow call state is set, because it
            // reads the state from the telephony service.
            new IncomingCallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            assertEquals(state == TelephonyManager.CALL_STATE_IDLE, player.isPlaying());
        }

        // the offline voice: without a licence its engine refuses and nothing is spoken
        chooseVoice(2);
        assertTrue(TtsEngine.getInstance(app) instanceof NeospeechEngine);
        screen.sendTextToConversation("qué tiempo en Bilbao");
        // A fixed wait, since a refused engine leaves nothing to wait for; both checks then run on
        // the state after it.
        settle(20);
        assertFalse(TtsEngine.getInstance(app).isReady());
        assertFalse(spoken("Hace sol en Bilbao", AudioData.NEOSPEECH).exists());
    }
}
