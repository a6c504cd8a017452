/*
 * Turns a push bundle into what a notification card needs. prepareBundle merges CardFactory's card
 * settings into the bundle. createBean picks a db.item bean by category and event and fills it
 * from the bundle as it stands. cardConfigFor picks the card type. Calling prepareBundle before
 * createBean lets the bean see the merged settings. The category 10 branch also edits the bundle
 * before the bean reads it. Every method is static, and nothing is stored between calls.
 */
package com.syrivel.asistentesherpa.iu.notifications.cards2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.syrivel.asistentesherpa.db.item.CyclingClassification;
import com.syrivel.asistentesherpa.db.item.Golf;
import com.syrivel.asistentesherpa.db.item.Horoscope;
import com.syrivel.asistentesherpa.db.item.InfoTTS;
import com.syrivel.asistentesherpa.db.item.InfoVideos;
import com.syrivel.asistentesherpa.db.item.Movie;
import com.syrivel.asistentesherpa.db.item.News;
import com.syrivel.asistentesherpa.db.item.Restaurant;
import com.syrivel.asistentesherpa.db.item.Route;
import com.syrivel.asistentesherpa.db.item.SherpaEfemeride;
import com.syrivel.asistentesherpa.db.item.SherpaGrandPrix;
import com.syrivel.asistentesherpa.db.item.SherpaJoke;
import com.syrivel.asistentesherpa.db.item.SportChampionshipPairings;
import com.syrivel.asistentesherpa.db.item.SportChampionshipResults;
import com.syrivel.asistentesherpa.db.item.SportMatch;
import com.syrivel.asistentesherpa.db.item.SportMedals;
import com.syrivel.asistentesherpa.db.item.SportPodium;
import com.syrivel.asistentesherpa.db.item.SportRound;
import com.syrivel.asistentesherpa.db.item.SportSchedule;
import com.syrivel.asistentesherpa.db.item.StockValue;
import com.syrivel.asistentesherpa.db.item.TVShow;
import com.syrivel.asistentesherpa.db.item.TennisMatch;
import com.syrivel.asistentesherpa.db.item.TouristPoint;
import com.syrivel.asistentesherpa.db.item.WebViewItem;
import com.syrivel.asistentesherpa.db.item.WidgetCardConfig;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;
import com.syrivel.asistentesherpa.ui.cards.CardFactory;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.InfoItem;

import pa.sher.common.util.KeyValueStore;

/**
 * NotificationRouter's counterpart of ui.cards.CardFactory for the ActiveAndroid beans of
 * db.item: the same card settings, the same bean per category and event, and the card type that
 * CardFactory gives that pair.
 */
public final class NotificationFactory {

    private NotificationFactory() {
    }

    /** Applies CardFactory's card settings to the push bundle itself. */
    public static void prepareBundle(Context context, Bundle bundle, int idCategoria) {
        // CardFactory works on a KeyValueStore, so the bundle is copied into one. putAll copies
        // the settings back, adding or overwriting keys but removing none.
        KeyValueStore store = KeyValueStore.fromBundle(bundle);
        CardFactory.applyCardSettings(context, store, idCategoria);
        bundle.putAll(store.toBundle());
    }

