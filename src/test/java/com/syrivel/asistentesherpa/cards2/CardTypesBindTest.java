package com.syrivel.asistentesherpa.cards2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.syrivel.asistentesherpa.ui.survey.ValueStatus;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolderFactory;
import com.syrivel.db.base.SherpaItem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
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
            "entity.BirthdayEntity", "entity.AlarmEvent", "entity.HomeDemo", "entity.CarDemo", "entity.TVGrid",
            "entity.Survey"};

    /** A bean whose text fields read "1" (a number as well), dates now, lists empty and flags false. */
    private static Object sample(Class<?> type) throws Exception {
        Object bean = type.getDeclaredConstructor().newInstance();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                Class<?> t = field.getType();
                Object value = t == String.class ? "1" : t == Calendar.class ? Calendar.getInstance() : t == List.class ? new ArrayList<>()
                        : t.isEnum() ? t.getEnumConstants()[0] : t == Boolean.class ? Boolean.FALSE : t == Integer.class ? (Object) 1 : t == Long.class ? (Object) 1L : t == Double.class ? (Object) 1d : null;
                if (value != null) field.set(bean, value);
            }
        }
        return bean;
    }

    @Test
    public void everyCardTypeBindsASampleOfItsBeanIntoItsHolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        for (CardType type : CardType.values()) {
            if (type.getCardClass() == null) continue;
            CardPresenter card = null;
            for (String bean : BEANS) {
                SherpaItem item = (SherpaItem) sample(Class.forName("com.syrivel.db." + bean));
                try {
                    card = new WidgetCardFactory(new ValueStatus(type), null).buildSingleCard(activity, item);
                } catch (ClassCastException wrongBean) {
                    continue;
                } catch (RuntimeException e) {
                    failed.add(type + " build: " + e);
                    break;
                }
                if (card != null) break;
            }
            CardViewHolder holder = CardViewHolderFactory.createCardViewHolder(type, parent);
            try {
                if (card == null || holder.getClass() != type.getCardClass()) throw new IllegalStateException(card == null ? "no card" : "no holder");
                card.bindView(holder.itemView, holder);
            } catch (Exception e) {
                failed.add(type + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
