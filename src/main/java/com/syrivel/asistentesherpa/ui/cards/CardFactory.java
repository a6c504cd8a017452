/*
 * Turns a notification's numeric category and entity id into a notification entity and a card type
 * for the cards UI. createEntity picks a concrete BaseNotification subclass for the pair, presets
 * status or type fields, and for golf and route cards first loads a background image into the
 * KeyValueStore; it then calls setNotificationData with that store. cardTypeFor maps the same pair
 * to a CardType and often casts the entity to a specific class and overwrites its status, so it
 * expects an entity of the class createEntity builds for that pair. applyCardSettings shows a
 * share prompt and writes extra sizing values into the same store.
 */
package com.syrivel.asistentesherpa.ui.cards;

import static com.syrivel.asistentesherpa.util.CardType.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.core.sherpabeans.geo.ExternalImage;
import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.entity.EphemerisEntity;
import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.Horoscope;
import com.syrivel.db.entity.InfoCard;
import com.syrivel.db.entity.JokeEntity;
import com.syrivel.db.entity.Movie;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.Route;
import com.syrivel.db.entity.SherpaGrandPrix;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.entity.SportPodium;
import com.syrivel.db.entity.StockValue;
import com.syrivel.db.entity.TVShow;
import com.syrivel.db.entity.TouristPoint;
import com.syrivel.db.entity.VideoCard;
import com.syrivel.db.entity.WeatherItem;
import com.syrivel.db.entity.WebViewItem;
import com.syrivel.db.model.ChampionshipPairings;
import com.syrivel.db.model.CyclingClassificationFull;
import com.syrivel.db.model.GolfDetails;
import com.syrivel.db.model.MatchDetail;
import com.syrivel.db.model.MedalsTable;
import com.syrivel.db.model.RestaurantWithHours;
import com.syrivel.db.model.RoundStandings;
import com.syrivel.db.model.ScheduleList;
import com.syrivel.db.model.SpeechContainer;
import com.syrivel.db.model.SportChampionshipPairingList;
import com.syrivel.db.model.TennisMatchWidget;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.List;

import app.logging.ErrorLogger;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.BitmapUtil;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.MainThreadChecker;
import pa.sher.common.util.ShareHelper2;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageLoader;

/**
 * Holds only static methods; final, so it cannot be subclassed.
 */
public final class CardFactory {

