package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pa.sher.common.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void screensOpenWithTheirViews() {
        Object[][] screens = {
                {BaseNotificationsPreferencesActivity.class, R.id.Q1},
                {BaseTastesPreferencesActivity.class, R.id.Y0},
                {BaseActSettingsHomePreferences.class, R.id.a1},
                {BaseSherpaHomeNotificationActivity.class, R.id.w1},
                {ActNotificationContainer.class, R.id.v1},
                {BaseActSettingsMenuConfigure.class, R.id.L2},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            assertNotNull(screen[0].toString(), activity.findViewById((Integer) screen[1]));
        }
        ViewGroup notifications = Robolectric.buildActivity(BaseNotificationsPreferencesActivity.class)
                .setup().get().findViewById(R.id.Q1);
        assertTrue(notifications.getChildCount() > 0);
    }

    @Test
    public void oauthScreenOpensTheSignInPage() {
        Activity source = Robolectric.buildActivity(BaseTastesPreferencesActivity.class).setup().get();
        String page = "http://127.0.0.1:8089/web/oauth/twitter";
        OAuthActionsActivity activity = Robolectric.buildActivity(OAuthActionsActivity.class,
                OAuthActionsActivity.getIntent(source, page)).setup().get();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutRowsOpenTheirPagesAndBackCloses() {
        BaseAboutSherpaActivity activity = Robolectric.buildActivity(BaseAboutSherpaActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.P0).performClick();
        assertEquals(activity.getString(R.string.n3), shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.N0).performClick();
        idle();
        // No Facebook app can take the deep link, so its web page opens.
        assertEquals(activity.getString(R.string.l3), shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.Q0).performClick();
        idle();
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.c1), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.findViewById(R.id.Z).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionSwitchesAskAndFollowTheAnswer() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        BasePermissionsPreferencesActivity activity = Robolectric.buildActivity(BasePermissionsPreferencesActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.Q1);
        assertEquals(4, list.getChildCount());

        Switch calendar = list.findViewWithTag("CALENDAR").findViewById(R.id.S);
        assertTrue(calendar.isChecked());
        assertFalse(calendar.isEnabled());

        Switch microphone = list.findViewWithTag("MICROPHONE").findViewById(R.id.S);
        microphone.setChecked(true);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(microphone.isChecked());
        assertFalse(microphone.isEnabled());

        Switch location = list.findViewWithTag("LOCATION").findViewById(R.id.S);
        location.setChecked(true);
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(location.isChecked());
        assertTrue(location.isEnabled());
    }
}