    /**
     * The bean CardFactory.createEntity builds for the pair, as its db.item class, filled from the
     * bundle. Null when the pair has no bean (weather and events have none here).
     */
    public static NotificationBean createBean(Bundle bundle, int idCategoria, int idEvent) {
        // Stays null for any pair without a branch. Examples are category 1 with event 99, or an
        // unlisted category such as 5.
        NotificationBean bean = null;
        SportMatch match;
        SherpaGrandPrix prix;
        switch (idCategoria) {
            case 1:
                if (idEvent == 98 || idEvent == 105) bean = new InfoVideos();
                else if (idEvent == 113) bean = new InfoItem(InfoItem.TEXT_CARD);
                else if (idEvent == 123) bean = new InfoTTS();
                else if (idEvent == 106) bean = new WebViewItem();
                break;
            case 2:
            case 24:
                if (idEvent == 92) {
                    bean = new SportRound();
                } else {
                    // The chained assignment makes bean and match the same object, so the setters
                    // below configure the bean that is returned.
                    bean = match = new SportMatch();
                    match.setCategoria("2");
                    // Events 16 to 19 inclusive set QUARTER and event 20 sets END. Any other event
                    // leaves the status unset.
                    if (idEvent >= 16 && idEvent <= 19) match.setMatchStatus("QUARTER");
                    else if (idEvent == 20) match.setMatchStatus("END");
                }
                break;
            case 3:
            case 25:
                if (idEvent == 88) bean = new SportRound();
                else if (idEvent == 90) bean = new SportChampionshipPairings();
                else if (idEvent == 91) bean = new SportChampionshipResults();
                else bean = new SportMatch();
                break;
            case 4:
            case 26:
                // In categories 4 and 26 only these eight events give a bean. Event 10, for
                // instance, returns null.
                if (idEvent == 9 || idEvent == 8 || idEvent == 11 || idEvent == 44 || idEvent == 45 || idEvent == 46
                        || idEvent == 116 || idEvent == 117) {
                    bean = match = new SportMatch();
                    match.setCategoria("4");
                    if (idEvent == 9) match.setMatchStatus("END");
                }
                break;
            case 6:
            case 40:
                if (idEvent == 21 || idEvent == 27) {
                    bean = match = new SportMatch();
                    match.setCategoria("6");
                    if (idEvent == 27) match.setMatchStatus("END");
                }
                break;
            case 7:
            case 28:
                // Every event in categories 7 and 28 gets a bean. An event outside the inner
                // switch, such as 32, leaves the status unset.
                bean = prix = new SherpaGrandPrix();
                switch (idEvent) {
                    case 29: prix.setStatus("START"); break;
                    case 31: prix.setStatus("END"); break;
                    case 30: prix.setStatus("HALF"); break;
                    case 94: prix.setStatus("PRACTICE_RESULTS"); break;
                    case 28: prix.setStatus("STARTING_GRID"); break;
                    case 102: prix.setStatus("SAFETY_CAR"); break;
                    case 103: prix.setStatus("STATE_IN_EVENT_RACE"); break;
                }
                break;
            case 12:
            case 29:
                bean = prix = new SherpaGrandPrix();
                switch (idEvent) {
                    // Each status has three event ids. For example, 70, 75 and 80 all give
                    // STARTING_GRID, and 76 gives START.
                    case 70: case 75: case 80: prix.setStatus("STARTING_GRID"); break;
                    case 71: case 76: case 81: prix.setStatus("START"); break;
                    case 72: case 77: case 82: prix.setStatus("HALF"); break;
                    case 73: case 78: case 83: prix.setStatus("END"); break;
                    case 95: case 96: case 97: prix.setStatus("PRACTICE_RESULTS"); break;
                }
                break;
            case 10:
                // A Twitter mention (event 1) or direct message (event 2) as NotificationServiceTwitter
                // hands it on: a text card with the sender and the tweet, URL-encoded as push fields come.
                String sender = Uri.encode(bundle.getString("name") + " " + bundle.getString("nick"));
                String tweet = Uri.encode(bundle.getString("tweet"));
                // These are written into the bundle before setNotificationData runs at the end, so
                // the text card reads the encoded values.
                bundle.putString(SherpaNotification.STATUSBAR_TITLE, sender);
                bundle.putString(SherpaNotification.STATUSBAR_CONTENT, tweet);
                bundle.putString("title", sender);
                bundle.putString("text", tweet);
                bean = new InfoItem(InfoItem.TEXT_CARD);
                break;
            case 13: bean = new News(); break;
            case 14: bean = new StockValue(); break;
            case 15: bean = new Restaurant(); break;
            case 16: bean = new TouristPoint(); break;
            case 18: bean = new Movie(); break;
            case 19: bean = new SherpaEfemeride(); break;
            case 20: bean = new SherpaJoke(); break;
            case 21: bean = new TVShow(); break;
            case 22: bean = new Horoscope(); break;
            case 33:
                if (idEvent == 107) bean = new SportPodium();
                else if (idEvent == 108) bean = new SportSchedule();
                else if (idEvent == 110) bean = new SportMedals();
                break;
            case 34:
                if (idEvent == 111 || idEvent == 112) {
                    CyclingClassification classification = new CyclingClassification();
                    // Event 111 maps to STAGE_END and 112 to STAGE_CLASSIFICATION.
                    classification.setType(idEvent == 111 ? "STAGE_END" : "STAGE_CLASSIFICATION");
                    bean = classification;
                }
                break;
            case 35:
                if (idEvent == 125 || idEvent == 126 || idEvent == 129) {
                    TennisMatch tennis = new TennisMatch();
                    // Event 125 maps to FIXTURE, 126 to PLAYED and 129 to LIVE.
                    tennis.setStatus(idEvent == 125 ? "FIXTURE" : idEvent == 126 ? "PLAYED" : "LIVE");
                    bean = tennis;
                }
                break;
            case 36:
                if (idEvent == 118 || idEvent == 119 || idEvent == 122) {
                    Golf golf = new Golf();
                    // Only event 122 sets hole_in_one. Events 118 and 119 leave the status unset.
                    if (idEvent == 122) golf.setStatus("hole_in_one");
                    bean = golf;
                }
                break;
            case 39:
                if (idEvent == 120 || idEvent == 121) bean = new Route();
                break;
        }
        // Done once, after any bundle edits above, so every branch's bean is filled the same way.
        if (bean != null) {
            bean.setNotificationData(bundle);
        }
        return bean;
    }

    /**
     * The card CardFactory.cardTypeFor gives the pair, worked out on the same pair's Room entity as
     * CardFactory.createEntity makes it (Twitter alerts, which CardFactory has no card for, get the
     * text card); null when the pair has no card.
     */
    public static WidgetCardConfig cardConfigFor(int idCategoria, int idEvent, NotificationBean notification) {
        // Category 10 returns the text card without asking CardFactory. For other pairs, an entity
        // is built from an empty KeyValueStore with a null context, so cardTypeFor sees the
        // default entity for the pair rather than this notification's data.
        CardType type = idCategoria == 10 ? CardType.CARD_INFO_TEXT
                : CardFactory.cardTypeFor(idCategoria, idEvent, CardFactory.createEntity(null, new KeyValueStore(), idCategoria, idEvent));
        // When CardFactory has no card for the pair, the caller gets no config at all.
        if (type == null) {
            return null;
        }
        // Only the card type is set. Every other config field keeps its default.
        WidgetCardConfig config = new WidgetCardConfig();
        config.setCard(type);
        return config;
    }
}
