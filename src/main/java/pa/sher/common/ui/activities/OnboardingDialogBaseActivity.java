/*
 * Runs a chat-style onboarding conversation in a RecyclerView: steps already stored are replayed
 * as message rows on start, then a StepNavigator feeds new steps through showNextStep, which waits
 * out the loading row before handleStep dispatches on the step's type string. Each handler appends
 * OnboardingDialogItem rows to the shared items list that OnboardingMessageAdapter renders. The
 * user's reply comes through the shared footer ack button, the selection buttons, the text input
 * row, grids of survey option rows, or a searchable dialog for an "other" answer. Replies are
 * saved through the provider's DAOs, and the conversation moves on through getNextStep, which
 * timestamps the finished step, or through a direct advance call on the navigator. Subclasses
 * supply the survey and two-choice view holders and the data-manager hooks.
 */
package pa.sher.common.ui.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syrivel.core.sherpabeans.config.SherpaService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.logging.ErrorLogger;
import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogOption;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.data.model.Survey2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.data.model.SurveyStyle;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.location.LocationUpdatesHelper;
import pa.sher.common.media.SoundEffectPool;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.ClickThrottle;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.ui.util.ViewAnimations;
import com.syrivel.asistentesherpa.iu.views.SherpaAutoComplete;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.FontLoader;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.StartupRouter;
import pa.sher.common.util.StepNavigator;
import pa.sher.common.ui.adapter.SolrValuesAdapter;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.onboarding2.LoadingDotsHolder;
import pa.sher.common.onboarding2.MediaItemHolder;
import pa.sher.common.onboarding2.OnboardingViewHolder;
import pa.sher.common.onboarding2.WebOnboardingViewHolder;
import pa.sher.common.onboarding2.SurveyHolder;
import pa.sher.common.onboarding2.SurveyOptionsViewHolder;
import pa.sher.common.onboarding.state.OptionData;
import text.util.CollectionUtils;
import text.util.TextMatcher;

/**
 * Also serves as PermissionManager.PermissionListener: showPermission passes this activity as both
 * context and listener, so each permission result comes back to onPermissionRequestResult.
 */
public abstract class OnboardingDialogBaseActivity extends SherpaActivity implements PermissionManager.PermissionListener {
    /**
     * Milliseconds a visible loading row is held before the next step is handled (hideLoading),
     * and the wait before a resumed survey with a valid selection offers its ack button.
     */
    public static final int NEXT_STEP_DELAY = 1500;
    public static final int NEXT_STEP_DELAY_HALF = NEXT_STEP_DELAY / 2;
    public static final String RESPONSE_NO = "NO";
    public static final String RESPONSE_YES = "YES";
    /**
     * Cubic bezier whose second control point has a y of 1.35, above 1, so anything animated with
     * it overshoots its end value and settles back; shared by the footer, fade and row entry
     * animations.
     */
    private final Interpolator easeOutBack = PathInterpolatorCompat.create(0.255f, 1.350f, 0.505f, 0.970f);
    /**
     * Footer bar holding the ack button and selection container; hideFooter only fades it when its
     * alpha is exactly 1.
     */
    protected View footer;

    private ImageView sherpaLogo;
    private FrameLayout onboardingDialogContainer;
    protected RecyclerView messageList;
    private TextView surveyAckText;
    /**
     * Pending outcomes of a headphone step, built by showWaitingForHeadphones and posted on
     * messageList; both are cleared once the user taps the headphone ack button.
     */
    protected Runnable headphonePresentAction;
    protected Runnable headphoneNotPresentTempAction;
    private RelativeLayout header;
    /**
     * Set to true at the start of each permission request round and cleared when any pending
     * permission comes back denied; read once all results are in.
     */
    private boolean allGranted;
    private LinearLayout llInput;
    private ViewGroup selectionContainer;

    private Dialog addValueDialog;
    private List<SurveyHolder> surveyHolders;
    /**
     * Wall-clock time in ms handed to every survey option holder in bind; showSurveys sets it to
     * the current time plus 2000 ms.
     */
    private long surveyShowTime;
    View surveyAckButton;

    /**
     * True when the MICROPHONE_ENABLE or HEADSET_STATUS preference is set; while waitingHeadPhone
     * is true, the footer only shows when this is also true.
     */
    protected boolean headPhoneStatus = false;
    /**
     * Set by a WAIT_HEADPHONES step, live or replayed from history, and cleared when the
     * no-headphones fallback runs; switches evaluateFooterVisibility to its headphone branch.
     */
    private boolean waitingHeadPhone = false;

    private EditText inputText;
    private TextView inputSend;

    /**
     * Decides the step order: its listener's onItemReady renders the next step and onFinished
     * reports whether fetching succeeded. getNextStep does nothing while this is null.
     */
    StepNavigator dialogProvider;
    /**
     * Step whose dialog receives the reply text when showUserMessage is called without a step; set
     * by showPermission just before requesting and by getLastAction.
     */
    DialogStep lastAction;
    /**
     * The survey's "none" and "other" answers, refreshed by insertOtherAndNone for the survey
     * being shown; canSelectOption and removeOtherAndNone compare answers against them.
     */
    SurveyAnswer2 none;
    private SurveyAnswer2 other;
    /**
     * Model for every row of the message list: the adapter reads it by position and every show
     * method appends to it, so each change here must be followed by the matching notify call on
     * messageListAdapter.
     */
    List<OnboardingDialogItem> items = new LinkedList<>();
    List<String> finishedSurveys = new ArrayList<>();
    /**
     * Whether some step currently wants the footer; evaluateFooterVisibility combines it with the
     * scroll position before actually showing it.
     */
    private boolean footerVisible = false;
    /**
     * Tracks whether inputSend is at full alpha, so checkButtonEnabled only touches alpha when the
     * state flips.
     */
    private boolean sendVisible = false;
    /**
     * Resets the logo tap counter; onLogoClicked reposts it 1000 ms after each tap, so the count
     * only survives taps less than a second apart.
     */
    private Runnable easterEggRunnable = new Runnable() {
        @Override
        public void run() {
            easterEgg = 0;
        }
    };
    private int easterEgg = 0;
    /**
     * Number of ack buttons prepared so far, including WAIT_ACK steps replayed from history; while
     * it is 0, showFooter slides the footer in instead of fading it.
     */
    private int ackCount = 0;
    SoundEffectPool soundPool;
    /**
     * Permissions of the current permission step that were not yet held; each result removes its
     * entry and the step completes when the set is empty.
     */
    private Set<PermissionManager.Permission> pendingPermissions = new HashSet<>();
    OnboardingMessageAdapter messageListAdapter;
    /**
     * Shared tap gate: canSelectOption returns false whenever allow() refuses, so a tap arriving
     * too soon after the previous one is ignored.
     */
    ClickThrottle debouncer = new ClickThrottle();

