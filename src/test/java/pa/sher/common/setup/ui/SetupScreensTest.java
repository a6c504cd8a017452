package pa.sher.common.setup.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import pa.sher.common.R;
import pa.sher.common.ui.activities.BaseSHomeManagementActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivity;

/** The home-device setup screens open, and each setup page shows its views in the install screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    @Before
    public void setUp() {
        // The search pages animate until a scan ends; frames then run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A listener that does nothing, as the install screen's own listeners do when no flow is running. */
    @SuppressWarnings("unchecked")
    private static <T> T quiet(Class<T> type) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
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

        show(install, PairingStepFragment.newInstance(quiet(PairingStepFragment.PairingStepListener.class)), R.id.u1);
        show(install, ConfirmStepFragment.newInstance(quiet(ConfirmStepFragment.ConfirmStepListener.class)), R.id.u1);
        show(install, CredentialsFragment.newInstance(quiet(CredentialsFragment.CredentialsListener.class), "casa", false), R.id.m2);
        show(install, WifiListFragment.newInstance(quiet(WifiListFragment.WifiSelectionListener.class)), R.id.R2);
        show(install, ErrorStateFragment.newInstance(quiet(BaseStateFragment.StateActionListener.class)), R.id.e0);
        show(install, PermissionHintFragment.newInstance(quiet(BaseStateFragment.StateActionListener.class)), R.id.e0);
        show(install, BluetoothStateFragment.newInstance(quiet(BaseStateFragment.StateActionListener.class)), R.id.e0);
        show(install, DeviceListFragment.newInstance(quiet(DeviceListFragment.DeviceActionListener.class)), R.id.e2);
    }
}
