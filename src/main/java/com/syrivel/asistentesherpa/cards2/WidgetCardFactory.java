/*
 * Builds card presenters for a widget from its data source, or one card for a single data item.
 * Each StatusProvider in the configured order yields a CardType. buildCards asks the matching
 * finder for successive indexes of that type until one returns no card. Each finder reads a
 * filtered item list from the DataSource when a host widget is set, and otherwise uses the item
 * given to buildSingleCard. Item builders reuse a card from the recycled pool when it shows the
 * same entity, else they construct a new presenter. load sets the host, pool, demo flag and day
 * boundary, clears the per-load caches, builds and sorts the cards, hands them to the listener,
 * and then registers or removes the widget as a data observer.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.util.SparseIntArray;

import com.franmontiel.localechanger.LocaleChanger;
import com.syrivel.asistentesherpa.db.manager.CachedDataManager;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.db.manager.DataSource;
import com.syrivel.asistentesherpa.ui.survey.EntityStatus;
import com.syrivel.asistentesherpa.ui.survey.StatusProvider;
import com.syrivel.asistentesherpa.ui.marker.Marker;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.core.sherpabeans.match.status.MatchStatus;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.SherpaItem;
import com.syrivel.db.model.ChampionshipPairings;
import com.syrivel.db.model.CyclingClassificationFull;
import com.syrivel.db.model.CyclingStages;
import com.syrivel.db.model.GolfDetails;
import com.syrivel.db.model.MatchDetail;
import com.syrivel.db.model.MedalsTable;
import com.syrivel.db.model.RestaurantWithHours;
import com.syrivel.db.model.RoundStandings;
import com.syrivel.db.model.SpeechContainer;
import com.syrivel.db.model.SportChampionshipPairingList;
import com.syrivel.db.model.TennisMatchWidget;
import com.syrivel.db.entity.AlarmEvent;
import com.syrivel.db.entity.CalendarEvent;
import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.entity.Golf;
import com.syrivel.db.entity.HomeDemo;
import com.syrivel.db.entity.Horoscope;
import com.syrivel.db.entity.Movie;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.Route;
import com.syrivel.db.entity.SherpaGrandPrix;
import com.syrivel.db.entity.SportPodium;
import com.syrivel.db.entity.StockValue;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.TVGrid;
import com.syrivel.db.entity.TVShow;
import com.syrivel.db.entity.TouristPoint;
import com.syrivel.db.entity.WidgetConfig;
import com.syrivel.db.entity.CardOrderConfig;
import com.syrivel.db.entity.EphemerisEntity;
import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.JokeEntity;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.entity.BirthdayEntity;
import com.syrivel.db.entity.TennisMatch;
import com.syrivel.db.entity.WeatherItem;
import com.syrivel.db.entity.WebViewItem;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import app.logging.ErrorLogger;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.image.CropMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Widget cards factory. Loads all data from the data source and creates a list of cards.
 */

public class WidgetCardFactory {

    /**
     * Item displayed by buildSingleCard. It is set just before buildCards(1) and reset to null
     * right after, so the finders' non-host branches read it only during that call.
     */
    private SherpaItem singleItem;
    /**
     * Pool of existing presenters searched and drained by findRecycled. It must be non-null before
     * buildCards runs, so both load and buildSingleCard assign it first.
     */
    private List<CardPresenter> recycledCards;
    /**
     * First choice of getContext. It is set by setLocale or overwritten by buildSingleCard, and it
     * keeps that value for later loads.
     */
    private Context localeContext;
    /**
     * Listener passed to every presenter created here, and rebound onto recycled presenters by
     * findRecycled.
     */
    private CardActionListener actionListener = null;
    /**
     * Card-type providers in display order. buildCards walks them front to back, so their order is
     * the build order before sorting.
     */
    private final List<StatusProvider> wrappers;
    private final int widgetId;
    /**
     * Source of item lists for every finder's host branch. It is null when the StatusProvider
     * constructor is used.
     */
    private final DataSource dataManager;
    /**
     * Receiver of the built list at the end of load. It is invoked synchronously, so it must be
     * non-null when load runs.
     */
    private CardsListener listener;
    /**
     * Selects the weighting applied in sortCards. Values 1 and 2 use date weights, 3 and 4 use
     * entity weights, and any other value keeps the intervals the builders already set.
     */
    private final int sortMechanism;
    /**
     * Widget whose presence decides every finder's branch. When set, items come from dataManager
     * and the item types read are recorded in its watched events. When null, the finder uses
     * singleItem.
     */
    private CardWidget host;
    /**
     * Demo flag from the last load, forwarded to the item builders.
     */
    private boolean demoMode = false;
    /**
     * Day boundary computed at the start of load and buildSingleCard. eventItemCard compares event
     * start times against it.
     */
    private Calendar endOfToday;
    /**
     * Per-load memo of "is anything live" checks, keyed by sport or motor category. It is cleared
     * in load so each load queries the database at most once per key.
     */
    private final Map<String, Boolean> flagCache = new HashMap<>();

    /**
     * Copies the widget's id and sort mechanism, and wraps each CardOrderConfig in an EntityStatus
     * in the given order. That order becomes the card-type order used by buildCards.
     */
    public WidgetCardFactory(WidgetConfig widget,
                             List<CardOrderConfig> order,
                             DataSource dataManager) {
        this.widgetId = widget.getWidgetID();
        this.wrappers = new LinkedList<>();
        for (CardOrderConfig card : order) {
            this.wrappers.add(new EntityStatus(card));
        }
        this.sortMechanism = widget.getSortMechanism();
        this.dataManager = dataManager;
    }

    /**
     * Create a single card.
     *
     * @param context   The context for the card.
     * @param dataEntry The object to display the card for.
     * @return The single card or null if it can't be created.
     */
    public CardPresenter buildSingleCard(Context context, SherpaItem dataEntry) {
        // A fresh empty pool means findRecycled never matches here, so every builder constructs a
        // new presenter for the single card.
        this.recycledCards = new LinkedList<>();
        // eventItemCard compares event dates against it, as after load.
        endOfToday = endOfToday();
        // The finders' non-host branches read this field, so it must be set before buildCards
        // runs.
        singleItem = dataEntry;
        // Assigning the caller's context here makes getContext prefer it, both for this build and
        // for any later load.
        this.localeContext = context;
        final float screenScale = getContext().getResources().getDisplayMetrics().density;
        // A limit of 1 stops the inner loop of buildCards after the first card is added. If the
        // first type yields nothing, the next provider is tried.
        List<CardPresenter> singleCard = buildCards(1);
        // Cleared so that later widget builds do not pick up this item. Several sport finders
        // start from singleItem even in host mode.
        singleItem = null;
        CardPresenter card = null;
        if (!CollectionUtils.isEmpty(singleCard)) {
            card = singleCard.get(0);
            // Binds the returned card to the caller's context explicitly after it has been built.
            card.setContext(context);
        }
        return card;
    }

