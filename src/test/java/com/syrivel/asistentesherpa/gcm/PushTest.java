package com.syrivel.asistentesherpa.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.card.NotificationCardFragment;
import com.syrivel.asistentesherpa.iu.card.SurveyNotificationFragment;
import com.syrivel.backend.BackendStandIn;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import dagger.hilt.EntryPoints;
import pa.sher.common.di.AppComponent;
import pa.sher.common.ui.activities.ActNotificationContainer;
import pa.sher.common.util.SharedPrefs;

/** Pushes and push tokens as Firebase hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void start() throws Exception {
        BackendStandIn.start(8089);
    }

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Lets the main looper and the push's background work run for a second. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void signIn() {
        EntryPoints.get(app, AppComponent.class).getAccountSession().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);
    }

    /** Delivers a push the way Firebase does: a message intent started on the messaging service. */
    private void push(String... keysAndValues) {
        Intent message = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(SherpaNextFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private void pushNews(String id, String title) {
        push("idCategoria", "13", "idEvento", "57", "idNoticia", id, "titularEsp", title, "cabeceraTitularEsp", title);
    }

    /** Two news pushes give two notifications and open the card container; the same push again is dropped. */
    @Test
    public void newsPushesAreShownOnceEach() throws Exception {
        signIn();
        pushNews("1", "Gol");
        pushNews("2", "Lluvia");
        Set<String> titles = new HashSet<>();
        // each push posts its notification and then opens the container, on the push's own thread
        waitFor(() -> {
            for (Intent shown; (shown = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertEquals(ActNotificationContainer.class.getName(), shown.getComponent().getClassName());
                assertEquals(NotificationCardFragment.class.getCanonicalName(), shown.getStringExtra("fragment"));
                titles.add(shown.getBundleExtra("notificationData").getString("titularEsp"));
            }
            return titles.size() == 2 && shadowOf(bar).getAllNotifications().size() == 2;
        });
        assertEquals(2, shadowOf(bar).getAllNotifications().size());
        assertEquals(new HashSet<>(Arrays.asList("Gol", "Lluvia")), titles);

        pushNews("1", "Gol");
        settle();
        assertEquals(2, shadowOf(bar).getAllNotifications().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A survey push whose answers have no images is shown and opens the survey card. */
    @Test
    public void surveyPushWithoutImagesIsShown() throws Exception {
        signIn();
        String survey = "{\"idEncuesta\":\"77\",\"cabecera\":\"¿Qué deporte te gusta más?\",\"type\":\"1\",\"minOptions\":1,"
                + "\"items\":[{\"id\":\"771\",\"texto\":\"Fútbol\"},{\"id\":\"772\",\"texto\":\"Baloncesto\"}]}";
        push("idCategoria", "31", "idEvento", "85", "cabeceraTitularEsp", "Encuesta",
                "survey", java.net.URLEncoder.encode(survey, "UTF-8"));
        waitFor(() -> shadowOf(bar).getAllNotifications().size() == 1 && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(bar).getAllNotifications().size());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(SurveyNotificationFragment.class.getCanonicalName(), shown.getStringExtra("fragment"));
    }

    /** A live tennis push whose only change is the visitor's point is a new notification, not a repeat. */
    @Test
    public void tennisPushWithTheVisitorsPointIsShown() throws Exception {
        signIn();
        for (String visitor : new String[]{"0", "15", "15"}) {
            push("idCategoria", "35", "idEvento", "129", "idPartido", "9", "titularEsp", "Nadal - Federer",
                    "cabeceraTitularEsp", "Nadal - Federer", "scoreLocal", "15", "partialScoreLocal", "6-4",
                    "scoreVisitor", visitor, "partialScoreVisitor", "4-6");
            settle();
        }
        int opened = 0;
        for (Intent shown; (shown = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (shown.getComponent() != null && ActNotificationContainer.class.getName().equals(shown.getComponent().getClassName())) opened++;
        }
        assertEquals(2, opened);
    }

    /** Opens the card container the way the notification's push does. */
    private ActNotificationContainer openPushedCard(String id, String title) throws Exception {
        signIn();
        pushNews(id, title);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActNotificationContainer container = Robolectric.buildActivity(ActNotificationContainer.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The container a push opens shows its card; a like on it is kept. */
    @Test
    public void theOpenedContainerShowsThePushedCardAndTakesALike() throws Exception {
        ActNotificationContainer container = openPushedCard("3", "Gol en el descuento");
        assertEquals("Gol en el descuento", ((TextView) container.findViewById(R.id.news_info)).getText().toString());
        tap(container.findViewById(R.id.card_like_button));
        assertEquals(View.VISIBLE, container.findViewById(R.id.card_like_image_yes).getVisibility());
    }

    /** A hole-in-one push names its player, with no classification, and its card shows him. */
    @Test
    public void holeInOnePushShowsItsPlayer() throws Exception {
        signIn();
        push("idCategoria", "36", "idEvento", "122", "titularEsp", "Hoyo en uno", "cabeceraTitularEsp", "Hoyo en uno",
                "playerName", "Jon Rahm");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActNotificationContainer container = Robolectric.buildActivity(ActNotificationContainer.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jon Rahm", ((TextView) container.findViewById(R.id.player)).getText().toString());
    }

    /** A card's share button opens the share dialog; the chosen target gets the backend's share text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardsShareButtonSharesItThroughTheChosenApp() throws Exception {
        ActNotificationContainer container = openPushedCard("4", "Sol");
        tap(container.findViewById(R.id.card_share_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.D1).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stand-in answers with the text of what it was sent: here the card's feedback.
        assertEquals("GET_NEWS", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A command push removes the named settings (a blank name is skipped); one that opens a stored answer: AskTest. */
    @Test
    public void commandPushRemovesSettings() throws Exception {
        signIn();
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.putString("A", "1");
        prefs.putString("B", "2");
        prefs.putString("", "kept");
        push("idCategoria", "32", "idEvento", "99", "action", "pref_remove", "params", "[\"A\",\"B\",\"\"]");
        waitFor(() -> prefs.getString("B") == null);
        assertNull(prefs.getString("A"));
        assertNull(prefs.getString("B"));
        assertEquals("kept", prefs.getString(""));
    }

    /** A new token is registered with the backend once a user is signed in; before that it is not kept. */
    @Test
    public void newTokenIsRegisteredForTheSignedInUser() throws Exception {
        SharedPrefs prefs = new SharedPrefs(app);
        SherpaNextFirebaseMessagingService service = Robolectric.buildService(SherpaNextFirebaseMessagingService.class).create().get();
        service.onNewToken("push-1");
        waitFor(() -> prefs.getString("IDGCM") != null);
        assertEquals("", prefs.getString("IDGCM"));

        signIn();
        service.onNewToken("push-2");
        waitFor(() -> "push-2".equals(prefs.getString("IDGCM")));
        assertEquals("push-2", prefs.getString("IDGCM"));
        assertEquals("push-2", BackendStandIn.kept("tok").get("push_token"));
    }
}
