/*
 * Checks the provider side of the watch link from end to end. The manifest must send the accessory
 * framework's two broadcasts to the SDK's receivers. News content files are served to the app,
 * loaded into the DataManager and paired with a stored account, and only then is the provider
 * created and connected. Watch subclasses the provider's inner connection so a test can push
 * requests in through onReceive and catch each reply that send writes. Its ask loop runs the main
 * looper until the joined replies end with an expected marker.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.samsung.android.sdk.accessory.RegisterUponInstallReceiver;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.ServiceConnectionIndicationBroadcastReceiver;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.backend.StandInContent;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.EntryPoints;
import pa.sher.common.di.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class ProviderServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The watch end of the accessory channel: keeps each message the provider sends, less the zero padding. */
    static class Watch extends ProviderService.ServiceConnection {
        /**
         * Copy-on-write, so ask can join the list while send adds to it from whatever thread the
         * provider replies on.
         */
        final List<String> received = new CopyOnWriteArrayList<>();

        Watch(ProviderService provider) {
            // ServiceConnection is an inner class of ProviderService, so its constructor needs an
            // enclosing provider; this qualified super call binds the Watch to the one under test.
            provider.super();
        }

        @Override
        public void send(int channelId, byte[] data) {
            // Replies come as UTF-8 blocks; stripping the NUL characters lets the padded blocks
            // join into plain text that the asserts can compare.
            received.add(new String(data, StandardCharsets.UTF_8).replace("\0", ""));
        }

        /** Sends a request as the watch does and waits until what comes back ends with the given text; returns it joined. */
        String ask(String request, String end) throws InterruptedException {
            // Without clearing, the previous reply could already end with the marker and the loop
            // would stop at once.
            received.clear();
            // Goes through the connection's own onReceive, the path incoming watch bytes take, on
            // channel 104.
            onReceive(104, request.getBytes(StandardCharsets.UTF_8));
            // Gives up after 100 rounds of 50 ms, about 5 s, and returns whatever arrived, so a
            // missing reply shows up as a failed assert rather than a hang.
            for (int i = 0; i < 100 && !String.join("", received).endsWith(end); i++) {
                // idle runs the tasks posted to the main looper; the sleep lets background work
                // progress between rounds.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            return String.join("", received);
        }
    }

    /**
     * Gives this test its own content folder, from which the backend serves the files written with
     * content.write.
     */
    @Rule
    public StandInContent content = new StandInContent();

    @After
    public void tearDown() {
        // Drops the DataManager singleton so the next test builds a fresh one instead of reusing
        // this feed.
        DataManager.setInstance(null);
    }

    /** The accessory framework's broadcast reaches the SDK's receiver for it, as the manifest declares. */
    private String receiverOf(String action) {
        // Only receivers in the app's own package count, so a match must come from this app's
        // manifest.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0);
        // Exactly one receiver per action; the action is the failure message, so a miss names it.
        assertEquals(action, 1, receivers.size());
        return receivers.get(0).activityInfo.name;
    }

    /** The watch asks for today's news cards and gets both, one by one; past the last it gets a blank. */
    @Test
    public void theWatchGetsTheNewsCards() throws Exception {
        assertEquals(RegisterUponInstallReceiver.class.getName(), receiverOf("com.samsung.accessory.action.REGISTER_AGENT"));
        assertEquals(ServiceConnectionIndicationBroadcastReceiver.class.getName(),
                receiverOf("com.samsung.accessory.action.SERVICE_CONNECTION_REQUESTED"));

        // Two news items in this order; after write turns the quotes into double ones, Gol is
        // position 0 and Lluvia position 1.
        content.write("api/v2/items/news.json", "{'list':[{'uuid':'g1','title':'Gol','url':'http://127.0.0.1/news/g1'},"
                + "{'uuid':'g2','title':'Lluvia','url':'http://127.0.0.1/news/g2'}]}");
        DataManager feed = FreshApp.dataManager(app);
        List<Object> loaded = new CopyOnWriteArrayList<>();
        // The observer records each argument the DataManager notifies with; the loop below waits
        // up to 200 × 50 ms for ALL, the notification that ends the load.
        feed.addObserver((o, arg) -> loaded.add(arg));
        feed.getItems(DataManager.ItemType.NEWS);
        feed.updateCache(DataManager.ItemType.NEWS);
        for (int i = 0; i < 200 && !loaded.contains(DataManager.ItemType.ALL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The expiry is the largest long, so the session stays valid for the whole run.
        EntryPoints.get(app, AppComponent.class).getAccountSession().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);

        ProviderService provider = Robolectric.buildService(ProviderService.class).create().get();
        Watch watch = new Watch(provider);
        // Reports a successful connection as the SDK would, handing the provider the Watch as its
        // connection; no peer agent is needed here.
        provider.onServiceConnectionResponse(null, watch, SAAgent.CONNECTION_SUCCESS);

        // Each message of a card list ends with a LINE-END of its own; a long one comes in several blocks.
        String[] cards = watch.ask("{\"request\":\"getCards\",\"requestID\":\"r1\",\"cardTypes\":[14]}", "DATA-ENDLINE-END").split("LINE-END");
        // The reply "DATA-START", card 0, card 1 and "DATA-END", each followed by LINE-END, splits
        // into 4 parts; split drops the empty string after the last LINE-END.
        assertEquals(4, cards.length);
        assertEquals("DATA-START", cards[0]);
        assertTrue(cards[1], cards[1].contains("\"position\":0") && cards[1].contains("\"titulo\":\"Gol\""));
        assertTrue(cards[2], cards[2].contains("\"position\":1") && cards[2].contains("\"titulo\":\"Lluvia\""));

        // cardIndex counts from 0 like the positions, so index 1 is the second card; the wait ends
        // at the closing brace of its JSON.
        assertTrue(watch.ask("{\"request\":\"nextCard\",\"cardType\":14,\"cardIndex\":1}", "}").contains("\"titulo\":\"Lluvia\""));
        // Index 2 is past both cards, so the whole reply is a single space.
        assertEquals(" ", watch.ask("{\"request\":\"nextCard\",\"cardType\":14,\"cardIndex\":2}", " "));
    }
}