    /**
     * Receives taps on survey option rows from the view holders; the boolean tells the holder
     * whether the tap passed the gate.
     */
    private OnboardingViewHolder.ItemActionListener viewHoldersListener = new OnboardingViewHolder.ItemActionListener() {
        @Override
        public boolean canSelectOption(OnboardingDialogItem item, SurveyAnswer2 answer) {
            if (!debouncer.allow()) {
                return false;
            }
            DialogStep infoItem = item.getInfoItem();
            Dialog2 dialog = infoItem.getDialog();
            Survey2 survey = infoItem.getSurvey();
            // Options only react while the step has no completion timestamp and the survey is not
            // yet answered; once the step's timestamp is set (for example by getNextStep), taps
            // change nothing.
            if (dialog.getTimestamp() == 0L && !survey.isAnwsered()) {
                soundPool.playSurveySelected();
                // The "other" option is recognised by its visible text; instead of toggling, it
                // opens the search dialog, whose pick is later added as a new answer.
                if (getString(R.string.om_survey_items_other).equalsIgnoreCase(answer.getText())
                        && !survey.isAnwsered()) {
                    if (onboardingDialogContainer != null) {
                        otherOptionSelected(survey.getUrlSearchOther(), infoItem);
                        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_OTROS_ENCUESTA,
                                null, "" + survey.getSurveyId(), "other", 0, null);
                    }
                } else if (getString(R.string.onboarding_survey_none_answer_id).equalsIgnoreCase(answer.getText())) {
                    // Tapping "none" toggles it: selecting it first deselects every other answer
                    // and offers the ack button, since none alone is a complete reply; deselecting
                    // it withdraws the ack button.
                    if (!answer.isSelected()) {
                        clearSelected(infoItem);
                        showSurveyAck(infoItem);
                    } else {
                        hideSurveyAck();
                    }
                    answer.setSelected(!answer.isSelected());
                    ProviderHolder.getProvider().getSurveyDao().saveAnswer(answer);
                } else if (infoItem.getSelectedAnswers().contains(none) || !survey.isAnwsered()) {
                    // Regular answer: a selected none is cleared first, so none and regular
                    // answers are never selected at the same time.
                    if (infoItem.getSelectedAnswers().contains(none)) {
                        clearSelected(infoItem);
                    }
                    // Toggles freely when unselecting, or while the survey still allows more
                    // selections.
                    if (answer.isSelected() || infoItem.canSelectMore()) {
                        answer.setSelected(!answer.isSelected());
                        ProviderHolder.getProvider().getSurveyDao().saveAnswer(answer);
                    } else if (infoItem.isSingleChoice()) {
                        // Single-choice survey already at its limit: the tapped answer is selected
                        // and the first other selected answer is deselected, so the choice moves.
                        // With A selected and a limit of one, tapping B ends with only B selected,
                        // both changes saved.
                        answer.setSelected(!answer.isSelected());
                        ProviderHolder.getProvider().getSurveyDao().saveAnswer(answer);
                        // single choice: deselect the previously selected answer
                        for (SurveyAnswer2 previous : survey.getAnswers()) {
                            if (previous.isSelected() && !answer.equals(previous)) {
                                previous.setSelected(!previous.isSelected());
                                ProviderHolder.getProvider().getSurveyDao().saveAnswer(previous);
                                // Stopping at the first match changes exactly one previous answer.
                                break;
                            }
                        }
                    }
                    // The ack button is offered only when the selection is non-empty, valid and
                    // within the survey's maximum; otherwise it is withdrawn.
                    if (infoItem.hasSelection() && infoItem.isValid() && infoItem.withinMaxOptions()) {
                        showSurveyAck(infoItem);
                    } else {
                        hideSurveyAck();
                    }
                    // Every deselection is logged, but a selection only while more answers could
                    // still be chosen; the last value is "1" for selected and "0" for deselected.
                    if (!answer.isSelected() || infoItem.canSelectMore()) {
                        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ITEM_ENCUESTA, null,
                                "" + survey.getSurveyId(), answer.getSurveyAnswerId(), 0,
                                answer.isSelected() ? "1" : "0");
                    }
                }
                // Rebinds all rows, because a tap may also change answers shown in other rows,
                // such as none or the previous single choice.
                messageListAdapter.notifyDataSetChanged();
            }
            // True whenever the tap passes the gate, even when the step is already complete and
            // nothing changed.
            return true;
        }

        @Override
        public boolean onCardClicked(WebOnboardingViewHolder holder) {
            // Card clicks are not handled here.
            return false;
        }
    };

    /**
     * Hook run at the end of onCreate, before the first step is rendered.
     */
    public abstract void updateDataManagerPreSurveys();

    /**
     * Hook run by finishOnboarding just before the next activity is opened.
     */
    public abstract void updateDataManagerPostSurveys();

    public abstract void updateDataManagerInSurveys();

    /**
     * Supplies the holder for the four survey option view types; onCreateViewHolder passes the
     * requested ScreenType.
     */
    protected abstract OnboardingViewHolder getOnboardingSurveyViewHolder(ViewGroup parent, LayoutInflater inflater, ScreenType viewType);

    /**
     * Supplies the holder for TWO_CHOICES rows.
     */
    protected abstract SurveyOptionsViewHolder getOnboardingTwoOptionsBaseViewHolder(ViewGroup parent, LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView, which is why this comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }

        // Sounds are loaded before any row exists, because showDialogItem plays one for each
        // message row.
        soundPool = SoundEffectPool.getOrCreate(this);
        soundPool.loadSounds();

        setContentView(R.layout.onboarding_activity);

        footer = findViewById(R.id.rl_footer);

        // Header Layout
        header = this.findViewById(R.id.om_base_header_layout);
        sherpaLogo = this.findViewById(R.id.sherpa_logo);

        onboardingDialogContainer = this.findViewById(R.id.fl_onboardingDialogContainer);

        messageList = this.findViewById(R.id.om_message_list_view);

        if (BuildConfigManager.getInstance().isLoggingEnabled())
            DebugLog.logMessage("RecyclerView created on " + "OnboardingDialogBaseActivity" + ": " + messageList.toString());

        // One ack button view is reused for every step; prepareAckButton and
        // prepareSurveyAckButton reconfigure its label, colour and listener each time.
        surveyAckButton = this.findViewById(R.id.rl_survey_item_holder);
        surveyAckText = surveyAckButton.findViewById(R.id.tv_option_text);

        selectionContainer = this.findViewById(R.id.om_selection_container);

        llInput = this.findViewById(R.id.ll_input);
        inputText = this.findViewById(R.id.et_input_text);
        inputSend = this.findViewById(R.id.tv_input_send);

        // The navigator starts from the steps already stored, so a resumed session continues after
        // them.
        List<DialogStep> steps = ProviderHolder.getProvider().getDialogDao().getSteps();
        dialogProvider = new StepNavigator(this, steps, new StepNavigator.StepListener() {
            @Override
            public void onItemReady(DialogStep step) {
                showNextStep(step);
            }

            @Override
            public void onFinished(boolean success) {
                // On success the loading row is cleared, a connection-restored row shown and the
                // next step requested; on failure a connection-lost row is shown, which reposts
                // the loading row after 850 ms.
                if (success) {
                    hideLoading(new Runnable() {
                        @Override
                        public void run() {
                            showConnectionActive();
                            getNextStep(null);
                        }
                    });
                } else {
                    hideLoading(new Runnable() {
                        @Override
                        public void run() {
                            showConnectionLost();
                        }
                    });
                }
            }
        });

        // load finished survey ids
        loadAllfinishedSurveyIds();
        // The transcript is rebuilt before deciding how to continue, since the resume delay below
        // depends on how many rows it produced.
        prepareMessageList();

        final List<DialogStep> history = ProviderHolder.getProvider().getDialogDao().getSteps();
        if (CollectionUtils.isNotEmpty(history)) {
            // Waits for the replayed rows' entry animations: 1300 ms plus two entry delays per
            // row. If the entry delay resource were 100 ms, 5 rows would give 1300 + 10 × 100 =
            // 2300 ms before the welcome-back row.
            int totalDelay = 1300 + (items.size() * 2) * getResources().getInteger(R.integer.onboarding_entry_animation_delay);
            messageList.postDelayed(() -> resumeFromHistory(history), totalDelay);
        } else {
            // No stored steps: a fresh conversation starts with no step and no params.
            getFirstStep();
        }

        startAnim();
        updateDataManagerPreSurveys();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Shows the welcome-back row, then continues after the last stored step with params rebuilt
     * from what the user answered there.
     */
    private void resumeFromHistory(List<DialogStep> history) {
        showWelcomeBack();
        DialogStep step = history.get(history.size() - 1);
        getNextStep(step, getLastActionParams(step));
    }

    private void startAnim() {
        // The header starts 72 dp above its place and slides down to it over 600 ms.
        int startTranslationY = DimensionUtils.dpToPx(this, 72);
        header.setTranslationY(-1 * startTranslationY);

        ObjectAnimator animTitleIntro = ObjectAnimator.ofFloat(header, "translationY", -1 * startTranslationY, 0);
        animTitleIntro.setDuration(600);
        animTitleIntro.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the footer decision below uses the current preference values.
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        this.headPhoneStatus = sharedPrefs.getBoolean("MICROPHONE_ENABLE", false) || sharedPrefs.getBoolean("HEADSET_STATUS", false);
        // Rows are only rebound when there are any.
        if (messageListAdapter != null && messageListAdapter.getItemCount() > 0) {
            messageListAdapter.notifyDataSetChanged();
        }
        evaluateFooterVisibility();
    }

    private void loadIntent(Dialog2 dialog) {
        // A non-blank note, after placeholder replacement, is passed to OAuthActionsActivity; its
        // result arrives in onActivityResult under request code 9001. The step is timestamped as
        // soon as the activity is launched, before any result.
        if (TextMatcher.isNotBlankString(dialog.getNote())) {
            Intent authIntent = OAuthActionsActivity.getIntent(this, replace(dialog.getNote()));
            startActivityForResult(authIntent, 9001);
            dialog.setTimestamp(Clock.currentTimeMillis());
            ProviderHolder.getProvider().getDialogDao().update(dialog);
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_EMAIL_ACCESS, null,
                    "" + dialog.getServerId(), null, 0, null);
        } else {
            // Without a note only the loading row is shown; nothing here advances the
            // conversation.
            showLoading();
        }

    }

    private void getFirstStep() {
        getNextStep(null, null);
    }

    /**
     * Lazily picks the second-to-last stored step as lastAction, so at least two steps must be
     * stored; its dialog's owner is set to the text of its NO option, matching the NO answer sent
     * in onActivityResult.
     */
    private void getLastAction() {
        if (lastAction == null) {
            List<DialogStep> steps = ProviderHolder.getProvider().getDialogDao().getSteps();
            lastAction = steps.get(steps.size() - 2);
            if (lastAction.getOptions() != null) {
                for (DialogOption option : lastAction.getOptions()) {
                    if (option.getKey().equals(RESPONSE_NO)) {
                        lastAction.getDialog().setOwner(option.getText());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the params that answering the given step produced, so a resumed session continues
     * with the same params a live answer would send. Returns null unless the step has a dialog
     * with a non-blank summary. SHOW_SURVEY builds from the survey id and owner; other types build
     * from the summary and the stored owner text.
     */
    private HashMap<String, String> getLastActionParams(DialogStep step) {
        Dialog2 dialog = step.getDialog();
        HashMap<String, String> params;
        if (dialog != null && TextMatcher.isNotBlankString(dialog.getSummary())) {
            String answer = dialog.getOwner();
            String type = dialog.getType();
            if (!type.equals("SHOW_SURVEY")) {
                if (!type.equals("WAIT_SELECTION")) {
                    params = dialogProvider.buildParams(dialog.getSummary(), answer);
                } else {
                    if (CollectionUtils.isNotEmpty(step.getOptions())) {
                        for (int i = 0; i < step.getOptions().size(); i++) {
                            DialogOption option = step.getOptions().get(i);
                            if (option.getText().equals(dialog.getOwner())) {
                                answer = option.getText();
                            }
                        }
                    }
                    params = dialogProvider.buildParams(dialog.getSummary(), answer);
                }
            } else {
                List<String> values = new ArrayList<>();
                values.add(dialog.getSurveyId());
                values.add(dialog.getOwner());
                params = dialogProvider.buildParamsFromList(dialog.getSummary(), values);
            }
        } else {
            params = null;
        }
        return params;
    }

    /**
     * Grid layout manager with a custom smooth scroller; the message list uses it, and
     * evaluateFooterVisibility casts the list's layout manager to GridLayoutManager.
     */
    public class SpeedyLinearLayoutManager extends GridLayoutManager {

        public SpeedyLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            return super.computeScrollVectorForPosition(targetPosition);
                        }

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel: at 440 dpi this gives 100 / 440 ≈ 0.23 ms,
                            // so scrolling 1000 px takes about 227 ms.
                            return 100f / displayMetrics.densityDpi;
                        }

                        @Override
                        protected int getVerticalSnapPreference() {
                            // Aligns the target row's top with the list's top, so a survey header
                            // scrolled to sits at the top with its options below it.
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Entry point for each step from StepNavigator; handling waits until hideLoading has removed
     * or waited out the loading row.
     */
    public void showNextStep(final DialogStep step) {
        if (step == null) return;
        final Dialog2 dialog = step.getDialog();
        final Survey2 survey = step.getSurvey();

        hideLoading(step, new Runnable() {
            @Override
            public void run() {
                handleStep(dialog, step, survey);
            }
        });
    }

    /**
     * Dispatches on the dialog type string. Message-like types show a row and request the next
     * step themselves, input types wait for a tap or text, and unknown types are timestamped and
     * skipped with null params. The render event is logged after every branch.
     */
    private void handleStep(Dialog2 dialog, DialogStep step, Survey2 survey) {
        SharedPrefs prefs = new SharedPrefs(getApplicationContext());
        String surveyId = null;
        switch (dialog.getType()) {
            case "SHOW_MESSAGE":
                showMessage(step);
                break;
            case "SHOW_VIDEO":
                showMessage(step);
                break;
            case "WAIT_INPUT":
                showInput(step);
                break;
            case "WAIT_PERMISSION":
                showPermission(step);
                break;
            case "LOAD_INTENT":
                loadIntent(dialog);
                break;
            case "WAIT_SELECTION":
                showSelection(step);
                break;
            case "WAIT_ACK":
                showAck(step);
                break;
            case "SHOW_USER_MESSAGE":
                showUserMessage(step);
                break;
            case "WAIT_HEADPHONES":
                showWaitingForHeadphones(step);
                break;
            case "SHOW_SURVEY":
                if (survey != null) {
                    surveyId = survey.getSurveyId();
                }

                showSurveys(step);
                break;
            // Resets TUTORIAL_DONE to false and moves on without showing a row.
            case "SHOW_TUTORIAL":
                SharedPrefs.PrefsEditor editor = new SharedPrefs(this).newEditor();
                editor.putBoolean("TUTORIAL_DONE", false);
                editor.apply();
                getNextStep(step);
                break;
            // Timestamps the final step, then runs the post-survey hook and leaves for the next
            // activity.
            case "END":
                dialog.setTimestamp(Clock.currentTimeMillis());
                ProviderHolder.getProvider().getDialogDao().update(dialog);
                // OPEN NEXT ACTIVITY ACCORDINGLY
                finishOnboarding();
                break;
            case "TWO_CHOICES":
                showTwoChoices(step);
                break;
            default:
                dialog.setTimestamp(Clock.currentTimeMillis());
                ProviderHolder.getProvider().getDialogDao().update(dialog);
                dialogProvider.advance(null);
                break;
        }
        // The fourth value is 2 for a new user and 1 otherwise; the survey id is only filled for
        // SHOW_SURVEY steps that carry a survey.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_ONBOARDING_STEP, null,
                "" + dialog.getServerId(), dialog.getType(),
                prefs.getBoolean("NEW_USER") ? 2 : 1, surveyId);
    }

    private void finishOnboarding() {
        updateDataManagerPostSurveys();
        openNextActivity();
    }

    /**
     * Sets the survey-answered flag, opens whichever activity the startup router picks next and
     * closes this one.
     */
    private void openNextActivity() {
        SharedPrefs.PrefsEditor editor = new SharedPrefs(this).newEditor();
        editor.putBoolean("ONBOARDING_EAR_SURVEY_ANSWERED", true);
        editor.apply();
        startActivity(StartupRouter.from(this).nextIntent());
        finish();
    }

    /**
     * Shows the footer only when a step asked for it and the list is scrolled to within
     * lastMessageItemCount rows of its end, so the button appears once the user has reached the
     * latest rows.
     */
    protected void evaluateFooterVisibility() {
        GridLayoutManager layoutManager = (GridLayoutManager) messageList.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Example: 10 rows, last visible position 6, rows 7 to 9 being survey option rows gives 2
        // + 3 = 5, and 6 >= 10 − 5 shows the footer; without those option rows the factor is 2 and
        // 6 >= 8 fails.
        int messageVisibilityFactor = lastMessageItemCount(lastItemPosition);

        if (!waitingHeadPhone) {
            if (footerVisible && lastItemPosition >= itemCount - messageVisibilityFactor) {
                showFooter();
            } else {
                hideFooter();
            }
        } else {
            // While waiting for headphones the footer also needs headPhoneStatus, and the ambient
            // sound plays only while the footer is up.
            if (footerVisible && headPhoneStatus && lastItemPosition >= itemCount - messageVisibilityFactor) {
                soundPool.playWaitHeadphonesAmbient();
                showFooter();
            } else {
                if (soundPool != null) {
                    soundPool.stopSound();
                }
                hideFooter();
            }
        }
    }

    /**
     * Returns how many trailing rows may be out of view: 2, plus the number of survey option rows
     * from the first unseen row onward when that row is itself a survey option row.
     */
    private int lastMessageItemCount(int lastItemPosition) {
        int extra = 2;
        if (items.size() > (lastItemPosition + 1)) {
            OnboardingDialogItem nextItem = items.get(lastItemPosition + 1);
            if (nextItem != null) {
                int numMessages = 0;
                if (ScreenType.isSurveyOptions(nextItem.getType())) {
                    for (int i = lastItemPosition + 1; i < items.size(); i++) {
                        OnboardingDialogItem item = items.get(i);
                        if (ScreenType.isSurveyOptions(item.getType())) {
                            numMessages++;
                        }
                    }
                    return extra + numMessages;
                }
            }
        }
        return extra;
    }

    protected void showFooter() {
        // The first ack of the session slides up from 300 px below with overshoot over 500 ms;
        // later ones only fade in.
        if (ackCount < 1) {
            footer.setVisibility(View.VISIBLE);
            // Alpha is forced to 1 so a later hideFooter, which only fades a fully opaque footer,
            // treats it as shown.
            footer.setAlpha(1);
            footer.setTranslationY(300);
            footer.animate().setInterpolator(easeOutBack).translationY(0)
                    .setDuration(500).start();
        } else {
            fadeIn(footer, 500);
        }
    }

    @SuppressWarnings("SameParameterValue")
    protected void fadeIn(final View view, int animationDuration) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).setInterpolator(easeOutBack).setDuration(animationDuration).start();
    }

    private void hideFooter(Runnable r) {
        // Only a fully opaque footer is faded; otherwise the callback runs at once. The headphone
        // callbacks rely on the callback running in both cases, after the fade when there is one.
        if (footer.getAlpha() == 1) {
            fadeOut(footer, 500, r);
        } else if (r != null) {
            r.run();
        }
    }

    private void hideFooter() {
        hideFooter(null);
    }

    //region View Helpers
    private void prepareMessageList() {
        // The adapter must exist before loadItems runs, because replaying reaches showDialogItem,
        // which notifies messageListAdapter.
        messageListAdapter = new OnboardingMessageAdapter();
        messageListAdapter.loadItems();
        // Stable ids are positions, matching getItemId.
        messageListAdapter.setHasStableIds(true);
        messageList.setAdapter(messageListAdapter);
        messageList.setItemAnimator(new OnboardingItemAnimator());
        // Footer visibility is re-checked whenever scrolling stops, since it depends on the last
        // visible position.
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    evaluateFooterVisibility();
                }
            }
        });
        SpeedyLinearLayoutManager layoutManager =
                new SpeedyLinearLayoutManager(this, GridLayoutManager.VERTICAL, GridLayoutManager.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
        // When the list's bottom edge moves up, as when the soft keyboard opens, the last row is
        // scrolled back into view after 100 ms.
        messageList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    messageList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageList.scrollToPosition(items.size() - 1);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Configures the shared ack button from a dialog: hides the selection buttons, reserves
     * footer-height bottom padding so the last row can sit above the button, then sets label,
     * background and listener.
     */
    private void prepareSurveyAckButton(Dialog2 step, View.OnClickListener onClickListener) {
        surveyAckButton.setEnabled(true);
        selectionContainer.setVisibility(View.GONE);
        surveyAckButton.setVisibility(View.VISIBLE);
        surveyAckButton.setSoundEffectsEnabled(false);

        if (messageList.getPaddingBottom() != getResources().getDimension(R.dimen.footer_height)) {
            messageList.setPadding(messageList.getPaddingLeft(),
                    messageList.getPaddingTop(),
                    messageList.getPaddingRight(),
                    (int) getResources().getDimension(R.dimen.footer_height));
        }

        // For WAIT_ACK, SHOW_SURVEY and TWO_CHOICES the dialog's url field carries the button
        // text; other types use the label. Either falls back to the default footer text when
        // blank.
        if (step != null && step.getType() != null && ("WAIT_ACK".equals(step.getType())
                || "SHOW_SURVEY".equals(step.getType()) || "TWO_CHOICES".equals(step.getType()))) {
            surveyAckText.setText(TextMatcher.isNotBlankString(step.getUrl()) ? step.getUrl() : getString(R.string.onboarding_footer_button_default_text));
        } else {
            surveyAckText.setText(TextMatcher.isNotBlankString(step.getLabel()) ? step.getLabel() : getString(R.string.onboarding_footer_button_default_text));
        }
        changeButtonColor(step, surveyAckButton, surveyAckText);
        surveyAckButton.setOnClickListener(onClickListener);
    }

    /**
     * The chosen option's text is stored in the dialog's url field, which loadItems reads back for
     * WAIT_ACK steps to rebuild the user's reply row.
     */
    private void acknowledgeStep(Dialog2 dialog, final DialogOption option, final View.OnClickListener onClickListener) {

        dialog.setUrl(option.getText());
        ProviderHolder.getProvider().getDialogDao().update(dialog);
        prepareAckButton(option, onClickListener);
        evaluateFooterVisibility(true);
        ackCount++;
    }

    /**
     * Same as acknowledgeStep, but the tap first sets MICROPHONE_ENABLE, which onResume folds into
     * headPhoneStatus.
     */
    private void acknowledgeStepWithMicrophone(Dialog2 dialog, final DialogOption option, final SharedPrefs prefs, final View.OnClickListener onClickListener) {
        dialog.setUrl(option.getText());
        ProviderHolder.getProvider().getDialogDao().update(dialog);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPrefs.PrefsEditor editor = prefs.newEditor();
                editor.putBoolean("MICROPHONE_ENABLE", true);
                editor.apply();
                onClickListener.onClick(v);
            }
        };
        prepareAckButton(option, listener);
        evaluateFooterVisibility(true);
        ackCount++;
    }

    /**
     * Same button setup as prepareSurveyAckButton, but the label is the option's text and the
     * colour comes from the option.
     */
    private void prepareAckButton(DialogOption option, final View.OnClickListener onClickListener) {
        surveyAckButton.setEnabled(true);
        selectionContainer.setVisibility(View.GONE);
        surveyAckButton.setVisibility(View.VISIBLE);
        surveyAckButton.setSoundEffectsEnabled(false);

        if (messageList.getPaddingBottom() != getResources().getDimension(R.dimen.footer_height)) {
            messageList.setPadding(messageList.getPaddingLeft(),
                    messageList.getPaddingTop(),
                    messageList.getPaddingRight(),
                    (int) getResources().getDimension(R.dimen.footer_height));
        }

        surveyAckText.setText(option.getText());
        changeButtonColor(option, surveyAckButton, surveyAckText);
        surveyAckButton.setOnClickListener(onClickListener);
    }

    /**
     * Records the requested footer state, then re-applies the visibility rules.
     */
    private void evaluateFooterVisibility(boolean visible) {
        this.footerVisible = visible;
        evaluateFooterVisibility();

    }

    /**
     * Only inputSend changes: it is hidden (alpha 0) and disabled for blank input, shown and
     * enabled otherwise; the button argument is only checked for null.
     */
    private void checkButtonEnabled(View button, boolean enabled) {
        if (button == null) {
            return;
        }
        if (enabled) {
            if (!sendVisible) {
                sendVisible = true;
                inputSend.setAlpha(1.0F);
            }
            inputSend.setEnabled(true);
        } else {
            if (sendVisible) {
                sendVisible = false;
                inputSend.setAlpha(0.0F);
            }
            inputSend.setEnabled(false);
        }
    }

    /**
     * Each tap cancels the pending reset and reposts it a second later. The 10th tap in such a run
     * detaches the logo listener and finishes onboarding at once, skipping any remaining steps.
     */
    private void onLogoClicked(View v) {
        messageList.removeCallbacks(easterEggRunnable);
        easterEgg++;
        if (easterEgg < 10) {
            messageList.postDelayed(easterEggRunnable, 1000);
        } else {
            sherpaLogo.setOnClickListener(null);
            finishOnboarding();
        }
    }

    private void onInputSendClicked(final Dialog2 step, final DialogStep info, final InputMethodManager imm, View v) {
        // Disabled first so repeated taps during the press animation cannot submit the text twice.
        inputSend.setEnabled(false);
        soundPool.playItemClick();

        PressEffect.press(v, new AnimationCallback() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {

                // After the press animation the trimmed text becomes the dialog's role and the
                // user's bubble, with params built from the dialog summary, and the conversation
                // continues.
                String role = inputText.getText().toString().trim();
                step.setRole(role);
                showUserMessage(role, info, dialogProvider.buildParams(step.getSummary(), role), true);
                llInput.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                // A non-blank detail names the preference key under which the answer is also
                // saved.
                if (TextMatcher.isNotBlankString(step.getDetail())) {
                    SharedPrefs sharedPrefs = new SharedPrefs(getApplicationContext());
                    SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
                    editor.putString(step.getDetail(), role);
                    editor.apply();
                }
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ONBOARDING_EDIT, null,
                        "" + step.getServerId(), role, 0, null);
            }
        });
    }

    /**
     * Fades to alpha 0, then marks the view INVISIBLE so it keeps its space, and runs the
     * callback; a null view returns without running the callback.
     */
    private void fadeOut(final View view, int animationDuration, final Runnable cb) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0).setInterpolator(easeOutBack)
                .setDuration(animationDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                if (cb != null) {
                    cb.run();
                }
            }
        }).start();
    }

    /**
     * Disables the tapped button, then after the press animation withdraws the footer and posts
     * the reply bubble, using the url text when set and the label otherwise, and continues to the
     * next step.
     */
    private void animateAckClick(final Dialog2 step, final DialogStep info, View v) {
        v.setEnabled(false);
        soundPool.playItemClick();

        PressEffect.press(v, new AnimationCallback() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                hideSurveyAck();
                showUserMessage(TextMatcher.isNotBlankString(step.getUrl()) ? step.getUrl() : step.getLabel(), info, null, true);
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ONBOARDING_STEP, null, "" +
                        step.getServerId(), step.getUrl(), 0, null);
            }
        });
    }

    /**
     * Marks the headphone step answered first, so a no-headphones callback that has not run yet
     * returns without acting.
     */
    private void onHeadphoneAckClicked(final AtomicBoolean answered, final Dialog2 step, final DialogStep info, View v) {
        answered.set(true);
        v.setEnabled(false);
        soundPool.playItemClick();

        ViewAnimations.scaleBounceDefault(v, new AnimationCallback() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                hideSurveyAck();
                showUserMessage(TextMatcher.isNotBlankString(step.getUrl()) ? step.getUrl() : step.getLabel(), info, null, true);
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ONBOARDING_STEP, null, "" +
                        step.getServerId(), step.getUrl(), 0, null);
                headphonePresentAction = null;
                headphoneNotPresentTempAction = null;
            }
        });
    }

    /**
     * Posted 1300 ms after the headphone step appears; swaps in the YES option's button once the
     * footer has finished hiding, and the footer then only shows while headPhoneStatus is true.
     * Without a YES option nothing happens.
     */
    private void onHeadphonePresent(DialogStep step, Dialog2 dialog, View.OnClickListener listener) {
        final DialogOption option = step.findOption(RESPONSE_YES);
        if (option == null) {
            return;
        }
        hideFooter(() -> acknowledgeStep(dialog, option, listener));
    }

    /**
     * Fallback when no headset or microphone was flagged. Clearing waitingHeadPhone lets the
     * footer show whatever the headset status, and the button switches to the NO option, whose tap
     * also sets MICROPHONE_ENABLE.
     */
    private void onHeadphoneNotPresent(AtomicBoolean answered, DialogStep step, Dialog2 dialog, SharedPrefs prefs,
                                       View.OnClickListener listener) {
        if (answered.get()) {
            return;
        }
        waitingHeadPhone = false;
        final DialogOption option = step.findOption(RESPONSE_NO);
        if (option == null) {
            return;
        }
        hideFooter(() -> acknowledgeStepWithMicrophone(dialog, option, prefs, listener));
    }

    /**
     * source must be a colour string Color.parseColor accepts, such as "#FF8800"; it becomes a
     * solid rounded background, since both gradient ends use the same colour. An empty or null
     * source uses the selector drawable. Only the container's background changes.
     */
    private void changeButtonColor(String source, String target, View container, TextView tvText) {
        Drawable drawable;
        if (!TextUtils.isEmpty(source)) {
            int colorSource = Color.parseColor(source);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorSource, colorSource});
            gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.footer_button_radius));
            drawable = gradientDrawable;
        } else {
            drawable = ContextCompat.getDrawable(container.getContext(), R.drawable.bg_selector_footer_button);
        }
        container.setBackground(drawable);
    }

    /**
     * For options, the id field is what supplies the colour.
     */
    private void changeButtonColor(DialogOption option, View container, TextView tvText) {
        changeButtonColor(option.getId(), option.getLabel(), container, tvText);
    }

    private void changeButtonColor(Dialog2 step, View container, TextView tvText) {
        changeButtonColor(step.getSource(), step.getTarget(), container, tvText);
    }

    /**
     * With a loading row at the end, waits NEXT_STEP_DELAY (1500 ms), removes the row and runs the
     * callback 700 ms later, 2200 ms in all. Otherwise the callback runs after 1300 ms, or after
     * the step's own delay derived from the entry-animation delay resource.
     */
    private void hideLoading(DialogStep info, Runnable callback) {
        if (isLoading()) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runAfterLoading(callback);
                }
            }, NEXT_STEP_DELAY);
        } else {
            long delay = 1300;
            int entryDelay = getResources().getInteger(R.integer.onboarding_entry_animation_delay);
            if (info != null) {
                delay = info.getDelay(entryDelay);
            }
            messageList.postDelayed(callback, delay);
        }
    }

    private void hideLoading(Runnable callback) {
        hideLoading(null, callback);
    }

    private boolean isLoading() {
        return (items.size() != 0 && items.get(items.size() - 1).getType() == ScreenType.LOADING);
    }

    private void runAfterLoading(final Runnable callback) {
        if (isLoading()) {
            // After removal, items.size() equals the removed index, which is why it is the
            // position notified.
            items.remove(items.size() > 0 ? (items.size() - 1) : 0);
            messageListAdapter.notifyItemRemoved(items.size());
        }
        messageList.postDelayed(callback, 700);
    }

    /**
     * At most one loading row at a time; it is added without scrolling.
     */
    private void showLoading() {
        if (!isLoading()) {
            final OnboardingDialogItem item = new OnboardingDialogItem();
            item.setType(ScreenType.LOADING);
            showDialogItem(item, false);
        }
    }

    public void getNextStep(DialogStep item) {
        getNextStep(item, null);
    }

    /**
     * When the navigator can move past a step that has nothing to display, it advances at once
     * with the params; otherwise it waits (the step's delay, or 850 ms without a step), shows the
     * loading row and advances. In both cases the given step is timestamped as done.
     */
    public void getNextStep(final DialogStep info, final HashMap<String, String> params) {
        Dialog2 dialog = null;
        if (info != null) {
            dialog = info.getDialog();
        }

        if (dialogProvider != null) {
            if (dialogProvider.hasNext() && !dialogProvider.isDisplayable()) {
                dialogProvider.advance(params);
            } else {
                messageList.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        sendStepRequest(params);
                    }
                }, dialog != null ? info.getDelay(getResources().getInteger(R.integer.onboarding_entry_animation_delay)) : 850);
            }
        }

        if (dialog != null) {
            dialog.setTimestamp(Clock.currentTimeMillis());
            ProviderHolder.getProvider().getDialogDao().update(dialog);
        }
    }

    private void sendStepRequest(final HashMap<String, String> params) {
        // The loading row stays up until the navigator's next onItemReady or onFinished goes
        // through hideLoading.
        showLoading();
        dialogProvider.advance(params);
    }

    //endregion

    //region Onboarding Screen Mappers

    private void showMessage(DialogStep info) {
        // Shows the label after placeholder replacement, with the image and a video taken from the
        // title field; a message needs no reply, so the next step is requested at once.
        Dialog2 step = info.getDialog();
        String message = replace(step.getLabel());
        OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.MESSAGE);
        item.setMessage(message);
        item.setImage(step.getImage());

        if (TextMatcher.isNotBlankString(step.getTitle())) {
            // The title field holds the video location, mapped to a bundled raw resource when one
            // with the same name exists.
            item.setVideo(getVideoPath(step.getTitle()));
        }

        showDialogItem(item);
        getNextStep(info);
    }

    public void showUserMessage(String text) {
        showUserMessage(text, null, null, false);
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void showSelection(DialogStep step) {
        int id = R.layout.om_selection_option;
        // Swaps the footer over to the selection buttons: the ack button is hidden and the
        // container rebuilt from the step's options.
        selectionContainer.setVisibility(View.VISIBLE);
        surveyAckButton.setVisibility(View.GONE);
        selectionContainer.removeAllViews();
        final Dialog2 info = step.getDialog();

        createSimpleMessageAndShow(info.getLabel());
        for (int i = 0; i < step.getOptions().size(); i++) {
            DialogOption option = step.getOptions().get(i);
            // Inflating with attachToRoot true returns selectionContainer itself, so getChildAt(i)
            // is the option just added, i-th in order after removeAllViews.
            LinearLayout optionLayout = (LinearLayout) LayoutInflater.from(selectionContainer.getContext()).inflate(id, selectionContainer, true);

            FrameLayout flContainer = (FrameLayout) optionLayout.getChildAt(i);
            TextView tvText = flContainer.findViewById(R.id.tv_option_text);
            // Half the margin dimension on each side: 16 px gives 8 px left and right, so
            // neighbouring buttons end up 16 px apart.
            int margin = (int) getResources().getDimension(R.dimen.onboarding_option_selection_margin) >> 1;
            flContainer.setSoundEffectsEnabled(false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flContainer.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.weight = 1f;
            params.setMargins(margin, 0, margin, 0);

            // The tag carries the option key for the click listener.
            flContainer.setTag(option.getKey());
            changeButtonColor(option, flContainer, tvText);
            tvText.setText(option.getText());
            flContainer.setOnClickListener(new OptionClickListener(this, step, info));
        }

        // The footer is requested 1300 ms after the label message is posted.
        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluateFooterVisibility(true);
            }
        }, 1300);
    }

    private void showAck(final DialogStep step) {
        final Dialog2 info = step.getDialog();

        // A blank label shows no message; the button still follows 1300 ms later.
        if (TextMatcher.isNotBlankString(info.getLabel())) {
            createSimpleMessageAndShow(info.getLabel());
        }

        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAckButton(info, step);
            }
        }, 1300);
    }

    /**
     * ackCount grows after the footer is requested, so only the first ack of a session gets the
     * slide-in.
     */
    private void showAckButton(final Dialog2 info, final DialogStep step) {
        prepareSurveyAckButton(info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateAckClick(info, step, v);
            }
        });
        evaluateFooterVisibility(true);
        ackCount++;
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void showUserMessage(DialogStep step) {
        // SHOW_USER_MESSAGE steps show their label as the user's bubble straight away and
        // continue.
        String message = replace(step.getDialog().getLabel());
        OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.USER);
        item.setMessage(message);

        showDialogItem(item);
        getNextStep(step);
    }

    public void showUserMessage(final String message, final DialogStep info, final HashMap<String, String> params, final boolean getNext) {
        // Posts the bubble after the step's delay, or 300 ms without a step, then saves the shown
        // text into the dialog's body. Without a step the text goes to lastAction's dialog, so
        // lastAction must already be set, as showPermission does before requesting. getNext then
        // requests the next step with params.
        final Dialog2 step = info != null ? info.getDialog() : null;

        final OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.USER);
        item.setMessage(message);

        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogItem(item);
                if (step != null) {
                    step.setBody(item.getMessage());
                    ProviderHolder.getProvider().getDialogDao().update(step);
                } else {
                    lastAction.getDialog().setBody(item.getMessage());
                    ProviderHolder.getProvider().getDialogDao().update(lastAction.getDialog());
                }
                if (getNext) {
                    getNextStep(info, params);
                }
            }
        }, step != null ? info.getDelay(getResources().getInteger(R.integer.onboarding_entry_animation_delay)) : 300);
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void showInput(DialogStep step) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final Dialog2 info = step.getDialog();
        inputSend.setSoundEffectsEnabled(false);

        // A stored role prefills the field, so a resumed or repeated input step shows the previous
        // answer.
        if (TextMatcher.isNotBlankString(info.getRole())) {
            inputText.setText(info.getRole());
        } else {
            inputText.setText("");
        }

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_ONBOARDING_EDIT,
                null, "" + info.getServerId(), info.getType(), 0, null);

        // Send starts enabled only when the prefilled text is not blank.
        checkButtonEnabled(inputSend, TextMatcher.isNotBlankString(inputText.getText().toString().trim()));
        createSimpleMessageAndShow(info.getLabel());
        // The input row and soft keyboard appear 1300 ms after the prompt message.
        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                llInput.setVisibility(View.VISIBLE);
                inputText.requestFocus();
                imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1300);


        // Send is re-evaluated on every edit.
        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonEnabled(inputSend, TextMatcher.isNotBlankString(s.toString().trim()));
            }
        });
        inputSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputSendClicked(info, step, imm, v);
            }
        });
    }

    private void showPermission(DialogStep step) {
        final Dialog2 info = step.getDialog();
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_ONBOARDING_EDIT,
                null, "" + info.getServerId(), info.getType(), 0, null);

        PermissionManager permissionManager = PermissionManager.getInstance();
        // Only permissions not yet held are requested. With none missing, the step is timestamped
        // and skipped without a message; otherwise the label shows and the request follows 3000 ms
        // later.
        pendingPermissions.clear();

        for (PermissionManager.Permission permission : info.getPermissions()) {
            if (!permissionManager.hasPermissions(this, permission)) {
                pendingPermissions.add(permission);
            }
        }

        allGranted = true;
        final PermissionManager.Permission[] permissions = new PermissionManager.Permission[pendingPermissions.size()];
        pendingPermissions.toArray(permissions);
        if (permissions.length > 0) {
            createSimpleMessageAndShow(info.getLabel());
            final PermissionManager permissionManagerRef = permissionManager;
            messageList.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Set right before requesting so the result bubble, shown without a step, is
                    // saved on this step's dialog.
                    lastAction = step;
                    permissionManagerRef.requestWithExplanation(OnboardingDialogBaseActivity.this,
                            OnboardingDialogBaseActivity.this, permissions);
                }
            }, 3000);
        } else {
            info.setTimestamp(Clock.currentTimeMillis());
            ProviderHolder.getProvider().getDialogDao().update(info);
            dialogProvider.advance(null);
        }
    }

    private void showWaitingForHeadphones(final DialogStep step) {
        // Both outcomes are built up front and share one AtomicBoolean: the YES button is prepared
        // after 1300 ms, and if neither MICROPHONE_ENABLE nor HEADSET_STATUS is set, the NO
        // fallback runs after the dialog's getTimestamp2() value plus 1300 ms, unless the user has
        // tapped first.
        waitingHeadPhone = true;
        soundPool.playWaitHeadphones();
        final Dialog2 info = step.getDialog();

        if (TextMatcher.isNotBlankString(info.getLabel())) {
            createSimpleMessageAndShow(info.getLabel());
        }

        final AtomicBoolean answered = new AtomicBoolean(false);
        final View.OnClickListener listener = v -> onHeadphoneAckClicked(answered, info, step, v);
        headphonePresentAction = () -> onHeadphonePresent(step, info, listener);
        final SharedPrefs prefs = new SharedPrefs(this);
        headphoneNotPresentTempAction = () -> onHeadphoneNotPresent(answered, step, info, prefs, listener);
        headPhoneStatus = prefs.getBoolean("HEADSET_STATUS", false);
        if (!prefs.getBoolean("MICROPHONE_ENABLE", false) && !prefs.getBoolean("HEADSET_STATUS", false)) {
            messageList.postDelayed(headphoneNotPresentTempAction, info.getTimestamp2() + 1300L);
        }
        messageList.postDelayed(headphonePresentAction, 1300L);
    }

    private void showSurveys(DialogStep info) {
        Survey2 survey = info.getSurvey();
        // Copied so the stored none answer can be dropped here and appended last by
        // insertOtherAndNone; its id is the none resource string followed by the survey id.
        List<SurveyAnswer2> surveyAnswers = new LinkedList<SurveyAnswer2>(info.getAnswers());
        String noneId = getString(R.string.onboarding_survey_none_answer_id) + survey.getSurveyId();
        // Holders are given a show time 2000 ms ahead (1500 + 500).
        surveyShowTime = Calendar.getInstance().getTimeInMillis() + NEXT_STEP_DELAY + 500;

        for (Iterator<SurveyAnswer2> iterator = surveyAnswers.iterator(); iterator.hasNext(); ) {
            SurveyAnswer2 value = iterator.next();
            if (noneId.equals(value.getSurveyAnswerId())) {
                iterator.remove();
            }
        }

        surveyHolders = new ArrayList<SurveyHolder>();
        // Captured before the header is added, so the later scroll lands on the header row.
        final int position = items.size();
        createSimpleMessageAndShow(survey.getHeader());
        messageList.postDelayed(new Runnable() {

            @Override
            public void run() {
                showSurveyOptions(info, surveyAnswers, position);
            }

        }, 1300);

    }


    private void showSurveyOptions(DialogStep info, List<SurveyAnswer2> surveyAnswers, int position) {
        // Bottom padding is the ack button's measured height plus the footer's bottom padding, so
        // the last option row can scroll above the button.
        messageList.setPadding(messageList.getPaddingLeft(), messageList.getPaddingTop(),
                messageList.getPaddingRight(), surveyAckButton.getMeasuredHeight() + footer.getPaddingBottom());
        // Answer rows start at animation index 0; insertOtherAndNone then appends other and none
        // after them.
        insertAnswerItem(info, 0, surveyAnswers);
        insertOtherAndNone(info);
        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(position);
            }
        }, 200);
        // A resumed survey that already holds a valid selection offers its ack button after 1500
        // ms without a tap.
        if (info.hasSelection() && info.isValid() && info.withinMaxOptions()) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSurveyAck(info);
                }
            }, NEXT_STEP_DELAY);
        }
    }

    private void scrollToPosition(int position) {
        messageList.smoothScrollToPosition(position);
    }

    private void showSurveyAck(DialogStep info) {
        final Dialog2 dialog = info.getDialog();
        final Survey2 survey = info.getSurvey();
        // SurveyOptionClickListener receives this activity, the survey, step and dialog, and
        // handles the submit tap.
        prepareSurveyAckButton(dialog, new SurveyOptionClickListener(this, survey, info, dialog));
        evaluateFooterVisibility(true);
    }

    /**
     * @param info info from the current step to be rendered
     */
    private void showTwoChoices(DialogStep info) {
        // Unlike showDialogItem, the row is inserted without scrolling or sound; the subclass
        // holder renders the answers.
        createSimpleMessageAndShow(info.getSurvey().getHeader());
        OnboardingDialogItem item = new OnboardingDialogItem();
        item.setInfoItem(info);
        item.setType(ScreenType.TWO_CHOICES);
        item.setSurveyOptions(info.getAnswers());
        items.add(item);
        messageListAdapter.notifyItemInserted(items.size() - 1);
    }

    private void showWelcomeBack() {
        final OnboardingDialogItem item = OnboardingDialogItem.getHardCodedItem(this, ScreenType.WELCOME_BACK);
        item.setMessage(replace(item.getMessage()));
        showDialogItem(item);
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_ABANDONO,
                null, null, null, 0, null);
    }

    private void showConnectionLost() {
        // Skipped when the last row is a message row; otherwise the loading row is reposted 850 ms
        // later, and nothing here requests a step again.
        if (this.items.size() != 0 && items.get(items.size() - 1).getType() == ScreenType.MESSAGE) {
            return;
        }
        final OnboardingDialogItem item = OnboardingDialogItem.getHardCodedItem(this, ScreenType.CONNECTION_LOST);
        showDialogItem(item);

        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryLoading();
            }
        }, 850);
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_ERROR_CONEXION,
                null, null, null, 0, null);
    }

    private void retryLoading() {
        showLoading();
    }

    private void showConnectionActive() {
        // Skipped when the last row is a message row.
        if (this.items.size() != 0 && items.get(items.size() - 1).getType() == ScreenType.MESSAGE) {
            return;
        }
        final OnboardingDialogItem item = OnboardingDialogItem.getHardCodedItem(this, ScreenType.CONNECTION_ACTIVE);
        showDialogItem(item);
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_CONEXION_OK,
                null, null, null, 0, null);
    }

    public void showErrorAndRepeat(String error, DialogStep info) {
        // Shows the error as its own row, then reopens the same input step 1500 ms later.
        final OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.ERROR);
        item.setMessage(error);
        showDialogItem(item);

        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(info);
            }
        }, 1500);
    }
    //endregion

    //region Onboarding item / screen helpers

    private String getVideoPath(String video) {
        // Maps a video location to a bundled raw resource with the same base name: for a path
        // ending in videos/intro.mp4, the name intro is looked up in res/raw and, if found, an
        // android.resource URI with its numeric id is returned. No extension or no match returns
        // the input unchanged.
        Uri uri = Uri.parse(video);
        String adjustedValue = uri.getLastPathSegment();
        int extensionIndex = adjustedValue.lastIndexOf('.');
        if (extensionIndex > -1) {
            String name = adjustedValue.substring(0, extensionIndex);
            int id = getResources().getIdentifier(name, "raw", getPackageName());
            if (id != 0) {
                video = "android.resource://" + getPackageName() + "/" + id;
            }
        }
        return video;
    }

    private String replace(String original) {
        // Fills %%WORD%% placeholders: %%USERNAME%% from the NOMBRE preference, %%TOKEN%% from the
        // stored token, anything else or a missing value becomes empty. String.replace swaps every
        // occurrence, so a repeated token is done on its first match. Blank input is returned as
        // is.
        if (TextMatcher.isNotBlankString(original)) {
            Pattern pattern = Pattern.compile("%%\\w+%%");
            Matcher matcher = pattern.matcher(original);
            SharedPrefs sharedPrefs = new SharedPrefs(this);
            while (matcher.find()) {
                String token = matcher.group();
                String value = "";
                switch (token) {
                    case ("%%USERNAME%%"):
                        value = sharedPrefs.getString("NOMBRE");
                        break;
                    case ("%%TOKEN%%"):
                        value = sharedPrefs.getToken();
                        break;
                    default:
                        break;
                }
                if (value == null) {
                    value = "";
                }
                original = original.replace(token, value);
            }
        }

        return original;
    }

    public List<String> getFinishedSurveys() {
        // Returns the field itself, so callers see later reloads only if they ask again, since
        // loadAllfinishedSurveyIds replaces the list.
        return finishedSurveys;
    }

    private void insertAnswerItem(DialogStep info, SurveyAnswer2 answer) {
        insertAnswerItem(info, Collections.singletonList(answer));
    }

    private void insertAnswerItem(DialogStep info, List<SurveyAnswer2> answers) {
        // The starting row index equals the rows already filled: 7 answers at 3 per row give 7 / 3
        // = 2, used as the first new row's animation delay.
        int itemsPerRow = info.getSurvey().getStyle() == SurveyStyle.TWO_BIG_SQUARE ? 2 : 3;
        int itemCount = info.getAnswerCount();
        insertAnswerItem(info, itemCount / itemsPerRow, answers);
    }

    private void insertAnswerItem(DialogStep info, int position, List<SurveyAnswer2> answers) {
        // Appends answers into rows of itemsPerRow (2 for TWO_BIG_SQUARE, else 3), first filling
        // the last row when it is a survey row with room; items must not be empty. With 3 per row,
        // a last row holding 2 and answers [a, b]: a fills that row, b starts a new row, which is
        // inserted and notified.
        OnboardingDialogItem dialogItem = items.get(items.size() - 1);
        boolean addItem = false;
        int itemsPerRow = info.getSurvey().getStyle() == SurveyStyle.TWO_BIG_SQUARE ? 2 : 3;
        if (!ScreenType.isSurveyOptions(dialogItem.getType()) || dialogItem.getSurveyOptions().size() == itemsPerRow) {
            addItem = true;
            // A new row takes the current position as its animation delay; each further row
            // increments it.
            dialogItem = getOnboardingDialogSurveyItem(info, position++);
        }
        for (SurveyAnswer2 answer : answers) {
            if (dialogItem.getSurveyOptions().size() == itemsPerRow) {
                // addItem is false only for the existing last row, which is already in items and
                // must not be added twice.
                if (addItem) {
                    items.add(dialogItem);
                    messageListAdapter.notifyItemInserted(items.size() - 1);
                }
                dialogItem = getOnboardingDialogSurveyItem(info, position++);
                addItem = true;
            }
            dialogItem.getSurveyOptions().add(answer);
        }
        if (dialogItem.getSurveyOptions().size() > 0 && addItem) {
            items.add(dialogItem);
            messageListAdapter.notifyItemInserted(items.size() - 1);
        } else {
            // Reached when answers only went into the existing last row, so that row is rebound in
            // place.
            messageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs entry animations for message and loading rows and an exit animation for the loading row
     * only; every other change finishes at once.
     */
    public class OnboardingItemAnimator extends SimpleItemAnimator {
        final OnboardingDialogBaseActivity activity = OnboardingDialogBaseActivity.this;

        @Override
        public void endAnimations() {
        }

        @Override
        public boolean isRunning() {
            // Always reports idle.
            return false;
        }

        /**
         * Changes and moves are never animated: their holders are finished at once and false is
         * returned.
         */
        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
            dispatchChangeFinished(oldHolder, true);
            if (newHolder != oldHolder) dispatchChangeFinished(newHolder, false);
            return false;
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int left, int top, int right, int bottom) {
            dispatchMoveFinished(holder);
            return false;
        }

        @Override
        public void runPendingAnimations() {
        }

        /**
         * Starts the loading_out animation only for LoadingDotsHolder, and reports whether it
         * started; any other holder is finished at once.
         */
        @Override
        public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {

            boolean startedAnimation;
            // The assignment inside the condition records whether the holder is a loading row,
            // which is also the return value.
            if (startedAnimation = viewHolder instanceof LoadingDotsHolder) {
                Animation item_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_out_animation);
                item_animation.setAnimationListener(new ItemRemoveAnimationListener(this, viewHolder));
                viewHolder.itemView.startAnimation(item_animation);
            } else {
                dispatchRemoveFinished(viewHolder);
            }

            return startedAnimation;
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
            // Survey option rows get no entry animation here and are finished at once. USER media
            // rows use the user animation, and other media and loading rows use the standard one,
            // both 400 ms with overshoot.
            if (!ScreenType.isSurveyOptionsAt(viewHolder.getItemViewType())) {
                // One listener serves both animations and gets the holder it reports on.
                ItemAckAnimationListener listener = new ItemAckAnimationListener(this, viewHolder);

                Animation show_item_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_show_ack_animation);
                Animation show_user_item_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_show_user_ack_animation);

                show_item_animation.setInterpolator(easeOutBack);
                show_item_animation.setDuration(400);
                show_item_animation.setAnimationListener(listener);

                show_user_item_animation.setInterpolator(easeOutBack);
                show_user_item_animation.setDuration(400);
                show_user_item_animation.setAnimationListener(listener);

                if (viewHolder instanceof LoadingDotsHolder) {
                    viewHolder.itemView.startAnimation(show_item_animation);
                    return true;
                } else if (viewHolder instanceof MediaItemHolder) {
                    if (((MediaItemHolder) viewHolder).getScreenType() == ScreenType.USER) {
                        viewHolder.itemView.startAnimation(show_user_item_animation);
                        return true;
                    } else {
                        viewHolder.itemView.startAnimation(show_item_animation);
                        return true;
                    }

                }
            }
            dispatchAddFinished(viewHolder);
            return false;
        }

        @Override
        public void endAnimation(RecyclerView.ViewHolder viewHolder) {
        }

    }

    /**
     * Adapter over the activity's items list; view types are ScreenType ordinals.
     */
    public class OnboardingMessageAdapter extends RecyclerView.Adapter {
        /**
         * Answers deselected by clearSelected, handed to every option holder in bind.
         */
        private List<SurveyAnswer2> selectedAnswers = new ArrayList<SurveyAnswer2>();
        private ScreenType lastViewType;

        public void addSelectedAnswer(SurveyAnswer2 selectedAnswer) {
            if (!selectedAnswers.contains(selectedAnswer)) {
                selectedAnswers.add(selectedAnswer);
            }
        }

        public void loadItems() {
            // Rebuilds the transcript from stored steps: one bot row per step plus a user reply
            // row for steps that collected one. It runs before the adapter is attached, so the
            // final scroll and footer check are posted to run afterwards.
            List<DialogStep> existingSteps = ProviderHolder.getProvider().getDialogDao().getSteps();
            for (DialogStep step : existingSteps) {
                OnboardingDialogItem item = new OnboardingDialogItem();
                item.setInfoItem(step);
                surveyHolders = new LinkedList<>();

                Survey2 survey = step.getSurvey();

                boolean addAnswer = false;
                Dialog2 dialog = step.getDialog();
                OnboardingDialogItem answerItem = null;
                // Each type maps to the rows it left when played live; rows with a blank message
                // are dropped below.
                switch (dialog.getType()) {
                    case "TWO_CHOICES":
                        addAnswer = true;
                        // The header goes in at once through showDialogItem, ahead of this step's
                        // own row.
                        createSimpleMessageAndShow(survey.getHeader());
                        item.setMessage(dialog.getLabel());
                        item.setType(ScreenType.TWO_CHOICES);
                        break;
                    case "SHOW_MESSAGE":
                    case "SHOW_VIDEO":
                        addAnswer = true;
                        item.setImage(dialog.getImage());
                        item.setVideo(dialog.getTitle());
                        item.setMessage(replace(dialog.getLabel()));
                        item.setType(ScreenType.MESSAGE);
                        break;
                    case "WAIT_ACK": {
                        addAnswer = true;
                        answerItem = new OnboardingDialogItem();
                        // The reply is the url field written by acknowledgeStep, falling back to
                        // the label; counting it keeps later footers fading in rather than
                        // sliding.
                        answerItem.setMessage(TextMatcher.isNotBlankString(dialog.getUrl()) ? dialog.getUrl() : dialog.getLabel());
                        answerItem.setType(ScreenType.USER);
                        item.setMessage(replace(dialog.getLabel()));
                        item.setType(ScreenType.MESSAGE);
                        ackCount++;
                        break;
                    }
                    case "WAIT_SELECTION":
                        addAnswer = true;
                        answerItem = new OnboardingDialogItem();
                        // Selection replies are read back from the owner field.
                        answerItem.setMessage(replace(dialog.getOwner()));
                        answerItem.setType(ScreenType.USER);
                        item.setMessage(replace(dialog.getLabel()));
                        item.setType(ScreenType.MESSAGE);
                        break;
                    case "WAIT_INPUT":
                        addAnswer = true;
                        answerItem = new OnboardingDialogItem();
                        // Input replies are read back from the owner field.
                        answerItem.setMessage(replace(dialog.getOwner()));
                        answerItem.setType(ScreenType.USER);
                        item.setMessage(replace(dialog.getLabel()));
                        item.setType(ScreenType.MESSAGE);
                        break;
                    case "SHOW_USER_MESSAGE":
                        addAnswer = true;
                        item.setMessage(dialog.getLabel());
                        item.setType(ScreenType.USER);
                        break;
                    case "WAIT_HEADPHONES":
                        // Adds no rows, only restores the headphone footer rule.
                        waitingHeadPhone = true;
                        break;
                    case "SHOW_SURVEY":
                        if (survey != null) {
                            surveyHolders = new LinkedList<>();
                            createSimpleMessageAndShow(survey.getHeader());

                            // Answer rows go in right after the header; other and none are not
                            // added here.
                            insertAnswerItem(step, 0, step.getAnswers());

                        }
                        item.setMessage(TextMatcher.isNotBlankString(dialog.getLabel()) ? dialog.getLabel() : getString(R.string.onboarding_footer_button_default_text));
                        item.setType(ScreenType.USER);
                        addAnswer = true;
                        break;
                    default:
                        addAnswer = true;
                        break;
                }

                if (addAnswer) {
                    // A blank bot message is dropped, but its reply row is still added.
                    if (TextMatcher.isNotBlankString(item.getMessage())) {
                        items.add(item);
                    }

                    if (answerItem != null) {
                        items.add(answerItem);
                    }
                }
            }

            messageListAdapter.notifyDataSetChanged();

            // Posted so it runs after prepareMessageList has attached the adapter and layout
            // manager, which evaluateFooterVisibility needs.
            messageList.post(new Runnable() {
                @Override
                public void run() {
                    messageList.scrollToPosition(items.size() != 0 ? items.size() - 1 : 0);
                    evaluateFooterVisibility();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // getItemViewType returns the ScreenType ordinal (0 when the type is null), so
            // indexing values() recovers the type.
            lastViewType = ScreenType.values()[viewType];
            switch (lastViewType) {
                case USER:
                    holder = new MediaItemHolder(inflater.inflate(R.layout.user_item, parent, false), lastViewType);
                    break;
                case ERROR:
                    holder = new MediaItemHolder(inflater.inflate(R.layout.error_message, parent, false), lastViewType);
                    break;
                case LOADING:
                    holder = new LoadingDotsHolder(inflater.inflate(R.layout.loading_item, parent, false));
                    break;
                case SURVEY_OPTIONS_TWO_BIG_SQUARE:
                case SURVEY_OPTIONS_THREE_MEDIUM_SQUARE:
                case SURVEY_OPTIONS_THREE_SMALL_SQUARE_TEXT:
                case SURVEY_OPTIONS_DEFAULT:
                    holder = getOnboardingSurveyViewHolder(parent, inflater, lastViewType);
                    break;
                case TWO_CHOICES:
                    holder = getOnboardingTwoOptionsBaseViewHolder(parent, inflater);
                    break;
                default:
                    holder = new MediaItemHolder(inflater.inflate(R.layout.message_item, parent, false), lastViewType);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the stable id.
            return position;
        }

        @Override
        public int getItemViewType(int position) {

            final int type = items.get(position).getType() != null ? items.get(position).getType().ordinal() : 0;
            return type;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only OnboardingViewHolder rows are bound here, with the tap listener, the deselected
            // answers and the survey show time.
            if (holder instanceof OnboardingViewHolder) {
                ((OnboardingViewHolder) holder).bind(items.get(position), viewHoldersListener, selectedAnswers, surveyShowTime);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code loadIntent uses. Success continues; failure or cancel picks
        // lastAction and calls truncateAfter on it with params built from its summary and NO.
        // Either outcome is logged as 1 or 0.
        boolean success = resultCode == RESULT_OK;
        if (requestCode == 9001) {
            if (success) {
                getNextStep(null);
            } else {
                getLastAction();
                String nextStep = RESPONSE_NO;
                dialogProvider.truncateAfter(lastAction, dialogProvider.buildParams(lastAction.getDialog().getSummary(), nextStep));
            }
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.EMAIL_ACCOUNT_CONNECTED,
                    null, null, null, success ? 1 : 0, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity of this task and ends the process instead of returning to an
        // earlier screen.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onPermissionRequestResult(PermissionManager.Permission permission, PermissionManager.PermissionResult result) {
        // A granted location permission registers location updates before the bookkeeping.
        if (result == PermissionManager.PermissionResult.GRANTED) {
            switch (permission) {
                case LOCATION:
                    LocationUpdatesHelper.registerIntent(OnboardingDialogBaseActivity.this, null);
                    break;
                default:
                    break;
            }
            checkPendingPermissions(permission, true);
        } else {
            checkPendingPermissions(permission, false);
        }
    }

    private void checkPendingPermissions(PermissionManager.Permission permission, boolean granted) {
        // Removes the answered permission; a denial clears allGranted. Once none remain, a success
        // or failure bubble is shown, saved on lastAction, and the conversation continues.
        if (pendingPermissions.contains(permission)) {
            pendingPermissions.remove(permission);

            if (!granted) {
                allGranted = false;
            }
        }

        if (pendingPermissions.isEmpty()) {
            if (allGranted) {
                showUserMessage(getString(R.string.allow_permissions_success));
            } else {
                showUserMessage(getString(R.string.allow_permissions_failure));
            }

            getNextStep(null);
        }
    }

    public void loadAllfinishedSurveyIds() {
        // Replaces the list with the id of every stored survey.
        List<Survey2> surveys = ProviderHolder.getProvider().getSurveyDao().getSurveys();
        finishedSurveys = new ArrayList<String>();
        for (Survey2 survey : surveys) {
            finishedSurveys.add(survey.getSurveyId());
        }
    }

    public void showDialogItem(OnboardingDialogItem item) {
        showDialogItem(item, true);
    }

    public void showDialogItem(OnboardingDialogItem item, boolean scrollTo) {
        // Appends a row and notifies; scrollTo false keeps the list still, as for the loading row.
        // A sound matching the row type plays.
        items.add(item);
        messageListAdapter.notifyItemInserted(items.size() - 1);
        if (scrollTo) {
            messageList.smoothScrollToPosition(items.size() - 1);
        }
        playSound(item);
    }

    private void playSound(OnboardingDialogItem item) {
        // Falls back to the shared instance when the field was not set by onCreate.
        if (soundPool == null) {
            soundPool = SoundEffectPool.getInstance();
        }

        switch (item.getType()) {
            case MESSAGE:
            case WELCOME_BACK:
            case CONNECTION_LOST:
            case CONNECTION_ACTIVE:
                soundPool.playMessageIn();
                break;
            case USER:
                soundPool.playUserMessageIn();
                break;
            default:
                break;

        }
    }

    public void hideDialogItem(OnboardingDialogItem item) {
        // The position is looked up before removal, since notifyItemRemoved needs the old index.
        int position = this.items.indexOf(item);
        this.items.remove(item);
        messageListAdapter.notifyItemRemoved(position);
    }

    /**
     * Empty here; subclasses may override it.
     */
    protected void surveyFinished(Survey2 survey) {

    }

    final void hideSelectionContainer() {
        // Disables the selection container and withdraws the footer request.
        selectionContainer.setEnabled(false);
        evaluateFooterVisibility(false);
    }

    public void createSimpleMessageAndShow(String message) {
        createSimpleMessageAndShow(message, null);
    }

    public void createSimpleMessageAndShow(String message, DialogStep info) {
        final OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.MESSAGE);
        item.setMessage(replace(message));
        item.setInfoItem(info);
        showDialogItem(item);
    }

    final void hideSurveyAck() {
        // Withdraws the footer request; the button keeps its listener until the next setup.
        evaluateFooterVisibility(false);
    }

    private void clearSelected(DialogStep info) {
        // Deselects and saves every selected answer, and hands each to the adapter's list of
        // cleared answers.
        for (SurveyAnswer2 answer : info.getSelectedAnswers()) {
            answer.setSelected(false);
            ProviderHolder.getProvider().getSurveyDao().saveAnswer(answer);
            messageListAdapter.addSelectedAnswer(answer);
        }
    }

    private OnboardingDialogItem getOnboardingDialogSurveyItem(DialogStep info, int position) {
        OnboardingDialogItem item = new OnboardingDialogItem();
        // The row type follows the survey style, default for other styles; the position becomes
        // the row's animation delay and the row starts as not shown.
        switch (info.getSurvey().getStyle()) {
            case TWO_BIG_SQUARE:
                item.setType(ScreenType.SURVEY_OPTIONS_TWO_BIG_SQUARE);
                break;
            case THREE_MEDIUM_SQUARE:
                item.setType(ScreenType.SURVEY_OPTIONS_THREE_MEDIUM_SQUARE);
                break;
            case THREE_SMALL_SQUARE_TEXT:
                item.setType(ScreenType.SURVEY_OPTIONS_THREE_SMALL_SQUARE_TEXT);
                break;
            default:
                item.setType(ScreenType.SURVEY_OPTIONS_DEFAULT);
                break;
        }
        item.setInfoItem(info);
        item.setShown(false);
        item.setAnimationDelay(position);
        return item;
    }

    private void insertSingleItem(DialogStep info, SurveyAnswer2 answer) {
        // Keeps other and none at the end: they are pulled out, the new answer appended, then they
        // are put back after it.
        removeOtherAndNone();
        insertAnswerItem(info, answer);
        insertOtherAndNone(info);
    }

    private void removeOtherAndNone() {
        // Walks back from the last row until both other and none are found or position 1 has been
        // checked; rows left empty are removed. Working backwards keeps the indices of rows still
        // to visit unchanged after a removal.
        int position = items.size() - 1;
        boolean otherRemoved = false;
        boolean noneRemoved = false;
        do {
            OnboardingDialogItem item = items.get(position);
            if (!otherRemoved) {
                otherRemoved = item.getSurveyOptions().remove(other);
            }
            if (!noneRemoved) {
                noneRemoved = item.getSurveyOptions().remove(none);
            }
            if (item.getSurveyOptions().size() == 0) {
                items.remove(position);
                messageListAdapter.notifyItemRemoved(position);
            }
            position--;
        } while ((!otherRemoved || !noneRemoved) && position > 0);
    }

    private void insertOtherAndNone(DialogStep info) {
        Survey2 survey = info.getSurvey();
        List<SurveyAnswer2> toInsert = new ArrayList<SurveyAnswer2>();

        String optionNone = getString(R.string.onboarding_survey_none_answer_id) + survey.getSurveyId();
        String optionOther = getString(R.string.om_survey_items_other) + survey.getSurveyId();
        // other is created anew each call; none is looked up by its id (none string plus survey
        // id) and only created and saved when the survey allows zero options.
        other = ProviderHolder.getProvider().getSurveyDao().newAnswer(survey.getSurveyId(), optionOther, getString(R.string.om_survey_items_other));
        none = ProviderHolder.getProvider().getSurveyDao().findAnswer(survey.getSurveyId(), optionNone);

        if (survey.getMinOptions() == 0 && none == null) {
            none = ProviderHolder.getProvider().getSurveyDao().newAnswer(survey.getSurveyId(), optionNone, getString(R.string.onboarding_survey_none_answer_id));
            ProviderHolder.getProvider().getSurveyDao().saveAnswer(none);
        }

        // none joins the step's answers only when the survey's minimum is 0.
        if (none != null && survey.getMinOptions() == 0) {
            info.addAnswer(none);
        }

        String urlSearchOther = survey.getUrlSearchOther();
        // other is offered only when the survey has a search URL and the step does not already
        // hold it.
        if (TextMatcher.isNotBlankString(urlSearchOther)) {
            if (!info.hasAnswer(other)) {

                // For these surveys the search URL is also saved in preferences under the
                // CLOUD_SPORT service name.
                if (survey.getUrl().equals(survey.getSurveyId()) || "2512".equals(survey.getSurveyId())) {
                    String name = SherpaService.CLOUD_SPORT.name();
                    SharedPrefs sharedPrefs = new SharedPrefs(this);
                    SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
                    editor.putString(name, urlSearchOther);
                    editor.apply();
                }

                toInsert.add(other);
            }
        }

        // toInsert holds other, then none, so none ends up last in the grid.
        if (survey.getMinOptions() == 0) {
            toInsert.add(none);
        }

        insertAnswerItem(info, toInsert);
    }

    public void otherOptionSelected(String filterUri, final DialogStep step) {
        // Only one search dialog at a time; a tap while one is showing does nothing.
        if (addValueDialog == null || !addValueDialog.isShowing()) {

            addValueDialog = new Dialog(this, R.style.om_solr_dialog);
            Rect rectgle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
            // Sized to 90% of the window's visible frame: 1080 × 1920 gives 972 × 1728.
            int width = (int) (rectgle.width() * 0.9f);
            int height = (int) (rectgle.height() * 0.9f);

            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.om_add_value_dialog, null);
            view.setMinimumWidth(width);
            view.setMinimumHeight(height);

            final SherpaAutoComplete otherSolrField = view.findViewById(R.id.etOtherSolrField);
            final ListView lvSolrValues = view.findViewById(R.id.lvSolrValues);
            final View flTypeAheadDropDown = view.findViewById(R.id.flTypeAheadDropDown);

            // The adapter queries filterUri as the user types and reports back through this
            // listener.
            SolrValuesAdapter adapter = new SolrValuesAdapter(this, R.layout.om_solr_value_item, filterUri, new ItemFilterListener() {

                @Override
                public void viewReady(int itemCount) {
                    // Expands the dropdown when results arrive and it is not already showing.
                    if (flTypeAheadDropDown.getVisibility() != View.VISIBLE) {
                        otherSolrField.expandDropDown();
                    }
                }

                @Override
                public void filterReady(int itemCount) {
                }

                @Override
                public void itemSelected(int index) {
                    try {
                        // A pick becomes a new saved answer under this survey, selected and marked
                        // as from others, with the option's value as id and its label as text.
                        // none is deselected, the answer joins the step and the grid, and the ack
                        // button follows 300 ms later.
                        Survey2 survey = step.getSurvey();
                        OptionData itemSelected = (OptionData) lvSolrValues.getAdapter().getItem(index);
                        SurveyAnswer2 answer = ProviderHolder.getProvider().getSurveyDao().newAnswer();
                        answer.setParentId(survey.getSurveyId());
                        answer.setSelected(true);
                        String otherIndex = String.valueOf(itemSelected.getValue());
                        answer.setSurveyAnswerId(otherIndex);
                        answer.setText(itemSelected.getLabel());
                        answer.setType(survey.getType());
                        answer.setFromOthers(true);

                        ProviderHolder.getProvider().getSurveyDao().saveAnswer(answer);
                        if (none != null) {
                            none.setSelected(false);
                            ProviderHolder.getProvider().getSurveyDao().saveAnswer(none);
                        }

                        step.addAnswer(answer);
                        insertSingleItem(step, answer);

                        messageList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSurveyAck(step);
                            }
                        }, 300);

                        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ITEM_OTROS,
                                null, "" + survey.getSurveyId(), otherIndex, 0, null);
                    } catch (IndexOutOfBoundsException e) {
                        // An index outside the adapter is only logged; the dialog is still
                        // dismissed below.
                        ErrorLogger.error(e, "Error itemSelected");
                    }
                    // Dismissal is skipped while the activity is finishing.
                    if (!isFinishing()) {
                        addValueDialog.dismiss();
                    }
                }
            });

            lvSolrValues.setAdapter(adapter);
            otherSolrField.setAutocompleteFilter(adapter.getFilter());
            otherSolrField.setTextDropDownView(flTypeAheadDropDown);
            // Losing focus on the search field closes the dialog.
            otherSolrField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View focusedView, boolean isFocused) {
                    dismissOnFocusLost(focusedView, isFocused);
                }
            });

            final Survey2 survey = step.getSurvey();
            otherSolrField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_INPUTBOX_OTROS,
                            null, "" + survey.getSurveyId(), null, 0, null);
                }
            });

            // The search field uses the bundled Roboto Light font.
            Typeface font = FontLoader.loadByPath(this, "fonts/" + "Roboto-Light.ttf");
            otherSolrField.setTypeface(font);

            addValueDialog.setContentView(view);

            addValueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BACK_OTROS,
                            null, "" + survey.getSurveyId(), null, 0, null);
                }
            });

            addValueDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_OTROS_ENCUESTA,
                            null, "" + survey.getSurveyId(), null, 0, null);
                }
            });
            addValueDialog.show();
        }
    }

    private void dismissOnFocusLost(View view, boolean isFocused) {
        // Closes the dialog only on focus loss and only while the activity is not finishing.
        if (!isFocused && !isFinishing()) {
            addValueDialog.dismiss();
        }
    }
    //endregion
}
