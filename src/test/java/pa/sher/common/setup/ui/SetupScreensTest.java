package pa.sher.common.setup.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pa.sher.common.R;
import pa.sher.common.ui.activities.BaseSHomeManagementActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivity;

/** The home-device setup screens open, and each setup page shows its views in the install screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void show(FragmentActivity host, Fragment page, int view) {
        host.getSupportFragmentManager().beginTransaction().replace(R.id.O, page).commitNow();
        idle();
        assertNotNull(page.getClass().getSimpleName(), page.getView().findViewById(view));
    }

    @Test
    public void setupScreensAndPagesOpen() {
        BaseSherpaHomeInstallActivity install = Robolectric.buildActivity(BaseSherpaHomeInstallActivity.class).setup().get();
        idle();
        assertNotNull(install.findViewById(R.id.R2));

        BaseSHomeManagementActivity management = Robolectric.buildActivity(BaseSHomeManagementActivity.class).setup().get();
        idle();
        assertNotNull(management.findViewById(R.id.s));

        show(install, PairingStepFragment.newInstance(null), R.id.u1);
        show(install, ConfirmStepFragment.newInstance(null), R.id.u1);
        show(install, CredentialsFragment.newInstance(null, "casa", false), R.id.m2);
        show(install, WifiListFragment.newInstance(null), R.id.R2);
        show(install, ErrorStateFragment.newInstance(null), R.id.e0);
        show(install, PermissionHintFragment.newInstance(null), R.id.e0);
        show(install, BluetoothStateFragment.newInstance(null), R.id.e0);
        show(install, DeviceListFragment.newInstance(null), R.id.e2);
    }
}
