package com.syrivel.asistentesherpa.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class WidgetsTest {

    /** Sends the system's update broadcast to a placed widget and returns the view it was given. */
    private View update(AppWidgetProvider provider, int id) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        manager.setAllowedToBindAppWidgets(true);
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, new ComponentName(app, provider.getClass()));
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return manager.getViewFor(id);
    }

    /** Each widget size gets its buttons; tapping the mic opens the main screen listening, the keyboard button for typing. */
    @Test
    public void everyWidgetUpdatesAndItsMicOpensTheAssistantListening() {
        View large = update(new WgtSherpa(), 1);
        View medium = update(new WgtSherpaMedium(), 2);
        View small = update(new WgtSherpaSmall(), 3);
        assertTrue(large.findViewById(R.id.keyboard_button).hasOnClickListeners());
        assertTrue(medium.findViewById(R.id.speech_button_medium).hasOnClickListeners());

        small.findViewById(R.id.speech_button_small).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActSherpa.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("ACTIVAR_ASR", false));

        large.findViewById(R.id.keyboard_button).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActSherpa.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("ACTIVAR_TECLADO", false));
    }
}
