package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.OnboardingDialogActivity;
import com.syrivel.backend.BackendStandIn;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import pa.sher.common.R;
import pa.sher.common.util.SharedPrefs;

/** A new user gets the server's onboarding steps as chat rows; when the dialog ends the next screen opens. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDialogTest {

    @Test
    public void newUserSeesTheStepsAndMovesOnAtTheEnd() throws Exception {
        ShadowChoreographer.setPaused(true);
        System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
        BackendStandIn.start();
        try {
            SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
            prefs.putString("TOKEN", "newUserToken");
            prefs.putBoolean("NEW_USER", true);
            OnboardingDialogActivity activity = Robolectric.buildActivity(OnboardingDialogActivity.class).setup().get();
            RecyclerView messages = activity.findViewById(R.id.om_message_list_view);

            int shown = 0;
            Intent next = null;
            for (int i = 0; i < 60 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
                shown = Math.max(shown, messages.getAdapter().getItemCount());
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertTrue(shown >= 1);
            assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            BackendStandIn.stop();
            System.clearProperty("backend.content");
        }
    }
}
