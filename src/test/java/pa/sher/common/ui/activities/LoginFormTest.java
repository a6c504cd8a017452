/*
 * Opens the login activity in login or register mode, types into its fields, presses its button
 * and reads the message of the latest error dialog, comparing it with string resources. A last
 * test touches the forgotten-password link and checks the view intent it starts. Each typed text
 * and each press is followed by two seconds of main-looper time, so work posted to the main thread
 * has run before anything is checked.
 */
package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.syrivel.asistentesherpa.iu.activities.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;

/** The checks a person meets on the login and register form before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    private static void idle() {
        // Moves the paused main looper's clock on by two seconds and runs every task that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static LoginActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(BaseLoginActivity.LOGIN_MODE, mode);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test finds them.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(BaseLoginActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        idle();
    }

    /** Presses the form's button and returns the message of the error dialog it shows. */
    private static String press(BaseLoginActivity activity) {
        // Calls the click handler directly with the button view as its argument, as a tap on it
        // would.
        activity.login(activity.findViewById(R.id.C2));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.M)).getText().toString();
        // The dialog is dismissed after its message is read, so every press's check starts with no
        // dialog left showing.
        dialog.dismiss();
        return message;
    }

    @Test
    public void loginNeedsAnEmailAndAPasswordOfSixCharacters() {
        LoginActivity activity = open(BaseLoginActivity.LOGIN_MODE_ID);
        // With both fields empty the first check fails with S0. A text without an '@' below gets
        // the same message.
        assertEquals(activity.getString(R.string.S0), press(activity));

        type(activity, R.id.D0, "ana.example.com");
        assertEquals(activity.getString(R.string.S0), press(activity));

        type(activity, R.id.D0, "ana@example.com");
        type(activity, R.id.F0, "12345");
        // A valid email with a five-character password passes the email check and fails with T0
        // instead.
        assertEquals(activity.getString(R.string.T0), press(activity));
    }

    @Test
    public void registerNeedsBothPasswordsToMatch() {
        LoginActivity activity = open(BaseLoginActivity.REGISTER_MODE_ID);
        activity.findViewById(R.id.v2).performClick();
        type(activity, R.id.D0, "ana@example.com");
        type(activity, R.id.F0, "123456");
        // The second password differs from the first only by its last two digits swapped (123456
        // against 123465), so only the matching rule can fail.
        type(activity, R.id.N1, "123465");
        assertEquals(activity.getString(R.string.U0), press(activity));
    }

    /** "Forgot your password?" opens the recovery page. */
    @Test
    public void forgotPasswordOpensTheRecoveryPage() {
        LoginActivity activity = open(BaseLoginActivity.LOGIN_MODE_ID);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1, 1), inside the view, is enough to start the page; no
        // ACTION_DOWN is sent.
        activity.findViewById(R.id.x2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Takes the intent that the shadow recorded for the activity's latest start request.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.e0), page.getDataString());
    }
}