    private static void loadBackgroundImage(Context context, KeyValueStore store) {
        // Because a stored "backgroundImage" short-circuits this check, later calls with the same
        // store are no-ops once an image has been chosen; if no candidate is accepted, nothing is
        // stored and the next call tries the whole list again.
        if (!store.has("backgroundImage") && store.has("urlImages") && MainThreadChecker.isOffMainThread()) {
            try {

                ObjectMapper mapper = new LenientObjectMapper();
                String urlImageList = store.getString("urlImages");
                // Jackson needs a collection type built from ExternalImage; reading into a bare
                // List.class would produce maps instead of ExternalImage objects.
                List<ExternalImage> options = mapper.readValue(urlImageList, mapper.getTypeFactory().constructCollectionType(List.class, ExternalImage.class));

                // Candidates are tried in list order and the first accepted one wins; the break
                // statements stop the loop right after both keys are written.
                for (ExternalImage externalImage : options) {
                    // when enabled, the first image is taken without checking its content
                    if (BuildConfigManager.getInstance().isDemoMode()) {
                        store.putString("backgroundImage", externalImage.getImageUrl());
                        store.putString("backgroundImageCopyright", externalImage.getImageCopyright());
                        break;
                    }
                    // The per-image try means a failure on one URL is only logged as a warning,
                    // and the loop moves on to the next candidate instead of aborting the whole
                    // selection.
                    try {

                        ImageLoader loader = ImageLoader.with(context);
                        loader.url(externalImage.getImageUrl());
                        Bitmap bitmap = loader.loadBitmap();

                        // A null bitmap stores nothing and lets the loop move on to the next
                        // candidate.
                        if (bitmap != null) {
                            // Only bitmaps that BitmapUtil.hasContent accepts are chosen; rejected
                            // ones are recycled at once so their pixel memory is not held while
                            // the remaining candidates load.
                            if (BitmapUtil.hasContent(bitmap)) {
                                store.putString("backgroundImage", externalImage.getImageUrl());
                                store.putString("backgroundImageCopyright", externalImage.getImageCopyright());
                                break;
                            } else {
                                // empty image. Release
                                bitmap.recycle();
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.warn(e, "Exception preparing route image");
                    }

                }
            } catch (IOException e) {
                // Reached when the "urlImages" text cannot be parsed into the list; nothing is
                // stored, so the same failure repeats on every call until the stored value
                // changes.
                ErrorLogger.error(e, "Error getting notification data");
            }
        }
    }

    /**
     * Shows the share prompt for the card and, only when entityId is 21 (whatever the category),
     * stores "minImageSize" as 80% of the toolbar height, truncated toward zero; for a toolbar
     * height of 56 that is 0.8 × 56 = 44.8, stored as 44.
     */
    public static void applyCardSettings(Context context, KeyValueStore store, int entityId) {

        ShareHelper2.showSharePrompt(context, store);

        if (entityId == 21) {
            store.putInt("minImageSize", (int) (0.8 * DimensionUtils.getToolbarHeight(context)));
        }
    }

    /**
     * Tests the category first, then the entity id, and returns null for any pair it does not map.
     * Several branches cast the notification to MatchDetail, SportMatch, SherpaGrandPrix,
     * GolfDetails or TennisMatchWidget without a check, so a notification of another class throws
     * ClassCastException and a null one throws NullPointerException. Some branches also set a
     * status on the notification, so calling this method changes the entity as well as classifying
     * it.
     */
    public static CardType cardTypeFor(int categoria, int entityId, BaseNotification notification) {
        CardType type = null;
        // Categories 13 to 23 match only together with one specific id; for example, category 13
        // with id 1 matches none of the later category tests and returns null.
        if (13 == categoria && entityId == 57) {
            type = CARD_NEWS;
        } else if (14 == categoria && entityId == 58) {
            type = CARD_STOCK;
        } else if (15 == categoria && entityId == 59) {
            type = CARD_RESTAURANTS;
        } else if (16 == categoria && entityId == 60) {
            type = CARD_TOURIST;
        } else if (17 == categoria && entityId == 61) {
            type = CARD_EVENTS;
        } else if (18 == categoria && entityId == 62) {
            type = CARD_MOVIE;
        } else if (19 == categoria && entityId == 63) {
            type = CARD_EPHEMERIS;
        } else if (20 == categoria && entityId == 64) {
            type = CARD_JOKES;
        } else if (21 == categoria && entityId == 65) {
            type = CARD_TV;
        } else if (22 == categoria && entityId == 66) {
            type = CARD_HOROSCOPE;
        } else if (23 == categoria && entityId == 67) {
            type = CARD_QUESTION;
        } else if (11 == categoria) {
            if (entityId != 4) {
                type = CARD_WEATHER_ALARM;
            } else {
                type = CARD_WEATHER_ALARM_UVA;
            }
        } else if (30 == categoria) {
            // Category 30 maps only ids 53 and 68; any other id leaves the type null.
            if (entityId == 53) {
                type = CARD_WEATHER;
            } else if (entityId == 68) {
                type = CARD_RECOMMENDER;
            }
        } else if (24 == categoria || 2 == categoria) {
            switch (entityId) {
                case 15:
                case 39:
                    // A null notification makes the condition false and yields
                    // CARD_BASKETBALL_START_TV. A non-null match with no channels yields
                    // CARD_BASKETBALL_START, and one with channels yields
                    // CARD_BASKETBALL_START_TV.
                    type = notification != null && CollectionUtils.isEmpty(((MatchDetail) notification).getChannels()) ? CARD_BASKETBALL_START : CARD_BASKETBALL_START_TV;
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 38:
                    type = CARD_BASKETBALL_LIVE;
                    break;
                case 20:
                case 40:
                    type = CARD_BASKETBALL_PAST;
                    break;
                case 92:
                    // Id 92 needs no cast here; createEntity builds a RoundStandings for it rather
                    // than a MatchDetail.
                    type = CARD_BASKET_ROUND_RESULTS;
                    break;
                case 114:
                    type = CARD_MATCH_VIDEOS_AVAILABLE;
                    break;
            }
        } else if (25 == categoria || 3 == categoria) {
            switch (entityId) {
                case 4:
                    type = CARD_SOCCER_GOAL;
                    break;

                case 3:
                    // A null or non-SportMatch notification returns null straight away, so no
                    // soccer start card is built for it.
                    if (!(notification instanceof SportMatch)) {
                        return null;
                    }
                    if (CollectionUtils.isEmpty(((MatchDetail) notification).getChannels())) {
                        type = CARD_SOCCER_START;
                    } else {
                        type = CARD_SOCCER_START_TV;
                    }
                    break;

                case 6:
                    if (!(notification instanceof SportMatch)) {
                        return null;
                    }
                    // ojo hay cartas end sin resultado -> null
                    SportMatch match = (SportMatch) notification;
                    // CARD_SOCCER_END_WITH_TEXT is chosen only when the message is non-blank and a
                    // winner is set. With a message but a null winner, the card is
                    // CARD_SOCCER_END, or CARD_SOCCER_END_PENALTIES if hasPenalties() is true.
                    if (TextMatcher.isBlankString(match.getMessage()) || match.getWinner() == null) {
                        if (match.hasPenalties()) {
                            type = CARD_SOCCER_END_PENALTIES;
                        } else {
                            type = CARD_SOCCER_END;
                        }
                    } else {
                        type = CARD_SOCCER_END_WITH_TEXT;
                    }
                    // Runs after every branch of id 6, so the match always leaves here with status
                    // "END", whichever end card was picked.
                    match.setMatchStatus("END");
                    break;

                case 42:
                    type = CARD_SOCCER;
                    break;

                case 69:
                    type = CARD_SOCCER_TV;
                    break;

                case 41:
                    type = CARD_SOCCER_LIVE;
                    break;

                case 43:
                    type = CARD_SOCCER_PAST;
                    break;

                case 87:
                    // An unguarded cast: hasValidLineups() picks the lineup card with positions,
                    // otherwise the variant without positions.
                    MatchDetail detail = (MatchDetail) notification;
                    if (detail.hasValidLineups()) {
                        type = CARD_SOCCER_LINEUP;
                    } else {
                        type = CARD_SOCCER_LINEUP_NO_POS;
                    }
                    break;
                case 86:
                    type = CARD_SOCCER_SHOWN_CARD;
                    break;
                case 91:
                    type = CARD_SOCCER_CHAMPIONSHIP_RESULTS;
                    break;
                case 90:
                    type = CARD_SOCCER_CHAMPIONSHIP_PAIRINGS;
                    break;
                case 101:
                    type = CARD_SOCCER_SUMMONS;
                    break;
                case 93:
                    type = CARD_MATCH_VIDEOS_AVAILABLE;
                    break;
                case 88:
                    type = CARD_SOCCER_ROUND_RESULTS;
                    break;
            }
        } else if (40 == categoria || 6 == categoria) {
            switch (entityId) {
                case 47:
                    type = CARD_FOOTBALL_LIVE;
                    break;
                case 48:
                    type = CARD_FOOTBALL_FUTURE;
                    break;
                case 49:
                    type = CARD_FOOTBALL_PAST;
                    break;
                case 21:
                    // Unlike the basketball start case there is no null guard, so a null
                    // notification throws here.
                    type = CollectionUtils.isEmpty(((MatchDetail) notification).getChannels()) ? CARD_FOOTBALL_START : CARD_FOOTBALL_START_TV;
                    break;
                case 27:
                    // The end card also casts to SportMatch to mark the match "END", adding to the
                    // "END" status createEntity already set for id 27.
                    type = CARD_FOOTBALL_END;
                    ((SportMatch) notification).setMatchStatus("END");
                    break;
            }
        } else if (26 == categoria || 4 == categoria) {
            switch (entityId) {
                case 8:
                    type = CollectionUtils.isEmpty(((MatchDetail) notification).getChannels()) ? CARD_BASEBALL_START : CARD_BASEBALL_START_TV;
                    break;
                case 44:
                    type = CARD_BASEBALL_LIVE;
                    break;
                case 9:
                    type = CARD_BASEBALL_END;
                    break;
                case 117:
                    type = CARD_BASEBALL_HOMERUN;
                    break;
                case 11:
                    type = CARD_BASEBALL_INNING_END;
                    break;
                case 46:
                    type = CARD_BASEBALL_PAST;
                    break;
                case 45:
                    type = CARD_BASEBALL;
                    break;
                case 116:
                    type = CARD_MATCH_VIDEOS_AVAILABLE;
                    break;
            }
        } else if (28 == categoria || 7 == categoria) {
            switch (entityId) {
                case 29:
                    type = CARD_MOTOR_RACE_START;
                    break;
                case 31:
                    type = CARD_MOTOR_RACE_END;
                    break;
                case 30:
                    type = CARD_MOTOR_RACE_HALF;
                    break;
                case 94:
                    type = CARD_MOTOR_PRACTICE_RESULTS;
                    break;
                // The grid card casts to SherpaGrandPrix and sets "STARTING_GRID", the same status
                // createEntity presets for id 28.
                case 28:
                    ((SherpaGrandPrix) notification).setStatus("STARTING_GRID");
                    type = CARD_MOTOR_STARTING_GRID;
                    break;
                case 102:
                    type = CARD_MOTOR_SAFETY_CAR;
                    break;
                case 103:
                    type = CARD_MOTOR_IN_RACE_EVENT;
                    break;
            }
        } else if (12 == categoria || 29 == categoria) {
            // MotoGP ids come in three parallel groups (70–73, 75–78, 80–83) plus 95–97, and the
            // ids in the same position of each group map to the same card.
            switch (entityId) {
                case 70:
                case 75:
                case 80:
                    ((SherpaGrandPrix) notification).setStatus("STARTING_GRID");
                    type = CARD_MOTO_GP_STARTING_GRID;
                    break;
                case 71:
                case 76:
                case 81:
                    type = CARD_MOTO_GP_RACE_START;
                    break;
                case 72:
                case 77:
                case 82:
                    type = CARD_MOTO_GP_RACE_HALF;
                    break;
                case 73:
                case 78:
                case 83:
                    type = CARD_MOTO_GP_RACE_END;
                    break;
                case 95:
                case 96:
                case 97:
                    type = CARD_MOTO_GP_PRACTICE_RESULTS;
                    break;
            }
        } else if (1 == categoria) {
            switch (entityId) {
                case 98:
                case 105:
                    type = CARD_INFO_VIDEOS;
                    break;

                case 113:
                    type = CARD_INFO_TEXT;
                    break;

                case 106:
                    type = CARD_WEBVIEW;
                    break;

                case 123:
                    type = CARD_INFO_TTS_SMALL;
                    break;
            }
        } else if (33 == categoria) {
            switch (entityId) {
                case 108:
                    type = CARD_SPORT_SCHEDULE;
                    break;
                case 107:
                    type = CARD_SPORT_PODIUM;
                    break;
                case 110:
                    type = CARD_SPORT_MEDALS;
                    break;
            }
        } else if (34 == categoria) {
            switch (entityId) {
                case 111:
                    type = CARD_CYCLING_STAGE_END;
                    break;
                case 112:
                    type = CARD_CYCLING_STAGE_CLASSIFICATION;
                    break;
            }
        } else if (36 == categoria) {
            switch (entityId) {
                case 122:
                    type = CARD_GOLF_PLAYER;
                    break;
                case 118:
                    // The winner card needs the winner flag, at least one classification entry,
                    // and a blank extra label on the first entry; a winner whose first entry has
                    // any extra label still gets status "played" and CARD_GOLF_PAST.
                    GolfDetails golfDetails = (GolfDetails) notification;
                    if (golfDetails.isWinner() && (golfDetails.getClassification().size() > 0)
                            && TextMatcher.isBlankString(golfDetails.getClassification().get(0).getExtraLabel())) {
                        golfDetails.setStatus("winner");
                        type = CARD_GOLF_WINNER;
                    } else {
                        // force with card golf past
                        golfDetails.setStatus("played");
                        type = CARD_GOLF_PAST;
                    }
                    break;
                case 119:
                    GolfDetails detail = (GolfDetails) notification;
                    // Status "start" is set before the channel check, so both start variants carry
                    // it.
                    detail.setStatus("start");
                    if (CollectionUtils.isEmpty(detail.getChannels())) {
                        type = CARD_GOLF_START;
                    } else {
                        type = CARD_GOLF_START_TV;
                    }
                    break;
            }

        } else if (39 == categoria) {
            switch (entityId) {
                case 120:
                    type = CARD_ROUTES;
                    break;
                case 121:
                    type = CARD_ROUTES_OPTION;
                    break;
            }
        } else if (35 == categoria) {
            // The cast runs before the switch, so every id in category 35 needs a
            // TennisMatchWidget, including ids that then map to no card.
            TennisMatchWidget tennis = (TennisMatchWidget) notification;
            switch (entityId) {
                case 125:
                    tennis.setStatus("FIXTURE");
                    // In each tennis case, isDoubles() selects the _4 card and anything else the
                    // _2 card.
                    type = tennis.isDoubles() ? CARD_TENNIS_FUTURE_4 : CARD_TENNIS_FUTURE_2;
                    break;
                case 126:
                    tennis.setStatus("PLAYED");
                    type = tennis.isDoubles() ? CARD_TENNIS_PAST_4 : CARD_TENNIS_PAST_2;
                    break;
                case 129:
                    // Overwrites the "LIVE" status that createEntity presets for id 129, so after
                    // classification the entity holds "SET_END".
                    tennis.setStatus("SET_END");
                    type = tennis.isDoubles() ? CARD_TENNIS_PRESENT_4 : CARD_TENNIS_PRESENT_2;
                    break;
            }
        }

        return type;
    }

    /**
     * Builds an empty entity for the category and id and presets status, category or type fields.
     * Golf and route categories also run loadBackgroundImage. Finally the entity is filled from
     * the store through setNotificationData. Returns null for pairs it does not map; the presets
     * are applied before setNotificationData is called.
     */
    public static BaseNotification createEntity(Context context, KeyValueStore values, int categoria, int entityId) {
        BaseNotification entity = null;
        MatchDetail match;
        SherpaGrandPrix prix;
        switch (categoria) {
            case 1:
                switch (entityId) {
                    case 98:
                    case 105:
                        entity = new VideoCard();
                        break;
                    case 113:
                        entity = new InfoCard(2);
                        break;
                    case 123:
                        entity = new SpeechContainer();
                        break;
                    case 106:
                        entity = new WebViewItem();
                        break;
                }
                break;
            case 2:
            case 24:
                // Id 92 gets a RoundStandings. Every other id in these categories, including ids
                // cardTypeFor does not map, gets a MatchDetail whose categoria is the string "2",
                // even when the incoming category was 24.
                if (entityId == 92) {
                    entity = new RoundStandings();
                } else {
                    match = new MatchDetail();
                    entity = match;
                    match.setCategoria(String.valueOf(2));
                    switch (entityId) {
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            // Ids 16 to 19 preset "QUARTER" and id 20 presets "END"; ids such as
                            // 38 and 40, which cardTypeFor also maps to live and past cards, get
                            // no preset status.
                            match.setMatchStatus("QUARTER");
                            break;
                        case 20:
                            match.setMatchStatus("END");
                            break;
                    }
                }
                break;
            case 3:
            case 25:
                switch (entityId) {
                    case 88:
                        entity = new RoundStandings();
                        break;
                    case 90:
                        entity = new SportChampionshipPairingList();
                        break;
                    case 91:
                        entity = new ChampionshipPairings();
                        break;
                    default:
                        // Any other soccer id gets a MatchDetail; unlike the basketball, baseball
                        // and football branches, no categoria string is set on it.
                        entity = new MatchDetail();
                        break;
                }
                break;
            case 4:
            case 26:
                switch (entityId) {
                    // Baseball ids outside the listed cases leave the entity null, and so does the
                    // whole method.
                    case 9:
                        match = new MatchDetail();
                        entity = match;
                        match.setMatchStatus("END");
                        match.setCategoria(String.valueOf(4));
                        break;
                    case 8:
                    case 11:
                    case 44:
                    case 45:
                    case 46:
                    case 116:
                    case 117:
                        match = new MatchDetail();
                        entity = match;
                        match.setCategoria(String.valueOf(4));
                        break;
                }
                break;
            case 6:
            case 40:
                switch (entityId) {
                    case 21:
                        match = new MatchDetail();
                        entity = match;
                        match.setCategoria(String.valueOf(6));
                        break;
                    case 27:
                        match = new MatchDetail();
                        entity = match;
                        match.setMatchStatus("END");
                        match.setCategoria(String.valueOf(6));
                        break;
                }
                break;
            case 7:
            case 28:
                // A SherpaGrandPrix is created for every id in these categories, so an unmapped id
                // still returns a non-null entity with no status set.
                prix = new SherpaGrandPrix();
                entity = prix;
                switch (entityId) {
                    case 29:
                        prix.setStatus("START");
                        break;
                    case 31:
                        prix.setStatus("END");
                        break;
                    case 30:
                        prix.setStatus("HALF");
                        break;
                    case 94:
                        prix.setStatus("PRACTICE_RESULTS");
                        break;
                    case 28:
                        prix.setStatus("STARTING_GRID");
                        break;
                    case 102:
                        prix.setStatus("SAFETY_CAR");
                        break;
                    case 103:
                        prix.setStatus("STATE_IN_EVENT_RACE");
                        break;
                }
                break;
            case 11:
            case 30:
                // Weather categories 11 and 30 share WeatherItem for every id.
                entity = new WeatherItem();
                break;
            case 12:
            case 29:
                prix = new SherpaGrandPrix();
                entity = prix;
                switch (entityId) {
                    case 70:
                    case 75:
                    case 80:
                        prix.setStatus("STARTING_GRID");
                        break;
                    case 71:
                    case 76:
                    case 81:
                        prix.setStatus("START");
                        break;
                    case 72:
                    case 77:
                    case 82:
                        prix.setStatus("HALF");
                        break;
                    case 73:
                    case 78:
                    case 83:
                        prix.setStatus("END");
                        break;
                    case 95:
                    case 96:
                    case 97:
                        prix.setStatus("PRACTICE_RESULTS");
                        break;
                }
                break;
            case 13:
                // Categories 13 to 22 choose the entity by category alone and ignore entityId,
                // while cardTypeFor also requires a specific id, so category 13 with id 1 returns
                // a News entity but no card type.
                entity = new News();
                break;
            case 14:
                entity = new StockValue();
                break;
            case 15:
                entity = new RestaurantWithHours();
                break;
            case 16:
                entity = new TouristPoint();
                break;
            case 17:
                entity = new EventEntity();
                break;
            case 18:
                entity = new Movie();
                break;
            case 19:
                entity = new EphemerisEntity();
                break;
            case 20:
                entity = new JokeEntity();
                break;
            case 21:
                entity = new TVShow();
                break;
            case 22:
                entity = new Horoscope();
                break;
            case 33:
                switch (entityId) {
                    case 107:
                        entity = new SportPodium();
                        break;
                    case 108:
                        entity = new ScheduleList();
                        break;
                    case 110:
                        entity = new MedalsTable();
                        break;
                }
                break;
            case 34:
                switch (entityId) {
                    case 111:
                        // The type string is what separates the stage-end entity from the
                        // stage-classification entity, since both are the same class.
                        entity = new CyclingClassificationFull();
                        ((CyclingClassificationFull) entity).setType("STAGE_END");
                        break;
                    case 112:
                        entity = new CyclingClassificationFull();
                        ((CyclingClassificationFull) entity).setType("STAGE_CLASSIFICATION");
                        break;
                }
                break;
            case 35:
                switch (entityId) {
                    case 125:
                        entity = new TennisMatchWidget();
                        ((TennisMatchWidget) entity).setStatus("FIXTURE");
                        break;
                    case 126:
                        entity = new TennisMatchWidget();
                        ((TennisMatchWidget) entity).setStatus("PLAYED");
                        break;
                    case 129:
                        entity = new TennisMatchWidget();
                        ((TennisMatchWidget) entity).setStatus("LIVE");
                        break;
                }
                break;
            case 36:
                switch (entityId) {
                    case 118:
                    case 119:
                        entity = new GolfDetails();
                        break;
                    case 122:
                        entity = new GolfDetails();
                        ((GolfDetails) entity).setStatus("hole_in_one");
                        break;
                }
                // golf cards also go through the route handling below
            case 39:
                // Golf ids 118, 119 and 122 never equal 120 or 121, so a GolfDetails built in the
                // previous case is kept; a golf id not listed there reaches this point with a null
                // entity.
                if (entityId == 120 || entityId == 121) {
                    entity = new Route();
                }
                // Runs for every category 36 or 39 pair, even when the entity is null, and before
                // setNotificationData, so any background keys it writes are already in the store
                // when the entity is filled.
                loadBackgroundImage(context, values);
                break;
        }
        // An unmapped pair returns null without filling anything, although on the golf and route
        // path the background keys may already have been written to the store.
        if (entity != null) {
            entity.setNotificationData(values);
        }
        return entity;
    }
}
