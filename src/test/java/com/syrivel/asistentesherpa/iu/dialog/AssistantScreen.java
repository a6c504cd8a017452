package com.syrivel.asistentesherpa.iu.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.fragments.SpeechRecognizerDialog;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.StandInContent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import pa.sher.common.media.MusicPlayerService;
import pa.sher.common.onboarding2.WebOnboardingViewHolder;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.util.SharedPrefs;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.TtsEngine;

/**
 * The main screen of a signed-in user, with the backend stand-in answering from this test's content: a question is
 * typed (ActSherpa.sendTextToConversation) or said into the listening screen (the device recogniser's results).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public abstract class AssistantScreen {

    @Rule
    public final FreshApp fresh = new FreshApp();

    @Rule
    public StandInContent content = new StandInContent();
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final SharedPrefs prefs = new SharedPrefs(app);
    protected ActSherpa screen;
    protected ActivityController<ActSherpa> screenController;
    protected MusicPlayerService musicService;

    @Before
    public void startBackend() throws Exception {
        // Stored before any screen is built, so a screen opened later in the test already finds a
        // token in its preferences.
        prefs.putString("TOKEN", "tok");
        // the speech singletons outlive a test's Application
        ReflectionHelpers.setStaticField(TtsPlayer.class, "instance", null);
        ReflectionHelpers.setStaticField(TtsEngine.class, "engine", null);
        // the device's speech engine is ready and writes what it is given; each sound lasts half a second
        TtsEngine.getInstance(app);
        // Taken only after the getInstance call above, because getLastTextToSpeechInstance returns
        // the most recently built TextToSpeech; taken earlier, it could be one from an earlier
        // test.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The second MediaInfo argument is the preparation delay; 0 lets playback start as soon as
        // it is asked for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Sets the class on the caller's own intent and adds the extra to it, so the same intent
     * cannot be reused for another activity. setup runs the activity up to resumed, and settle(5)
     * then gives it 100 ms of real time and 500 ms of looper time.
     */
    protected ActSherpa open(Intent intent) {
        intent.setClass(app, ActSherpa.class).putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
        screenController = Robolectric.buildActivity(ActSherpa.class, intent).setup();
        screen = screenController.get();
        settle(5);
        return screen;
    }

    /** Runs the main looper (and its clock) while the app's threads work. */
    protected void settle(int steps) {
        // Each step sleeps 20 ms of real time so worker threads can post their results, then
        // advances the main looper's clock by 100 ms and runs what falls due. settle(10) therefore
        // means 200 ms real and 1 s virtual. The interrupt is rethrown as an AssertionError so
        // callers need no throws clause.
        for (int i = 0; i < steps; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Polls at most 250 single settle steps (about 5 s real, 25 s of looper time) and stops at the
     * first true. done is checked once more for the assertion, and what becomes its failure
     * message.
     */
    protected void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            settle(1);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The device has a speech recogniser, the app the microphone permission, and the music service answers its binding. */
    protected void deviceCanListen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The recogniser must be found as a service answering
        // RecognitionService.SERVICE_INTERFACE, and the app's uid is mapped to its package.
        ComponentName recognizer = new ComponentName("com.example.asr", "com.example.asr.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        // Any bind to MusicPlayerService's component gets this instance's binder, so musicService
        // is the one the screen talks to.
        musicService = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                musicService.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    /** Taps the main screen's microphone. */
    protected SpeechRecognizerDialog listen() {
        // Run on every call, and before open when no screen exists yet, so a screen opened here
        // starts with the permission already granted.
        deviceCanListen();
        if (screen == null) {
            open(new Intent());
        }
        screen.findViewById(R.id.speechBarBtnMicro).performClick();
        // Both are needed: a recogniser must exist for say to reach, and the dialog must be
        // attached for listening() to return it.
        waitFor("the recogniser listens", () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null && listening() != null);
        return listening();
    }

    /** Taps the listening screen's microphone to ask again. */
    protected void tapMic() {
        // Needs the listening screen to be showing, since listening() returns null otherwise.
        listening().getView().findViewById(R.id.pdmicroswitcher).performClick();
        settle(10);
    }

    protected SpeechRecognizerDialog listening() {
        Fragment top = screen.getSupportFragmentManager().findFragmentByTag("SPEECHRECOGNIZER_DIALOG");
        // Returns null both when no fragment has the tag and when it has been removed, so callers
        // can tell whether the listening screen is still open.
        return top instanceof SpeechRecognizerDialog && top.isAdded() ? (SpeechRecognizerDialog) top : null;
    }

    /** The recogniser hands over its results, best match first. */
    protected void say(String... matches) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(matches)));
        // Goes to the most recently created recogniser, so after a second listen the new one gets
        // the results.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /** The texts of the listening screen's chat, top to bottom. */
    protected List<String> chat() {
        return items(false);
    }

    /** The pages shown in the listening screen's chat. */
    protected List<String> webPages() {
        return items(true);
    }

    /**
     * Binds every adapter position into a freshly created holder instead of reading the visible
     * rows, so items scrolled off screen are read too. With a question, a page and an answer,
     * chat() gives the texts of the question and answer rows, and webPages() gives only the page
     * holder's message.
     */
    private List<String> items(boolean pages) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = listening().getView().findViewById(R.id.dialog_asr_fragment);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder instanceof WebOnboardingViewHolder) {
                if (pages) {
                    texts.add(((WebOnboardingViewHolder) holder).getItem().getMessage());
                }
            } else if (!pages) {
                collect(holder.itemView, texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth first, parent before children; empty TextViews are skipped, so a row yields only
        // the texts it shows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until the chat shows a line containing text. */
    protected void chatShows(String text) {
        // Items are joined with "|", so a text is matched inside any item rather than against a
        // whole item.
        waitFor("chat shows " + text, () -> String.join("|", chat()).contains(text));
    }

    /** The page last loaded into a web view. */
    protected static String page(WebView web) {
        // Returns "" when there is no view or nothing was loaded through loadDataWithBaseURL, so
        // callers can test contains without a null check.
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
