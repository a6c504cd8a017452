/*
 * Robolectric tests of standalone screens: the SD pop-up, the notification container, the Twitter
 * gateway and the Twitter reply dialog. Each test builds its activity from an intent and checks
 * the shown text, the dialogs, started activities, the result and whether it finishes. The Twitter
 * tests store an access token and a secret in the "twitter-credentials" preferences before
 * building the screen, so that it behaves as linked. One test also serves a fixed status reply
 * from an HttpServer on loopback port 18092. Work done on the main looper or in the background is
 * waited out by idling and polling.
 */
package com.syrivel.asistentesherpa.iu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.card.InfoCard;
import com.syrivel.asistentesherpa.iu.notifications.activities.ActNotificationContainer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void sdPopUpShowsTheMessageAsTextAndBackClosesIt() {
        // The extra holds HTML markup, and the expected text "Hola mundo" shows that the tags are
        // rendered rather than displayed.
        Intent intent = new Intent().putExtra("dialog", "<b>Hola</b> mundo");
        ActSherpaSD sd = Robolectric.buildActivity(ActSherpaSD.class, intent).setup().get();

        assertEquals("Hola mundo", ((TextView) sd.findViewById(R.id.dialog_text_view)).getText().toString());
        sd.onBackPressed();
        // Closing is not finished by the time onBackPressed returns, so two seconds of main-looper
        // time are run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sd.isFinishing());
    }

    /** A pushed information card is stacked in the container; closing its flow closes the container. */
    @Test
    public void notificationContainerStacksTheCardAndClosesWithIt() {
        // The notification fields are put in the Bundle as strings.
        Bundle data = new Bundle();
        data.putString("idCategoria", "1");
        data.putString("idEvento", "1");
        data.putString("titulo", "Hola");
        // The fragment to show is named by its canonical class name. The flow id 5 goes with it.
        Intent show = new Intent().putExtra("fragment", InfoCard.class.getCanonicalName())
                .putExtra("notificationData", data).putExtra("notificationFLOW", 5);
        ActivityController<ActNotificationContainer> controller = Robolectric.buildActivity(ActNotificationContainer.class, show).setup();
        ActNotificationContainer container = controller.get();
        // The card must end up in the notification_fragment container.
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.notification_fragment) instanceof InfoCard);

        // The intent delivered to the open container is a copy of the first one with
        // closeNotification added, so the same card and flow are named.
        controller.newIntent(new Intent(show).putExtra("closeNotification", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(container.isFinishing());
    }

    @Test
    public void twitterGatewayOpensTheLoginWhenUnlinkedAndAsksBeforeUnlinking() {
        // With no stored credentials, the gateway at once starts LoginOnTwitter for a result.
        PasarelaOnTwitter gateway = Robolectric.buildActivity(PasarelaOnTwitter.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(gateway).getNextStartedActivityForResult();
        assertEquals(LoginOnTwitter.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login result makes the gateway finish.
        shadowOf(gateway).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(gateway.isFinishing());

        // The key names must match the ones the screens read, spelling included. commit writes
        // them synchronously, before the next activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("twitter-credentials", Context.MODE_PRIVATE).edit()
                .putString("access_token", "t").putString("secrect_token", "s").commit();
        PasarelaOnTwitter linked = Robolectric.buildActivity(PasarelaOnTwitter.class).setup().get();
        // With credentials present, a confirmation dialog appears instead, and cancelling it
        // finishes the screen.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(linked.getString(R.string.twitter_accesslogout), ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        assertTrue(linked.isFinishing());
    }

    /** A mention that Twitter (here a loopback answer, see twitter4j.properties) accepts is confirmed, and the screen closes with result 35. */
    @Test
    public void twitterMentionAcceptedIsConfirmedAndCloses() throws Exception {
        // Loopback port 18092 serves every path. Each request gets status 200 with a small status
        // JSON.
        HttpServer twitter = HttpServer.create(new InetSocketAddress("127.0.0.1", 18092), 0);
        twitter.createContext("/", exchange -> {
            byte[] status = "{\"id\":1,\"text\":\"@bob hola\"}".getBytes();
            // The exact body length is declared before the bytes are written.
            exchange.sendResponseHeaders(200, status.length);
            exchange.getResponseBody().write(status);
            exchange.close();
        });
        twitter.start();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("twitter-credentials", Context.MODE_PRIVATE).edit()
                    .putString("access_token", "t").putString("secrect_token", "s").commit();
            TwitterActionRespuestaDialog reply = Robolectric.buildActivity(TwitterActionRespuestaDialog.class,
                    new Intent().putExtra("tipoaccion", "mencion").putExtra("nombre", "bob")).setup().get();
            // Pressing the positive button sends the mention to the local server.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // At most 100 rounds of idling the main looper and sleeping 50 ms, giving the send
            // time to finish.
            for (int i = 0; i < 100 && !reply.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(reply.isFinishing());
            // 35 is the result code the dialog sets after a successful send.
            assertEquals(35, shadowOf(reply).getResultCode());
            assertEquals(reply.getString(R.string.msg_enviado), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping inside finally frees the port even when an assertion fails.
            twitter.stop(0);
        }
    }

    /** A linked user gets the mention reply box (the sender named) or an empty direct-message box; the reply goes to Twitter, out of reach here, and the screen closes, also for a direct message to a screen name rather than a user id. */
    @Test
    public void twitterReplyBoxSendsToTwitter() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("twitter-credentials", Context.MODE_PRIVATE).edit()
                .putString("access_token", "t").putString("secrect_token", "s").commit();
        Intent mention = new Intent().putExtra("tipoaccion", "mencion").putExtra("nombre", "bob");
        TwitterActionRespuestaDialog reply = Robolectric.buildActivity(TwitterActionRespuestaDialog.class, mention).setup().get();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        // For a mention, the box starts with "@" and the nombre extra, so "bob" gives "@bob".
        assertEquals("@bob", ((EditText) box.findViewById(R.id.box)).getText().toString());
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !reply.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(reply.isFinishing());

        // This is a copy of the mention intent with only tipoaccion changed, so nombre is still
        // "bob".
        TwitterActionRespuestaDialog direct = Robolectric.buildActivity(TwitterActionRespuestaDialog.class, new Intent(mention).putExtra("tipoaccion", "mensaje_directo")).setup().get();
        AlertDialog directBox = ShadowAlertDialog.getLatestAlertDialog();
        // A direct-message box starts empty.
        assertEquals("", ((EditText) directBox.findViewById(R.id.box)).getText().toString());
        ((EditText) directBox.findViewById(R.id.box)).setText("hola");
        directBox.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !direct.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(direct.isFinishing());
        // An unknown tipoaccion value makes the screen finish as soon as it is set up.
        assertTrue(Robolectric.buildActivity(TwitterActionRespuestaDialog.class, new Intent().putExtra("tipoaccion", "x")).setup().get().isFinishing());
    }
}
