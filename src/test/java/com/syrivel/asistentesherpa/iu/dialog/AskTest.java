package com.syrivel.asistentesherpa.iu.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseMessagingService;
import com.syrivel.asistentesherpa.iu.WgtSherpa;
import com.syrivel.asistentesherpa.iu.activities.ActSherpaSD;
import com.syrivel.asistentesherpa.iu.fragments.FragmentWebLateral;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.asistentesherpa.service.HotwordService;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.EntryPoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import pa.sher.common.di.AppComponent;
import pa.sher.common.ui.activities.SettingsRoute;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.ui.util.ChatWebController;

/** Asking the assistant by voice and by text, and what its answers open. */
public class AskTest extends AssistantScreen {

    private static final String PAGES = "[{'pattern':'noticias de (\\\\w+)','answer':{'chatInfo':{'bubbleText':'Noticias de $1','showHtml':true},"
            + "'respuesta':'<article><h1>Noticias de $1</h1></article>'}}]";

    private WebView answerPanel() {
        return screen.findViewById(R.id.conversation_webview);
    }

    private void answered(String text) {
        waitFor("the answer panel shows " + text, () -> page(answerPanel()).contains(text));
    }

    /** The listening screen greets, each recognised question is sent and answered; silence sends nothing. */
    @Test
    public void spokenQuestionsAreAnsweredInTheListeningScreen() throws Exception {
        content.write("frontal/request.json", "[{'pattern':'capital de francia','answer':{'chatInfo':{'bubbleText':'París','showHtml':false},'respuesta':'<article>París</article>'}},"
                + "{'pattern':'capital de italia','answer':{'chatInfo':{'bubbleText':'Roma','showHtml':false},'respuesta':'<article>Roma</article>'}}]");
        listen();
        List<String> greetings = new ArrayList<>();
        for (int n = 1; n <= 7; n++) {
            greetings.add(app.getString(app.getResources().getIdentifier("audios_asr_micro_" + n, "string", app.getPackageName())));
        }
        assertTrue(chat().toString(), greetings.contains(chat().get(0)));
        say("cuál es la capital de francia");
        chatShows("París");
        tapMic();
        say("capital de italia");
        chatShows("Roma");
        int lines = chat().size();
        say();
        settle(10);
        assertEquals(lines, chat().size());
        // back closes the listening screen
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("back closes the listening screen", () -> listening() == null);
    }