    /**
     * Creates the cards.
     *
     * @param listMax The maximum number of cards. If it is 0 or less then 100 is used.
     * @return A list of all cards.
     */
    private List<CardPresenter> buildCards(int listMax) {
        // Counts how many indexes have been handed out per CardType ordinal across the whole
        // build. A type that appears twice in wrappers continues from where the earlier occurrence
        // stopped, not from zero.
        final List<CardPresenter> cards = new ArrayList<>();
        final SparseIntArray cardTypeFromPosition = new SparseIntArray();
        // load passes Integer.MAX_VALUE and buildSingleCard passes 1, so the 100 fallback applies
        // only to non-positive limits.
        if (listMax <= 0) {
            // Just use a big big max to limit the loop otherwise
            listMax = 100;
        }

        int index = 0;
        final float screenScale = getContext().getResources().getDisplayMetrics().density;
        // The outer loop also stops once the card limit is reached. Remaining providers are then
        // not consulted.
        for (int i = 0; i < wrappers.size() && cards.size() < listMax; i++) {
            final StatusProvider wrapper = wrappers.get(i);
            // A provider returning a null type skips the inner loop entirely, because of the card
            // != null condition.
            CardType card = wrapper.getValue();
            // Loop through the entries until no new card is added
            for (int itemIndex = 0, added = 0, oldSize = -1;
                 itemIndex < listMax && added < Integer.MAX_VALUE
                         && cards.size() < listMax
                         && oldSize < cards.size()
                         && card != null;
                 ++itemIndex) {
                // oldSize starts at -1 so the first pass always runs. The loop continues only if
                // the previous pass grew the list, so the first finder returning null ends this
                // type. Example: with two matching items, indexes 0 and 1 add cards, index 2
                // returns null, and the counter for the type is left at 3.
                oldSize = cards.size();
                CardPresenter cardTypeAdapter = null;
                // Next position to take for this card type
                index = cardTypeFromPosition.get(card.ordinal(), 0);
                // The counter is advanced before the finder runs, so an index that produced
                // nothing is still consumed. CardTypes that share one finder, such as CARD_SOCCER
                // and CARD_SOCCER_TV, have separate ordinals and so each walks the same filtered
                // list from index 0.
                cardTypeFromPosition.put(card.ordinal(), index + 1);
                switch (card) {
                    case CARD_QUESTION:
                        cardTypeAdapter = surveyCards(index);
                        break;
                    case CARD_STOCK:
                        cardTypeAdapter = stockListCard(index);
                        break;
                    case CARD_WEATHER:
                        // Weather and recommendation share one finder. The third argument, 0 or 1,
                        // selects the plain weather card or the recommendation variant, which
                        // requires non-blank recommendation text.
                        cardTypeAdapter = weatherCard(index, 0, card);
                        break;
                    case CARD_RECOMMENDER:
                        cardTypeAdapter = weatherCard(index, 1, card);
                        break;
                    case CARD_WEATHER_ALARM:
                        cardTypeAdapter = weatherAlarmCard(index);
                        break;
                    case CARD_WEATHER_ALARM_UVA:
                        cardTypeAdapter = weatherAlarmUvaCard(index);
                        break;
                    case CARD_SOCCER:
                    case CARD_SOCCER_TV:
                        // Status strings passed to the sport finders are compared against
                        // SportMatch.getStatus(). The soccer finder documents "0" as future, "1"
                        // as live and "2" as past.
                        cardTypeAdapter = soccerStatusCard(index, "0", card);
                        break;
                    case CARD_SOCCER_GOAL:
                    case CARD_BASEBALL_HOMERUN:
                        // Reads singleItem only when host is null. In widget mode it returns null,
                        // so this type adds no cards to a loaded widget.
                        cardTypeAdapter = soccerGoalCard();
                        break;
                    case CARD_SOCCER_LINEUP:
                    case CARD_SOCCER_LINEUP_NO_POS:
                        cardTypeAdapter = soccerLineupCard(index);
                        break;
                    case CARD_SOCCER_PENALTY:
                        cardTypeAdapter = soccerPenaltyCard(index);
                        break;
                    case CARD_SOCCER_SHOWN_CARD:
                        cardTypeAdapter = soccerShownCardCard(index);
                        break;
                    case CARD_SOCCER_ROUND_RESULTS:
                        cardTypeAdapter = soccerRoundCard(index);
                        break;
                    case CARD_BASKET_ROUND_RESULTS:
                        cardTypeAdapter = basketRoundCard(index);
                        break;
                    case CARD_MATCH_VIDEOS_AVAILABLE:
                        cardTypeAdapter = matchVideosCard(index);
                        break;
                    case CARD_SOCCER_START:
                    case CARD_SOCCER_START_TV:
                    case CARD_BASEBALL_START:
                    case CARD_BASEBALL_START_TV:
                    case CARD_FOOTBALL_START:
                    case CARD_FOOTBALL_START_TV:
                        cardTypeAdapter = sportsStartCard(index);
                        break;
                    case CARD_HOROSCOPE:
                        cardTypeAdapter = horoscopeCard(index);
                        break;
                    case CARD_BASEBALL:
                        cardTypeAdapter = baseballCard(index, "0", card);
                        break;
                    case CARD_BASKETBALL_START:
                    case CARD_BASKETBALL_START_TV:
                        cardTypeAdapter = basketballStartCard(index);
                        break;
                    case CARD_BASKETBALL_FUTURE:
                    case CARD_BASKETBALL_FUTURE_TV:
                        cardTypeAdapter = basketballCard(index, "0");
                        break;
                    case CARD_BASKETBALL_LIVE:
                        cardTypeAdapter = basketballCard(index, "1");
                        break;
                    case CARD_BASKETBALL_PAST:
                        cardTypeAdapter = basketballCard(index, "2");
                        break;
                    case CARD_FOOTBALL_FUTURE:
                    case CARD_FOOTBALL_FUTURE_TV:
                        cardTypeAdapter = footballCard(index, "0", card);
                        break;
                    case CARD_NEWS:
                    case CARD_NEWS_NO_IMAGE:
                        // The provider's hidden flag picks which news set is used: newsCard keeps
                        // items whose isImportant() equals this value.
                        cardTypeAdapter = newsCard(index, wrapper.isHidden());
                        break;
                    case CARD_RESTAURANTS:
                        cardTypeAdapter = restaurantsCard(index, false);
                        break;
                    case CARD_RESTAURANTS_KIDS:
                        cardTypeAdapter = restaurantsCard(index, true);
                        break;
                    case CARD_TOURIST:
                        cardTypeAdapter = touristListCard(index, false);
                        break;
                    case CARD_TOURIST_KIDS:
                        cardTypeAdapter = touristListCard(index, true);
                        break;
                    case CARD_EVENTS:
                        cardTypeAdapter = eventCard(index, false);
                        break;
                    case CARD_EVENTS_KIDS:
                        cardTypeAdapter = eventCard(index, true);
                        break;
                    case CARD_CALENDAR:
                        cardTypeAdapter = calendarCard(index);
                        break;
                    case CARD_MOVIE:
                        cardTypeAdapter = movieCard(index, false);
                        break;
                    case CARD_MOVIE_KIDS:
                        cardTypeAdapter = movieCard(index, true);
                        break;
                    case CARD_BIRTHDAY:
                        cardTypeAdapter = birthdayCard(index);
                        break;
                    case CARD_ALARM:
                        cardTypeAdapter = alarmCard(index);
                        break;
                    case CARD_SOCCER_PAST_PENALTIES:
                    case CARD_SOCCER_PAST:
                    case CARD_SOCCER_END_PENALTIES:
                    case CARD_SOCCER_END:
                    case CARD_SOCCER_END_WITH_TEXT:
                        cardTypeAdapter = soccerStatusCard(index, "2", card);
                        break;
                    case CARD_BASEBALL_PAST:
                        cardTypeAdapter = baseballCard(index, "2", card);
                        break;
                    case CARD_BASEBALL_END:
                        cardTypeAdapter = baseballCard(index, "END", card);
                        break;
                    case CARD_BASEBALL_INNING_END:
                        cardTypeAdapter = baseballInningEndCard();
                        break;
                    case CARD_FOOTBALL_PAST:
                        cardTypeAdapter = footballCard(index, "2", card);
                        break;
                    case CARD_FOOTBALL_END:
                        cardTypeAdapter = footballCard(index, "END", card);
                        break;
                    case CARD_SOCCER_LIVE:
                    case CARD_SOCCER_LIVE_PENALTIES:
                        cardTypeAdapter = soccerStatusCard(index, "1", card);
                        break;
                    case CARD_BASEBALL_LIVE:
                        cardTypeAdapter = baseballCard(index, "1", card);
                        break;
                    case CARD_FOOTBALL_LIVE:
                        cardTypeAdapter = footballCard(index, "1", card);
                        break;
                    case CARD_MOTOR_FUTURE:
                        // Motor finders take an upper-case status and a category string. Both are
                        // matched case-insensitively against the SherpaGrandPrix fields.
                        cardTypeAdapter = motorCard(index, "FIXTURE", "F1", card);
                        break;
                    case CARD_MOTOR_LIVE:
                        cardTypeAdapter = motorCard(index, "PLAYING", "F1", card);
                        break;
                    case CARD_MOTOR_PAST:
                        cardTypeAdapter = motorCard(index, "PLAYED", "F1", card);
                        break;
                    case CARD_MOTO_GP_FUTURE:
                        cardTypeAdapter = motorCard(index, "FIXTURE", "MOTO_GP", card);
                        break;
                    case CARD_MOTO_GP_LIVE:
                        cardTypeAdapter = motorCard(index, "PLAYING", "MOTO_GP", card);
                        break;
                    case CARD_MOTO_GP_PAST:
                        cardTypeAdapter = motorCard(index, "PLAYED", "MOTO_GP", card);
                        break;
                    case CARD_MOTOR_STARTING_GRID:
                    case CARD_MOTOR_RACE_START:
                    case CARD_MOTOR_RACE_END:
                    case CARD_MOTO_GP_RACE_START:
                    case CARD_MOTO_GP_STARTING_GRID:
                    case CARD_MOTO_GP_RACE_END:
                    case CARD_MOTOR_PRACTICE_RESULTS:
                    case CARD_MOTO_GP_PRACTICE_RESULTS:
                    case CARD_MOTOR_RACE_HALF:
                    case CARD_MOTO_GP_RACE_HALF:
                    case CARD_MOTOR_SAFETY_CAR:
                        // Eleven race-status types share one builder that works only in
                        // single-item mode.
                        cardTypeAdapter = motorGridCard();
                        break;
                    case CARD_MOTOR_IN_RACE_EVENT:
                        cardTypeAdapter = motorInRaceCard();
                        break;
                    case CARD_EPHEMERIS:
                        cardTypeAdapter = ephemerisCard(index);
                        break;
                    case CARD_JOKES:
                        cardTypeAdapter = jokeCard(index);
                        break;
                    case CARD_TV:
                        cardTypeAdapter = tvCard(index, false);
                        break;
                    case CARD_TV_KIDS:
                        cardTypeAdapter = tvCard(index, true);
                        break;
                    case CARD_TV_GRID:
                        cardTypeAdapter = tvGridListCard(index);
                        break;
                    case CARD_SOCCER_CHAMPIONSHIP_PAIRINGS:
                        cardTypeAdapter = championshipPairingsCard(index);
                        break;
                    case CARD_SOCCER_CHAMPIONSHIP_RESULTS:
                        cardTypeAdapter = championshipResultsCard(index);
                        break;
                    case CARD_INFO_VIDEOS:
                        // The integer is compared with VideoCard.getType(): info videos use 0,
                        // sports use 1 and joke videos use 2.
                        cardTypeAdapter = videoCard(index, 0);
                        break;
                    case CARD_JOKE_VIDEOS:
                        cardTypeAdapter = videoCard(index, 2);
                        break;
                    case CARD_SPORTS_VIDEOS:
                        cardTypeAdapter = videoCard(index, 1);
                        break;
                    case CARD_SOCCER_SUMMONS:
                        cardTypeAdapter = soccerSummonsCard(index);
                        break;
                    case CARD_INFO_TTS_SMALL:
                        // The boolean is compared with SpeechContainer.isDemo(): the small variant
                        // keeps items where it is true, while the big and bubble variants keep
                        // items where it is false.
                        cardTypeAdapter = dailyTtsSmallCard(index, true);
                        break;
                    case CARD_INFO_TTS_BIG:
                        cardTypeAdapter = dailyTtsSmallCard(index, false);
                        break;
                    case CARD_INFO_TTS_BUBBLES:
                        cardTypeAdapter = dailyTtsBubbleCard(index, false);
                        break;
                    case CARD_WEBVIEW:
                        cardTypeAdapter = webViewCard(index);
                        break;
                    case CARD_SPORT_PODIUM:
                        cardTypeAdapter = podiumCard(index);
                        break;
                    case CARD_SPORT_MEDALS:
                        cardTypeAdapter = medalCard(index);
                        break;
                    case CARD_CYCLING_STAGE_END:
                        cardTypeAdapter = cyclingClassificationCard(index, "STAGE_END");
                        break;
                    case CARD_CYCLING_STAGE_CLASSIFICATION:
                        cardTypeAdapter = cyclingClassificationCard(index, "STAGE_CLASSIFICATION");
                        break;
                    case CARD_CYCLING_LIVE:
                        cardTypeAdapter = cyclingLiveCard(index, MatchStatus.LIVE);
                        break;
                    case CARD_CYCLING_RACE_CLASSIFICATION:
                        cardTypeAdapter = cyclingClassificationCard(index, "RACE_CLASSIFICATION");
                        break;
                    case CARD_ROUTES:
                    case CARD_ROUTES_OPTION:
                    case CARD_ROUTES_DEMO:
                        cardTypeAdapter = routeCard(index);
                        break;
                    case CARD_GOLF_LIVE:
                        // Golf states are lower-case strings matched exactly against
                        // GolfDetails.getStatus(). Hole-in-one and winner cards go through
                        // golfPlayerCard with their own status strings.
                        cardTypeAdapter = golfCard(index, "playing");
                        break;
                    case CARD_GOLF_PAST:
                        cardTypeAdapter = golfCard(index, "played");
                        break;
                    case CARD_GOLF_FUTURE:
                    case CARD_GOLF_FUTURE_TV:
                        cardTypeAdapter = golfCard(index, "fixture");
                        break;
                    case CARD_GOLF_START:
                    case CARD_GOLF_START_TV:
                        cardTypeAdapter = golfCard(index, "start");
                        break;
                    case CARD_GOLF_PLAYER:
                        cardTypeAdapter = golfPlayerCard(index, "hole_in_one");
                        break;
                    case CARD_GOLF_WINNER:
                        cardTypeAdapter = golfPlayerCard(index, "winner");
                        break;
                    case CARD_TENNIS_FUTURE_2:
                    case CARD_TENNIS_FUTURE_4:
                        // The 2 and 4 tennis variants share a finder and differ only in CardType,
                        // so each walks the same status-filtered list with its own counter.
                        cardTypeAdapter = tennisCard(index, "FIXTURE");
                        break;
                    case CARD_TENNIS_PAST_2:
                    case CARD_TENNIS_PAST_4:
                        cardTypeAdapter = tennisCard(index, "PLAYED");
                        break;
                    case CARD_TENNIS_PRESENT_2:
                    case CARD_TENNIS_PRESENT_4:
                        cardTypeAdapter = tennisCard(index, "LIVE");
                        break;
                    case CARD_CAR_CHARGE:
                    case CARD_CAR_CLIMA:
                    case CARD_CAR_CONTROL:
                    case CARD_CAR_LOCATION:
                        cardTypeAdapter = carCard(index);
                        break;
                    case CARD_HOME_ENERGY:
                    case CARD_HOME_TEMPERATURE:
                    case CARD_HOME_WIFI:
                        cardTypeAdapter = homeDemoCard(index);
                        break;
                    default:
                        // Types without a case produce no card, which ends the inner loop for that
                        // provider on its first pass.
                        cardTypeAdapter = null;
                        break;
                }
                // Only non-null results count. A null result leaves cards.size() equal to oldSize,
                // which stops this type's loop.
                if (cardTypeAdapter != null) {
                    cards.add(cardTypeAdapter);
                    added++;
                }
            }
        }
        return cards;
    }

    /**
     * Resolution order is the locale context, then the host widget's context, then null. Callers
     * such as buildCards read display metrics from the result, so one of the first two must be
     * available.
     */
    private Context getContext() {
        Context context;
        if (localeContext != null) {
            context = localeContext;
        } else if (host != null) {
            context = host.getContext();
        } else {
            context = null;
        }
        return context;
    }

