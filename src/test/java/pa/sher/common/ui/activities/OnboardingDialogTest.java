package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pa.sher.common.ui.activities.SettingsRoute.follow;
import static pa.sher.common.ui.activities.SettingsRoute.next;
import static pa.sher.common.ui.activities.SettingsRoute.settle;
import static pa.sher.common.ui.activities.SettingsRoute.signUp;
import static pa.sher.common.ui.activities.SettingsRoute.waitFor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.iu.activities.OnboardingDialogActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.backend.StandInContent;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import pa.sher.common.R;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.onboarding2.SurveyHolder;
import pa.sher.common.util.SharedPrefs;

/**
 * A new user, sent by the launcher to the onboarding chat, gets the server's steps (a message, a choice, a
 * question, a survey); each shows, each answer goes back to the server, and at the end the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDialogTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    @Rule
    public StandInContent content = new StandInContent();

    @Before
    public void setUp() throws Exception {
        // With frames paused, animations advance only during settle's clock steps, which the
        // recyclable checks in the second test depend on.
        ShadowChoreographer.setPaused(true);
    }

    private static String shown(OnboardingDialogActivity screen) {
        StringBuilder out = new StringBuilder();
        // The cast to the base activity reaches its items field. A '|' follows every message, the
        // last included, so two items read "a|b|".
        for (OnboardingDialogItem item : ((OnboardingDialogBaseActivity) screen).items) out.append(item.getMessage()).append('|');
        return out.toString();
    }

    /** The survey row on screen, laid out. */
    private static SurveyHolder survey(OnboardingDialogActivity screen) {
        RecyclerView list = screen.findViewById(R.id.om_message_list_view);
        // Measuring and laying out the list at 1080 by 4000 makes it create its child views;
        // without this getChildCount stays 0. Each call lays the list out again, which the second
        // test uses to apply pending adapter changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Returns the first survey holder among the laid-out children, or null while the
            // survey step has not arrived.
            if (holder instanceof SurveyHolder) return (SurveyHolder) holder;
        }
        return null;
    }

    private static void touch(View option) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The real 550 ms sleep and five settle rounds let the work that follows a touch finish
        // before the next touch is sent.
        Thread.sleep(550);
        settle(5);
    }

    @Test
    public void stepsShowAndTheirAnswersReachTheServer() throws Exception {
        // Steps chain by id and next. The answer to a waiting step with id n is followed by the
        // steps in api/onboarding/n/response.json, so answering step 2 loads step 3, and so on
        // until the END step with next 0.
        content.write("api/onboarding/start.json", "[{'id': 1, 'next': 2, 'type': 'SHOW_MESSAGE', 'payload': {'message': '¡Hola! Soy tu asistente.'}},"
                + " {'id': 2, 'next': 3, 'type': 'WAIT_SELECTION', 'payload': {'message': '¿Te gusta el fútbol?', 'parameter': 'football',"
                + " 'options': [{'key': 'YES', 'text': 'Sí'}, {'key': 'NO', 'text': 'No'}]}}]");
        content.write("api/onboarding/2/response.json", "[{'id': 3, 'next': 4, 'type': 'WAIT_INPUT', 'payload': {'message': '¿Cómo te llamas?', 'parameter': 'name'}}]");
        // The survey's parameter names two keys: the survey id is kept under "survey" and the
        // chosen item ids, joined by commas, under "interests" ("7" and "71,72" at the end).
        content.write("api/onboarding/3/response.json", "[{'id': 4, 'next': 5, 'type': 'SHOW_SURVEY', 'payload': {'surveyId': '7', 'cabecera': '¿Qué te interesa?',"
                + " 'minOptions': 1, 'parameter': 'survey,interests', 'items': [{'id': '71', 'text': 'Cine'}, {'id': '72', 'text': 'Música'},"
                + " {'id': '73', 'text': 'Viajes'}]}}]");
        content.write("api/onboarding/4/response.json", "[{'id': 5, 'next': 0, 'type': 'END'}]");
        String token = signUp("ana@example.com");
        // The new-user flag makes the splash screen start the onboarding chat rather than the main
        // screen.
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("NEW_USER", true);

        Robolectric.buildActivity(SplashActivity.class).setup();
        OnboardingDialogActivity screen = follow(OnboardingDialogActivity.class);
        ViewGroup options = screen.findViewById(R.id.om_selection_container);
        // One option view is expected for each choice, and each is tagged with its key, as
        // findViewWithTag below relies on.
        waitFor(() -> options.getChildCount() == 2);
        assertTrue(shown(screen), shown(screen).startsWith("¡Hola! Soy tu asistente.|¿Te gusta el fútbol?|"));
        options.findViewWithTag("YES").performClick();

        View input = screen.findViewById(R.id.ll_input);
        waitFor(() -> input.getVisibility() == View.VISIBLE);
        TextView text = screen.findViewById(R.id.et_input_text);
        View send = screen.findViewById(R.id.tv_input_send);
        text.setText("   ");
        // Text made only of spaces leaves the send button disabled.
        assertFalse(send.isEnabled());
        text.setText("Ana");
        send.performClick();

        waitFor(() -> survey(screen) != null);
        View row = survey(screen).itemView;
        touch(row.findViewById(R.id.y1));
        touch(row.findViewById(R.id.z1));
        View ack = screen.findViewById(R.id.rl_survey_item_holder);
        // The acknowledgement view appears once the survey has its selections; clicking it sends
        // them, and the END step that follows opens the main screen.
        waitFor(() -> ack.getVisibility() == View.VISIBLE);
        ack.performClick();

        assertEquals(ActSherpa.class.getName(), next().getComponent().getClassName());
        // The chosen option's text and the typed name show as items in the chat, each after its
        // question.
        assertTrue(shown(screen), shown(screen).contains("|Sí|¿Cómo te llamas?|Ana|¿Qué te interesa?|"));
        Map<String, String> kept = BackendStandIn.kept(token);
        assertEquals("YES", kept.get("football"));
        assertEquals("Ana", kept.get("name"));
        assertEquals("7", kept.get("survey"));
        assertEquals("71,72", kept.get("interests"));
    }

    /**
     * Rows that get no animation are finished at once: the survey row when added, a row when changed, and when the
     * survey's header is hidden it leaves the list and the survey row, moved up, is finished too.
     */
    @Test
    public void rowsWithoutAnimationAreFinishedAtOnce() throws Exception {
        // The survey's next is 0, so no response file is needed after it.
        content.write("api/onboarding/start.json", "[{'id': 1, 'next': 2, 'type': 'SHOW_MESSAGE', 'payload': {'message': '¡Hola!'}},"
                + " {'id': 2, 'next': 0, 'type': 'SHOW_SURVEY', 'payload': {'surveyId': '7', 'cabecera': '¿Qué te interesa?',"
                + " 'minOptions': 1, 'parameter': 'survey,interests', 'items': [{'id': '71', 'text': 'Cine'}, {'id': '72', 'text': 'Música'}]}}]");
        signUp("eva@example.com");
        new SharedPrefs(RuntimeEnvironment.getApplication()).putBoolean("NEW_USER", true);

        Robolectric.buildActivity(SplashActivity.class).setup();
        OnboardingDialogActivity screen = follow(OnboardingDialogActivity.class);
        // Viewed as the base activity to reach its adapter, its items and hideDialogItem.
        OnboardingDialogBaseActivity chat = screen;
        RecyclerView list = screen.findViewById(R.id.om_message_list_view);
        waitFor(() -> survey(screen) != null);
        SurveyHolder row = survey(screen);
        // its options' own entry (transient state) ends first
        settle(30);
        assertTrue(row.isRecyclable());

        // Changing row 0 and then laying out through survey() must leave that row recyclable at
        // once, with no settling in between.
        chat.messageListAdapter.notifyItemChanged(0);
        survey(screen);
        assertTrue(list.findViewHolderForAdapterPosition(0).isRecyclable());

        // Position 0 holds the greeting, 1 the survey's header and 2 the survey row. Hiding the
        // header should move the survey row to position 1.
        View header = list.findViewHolderForAdapterPosition(1).itemView;
        chat.hideDialogItem(chat.items.get(1));
        survey(screen);
        // The header's view has been taken out of the list, so it no longer has a parent.
        assertNull(header.getParent());
        assertEquals(1, row.getAdapterPosition());
        settle(30);
        assertTrue(row.isRecyclable());
    }
}