    /** Typed questions are answered in the answer panel, a blank one is dropped; the keyboard widget opens listening. */
    @Test
    public void typedQuestionsAndTheKeyboardWidget() throws Exception {
        content.write("frontal/request.json", PAGES);
        open(new Intent());
        screen.sendTextToConversation("noticias de hoy");
        answered("Noticias de hoy");
        screen.sendTextToConversation("");
        screen.sendTextToConversation("noticias de ayer");
        answered("Noticias de ayer");

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetIdIfAllowed(4, new ComponentName(app, WgtSherpa.class));
        new WgtSherpa().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{4}));
        shadowOf(widgets).getViewFor(4).findViewById(R.id.keyboard_button).performClick();
        Intent keyboard = SettingsRoute.next();
        deviceCanListen();
        open(keyboard);
        waitFor("the keyboard widget opens the listening screen", () -> listening() != null);
    }

    /** An answer page's "did you mean" and its follow-up link ask again through the page's bridge; its date picker opens. */
    @Test
    public void answerPageAsksAgainThroughItsBridge() throws Exception {
        content.write("frontal/request.json", PAGES);
        content.write("frontal/action.json", "[{'pattern':'MAS_NOTICIAS (\\\\w+)','answer':{'chatInfo':{'bubbleText':'Más de $1','showHtml':true},"
                + "'respuesta':'<article><h1>Más noticias de $1</h1></article>'}}]");
        open(new Intent());
        screen.sendTextToConversation("noticias de ayr");
        answered("Noticias de ayr");
        ChatWebController page = (ChatWebController) shadowOf(answerPanel()).getJavascriptInterface("MyAndroidInterface");
        page.sendMisspellingRequest("noticias de ayer");
        answered("Noticias de ayer");
        page.sendEvent("MAS_NOTICIAS", "deportes");
        answered("Más noticias de deportes");
        page.mostrarFecha(3);
        waitFor("the page's date picker shows", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A command push names one of the answers the backend keeps; the main screen it opens shows that answer. */
    @Test
    public void storedAnswerFromANotification() throws Exception {
        content.write("api/speechletResponse/r-1.json", "{'chatInfo':{'bubbleText':'Tu agenda','showHtml':true},"
                + "'respuesta':'<article><p>Agenda del día</p></article>'}");
        content.write("api/speechletResponse/r-2.json", "{'chatInfo':{'bubbleText':'Tu resumen','showHtml':true},"
                + "'respuesta':'<article><p>Resumen del día</p></article>'}");
        // a signed-in user's push, delivered as Firebase delivers it: a message intent started on the app's messaging service
        EntryPoints.get(app, AppComponent.class).getAccountSession().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);
        Robolectric.buildService(SherpaNextFirebaseMessagingService.class, new Intent().putExtra("idCategoria", "32").putExtra("idEvento", "99")
                .putExtra("action", "open_response").putExtra("params", "[\"r-2\"]")).create().startCommand(0, 1);
        waitFor("the main screen is opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActSherpa.class.getName(), opened.getComponent().getClassName());
        open(opened);
        answered("Resumen del día");
    }

    /** A link opened with the app loads into its answer panel. */
    @Test
    public void sharedLinkOpensInTheAnswerPanel() {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/noticia")));
        waitFor("the link loads", () -> answerPanel() != null && "https://example.com/noticia".equals(shadowOf(answerPanel()).getLastLoadedUrl()));
    }

    /** Hands-free on, the main screen's hotword service listens; the wake word opens the listening screen, which stops it. */
    @Test
    public void wakeWordOpensTheListeningScreen() throws Exception {
        deviceCanListen();
        open(new Intent());
        screenController.pause();
        // hands-free starts off: the person turns it on in configure
        Switch handsFree = Robolectric.buildActivity(ActSettingsMenuConfigure.class,
                new Intent().putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true)).setup().get().findViewById(R.id.g0);
        handsFree.performClick();
        assertTrue(prefs.getBoolean2("HOTWORD_ENABLE", false));
        // the system creates the service the main screen binds
        HotwordService hotword = Robolectric.buildService(HotwordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotwordService.class), hotword.onBind(new Intent()));
        screenController.resume();
        waitFor("the hotword service listens", () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        SpeechRecognizer wakeWord = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(app).clearNextStartedActivities();

        Intent listened = shadowOf(wakeWord).getLastRecognizerIntent();
        say("qué hora es en sherpas");
        assertEquals(new ArrayList<String>(), SettingsRoute.started());
        assertNotSame("it listens again", listened, shadowOf(wakeWord).getLastRecognizerIntent());
        listened = shadowOf(wakeWord).getLastRecognizerIntent();
        shadowOf(wakeWord).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertNotSame("it listens again after an error", listened, shadowOf(wakeWord).getLastRecognizerIntent());
        say("vale", "ok sherpa qué hora es");
        Intent opened = SettingsRoute.next();
        assertEquals(ActSherpa.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_ASR", opened.getAction());

        screenController.newIntent(opened);
        waitFor("the listening screen opens and listens", () -> listening() != null && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != wakeWord);
        assertTrue("stop() ends the hotword's listening", shadowOf(wakeWord).isDestroyed());
    }

    /** Taps a picture through the answer page's bridge and waits for the in-app web page that shows it. */
    private FragmentWebLateral pictureInTheWebPage() throws Exception {
        ChatWebController page = (ChatWebController) shadowOf(answerPanel()).getJavascriptInterface("MyAndroidInterface");
        page.showFullScreenPicture("https://example.com/foto.jpg");
        waitFor("the web page is on screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentWebLateral);
        return (FragmentWebLateral) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A picture tapped in an answer opens in the in-app web page, over the main screen. */
    @Test
    public void pictureFromAnAnswerOpensInTheWebPage() throws Exception {
        content.write("frontal/request.json", PAGES);
        open(new Intent());
        screen.sendTextToConversation("noticias de hoy");
        answered("Noticias de hoy");
        FragmentWebLateral web = pictureInTheWebPage();
        assertTrue(page(web.getWebview()), page(web.getWebview()).contains("<img src=\"https://example.com/foto.jpg\""));
    }

    /** Only the app's own pages can call its bridges: a shared link and a web page in the side panel load without them. */
    @Test
    public void pagesFromOtherSitesGetNoBridge() throws Exception {
        content.write("frontal/request.json", PAGES);
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/noticia")));
        waitFor("the link loads", () -> answerPanel() != null && "https://example.com/noticia".equals(shadowOf(answerPanel()).getLastLoadedUrl()));
        assertNull(shadowOf(answerPanel()).getJavascriptInterface("MyAndroidInterface"));
        // the next answer is the app's own page again, and its bridge is back
        screen.sendTextToConversation("noticias de hoy");
        answered("Noticias de hoy");
        FragmentWebLateral web = pictureInTheWebPage();
        web.setURL("https://www.example.org/horarios");
        web.reload();
        assertNull(shadowOf(web.getWebview()).getJavascriptInterface("WebPageInterface"));
    }

    /** The one-line pop-up shows the answer's modal text and a touch closes it. */
    @Test
    public void popUpShowsTheModalTextAndATouchClosesIt() {
        Activity popUp = Robolectric.buildActivity(ActSherpaSD.class, new Intent(app, ActSherpaSD.class)
                .putExtra("lastTTSVersion", "1").putExtra("allowSpeech", false).putExtra("dialog", "Llueve en <b>Madrid</b>"))
                .setup().get();
        assertEquals("Llueve en Madrid", ((TextView) popUp.findViewById(R.id.dialog_text_view)).getText().toString());
        popUp.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle(5);
        assertTrue(popUp.isFinishing());
    }

    /** Back returns to the previous answer, home to the main screen, and back closes the listening screen. */
    @Test
    public void backAndHome() throws Exception {
        content.write("frontal/request.json", PAGES);
        open(new Intent());
        screen.sendTextToConversation("noticias de hoy");
        answered("Noticias de hoy");
        screen.sendTextToConversation("noticias de ayer");
        answered("Noticias de ayer");
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answered("Noticias de hoy");
        Fragment response = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        response.getView().findViewById(R.id.rlhome).performClick();
        waitFor("home shows the main screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SlidingTabFragment);
    }
}
