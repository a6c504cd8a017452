package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;
import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SherpaHomeNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    /** Presses send as a person does (the button's press effect runs first) and waits until the screen answers. */
    private void send(BaseSherpaHomeNotificationActivity screen, String message, BooleanSupplier answered) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.w1)).setText(message);
        screen.findViewById(R.id.T1).performClick();
        for (int i = 0; i < 100 && !answered.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Job 93: typed messages go to the user's speakers through the backend; a blank one is refused on the spot. */
    @Test
    public void typedMessagesGoToTheSpeakers() throws Exception {
        BackendStandIn.start();
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto", null, true).doInBackground();
        AccountSessionFactory.create(app, new SharedPrefs(app), AccountManager.get(app), new CryptoUtil()).saveLogin(login, "ana@example.com", null);
        BaseSherpaHomeNotificationActivity screen = Robolectric.buildActivity(BaseSherpaHomeNotificationActivity.class).setup().get();

        View error = screen.findViewById(R.id.T);
        send(screen, "", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.A), ((TextView) screen.findViewById(R.id.T)).getText().toString());

        for (String message : new String[]{"La cena está lista", "Salimos en cinco minutos"}) {
            send(screen, message, () -> ShadowDialog.getLatestDialog() != null);
            Dialog sent = ShadowDialog.getLatestDialog();
            assertEquals(screen.getString(R.string.U1), ((TextView) sent.findViewById(R.id.M)).getText().toString());
            // Closing this dialog ends the app's process (as the screen asks); the test leaves it open.
            sent.setOnDismissListener(null);
            ShadowDialog.reset();
        }
        assertEquals(View.GONE, error.getVisibility());
    }
}