    /**
     * In host mode the index runs over the whole unfiltered WEATHER list. For the recommendation
     * variant, an item with blank text yields null and stops that type's loop. Example: items
     * [text, blank, text] give one recommendation card, at index 0.
     */
    private CardPresenter weatherCard(int index, int weatherType, CardType card) {
        if (host != null) {
            final List<WeatherItem> bulk = dataManager.getItems(DataManager.ItemType.WEATHER);
            // Recording the item type on the host makes load register the widget as a data
            // observer for it.
            host.getWatchedEvents().add(DataManager.ItemType.WEATHER);
            if (bulk != null && bulk.size() > index) {
                final WeatherItem data = bulk.get(index);
                // Recommendation cards are only shown when there is a recommendation
                if (1 != weatherType || !TextMatcher.isBlankString(data.getRecommendText())) {
                    return positionedCard(actionListener, data, demoMode, weatherType);
                }
            }
            return null;
        }
        // In single mode demo is forced false and the recommendation check is left to
        // positionedCard.
        return positionedCard(actionListener, singleItem, false, weatherType);
    }

    /**
     * Stamps the weather type onto the item as its sort index, reuses or creates the presenter,
     * and copies the item's weight into the update interval that sortCards orders by. A null item
     * returns null.
     */
    private CardPresenter positionedCard(CardActionListener actionListener, SherpaItem item, boolean demo,
                                         int weatherType) {
        if (item != null) {
            final WeatherItem weather = (WeatherItem) item;
            weather.setSortIndex(weatherType);
            CardPresenter adapter = findRecycled(item);
            if (adapter == null) {
                // This check guards only new presenters. A recycled presenter for an item without
                // recommendation text is still returned.
                if (1 == weatherType && TextMatcher.isBlankString(weather.getRecommendText())) {
                    return null;
                }
                adapter = new WeatherCardAdapter(actionListener, host, weatherType);
                if (1 == weatherType) {
                    loadImages(weather.getImageUrls(), 68, 68, CropMode.NONE, getContext());
                }
                adapter.setContext(getContext());
                adapter.onSelectionChanged(true);
            }
            adapter.setEntity(item);
            // Unlike most builders, the interval is set here on every call, so weather cards keep
            // a meaningful order even when sortMechanism is not 1 to 4.
            adapter.setUpdateInterval(item.getWeight());
            return adapter;
        }
        return null;
    }

    /**
     * Card finder for weather alarm cards. Only available for a single item.
     *
     * @param index Index of the card on the list.
     * @return The card or null if it can't be created.
     */
    private CardPresenter weatherAlarmCard(int index) {
        // Host mode never provides alarm data, so this finder yields a card only while
        // buildSingleCard runs without a host.
        SherpaItem data;
        if (host != null) {
            data = null;
        } else {
            data = singleItem;
        }
        if (data == null) {
            return null;
        }
        WeatherAlarmCardAdapter card = (WeatherAlarmCardAdapter) findRecycled(data);
        if (card == null) {
            // The cast on the line above requires that a recycled presenter matching this entity
            // is a WeatherAlarmCardAdapter.
            card = new WeatherAlarmCardAdapter(actionListener, host, 99);
            card.setContext(getContext());
            card.onSelectionChanged(true);
        }
        final WeatherItem weather = (WeatherItem) data;
        card.setEntity(weather);
        loadImages(weather.getImageUrls(), 68, 68, CropMode.NONE, getContext());
        return card;
    }

    /**
     * Card finder for UV weather alarm cards. Only available for a single item.
     *
     * @param index Index of the card on the list.
     * @return The card or null if it can't be created.
     */
    private WeatherCard weatherAlarmUvaCard(int index) {
        SherpaItem data;
        if (host != null) {
            data = null;
        } else {
            data = singleItem;
        }
        if (data == null) {
            return null;
        }
        // Same single-item pattern as weatherAlarmCard, but it builds a WeatherCard with the same
        // type code.
        WeatherCard card = (WeatherCard) findRecycled(data);
        if (card == null) {
            card = new WeatherCard(actionListener, host, 99);
            card.setContext(getContext());
            card.onSelectionChanged(true);
        }
        final WeatherItem weather = (WeatherItem) data;
        card.setEntity(weather);
        loadImages(weather.getImageUrls(), 68, 68, CropMode.NONE, getContext());
        return card;
    }

    /**
     * Card configurator for a horoscope card.
     *
     * @param index Index of the card on the list.
     * @return The horoscope card or null if it can't be found.
     */
    private CardPresenter horoscopeCard(int index) {
        // The list comes unfiltered, so index maps directly to the position in the HOROSCOPE
        // items. An index past the end returns null and ends the horoscope loop.
        if (host != null) {
            List<Horoscope> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.HOROSCOPE);
            host.getWatchedEvents().add(DataManager.ItemType.HOROSCOPE);
            return bulk != null && bulk.size() > index ? horoscopeItemCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return horoscopeItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * A recycled presenter is returned as found. setEntity runs only for a new presenter, so a
     * reused card keeps the entity object it already had.
     */
    private CardPresenter horoscopeItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new HoroscopeCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Card finder for birthday cards. Gets the birthday item at the index position.
     *
     * @param index The exact index of the card.
     * @return The card for that item or null if it can't be found.
     */
    private CardPresenter birthdayCard(int index) {
        // Reads the BIRTHDAY list unfiltered and delegates to birthdayItemCard, which sets the
        // entity only on new presenters.
        if (host != null) {
            List<BirthdayEntity> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.BIRTHDAY);
            host.getWatchedEvents().add(DataManager.ItemType.BIRTHDAY);
            return bulk != null && bulk.size() > index ? birthdayItemCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return birthdayItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * Card finder for tourist point cards. Gets the tourist point at the index position filtering
     * for those of topic 20 (kids) or those that are not.
     *
     * @param index The exact index of the card.
     * @param isKids Whether it is for kids mode.
     * @return The card for that tourist point or null if it can't be found.
     */
    private CardPresenter touristListCard(int index, boolean isKids) {
        if (host != null) {
            List<TouristPoint> bulk = null;
            // The filter splits tourist points on topic 20, so kids and non-kids types walk
            // disjoint lists, each indexed from zero.
            bulk = dataManager.getItems(DataManager.ItemType.TOURIST, tourismPoint -> {
                if (isKids) {
                    return tourismPoint.isOfTopic(20);
                } else {
                    return !tourismPoint.isOfTopic(20);
                }
            });
            host.getWatchedEvents().add(DataManager.ItemType.TOURIST);
            return bulk != null && bulk.size() > index ? touristCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return touristCard(actionListener, singleItem, false);
        }
    }

    /**
     * Card finder for restaurant cards. Gets the restaurant at the index position filtering for
     * those of topic 20 (kids) or those that are not.
     *
     * @param index The exact index of the card.
     * @param isKids Whether it is for kids mode
     * @return The card for that restaurant or null if it can't be found.
     */
    private CardPresenter restaurantsCard(int index, boolean isKids) {
        if (host != null) {
            List<RestaurantWithHours> bulk = null;
            // Same topic-20 split as the tourist finder, applied to RESTAURANTS. The single-item
            // branch casts singleItem to RestaurantWithHours.
            bulk = dataManager.getItems(DataManager.ItemType.RESTAURANTS, restaurant -> {
                if (isKids) {
                    return restaurant.isOfTopic(20);
                } else {
                    return !restaurant.isOfTopic(20);
                }
            });
            host.getWatchedEvents().add(DataManager.ItemType.RESTAURANTS);
            return bulk != null && bulk.size() > index ? restaurantCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return restaurantCard(actionListener, (RestaurantWithHours) singleItem, false);
        }
    }

    /**
     * Card finder for TV cards. This gets the TV item at the given index filtering for those of
     * topic 20 (kids) or those that are not.
     *
     * @param index The exact index of the card.
     * @param isKids Whether it is for kids mode.
     * @return The card for that TV show or null if it can't be found.
     */
    private CardPresenter tvCard(int index, boolean isKids) {
        if (host != null) {
            List<TVShow> bulk = null;
            // Same topic-20 split as the tourist finder, applied to TV shows.
            bulk = dataManager.getItems(DataManager.ItemType.TV, tvShow -> {
                if (isKids) {
                    return tvShow.isOfTopic(20);
                } else {
                    return !tvShow.isOfTopic(20);
                }
            });
            host.getWatchedEvents().add(DataManager.ItemType.TV);
            return bulk != null && bulk.size() > index ? tvShowCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return tvShowCard(actionListener, singleItem, false);
        }
    }

    /**
     * Card finder for TV grid cards. This gets the TV grid item at the given index.
     *
     * @param index The exact index of the card.
     * @return The card for that TV grid or null if it can't be found.
     */
    private CardPresenter tvGridListCard(int index) {
        if (host != null) {
            // TV grid items are read unfiltered. tvGridCard refreshes context and entity even on a
            // recycled presenter.
            List<TVGrid> bulk = dataManager.getItems(DataManager.ItemType.TV_GRID);
            host.getWatchedEvents().add(DataManager.ItemType.TV_GRID);
            return bulk != null && bulk.size() > index ? tvGridCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return tvGridCard(actionListener, singleItem, false);
        }
    }

    /**
     * Casts the item to BirthdayEntity for its detail value. This cast happens only on the
     * creation path.
     */
    private CardPresenter birthdayItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new BirthdayCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
            loadImage(((BirthdayEntity) item).getDetail(), 120, 120, CropMode.NONE, localeContext);
        }
        return adapter;
    }

