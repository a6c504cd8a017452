package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.backend.BackendStandIn;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.R;
import pa.sher.common.util.SharedPrefs;

/** Sports, stocks, gastronomy and interests: a value picked from the search is saved on the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceListsTest {

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        new SharedPrefs(RuntimeEnvironment.getApplication()).putString("TOKEN", "listsUserToken");
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static PreferencesListSelectionActivity open(Class<? extends PreferencesListSelectionActivity> screen)
            throws InterruptedException {
        PreferencesListSelectionActivity activity = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> activity.findViewById(R.id.i).isEnabled());
        return activity;
    }

    @Test
    public void pickedValuesAreSavedAndLoadedBack() throws Exception {
        Class<?>[] screens = {BaseSportsPreferencesActivity.class, BaseStockValuesPreferencesActivity.class,
                BaseGastronomyPreferencesActivity.class, BaseInterestsPreferencesActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            PreferencesListSelectionActivity activity = open((Class<? extends PreferencesListSelectionActivity>) screen);
            ViewGroup chosen = activity.findViewById(R.id.t2);
            assertEquals(0, chosen.getChildCount());

            activity.findViewById(R.id.i).performClick();
            EditText search = activity.getSpeechText();
            search.setText("Madrid");
            ListView suggestions = (ListView) activity.getTextDropDownView().findViewById(R.id.i2);
            waitFor(() -> suggestions.getAdapter().getCount() > 0);
            suggestions.getAdapter().getView(0, null, suggestions).performClick();
            assertEquals(1, chosen.getChildCount());

            PreferencesListSelectionActivity reopened = open((Class<? extends PreferencesListSelectionActivity>) screen);
            ViewGroup loaded = reopened.findViewById(R.id.t2);
            waitFor(() -> loaded.getChildCount() == 1);
            String name = ((TextView) loaded.getChildAt(0).findViewById(R.id.w2)).getText().toString();
            assertTrue(screen + ": " + name, name.contains("Madrid"));
        }
    }
}
