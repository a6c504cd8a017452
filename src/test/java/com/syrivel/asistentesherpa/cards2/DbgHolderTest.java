package com.syrivel.asistentesherpa.cards2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syrivel.asistentesherpa.util.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgHolderTest {
    @Test
    public void dbg() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        String[] names = {"CARD_HOROSCOPE","CARD_SOCCER_CHAMPIONSHIP_PAIRINGS","CARD_BASEBALL_INNING_END","CARD_RESTAURANTS","CARD_TOURIST","CARD_EVENTS","CARD_MOVIE","CARD_MOVIE_KIDS","CARD_EPHEMERIS","CARD_TV","CARD_TV_KIDS","CARD_CYCLING_LIVE","CARD_ROUTES"};
        for (String n : names) {
            CardType t = CardType.valueOf(n);
            try {
                View v = LayoutInflater.from(activity).inflate(t.getLayoutResId(), parent, false);
                t.getCardClass().getDeclaredConstructor(View.class, CardType.class).newInstance(v, t);
            } catch (Throwable e) {
                Throwable c = e.getCause() != null ? e.getCause() : e;
                System.out.println("DBG " + n + " " + t.getCardClass().getSimpleName() + ": " + c);
                StackTraceElement[] st = c.getStackTrace();
                for (int i = 0; i < Math.min(3, st.length); i++) System.out.println("   " + st[i]);
            }
        }
    }
}