    /**
     * Reads the EPHEMERIS list unfiltered and delegates to ephemerisItemCard.
     */
    private CardPresenter ephemerisCard(int index) {
        if (host != null) {
            List<EphemerisEntity> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.EPHEMERIS);
            host.getWatchedEvents().add(DataManager.ItemType.EPHEMERIS);
            return bulk != null && bulk.size() > index ? ephemerisItemCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return ephemerisItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * Size values come from DimensionUtils margin and toolbar helpers, and the image call uses
     * left cropping. The context, entity and selection state are set only when no recycled card
     * matched.
     */
    private CardPresenter ephemerisItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new EphemerisCard(actionListener, host);
            final int bigToolbarWidth = DimensionUtils.getMarginSize(getContext());
            final int bigToolbarHeight = DimensionUtils.getToolbarHeight(getContext());
            loadImage(((EphemerisEntity) item).getImg(), bigToolbarWidth, bigToolbarHeight, CropMode.LEFT, getContext());
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Card finder for event cards. Gets the event at the index position filtering for those of
     * topic 20 (kids) or those that are not.
     *
     * @param index The exact index of the card.
     * @param isKids Whether it is for kids mode.
     * @return The card for that event or null if it can't be found.
     */
    private CardPresenter eventCard(int index, boolean isKids) {
        if (host != null) {
            List<EventEntity> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.EVENTS, event -> {
                if (isKids) {
                    return event.isOfTopic(20);
                } else {
                    return !event.isOfTopic(20);
                }
            });
            host.getWatchedEvents().add(DataManager.ItemType.EVENTS);
            return bulk != null && bulk.size() > index ? eventItemCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return eventItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * Creation path only: the selected state is computed once from the start time. A recycled
     * event card keeps whatever selection it had.
     */
    private CardPresenter eventItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            // Example: with endOfToday at 23:59:59 UTC today, an event starting today at 18:00 UTC
            // is selected and one starting tomorrow is not. A null start time is never selected.
            adapter = new EventCardPresenter(actionListener, host);
            final EventEntity event = (EventEntity) item;
            loadImage(event.getImageUrl(), 120, 120, CropMode.NONE, getContext());
            loadImage(event.getCategoryIcon(), 120, 120, CropMode.NONE, getContext());
            // Selected when the event date is before the end of today
            adapter.setSelected(event.getStartLocalTime() != null && event.getStartLocalTime().before(endOfToday.getTime()));
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Card finder for movie cards. Gets the movie at the index position filtering for those of
     * topic 20 (kids) or those that are not.
     *
     * @param index The exact index of the card.
     * @param isKids Whether it is for kids mode.
     * @return The card for that movie or null if it can't be found.
     */
    private CardPresenter movieCard(int index, boolean isKids) {
        // Same topic-20 split as the tourist finder, applied to MOVIES.
        if (host != null) {
            List<Movie> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.MOVIES, movie -> {
                if (isKids) {
                    return movie.isOfTopic(20);
                } else {
                    return !movie.isOfTopic(20);
                }
            });
            host.getWatchedEvents().add(DataManager.ItemType.MOVIES);
            return bulk != null && bulk.size() > index ? movieItemCard(actionListener, bulk.get(index), demoMode) : null;
        } else {
            return movieItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * Follows the ephemeris pattern: margin-by-toolbar size, left crop, and all setup only for a
     * new presenter.
     */
    private CardPresenter movieItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new MovieCardAdapter(actionListener, host);
            final int bigToolbarWidth = DimensionUtils.getMarginSize(getContext());
            final int bigToolbarHeight = DimensionUtils.getToolbarHeight(getContext());
            loadImage(((Movie) item).getImageUrl(), bigToolbarWidth, bigToolbarHeight, CropMode.LEFT, getContext());
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Requests the main image at margin-by-toolbar size and the category icon at 120 by 120. All
     * of this happens only when creating a presenter.
     */
    private CardPresenter touristCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new TouristPointCard(actionListener, host);
            final int bigToolbarWidth = DimensionUtils.getMarginSize(getContext());
            final int bigToolbarHeight = DimensionUtils.getToolbarHeight(getContext());
            loadImage(((TouristPoint) item).getImageURL(), bigToolbarWidth, bigToolbarHeight, CropMode.LEFT, getContext());
            loadImage(((TouristPoint) item).getCategoryImageURL(), 120, 120, CropMode.NONE, getContext());
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * The recycled presenter is cast to RestaurantCard, so any pooled card matching a restaurant
     * entity must be of that class.
     */
    private CardPresenter restaurantCard(CardActionListener actionListener, RestaurantWithHours item, boolean demo) {
        RestaurantCard adapter = (RestaurantCard) findRecycled(item);
        if (adapter == null) {
            adapter = new RestaurantCard(actionListener, host);
            loadImage(item.getUrlImage(), 120, 120, CropMode.NONE, getContext());
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Unlike most builders, everything after creation runs for recycled presenters too, so a
     * reused TV card is rebound to the current context and item.
     */
    private CardPresenter tvShowCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new TvShowCard(actionListener, host);
        }
        TVShow tv = (TVShow) item;
        // The channel logo always uses the 60 dp square. The show image uses it too when
        // hasLowResImage() is true, and otherwise uses margin width by toolbar height.
        final int tiny = DimensionUtils.dpToPx(getContext(), 60);
        final int imageWidth;
        final int imageHeight;
        if (tv.hasLowResImage()) {
            imageWidth = tiny;
            imageHeight = imageWidth;
        } else {
            imageWidth = DimensionUtils.getMarginSize(getContext());
            imageHeight = DimensionUtils.getToolbarHeight(getContext());
        }
        loadImage(tv.getImageUrl(), imageWidth, imageHeight, CropMode.LEFT, getContext());
        loadImage(tv.getChannelImageURL(), tiny, tiny, CropMode.NONE, getContext());
        adapter.setContext(getContext());
        adapter.setEntity(item);
        adapter.onSelectionChanged(true);
        return adapter;
    }

    /**
     * The category image uses a 50 dp square. Context, entity and selection are refreshed on
     * reused presenters as well.
     */
    private CardPresenter tvGridCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new TvGridPresenter(actionListener, host);
        }
        TVGrid tv = (TVGrid) item;
        final int tiny = DimensionUtils.dpToPx(getContext(), 50);
        loadImage(tv.getCategoryImageURL(), tiny, tiny, CropMode.NONE, getContext());
        adapter.setContext(getContext());
        adapter.setEntity(item);
        adapter.onSelectionChanged(true);
        return adapter;
    }

    /**
     * Card finder for alarm based cards.
     *
     * @param index The exact index of the card.
     * @return The card for that alarm or null if it can't be found.
     */
    private CardPresenter alarmCard(int index) {
        // Reads the ALARM list unfiltered and delegates to newAlarmCard.
        if (host != null) {
            List<AlarmEvent> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.ALARM);
            host.getWatchedEvents().add(DataManager.ItemType.ALARM);
            return bulk != null && bulk.size() > index ? newAlarmCard(actionListener, bulk.get(index),
                    demoMode) : null;
        } else {
            return newAlarmCard(actionListener, singleItem, false);
        }
    }

    /**
     * Setup runs only for a new AlarmCard. A recycled one is returned unchanged apart from the
     * listener rebinding in findRecycled.
     */
    private CardPresenter newAlarmCard(CardActionListener actionListener, SherpaItem item,
                                       boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new AlarmCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Card finder for stock cards.
     *
     * @param index The exact index of the card.
     * @return The card for that stock value or null if it can't be found.
     */
    private CardPresenter stockListCard(int index) {
        // Reads the STOCK list unfiltered and delegates to stockCard.
        if (host != null) {
            List<StockValue> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.STOCK);
            host.getWatchedEvents().add(DataManager.ItemType.STOCK);
            return bulk != null && bulk.size() > index ? stockCard(actionListener, bulk.get(index),
                    demoMode) : null;
        } else {
            return stockCard(actionListener, singleItem, false);
        }
    }

