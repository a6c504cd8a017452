package com.syrivel.asistentesherpa.thirdparty.samsung.gear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgent;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.News;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.EntryPoints;
import pa.sher.common.di.AppComponent;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class ProviderServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The watch end of the accessory channel: keeps each message the provider sends, less the zero padding. */
    static class Watch extends ProviderService.ServiceConnection {
        final List<String> received = new CopyOnWriteArrayList<>();

        Watch(ProviderService provider) {
            provider.super();
        }

        @Override
        public void send(int channelId, byte[] data) {
            received.add(new String(data, StandardCharsets.UTF_8).replace("\0", ""));
        }

        /** Sends a request as the watch does and waits for the given number of messages back. */
        List<String> ask(String request, int messages) throws InterruptedException {
            received.clear();
            onReceive(104, request.getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < 100 && received.size() < messages; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            return received;
        }
    }

    @After
    public void tearDown() {
        DataManager.setInstance(null);
    }

    private static News news(long id, String title) {
        News news = new News();
        news.setIdNoticia(id);
        news.setTitulo(title);
        news.setUrl("http://127.0.0.1/news/" + id);
        return news;
    }

    /** Job 108: the watch asks for today's news cards and gets both, one by one; past the last it gets a blank. */
    @Test
    public void theWatchGetsTheNewsCards() throws Exception {
        DataManager.setInstance(null);
        DataManager.with(app).build();
        SherpaDatabase.getInstance().getFavoriteDao().insertNews(news(1, "Gol"));
        SherpaDatabase.getInstance().getFavoriteDao().insertNews(news(2, "Lluvia"));
        new SharedPrefs(app).putLong("NEWS_REQUEST_TIME", System.currentTimeMillis());
        EntryPoints.get(app, AppComponent.class).getAuthComponent().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);

        ProviderService provider = Robolectric.buildService(ProviderService.class).create().get();
        Watch watch = new Watch(provider);
        provider.onServiceConnectionResponse(null, watch, SAAgent.CONNECTION_SUCCESS);

        // Each message of a card list ends with a LINE-END of its own.
        List<String> cards = watch.ask("{\"request\":\"getCards\",\"requestID\":\"r1\",\"cardTypes\":[14]}", 8);
        assertEquals("DATA-START", cards.get(0));
        assertTrue(cards.get(2), cards.get(2).contains("\"position\":0") && cards.get(2).contains("\"titulo\":\"Gol\""));
        assertTrue(cards.get(4), cards.get(4).contains("\"position\":1") && cards.get(4).contains("\"titulo\":\"Lluvia\""));
        assertEquals("DATA-END", cards.get(6));

        assertTrue(watch.ask("{\"request\":\"nextCard\",\"cardType\":14,\"cardIndex\":1}", 1).get(0).contains("\"titulo\":\"Lluvia\""));
        assertEquals(" ", watch.ask("{\"request\":\"nextCard\",\"cardType\":14,\"cardIndex\":2}", 1).get(0));
    }
}
