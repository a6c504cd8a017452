/*
 * Checks under Robolectric two paths by which outside events become Android notifications: GCM
 * news pushes delivered as broadcasts, and Twitter statuses passed to the listener that
 * NotificationServiceTwitter builds. Each test initializes the shared database first, and tearDown
 * disposes of it after every test. Results are read from the notifications posted to the shadow
 * NotificationManager and from the application's queue of started activities.
 */
package com.syrivel.asistentesherpa.iu.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syrivel.asistentesherpa.gcm.SherpaGcmListenerService;
import com.syrivel.asistentesherpa.services.notifications.NotificationServiceTwitter;
import com.syrivel.asistentesherpa.util.database.DatabaseInitializer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.fragments.NotificationFragment;
import pa.sher.common.ui.activities.ActNotificationContainer;
import pa.sher.common.util.SharedPrefs;
import twitter4j.TwitterObjectFactory;
import twitter4j.UserStreamListener;

@RunWith(RobolectricTestRunner.class)
public class NotificationRouterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // This runs after each test, including failed ones, so the next test's initialize call
        // starts from a disposed database.
        DatabaseInitializer.dispose();
    }

    /** Sends a push as GCM does: its broadcast to the app, then runs the listener service the app's receiver starts. */
    private void gcmPush(String id, String title) {
        // Only idNoticia and the two titles vary between calls. The category, event and sender
        // extras stay fixed.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "sender").putExtra("idCategoria", "13").putExtra("idEvento", "57")
                .putExtra("idNoticia", id).putExtra("titularEsp", title).putExtra("cabeceraTitularEsp", title);
        // The ordered broadcast is queued for the app's receiver. Idling the main looper delivers
        // it before the started service is read.
        app.sendOrderedBroadcast(message, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // If no service was queued, the helper returns quietly and the test's later assertions
        // fail instead.
        if (started != null) {
            Robolectric.buildService(SherpaGcmListenerService.class, started).create().startCommand(0, 1);
        }
    }

    /** Legacy GCM news pushes show their notification and open the container once each; the same push again is dropped. */
    @Test
    public void gcmNewsPushesAreShownOnceEach() {
        // The database is set up before any push arrives.
        DatabaseInitializer.initialize(app);
        gcmPush("7", "Hola");
        gcmPush("8", "Adiós");
        List<Notification> bar = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, bar.size());
        // Only the first notification is checked by position. Activity starts are compared as a
        // set because their order is not asserted.
        assertEquals("Hola", shadowOf(bar.get(0)).getContentTitle().toString());
        Set<String> titles = new HashSet<>();
        // The loop drains the started-activity queue and checks that each intent targets the
        // container with NotificationFragment. This leaves the queue empty before the repeated
        // push.
        for (Intent shown; (shown = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(ActNotificationContainer.class.getName(), shown.getComponent().getClassName());
            assertEquals(NotificationFragment.class.getCanonicalName(), shown.getStringExtra("fragment"));
            titles.add(shown.getBundleExtra("notificationData").getString("titularEsp"));
        }
        assertEquals(new HashSet<>(Arrays.asList("Hola", "Adiós")), titles);

        // This repeats id 7. Because the queue was drained above, any intent found next could only
        // come from this push, and none may appear.
        gcmPush("7", "Hola");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds status JSON that twitter4j parses. The user id equals the status id, the screen name
     * is the lower-cased display name, and exactly one user mention carries the given nick. The
     * text and names are inserted unescaped, so they must not contain quotes or backslashes.
     */
    private static String tweet(long id, String from, String text, String mentioned) {
        return "{\"id\":" + id + ",\"text\":\"" + text + "\",\"created_at\":\"Wed Aug 27 13:08:45 +0000 2008\","
                + "\"user\":{\"id\":" + id + ",\"name\":\"" + from + "\",\"screen_name\":\"" + from.toLowerCase() + "\"},"
                + "\"entities\":{\"user_mentions\":[{\"id\":1,\"screen_name\":\"" + mentioned + "\",\"name\":\"x\",\"indices\":[0,4]}]}}";
    }

    /** Mentions of the user's nick that the Twitter stream hands on become alerts; a mention of someone else does not. */
    @Test
    public void twitterMentionsOfTheUserBecomeAlerts() throws Exception {
        DatabaseInitializer.initialize(app);
        SharedPrefs prefs = new SharedPrefs(app);
        // Mention alerts are switched on and the nick is stored before the service is created.
        prefs.putBoolean("AVISAR_TWITTER_MENCIONES", true);
        prefs.putString("TWITTER_NICK", "ana");
        NotificationServiceTwitter service = Robolectric.buildService(NotificationServiceTwitter.class).create().get();
        UserStreamListener stream = service.createUserStreamListener();
        stream.onStatus(TwitterObjectFactory.createStatus(tweet(1, "Bob", "@ana hola", "ana")));
        // This nick differs from "ana" only in case, and the test still expects an alert. The %
        // sign must reach the notification text unchanged.
        stream.onStatus(TwitterObjectFactory.createStatus(tweet(2, "Eva", "@ANA 50% listo", "ANA")));
        // This mentions another nick, so only two notifications are expected.
        stream.onStatus(TwitterObjectFactory.createStatus(tweet(3, "Leo", "@luis hola", "luis")));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        // The title joins the display name with "@" plus the screen name, so "Bob" gives "Bob
        // @bob".
        assertEquals("Bob @bob", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("@ana hola", shadowOf(shown.get(0)).getContentText().toString());
        assertEquals("@ANA 50% listo", shadowOf(shown.get(1)).getContentText().toString());
    }
}
