package com.syrivel.asistentesherpa.iu.settings.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pa.sher.common.ui.activities.SettingsRoute.backToMain;
import static pa.sher.common.ui.activities.SettingsRoute.choose;
import static pa.sher.common.ui.activities.SettingsRoute.homeShortcuts;
import static pa.sher.common.ui.activities.SettingsRoute.next;
import static pa.sher.common.ui.activities.SettingsRoute.openMenu;
import static pa.sher.common.ui.activities.SettingsRoute.settle;
import static pa.sher.common.ui.activities.SettingsRoute.signUp;
import static pa.sher.common.ui.activities.SettingsRoute.started;
import static pa.sher.common.ui.activities.SettingsRoute.tap;
import static pa.sher.common.ui.activities.SettingsRoute.touch;
import static pa.sher.common.ui.activities.SettingsRoute.touchText;
import static pa.sher.common.ui.activities.SettingsRoute.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.asistentesherpa.iu.settings.preferences.cardorder.CardOrderPreferencesActivity;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.util.database.DatabaseInitializer;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.backend.StandInContent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.ui.activities.BaseAboutSherpaActivity;
import pa.sher.common.ui.activities.BaseActSettingsHomePreferences;
import pa.sher.common.ui.activities.BaseSHomeManagementActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeNotificationActivity;
import pa.sher.common.ui.activities.BaseTastesPreferencesActivity;
import pa.sher.common.ui.activities.SettingsRoute;
import pa.sher.common.util.SharedPrefs;

