package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pa.sher.common.ui.activities.SettingsRoute.openMenu;
import static pa.sher.common.ui.activities.SettingsRoute.signUp;
import static pa.sher.common.ui.activities.SettingsRoute.tap;
import static pa.sher.common.ui.activities.SettingsRoute.waitFor;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.backend.BackendStandIn;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pa.sher.common.R;
import pa.sher.common.network.ConnectionFactory;

/**
 * From the settings menu's tastes row, each category (sports, stocks, food, others) opens; values picked
 * from its search are saved on the server and shown again when the screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceListsTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        signUp("ana@example.com");
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    private static PreferencesListSelectionActivity open(BaseTastesPreferencesActivity tastes, int row,
            Class<? extends PreferencesListSelectionActivity> screen) throws Exception {
        Thread.sleep(600);
        PreferencesListSelectionActivity activity = tap(tastes, row, screen);
        waitFor(() -> activity.findViewById(R.id.i).isEnabled());
        return activity;
    }

    private static void pick(PreferencesListSelectionActivity activity, String value) throws InterruptedException {
        activity.findViewById(R.id.i).performClick();
        // The text is set straight into the speech field. Suggestions arrive asynchronously, so
        // the wait holds until the first one contains the value.
        activity.getSpeechText().setText(value);
        ListView suggestions = activity.getTextDropDownView().findViewById(R.id.i2);
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0
                && suggestions.getAdapter().getItem(0).toString().contains(value));
        // Builds the view for the top suggestion and clicks it, which is how the value gets added.
        suggestions.getAdapter().getView(0, null, suggestions).performClick();
    }

    private static String names(ViewGroup chosen) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chosen.getChildCount(); i++) {
            // Joins the w2 texts of the chosen rows with commas in child order, for example
            // "Barcelona,Madrid".
            out.append(i > 0 ? "," : "").append(((TextView) chosen.getChildAt(i).findViewById(R.id.w2)).getText());
        }
        return out.toString();
    }

    @Test
    public void pickedValuesAreSavedAndLoadedBack() throws Exception {
        BaseTastesPreferencesActivity tastes = tap(openMenu(), R.id.o1, BaseTastesPreferencesActivity.class);
        // The rows and screens arrays are parallel: the row at each index opens the screen class
        // at the same index.
        int[] rows = {R.id.l1, R.id.m1, R.id.Y0, R.id.j1};
        Class<?>[] screens = {BaseSportsPreferencesActivity.class, BaseStockValuesPreferencesActivity.class,
                BaseGastronomyPreferencesActivity.class, BaseInterestsPreferencesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends PreferencesListSelectionActivity> screen = (Class<? extends PreferencesListSelectionActivity>) screens[i];
            PreferencesListSelectionActivity activity = open(tastes, rows[i], screen);
            ViewGroup chosen = activity.findViewById(R.id.t2);
            assertEquals(0, chosen.getChildCount());
            pick(activity, "Madrid");
            pick(activity, "Barcelona");
            // picked again by mistake: still listed once
            pick(activity, "Madrid");
            // newest on top; a stock value picked shows its symbol first
            String picked = names(chosen);
            // The optional "... - " prefix allows a stock symbol. Exactly two entries, newest
            // first, also show that the second Madrid added no duplicate.
            assertTrue(picked, picked.matches("(.+ - )?Barcelona,(.+ - )?Madrid"));

            // Reopening builds a new screen. Its list must fill with both values read back, named
            // exactly, with no symbol prefix; a failure names the screen's class.
            ViewGroup loaded = open(tastes, rows[i], screen).findViewById(R.id.t2);
            waitFor(() -> loaded.getChildCount() == 2);
            assertEquals(screen.getSimpleName(), "Barcelona,Madrid", names(loaded));
        }
    }

    /** The search's client takes a secure server only under a name its certificate shows: one that shows none is refused. */
    @Test
    public void searchClientChecksTheServersName() {
        // Every method of this proxy session throws SSLPeerUnverifiedException, as a session with
        // an unauthenticated peer does when asked for certificates.
        SSLSession noCertificate = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> { throw new SSLPeerUnverifiedException("peer not authenticated"); });
        // The verifier must answer false for the address, since the session can show no
        // certificate to match it against.
        assertFalse(ConnectionFactory.getUnsafeClient().hostnameVerifier().verify("127.0.0.1", noCertificate));
    }
}