    private CardPresenter stockCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new StockCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        // The entity is set on both new and recycled stock presenters, so a reused card shows the
        // current item instance.
        adapter.setEntity(item);
        return adapter;
    }

    /**
     * Survey selection depends on the widget's stored configuration, which is fetched from the
     * database on every call rather than taken from the constructor's WidgetConfig.
     */
    private CardPresenter surveyCards(int index) {
        if (host != null) {
            List<Survey> bulk = null;
            WidgetConfig widget = SherpaDatabase.getInstance().getWidgetDao().getWidget(widgetId);
            // A non-zero configured survey id filters by that id. Otherwise isDefaultSurvey
            // decides from the widget id alone.
            if (widget != null && widget.getSurveyId() != 0) {
                bulk = dataManager.getItems(DataManager.ItemType.SURVEY,
                        configuredSurvey -> {
                            // The survey's id is a string parsed to an int for comparison.
                            // Example: "12" matches a widget survey id of 12. A non-numeric id is
                            // logged and excluded rather than aborting the build.
                            try {
                                return Integer.valueOf(configuredSurvey.getSurveyId()).intValue() == widget.getSurveyId();
                            } catch (NumberFormatException e) {
                                ErrorLogger.e(e, "Widget problem Survey id=%s", widget.getSurveyId());
                                return false;
                            }
                        });
            } else {
                bulk = dataManager.getItems(DataManager.ItemType.SURVEY,
                        configuredSurvey -> isDefaultSurvey(configuredSurvey));
            }
            // The item type is recorded on the host even when the filtered list is empty, so the
            // widget still observes survey data.
            host.getWatchedEvents().add(DataManager.ItemType.SURVEY);
            return bulk != null && bulk.size() > index ? surveyCard(actionListener, bulk.get(index),
                    demoMode) : null;
        } else {
            return surveyCard(actionListener, singleItem, false);
        }
    }

    private CardPresenter surveyCard(CardActionListener actionListener,
                                     SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new SurveyCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Survey used by a widget that has no survey configured.
     *
     * @param survey The survey to check.
     * @return True if the survey belongs to this widget.
     */
    private boolean isDefaultSurvey(Survey survey) {
        // Fixed mapping from widget id to one accepted survey id string. Widget 48 accepts "100",
        // 18 accepts "400" and 15 accepts "300". Any other widget id accepts no survey, so its
        // default survey list is empty.
        final int id = widgetId;
        if (id == 48) {
            return "100".equals(survey.getSurveyId());
        }
        if (id == 18) {
            return "400".equals(survey.getSurveyId());
        }
        if (id == 15) {
            return "300".equals(survey.getSurveyId());
        }
        return false;
    }

    /**
     * Reads the JOKES list unfiltered and delegates to jokeItemCard, which configures only new
     * presenters.
     */
    private CardPresenter jokeCard(int index) {
        if (host != null) {
            List<JokeEntity> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.JOKES);
            host.getWatchedEvents().add(DataManager.ItemType.JOKES);
            return bulk != null && bulk.size() > index ? jokeItemCard(actionListener, bulk.get(index),
                    demoMode) : null;
        } else {
            return jokeItemCard(actionListener, singleItem, false);
        }
    }

    private CardPresenter jokeItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new JokeCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.setEntity(item);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * Reads the CALENDAR list unfiltered and delegates to calendarItemCard.
     */
    private CardPresenter calendarCard(int index) {
        if (host != null) {
            List<CalendarEvent> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.CALENDAR);
            host.getWatchedEvents().add(DataManager.ItemType.CALENDAR);
            return bulk != null && bulk.size() > index ? calendarItemCard(actionListener, bulk.get(index),
                    demoMode) : null;
        } else {
            return calendarItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * As with stock cards, setEntity runs for recycled presenters too.
     */
    private CardPresenter calendarItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new CalendarCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(item);
        return adapter;
    }

    /**
     * Find a card in the recycled deck.
     *
     * @param dataEntry Find the recycled card by the data it displays.
     * @return The card in the recycled deck or null if it is not found.
     */
    protected CardPresenter findRecycled(Object dataEntry) {
        // The lock is on the pool list itself, so concurrent finders using the same list object
        // see a consistent iteration and removal.
        CardPresenter card = null;
        synchronized (recycledCards) {
            for (Iterator<CardPresenter> recycled = recycledCards.iterator(); recycled.hasNext(); ) {
                CardPresenter adapter = recycled.next();
                // Matching is delegated to the presenter's isSameEntity, so what counts as the
                // same item is decided by each presenter class.
                if (adapter.isSameEntity(dataEntry)) {
                    // Rebinds the recycled card to the current actionListener, which may have been
                    // replaced since the card was created.
                    adapter.setHost(actionListener);
                    card = adapter;
                    // Removing the match means each pooled presenter can be reused at most once
                    // per build. Two slots showing the same entity get one reused card and one new
                    // card.
                    recycled.remove();
                    break;
                }
            }
        }
        return card;
    }

    /**
     * Listener that receives the created cards.
     */
    public interface CardsListener {

        /**
         * Called with the created cards.
         *
         * @param cardList List of cards.
         */
        void onCardsLoaded(List<CardPresenter> cardList);
    }

    /**
     * Load the cards into the widget.
     *
     * @param recycledCards  The widget holding the old cards, or null
     * @param loadListener   A listener for completion of the cards
     * @param selectNextInfo Unused
     * @param demo           Whether the cards are in demo mode
     */
    public void load(CardListWidget recycledCards,
                     CardsListener loadListener,
                     boolean selectNextInfo,
                     boolean demo) {
        // Recomputed per load so event selection uses the current day.
        endOfToday = endOfToday();
        demoMode = demo;
        // Passing a widget makes it both the recycled pool source and the host, which switches
        // every finder to reading from dataManager. Without one, host keeps its previous value.
        if (recycledCards != null) {
            this.recycledCards = recycledCards.getCardList();
            host = recycledCards;
            // Cleared before building so that, afterwards, the set holds exactly the item types
            // the finders read during this load.
            host.getWatchedEvents().clear();
        } else {
            this.recycledCards = new LinkedList<>();
        }
        // Clearing forces the live checks to query the database again for this load.
        flagCache.clear();
        listener = loadListener;

        // No practical card limit, so each type keeps producing cards until its finder returns
        // null.
        final List<CardPresenter> cards = buildCards(Integer.MAX_VALUE);

        sortCards(cards);

        // Called synchronously on the calling thread, before observer registration.
        listener.onCardsLoaded(cards);
        if (recycledCards != null) {
            // The widget is observed only if at least one finder recorded an item type. An empty
            // set unregisters it, so data changes no longer trigger reloads for it.
            if (recycledCards.getWatchedEvents().size() > 0) {
                dataManager.addObserver(recycledCards);
            } else {
                dataManager.deleteObserver(recycledCards);
            }
        }
    }

    /**
     * The calendar is in UTC and keeps the current milliseconds. Example: called at 10:15:30.250
     * UTC, it returns 23:59:59.250 UTC of the same date.
     */
    private Calendar endOfToday() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        return today;
    }

    /**
     * Sort the cards according to the sort mechanism of the widget.
     *
     * @param cardList The list of cards.
     */
    private void sortCards(List<CardPresenter> cardList) {
        // Mechanisms 1 and 3 keep weights positive, giving ascending order by weight. Mechanisms 2
        // and 4 negate them, giving descending order. Other values leave intervals as the builders
        // set them.
        switch (sortMechanism) {
            case 1:
                applyDateWeights(cardList, true);
                break;
            case 2:
                applyDateWeights(cardList, false);
                break;
            case 3:
                applyWeights(cardList, true);
                break;
            case 4:
                applyWeights(cardList, false);
                break;
        }
        // Orders by update interval, lowest first. Collections.sort is stable, so equal intervals
        // keep their build order.
        Collections.sort(cardList, (card, otherCard) -> {
            final long cardPriority = card.getUpdateInterval();
            final long otherPriority = otherCard.getUpdateInterval();
            if (cardPriority < otherPriority) {
                return -1;
            } else if (cardPriority > otherPriority) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    /**
     * Sets the weight of each card from the date weight of its entity.
     *
     * @param cardList  The list of cards.
     * @param ascending Whether the weight keeps its sign.
     */
    private void applyDateWeights(List<CardPresenter> cardList, boolean ascending) {
        for (CardPresenter card : cardList) {
            if (card.getEntity() != null) {
                // Example with mechanism 2: date weights 5 and 10 become -5 and -10, so the card
                // with 10 sorts first.
                card.setUpdateInterval(card.getEntity().getDateWeigth() * (ascending ? 1 : -1));
            } else {
                // Cards without an entity get Integer.MAX_VALUE, which places them after the
                // weighted cards in both directions.
                card.setUpdateInterval(Integer.MAX_VALUE);
            }
        }
    }

    /**
     * Sets the weight of each card from the weight of its entity.
     *
     * @param cardList  The list of cards.
     * @param ascending Whether the weight keeps its sign.
     */
    private void applyWeights(List<CardPresenter> cardList, boolean ascending) {
        // Example with mechanism 3: weights 7 and 2 plus an entity-less card give intervals 7, 2
        // and MAX_VALUE, sorted as 2, 7, then the entity-less card.
        for (CardPresenter card : cardList) {
            if (card.getEntity() != null) {
                card.setUpdateInterval(card.getEntity().getWeight() * (ascending ? 1 : -1));
            } else {
                card.setUpdateInterval(Integer.MAX_VALUE);
            }
        }
    }

    /**
     * Creates or reuses a soccer match card.
     *
     * @param state        The state of the match.
     * @param anyWithImage Whether the card is selected.
     * @return The soccer card.
     */
    private CardPresenter soccerCard(CardActionListener actionListener, SherpaItem item, String state,
                                     boolean demo, boolean anyWithImage) {
        // Casts the item to SportMatch, so any item reaching this builder must be a SportMatch.
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new SoccerMatchCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        final SportMatch sportMatch = (SportMatch) item;
        // A live match gets onSelectionChanged(true) again even on a recycled presenter. Other
        // presenters receive it only on creation.
        if ("1".equals(sportMatch.getStatus())) {
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(item);
        // The selected state mirrors whether any match in the category is live, not whether this
        // particular match is.
        adapter.setSelected(anyWithImage);
        loadImages(sportMatch.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        // Only the live state "1" expands the card. "0" and "2" collapse it, including on reused
        // presenters.
        adapter.setExpanded("1".equalsIgnoreCase(state));
        return adapter;
    }

    /**
     * Card finder for soccer game cards.
     *
     * @param index The exact index of the game card.
     * @param state The state of the games (0=future 1=live 2=past).
     * @return The card for that match or null if it can't be found.
     */
    private CardPresenter soccerStatusCard(int index, String state, CardType tag) {
        if (host != null) {
            List<SportMatch> bulk = null;
            // Keeps soccer matches, category string "3", whose status equals the requested state
            // exactly.
            final CachedDataManager.Filter2<SportMatch> filter = match ->
                    String.valueOf(3).equals(match.getCategoria()) && state.equals(match.getStatus());
            bulk = dataManager.getItems(DataManager.ItemType.SPORTS, filter);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (bulk != null && bulk.size() > index) {
                final SportMatch sportMatch = bulk.get(index);
                // The key is built as "-99" + "-" + "3", giving "-99-3". The other sports use the
                // same prefix with their own category string.
                final String flagCacheKey = String.valueOf(-99)
                        .concat("-")
                        .concat(String.valueOf(3));
                final boolean soccerHasLive;
                // The first soccer card in a load queries the database. Later ones read the cached
                // boolean through isFlagSet.
                if (!flagCache.containsKey(flagCacheKey)) {
                    soccerHasLive = hasLiveSportEvent(String.valueOf(3));
                    flagCache.put(flagCacheKey, soccerHasLive);
                } else {
                    soccerHasLive = isFlagSet(flagCacheKey);
                }
                return soccerCard(actionListener, sportMatch, state, demoMode, soccerHasLive);
            }
            return null;
        } else {
            return soccerCard(actionListener, singleItem, state, false, false);
        }
    }

    /**
     * Basketball card finder.
     * @param index The index of the card wanted.
     * @param state The state of the card.
     * @return The basketball card.
     */
    private CardPresenter basketballCard(int index, String state) {
        // Same pattern as the soccer finder with category "2" and basketball presenters. Future,
        // live and past types pass "0", "1" and "2".
        if (host != null) {
            List<SportMatch> bulk = null;
            final CachedDataManager.Filter2<SportMatch> filter = new CachedDataManager.Filter2<SportMatch>() {
                @Override
                public boolean apply(SportMatch match) {
                    return String.valueOf(2).equals(match.getCategoria()) && state.equals(match.getStatus());
                }
            };
            bulk = dataManager.getItems(DataManager.ItemType.SPORTS, filter);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (bulk != null && bulk.size() > index) {
                final SportMatch sportMatch = bulk.get(index);
                // The cache key is "-99-2" for the basketball live check.
                final String flagCacheKey = String.valueOf(-99)
                        .concat("-")
                        .concat(String.valueOf(2));
                final boolean basketHasLive;
                if (!flagCache.containsKey(flagCacheKey)) {
                    basketHasLive = hasLiveSportEvent(String.valueOf(2));
                    flagCache.put(flagCacheKey, basketHasLive);
                } else {
                    basketHasLive = isFlagSet(flagCacheKey);
                }
                return basketballMatchCard(actionListener, sportMatch, state, demoMode, basketHasLive);
            }
            return null;
        } else {
            return basketballMatchCard(actionListener, singleItem, state, false, false);
        }
    }

    /**
     * Football card finder.
     *
     * @param index The index of the card wanted.
     * @param state The state of the card.
     * @return The football card.
     */
    private CardPresenter footballCard(int index, String state, CardType tag) {
        // Same pattern with category "6". The state may also be "END", which matches only items
        // whose status is exactly "END".
        if (host != null) {
            List<SportMatch> bulk = null;
            final CachedDataManager.Filter2<SportMatch> filter = match ->
                    String.valueOf(6).equals(match.getCategoria()) && state.equals(match.getStatus());
            bulk = dataManager.getItems(DataManager.ItemType.SPORTS, filter);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (bulk != null && bulk.size() > index) {
                final SportMatch sportMatch = bulk.get(index);
                // The cache key is "-99-6" for the football live check.
                final String flagCacheKey = String.valueOf(-99)
                        .concat("-")
                        .concat(String.valueOf(6));
                final boolean footballHasLive;
                if (!flagCache.containsKey(flagCacheKey)) {
                    footballHasLive = hasLiveSportEvent(String.valueOf(6));
                    flagCache.put(flagCacheKey, footballHasLive);
                } else {
                    footballHasLive = isFlagSet(flagCacheKey);
                }
                return sportsResultCard(actionListener, sportMatch, state, demoMode, footballHasLive);
            }
            return null;
        } else {
            return sportsResultCard(actionListener, singleItem, state, false, false);
        }
    }

    /**
     * Card finder for motorsport cards.
     *
     * @param index The index of the card wanted.
     * @param state The state of the card.
     * @return The motorsport card.
     */
    private CardPresenter motorCard(int index, String state, String category, CardType tag) {
        if (host != null) {
            // Category and status are compared case-insensitively. Callers pass "F1" or "MOTO_GP"
            // with "FIXTURE", "PLAYING" or "PLAYED".
            final CachedDataManager.Filter2<SherpaGrandPrix> filter = new CachedDataManager.Filter2<SherpaGrandPrix>() {
                @Override
                public boolean apply(final SherpaGrandPrix data) {
                    return category.equalsIgnoreCase(data.getCategory()) &&
                            state.equalsIgnoreCase(data.getStatus());
                }
            };
            final List<SherpaGrandPrix> bulk = dataManager.getItems(DataManager.ItemType.MOTOR, filter);
            host.getWatchedEvents().add(DataManager.ItemType.MOTOR);
            if (bulk != null && bulk.size() > index) {
                final SherpaGrandPrix prix = bulk.get(index);
                // The key uses a different prefix from the sports keys, for example "-98-F1", so
                // the motor and sport flags never collide in flagCache.
                final String flagCacheKey = String.valueOf(-98)
                        .concat("-")
                        .concat(category);
                final boolean motorHasLive;
                if (!flagCache.containsKey(flagCacheKey)) {
                    // The live check looks up all grand prix rows by upper-cased category name.
                    // The constants passed in are already upper case, so the call leaves them
                    // unchanged.
                    final List<SherpaGrandPrix> motorStatuses = SherpaDatabase.getInstance()
                            .getGrandPrixDao()
                            .findByName(category.toUpperCase(Locale.getDefault()));
                    motorHasLive = hasPlayingPrix(motorStatuses);
                    flagCache.put(flagCacheKey, motorHasLive);
                } else {
                    motorHasLive = isFlagSet(flagCacheKey);
                }
                // The cached flag reaches motorLiveCard, which applies it only when it creates a
                // new presenter.
                return motorLiveCard(actionListener, prix, state, demoMode, motorHasLive);
            }
            return null;
        } else {
            return motorLiveCard(actionListener, singleItem, state, false, false);
        }
    }


    /**
     * Card finder for the current in race event. Only available for a single item.
     *
     * @return The card in the current race or null if it can't be found.
     */
    private CardPresenter motorInRaceCard() {
        // In host mode this always returns null, so the in-race card appears only through
        // buildSingleCard.
        SherpaGrandPrix data;
        if (host != null) {
            data = null;
        } else {
            data = ((SherpaGrandPrix) singleItem);
        }
        if (data == null) {
            return null;
        }
        // The cast requires any pooled presenter matching this grand prix to be a
        // MotorGrandPrixCard.
        MotorGrandPrixCard adapter = (MotorGrandPrixCard) findRecycled(data);
        if (adapter == null) {
            adapter = new MotorGrandPrixCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Card finder for the motor race status cards. Only available for a single item.
     *
     * @return The card in the current race or null if it can't be found.
     */
    private CardPresenter motorGridCard() {
        // Serves all eleven race-status types through one presenter class. In host mode it always
        // returns null.
        SherpaGrandPrix data;
        if (host != null) {
            data = null;
        } else {
            data = ((SherpaGrandPrix) singleItem);
        }
        if (data == null) {
            return null;
        }
        MotorRaceStatusCard adapter = (MotorRaceStatusCard) findRecycled(data);
        if (adapter == null) {
            adapter = new MotorRaceStatusCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Returns false both for a missing key and for a stored null, so callers need no null check on
     * the boxed value.
     */
    private boolean isFlagSet(final String notificationKey) {
        if (flagCache.containsKey(notificationKey)) {
            final Boolean flag = flagCache.get(notificationKey);
            if (flag != null) {
                return flag;
            }
        }
        return false;
    }

    /**
     * Creates or reuses a football match card.
     *
     * @param state        The state of the match.
     * @param anyWithImage Whether the card is selected.
     * @return The football card.
     */
    private CardPresenter sportsResultCard(CardActionListener actionListener,
                                           SherpaItem item, String state, boolean demo,
                                           boolean anyWithImage) {
        // Football builder: the state is passed to the FootballCardBinder constructor, and
        // selection and expansion are refreshed on every call.
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new FootballCardBinder(actionListener, state, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        // Receives the category-wide live flag from footballCard, or false in single-item mode.
        adapter.setSelected(anyWithImage);
        loadImages(((SportMatch) item).getImageUrls(), 120, 120, CropMode.NONE, getContext());
        adapter.setEntity(item);
        adapter.setExpanded("1".equalsIgnoreCase(state));
        return adapter;
    }

    /**
     * Creates or reuses a basketball match card.
     *
     * @param state        The state of the match.
     * @param anyWithImage Whether the card is selected.
     * @return The basketball card.
     */
    private CardPresenter basketballMatchCard(CardActionListener actionListener,
                                              SherpaItem item, String state, boolean demo,
                                              boolean anyWithImage) {
        // Basketball builder, following the football pattern. The entity is set before the images
        // are requested.
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new BasketballCard(actionListener, state, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setSelected(anyWithImage);
        adapter.setEntity(item);
        loadImages(((SportMatch) item).getImageUrls(), 120, 120, CropMode.NONE, getContext());
        adapter.setExpanded("1".equalsIgnoreCase(state));
        return adapter;
    }

    /**
     * Scans every stored match, not just the current data manager list. It returns true on the
     * first match in the category with status "1", compared case-insensitively.
     */
    private boolean hasLiveSportEvent(String categoryIndex) {
        final List<MatchDetail> sportsWithState = SherpaDatabase.getInstance()
                .getSportMatchDao()
                .listMatches();
        for (SportMatch preloadedState : sportsWithState) {
            // Null rows are skipped. The category comparison is exact while the status comparison
            // ignores case.
            if (preloadedState != null && categoryIndex.equals(preloadedState.getCategoria()) && "1".equalsIgnoreCase(preloadedState.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any stored cycling live row has status MatchStatus.LIVE.
     */
    private boolean isAnyCyclingLive() {
        final List<? extends CyclingLive> cyclingLiveData = SherpaDatabase.getInstance()
                .getCyclingDao()
                .loadLives();
        for (CyclingLive data: cyclingLiveData) {
            if (data != null && MatchStatus.LIVE.equals(data.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates or reuses a motorsport card.
     *
     * @param state        The state of the race.
     * @param anyWithImage Whether the card is selected.
     * @return The motorsport card.
     */
    private CardPresenter motorLiveCard(CardActionListener actionListener,
                                        SherpaItem item, String state, boolean demo,
                                        boolean anyWithImage) {
        // Motor builder: the selected flag is applied only when a new presenter is created. The
        // entity and expansion are refreshed every time.
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new GrandPrixPresenter(actionListener, host);
            adapter.setSelected(anyWithImage);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(item);
        // Case-sensitive comparison, so it expands only when the caller passes "PLAYING" in upper
        // case, as every motorCard call does.
        adapter.setExpanded("PLAYING".equals(state));
        return adapter;
    }

    /**
     * Finds if a list of motorsport events has one being played.
     *
     * @param notifications List of motor sport events for a category.
     * @return True if any event is playing.
     */
    private boolean hasPlayingPrix(final List<SherpaGrandPrix> notifications) {
        // Null entries are skipped. The status comparison ignores case, unlike the expansion check
        // in motorLiveCard.
        for (SherpaGrandPrix event: notifications) {
            if (event != null && "PLAYING".equalsIgnoreCase(event.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Card finder for cycling classification cards.
     *
     * @param index The index of the needed card.
     * @param state The classification type.
     * @return The card at the given index or null if it can't be found.
     */
    private CardPresenter cyclingClassificationCard(int index, String state) {
        // Filters classifications by exact type string: "STAGE_END", "STAGE_CLASSIFICATION" or
        // "RACE_CLASSIFICATION".
        CyclingClassificationFull data;
        boolean anyCyclingLive = false;
        if (host != null) {
            List<CyclingClassificationFull> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.CYCLING_CLASSIFICATION,
                    query -> state.equals(query.getType()));
            // Both types are recorded because the card's content comes from classifications while
            // its selected state depends on cycling live data.
            host.getWatchedEvents().add(DataManager.ItemType.CYCLING_CLASSIFICATION);
            host.getWatchedEvents().add(DataManager.ItemType.CYCLING_LIVE);
            // The live flag is computed even when no item exists at this index. The null check
            // comes afterwards.
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
            final String flagCacheKey = String.valueOf(-97);
            // The cycling live check is cached under the key "-97" for the rest of the load.
            if (!flagCache.containsKey(flagCacheKey)) {
                anyCyclingLive = isAnyCyclingLive();
                flagCache.put(flagCacheKey, anyCyclingLive);
            } else {
                anyCyclingLive = isFlagSet(flagCacheKey);
            }
        } else {
            data = (CyclingClassificationFull) singleItem;
        }
        if (data == null) {
            return null;
        }
        CyclingClassificationCardPresenter adapter = (CyclingClassificationCardPresenter) findRecycled(data);
        if (adapter == null) {
            adapter = new CyclingClassificationCardPresenter(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        // In single-item mode anyCyclingLive stays false, so the card is unselected.
        adapter.setSelected(anyCyclingLive);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Keeps CYCLING_LIVE stages whose status equals the given MatchStatus. The only caller passes
     * MatchStatus.LIVE.
     */
    private CardPresenter cyclingLiveCard(int index, MatchStatus status) {
        CyclingStages data;
        if (host != null) {
            final List<CyclingStages> bulk = dataManager.getItems(DataManager.ItemType.CYCLING_LIVE,
                    query -> status.equals(query.getStatus()));
            host.getWatchedEvents().add(DataManager.ItemType.CYCLING_LIVE);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = (CyclingStages) singleItem;
        }
        if (data == null) {
            return null;
        }
        CyclingLiveCard adapter = (CyclingLiveCard) findRecycled(data);
        if (adapter == null) {
            adapter = new CyclingLiveCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        // Live cycling cards are selected and expanded unconditionally, whether or not they were
        // recycled.
        adapter.setSelected(true);
        adapter.setExpanded(true);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Route card finder.
     *
     * @param index Index of the card.
     * @return The card for that index or null.
     */
    private RouteCard routeCard(final int index) {
        // Reads the ROUTES list unfiltered. The three route card types share it, each with its own
        // index counter.
        Route data;
        if (host != null) {
            List<Route> bulk = null;
            bulk = dataManager.getItems(DataManager.ItemType.ROUTES);
            host.getWatchedEvents().add(DataManager.ItemType.ROUTES);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = (Route) singleItem;
        }
        if (data == null) {
            return null;
        }

        final CardPresenter adapter = findRecycled(data);
        RouteCard result;
        if (adapter == null) {
            result = new RouteCard(actionListener, host);
            result.setContext(getContext());
            result.onSelectionChanged(true);
        } else {
            result = (RouteCard) adapter;
        }
        result.setEntity(data);
        // Routes are set unselected on every call, including on recycled presenters.
        result.setSelected(false);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return result;
    }

    /**
     * Golf tournament cards.
     *
     * @param index Index in the list of cards.
     * @param state State of the card to get.
     * @return The card for the event or null if it can't be found.
     */
    private GolfTournamentCard golfCard(int index, String state) {
        // The filter compares status strings exactly, so "playing" matches only that lower-case
        // value.
        GolfDetails item;
        boolean anyPlaying;
        if (host != null) {
            final List<GolfDetails> data = dataManager.getItems(DataManager.ItemType.GOLF,
                    query -> state.equals(query.getStatus()));
            host.getWatchedEvents().add(DataManager.ItemType.GOLF);
            item = data != null && data.size() > index ? data.get(index) : null;
            // Unlike the sport flags, this database scan runs on every golf card call, not once
            // per load.
            anyPlaying = isAnyGolfPlaying();
        } else {
            item = (GolfDetails) singleItem;
            anyPlaying = false;
        }
        if (item == null) {
            return null;
        }

        final GolfTournamentCard card = (GolfTournamentCard) findRecycled(item);
        GolfTournamentCard populated;
        if (card == null) {
            populated = new GolfTournamentCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(item);
        populated.setSelected(anyPlaying);
        // Expanded only for the "playing" state. Start, fixture and played cards are collapsed.
        populated.setExpanded("playing".equals(state));
        loadImages(item.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * Golf player cards (hole in one and winner).
     *
     * @param index Index of the card.
     * @param status Status to filter the hole in one and winner cards.
     * @return The card for that index or null.
     */
    private GolfWinnerCard golfPlayerCard(final int index, final String status) {
        // Same data path as golfCard but with a GolfWinnerCard presenter and no expansion. The
        // status strings are "hole_in_one" and "winner".
        GolfDetails item;
        boolean anyPlaying;
        if (host != null) {
            final List<GolfDetails> data = dataManager.getItems(DataManager.ItemType.GOLF,
                    query -> status.equals(query.getStatus()));
            host.getWatchedEvents().add(DataManager.ItemType.GOLF);
            item = data != null && data.size() > index ? data.get(index) : null;
            anyPlaying = isAnyGolfPlaying();
        } else {
            item = (GolfDetails) singleItem;
            anyPlaying = false;
        }
        if (item == null) {
            return null;
        }

        final GolfWinnerCard card = (GolfWinnerCard) findRecycled(item);
        GolfWinnerCard populated;
        if (card == null) {
            populated = new GolfWinnerCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(item);
        populated.setSelected(anyPlaying);
        loadImages(item.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }


    /**
     * Returns true on the first stored golf row whose status is exactly "playing".
     */
    private boolean isAnyGolfPlaying() {
        final List<? extends Golf> golfData = SherpaDatabase.getInstance()
                .getGolfDao()
                .getAll();
        for (Golf data: golfData) {
            if (data != null && "playing".equals(data.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sports podium card finder. Only available for a single item.
     *
     * @param pos Index of the asked podium. Unused.
     * @return The card for the asked podium.
     */
    private SportPodiumCard podiumCard(int pos) {
        // In host mode this always returns null, so podiums appear only through buildSingleCard.
        SportPodium podium;
        if (host != null) {
            podium = null;
        } else {
            podium = (SportPodium) singleItem;
        }
        if (podium == null) {
            return null;
        }

        final SportPodiumCard card = (SportPodiumCard) findRecycled(podium);
        SportPodiumCard populated;
        if (card == null) {
            populated = new SportPodiumCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(podium);
        // The background image is requested only when its URL is non-blank, at content width by
        // toolbar height with full cropping.
        if (!TextMatcher.isBlankString(podium.getBackgroundUrl())) {
            final int podiumWidth = DimensionUtils.getContentWidth(getContext());
            final int podiumHeight = DimensionUtils.getToolbarHeight(getContext());
            loadImage(podium.getBackgroundUrl(), podiumWidth, podiumHeight, CropMode.ALL, getContext());
        }
        loadImage(podium.getFirstImage(), 120, 120, CropMode.NONE, getContext());
        loadImage(podium.getSecondImage(), 120, 120, CropMode.NONE, getContext());
        loadImage(podium.getThirdImage(), 120, 120, CropMode.NONE, getContext());
        loadImage(podium.getIconUrl(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * Medals card finder.
     *
     * @param index Index of the card.
     * @return The card for that index or null.
     */
    private SportMedalsPresenter medalCard(final int index) {
        // Reads the SPORT_MEDALS list unfiltered and refreshes the entity on reused presenters.
        MedalsTable item;
        if (host != null) {
            final List<MedalsTable> data = dataManager.getItems(DataManager.ItemType.SPORT_MEDALS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORT_MEDALS);
            item = data != null && data.size() > index ? data.get(index) : null;
        } else {
            item = (MedalsTable) singleItem;
        }
        if (item == null) {
            return null;
        }

        final SportMedalsPresenter card = (SportMedalsPresenter) findRecycled(item);
        SportMedalsPresenter populated;
        if (card == null) {
            populated = new SportMedalsPresenter(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(item);
        loadImages(item.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * Soccer shown card (booking) card finder.
     *
     * @param position Position of the card of that type.
     * @return The asked card or null if it won't be showing.
     */
    private CardPresenter soccerShownCardCard(final int position) {
        // In host mode the index runs over the whole unfiltered SPORTS list. The starting value
        // comes from singleItem, which load-time builds see as null, so an index past the end
        // returns null.
        MatchDetail detail = (MatchDetail) singleItem;
        if (host != null) {
            final List<MatchDetail> data = dataManager.getItems(DataManager.ItemType.SPORTS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            // Only an in-range index replaces the initial value. There is no category or status
            // filter on this list.
            if (data != null && data.size() > position) {
                detail = data.get(position);
            }
        }
        if (detail == null) {
            return null;
        }

        SoccerCardBinder card = (SoccerCardBinder) findRecycled(detail);
        SoccerCardBinder adapter;
        if (card == null) {
            adapter = new SoccerCardBinder(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        } else {
            adapter = card;
        }
        adapter.setEntity(detail);
        loadImages(detail.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Soccer lineup card finder.
     *
     * @param position Position of the card of that type.
     * @return The asked card or null if it won't be showing.
     */
    private CardPresenter soccerLineupCard(final int position) {
        // Same data path as the shown-card finder, but it builds a SoccerLineupCardPresenter.
        MatchDetail detail = (MatchDetail) singleItem;
        if (host != null) {
            final List<MatchDetail> data = dataManager.getItems(DataManager.ItemType.SPORTS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (data != null && data.size() > position) {
                detail = data.get(position);
            }
        }
        if (detail == null) {
            return null;
        }

        SoccerLineupCardPresenter card = (SoccerLineupCardPresenter) findRecycled(detail);
        SoccerLineupCardPresenter adapter;
        if (card == null) {
            adapter = new SoccerLineupCardPresenter(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        } else {
            adapter = card;
        }
        adapter.setEntity(detail);
        loadImages(detail.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Soccer penalty card finder.
     *
     * @param position Position of the card of that type.
     * @return The asked card or null if it won't be showing.
     */
    private SoccerPenaltyCard soccerPenaltyCard(final int position) {
        // Same data path as the shown-card finder, with a SoccerPenaltyCard presenter.
        MatchDetail detail = (MatchDetail) singleItem;
        if (host != null) {
            final List<MatchDetail> data = dataManager.getItems(DataManager.ItemType.SPORTS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (data != null && data.size() > position) {
                detail = data.get(position);
            }
        }
        if (detail == null) {
            return null;
        }

        SoccerPenaltyCard adapter = (SoccerPenaltyCard) findRecycled(detail);
        if (adapter == null) {
            adapter = new SoccerPenaltyCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(detail);
        loadImages(detail.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Soccer round results card finder.
     *
     * @param index Index of the card.
     * @return The card for that index or null.
     */
    private SoccerRoundResultsCard soccerRoundCard(final int index) {
        RoundStandings data;
        if (host != null) {
            // Keeps SPORT_ROUNDS entries with category string "3". The basketball rounds finder
            // uses "2" on the same list.
            final CachedDataManager.Filter2<RoundStandings> filter = round ->
                    String.valueOf(3).equals(round.getCategoria());
            final List<RoundStandings> bulk = dataManager.getItems(DataManager.ItemType.SPORT_ROUNDS, filter);
            host.getWatchedEvents().add(DataManager.ItemType.SPORT_ROUNDS);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = (RoundStandings) singleItem;
        }
        if (data == null) {
            return null;
        }

        SoccerRoundResultsCard adapter = (SoccerRoundResultsCard) findRecycled(data);
        if (adapter == null) {
            adapter = new SoccerRoundResultsCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        return adapter;
    }

    /**
     * Basketball round results card finder.
     *
     * @param index Index of the card.
     * @return The card for that index or null.
     */
    private RoundResultsCard basketRoundCard(final int index) {
        // Same as soccerRoundCard but with category "2" and a RoundResultsCard presenter, and it
        // also requests images.
        RoundStandings data;
        if (host != null) {
            final CachedDataManager.Filter2<RoundStandings> filter = round ->
                    String.valueOf(2).equals(round.getCategoria());
            final List<RoundStandings> bulk = dataManager.getItems(DataManager.ItemType.SPORT_ROUNDS, filter);
            host.getWatchedEvents().add(DataManager.ItemType.SPORT_ROUNDS);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = (RoundStandings) singleItem;
        }
        if (data == null) {
            return null;
        }

        RoundResultsCard adapter = (RoundResultsCard) findRecycled(data);
        if (adapter == null) {
            adapter = new RoundResultsCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Championship pairings card finder. Only available for a single item.
     *
     * @param index Index of the card.
     * @return The card or null.
     */
    private ChampionshipPairingsCard championshipPairingsCard(final int index) {
        // In host mode this always returns null, so the championship pairings card appears only
        // through buildSingleCard.
        SportChampionshipPairingList data;
        if (host != null) {
            data = null;
        } else {
            data = (SportChampionshipPairingList) singleItem;
        }
        if (data == null) {
            return null;
        }

        ChampionshipPairingsCard adapter = (ChampionshipPairingsCard) findRecycled(data);
        if (adapter == null) {
            adapter = new ChampionshipPairingsCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Championship results card finder. Only available for a single item.
     *
     * @param index Index of the card.
     * @return The card or null.
     */
    private SoccerResultsCardPresenter championshipResultsCard(final int index) {
        // In host mode this always returns null. The single item must be a ChampionshipPairings.
        ChampionshipPairings data;
        if (host != null) {
            data = null;
        } else {
            data = (ChampionshipPairings) singleItem;
        }
        if (data == null) {
            return null;
        }

        SoccerResultsCardPresenter adapter = (SoccerResultsCardPresenter) findRecycled(data);
        if (adapter == null) {
            adapter = new SoccerResultsCardPresenter(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Basketball start cards.
     *
     * @param index Index of the card.
     * @return The Basketball card for that index or null.
     */
    private BasketballFutureCard basketballStartCard(int index) {
        // The index runs over the unfiltered SPORTS list, shared with the other sport-detail
        // finders, each with its own counter.
        MatchDetail data = (MatchDetail) singleItem;
        if (host != null) {
            final List<MatchDetail> bulk = dataManager.getItems(DataManager.ItemType.SPORTS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (bulk != null && bulk.size() > index) {
                data = bulk.get(index);
            }
        }
        if (data == null) {
            return null;
        }

        BasketballFutureCard card = (BasketballFutureCard) findRecycled(data);
        BasketballFutureCard populated;
        if (card == null ) {
            populated = new BasketballFutureCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * Soccer summons cards. Only available for a single item.
     *
     * @param index Order in the display.
     * @return The configured card for the card request.
     */
    private CardPresenter soccerSummonsCard(final int index) {
        // In host mode this always returns null, so the summons card appears only for a single
        // item.
        MatchDetail data;
        if (host != null) {
            data = null;
        } else {
            data = (MatchDetail) singleItem;
        }
        if (data == null) {
            return null;
        }

        SoccerSummonsCard card = (SoccerSummonsCard) findRecycled(data);
        SoccerSummonsCard populated;
        if (card == null ) {
            populated = new SoccerSummonsCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * Match start cards for soccer, baseball and football.
     *
     * @param index Index of the card on the list of cards.
     * @return The card if it can be found.
     */
    private MatchStartCard sportsStartCard(int index) {
        // Serves six soccer, baseball and football start types through one MatchStartCard builder.
        // It indexes the unfiltered SPORTS list in host mode.
        MatchDetail data = (MatchDetail) singleItem;
        if (host != null) {
            final List<MatchDetail> bulk = dataManager.getItems(DataManager.ItemType.SPORTS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (bulk != null && bulk.size() > index) {
                data = bulk.get(index);
            }
        }
        if (data == null) {
            return null;
        }

        MatchStartCard card = (MatchStartCard) findRecycled(data);
        MatchStartCard populated;
        if (card == null ) {
            populated = new MatchStartCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * Soccer goal and baseball home run card. Only available for a single item.
     *
     * @return The card or null
     */
    private MatchCard soccerGoalCard() {
        // Serves both soccer goal and baseball home run types. In host mode it always returns
        // null.
        MatchDetail detail;
        if (host != null) {
            detail = null;
        } else {
            detail = (MatchDetail) singleItem;
        }
        if (detail == null) {
            return null;
        }

        MatchCard card = (MatchCard) findRecycled(detail);
        MatchCard adapter;
        if (card == null) {
            adapter = new MatchCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        } else {
            adapter = card;
        }
        adapter.setEntity(detail);
        loadImages(detail.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Finds if any tennis match is live.
     *
     * @return True if any tennis match is live.
     */
    private boolean hasLiveGames() {
        // Scans every stored tennis widget row and returns true on the first with status exactly
        // "LIVE".
        final List<? extends TennisMatch> allPlaying = SherpaDatabase.getInstance().getTennisMatchDao().loadWidgets();
        for (TennisMatch alive: allPlaying) {
            if (alive != null && "LIVE".equals(alive.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Car Card factory.
     *
     * @param index Position in the list.
     * @return Car card or null.
     */
    private CarDemoCard carCard(final int index) {
        // Reads the CAR_DEMO list unfiltered. All four car types share it, each with its own index
        // counter.
        CarDemo item;
        if (host != null) {
            final List<CarDemo> bulk = dataManager.getItems(DataManager.ItemType.CAR_DEMO);
            host.getWatchedEvents().add(DataManager.ItemType.CAR_DEMO);
            item = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            item = (CarDemo) singleItem;
        }
        if (item == null) {
            return null;
        }

        CarDemoCard card = (CarDemoCard) findRecycled(item);
        CarDemoCard populated;
        if (card == null) {
            populated = new CarDemoCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(item);
        // Car cards are set unselected on every call.
        populated.setSelected(false);
        return populated;
    }

    /**
     * Home card factory.
     *
     * @param index Position in the list.
     * @return Home card or null.
     */
    private HomeDemoCard homeDemoCard(final int index) {
        // Same pattern as carCard for the three home demo types.
        HomeDemo item;
        if (host != null) {
            final List<HomeDemo> bulk = dataManager.getItems(DataManager.ItemType.HOME_DEMO);
            host.getWatchedEvents().add(DataManager.ItemType.HOME_DEMO);
            item = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            item = (HomeDemo) singleItem;
        }
        if (item == null) {
            return null;
        }

        HomeDemoCard card = (HomeDemoCard) findRecycled(item);
        HomeDemoCard populated;
        if (card == null) {
            populated = new HomeDemoCard(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(item);
        populated.setSelected(false);
        return populated;
    }

    /**
     * Tennis card factory.
     *
     * @param index Position in the list.
     * @param status Status of matches to retrieve, null for all
     * @return A new card or null.
     */
    private TennisCardPresenter tennisCard(final int index, final String status) {
        // A null status disables the filter. Every call in buildCards passes "FIXTURE", "PLAYED"
        // or "LIVE".
        TennisMatchWidget item;
        boolean anyLive = false;
        if (host != null) {
            final List<TennisMatchWidget> bulk = dataManager.getItems(DataManager.ItemType.TENNIS,
                    query -> {
                        if (null == status) {
                            return true;
                        } else {
                            return status.equals(query.getStatus());
                        }
                    });
            host.getWatchedEvents().add(DataManager.ItemType.TENNIS);
            item = bulk != null && bulk.size() > index ? bulk.get(index) : null;
            // As with golf, the live check queries the database on every call rather than through
            // flagCache.
            anyLive = hasLiveGames();
        } else {
            item = (TennisMatchWidget) singleItem;
        }
        if (item == null) {
            return null;
        }

        TennisCardPresenter card = (TennisCardPresenter) findRecycled(item);
        TennisCardPresenter populated;
        if (card == null) {
            populated = new TennisCardPresenter(actionListener, host);
            populated.setContext(getContext());
            populated.onSelectionChanged(true);
        } else {
            populated = card;
        }
        populated.setEntity(item);
        populated.setSelected(anyLive);
        // Expanded only for the "LIVE" request. Past and future tennis cards are collapsed.
        populated.setExpanded("LIVE".equals(status));
        loadImages(item.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return populated;
    }

    /**
     * News card finder.
     *
     * @param index Index on the list or single item in widget.
     * @param isSystemCard Whether only important news are wanted.
     * @return The card at the given index.
     */
    private CardPresenter newsCard(int index, boolean isSystemCard) {
        if (host != null) {
            final List<News> bulk = dataManager.getItems(DataManager.ItemType.NEWS,
                    news -> news.isImportant() == isSystemCard);
            host.getWatchedEvents().add(DataManager.ItemType.NEWS);
            return bulk != null && bulk.size() > index ? newsItemCard(actionListener, bulk.get(index),
                    demoMode) : null;
        } else {
            return newsItemCard(actionListener, singleItem, false);
        }
    }

    /**
     * Image sizing and all setup happen only for new presenters. A recycled news card keeps its
     * prior entity.
     */
    private CardPresenter newsItemCard(CardActionListener actionListener, SherpaItem item, boolean demo) {
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new NewsCardAdapter(actionListener, host);
            final News data = (News) item;
            // Preference order: the item's own image at content width by toolbar height, then the
            // default image, then nothing when both URLs are blank.
            if (!TextMatcher.isBlankString(data.getUrlImage())) {
                final int toolbarHeight = DimensionUtils.getToolbarHeight(getContext());
                final int contentWidth = DimensionUtils.getContentWidth(getContext());
                loadImage(data.getUrlImage(), contentWidth, toolbarHeight, CropMode.ALL, getContext());
            } else if (!TextMatcher.isBlankString(data.getDefaultImageUrl())) {
                // A default image type of 1 uses margin width by toolbar height with left
                // cropping. Any other type uses 120 by 120.
                if (data.getDefaultImageType() == 1) {
                    final int toolbarHeight = DimensionUtils.getToolbarHeight(getContext());
                    final int marginSize = DimensionUtils.getMarginSize(getContext());
                    loadImage(data.getDefaultImageUrl(), marginSize, toolbarHeight, CropMode.LEFT, getContext());
                } else {
                    loadImage(data.getDefaultImageUrl(), 120, 120, CropMode.NONE, getContext());
                }
            }
            adapter.setContext(getContext());
            adapter.setEntity(data);
            adapter.onSelectionChanged(true);
        }
        return adapter;
    }

    /**
     * In host mode this always returns null, so web view cards appear only for a single item.
     */
    private CardPresenter webViewCard(final int index) {
        WebViewItem widget;
        if (host != null) {
            widget = null;
        } else {
            widget = ((WebViewItem) singleItem);
        }
        if (widget == null) {
            return null;
        }

        WebViewCard card = (WebViewCard) findRecycled(widget);
        if (card == null) {
            // WebViewCard takes the item in its constructor as well as through setEntity.
            card = new WebViewCard(actionListener, host, widget);
            card.setContext(getContext());
            card.onSelectionChanged(true);
        }
        card.setEntity(widget);
        return card;
    }

    private CardPresenter dailyTtsSmallCard(final int index, final boolean isInfoCard) {
        SpeechContainer data;
        if (host != null) {
            final List<SpeechContainer> bulk = dataManager.getItems(DataManager.ItemType.DAILY_TTS,
                    query -> query.isDemo() == isInfoCard);
            host.getWatchedEvents().add(DataManager.ItemType.DAILY_TTS);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = ((SpeechContainer) singleItem);
        }
        if (data == null) {
            return null;
        }

        TtsCardPresenter card = (TtsCardPresenter) findRecycled(data);
        if (card == null) {
            card = new TtsCardPresenter(actionListener, host);
            card.setContext(getContext());
            card.onSelectionChanged(true);
        }
        card.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return card;
    }

    /**
     * Same data path as dailyTtsSmallCard with a TtsBubbleCard presenter. The bubble case passes
     * false.
     */
    private TtsBubbleCard dailyTtsBubbleCard(final int index, final boolean isInfoCard) {
        SpeechContainer data;
        if (host != null) {
            final List<SpeechContainer> bulk = dataManager.getItems(DataManager.ItemType.DAILY_TTS,
                    query -> query.isDemo() == isInfoCard);
            host.getWatchedEvents().add(DataManager.ItemType.DAILY_TTS);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = ((SpeechContainer) singleItem);
        }
        if (data == null) {
            return null;
        }

        TtsBubbleCard card = (TtsBubbleCard) findRecycled(data);
        if (card == null) {
            card = new TtsBubbleCard(actionListener, host);
            card.setContext(getContext());
            card.onSelectionChanged(true);
        }
        card.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return card;
    }

    /**
     * @param index Index on the list or single item in widget.
     * @param type  Type of the videos to show.
     * @return The card at the given index.
     */
    private VideoCard videoCard(int index, int type) {
        com.syrivel.db.entity.VideoCard data;
        if (host != null) {
            // Keeps videos whose type equals the requested integer, so each video card type walks
            // its own filtered list.
            final CachedDataManager.Filter2<com.syrivel.db.entity.VideoCard> filter = video -> video.getType() == type;
            final List<com.syrivel.db.entity.VideoCard> bulk = dataManager.getItems(DataManager.ItemType.VIDEOS,
                    filter);
            host.getWatchedEvents().add(DataManager.ItemType.VIDEOS);
            data = bulk != null && bulk.size() > index ? bulk.get(index) : null;
        } else {
            data = (com.syrivel.db.entity.VideoCard) singleItem;
        }
        if (data == null) {
            return null;
        }
        final VideoCard card = (VideoCard) findRecycled(data);
        final VideoCard adapter;
        if (card == null) {
            adapter = new VideoCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        } else {
            adapter = card;
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Card finder for baseball inning end. Only available for a single item.
     *
     * @return The card or null if it can't be found.
     */
    private CardPresenter baseballInningEndCard() {
        // In host mode this always returns null, so the inning-end card appears only for a single
        // item.
        MatchDetail data;
        if (host != null) {
            data = null;
        } else {
            data = ((MatchDetail) singleItem);
        }
        if (data == null) {
            return null;
        }
        BaseballInningEndCardAdapter adapter = (BaseballInningEndCardAdapter) findRecycled(data);
        if (adapter == null) {
            adapter = new BaseballInningEndCardAdapter(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    /**
     * Card finder for baseball cards.
     *
     * @param index Index of the card in the list.
     * @param state The state to search for the card.
     * @return The card at that index or null if it can't be found.
     */
    private CardPresenter baseballCard(int index, String state, CardType cardType) {
        if (host != null) {
            List<SportMatch> bulk = null;
            final CachedDataManager.Filter2<SportMatch> filter = new CachedDataManager.Filter2<SportMatch>() {
                @Override
                public boolean apply(SportMatch match) {
                    // Keeps matches with category string "4" whose status equals the state
                    // exactly, including "END" for the end variant.
                    return String.valueOf(4).equals(match.getCategoria())
                            && state.equals(match.getStatus());
                }
            };
            bulk = dataManager.getItems(DataManager.ItemType.SPORTS, filter);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            if (bulk != null && bulk.size() > index) {
                final SportMatch sportMatch = bulk.get(index);
                final String flagCacheKey = String.valueOf(-99)
                        .concat("-")
                        .concat(String.valueOf(4));
                final boolean baseballHasLive;
                if (!flagCache.containsKey(flagCacheKey)) {
                    baseballHasLive = hasLiveSportEvent(String.valueOf(4));
                    flagCache.put(flagCacheKey, baseballHasLive);
                } else {
                    baseballHasLive = isFlagSet(flagCacheKey);
                }
                // The cache key here is "-99-4", built like the other sport keys.
                return soccerSummaryCard(actionListener, sportMatch, state, demoMode, baseballHasLive);
            }
            return null;
        } else {
            return soccerSummaryCard(actionListener, singleItem, state, false, false);
        }
    }

    /**
     * Creates or reuses a baseball match card.
     *
     * @param state        The state of the match.
     * @param anyWithImage Whether the card is selected.
     * @return The baseball card.
     */
    private CardPresenter soccerSummaryCard(CardActionListener actionListener,
                                            SherpaItem item, String state, boolean demo,
                                            boolean anyWithImage) {
        // Despite its name, this builds a BaseballCardAdapter. Selection, entity and expansion are
        // refreshed on every call.
        CardPresenter adapter = findRecycled(item);
        if (adapter == null) {
            adapter = new BaseballCardAdapter(actionListener, state, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        }
        adapter.setSelected(anyWithImage);
        loadImages(((SportMatch) item).getImageUrls(), 120, 120, CropMode.NONE, getContext());
        adapter.setEntity(item);
        adapter.setExpanded("1".equalsIgnoreCase(state));
        return adapter;
    }

    /**
     * Card finder for match videos cards.
     *
     * @param position Index of the card in the list.
     * @return The card at that index or null if it can't be found.
     */
    private CardPresenter matchVideosCard(int position) {
        // Indexes the unfiltered SPORTS list in host mode. In single mode it casts singleItem to
        // MatchDetail.
        MatchDetail data;
        if (host != null) {
            final List<MatchDetail> bulk = dataManager.getItems(DataManager.ItemType.SPORTS);
            host.getWatchedEvents().add(DataManager.ItemType.SPORTS);
            data = bulk != null && bulk.size() > position ? bulk.get(position) : null;
        } else {
            data = (MatchDetail) singleItem;
        }
        if (data == null) {
            return null;
        }
        MatchVideosCard card = (MatchVideosCard) findRecycled(data);
        MatchVideosCard adapter;
        if (card == null ) {
            adapter = new MatchVideosCard(actionListener, host);
            adapter.setContext(getContext());
            adapter.onSelectionChanged(true);
        } else {
            adapter = card;
        }
        adapter.setEntity(data);
        loadImages(data.getImageUrls(), 120, 120, CropMode.NONE, getContext());
        return adapter;
    }

    @Deprecated
    private void loadImage(String url, int maxH, int maxW, CropMode aNone, Context androidContext) {
    }

    @Deprecated
    private void loadImages(List<String> urls, int maxH, int maxW, CropMode aNone, Context androidContext) {
    }

    /**
     * Wraps the application context through LocaleChanger. getContext then prefers the result over
     * the host's context until buildSingleCard replaces it.
     */
    public void setLocale(Context baseContext) {
        localeContext = LocaleChanger.configureBaseContext(baseContext.getApplicationContext());
    }

    public void setActionListener(CardActionListener actionListener) {
        // Only cards created or recycled after this call get the new listener.
        this.actionListener = actionListener;
    }


    /**
     * Creates a factory for a single card type, without widget configuration or data source.
     * @param statusProvider The card type provider.
     * @param marker Unused.
     */
    public WidgetCardFactory(StatusProvider statusProvider, Marker marker) {
        // Builds a factory with one card type and no data source. Each finder takes its singleItem
        // branch as long as host is null, which holds until load is given a widget.
        widgetId = 0;
        wrappers = new LinkedList<>();
        wrappers.add(statusProvider);
        dataManager = null;
        sortMechanism = 0;
    }
}
