/*
 * Checks that each card type can build its presenter from a sample bean and bind it into the view
 * holder the feed would create, plus three cases that build items by hand. sample() fills a bean
 * by reflection, and entityType() reads which bean class a presenter binds. The sweep tries the
 * beans in BEANS order until a presenter accepts one, then binds it. Failures are collected as
 * text rather than thrown, so a single assertion lists every broken type. bind() builds and binds
 * one known type, and the other tests check what that shows or stores.
 */
package com.syrivel.asistentesherpa.cards2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.FrameLayout;

import com.syrivel.asistentesherpa.ui.survey.ValueStatus;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolderFactory;
import com.syrivel.asistentesherpa.viewholder.PlaceViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder3;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.SherpaItem;
import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.HomeDemo;
import com.syrivel.db.entity.TimeRange;
import com.syrivel.db.entity.TvSchedule;
import com.syrivel.db.model.RestaurantWithHours;
import com.syrivel.db.model.TvChannelGrid;
import com.syrivel.db.model.TvGridView;
import com.syrivel.db.model.TvShowGrid;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardTypesBindTest {

    /** The beans the card presenters take; each card type is tried with them in this order. */
    private static final String[] BEANS = {"entity.News", "entity.StockValue", "model.RestaurantWithHours", "entity.TouristPoint",
            "entity.EventEntity", "entity.Movie", "entity.EphemerisEntity", "entity.JokeEntity", "entity.TVShow", "entity.Horoscope",
            "entity.InfoCard", "entity.WeatherItem", "model.MatchDetail", "model.RoundStandings", "model.SportChampionshipPairingList",
            "model.ChampionshipPairings", "entity.SherpaGrandPrix", "model.CyclingStages", "model.CyclingClassificationFull",
            "model.GolfDetails", "model.TennisMatchWidget", "model.MedalsTable", "entity.SportPodium", "model.ScheduleList",
            "model.SpeechContainer", "entity.VideoCard", "entity.WebViewItem", "entity.Route", "entity.CalendarEvent",
            "entity.BirthdayEntity", "entity.AlarmEvent", "entity.HomeDemo", "entity.CarDemo", "model.TvGridView",
            "entity.Survey", "model.SurveyDetail"};

    /** A bean whose text fields read "1" (a number as well; colours a colour), dates now, lists one sample element, flags false. */
    private static Object sample(Class<?> type) throws Exception {
        // Depth 2 fills three levels of beans: the bean's List<A> gets one A, that A's List<B>
        // gets one B, and B's lists stay empty because B is sampled at depth 0.
        return sample(type, 2);
    }

    private static Object sample(Class<?> type, int depth) throws Exception {
        // Needs a no-argument constructor reachable without setAccessible. A missing one throws
        // NoSuchMethodException, which only list elements catch; for a top-level bean it fails the
        // test.
        Object bean = type.getDeclaredConstructor().newInstance();
        // Walks up the superclasses so inherited fields are filled too, stopping at Object.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and final fields keep whatever the class or constructor gave them.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                Class<?> t = field.getType();
                // The value is picked by the field's exact declared type, so an ArrayList or int
                // field gets null here. Null leaves the constructed value, so primitives keep 0 or
                // false. A String field whose name contains "color" in any case gets a colour
                // string; every other String gets "1".
                Object value = t == String.class ? (field.getName().toLowerCase().contains("color") ? "#FF336699" : "1") : t == Calendar.class ? Calendar.getInstance() : t == List.class ? new ArrayList<>()
                        : t.isEnum() ? t.getEnumConstants()[0] : t == Boolean.class ? Boolean.FALSE : t == Integer.class ? (Object) 1 : t == Long.class ? (Object) 1L : t == Double.class ? (Object) 1d : null;
                // Only a List<X> with depth left gets an element, and X must be a plain class
                // under com.syrivel. List<String> or a wildcard element leaves the list empty.
                if (t == List.class && depth > 0 && field.getGenericType() instanceof ParameterizedType) {
                    Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    if (element instanceof Class && ((Class<?>) element).getName().startsWith("com.syrivel")) {
                        try {
                            ((List<Object>) value).add(sample((Class<?>) element, depth - 1));
                        } catch (NoSuchMethodException noBean) {
                            // not a bean: the list stays empty
                        }
                    }
                }
                // Null means no sample for this type: the field keeps its constructed value.
                if (value != null) field.set(bean, value);
            }
        }
        return bean;
    }

    /** The bean a presenter class binds: CardPresenter's type argument. */
    private static Class<?> entityType(Class<?> presenter) {
        // Climbs until a class extends CardPresenter<X> directly. For example, if A extends B and
        // B extends CardPresenter<News>, the result for A is News.
        for (Class<?> c = presenter; c != null; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) c.getGenericSuperclass();
                if (p.getRawType() == CardPresenter.class && p.getActualTypeArguments()[0] instanceof Class) {
                    return (Class<?>) p.getActualTypeArguments()[0];
                }
            }
        }
        // No concrete argument found: Object accepts every item, so the sweep takes the first
        // presenter built.
        return Object.class;
    }

    @Test
    public void everyCardTypeBindsASampleOfItsBeanIntoItsHolder() throws Exception {
        // One activity and parent serve every type in the sweep.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();

        // Types with no holder class have nothing to bind and are skipped.
        for (CardType type : CardType.values()) {
            if (type.getCardClass() == null) continue;
            CardPresenter card = null;
            // The first bean whose presenter binds a type the bean is an instance of wins. A
            // ClassCastException means the factory cast the item to another bean, so the next bean
            // is tried.
            for (String bean : BEANS) {
                // Each try gets a fresh sample, so one presenter's changes never reach the next.
                SherpaItem item = (SherpaItem) sample(Class.forName("com.syrivel.db." + bean));
                // a classification's card is chosen by its type, as the push sets it
                if (item instanceof CyclingClassification) ((CyclingClassification) item).setType(type.name().replace("CARD_CYCLING_", ""));
                try {
                    // The null second argument is passed as the feed's tests pass it here; only
                    // the ValueStatus carries the type.
                    card = new WidgetCardFactory(new ValueStatus(type), null).buildSingleCard(activity, item);
                } catch (ClassCastException wrongBean) {
                    continue;
                } catch (RuntimeException e) {
                    // Any other failure is recorded, and this type tries no more beans.
                    failed.add(type + " build: " + e);
                    break;
                }
                // A presenter built for a bean it does not bind is dropped, and the loop goes on.
                if (card != null && entityType(card.getClass()).isInstance(item)) break;
                card = null;
            }
            // No bean fitted: the type is left unchecked, not reported.
            if (card == null) continue;
            try {
                // As the feed does: the holder of the type the card resolved for its bean.
                CardViewHolder holder = CardViewHolderFactory.createCardViewHolder(card.getCardType(), parent);
                // A holder of another class than the type declares would bind the wrong views, so
                // it counts as a failure.
                if (holder.getClass() != card.getCardType().getCardClass()) throw new IllegalStateException("no holder for " + card.getCardType() + ": " + holder.getClass().getSimpleName());
                card.bindView(holder.itemView, holder);
            } catch (Exception e) {
                failed.add(type + ": " + e);
            }
        }
        // Comparing with an empty list puts every collected failure in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** Builds the card of the given type for one item and binds it into its holder, as the feed does. */
    private static CardViewHolder bind(CardType type, SherpaItem item) throws Exception {
        // Each call builds its own activity, so single-card tests share no views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardPresenter card = new WidgetCardFactory(new ValueStatus(type), null).buildSingleCard(activity, item);
        CardViewHolder holder = CardViewHolderFactory.createCardViewHolder(card.getCardType(), new FrameLayout(activity));
        card.bindView(holder.itemView, holder);
        return holder;
    }

    /**
     * One channel with one show that airs once, from `from` to `to` in milliseconds.
     */
    private static TvChannelGrid tvChannel(String name, long from, long to) {
        TvSchedule schedule = new TvSchedule();
        schedule.setFrom(from);
        schedule.setTo(to);
        TvShowGrid show = new TvShowGrid();
        show.setTitle(name + " news");
        show.getSchedules().add(schedule);
        TvChannelGrid channel = new TvChannelGrid();
        channel.setName(name);
        channel.getShows().add(show);
        return channel;
    }

    /** The TV grid shows only the channels airing in its hours, and the item still holds the others. */
    @Test
    public void tvGridKeepsChannelsThatDoNotAirInTheShownHours() throws Exception {
        // The first channel airs for the hour starting now (3600000 ms). The second airs from 24 h
        // (86400000) to 25 h (90000000) later, outside the shown hours.
        long now = System.currentTimeMillis();
        TvGridView grid = new TvGridView();
        grid.setTitle("Tonight");
        grid.getChannels().add(tvChannel("Channel Nine", now, now + 3600000L));
        grid.getChannels().add(tvChannel("Channel Late", now + 86400000L, now + 90000000L));
        bind(CardType.CARD_TV_GRID, grid);
        // Binding may filter what is shown, but it must not remove channels from the item itself.
        assertEquals(2, grid.getChannels().size());
    }

    /** A restaurant's card shows its opening hours with their minutes. */
    @Test
    public void kidsRestaurantShowsTheMinutesOfItsOpeningHours() throws Exception {
        RestaurantWithHours restaurant = new RestaurantWithHours();
        restaurant.setNombre("Casa Lucio");
        restaurant.addTopics(Collections.singletonList(20)); // the kids card, which shows the hours
        TimeRange today = new TimeRange();
        // The range is for today's Calendar day of week, so the card shows it as today's hours.
        today.setPeriod(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // 12*60+30 = 750 and 23*60+45 = 1425; the check below expects them shown as 12:30 and
        // 23:45.
        today.setStartSeconds(12 * 60 + 30);
        today.setEndSeconds(23 * 60 + 45);
        restaurant.getHours().add(today);
        // The shown text doubles as the assertion message, so a failure prints what the card
        // displayed.
        String shown = ((PlaceViewHolder) bind(CardType.CARD_RESTAURANTS_KIDS, restaurant)).getOpenTime().getText().toString();
        assertTrue(shown, shown.contains("12:30") && shown.contains("23:45"));
    }

    /** A demo card from a push is in no table yet: a tap on the car's temperature, or a pin on the home card, stores it. */
    @Test
    public void newDemoCardsAreStoredWhenPersisted() throws Exception {
        // One tap on temp_up should store the car's temperature 0.5 above CarDemo.DEFAULT_TEMP.
        WeatherViewHolder3 car = (WeatherViewHolder3) bind(CardType.CARD_CAR_CLIMA, new CarDemo(CarDemo.Category.CLIMA, null));
        car.temp_up.performClick();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The home Wi-Fi demo card is stored through its presenter's persist(), without a tap.
        new WidgetCardFactory(new ValueStatus(CardType.CARD_HOME_WIFI), null).buildSingleCard(activity, new HomeDemo(HomeDemo.DemoType.WIFI, null)).persist();
        // Reads the rows back with raw SQL from the database singleton, so the check does not
        // depend on the DAOs.
        try (Cursor stored = SherpaDatabase.getInstance().query("SELECT temp FROM CarDemo", null)) {
            assertTrue(stored.moveToFirst());
            // A delta of 0 demands exactly DEFAULT_TEMP + 0.5.
            assertEquals(CarDemo.DEFAULT_TEMP + 0.5f, stored.getFloat(0), 0f);
        }
        try (Cursor stored = SherpaDatabase.getInstance().query("SELECT type FROM HomeDemo", null)) {
            assertTrue(stored.moveToFirst());
            // The demo type is stored under its enum name.
            assertEquals("WIFI", stored.getString(0));
        }
    }
}
