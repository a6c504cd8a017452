package com.syrivel.asistentesherpa.cards2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.syrivel.asistentesherpa.ui.survey.ValueStatus;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolderFactory;
import com.syrivel.db.base.SherpaItem;

import java.util.ArrayList;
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
            "entity.BirthdayEntity", "entity.AlarmEvent", "entity.ButtonItem", "entity.HomeDemo", "entity.CarDemo", "entity.TVGrid",
            "entity.Survey", "entity.FootballMatch", "entity.RaceResult"};

    @Test
    public void everyCardTypeBindsASampleOfItsBeanIntoItsHolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        for (CardType type : CardType.values()) {
            if (type.getCardClass() == null) continue;
            CardPresenter card = null;
            for (String bean : BEANS) {
                SherpaItem item = (SherpaItem) Class.forName("com.syrivel.db." + bean).getDeclaredConstructor().newInstance();
                try {
                    card = new WidgetCardFactory(new ValueStatus(type), null).buildSingleCard(activity, item);
                } catch (ClassCastException wrongBean) {
                    continue;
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
