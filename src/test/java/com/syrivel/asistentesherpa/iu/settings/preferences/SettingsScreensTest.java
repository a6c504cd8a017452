package com.syrivel.asistentesherpa.iu.settings.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuPreferences;
import com.syrivel.asistentesherpa.iu.settings.preferences.cardorder.CardOrderPreferencesActivity;
import com.syrivel.asistentesherpa.iu.settings.preferences.notifications.NotificationsPreferencesActivity;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.util.database.DatabaseInitializer;
import com.syrivel.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class SettingsScreensTest {

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        DatabaseInitializer.dispose();
    }

    /** Switching a category off is kept once the server has taken it; rows behind a feature flag stay hidden. */
    @Test
    public void notificationSwitchIsKeptOnceTheServerTakesIt() throws Exception {
        NotificationsPreferencesActivity screen = Robolectric.buildActivity(NotificationsPreferencesActivity.class).setup().get();
        ViewGroup root = screen.findViewById(R.id.root);
        assertEquals(7, root.getChildCount());

        ((Switch) root.findViewWithTag("TV").findViewById(R.id.enabled_checkBox)).setChecked(false);
        UserPreferences prefs = new UserPreferences(screen);
        for (int i = 0; i < 100 && prefs.getBooleanValue("AVISAR_TV", true); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(prefs.getBooleanValue("AVISAR_TV", true));
    }

    /** The settings menu keeps the voice switch once the server takes it, and its notifications row opens that screen. */
    @Test
    public void settingsMenuKeepsVoiceChoiceAndOpensNotifications() throws Exception {
        ActSettingsMenuPreferences screen = Robolectric.buildActivity(ActSettingsMenuPreferences.class).setup().get();
        ((Switch) screen.findViewById(R.id.voices_checkBox)).setChecked(false);
        UserPreferences prefs = new UserPreferences(screen);
        for (int i = 0; i < 100 && prefs.getBooleanValue("VOICES_ENABLE", true); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(prefs.getBooleanValue("VOICES_ENABLE", true));

        screen.findViewById(R.id.menu_notifications).performClick();
        assertEquals(NotificationsPreferencesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Turning automatic ordering off stores the choice and lets the list be reordered by hand. */
    @Test
    public void cardOrderSwitchTurnsManualOrderingOn() {
        CardOrderPreferencesActivity screen = Robolectric.buildActivity(CardOrderPreferencesActivity.class).setup().get();
        Switch automatic = screen.findViewById(R.id.enabled_checkBox);
        assertNotNull(screen.findViewById(R.id.widgets_listview));

        automatic.setChecked(false);
        assertFalse(new UserPreferences(screen).getBooleanValue("AUTOMATIC_CARD_ORDER", true));
        assertEquals(1f, screen.findViewById(R.id.widgets_listview).getAlpha(), 0f);
    }
}
