package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pa.sher.common.ui.activities.SettingsRoute.follow;
import static pa.sher.common.ui.activities.SettingsRoute.next;
import static pa.sher.common.ui.activities.SettingsRoute.openMenu;
import static pa.sher.common.ui.activities.SettingsRoute.settle;
import static pa.sher.common.ui.activities.SettingsRoute.signUp;
import static pa.sher.common.ui.activities.SettingsRoute.tap;
import static pa.sher.common.ui.activities.SettingsRoute.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.asistentesherpa.iu.settings.AuthPreferencesActivity;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.db.SherpaDatabase;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;
import pa.sher.common.data.model.AccountType;
import pa.sher.common.util.SharedPrefs;

/** The screens the configure screen (settings menu, configure row) opens: notifications, permissions, accounts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    private String token;

    @Before
    public void setUp() throws Exception {
        // the accounts list animates its loading rows until each list arrives: frames run as the clock moves on
        ShadowChoreographer.setPaused(true);
        BackendStandIn.start();
        token = signUp("ana@example.com");
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    private static ActSettingsMenuConfigure configure() throws Exception {
        // Opens the main screen's menu and taps the row that must start the configure screen.
        return tap(openMenu(), R.id.X0, ActSettingsMenuConfigure.class);
    }

    /** The texts the accounts list shows, in order. */
    private static String shown(AuthPreferencesActivity screen) {
        RecyclerView list = screen.findViewById(R.id.j);
        // Measure specs of 0 mean unspecified in both directions; the layout at 1080 by 4000 then
        // gives the list its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.V1);
            TextView account = row.findViewById(R.id.w2);
            View add = row.findViewById(R.id.l);
            // The row type is chosen by which views the row holds. A title adds " +" when its add
            // view is visible, an account row adds its address, a row holding u is written as "
            // …", which the waits treat as still loading, and any other row adds its first child's
            // text.
            if (title != null) out.append(title.getText()).append(add.getVisibility() == View.VISIBLE ? " +" : "");
            else if (account != null) out.append(" ").append(account.getText());
            else out.append(row.findViewById(R.id.u) != null ? " …" : " " + ((TextView) ((ViewGroup) row).getChildAt(0)).getText());
            out.append(i + 1 < list.getChildCount() ? "|" : "");
        }
        return out.toString();
    }

    /** Signs in to a provider from its title row: the sign-in page opens, the browser comes back to the app. */
    private static AuthPreferencesActivity link(AuthPreferencesActivity screen, int title) throws Exception {
        RecyclerView list = screen.findViewById(R.id.j);
        // The title index counts child rows. Mail's title is 0 and, with one row under it,
        // Spotify's is 2.
        list.getChildAt(title).findViewById(R.id.l).performClick();
        // The first started intent is the OAuth activity, which is built with it. The next one
        // carries the sign-in page's address.
        ActivityController<OAuthActionsActivity> oauth = Robolectric.buildActivity(OAuthActionsActivity.class, next()).setup();
        String page = next().getDataString();
        // Past the first eight characters, which cover the scheme's "://", no other "://" may
        // appear, so the page address holds no second address.
        assertFalse(page, page.substring(8).contains("://"));
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first href in the page's HTML is taken as the link back to the app.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, back.find());
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(back.group(1)));
        // The callback must resolve through the app's manifest to the OAuth activity, as it would
        // when a browser opens it.
        assertEquals(OAuthActionsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(callback, 0).activityInfo.name);
        // The callback is delivered to the OAuth activity that is already running, which then
        // starts the accounts screen again.
        oauth.newIntent(callback);
        AuthPreferencesActivity shown = follow(AuthPreferencesActivity.class);
        waitFor(() -> !shown(shown).contains("…"));
        return shown;
    }

    /**
     * The user links a mail account and a Spotify account through their sign-in pages; Spotify takes one
     * account, so its add button goes; unlinking the mail account removes it from the server, the list and the phone.
     */
    @Test
    public void accountsAreLinkedAndUnlinked() throws Exception {
        AuthPreferencesActivity accounts = tap(configure(), R.id.V0, AuthPreferencesActivity.class);
        waitFor(() -> !shown(accounts).contains("…"));
        String none = " Aún no has vinculado ninguna cuenta de este tipo";
        // Four providers, each with its add button and the placeholder for no linked account.
        assertEquals("Correo y calendario +|" + none + "|Spotify +|" + none + "|SmartThings +|" + none + "|Nest +|" + none, shown(accounts));

        AuthPreferencesActivity linked = link(link(accounts, 0), 2);
        // Spotify's title has lost its " +" after one account was linked.
        assertEquals("Correo y calendario +| ana@email.example|Spotify| ana@spotify.example|SmartThings +|" + none + "|Nest +|" + none,
                shown(linked));
        assertNotNull(SherpaDatabase.getInstance().getConfiguredAccountDao().findAccount("ana@email.example", AccountType.MAIL_CALENDAR));

        RecyclerView list = linked.findViewById(R.id.j);
        list.getChildAt(1).findViewById(R.id.G).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.x).performClick();
        waitFor(() -> shown(linked).startsWith("Correo y calendario +|" + none + "|"));
        assertNull(SherpaDatabase.getInstance().getConfiguredAccountDao().findAccount("ana@email.example", AccountType.MAIL_CALENDAR));
        assertFalse(BackendStandIn.kept(token).containsKey("account:email:ana@email.example"));
        assertTrue(BackendStandIn.kept(token).containsKey("account:spotify:ana@spotify.example"));
    }

    /** Two categories switched off, one switched on again: each change reaches the server and is kept. */
    @Test
    public void notificationSwitchesReachTheServerAndAreKept() throws Exception {
        BaseNotificationsPreferencesActivity screen = tap(configure(), R.id.i1, BaseNotificationsPreferencesActivity.class);
        ViewGroup rows = screen.findViewById(R.id.Q1);
        // No switch row exists for DAILY_TTS.
        assertNull(rows.findViewWithTag("DAILY_TTS"));
        Switch tv = rows.findViewWithTag("TV").findViewById(R.id.S);
        Switch humor = rows.findViewWithTag("HUMOR").findViewById(R.id.S);
        assertTrue(tv.isChecked() && humor.isChecked());

        // Three changes leave TV on and humour off. The pref defaults in the wait below are the
        // opposite of these states, so keys that are not yet written keep it waiting.
        tv.setChecked(false);
        humor.setChecked(false);
        tv.setChecked(true);
        SharedPrefs prefs = new SharedPrefs(screen);
        waitFor(() -> prefs.getBoolean2("AVISAR_TV", false) && !prefs.getBoolean2("AVISAR_HUMOR", true));
        // the server knows the categories by their codes (TV 130, humour 150)
        assertEquals("true", BackendStandIn.kept(token).get("notifications:130"));
        assertEquals("false", BackendStandIn.kept(token).get("notifications:150"));
    }

    /** A granted permission shows locked on; the microphone, once allowed, locks on; location, refused, stays off. */
    @Test
    public void permissionSwitchesAskAndFollowTheAnswer() throws Exception {
        // Granted before the screen opens, so the calendar row starts out granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        BasePermissionsPreferencesActivity screen = tap(configure(), R.id.k1, BasePermissionsPreferencesActivity.class);
        ViewGroup list = screen.findViewById(R.id.Q1);
        assertEquals(4, list.getChildCount());
        Switch calendar = list.findViewWithTag("CALENDAR").findViewById(R.id.S);
        assertTrue(calendar.isChecked());
        // A granted permission shows checked and cannot be switched off.
        assertFalse(calendar.isEnabled());

        Switch microphone = list.findViewWithTag("MICROPHONE").findViewById(R.id.S);
        microphone.setChecked(true);
        // Turning the switch on makes the screen request the permission. The test answers with the
        // same request code through onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(microphone.isChecked());
        assertFalse(microphone.isEnabled());

        Switch location = list.findViewWithTag("LOCATION").findViewById(R.id.S);
        location.setChecked(true);
        request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a refusal the switch goes back off and stays enabled, so it can ask again.
        assertFalse(location.isChecked());
        assertTrue(location.isEnabled());
    }
}
