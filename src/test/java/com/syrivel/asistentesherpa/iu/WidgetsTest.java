/*
 * Robolectric tests of the three home-screen widget sizes and of the edge panel provider. The
 * update helper binds a widget id to a provider through the shadow AppWidgetManager, passes
 * ACTION_APPWIDGET_UPDATE straight to the provider and reads back the view it was given. The edge
 * tests first store a FootballMatch in SherpaDatabase, then bind panel id 5 to
 * SamsungCocktailFeedsProvider, broadcast the panel update action and idle the main looper before
 * reading the panel. Taps are checked through the next activity the application records as
 * started.
 */
package com.syrivel.asistentesherpa.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.thirdparty.samsung.edgescreen.feeds.SamsungCocktailFeedsProvider;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.FootballMatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import pa.sher.common.util.KeyValueStore;

/**
 * The app's own AsistenteSherpa class is the application object, so its setup runs before each
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class WidgetsTest {

    /** Sends the system's update broadcast to a placed widget and returns the view it was given. */
    private View update(AppWidgetProvider provider, int id) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        // Unless binding is allowed on the shadow, bindAppWidgetIdIfAllowed refuses and no view is
        // recorded for the id.
        manager.setAllowedToBindAppWidgets(true);
        // The ComponentName is built from the provider's own class, so each id is tied to the
        // provider being tested.
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, new ComponentName(app, provider.getClass()));
        // onReceive is called directly, not through a broadcast, and the ids extra limits the
        // update to this single widget.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return manager.getViewFor(id);
    }

    /** Each widget size gets its buttons; tapping the mic opens the main screen listening, the keyboard button for typing. */
    @Test
    public void everyWidgetUpdatesAndItsMicOpensTheAssistantListening() {
        // Each size gets its own id (1, 2, 3), so the three views are kept apart.
        View large = update(new WgtSherpa(), 1);
        View medium = update(new WgtSherpaMedium(), 2);
        View small = update(new WgtSherpaSmall(), 3);
        // For the large and medium widgets, only the presence of a click listener is checked.
        assertTrue(large.findViewById(R.id.keyboard_button).hasOnClickListeners());
        assertTrue(medium.findViewById(R.id.speech_button_medium).hasOnClickListeners());

        // The click runs the widget's intent, and the shadow application records the activity that
        // it starts.
        small.findViewById(R.id.speech_button_small).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // keyboard button's intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActSherpa.class.getName(), started.getComponent().getClassName());
        // The default is false, so this passes only when the widget put ACTIVAR_ASR in as true.
        assertTrue(started.getBooleanExtra("ACTIVAR_ASR", false));

        large.findViewById(R.id.keyboard_button).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActSherpa.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("ACTIVAR_TECLADO", false));
    }

    /** The Edge host's update broadcast has the panel show the stored goal; tapping the panel opens the main screen. */
    @Test
    public void theEdgePanelShowsTheStoredGoal() {
        Application app = RuntimeEnvironment.getApplication();
        FootballMatch goal = new FootballMatch();
        // The expected texts below come from this data. The title joins titularEsp, minuto and
        // goleador with spaces, the score is resultadoA "-" resultadoB, so 3 and 2 give "3-2", and
        // the group is jornadaEsp.
        goal.setNotificationData(KeyValueStore.fromJsonString("{\"idCategoria\":3,\"idPartido\":9,\"idEvento\":4,"
                + "\"titularEsp\":\"Gol de Osasuna\",\"minuto\":\"88'\",\"goleador\":\"Pepe Ruiz\",\"resultadoA\":\"3\","
                + "\"resultadoB\":\"2\",\"nombreCampeonato\":\"Liga\",\"jornadaEsp\":\"Jornada 9\"}"));
        // The match is stored before the update so that the provider has it to show.
        SherpaDatabase.getInstance().getNotificationDao().insertSoccerNotification(goal);
        SlookCocktailManager panels = SlookCocktailManager.getInstance(app);
        // Id 5 must be bound before the broadcast, since the update names that id and the view is
        // read back by it.
        panels.bindCocktail(5, new ComponentName(app, SamsungCocktailFeedsProvider.class));

        // setPackage keeps the broadcast inside this app, and cocktailIds names the panel to
        // refresh.
        app.sendBroadcast(new Intent("com.samsung.android.cocktail.action.COCKTAIL_UPDATE").setPackage(app.getPackageName())
                .putExtra("cocktailIds", new int[]{5}));
        // sendBroadcast only queues delivery on the main looper, and idling it runs the provider
        // before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View panel = panels.getCocktailView(5);
        assertEquals("Gol de Osasuna 88' Pepe Ruiz", ((TextView) panel.findViewById(R.id.edge_match_title)).getText().toString());
        assertEquals("3-2", ((TextView) panel.findViewById(R.id.edge_match_score)).getText().toString());
        assertEquals("Jornada 9", ((TextView) panel.findViewById(R.id.edge_match_group)).getText().toString());

        // The root of the panel carries the tap that opens the main screen.
        panel.findViewById(R.id.edge_feed_panel_root).performClick();
        assertEquals(ActSherpa.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A match event stored just now shows on the panel even when it comes without scorer or minute. */
    @Test
    public void theEdgePanelShowsARecentEventWithoutScorer() {
        Application app = RuntimeEnvironment.getApplication();
        FootballMatch halfTime = new FootballMatch();
        // This event has no minuto or goleador, so the title expected at the end is titularEsp on
        // its own and the score is 1 and 0 joined as "1-0".
        halfTime.setNotificationData(KeyValueStore.fromJsonString("{\"idCategoria\":3,\"idPartido\":9,\"idEvento\":2,"
                + "\"titularEsp\":\"Descanso en El Sadar\",\"resultadoA\":\"1\",\"resultadoB\":\"0\","
                + "\"nombreCampeonato\":\"Liga\",\"jornadaEsp\":\"Jornada 9\"}"));
        SherpaDatabase.getInstance().getNotificationDao().insertSoccerNotification(halfTime);
        SlookCocktailManager panels = SlookCocktailManager.getInstance(app);
        panels.bindCocktail(5, new ComponentName(app, SamsungCocktailFeedsProvider.class));

        app.sendBroadcast(new Intent("com.samsung.android.cocktail.action.COCKTAIL_UPDATE").setPackage(app.getPackageName())
                .putExtra("cocktailIds", new int[]{5}));
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = panels.getCocktailView(5).findViewById(R.id.edge_match_title);
        // If nothing had been drawn on the panel for the event, the title view would be absent,
        // and the check makes that failure plain.
        assertNotNull("the event is on the panel", title);
        assertEquals("Descanso en El Sadar", title.getText().toString());
        assertEquals("1-0", ((TextView) panels.getCocktailView(5).findViewById(R.id.edge_match_score)).getText().toString());
    }
}