/** The settings menu, from the main screen's settings button, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class SettingsScreensTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    @Rule
    public StandInContent content = new StandInContent();
    private String token;

    @Before
    public void setUp() throws Exception {
        token = signUp("ana@example.com");
    }

    @After
    public void tearDown() {
        DatabaseInitializer.dispose();
    }

    /** The texts the screen shows. */
    private static String shown(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The menu's rows open about, tastes and configure; a second tap at once opens nothing more; close. */
    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        ActSherpa main = openMenu();
        // signed in: sign out
        assertTrue(shown(main), shown(main).contains("|Cerrar sesión|Acerca de|Intereses|Configurar|Casa|v"));

        tap(main, pa.sher.common.R.id.U0, BaseAboutSherpaActivity.class);
        Thread.sleep(650);
        main.findViewById(pa.sher.common.R.id.o1).performClick();
        main.findViewById(pa.sher.common.R.id.X0).performClick();
        settle(1);
        assertEquals(List.of(BaseTastesPreferencesActivity.class.getName()), started());
        Thread.sleep(650);
        tap(main, pa.sher.common.R.id.X0, ActSettingsMenuConfigure.class);

        Thread.sleep(650);
        main.findViewById(pa.sher.common.R.id.f1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        main.findViewById(pa.sher.common.R.id.B).performClick();
        settle(10);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"));
    }

    /** Hands-free: a new user finds it off, as the main screen takes it until it is turned on. */
    @Test
    public void handsFreeIsOffForANewUser() throws Exception {
        ActSettingsMenuConfigure configure = tap(openMenu(), pa.sher.common.R.id.X0, ActSettingsMenuConfigure.class);
        assertFalse(((Switch) configure.findViewById(pa.sher.common.R.id.g0)).isChecked());
    }

    /** Hands-free: turned on with the microphone refused, it is kept off and shows off. */
    @Test
    public void handsFreeWithTheMicrophoneRefusedShowsOff() throws Exception {
        ActSettingsMenuConfigure configure = tap(openMenu(), pa.sher.common.R.id.X0, ActSettingsMenuConfigure.class);
        Switch handsFree = configure.findViewById(pa.sher.common.R.id.g0);
        handsFree.setChecked(true);
        ShadowActivity.PermissionsRequest request = shadowOf(configure).getLastRequestedPermission();
        // a request an earlier screen left unanswered makes this one count as refused at once
        if (request != null) {
            configure.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        }
        assertFalse(new SharedPrefs(configure).getBoolean2("HOTWORD_ENABLE", true));
        assertFalse(handsFree.isChecked());
    }

    /** Language: the chosen language reaches the server, is kept, and the main screen opens again in it. */
    @Test
    public void chosenLanguageIsSavedAndTheMainScreenReopens() throws Exception {
        ActSettingsMenuConfigure configure = tap(openMenu(), pa.sher.common.R.id.X0, ActSettingsMenuConfigure.class);
        choose(configure.findViewById(pa.sher.common.R.id.y0), 1);
        assertTrue(configure.isFinishing());
        Intent main = next();
        assertEquals(ActSherpa.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name);
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        assertEquals("en", prefs.getString("IDIOMA"));
        assertEquals("US", prefs.getString("COUNTRY_ISO"));
        waitFor(() -> "en,US".equals(BackendStandIn.kept(token).get("save_language")));
    }

    /**
     * Sign: the signs the server's config offers are listed; the sign chosen reaches the server and the
     * horoscope card of the main screen follows it (the name on this screen: SettingsMenuAccountTest).
     */
    @Test
    public void chosenSignIsSavedAndTheHoroscopeCardFollows() throws Exception {
        content.write("proactive/get_config.json", "{'horoscopeConfig': {'horoscopes': [{'idHoroscope': 5, 'name': 'leo'},"
                + " {'idHoroscope': 6, 'name': 'virgo'}], 'selected': 5}}");
        content.write("proactive/get_horoscope.json", "{'horoscopeList': [{'horoscopeId': 5, 'horoscopeName': 'Leo',"
                + " 'forecast': 'Un buen día para Leo.'}, {'horoscopeId': 6, 'horoscopeName': 'Virgo', 'forecast': 'Paciencia, Virgo.'}]}");
        content.write("api/v2/items/stacks.json", "{'stacks': [{'stackId': 1, 'title': 'Hoy', 'tabEnabled': true,"
                + " 'stack': [{'cardType': 10, 'items': 1}]}]}");
        ActSherpa main = openMenu();
        // the sign comes with the config the main screen asks for as it opens, beside the feed's horoscope load, which
        // may run first: the card shows the config's sign from the next visit on
        waitFor(() -> new SharedPrefs(main).getInt2("HOROSCOPE") == 5);
        backToMain();
        waitFor(() -> shown(main), text -> text.contains("|Leo||Un buen día para Leo.|"));
        ActSettingsMenuConfigure configure = tap(main, pa.sher.common.R.id.X0, ActSettingsMenuConfigure.class);
        View sign = configure.findViewById(pa.sher.common.R.id.f0);
        assertEquals(View.VISIBLE, sign.getVisibility());
        choose(sign, 1);
        waitFor(() -> "6".equals(BackendStandIn.kept(token).get("horoscope")));
        assertEquals(6, new SharedPrefs(configure).getInt2("HOROSCOPE"));
        configure.onBackPressed();
        backToMain();
        waitFor(() -> shown(main), text -> text.contains("|Virgo||Paciencia, Virgo.|"));
    }

    /** About's rows open the privacy page, Facebook (its web page, as no Facebook app takes the link), mail. */
    @Test
    public void aboutRowsOpenTheirPages() throws Exception {
        BaseAboutSherpaActivity about = tap(openMenu(), pa.sher.common.R.id.U0, BaseAboutSherpaActivity.class);
        about.findViewById(pa.sher.common.R.id.P0).performClick();
        assertEquals(about.getString(pa.sher.common.R.string.n3), next().getDataString());
        about.findViewById(pa.sher.common.R.id.N0).performClick();
        assertEquals(about.getString(pa.sher.common.R.string.l3), next().getDataString());
        about.findViewById(pa.sher.common.R.id.Q0).performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(about.getString(pa.sher.common.R.string.c1), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(pa.sher.common.R.id.Z).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * The menu's home row opens the home shortcuts: the speakers row does nothing without the location
     * permission, and opens the speakers' screen with it; the label "Ir a ajustes" opens the speakers' messages.
     */
    @Test
    @Config(qualifiers = SettingsRoute.PHONE)
    public void homeShortcutsOpenTheSpeakerScreens() throws Exception {
        BaseActSettingsHomePreferences shortcuts = homeShortcuts();
        touch(shortcuts.findViewById(pa.sher.common.R.id.a1));
        settle(10);
        assertEquals(List.of(), started());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        touch(shortcuts.findViewById(pa.sher.common.R.id.a1));
        assertEquals(BaseSHomeManagementActivity.class.getName(), next().getComponent().getClassName());
        touchText(shortcuts, "Ir a ajustes");
        assertEquals(BaseSherpaHomeNotificationActivity.class.getName(), next().getComponent().getClassName());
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
