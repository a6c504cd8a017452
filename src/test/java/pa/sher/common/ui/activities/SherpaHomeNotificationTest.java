package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static pa.sher.common.ui.activities.SettingsRoute.follow;
import static pa.sher.common.ui.activities.SettingsRoute.homeShortcuts;
import static pa.sher.common.ui.activities.SettingsRoute.signUp;
import static pa.sher.common.ui.activities.SettingsRoute.touch;
import static pa.sher.common.ui.activities.SettingsRoute.touchText;
import static pa.sher.common.ui.activities.SettingsRoute.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.backend.BackendStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = SettingsRoute.PHONE)
public class SherpaHomeNotificationTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    /** Types the message and touches send; waits until the screen answers. */
    private static void send(BaseSherpaHomeNotificationActivity screen, String message, String answer) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.w1)).setText(message);
        touch(screen.findViewById(R.id.T1));
        waitFor(() -> answer(screen), answer::equals);
    }

    /** The error shown, or the confirmation's text. */
    private static String answer(BaseSherpaHomeNotificationActivity screen) {
        TextView error = screen.findViewById(R.id.T);
        Dialog sent = ShadowDialog.getLatestDialog();
        if (error.getVisibility() == View.VISIBLE) return error.getText().toString();
        return sent == null ? "" : ((TextView) sent.findViewById(R.id.M)).getText().toString();
    }

    /**
     * From the menu's home row and the shortcuts' label: typed messages go to the user's speakers through the
     * backend; a blank one is refused on the spot; one the backend can't take shows that it was not sent.
     */
    @Test
    public void typedMessagesGoToTheSpeakers() throws Exception {
        BackendStandIn.start();
        signUp("ana@example.com");
        touchText(homeShortcuts(), "Ir a ajustes");
        BaseSherpaHomeNotificationActivity screen = follow(BaseSherpaHomeNotificationActivity.class);

        send(screen, "", "Escribe el texto de la notificación");
        for (String message : new String[]{"La cena está lista", "Salimos en cinco minutos"}) {
            send(screen, message, "Notificación enviada a tus dispositivos");
            // closing this confirmation ends the app's process (as the screen asks): it is left open
            ShadowDialog.getLatestDialog().setOnDismissListener(null);
            ShadowDialog.reset();
        }
        BackendStandIn.stop();
        send(screen, "Ya voy", "No se pudo enviar la notificación");
    }
}
