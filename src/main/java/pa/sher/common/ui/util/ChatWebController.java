/*
 * Runs a WebView-based chat screen and links it to the host UI through ChatViewCallbacks. It sets
 * up the WebView and exposes its public JavaScript-callable methods to pages under the name
 * "MyAndroidInterface". It sends requests to the backend with SendRequestTask or
 * SendDialogRequestTask and turns each RespuestaDialogo into HTML, chat bubbles or device actions.
 * A response goes through processResponse, which may first ask for a permission, then
 * showChatResponse, and finally the performAction switch. The fields requestTask, currentText,
 * pendingHtml, history and htmlLock are shared by the request, display and back-navigation paths.
 * Bridge calls arrive on the WebView's own background thread, so most view work is posted to
 * mainHandler.
 */
package pa.sher.common.ui.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.EntryPoints;
import text.util.CollectionUtils;
import text.util.NumberParser;
import text.util.StringHelper;
import text.util.TextMatcher;
import javax.inject.Provider;
import app.logging.ErrorLogger;
import pa.sher.common.R;
import pa.sher.common.actions.ActionFactory;
import pa.sher.common.actions.AgendaAction;
import pa.sher.common.actions.AppointmentAction;
import pa.sher.common.actions.BrowserAction;
import pa.sher.common.actions.CalendarAction;
import pa.sher.common.actions.CalendarEventAction;
import pa.sher.common.actions.CalendarEventWriter;
import pa.sher.common.actions.CameraAction;
import pa.sher.common.actions.ConnectivityToggle;
import pa.sher.common.actions.EmailAction;
import pa.sher.common.actions.GalleryAction;
import pa.sher.common.actions.GoogleMapsAction;
import pa.sher.common.actions.MapAction;
import pa.sher.common.actions.OpenAppAction;
import pa.sher.common.actions.PhoneAction;
import pa.sher.common.actions.PhoneCallAction;
import pa.sher.common.actions.ReferenceAction;
import pa.sher.common.actions.SettingsAction;
import pa.sher.common.actions.SmsAction;
import pa.sher.common.actions.SoundRecorderAction;
import pa.sher.common.actions.VideoCaptureAction;
import pa.sher.common.actions.VolumeAction;
import pa.sher.common.actions.WebContactsAction;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.contacts.ContactMapper;
import pa.sher.common.contacts.EmailContact;
import pa.sher.common.contacts.PhoneContact;
import pa.sher.common.config.TaskDao;
import pa.sher.common.data.model.Content;
import pa.sher.common.data.model.FeedbackItem;
import pa.sher.common.data.model.NotifiableContent;
import pa.sher.common.di.AppComponent;
import pa.sher.common.model.DialogResponseHolder;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.SendDialogRequestTask;
import pa.sher.common.jobs.tasks.SendRequestTask;
import pa.sher.common.core.AppRouter;
import pa.sher.common.network.RequestParams;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.model.ActionRequest;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.Contexto;
import pa.sher.common.network.model.PhoneInfo;
import pa.sher.common.network.model.PlayMusicData;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.network.model.StopData;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.twitter.TwitterActionLauncher;
import pa.sher.common.twitter.TwitterActionTask;
import pa.sher.common.events.AnalyticsEvent;
import com.syrivel.asistentesherpa.iu.views.ObservableWebView;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.BooleanLock;
import pa.sher.common.util.Clock;
import pa.sher.common.util.ContactHelper;
import pa.sher.common.util.EventTracker;
import pa.sher.common.util.FormEncoder;
import pa.sher.common.util.ShareHelper;
import pa.sher.common.util.ShareTarget;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.ToastUtils;
import pa.sher.common.dialog.ReplyDialog;
import pa.sher.common.onboarding.state.StepState;
import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AudioData;

/**
 * Holds one WebView at a time, set through setWebView or configureWebView. Most methods that touch
 * the page assume it has already been set.
 */
public class ChatWebController {

    /**
     * Callback handed to action helpers such as SmsAction, VolumeAction and the alarm and
     * flashlight actions. Their results come back here and are routed into the chat through
     * callbacks.sendResponse or callbacks.openConversation.
     */
    class ChatResponseSink implements ChatActionCallback {
        @Override
        public void onResponseSelected(ChatInfo sourceInfo, String responseHtml, RespuestaDialogo dialogo, String... options) {
            // Stores the reply so that the getHtml bridge method hands the same markup back to the
            // page.
            currentHtml = responseHtml;
            if (dialogo != null) {
                dialogo.setRespuesta(responseHtml);
            }
            // Copies the source ChatInfo, flagged by whether any reply text exists. The options
            // are forwarded to onUrls in a runnable that the host runs after sending, and the
            // current openKeyboard flag is passed along too.
            callbacks.sendResponse(new ChatInfo(sourceInfo, !TextUtils.isEmpty(responseHtml)), ChatWebController.this, dialogo,
                    () -> onUrls(options), openKeyboard);
        }

        @Override
        public void onUrls(String... urls) {

        }

        @Override
        public void onChatInfo(ChatInfo info) {
            // Passes false as the flag, where onResponseSelected passes whether the reply text is
            // non-empty.
            callbacks.openConversation(new ChatInfo(info, false), ChatWebController.this, null);
        }
    }

    /**
     * Scroll listener that refreshState installs. Once the page leaves the top it asks the host to
     * hide progress. When scrolling stops for a second, or the page is near the top, it calls
     * onPrepared again. It also records the latest offset on the current history item.
     */
    private class ScrollIdleTimer implements ObservableWebView.OnScrollChangedListener {

        /**
         * The pending idle task and its Timer are replaced on every scroll event, so only the most
         * recent event's one-second countdown can fire.
         */
        TimerTask task;
        /**
         * Starts true, so the first scroll away from the top calls hideProgress exactly once for
         * that burst of scrolling.
         */
        boolean idle = true;
        Timer timer = new Timer();

        /**
         * Builds a new TimerTask on each call, because java.util.Timer rejects a task that has
         * already been scheduled once.
         */
        private void scheduleIdle() {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its tasks on its own background thread, so the host callbacks and
                    // the idle flag are changed on the main handler instead.
                    postToMain(() -> {
                        callbacks.onPrepared();
                        idle = true;
                    });

                }
            };
        }

        @Override
        public void onScrolled(int l, int t, int oldL, int oldT) {
            // A cancelled Timer cannot take new tasks, so the old one is cancelled (dropping its
            // pending idle task) and a new one is created below.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            scheduleIdle();
            timer = new Timer();
            // Worked example: an offset of 20 calls onPrepared at once and schedules nothing. An
            // offset of 300 calls hideProgress if the view was idle, then schedules onPrepared one
            // second later, which the next scroll event cancels.
            if (t < 46) {
                callbacks.onPrepared();
                idle = true;
            } else {
                if (idle) {
                    callbacks.hideProgress();
                    idle = false;
                }
                timer.schedule(task, 1000);
            }
            // The saved offset is later read back as getProgress by restoreState when the user
            // navigates back to this history step.
            if (currentHistoryItem != null) {
                currentHistoryItem.setProgress(t);
            }
        }
    }

    /**
     * Hook for the SET_UP_MEETING action. It receives the phone-info data and returns whether it
     * handled it. If no handler is set or it returns false, performAction shows a random
     * unsupported-action message.
     */
    public interface MeetingHandler {
        boolean handleData(Object data);
    }

    /**
     * The last request key sent; saveHistory stores it as the caption of the next history step.
     */
    private String requestKey = "";
    /**
     * Overwritten from each response's context and passed to the modal activity as lastTTSVersion.
     */
    private String versionTTS = "2";
    /**
     * A blank currentText lets processResponse render HTML and prompt for permissions. A non-blank
     * one lets handleBackPressed use WebView back navigation first.
     */
    private String feedbackText, currentText;
    ChatViewCallbacks callbacks;
    private Content content;
    private View currentView;
    private PermissionManager.PermissionListener storageListener;
    private String currentMusicUrl;
    private String messagePrefix = "";
    /**
     * When true, configureWebView adds no bridge, onPageFinished skips tracking and scroll
     * restore, shouldOverrideUrlLoading lets every URL load inside the WebView, and refreshState
     * installs no listeners. Each request method resets it from its fromHistory argument.
     */
    boolean embedded;
    /**
     * Held while pending HTML is being loaded. showChatResponse skips showing HTML while it is
     * locked, and getHtml waits for it.
     */
    private BooleanLock htmlLock = new BooleanLock();
    /**
     * Created by each loadHtml and used up by the first onPageFinished that follows, so one
     * request text is tracked per loaded page.
     */
    private EventTracker eventTracker = null;
    /**
     * The single request in flight. Every new request path cancels it first, so at most one
     * response is processed at a time.
     */
    private SendRequestTask requestTask = null;
    private MeetingHandler meetingHandler;
    /**
     * Non-null means an image is attached. attachImage clears it on a second tap, and posting to
     * Facebook, sharing or sending mail uses and then clears the picture.
     */
    private byte[] pictureBytes = null;
    private Uri pictureUri = null;
    private final Handler mainHandler;
    /**
     * Scroll offset applied 300 ms after the next page finishes loading, then reset to 0 so it is
     * applied only once.
     */
    private int scrollRestoreY = 0;
    /**
     * Set to true after a search intent opens successfully. loadPreviousOrEnd then goes back to
     * the previous page instead of showing the retry state.
     */
    private boolean previousPageAvailable = false;
    private ObservableWebView webView;
    /**
     * Set for DEFAULT mode before callUrl or requestComments loads. onPageStarted clears the
     * WebView history and resets the flag once a page that is not file: or about: starts.
     */
    private boolean clearHistoryOnLoad = false;
    private PermissionManager.PermissionListener permissionListener, contactListener, profileListener;
    private String currentHtml, lastHtml;
    /**
     * Back-navigation stack of displayed steps. saveHistory drops the oldest entry once the list
     * holds more than 10, so it never holds more than 11.
     */
    private final List<StepState> history = new ArrayList<StepState>();
    private StepState currentHistoryItem = null;
    /**
     * True while the comments page from requestComments is shown. The next back press leaves
     * comment mode and restores the last step.
     */
    private boolean commentMode = false;
    /**
     * startLoad sets redirectPending and resets redirectCount. shouldOverrideUrlLoading then lets
     * the next two navigations load inside the WebView so that server redirects can complete.
     */
    private boolean redirectPending = false;
    private int redirectCount = 0;
    private final ChatDisplayMode displayMode;

    /**
     * Runnables run once the WebView is ready. configureWebView posts them in CHAT mode,
     * refreshState runs them directly in other modes, and both clear the list afterwards.
     */
    private List<Runnable> pendingRunnables = new LinkedList<Runnable>();

    public enum ChatDisplayMode {CHAT, DEFAULT}
    private FeedbackItem feedback;
    /**
     * Set by showChatResponse from the response. When true, onTtsCompleted restarts listening or
     * refreshes the host after speech ends.
     */
    private boolean autoAsr = false;
    /**
     * Text captured by handleInformation for types 1 and 2. PUBLICAR_FACEBOOK and PUBLICAR_TWITTER
     * post it, falling back to the response body when it is blank.
     */
    private String lastSpokenText = "";
    private boolean openKeyboard = false;
    /**
     * A URL in this set is let through shouldOverrideUrlLoading once to load inside the WebView,
     * then removed from the set.
     */
    private Set<String> ignoredUrls = new TreeSet<String>();
    boolean progressOnLoad = false;
    private ActionFactory actionFactory;
    private final ChatResponseSink responseSink = new ChatResponseSink();

    /**
     * When non-blank, processResponse stores the reply in currentHtml instead of loading it, and
     * onStartLoad later loads this pending HTML under the lock. It is cleared at the end of every
     * processResponse and saved as the hint of each history step.
     */
    private String pendingHtml;
    ContactHelper contactHelper;
    Provider<PhoneCallAction> phoneCallActionProvider;
    TaskDao taskDao;

    private Activity activity;

    /**
     * Built once for the class and read by showDateDialog.
     */
    private static final SparseIntArray DIALOG_IDS = createDialogIdMap();

    // Maps the dialog type requested by the page to the id handled by onCreateDialog
    private static SparseIntArray createDialogIdMap() {
        SparseIntArray ids = new SparseIntArray();
        // Example: mostrarFecha(2) looks up 38 and shows the combined date-and-time dialog. Types
        // 4 and 5 map to ids that onCreateDialog has no case for, and an unmapped type gets
        // SparseIntArray's default of 0, so in these cases nothing is shown.
        ids.put(0, 37);
        ids.put(1, 36);
        ids.put(2, 38);
        ids.put(3, 39);
        ids.put(4, 40);
        ids.put(5, 41);
        return ids;
    }


    /**
     * configureWebView appends this to the WebView user agent, so each request carries the app's
     * version label after "ChatApp/".
     */
    public static String userAgentSuffix(Context context) {
        return "ChatApp/".concat(AppUtil.getVersionLabel(context));
    }

    /**
     * All three dependencies come from the Hilt AppComponent entry point on the application
     * context. The Activity is kept for dialogs, intents and resources.
     */
    public ChatWebController(Activity activity, ChatViewCallbacks callbacks, boolean embedded, ChatDisplayMode mode, ActionFactory actionFactory) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.embedded = embedded;
        displayMode = mode;
        // Handler() binds to the looper of the constructing thread and throws if that thread has
        // none. postToMain reaches the main thread only when the controller is built there.
        mainHandler = new Handler();
        currentMusicUrl = null;
        this.actionFactory = actionFactory;
        contactHelper = EntryPoints.get(activity.getApplicationContext(), AppComponent.class)
                .getContactHelper();
        phoneCallActionProvider = EntryPoints.get(activity.getApplicationContext(), AppComponent.class)
                .getPhoneCallActionProvider();
        taskDao = EntryPoints.get(activity.getApplicationContext(), AppComponent.class).getTaskDao();
    }

    /**
     * Used to move work off the JavaScript bridge thread and off Timer threads before any view or
     * callback is touched.
     */
    public void postToMain(Runnable action) {
        mainHandler.post(action);
    }

    public void setCurrentHtml(String html) {
        currentHtml = html;
    }

    public String getCurrentHtml() {
        return currentHtml;
    }

    public void setWebView(ObservableWebView webView) {
        this.webView = webView;
    }

    public ObservableWebView getWebView() {
        return webView;
    }

    /**
     * Builds the dialog for one of the ids that DIALOG_IDS produces. Each picker starts at the
     * current date and time. Id 37 is a 12-hour time picker that schedules a task, 39 is a date
     * picker whose choice is written into the page, and 38 is the combined dialog. Any other id
     * returns null.
     */
    protected Dialog onCreateDialog(int id) {

        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        final int mHour = c.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c.get(Calendar.MINUTE);

        switch (id) {
            case 36:
                return new DatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
                }, mYear, mMonth, mDay);
            case 37:
                return new TimePickerDialog(activity, (view, hourOfDay, minute) -> onTimeSet(view, hourOfDay, minute),
                        mHour, mMinute, false);
            case 38:
                return createDatePickerDialog();
            case 39:
                return new DatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) ->
                        onDateSet(view, year, monthOfYear, dayOfMonth), mYear, mMonth, mDay);
            default:
                return null;
        }
    }

    /**
     * Translates the page's dialog type into a dialog id. A null dialog, for an id with no case,
     * is never shown.
     */
    private void showDateDialog(int dialog) {
        Dialog created = onCreateDialog(DIALOG_IDS.get(dialog));
        if (created != null) {
            created.show();
        }
    }

    /**
     * Inflates the combined date-and-time layout. A ViewSwitcher swaps between the date and time
     * pickers, and the two switch buttons enable each other so only the other view can be
     * selected. Accept schedules a task for the chosen moment; "now" resets both pickers to the
     * current date and time.
     */
    private Dialog createDatePickerDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_date_time);

        final ViewSwitcher switcher = dialog.findViewById(R.id.date_time_switcher);
        final DatePicker picker = dialog.findViewById(R.id.date_picker);
        final TimePicker timePicker = dialog.findViewById(R.id.time_picker);
        final Button previousButton = dialog.findViewById(R.id.date_button);
        final Button nextButton = dialog.findViewById(R.id.time_button);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switcher.showPrevious();
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switcher.showNext();
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
            }
        });

        (dialog.findViewById(R.id.accept_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Calendar and DatePicker both count months from zero, so getMonth passes through
                // unchanged. Seconds and milliseconds keep the values from getInstance.
                calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                scheduleTask(calendar);
                dialog.cancel();
            }
        });

        (dialog.findViewById(R.id.now_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            }
        });
        (dialog.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setTitle(activity.getString(R.string.select_date_time));

        return dialog;
    }

    /**
     * Formats the chosen date as "<day> <month name>, <weekday name>" in the locale built from the
     * stored IDIOMA and COUNTRY_ISO preferences, then writes it into the page only while the host
     * view is visible.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // The deprecated Date constructor counts years from 1900 and months from zero, so a picked
        // year of 2024 becomes 124.
        Date fecha = new Date(year - 1900, monthOfYear, dayOfMonth);
        Calendar date = Calendar.getInstance();
        date.setTime(fecha);
        SharedPrefs sharedPrefs = new SharedPrefs(activity);
        String language = sharedPrefs.getString("IDIOMA");
        String country = sharedPrefs.getString("COUNTRY_ISO");

        // In SimpleDateFormat, four or more M letters produce the full month name, and EEEE
        // produces the full weekday name.
        SimpleDateFormat df = new SimpleDateFormat("MMMMMMMMMMMM", new Locale(language, country));
        final String myMonth = df.format(date.getTime());
        df = new SimpleDateFormat("EEEE", new Locale(language, country));
        final String myDay = df.format(date.getTime());

        if (callbacks.isVisible()) {
            postToMain(() -> setAppointmentDate(dayOfMonth, myMonth, myDay));
        }
    }

    private void setAppointmentDate(int day, String month, String weekday) {
        try {
            // The text goes inside a single-quoted JavaScript string literal passed to the page's
            // setAppointmentDate function.
            webView.loadUrl("javascript:setAppointmentDate('" + day + " " + month + ", " + weekday + "');");
        } catch (Exception e) {
            ErrorLogger.error(e, "DatePickerDialog Exception");
        }
    }

    /**
     * Keeps today's date and only replaces the hour and minute with the chosen time before
     * scheduling.
     */
    private void onTimeSet(TimePicker view, int hour, int minute) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        scheduleTask(calendar);
    }

    /**
     * Sends the epoch milliseconds as the note of a set_fecha_tarea request, then reinstalls the
     * WebView listeners. Nothing happens while the host view is hidden.
     */
    private void scheduleTask(Calendar calendar) {
        if (callbacks.isVisible()) {
            sendRequest("set_fecha_tarea", String.valueOf(calendar.getTimeInMillis()), "0", 0, false);
            refreshState();
        }
    }

    @JavascriptInterface
    public void abrirTutorial() {

    }

    /**
     * Called from the bridge thread; the contact picker must be started on the main handler.
     */
    @JavascriptInterface
    public void addContact() {

        postToMain(this::pickContact);
    }

    @JavascriptInterface
    public void addTweetToFavorites(long tweetId) {

        // Runs the favourite action through TwitterActionLauncher for the given tweet id.
        new TwitterActionLauncher(activity, TwitterActionTask.TwitterActionType.FAVORITE, tweetId, null).execute();
    }

    /**
     * Toggles the attachment. With no picture it asks for storage permission and, once granted,
     * opens the image picker. With a picture it discards it and resets the page's camera icon.
     */
    @JavascriptInterface
    public void attachImage() {

        if (pictureBytes == null) {
            // The listener is kept in a field so the permission result can come back to
            // onStoragePermission after the explanation flow.
            storageListener = this::onStoragePermission;
            PermissionManager.getInstance().requestWithExplanation(activity, storageListener, PermissionManager.Permission.STORAGE);
        } else {
            pictureBytes = null;
            pictureUri = null;
            postToMain(() -> showCameraIcon());
        }
    }

    /**
     * Applies the WebView settings, adds the bridge unless the view is embedded, extends the user
     * agent, turns off zoom, enables DOM storage, and installs the chrome and navigation clients.
     * In CHAT mode it then posts any queued runnables.
     */
    public void configureWebView(ObservableWebView observableWebView) {

        this.webView = observableWebView;
        WebSettings settings = observableWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This setter exists only from Jelly Bean on, so older releases keep their default.
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setDefaultTextEncodingName("utf-8");
        if (!this.embedded) {
            webView.addJavascriptInterface(this, "MyAndroidInterface");
        }
        String userAgent = webView.getSettings().getUserAgentString();
        // Example: a default agent "Mozilla/5.0 … Mobile" becomes "Mozilla/5.0 … Mobile
        // ChatApp/<version>". An empty default becomes just the suffix.
        userAgent = !TextUtils.isEmpty(userAgent)
                ? userAgent.concat(" ").concat(userAgentSuffix(activity))
                : userAgentSuffix(activity);
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {

            // Opens a non-http link, such as an intent: URL, outside the WebView. Clearing the
            // component and the selector and adding BROWSABLE means the URL cannot pick an exact
            // target; only activities that accept browsable links can handle it.
            private void openIntentUrl(String url) {

                try {
                    Intent uriIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    uriIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    uriIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        uriIntent.setSelector(null);
                    }
                    try {
                        activity.startActivity(uriIntent);
                    } catch (ActivityNotFoundException e) {
                        ErrorLogger.warn(e, "Exception loading url");
                        String fallbackUrl = uriIntent.getStringExtra("browser_fallback_url");
                        if (TextMatcher.isBlankString(fallbackUrl)) {
                            callbacks.onRetry();
                        } else {
                            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(fallbackUrl));
                            activity.startActivity(fallbackIntent);
                        }
                    }
                } catch (ActivityNotFoundException | URISyntaxException e) {
                    ErrorLogger.warn(e, "Exception loading url");
                    callbacks.onRetry();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Runs only for a non-embedded view. It reports the text of the request that
                // produced this page once, then schedules the pending scroll restore.
                if (!embedded && webView != null) {
                    SendRequestTask runningTask = requestTask;
                    if (eventTracker != null && runningTask != null) {
                        eventTracker.track(runningTask.getText());
                        eventTracker = null;
                    }
                    if (scrollRestoreY > 0) {
                        // The scroll is delayed 300 ms after the finish event instead of being
                        // applied at once.
                        view.postDelayed(() -> restoreScroll(), 300L);
                    }
                }
                super.onPageFinished(view, url);
            }

            // Resets the offset after applying it, so later page loads start at the top.
            private void restoreScroll() {

                webView.scrollTo(0, scrollRestoreY);
                scrollRestoreY = 0;
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Each new page tells the host it is prepared. With progressOnLoad set, it also
                // passes 6 and 10 to onSizeChanged.
                callbacks.onPrepared();
                if (progressOnLoad) {
                    callbacks.onSizeChanged(6, 10);
                }
                // process scheme
                boolean fileLoad = url.startsWith("file:");
                boolean aboutLoad = url.startsWith("about:");
                // file: and about: loads always wipe the history, so back cannot return to blank
                // or replaced local pages. The flag survives those loads because showWebView loads
                // about:blank and the local HTML before a real page; it is reset only when an
                // http-style page starts.
                if (clearHistoryOnLoad || fileLoad || aboutLoad) {
                    webView.clearHistory();
                    if (clearHistoryOnLoad && !fileLoad && !aboutLoad) {
                        clearHistoryOnLoad = false;
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // For a non-embedded view: while redirectPending is set and the count is 0 or 1,
                // the navigation loads inside the WebView and the count rises. Otherwise, links
                // that are not local, not ignored and not during a history clear leave the
                // WebView: non-http schemes go to openIntentUrl and http(s) goes to the external
                // viewer. Any other URL clears the redirect state and loads inside.
                if (!embedded) {
                    // Example after startLoad: the first navigation makes the count 1 and the
                    // second makes it 2, both loading inside. The third falls to the other branch.
                    if ((redirectPending) && (redirectCount <= 1)) {
                        redirectCount++;
                    } else {
                        if (!clearHistoryOnLoad && !url.startsWith("about:") && !url.startsWith("file:")
                                && !ignoredUrls.contains(url)) {
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                // Returning true stops the WebView from loading the URL. The
                                // intent is launched later on the main handler.
                                postToMain(() -> openIntentUrl(url));
                                return true;
                            }
                            openUrlIfValid(url);
                            return true;
                        }
                        redirectPending = false;
                        ignoredUrls.remove(url);
                    }
                }
                // a page reached from inside the WebView never gets the bridge here: one not the app's own loses it
                if (!isOwnPage(url)) {
                    webView.removeJavascriptInterface("MyAndroidInterface");
                }
                return false;
            }

        });
        // In CHAT mode, queued work waits only for the WebView to be configured; other modes wait
        // for refreshState.
        if (displayMode == ChatDisplayMode.CHAT) {
            for (Runnable runnable : pendingRunnables) {
                postToMain(runnable);
            }
            pendingRunnables.clear();
        }

    }

    /**
     * URLUtil.isValidUrl rejects malformed strings, which are dropped without any message to the
     * user.
     */
    private void openUrlIfValid(String url) {
        if (URLUtil.isValidUrl(url)) {
            postToMain(() -> openUrlIntent(url));
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Ends a loading phase. notifyHostDone calls the host's showProgress, stopAsr stops TtsPlayer
     * playback, and onEnd is always reported last.
     */
    public void finishLoading(boolean stopAsr) {
        notifyHostDone();
        if (stopAsr) {
            TtsPlayer.getInstance(activity).stop();
        }
        callbacks.onEnd();
    }

    /**
     * Tolerates a null callbacks reference, unlike most other methods here.
     */
    private void notifyHostDone() {

        if (callbacks != null) {
            callbacks.showProgress();
        }
    }


    /**
     * Pushes the stored Facebook name and picture URL into the page's facebook object, escaping
     * each value for a single-quoted JavaScript literal.
     */
    private void setFacebookProfileJs() {

        try {
            SharedPrefs sharedPrefs = new SharedPrefs(activity);
            webView.loadUrl(
                    "javascript:facebook.setUsername('" + escapeJs(sharedPrefs.getString2("NOMBRE_FCB")) + "');");
            webView.loadUrl("javascript:facebook.setPicture('" + escapeJs(sharedPrefs.getString2("FACEBOOK_PICTURE_URL")) + "');");
        } catch (Exception e) {
            ErrorLogger.error(e, "setFacebookProfile Exception");
        }
    }


    /**
     * The host's onDestroy runs before the WebView is shown. currentHtml changes only after
     * loadHtmlData returns without throwing.
     */
    private void showHtml(String html) {

        try {
            callbacks.onDestroy();
            webView.setVisibility(View.VISIBLE);
            loadHtmlData(html);
            currentHtml = html;
        } catch (Exception e) {
            ErrorLogger.error(e, "showHtml Exception");
        }
    }

    /**
     * Loads about:blank first and then the current HTML. History is cleared after both loads are
     * queued, and the layout is requested again so the now-visible view is measured.
     */
    private void showWebView() {

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl("about:blank");
            loadHtmlData(currentHtml);
            webView.clearHistory();
            webView.requestLayout();
        }
    }

    /**
     * The base URL decides where relative style and script paths resolve. An HTML_VERSION of -1
     * uses the copy bundled in assets; any other value uses the html/html folder under the app's
     * files directory.
     */
    private void loadHtmlData(String html) {
        // the app's own page: it has the bridge even after a page from elsewhere was shown here
        webView.addJavascriptInterface(this, "MyAndroidInterface");
        SharedPrefs prefs = new SharedPrefs(activity);
        int version = prefs.getInt("HTML_VERSION");
        if (version == -1){
            webView.loadDataWithBaseURL("file:///android_asset/html/",html, "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL("file://" + activity.getFilesDir().getPath() + "/html/html/",html, "text/html", "utf-8", null);
        }
    }

    /**
     * Fetches a dialog by speechlet id. The current content, history pointer and text are reset
     * and any running request is cancelled. The dialog task runs on the thread pool while TTS is
     * stopped and the loading phase ends immediately, without waiting for it. Success goes through
     * processResponse; failure goes through loadPreviousOrEnd.
     */
    public void showResponse(String speechletId) {

        feedbackText = null;
        content = null;
        currentView = null;
        AsyncTask runningTask = requestTask;
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        currentHistoryItem = null;
        currentText = "";
        try {
            SendDialogRequestTask dialogTask = new SendDialogRequestTask(activity, null,
                    new SendDialogRequestTask.Callback() {

                        @Override
                        public void onSuccess(RespuestaDialogo dialog) {

                            processResponse(dialog, null, false, null, null);
                            callbacks.conversationLoaded();
                        }

                        @Override
                        public void onFailure() {
                            loadPreviousOrEnd();
                            callbacks.conversationLoaded();
                        }

                        @Override
                        public void onCancelled() {
                            callbacks.conversationLoaded();
                        }
                    });
            dialogTask.setSpeechletId(speechletId);
            dialogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IllegalStateException e) {
            ErrorLogger.warn(e, "Exception showing response");
            requestTask = null;
            callbacks.conversationLoaded();
        }

        TtsPlayer.getInstance(activity).stop();
        finishLoading(true);
    }

    /**
     * Called by the page on the bridge thread. It blocks until htmlLock is free, so the page
     * cannot read the HTML while pending HTML is still loading. An interrupt returns an empty
     * string.
     */
    @JavascriptInterface
    public String getHtml() {

        try {
            htmlLock.lock();
            return getCurrentHtml();
        } catch (InterruptedException e) {
            ErrorLogger.error(e, "InterruptedException getHtml lastHtmlLock");
        } finally {
            htmlLock.unlock();
        }
        return "";
    }

    /**
     * Updates only the place; the empty subject argument stands for no change in this call.
     */
    @JavascriptInterface
    public void getAppointmentPlace(String data) {
        AppointmentAction.updateAppointment("", data);
    }

    @JavascriptInterface
    public void getAppointmentSubject(String subject) {
        AppointmentAction.updateAppointment(subject, "");
    }


    @JavascriptInterface
    public void getBufferingText() {

        // The page's callback is evaluated on the main handler with the localized buffering text.
        postToMain(() -> showBufferingText());
    }

    private void showBufferingText() {
        try {
            webView.loadUrl("javascript:canciones.setBufferingText('" + activity.getString(R.string.buffering) + "');");
        } catch (Exception e) {
            ErrorLogger.error(e, "getBufferingText Exception");
        }
    }



    @JavascriptInterface
    public void playAlarmSound() {
        // Plays the bundled alarm sound on the music stream at full player volume.
        TtsPlayer.getInstance(activity).playResource(R.raw.alarm, AudioManager.STREAM_MUSIC, 1f);
    }

    /**
     * Toggles music for the page. An empty url is ignored. If the player is already playing this
     * URI and it is the tracked song, playback pauses. If the player is playing it but another URL
     * is tracked, the page is just marked as playing. Otherwise playback starts and the page is
     * marked as playing once prepared. Both finish and error go to onTtsCompleted.
     */
    @JavascriptInterface
    public void playSong(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Cleared so that the end of the song does not restart speech recognition through
        // onTtsCompleted.
        autoAsr = false;
        final Uri uri = Uri.parse(url);
        TtsPlayer player = TtsPlayer.getInstance(activity);
        if (player.isPlayingUri(uri)) {
            if ((!TextMatcher.isBlankString(currentMusicUrl)) && currentMusicUrl.equals(url)) {
                player.pause();
            } else {
                playSongViewPlaying();
                currentMusicUrl = url;
            }
        } else {
            player.playUri(TtsPlayer.PlaySource.MUSIC, uri, new PlaybackListener() {
                @Override
                public void onPrepared(int durationMillis, AudioData audioData) {
                    playSongViewPlaying();
                    currentMusicUrl = url;
                }

                @Override
                public void onFinished() {
                    onTtsCompleted();
                }

                @Override
                public void onError() {
                    onTtsCompleted();
                }
            });
        }
    }

    /**
     * The null check covers a song that finishes after the WebView has been released.
     */
    private void setSongViewPlaying() {
        try {
            if(webView != null)
                webView.loadUrl("javascript:canciones.setPlaying();");
        } catch (Exception e) {
            ErrorLogger.error(e, "setSongViewPlaying Exception");
        }
    }

    public void playSongViewPlaying() {

        postToMain(() -> setSongViewPlaying());
    }


    @JavascriptInterface
    public void paintVideoList(String[] videoTitleList, String[] videoIds, String[] videosViewCount, String[] videoChannelTitles, String[] videoDescriptions) {
    }

    @JavascriptInterface
    public void openVideosMosaic(String[] urls) {
    }

    /**
     * Delegates playback to the host; performAction passes the URL and the parsed PlayMusicData
     * here.
     */
    public void playMusic(String url, PlayMusicData data) {

        callbacks.onMusicPlay(url, data);
    }

    @JavascriptInterface
    public void openImagesMosaic(String[] urls) {
    }

    @JavascriptInterface
    public void openImagesMosaic2(String urls, int position) {
    }

    @JavascriptInterface
    public void openJavascriptMap(String mapJs) {

    }

    @JavascriptInterface
    public void shareLink(String msg) {
        // Opens the system share flow with the message text and no subject.
        ShareHelper.shareText(activity,null, msg);
    }

    @JavascriptInterface
    public void sharePage() {
        callbacks.onError();
    }

    @JavascriptInterface
    public void showFullScreenPicture(String url) {
        // The host shows the picture; the hop to the main handler is needed because the bridge
        // calls in on its own thread.
        postToMain(() -> showPicture(url));
    }

    @JavascriptInterface
    public void llamarContacto(String phone) {

        // The call, SMS and email bridge methods below all pass the value to ContactHelper on the
        // main handler.
        postToMain(() -> callContactIntent(phone));
    }

    @JavascriptInterface
    public void enviarSmsContacto(String phone) {
        postToMain(() -> sendSmsIntent(phone));
    }

    @JavascriptInterface
    public void enviarEmailContacto(String email) {
        postToMain(() -> sendContactEmailIntent(email));
    }

    @JavascriptInterface
    public void mostrarFichaContacto(String phone) {

        postToMain(() -> showContactCardIntent());
    }

    @JavascriptInterface
    public void openMap(String location) {

        postToMain(() -> openMapsApp(location));
    }

    @JavascriptInterface
    public void irNavigation(String location) {

        // Builds a google.navigation query from the location as given. If no navigation app is
        // installed, a chat message tied to the current request id is shown instead.
        Uri uri = Uri.parse("google.navigation:q=" + location);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.warn(e, "Exception loading navigation activity");
            String mapFailed = activity.getString(R.string.navigation_app_not_found);
            responseSink.onChatInfo(new ChatInfo(mapFailed, callbacks.getCurrentRequestId()));
        }
    }

    @JavascriptInterface
    public void llamar(String phone) {

        // Alias kept for pages that call the shorter name; it takes the same posted call path.
        llamarContacto(phone);
    }

    /**
     * Routes a page event. CANCELAR_ASUNTO and FORECAST go to the host. CHANGE_LANGUAGE opens a
     * reference screen. MOSTRAR_VUELOS becomes a history-flagged request whose response is handled
     * by performAction. INICIO_BUSCAR_VUELOS is ignored. Every other event is sent as a feedback
     * request on the main handler.
     */
    @JavascriptInterface
    public void sendEvent(String event, String params) {
        switch (event) {
            case "CANCELAR_ASUNTO":
                callbacks.sendEvent(event, params, "0", 0);
                break;
            case "CHANGE_LANGUAGE":
                ReferenceAction.openReference(activity, params);
                break;
            case "MOSTRAR_VUELOS":
                sendRequest(event, params, "0", 0, true);
                break;
            case "INICIO_BUSCAR_VUELOS":
                break;
            case "FORECAST":
                // Example: params "123" are sent as "cityId%3a123", with "10" as the third
                // argument and 0 as the fourth.
                callbacks.sendEvent(event, "cityId%3a" + params, String.valueOf(10), 0);
                break;
            default:
                postToMain(() -> sendEventRequest(event, params));
                break;
        }
    }

    /**
     * Shows the loading state on the chat controller the host returns, or on this one if there is
     * none. The request itself is still sent by this controller on the main handler.
     */
    @JavascriptInterface
    public void sendQuestion(String text) {

        ChatWebController chat = callbacks.getChatView();
        if (chat != null) {
            chat.callbacks.startLoadingConversation(text);
        } else {
            callbacks.startLoadingConversation(text);
        }
        postToMain(() -> sendQuestionRequest(text, chat));
    }

    /**
     * The typed text is sent as the request key, with no statistics and no note or subject, so
     * openSearchEngine is skipped.
     */
    private void sendQuestionRequest(String text, ChatWebController chat) {
        sendVoiceRequest(null, text, false, null, null, callbacks.getCurrentRequestId());
        if (chat != null) {
            chat.callbacks.onFinish();
        } else {
            callbacks.onFinish();
        }
    }

    /**
     * Ignored while the host view is hidden. The message prefix is cleared before the request so
     * the next loaded HTML is not prefixed. The request is sent from the bridge thread while the
     * page reset is posted.
     */
    @JavascriptInterface
    public void sendMisspellingRequest(String text) {

        if (!callbacks.isVisible()) {
            return;
        }
        postToMain(() -> startMisspelling(text));
        messagePrefix = "";
        sendVoiceRequest(null, text, false, null, null, callbacks.getCurrentRequestId());
    }

    /**
     * loadUrlHtml with an empty string only clears the stored HTML; it shows nothing.
     */
    private void startMisspelling(String text) {
        loadUrlHtml("");
        callbacks.startLoadingConversation(text);
    }

    @JavascriptInterface
    public void startAsr() {

        callbacks.attachView(this);
    }

    @JavascriptInterface
    public void enableSlidingMenu(boolean enable) {


    }

    /**
     * Non-integer strings are ignored. The integer is scaled with DimensionUtils.dpiScale for the
     * activity, and the result is handed to callbacks.setVolume.
     */
    @JavascriptInterface
    public void processHeight(String heightStr) {

        if (NumberParser.isInteger(heightStr)) {
            int height = DimensionUtils.dpiScale(activity, Integer
                    .parseInt(heightStr));
            callbacks.setVolume(height);
        }
    }

    private void startAsrAction() {
        callbacks.attachChat(this);
    }

    /**
     * Writes text into the page's message area. The text is escaped for a single-quoted literal,
     * and the call is made on the main handler.
     */
    public void insertExternalMessage(String text) {

        postToMain(new Runnable() {
            @Override
            public void run() {

                try {
                    webView.loadUrl("javascript:interfaz.writeMessage('"
                            + escapeJs(text) + "');");
                } catch (Exception e) {
                    ErrorLogger.error(e, "insertExternalMessageToHtml Exception");
                }
            }
        });
    }

    /**
     * Handles text the page captured. First a user bubble is posted on EventBus; it uses the
     * user_bubble_text resource and falls back to the raw text only if that string is blank. Types
     * 1 to 4 turn off auto-ASR and attach the chat to the host. One second later handleInformation
     * acts on the type on the main looper.
     */
    @JavascriptInterface
    public void sendInformation(int type, String text, String[] numbers, String[] emails) {
        Activity activity2 = activity;
        String action = null;
        if (activity2 != null) {
            action = activity2.getString(R.string.user_bubble_text);
        }

        EventBus.getDefault()
                .post(new DialogResponseHolder(
                        TextMatcher.isNotBlankString(action) ? action : text
                        , DialogResponseHolder.DialogAction.DRAW_USER_BUBBLE));

        if (type == 1 || type == 2 || type == 3 || type == 4) {
            autoAsr = false;
            postToMain(this::startAsrAction);
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            handleInformation(type, text, numbers, emails);
        }, 1000);
    }

    @JavascriptInterface
    public void irComments(String jobId, String localId, String actionType) {
        postToMain(() -> openCommentsPage(jobId, localId, actionType));
    }

    @JavascriptInterface
    public void enviarRespuestaTwitter(final String actionType, final String twitterUser) {
        postToMain(() -> {
            openTwitterReply(twitterUser, actionType);
        });

    }

    @JavascriptInterface
    public void irFacebookBirthday(final String jobId, final String localId, final String nombre) {
        postToMain(() -> {
            openFacebookPost(jobId, localId, nombre);
        });

    }

    @JavascriptInterface
    public void irPagina(final String url) {

        // Empty URLs are dropped. Others open in an external viewer through ACTION_VIEW.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        postToMain(() -> openPageIntent(url));
    }

    @JavascriptInterface
    public void irVideos(final String url) {

        openVideosAction(url);
    }

    @JavascriptInterface
    public void setFacebookProfile() {

        postToMain(() -> setFacebookProfileJs());
    }

    @JavascriptInterface
    public void prepareModule(final int typeModule) {

        // Ignored while the host view is hidden, so a background page cannot trigger permission
        // prompts.
        if (!callbacks.isVisible()) {
            return;
        }
        postToMain(() -> prepareModuleAsync(typeModule));
    }

    @JavascriptInterface
    public void replyTwitter(final long tweetId, final String nick) {
        // Opens the reply dialog directly from the bridge thread with the tweet id and nick.
        ReplyDialog.showReplyDialog(activity, tweetId, nick);
    }

    @JavascriptInterface
    public void retweet(final long tweetId) {
        new TwitterActionLauncher(activity, TwitterActionTask.TwitterActionType.RETWEET, tweetId, null).execute();
    }

    @JavascriptInterface
    public void comoViajarADestino(final String destino, final String medio) {
        // Forwards destination and travel mode to openNavigation on the main handler.
        postToMain(() -> travelRequest(destino, medio));
    }

    @JavascriptInterface
    public void scrollWebview() {

        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    @JavascriptInterface
    public void mostrarFecha(final int dialog) {
        postToMain(() -> showDateDialog(dialog));
    }

    /**
     * Only acts once a WebView exists. Bridge access is decided for the target URL before the load
     * begins.
     */
    private void loadPage(String url) {

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            bridgeFor(url);
            webView.loadUrl(url);
        }
    }

    /**
     * The app's own pages are the only ones that may call the bridge: its html (file:, about:, data:) and its
     * backend's pages (on the comments page's server).
     */
    private boolean isOwnPage(String url) {
        Uri backend = Uri.parse(activity.getString(R.string.comments_url));
        return url.startsWith("file:") || url.startsWith("about:") || url.startsWith("data:")
                || url.startsWith(backend.getScheme() + "://" + backend.getEncodedAuthority() + "/");
    }

    // Before the app loads a page or goes back to one: an own page gets the bridge, any other loads without it. A
    // javascript: url runs in the page already shown and leaves it as it is.
    private void bridgeFor(String url) {
        if (isOwnPage(url)) {
            webView.addJavascriptInterface(this, "MyAndroidInterface");
        } else if (!url.startsWith("javascript:")) {
            webView.removeJavascriptInterface("MyAndroidInterface");
        }
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Posts processing to the main handler, so a response delivered on another thread reaches
     * views and callbacks on the handler's thread.
     */
    public void processResponseLater(final RespuestaDialogo dialog, final RequestStatistics statistics,
                                      final boolean previousAvailable, final String note, final String warning) {
        runWhenReady(() -> processResponseNow(dialog, statistics, previousAvailable, note, warning));
    }

    private void processResponseNow(RespuestaDialogo dialog, RequestStatistics statistics,
                                    boolean previousAvailable, String note, String warning) {
        processResponse(dialog, statistics, previousAvailable, note, warning);
    }

    private void runWhenReady(Runnable runnable) {
        postToMain(runnable);
    }

    /**
     * A reply counts as HTML if it contains an article, aside or section tag, or else if it
     * carries an action (from the dialog or its phone info) or a modal reply. Example: plain text
     * with action "ALARMA" counts; plain text with no action and no modal does not.
     */
    private boolean isHtmlResponse(RespuestaDialogo dialog) {

        String answer = StringHelper.nullToEmpty(dialog.getRespuesta());
        boolean html = answer.contains("<article") || answer.contains("<aside") || answer.contains("<section");
        if (!html) {
            String action = dialog.getAccion();
            if (TextUtils.isEmpty(action) && dialog.getPhoneInfo() != null){
                action = dialog.getPhoneInfo().getAccion();
            }
            html = !TextMatcher.isBlankString(action) || !TextMatcher.isBlankString(dialog.getRespuestaModal());
        }
        return html;
    }

    private void dispatchAction(RespuestaDialogo dialog) {
        performAction(dialog);
    }

    private void dispatchActionLater(final RespuestaDialogo dialog) {
        performAction(dialog);
    }

    private void postDelayedMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the device action named by the response, falling back to the phone-info action when the
     * top-level one is empty. An empty action does nothing; an unknown one shows a random
     * unsupported-action message. The response context must be present, because its TTS version is
     * read before the switch.
     */
    public void performAction(RespuestaDialogo dialog) {
        String action = dialog.getAccion();
        boolean phoneInfo_Action = false;
        if (TextUtils.isEmpty(action) && dialog.getPhoneInfo() != null){
            action = dialog.getPhoneInfo().getAccion();
            // Tells ConnectivityToggle whether the action came from phone info instead of the
            // dialog itself.
            phoneInfo_Action = true;
        }
        if (!TextUtils.isEmpty(action)) {
            versionTTS = dialog.getContext().getVersionTTS();
            switch (action) {
                case "ABRIR_GALERIA":
                    GalleryAction.openGallery(activity);
                    break;
                case "SEND_SMS":
                    SmsAction.sendSms(responseSink, activity, dialog, webView);
                    break;
                case "SEND_SMS2":
                    sendSmsDialog(dialog);
                    break;
                case "ALARMA":
                case "SET_MULTIPLE_ALARM":
                    actionFactory.createSetAlarm().setAlarm(responseSink, dialog);
                    break;
                case "MAKE_CALL":
                    // A fresh PhoneCallAction comes from the provider for each call, and the
                    // result goes to a CallContactAction wrapping this controller.
                    phoneCallActionProvider.get().makeCall(new CallContactAction(this), dialog, webView);
                    break;
                case "SEND_MAIL":
                    WebContactsAction.addRecipients(responseSink, activity, dialog, webView);
                    break;
                case "SEND_MAIL2":
                    sendEmailDialog(dialog);
                    break;
                case "OPEN_GOOGLE_MAPS":
                    GoogleMapsAction.openGoogleMaps(activity);
                    break;
                case "ABRIR_NAVEGADOR":
                    BrowserAction.openBrowser(activity);
                    break;
                case "ABRIR_EMAIL":
                    EmailAction.openEmail(callbacks.getActivity());
                    break;
                case "LIST_ALARMS":
                    actionFactory.createSetAlarm().listAlarms(responseSink, dialog);
                    break;
                case "DELETE_ALARM_ALL":
                    actionFactory.createSetAlarm().deleteAllAlarms();
                    break;
                case "OPEN_CAMARA":
                    CameraAction.openCamera(activity);
                    break;
                case "OPEN_VIDEOCAMARA":
                    VideoCaptureAction.openVideoCapture(activity);
                    break;
                case "OPEN_SOUND_RECORDER":
                    SoundRecorderAction.openSoundRecorder(activity);
                    break;
                case "FLASHLIGHT_ON":
                    actionFactory.createFlashlightAction()
                            .turnFlashlightOn(responseSink, dialog.getChatInfo().getRequestId());
                    break;
                case "FLASHLIGHT_OFF":
                    actionFactory.createFlashlightAction()
                            .turnFlashlightOff(responseSink, dialog.getChatInfo().getRequestId());
                    break;
                case "SET_CRONO":
                case "SET_TIMER":
                case "ABRIR_TUTORIAL":
                case "LLAMADA_EMERGENCIA":
                    break;
                case "FIND_CONTACT":
                    // Works on a copy that carries only the request id in its ChatInfo, so the
                    // original response keeps its chat data.
                    RespuestaDialogo duplicate = dialog.duplicate();
                    duplicate.setChatInfo(new ChatInfo(dialog.getChatInfo().getRequestId()));
                    PhoneAction.callPhone(new ContactCardAction(this), activity, duplicate);
                    break;
                case "ACTIVATE":
                    ConnectivityToggle.execute(activity, dialog, true, phoneInfo_Action);
                    break;
                case "DESACTIVATE":
                case "DEACTIVATE":
                    ConnectivityToggle.execute(activity, dialog, false, phoneInfo_Action);
                    break;
                case "NAVIGATOR":
                    MapAction.openMap(new DualStringAction(this), dialog);
                    break;
                case "OPEN_APP":
                    OpenAppAction.sendAppAction(responseSink, activity, dialog);
                    break;
                case "OPEN_CALC_PHONE":
                    OpenAppAction.openAppByName(activity, "calcul", false);
                    break;
                case "TASKS_PHONE":
                case "APPOINMENT_DATA":
                    CalendarEventWriter.createEvent(activity, dialog);
                    break;
                case "AGENDA_PHONE":
                case "AGENDA":
                    CalendarAction.openCalendar(activity);
                    break;
                case "NAVIGATION_PROX_EVENT":
                    CalendarEventAction.sendNextEvent(new NavigationAction(this), activity, dialog);
                    break;
                case "OPEN_URL":
                    PhoneInfo phoneInfo = dialog.getPhoneInfo();
                    if (phoneInfo != null) {
                        openUrlIfValid(phoneInfo.getAsunto());
                    }
                    break;
                case "PUBLICAR_FACEBOOK":
                    // Uses text captured earlier from the page. If none was captured, it uses the
                    // body of the response's phone info.
                    if (TextMatcher.isBlankString(lastSpokenText))
                        lastSpokenText = dialog.getPhoneInfo().getCuerpo();
                    postToFacebook(lastSpokenText);
                    break;
                case "PUBLICAR_TWITTER":
                    if (TextMatcher.isBlankString(lastSpokenText))
                        lastSpokenText = dialog.getPhoneInfo().getCuerpo();
                    postTwitter(dialog.getRespuesta(), lastSpokenText);
                    break;
                case "DELETE_ALARM":
                    // Deleting a single alarm is done only on API 23 and above; older releases get
                    // the unsupported message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        actionFactory.createSetAlarm().deleteAlarm(responseSink, dialog);
                    } else {
                        showRandomMessage(action);
                    }
                    break;
                case "SET_UP_MEETING":
                    if (meetingHandler == null || !meetingHandler.handleData(dialog.getPhoneInfo().getData())) {
                        showRandomMessage(action);
                    }
                    break;
                case "LISTEN_MUSIC":
                case "PLAY_MUSIC":
                    // The speech URL is the default. A non-empty URL in the phone-info data
                    // replaces it. The Gson round trip turns the loosely typed data into a
                    // PlayMusicData. With no URL at all, the unsupported message is shown.
                    String url = dialog.getSpeechInfo().getUrl();

                    Gson gsonCP = new Gson();
                    PlayMusicData musicData = null;

                    if (dialog.getPhoneInfo().getData() != null) {
                        musicData = gsonCP.fromJson(gsonCP
                                .toJson(dialog.getPhoneInfo().getData()), PlayMusicData.class);

                        if (musicData != null && !TextUtils.isEmpty(musicData.getUrl())) {
                            url = musicData.getUrl();
                        }
                    }

                    if (!TextUtils.isEmpty(url)) {
                        playMusic(url, musicData);
                    } else {
                        showRandomMessage(action);
                    }
                    break;
                case "STOP":
                    stopMusic(dialog);
                    break;
                case "CANCEL_STOP":
                    notifyHostDone();
                    break;
                case "CHANGE_LANGUAGE":
                    ReferenceAction.openReference(activity, dialog.getPhoneInfo().getAsunto());
                    break;
                case "MUTE":
                    // The subject is rewritten to "mute" on the dialog (only when it already has
                    // one) and on its phone info, so VolumeAction sees a mute request.
                    if( dialog.getAsunto() != null){
                        dialog.setAsunto("mute");
                    }
                    if( dialog.getPhoneInfo() != null) {
                        dialog.getPhoneInfo().setAsunto("mute");
                    }
                    VolumeAction.runVolume(responseSink, activity, dialog, false);
                    break;
                case "VOLUME":
                case "VOLUME_UP":
                case "VOLUME_DOWN":
                    // The final flag is false for relative changes and true for VOLUME_MAX and
                    // VOLUME_SET.
                    VolumeAction.runVolume(responseSink, activity, dialog, false);
                    break;
                case "VOLUME_MAX":
                case "VOLUME_SET":
                    VolumeAction.runVolume(responseSink, activity, dialog, true);
                    break;
                case "OPEN_SETTINGS":
                    SettingsAction.openSettings(activity);
                    break;
                case "SCHEDULE_MEETING":
                    AgendaAction.showAgenda(responseSink, activity, dialog);
                    break;
                case "CANCELAR":
                    // Stops TTS and ends the loading phase right away.
                    finishLoading(true);
                    break;
                default:
                    showRandomMessage(action);
                    break;
            }
        }
    }

    /**
     * Reads an optional delay from the phone-info data through a Gson round trip into StopData.
     * Example: a value of 2000 ends loading and stops TTS 2000 ms later on the main handler.
     * Missing data, or a value of 0, stops at once.
     */
    private void stopMusic(RespuestaDialogo dialog) {
        long stopDelay;
        if (dialog.getPhoneInfo() != null && dialog.getPhoneInfo().getData() != null) {
            Gson gson = new Gson();
            StopData stopData = gson.fromJson(gson.toJson(dialog.getPhoneInfo().getData()), StopData.class);
            if (stopData != null) {
                stopDelay = stopData.getValueOrZero();
            } else {
                stopDelay = 0L;
            }
        } else {
            stopDelay = 0L;
        }
        if (stopDelay == 0L) {
            finishLoading(true);
        } else {
            mainHandler.postDelayed(() -> finishLoading(true), stopDelay);
        }
    }

    private void openVideosAction(final String url) {

        // Posted so that a call from the bridge thread starts the activity on the main handler.
        runWhenReady(() -> openYoutubeSearch(url));
    }

    /**
     * Targets the YouTube app's search with the text as the query extra. If that app is missing,
     * the failure is only logged.
     */
    private void openYoutubeSearch(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.setPackage("com.google.android.youtube");
        intent.putExtra("query", query);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.warn(e, "Exception loading videos activity");
        }
    }

    /**
     * Picks a random entry from the unsupported-action string array, fills its format placeholder
     * with the stored user name, and shows it as a chat message for the current request.
     */
    private void showRandomMessage(String action) {
        final SharedPrefs sharedPrefs = new SharedPrefs(activity);
        final String[] names = activity.getResources().getStringArray(R.array.unsupported_action_messages);
        final int i = new Random().nextInt(names.length);
        callbacks.openConversation(new ChatInfo(String.format(names[i], sharedPrefs.getString("NOMBRE")), false, callbacks.getCurrentRequestId()), this, null);
    }

    /**
     * Records the displayed step for back navigation. Responses without phone info, or with
     * auto-ASR, are not recorded and leave no current step. Otherwise the request key, reply HTML,
     * text, content, anchor view, note, warning and pending HTML are saved. Example: with 11
     * entries the oldest is removed before adding, so the size stays 11.
     */
    private void saveHistory(RespuestaDialogo dialog, String note, String warning) {

        PhoneInfo phoneInfo = dialog.getPhoneInfo();
        if ((phoneInfo == null) || phoneInfo.isAutoAsr()) {
            currentHistoryItem = null;
            return;
        }
        StepState historyItem = new StepState();
        historyItem.setCaption(requestKey);
        historyItem.setTitle(dialog.getRespuesta());
        historyItem.setSubtitle(currentText);
        historyItem.setActionText(feedbackText);
        historyItem.setInfo(content);
        historyItem.setAnchor(currentView);
        historyItem.setNote(note);
        historyItem.setWarning(warning);
        historyItem.setHint(pendingHtml);
        if (history.size() > 10) {
            history.remove(0);
        }
        history.add(historyItem);
        currentHistoryItem = historyItem;
    }

    /**
     * Opens a content card. A null card is ignored. A card without an embedded URL is sent as a
     * feedback action with its params, category and, for notifiable content, its notification id.
     * Otherwise the embedded URL is opened as a template with an empty query.
     */
    public void showEmbeddedAction(Content targetContent, View anchor, boolean fromHistory, String note) {

        if (targetContent == null) {
            return;
        }
        // String.valueOf turns a null note into the text "null".
        feedbackText = String.valueOf(note);
        content = targetContent;
        currentView = anchor;
        commentMode = false;
        embedded = fromHistory;
        final String embeddedUrl = targetContent.getEmbeddedUrl();
        int uniqueId = 0;
        if (targetContent instanceof NotifiableContent) {
            uniqueId = ((NotifiableContent) targetContent).getNotificationUniqueId();
        }
        if (TextMatcher.isBlankString(embeddedUrl)) {
            requestAction(targetContent.getFeedback(), targetContent.getFeedbackParams(),
                    targetContent.getDirectActionCategory(), uniqueId);
        } else {
            openUrlWithQuery(embeddedUrl, "");
        }
    }

    /**
     * Sends the event as a feedback request with subject "0" and type 0, then reinstalls the
     * WebView listeners.
     */
    private void sendEventRequest(final String feedback, final String feedbackParams) {

        sendRequest(feedback, feedbackParams, "0", 0, false);
        refreshState();
    }

    private void travelRequest(String feedbackParams1, String feedbackParams2) {
        openNavigation(feedbackParams1, feedbackParams2);
    }

    /**
     * On GRANTED the picked contact is read. Any other result shows the permission-denied message.
     */
    private void onContactPermission(Uri result, PermissionManager.Permission permission, PermissionManager.PermissionResult permissionResult) {
        if (permissionResult == PermissionManager.PermissionResult.GRANTED) {
            readContact(result);
        } else {
            showMessage(activity.getString(R.string.permission_denied), null);
        }
    }

    /**
     * Entry point for the picked contact URI. It asks for contacts permission and keeps the
     * listener in a field until the result arrives.
     */
    public void requestContactUri(final Uri result) {
        contactListener = (permission, permissionResult) -> onContactPermission(result, permission, permissionResult);
        PermissionManager.getInstance().requestWithExplanation(activity, contactListener, PermissionManager.Permission.CONTACTS);
    }

    public void attachContactInfo(final String nombre, final String phone, final String email) {

        postToMain(() -> attachInformation(nombre, phone, email));
    }

    /**
     * Reads only the first row of the picked contact. Name and first phone are read only when
     * HAS_PHONE_NUMBER is positive; the first email is always looked up. Example: a contact with
     * only an email attaches an empty name and phone plus that email. The cursor is closed in
     * every case.
     */
    private void readContact(Uri result) {
        if (result == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(result, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(cursor
                        .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                int hasPhone = Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                String nombre = "", telefono = "", emailAddress = "";
                if (hasPhone > 0) {
                    nombre = cursor.getString(cursor
                            .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    List<String> phones = contactHelper.getPhones(id);
                    telefono = phones.get(0);
                }
                List<String> emails = contactHelper.getEmails(id);
                if (emails.size() > 0) {
                    emailAddress = emails.get(0);
                }

                attachContactInfo(nombre, telefono, emailAddress);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The host starts the picker for result with request code 1003. Nothing happens if the host
     * has no activity.
     */
    private void pickContact(){
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        if (callbacks.getActivity() != null) {
            callbacks.onActivityResult(this, contactPickerIntent, 1003);
        }
    }

    private void callContactIntent(String phone) {
        contactHelper.callPhone(activity, phone);
    }

    private void sendSmsIntent(String phone) {
        contactHelper.sendSms(activity, phone, null);
    }

    private void sendContactEmailIntent(String email) {
        contactHelper.sendEmail(activity, email);
    }

    private void openMapsApp(String location) {

        // A geo URI centred at 0,0 with q= asks the map app to search for the location text. If no
        // map app handles it, a chat message is shown.
        Uri uri = Uri.parse("geo:0,0?q=" + location);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.warn(e, "Exception loading maps activity");
            String mapFailed = activity.getString(R.string.navigation_app_not_found);
            responseSink.onChatInfo(new ChatInfo(mapFailed, callbacks.getCurrentRequestId()));
        }
    }

    public void openNavigation(String feedbackParams1, String feedbackParams2) {
        // Example: ("Madrid", "w") builds google.navigation:q=Madrid&mode=w. The values are
        // inserted without encoding.
        Uri uri = Uri.parse("google.navigation:q=" + feedbackParams1 + "&mode=" + feedbackParams2);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.warn(e, "Exception launching navigation activity");
            String mapFailed = activity.getString(R.string.navigation_app_not_found);
            responseSink.onChatInfo(new ChatInfo(mapFailed, callbacks.getCurrentRequestId()));
        }
    }

    /**
     * A null text shows a failure message in the chat. Otherwise the share activity is opened with
     * the text. If a picture is attached, it is sent by URI as a picture post and then detached.
     */
    private void postToFacebook(String lastSpokenText) {
        if (lastSpokenText == null) {
            callbacks.openConversation(new ChatInfo(activity.getString(R.string.facebook_post_failed), false, callbacks.getCurrentRequestId()), this, null);
            return;
        }
        Intent intent = new Intent(activity, AppRouter.getInstance().getShareOnFacebookActivity());
        intent.putExtra("facebookMessage", lastSpokenText);
        if (this.pictureUri == null) {
            intent.putExtra("tipoaccion", "publicarpost");
        } else {
            intent.putExtra("tipoaccion", "postPicture");
            intent.putExtra("postImageUri", pictureUri.toString());
            pictureBytes = null;
            pictureUri = null;
        }
        activity.startActivity(intent);
    }

    /**
     * A null text shows a failure message through the response sink. Otherwise the text goes to
     * ShareHelper with the Twitter target.
     */
    private void postTwitter(String respuestaDialogo, String lastSpokenText) {
        if (lastSpokenText == null) {
            String toPostFailed = activity.getString(R.string.twitter_post_failed);
            responseSink.onChatInfo(new ChatInfo(toPostFailed, callbacks.getCurrentRequestId()));
            return;
        }
        if (!(activity instanceof Activity)) {
            return;
        }
        ShareHelper.shareWithApp(activity, lastSpokenText, ShareTarget.TWITTER);
    }

    /**
     * Shares the text with the chosen addresses and the attached picture, if any. The picture is
     * detached afterwards and the host shows the confirmation title.
     */
    private void showSpeechChoices(String label, String[] emails, String title) {
        contactHelper.shareContent(activity, label, emails, pictureUri);
        if (pictureUri != null) {
            pictureUri = null;
            pictureBytes = null;
        }
        callbacks.openConversation(new ChatInfo(title, true, callbacks.getCurrentRequestId()), this, null);
    }

    /**
     * With no recipients, only a toast is shown. Otherwise the share is posted to the main handler
     * with the "message sent" title.
     */
    private void showSpeechOptions(String label, String[] emails) {

        if (emails.length == 0) {
            ToastUtils.showToast(activity, R.string.no_recipients, Toast.LENGTH_LONG);
            return;
        }
        final String title = activity.getString(R.string.message_sent);
        runWhenReady(() -> showSpeechChoices(label, emails, title));
    }

    /**
     * Empty HTML puts the host in its retry state. Otherwise the message prefix is prepended, the
     * user-name placeholder is stripped, a fresh tracker is started and the requested scroll
     * offset is stored. The current history pointer is cleared, and the view is shown at once, or
     * after a post if the host is playing audio.
     */
    private void loadHtml(String html, int scrollY) {
        if (TextUtils.isEmpty(html)) {
            callbacks.onRetry();
            return;
        }
        html = messagePrefix + html;
        // The dollar signs are escaped because replaceAll takes a regular expression; the literal
        // $$NOMBRE_USUARIO$$ token is removed.
        setCurrentHtml(html.replaceAll("\\$\\$NOMBRE_USUARIO\\$\\$", ""));

        lastHtml = "";
        eventTracker = new EventTracker();
        scrollRestoreY = scrollY;
        callbacks.onDestroy();
        currentHistoryItem = null;
        if (callbacks.isPlaying()) {
            runWhenReady(() -> showWebView());
        } else {
            showWebView();
        }
    }

    /**
     * Always clears the stored HTML. Non-blank HTML is shown on the main handler only when the
     * host reports it cannot send. Callers pass an empty string just to reset.
     */
    public void loadUrlHtml(String html) {
        setCurrentHtml("");
        lastHtml = "";
        if (html == null) {
            html = "";
        }
        if (!callbacks.canSend() && TextMatcher.isNotBlankString(html)) {
            final String htmlVal = html;
            postToMain(() -> showHtml(htmlVal));
            autoAsr = false;
        }
    }

    /**
     * With a blank base, feedback is a URL template filled with the location. Otherwise base is
     * tried as an intent action, which falls back to the template if it fails. Either way the
     * opening is logged to analytics.
     */
    public void openSearchEngine(String feedback, String base, String location) {

        if (TextMatcher.isBlankString(base)) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.OPEN_SEARCH_ENGINE, null, null, null, 0, feedback);
            openUrlWithQuery(feedback, location);
        } else {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.OPEN_SEARCH_ENGINE, null, null, null, 0, base);
            openSearchIntent(feedback, base, location);
        }
    }

    /**
     * Cancels any request in flight, ends loading, then starts the page load on the main handler
     * with redirects allowed.
     */
    public void cancelAndLoad(String url) {

        AsyncTask runningTask = requestTask;
        if (runningTask != null) {
            runningTask.cancel(true);
            requestTask = null;
        }
        finishLoading(true);
        runWhenReady(() -> startLoad(url));
    }

    /**
     * Sends a voice or text request. Card state is reset, any running task is cancelled, and the
     * search engine opens first when a subject or note is present. Each listener callback is
     * ignored unless its request id still matches the host's current id, so a stale reply cannot
     * overwrite a newer one.
     */
    public void sendVoiceRequest(RequestStatistics statistics, String requestKey,
                                 boolean speaker, String note, String asunto, long requestId) {
        feedbackText = null;
        content = null;
        currentView = null;
        this.requestKey = requestKey;
        previousPageAvailable = false;
        AsyncTask runningTask = requestTask;
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        currentText = asunto;
        // Passes the subject as the feedback template, the note as the intent action and the
        // request key as the query, matching openSearchEngine's argument order.
        if (!(TextMatcher.isBlankString(asunto) && TextMatcher.isBlankString(note))) {
            openSearchEngine(asunto, note, requestKey);
        }
        try {
            AudioManager audioM = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            requestTask = new SendRequestTask(
                    activity,
                    statistics,
                    new SendRequestTask.SendRequestListener() {

                        @Override
                        public void onSuccess(RespuestaDialogo dialog, long requestId) {

                            if (requestId == callbacks.getCurrentRequestId()) {
                                processResponse(dialog, statistics, true, null, null);
                                callbacks.conversationLoaded();
                            }
                        }

                        @Override
                        public void onFailure(long requestId) {
                            if (requestId == callbacks.getCurrentRequestId()) {
                                loadPreviousOrEnd();
                                callbacks.conversationLoaded();
                            }
                        }

                        @Override
                        public void onRequestCancelled(long requestId) {

                            if (requestId == callbacks.getCurrentRequestId()) {
                                callbacks.conversationLoaded();
                            }
                        }
                    }, requestId);
            requestTask.setActive(true);
            // Sends the music stream volume as a percentage rounded up. Example: level 7 of a
            // maximum 15 gives ceil(46.67) = 47.
            requestTask.updateParams(requestKey, speaker,
                    (int) Math.ceil(audioM.getStreamVolume(AudioManager.STREAM_MUSIC) * 100.0F
                            / audioM.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                    callbacks.getCurrentTime());
            ExecutorManager.getInstance().executeTask(requestTask);
        } catch (IllegalStateException e) {
            ErrorLogger.warn(e, "Exception sending request");
            requestTask = null;
            callbacks.conversationLoaded();
        }
    }

    /**
     * Resets card and comment state and runs the request with the given code. fromHistory becomes
     * the new value of embedded.
     */
    public void sendRequest(String requestKey, String note,  String asunto,
                            int dialog, boolean fromHistory) {

        feedbackText = null;
        content = null;
        currentView = null;
        commentMode = false;
        embedded = fromHistory;
        requestAction(requestKey, note, asunto, dialog);
    }

    /**
     * Clears the shown HTML while a WebView exists, sends the request with statistics, then ends
     * the loading phase at once; the response arrives later through the listener.
     */
    public void sendRequestWithStats(RequestStatistics statistics, String requestKey,
                                     boolean speaker, String note, String asunto, boolean fromHistory, long requestId) {
        commentMode = false;
        embedded = fromHistory;
        this.requestKey = requestKey;
        previousPageAvailable = false;
        AsyncTask runningTask = requestTask;
        if (runningTask != null) {
            runningTask.cancel(true);
        }

        currentText = asunto;

        if (webView != null) {
            loadUrlHtml("");
        }

        sendVoiceRequest(statistics, requestKey, speaker, note, asunto, requestId);
        if (webView != null) {
            finishLoading(true);
        }
    }

    /**
     * Same setup as a voice request, but the response is already known. It is processed on the
     * main handler instead of going through the network.
     */
    public void handleLocalDialog(RequestStatistics statistics, String requestKey, boolean speaker,
                                  String asunto, String note, RespuestaDialogo dialog, boolean fromHistory) {
        feedbackText = null;
        content = null;
        currentView = null;
        commentMode = false;
        embedded = fromHistory;
        this.requestKey = requestKey;
        previousPageAvailable = false;
        AsyncTask runningTask = requestTask;
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        currentText = asunto;
        if (!(TextMatcher.isBlankString(asunto) && TextMatcher.isBlankString(note))) {
            openSearchEngine(asunto, note, requestKey);
        }
        if (webView != null) {
            loadUrlHtml("");
        }
        try {
            runWhenReady(() -> handleDialog(dialog, statistics));
        } catch (IllegalStateException e) {
            ErrorLogger.warn(e, "Exception processing request");
            requestTask = null;
            callbacks.conversationLoaded();
        }
        if (webView != null) {
            finishLoading(true);
        }
    }

    /**
     * Resets HTML and comment state and allows redirects, so the following navigations stay inside
     * the WebView.
     */
    private void startLoad(String url) {
        setCurrentHtml("");
        commentMode = false;
        embedded = false;
        redirectPending = true;
        redirectCount = 0;
        loadPageAsync(url);
    }

    private void showContactCardIntent() {
        loadUrlHtml("");
    }

    /**
     * The job id travels as the message extra and the local id as "uid", with the birthday post
     * type.
     */
    private void openFacebookPost(String jobId, String localId, String nombre) {
        Intent intent = new Intent(activity, AppRouter.getInstance().getShareOnFacebookActivity());
        intent.putExtra("facebookMessage", jobId);
        intent.putExtra("tipoaccion", "publicarpostbirthday");
        intent.putExtra("uid", localId);
        intent.putExtra("nombre", nombre);
        activity.startActivity(intent);
    }

    /**
     * The action type goes in the tipoaccion extra for the Twitter action dialog.
     */
    private void openTwitterReply(String twitterUser, String respuestaTwitter) {
        Intent intent = new Intent(activity, AppRouter.getInstance().getTwitterActionDialogActivity());
        intent.putExtra("nombre", twitterUser);
        intent.putExtra("tipoaccion", respuestaTwitter);
        activity.startActivity(intent);
    }

    private void showBubbleOptions(String text, String phones[]) {
        String html = ApkFile.readAsset(activity, "html/bubble.html");
        html = html.replace("{SHERPA_MESSAGE}", activity.getString(R.string.message_sent));
        showHtmlBubble(html, text, phones);
    }

    /**
     * With no numbers, only a toast is shown. Otherwise an SMS with the trimmed text goes to each
     * non-empty number. The request reference is reset and a "message sent" bubble is shown.
     */
    private void showHtmlBubble(String html, String label, String[] emails) {
        if (emails.length == 0) {
            ToastUtils.showToast(activity, R.string.no_recipients, Toast.LENGTH_LONG);
            return;
        }
        for (String number : emails) {
            if (!TextUtils.isEmpty(number)) {
                contactHelper.sendSms(activity, number, label.trim());
            }
        }

        RequestParams.resetRef();

        String chatFail = activity.getString(R.string.message_sent);
        callbacks.openConversation(new ChatInfo(chatFail, true, callbacks.getCurrentRequestId()), this, null);
    }

    /**
     * A null dialog counts as a failed request.
     */
    private void handleDialog(RespuestaDialogo dialog, RequestStatistics statistics) {

        if (dialog != null) {
            processResponse(dialog, statistics, true, null, null);
        } else {
            loadPreviousOrEnd();
        }
    }

    /**
     * Loads the comments page embedded, then reinstalls the WebView listeners.
     */
    private void openCommentsPage(String articleId, String userId, String userName) {

        requestComments(articleId, userId, userName, true);
        refreshState();
    }

    /**
     * Resolves contacts from the response through ContactMapper. With none, the "no phone
     * contacts" message is shown. Otherwise the body is sent by SMS to every contact number.
     */
    private void sendSmsDialog(RespuestaDialogo respuestaDialogo) {
        String message = respuestaDialogo.getPhoneInfo().getCuerpo();
        List<String> phoneNumber = new LinkedList<String>();
        ContactMapper mapper = new ContactMapper(activity);
        List<PhoneContact> contacts = mapper.toPhoneContacts(mapper.findContacts(respuestaDialogo));
        if (CollectionUtils.isEmpty(contacts)) {
            callbacks.openConversation(new ChatInfo(activity.getString(R.string.no_phone_contacts), false, callbacks.getCurrentRequestId()), this, respuestaDialogo);
        } else {
            for (PhoneContact contact : contacts) {
                phoneNumber.add(contact.getNumber());
            }
        }

        if (CollectionUtils.isNotEmpty(phoneNumber)) {
            showBubbleOptions(message, phoneNumber.toArray(new String[phoneNumber.size()]));
        }

    }

    /**
     * Same flow for email: with no contacts a message is shown, otherwise the body is shared with
     * every resolved address.
     */
    private void sendEmailDialog(RespuestaDialogo respuestaDialogo) {
        String message = respuestaDialogo.getPhoneInfo().getCuerpo();
        List<String> addresses = new LinkedList<String>();
        ContactMapper mapper = new ContactMapper(activity);
        List<EmailContact> contacts = mapper.toEmailContacts(mapper.findContacts(respuestaDialogo));
        if (CollectionUtils.isEmpty(contacts)) {
            callbacks.openConversation(new ChatInfo(activity.getString(R.string.no_email_contacts), false, callbacks.getCurrentRequestId()), this, respuestaDialogo);
        } else {
            for (EmailContact contact : contacts) {
                addresses.add(contact.getEmail());
            }
        }

        if (CollectionUtils.isNotEmpty(addresses)) {
            showSpeechOptions(message, addresses.toArray(new String[addresses.size()]));
        }
    }

    public void loadPageAsync(final String url) {

        runWhenReady(() -> loadPage(url));
    }

    /**
     * The base string is used as the intent action, with the location as the query extra. Success
     * marks a previous page as available and reports the conversation loaded. Any exception falls
     * back to opening the feedback template in the WebView.
     */
    private void openSearchIntent(String feedback, String base, String location) {

        try {
            Intent sendIntent = new Intent(base);
            sendIntent.putExtra("query", location);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(sendIntent);
            previousPageAvailable = true;
            callbacks.conversationLoaded();
        } catch (Exception e) {
            ErrorLogger.error(e, "Error calling intent -".concat(base));
            openUrlWithQuery(feedback, location);
        }
    }

    /**
     * URL-encodes the location as UTF-8, for example "café bar" becomes "caf%C3%A9+bar", then
     * fills the template on the main handler.
     */
    public void openUrlWithQuery(String base, String location) {

        StringBuilder urle = new StringBuilder();
        try {
            urle.append(URLEncoder.encode(location, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.error(e, "Error encoding[".concat(location).concat("]"));
            urle.append(location);
        }
        postToMain(() -> callUrl(base, urle));
    }

    private void callUrl(String format, StringBuilder urle) {

        try {
            callbacks.onDestroy();
            webView.setVisibility(View.VISIBLE);
            clearHistoryOnLoad = displayMode == ChatDisplayMode.DEFAULT;
            format = MessageFormat.format(format, urle);
            lastHtml = format;
            try {
                bridgeFor(format);
                webView.loadUrl(format);
            } catch (Exception e) {
                ErrorLogger.error(e, "Error en callUrl");
            }
            callbacks.conversationLoaded();
        } catch (Exception e) {
            ErrorLogger.error(e, "Error calling url from fragment response.");
        }
    }

    /**
     * Builds a GET_COMMENT request whose params are "<element id>::<owner id>", form-encodes the
     * standard request params and POSTs them to comments_url. The runnable re-posts itself every
     * 250 ms until a WebView is set.
     */
    public void requestComments(final String idElemento, final String idUsuarioOwner, final String valorRespuesta, boolean embedded) {
        feedbackText = null;
        content = null;
        currentView = null;
        commentMode = true;
        this.embedded = embedded;
        currentText = "";
        String feedback = "GET_COMMENT";
        String feedbackParams = idElemento + "::" + idUsuarioOwner;
        RequestParams params = new RequestParams(activity);
        params.setFeedback(feedback);
        params.setFeedbackParams(feedbackParams);
        final Map postRequestParams = params.getPostRequestParams();
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    postDelayedMain(this, 250L);
                    return;
                }
                try {
                    callbacks.onDestroy();
                    webView.setVisibility(View.VISIBLE);
                    clearHistoryOnLoad = displayMode == ChatDisplayMode.DEFAULT;
                    try {
                        postBytes(activity.getString(R.string.comments_url),
                                FormEncoder.encode(postRequestParams, "UTF-8").getBytes());
                    } catch (Exception e) {
                        ErrorLogger.error(e, "Error en callUrl");
                    }
                    callbacks.conversationLoaded();
                } catch (Exception e) {
                    ErrorLogger.error(e, "Error calling url from fragment response.");
                }
            }
        });
    }

    /**
     * Bridge access is decided for the URL before the POST loads, just as for a GET.
     */
    public void postBytes(String url, byte[] data) {
        if (webView != null) {
            bridgeFor(url);
            webView.postUrl(url, data);
        }
    }

    /**
     * Sends a feedback action. The running task is cancelled, the host finishes any loading and
     * the step state is reset. The TWITTER code gets a fixed response after one second instead of
     * a network call. Other codes go through SendRequestTask with an ActionRequest, and replies
     * with a stale request id are ignored.
     */
    private void requestAction(String requestCode, String textRequest,
                              String formatParam, int typeAction) {
        AsyncTask runningTask = requestTask;
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        final RespuestaDialogo dialog = new RespuestaDialogo();
        callbacks.onFinish();
        currentHistoryItem = null;
        currentText = "";
        if ("TWITTER".equalsIgnoreCase(requestCode)) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Contexto context = new Contexto();
                    context.setVersionTTS("");
                    dialog.setAccion("GET_TWITER_MENTION");
                    dialog.setContext(context);
                    // The fixed page's relative style and script paths resolve against the base
                    // URL chosen in loadHtmlData when processResponse loads it.
                    dialog.setRespuesta("<html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"es\" xml:lang=\"es\"><head>    <title></title>         <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">       <!-- Hojas de estilo -->    <link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleFicha_nueva.css\" />  <link rel=\"stylesheet\" type=\"text/css\" href=\"style/icons.css\" />  <script src=\"js/jquery-2.0.3.min.js\"></script>      <script src=\"js/jquery.lazyload.min.js\"></script>    <script src=\"js/functionsFicha_nueva.js\"></script>    <script type='text/javascript' charset='utf-8' src='../funcionesjavascript.js'></script></head><body><section id=\"contentFicha\"><article id=\"web\" class=\"bloque\">            <i class=\"i-yahoo icon\"></i>           <h2>Resultados personalizados</h2>            <ul>                 <li onclick=\"javascript:irPagina('http://www.techblog.example/mostrar-ultimos-tweets/')\">                   <h3>Mostrar <b>\u00daltimos</b> Tweets - Techblog, Blog De Tecnologia Y ...</h3>                   <p>En esta oportunidad, les ense\u00f1are como mostrar los <b>\u00faltimos</b> Tweets en nuestro blog o sitio web, sin usar un c\u00f3digo muy largo o una explicaci\u00f3n muy complicada y</p>                    <p class=\"origin\">techblog.example</p>                </li> <li onclick=\"javascript:irPagina('https://twitter.com/usuario_uno')\">                   <h3>Usuario Uno (@usuario_uno) | Twitter</h3>                   <p><b>Mi</b> art\u00edculo en @lanacioncom hoy sobre el modelo de gesti\u00f3n de talento en el FC Barcelona ... Pastore fue 3 veces m\u00e1s buscado que Banega en los <b>\u00faltimos</b> 7 ...</p>                    <p class=\"origin\">twitter.com</p>                </li> <li onclick=\"javascript:irPagina('http://www.youtube.com/watch?v=cs9dGGZlzEA')\">                   <h3>Minecraft Ps Vita <b>Mu\u00e9strame</b> Tu Casa 8 - YouTube</h3>                   <p>... 8 espero les guste ya subir\u00e9 los <b>\u00faltimos</b> ... gracias por su tiempo para ver <b>mis</b> v\u00eddeos ... Minecraft Ps Vita <b>Mu\u00e9strame</b> Tu Casa 16 ...</p>                    <p class=\"origin\">youtube.com</p>                </li> <li onclick=\"javascript:irPagina('https://twitter.com/usuario_dos')\">                   <h3>Usuario Dos (@usuario_dos) | Twitter</h3>                   <p>9,891 tweets \u2022 743 photos/videos \u2022 1,968 followers. \"Ja ja! De nuevo Fulana Z defendiendo lo \"nacional\" y el \"funcionario q la tranquiliza\"...no puede hablar ...</p>                    <p class=\"origin\">twitter.com</p>                </li> <li onclick=\"javascript:irPagina('http://www.recetas.example/')\">                   <h3>recetas</h3>                   <p>Tangana Tarifa Gazpacho Andaluz, a <b>mi</b> manera! ... <b>mis</b> <b>\u00faltimos</b> <b>twitts</b> <b>Mis</b> tuits. patrocinios. OrigenGourmet. Plantilla de: WordPress | Theme: spun by Autora Ejemplo.</p>                    <p class=\"origin\">recetas.example</p>                </li> <li onclick=\"javascript:irPagina('http://blogs.periodistadigital.com/columnista.php/2012/05/23/mis-ultimos-twitts')\">                   <h3><b>Mis</b> <b>\u00faltimos</b> <b>twitts</b></h3>                   <p><b>Mis</b> <b>\u00faltimos</b> <b>twitts</b>. 23.05.12 | 19:38. Archivado en Es Espa\u00f1a, oiga \u2022 10 fot\u00f3grafos de P\u00fablico demandan a Jaume Roures por haber sido despedidos sin ...</p>                    <p class=\"origin\">blogs.periodistadigital.com</p>                </li> <li onclick=\"javascript:irPagina('https://es.scribd.com/doc/35502745/Ignacio-Larranaga-Muestrame-tu-Rostro')\">                   <h3>Ignacio_Larra\u00f1aga_- <b>Muestrame</b> tu Rostro - Scribd - Read ...</h3>                   <p><b>MU\u00c9STRAME</b> TU ROSTRO hacia la intimidad con Dios ... \u00bfEn la soledad <b>\u00faltima</b> de <b>mi</b> ser? De nuevo el silencio levant\u00f3 su cabeza sobre las piedras obstinadas.</p>                    <p class=\"origin\">es.scribd.com</p>                </li> <li onclick=\"javascript:irPagina('http://www.musicascristianas.net/marco-barrientos/muestrame-tu-gloria/')\">                   <h3>ALBUM <b>MUESTRAME</b> TU GLORIA de MARCO BARRIENTOS \u00bb Musica ...</h3>                   <p>Todas las Canciones del Album <b>Muestrame</b> tu Gloria de <b>Muestrame</b> tu Gloria, y toda su Discograf\u00eda Completa lo encuentras aqu\u00ed, en MusicasCristianas.Net</p>                    <p class=\"origin\">musicascristianas.net</p>                </li> <li onclick=\"javascript:irPagina('http://bitacora.example/')\">                   <h3><b>MIS</b> <b>TWITTS</b></h3>                   <p><b>MIS</b> <b>TWITTS</b> <b>Ultimos</b> comentarios en Twitter. Datos personales. usuario tres 2010 - Cre\u00f3 el Sitio Web \"Proyecto Saber\" P\u00e1gina de aprendizajes libres y gratuitos.</p>                    <p class=\"origin\">bitacora.example</p>                </li> <li onclick=\"javascript:irPagina('http://tintero.example/blog/')\">                   <h3>Del vientre de un tintero - Bienvenidos al website de ...</h3>                   <p>Tras un largo per\u00edodo de gestaci\u00f3n y silencio vuelvo para compartir con <b>mis</b> tintiriteros el nacimiento de <b>mi</b> libro \u201cNanti\u00e9\u201d. ... <b>\u00daltimos</b> <b>Twitts</b></p>                    <p class=\"origin\">tintero.example</p>                </li> <li onclick=\"javascript:irPagina('http://www.pagina.webventas.example/')\">                   <h3>Webs de Venta Online</h3>                   <p><b>Mis</b> <b>\u00faltimos</b> <b>twitts</b>. No public Twitter messages. S\u00edgueme en twitter. Categor\u00edas. Blogs Wordpress (4) Todos los trabajos (5) Webs sencillas (1) Webs tiendas online (3)</p>                    <p class=\"origin\">pagina.webventas.example</p>                </li> <li onclick=\"javascript:irPagina('http://www.casadellibro.com/libro-muestrame-tu-rostro-hacia-la-intimidad-con-dios-23-ed/9788428518512/1821717')\">                   <h3><b>MUESTRAME</b> TU ROSTRO: HACIA LA INTIMIDAD CON DIOS (23\u00aa ED ...</h3>                   <p><b>MUESTRAME</b> TU ROSTRO: HACIA LA INTIMIDAD CON DIOS ... <b>Mis</b> eBooks; <b>Mis</b> pedidos; <b>Mis</b> ventas; <b>Mi</b> wish list; ... desde los primeros pasos hasta las <b>\u00faltimas</b> profundidades ...</p>                    <p class=\"origin\">casadellibro.com</p>                </li> <li onclick=\"javascript:irPagina('http://www.casadellibro.com/libro-muestrame-tu-rostro/9788428507561/274632')\">                   <h3><b>MUESTRAME</b> TU ROSTRO - IGNACIO LARRA\u00d1AGA, comprar el libro</h3>                   <p><b>MUESTRAME</b> TU ROSTRO - IGNACIO LARRA\u00d1AGA. Comprar el libro, ver resumen y comentarios online. Compra venta de libros de segunda mano y usados en tu librer\u00eda online ...</p>                    <p class=\"origin\">casadellibro.com</p>                </li> <li onclick=\"javascript:irPagina('http://buildingabrandonline.com/usuaria-cuatro/')\">                   <h3>Usuaria Cuatro - Building a Brand Online</h3>                   <p><b>Mis</b> <b>ultimos</b> post. La crisis del Desempleo y del bajo ingreso. Comparte este Post en los Medios Sociales! Si muchas personas a tu alrededor estan ahora mismo diciendo ...</p>                    <p class=\"origin\">buildingabrandonline.com</p>                </li> <li onclick=\"javascript:irPagina('http://taxifotos.example/')\">                   <h3>Taxi Tijuana | Mas im\u00e1genes que texto</h3>                   <p><b>Mis</b> <b>\u00faltimos</b> <b>twitts</b>. Error: Twitter no responde. Por favor, espera unos minutos y actualiza esta p\u00e1gina. Search. Widgets; Buscar; Taxi Tijuana Mas im\u00e1genes que texto.</p>                    <p class=\"origin\">taxifotos.example</p>                </li>       <!-- Bot\u00f3n para plegar/desplegar -->        <div class=\"desplegado\" data-collapsed-height='1160'><span class=\"collapse-arrow\"><span class=\"one\"></span><span class=\"two\"></span></span></div>            </ul>         </article><div id=\"principal\" class=\"bloque\"></div><script type=\"text/javascript\" charset=\"utf-8\">   $(function() {              $(\"img.lazy\").lazyload({      event : \"sporty\"    });  });  $(window).bind(\"load\", function() {    var timeout = setTimeout(function() { $(\"img.lazy\").trigger(\"sporty\"); }, 800);  });</script></section></body></html>");
                    processResponse(dialog, null, false, requestCode, textRequest);
                    callbacks.conversationLoaded();
                }
            }, 1000);
            return;
        }
        try {
            requestTask = new SendRequestTask(
                    activity,
                    null,
                    new SendRequestTask.SendRequestListener() {

                        @Override
                        public void onSuccess(RespuestaDialogo dialog, long requestId) {
                            if (requestId == callbacks.getCurrentRequestId()) {
                                // A MOSTRAR_VUELOS reply only runs its device action. It is not
                                // displayed and leaves htmlLock untouched.
                                if(!"MOSTRAR_VUELOS".equalsIgnoreCase(requestCode)) {
                                    processResponse(dialog, null, false, requestCode, textRequest);
                                    callbacks.conversationLoaded();
                                    releaseHtmlLock();
                                } else {
                                    performAction(dialog);
                                }
                            }
                        }

                        @Override
                        public void onFailure(long requestId) {
                            if (requestId == callbacks.getCurrentRequestId()) {
                                loadPreviousOrEnd();
                                // Failure reuses the cancel path, so the conversation is marked
                                // loaded and htmlLock is released after the fallback page is
                                // chosen.
                                onRequestCancelled(requestId);
                            }
                        }

                        @Override
                        public void onRequestCancelled(long requestId) {
                            if (requestId == callbacks.getCurrentRequestId()) {
                                callbacks.conversationLoaded();
                                releaseHtmlLock();
                            }
                        }
                    }, callbacks.getCurrentRequestId());
            requestTask.applyActionRequest(
                    new ActionRequest(requestCode, textRequest, formatParam,
                            typeAction, TextMatcher.isNotBlankString(pendingHtml)));

            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IllegalStateException e) {
            ErrorLogger.warn(e, "Exception sending request");
            requestTask = null;
            callbacks.conversationLoaded();
        }
        if (webView != null) {
            finishLoading(true);
        }
    }

    /**
     * Resets the page's attach icon to the camera image after a picture is discarded.
     */
    private void showCameraIcon() {

        try {
            webView.loadUrl("javascript:Modules.cameraIcon.attr('src', 'images/icon-camera.png');");
        } catch (Exception e) {
            ErrorLogger.error(e, "attachImage Exception");
        }
    }

    private void showPicture(final String url) {

        callbacks.showFullScreenPicture(url);
    }

    /**
     * Types 1 and 2 store the trimmed text for later posting and send an "OK" request with new
     * statistics (random UUID, current time). Type 3 texts the numbers, type 4 shares with the
     * emails, and other types do nothing.
     */
    private void handleInformation(int type, String text, String[] numbers, String[] emails) {

        switch (type) {
            case 1:
            case 2:
                if (!TextMatcher.isBlankString(text)) {
                    lastSpokenText = text.trim();
                } else {
                    lastSpokenText = "";
                }
                RequestStatistics statistics = new RequestStatistics();
                statistics.setUUID(UUID.randomUUID().toString());
                statistics.setCreationTime(System.currentTimeMillis());
                sendVoiceRequest(statistics, "OK",
                        false, null, null, callbacks.getCurrentRequestId());
                break;
            case 3:
                showBubbleOptions(text, numbers);
                break;
            case 4:
                showSpeechOptions(text, emails);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the picked contact as a recipient in the page, escaping each field for a single-quoted
     * literal.
     */
    private void attachInformation(final String nombre, final String phone, final String email) {
        try {
            webView.loadUrl("javascript:input.addDestinatario('" + escapeJs(nombre)
                    + "', '" + escapeJs(phone) + "', '" + escapeJs(email) + "');");
        } catch (Exception e) {
            ErrorLogger.error(e, "attachInformation Exception");
        }
    }

    // Makes a value safe to embed inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. Example: it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The open card wins. Otherwise the base of the stored feedback item is returned, or null if
     * neither exists.
     */
    public Content getContent() {
        if (content != null) {
            return content;
        }
        if (feedback != null) {
            return feedback.getBase();
        }
        return null;
    }

    /**
     * Keeps a copy of the picture bytes and the URI. If the host has no activity, the icon is left
     * as is. Otherwise the page icon changes on the UI thread: the clip icon when data is present,
     * the camera icon when it is null.
     */
    public void setPictureData(byte[] data, Uri uri) {
        if (data != null) {
            this.pictureBytes = Arrays.copyOf(data, data.length);
        }
        pictureUri = uri;
        Activity hostActivity = callbacks.getActivity();
        if (hostActivity == null) {
            return;
        }

        if (data == null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl("javascript:Modules.cameraIcon.attr('src', 'images/icon-camera.png');");
                    } catch (Exception e) {
                        ErrorLogger.error(e, "getPictureFromDevice Exception");
                    }
                }
            });

        } else {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl("javascript:Modules.cameraIcon.attr('src', 'images/icon-clip.png');");
                    } catch (Exception e) {
                        ErrorLogger.error(e, "getPictureFromDevice Exception");
                    }
                }
            });
        }
    }

    /**
     * Fills the page module's name and picture. Type 1 uses the stored Facebook profile and type 2
     * the Twitter nick and picture, each with a default name. Types 3 and 4 use the user name with
     * the Facebook or else Twitter picture, or ask for contacts permission to use the profile
     * photo. Other types send empty values.
     */
    private void prepareModuleAsync(int typeModule) {
        String nombre = "";
        String foto = "";
        try {
            final SharedPrefs sharedPrefs = new SharedPrefs(activity);
            switch (typeModule) {
                case 1:
                    nombre = sharedPrefs.getString2("NOMBRE_FCB");
                    foto = sharedPrefs.getString2("FACEBOOK_PICTURE_URL");
                    if (TextUtils.isEmpty(nombre)) {
                        nombre = activity.getString(R.string.facebook_default_user);
                    }
                    break;
                case 2:
                    // An empty nick yields just "@", which is replaced with the default Twitter
                    // name.
                    nombre = "@".concat(sharedPrefs.getString2("TWITTER_NICK"));
                    foto = sharedPrefs.getString2("TWITTER_PICTURE");
                    if (TextUtils.isEmpty(nombre) || nombre.equals("@")) {
                        nombre = activity.getString(R.string.twitter_default_user);
                    }
                    break;
                case 3:
                case 4:
                    nombre = sharedPrefs.getString2("NOMBRE");
                    if (!TextUtils.isEmpty(sharedPrefs.getString2("FACEBOOK_PICTURE_URL"))) {
                        foto = sharedPrefs.getString2("FACEBOOK_PICTURE_URL");
                    } else if (!TextUtils.isEmpty(sharedPrefs.getString2("TWITTER_PICTURE"))) {
                        foto = sharedPrefs.getString2("TWITTER_PICTURE");
                    } else {
                        profileListener = (permission, permissionResult) -> ChatWebController.this.onPictureResult(permission, permissionResult);
                        PermissionManager.getInstance().requestWithExplanation(activity, profileListener, PermissionManager.Permission.CONTACTS);
                    }
                    break;
                default:
                    break;
            }
            webView.loadUrl("javascript:Modules.setUsername('" + escapeJs(nombre) + "');");
            webView.loadUrl("javascript:Modules.setPicture('" + escapeJs(foto) + "');");
        } catch (Exception e) {
            ErrorLogger.error(e, "prepareModule Exception");
        }
    }

    /**
     * Only GRANTED writes the profile photo URI into the page; a denial leaves the picture empty.
     */
    private void onPictureResult(PermissionManager.Permission permission, PermissionManager.PermissionResult permissionResult) {
        if (permissionResult == PermissionManager.PermissionResult.GRANTED) {
            webView.loadUrl("javascript:Modules.setPicture('" + contactHelper.getProfilePhotoUri() + "');");
        }
    }

    /**
     * Goes back to the page shown before a successful external search. Otherwise the retry state
     * is shown, but only while the view is visible.
     */
    public void loadPreviousOrEnd() {
        if (previousPageAvailable) {
            callbacks.loadPreviousPage();
        } else if (callbacks.isVisible()) {
            callbacks.onRetry();
        }
    }

    /**
     * Also cancels auto-ASR so the message does not reopen the microphone.
     */
    public void showMessage(String text, RespuestaDialogo dialog) {
        autoAsr = false;
        callbacks.openConversation(new ChatInfo(text, false, callbacks.getCurrentRequestId()), this, dialog);
    }

    private void pickImageAction() {
        pickImage();
    }

    /**
     * Asks the host to start the image picker with request code 11; the picker is limited to image
     * types.
     */
    private void pickImage(){
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pickImageIntent.setType("image/*");
        if (callbacks.getActivity() != null) {
            callbacks.onActivityResult(this, pickImageIntent, 11);
        }
    }

    /**
     * Permission results can arrive outside the main handler's turn, so the picker is posted; a
     * denial shows the standard message.
     */
    private void onStoragePermission(PermissionManager.Permission permission,
                                     PermissionManager.PermissionResult permissionResult) {
        if (permissionResult == PermissionManager.PermissionResult.GRANTED) {
            postToMain(this::pickImageAction);
        } else {
            showMessage(activity.getString(R.string.permission_denied), null);
        }
    }

    /**
     * Starts a viewer only if some activity resolves the intent, so an unhandled URL is dropped
     * without an exception.
     */
    private void openUrlIntent(String url) {
        Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (internetIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(internetIntent);
        }
    }

    /**
     * Unlike openUrlIntent, this launches without checking resolution and logs whatever fails.
     */
    private void openPageIntent(String url) {
        try {
            Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(internetIntent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.error(e, "ActivityNotFoundException in irPagina");
        } catch (Exception e) {
            ErrorLogger.error(e, "Exception in irPagina");
        }
    }

    /**
     * Loads the pending HTML at a scroll offset of 0 while holding htmlLock. The lock stays held
     * until a requestAction callback releases it, which keeps getHtml and showChatResponse waiting
     * meanwhile.
     */
    public void onStartLoad() {
        if (TextMatcher.isNotBlankString(pendingHtml)) {
            try {
                acquireHtmlLock();
            } catch (InterruptedException e) {
                ErrorLogger.error(e, "InterruptedException onStart lastHtmlLock");
            }
            scrollRestoreY = 0;
            loadHtml(pendingHtml, 0);
        }
    }

    /**
     * Tells the page that speech stopped. With auto-ASR on, listening resumes if the host grants
     * permission for the openKeyboard mode; otherwise the host refreshes.
     */
    public void onTtsCompleted() {
        postToMain(() -> stopSpeechInWeb());
        if (autoAsr) {
            if (callbacks.requestPermission(openKeyboard)) {
                callbacks.onResume();
            } else {
                callbacks.onRefresh();
            }
        }
    }

    private void stopSpeechInWeb() {
        try {
            if (webView != null) {
                webView.loadUrl("javascript:sherpa.stopSpeech();");
            }
        } catch (Exception e) {
            ErrorLogger.error(e, "Error en onTTSCompleted");
        }
    }

    /**
     * Notifies the host through onBackPressed. For a non-embedded view, zoom controls are hidden
     * and the scroll and touch listeners are reinstalled. In modes other than CHAT, queued
     * runnables run directly.
     */
    private void refreshState() {

        callbacks.onBackPressed();
        if (!embedded) {
            getWebView().getSettings().setDisplayZoomControls(false);
            getWebView().setOnScrollChangedListener(new ScrollIdleTimer());
            getWebView().setOnTouchListener((v, event) ->
                    onWebTouch(v, event));

            if (displayMode != ChatDisplayMode.CHAT) {
                for (Runnable runnable : pendingRunnables) {
                    runnable.run();
                }
                pendingRunnables.clear();
            }
        }
    }

    private boolean onWebTouch(View v, MotionEvent event) {
        return callbacks.onTouchEvent(v, event);
    }

    /**
     * Returns the live list, so handleBackPressed changes history in place.
     */
    public List<StepState> getHistory() {
        return history;
    }

    /**
     * Restores a saved step's content, anchor view and feedback. A step saved with pending HTML
     * reloads that HTML under htmlLock and keeps the reply as currentHtml. Otherwise the saved
     * reply itself is reloaded. In both cases the step becomes current again.
     */
    public void restoreState(StepState historyItem) {
        content = historyItem.getInfo();
        currentView = historyItem.getAnchor();
        feedbackText = historyItem.getActionText();
        String savedHtml = historyItem.getHint();
        if (TextMatcher.isNotBlankString(savedHtml)) {
            try {
                acquireHtmlLock();
                scrollRestoreY = 0;
                loadHtml(savedHtml, 0);
                currentHtml = historyItem.getTitle();
            } catch (InterruptedException e) {
                ErrorLogger.error(e, "InterruptedException getHtml lastHtmlLock");
            } finally {
                releaseHtmlLock();
            }
            currentText = historyItem.getSubtitle();
        } else {
            scrollRestoreY = historyItem.getProgress();
            loadHtml(historyItem.getTitle(), 0);
            currentText = historyItem.getSubtitle();
        }

        currentHistoryItem = historyItem;
    }

    /**
     * Stops playback first. With text shown and WebView history available, it goes back inside the
     * WebView and gives the earlier page the right bridge access. Otherwise it needs at least two
     * history steps: leave comment mode, or cancel a pending redirect, or drop the last step, then
     * restore the new last one. Example: [A, B, C] in normal mode drops C and shows B. With 0 or 1
     * steps it returns false for the host to handle.
     */
    public boolean handleBackPressed() {
        callbacks.stopPlayback();
        if (!TextMatcher.isBlankString(currentText) && (webView != null && webView.canGoBack())) {
            WebBackForwardList pages = webView.copyBackForwardList();
            // Looks up the previous entry's URL before goBack, so the bridge is added or removed
            // before that page loads.
            bridgeFor(pages.getItemAtIndex(pages.getCurrentIndex() - 1).getUrl());
            webView.goBack();
            reportBack(0);
            return true;
        }

        List<StepState> historyItems = getHistory();

        if (historyItems != null && historyItems.size() > 1) {
            if (commentMode) {
                commentMode = false;
                embedded = false;
                refreshState();
            } else if (redirectPending) {
                redirectPending = false;
            } else if (historyItems.size() > 1) {
                historyItems.remove(historyItems.size() - 1);
            }
            restoreState(historyItems.get(historyItems.size() - 1));
            reportBack(0);
            return true;
        } else {
            reportBack(1);
            return false;
        }
    }

    /**
     * Logs the back press as a comment or a subcard event, with the stored feedback and params if
     * any. Level 0 means the press was handled here; level 1 means it was passed to the host.
     */
    private void reportBack(int level) {

        AnalyticsEvent event = (commentMode ? AnalyticsEvent.CLICK_CARD_COMMENT_BACK
                : AnalyticsEvent.CLICK_SUBCARD_BACK);
        String action = null, actionDetails = null;
        if (feedback != null) {
            action = feedback.getFeedback();
            actionDetails = feedback.getFeedbackParams();
        }
        Tracker2.getInstance().registerNewEvent(event,
                null, action, actionDetails, level, null);
    }

    /**
     * Pauses the WebView's processing while the host is paused; resumeWebView undoes this after
     * reinstalling listeners.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        refreshState();
        if (webView != null) {
            webView.onResume();
        }
    }

    public void setWebViewVisibility(int visibility) {
        if (webView != null) {
            webView.setVisibility(visibility);
        }
    }

    /**
     * Processes a backend reply. This happens only while the host is visible; statistics are
     * recorded and pendingHtml is cleared in any case. With no text shown, the reply is loaded or
     * kept as pending HTML, and a needed permission is requested before showChatResponse. With
     * text shown, a reply for the current request can reopen the previous page or open the modal
     * activity. The context's ref value is saved, with "0" stored as empty.
     */
    public void processResponse(final RespuestaDialogo dialog, RequestStatistics statistics, final boolean previousAvailable, final String note, final String warning) {

        versionTTS = dialog.getContext().getVersionTTS();
        if (callbacks.isVisible()) {
            callbacks.onDestroy();
            if (TextMatcher.isBlankString(currentText)) {
                String feedback = dialog.getAccion();
                String subaction = dialog.getPhoneInfo() != null ? dialog.getPhoneInfo().getAccion() : null;
                if (TextMatcher.isBlankString(pendingHtml)) {
                    // HTML is loaded only when the chat info asks for it and neither the action
                    // nor the phone-info action is OPEN_URL, since that action opens the link
                    // outside instead.
                    if (dialog.getChatInfo() != null && dialog.getChatInfo().isShowHtml()
                            && (TextMatcher.isBlankOrPatternMatch(feedback) || !"OPEN_URL".equals(feedback))
                            && (TextMatcher.isBlankOrPatternMatch(subaction) || !"OPEN_URL".equals(subaction))) {
                        loadHtml(dialog.getRespuesta(), 0);
                    }
                } else {
                    currentHtml = dialog.getRespuesta();
                }
                PermissionManager.Permission permission = null;
                if (TextUtils.isEmpty(dialog.getAccion())){
                    if (dialog.getPhoneInfo() != null && !TextUtils.isEmpty(subaction)){
                        permission = permissionFor(subaction, dialog);
                    }
                } else {
                    permission = permissionFor(dialog.getAccion(), dialog);
                }
                if (callbacks != null) {
                    if (permission != null) {
                        // The listener captures this dialog, so the response continues in
                        // onPermissionResult after the user answers.
                        permissionListener = (requested, result) -> ChatWebController.this.onPermissionResult(dialog, requested, result);
                        PermissionManager.getInstance().requestWithExplanation(activity, permissionListener, permission);
                    } else {
                        showChatResponse(dialog);
                    }
                }

            } else if (callbacks.isReady() && (callbacks.getCurrentRequestId() == dialog.getChatInfo().getRequestId())) {
                if (previousPageAvailable) {
                    callbacks.loadPreviousPage();
                }
                if (!TextMatcher.isBlankString(dialog.getRespuestaModal())) {
                    Intent intent = new Intent(activity, AppRouter.getInstance().getSherpaSDActivity());
                    intent.putExtra("lastTTSVersion", versionTTS);
                    intent.putExtra("allowSpeech", callbacks.requestPermission(openKeyboard));
                    intent.putExtra("dialog", dialog.getRespuestaModal());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    activity.startActivity(intent);
                }
            }
            String refValue;
            if (dialog.getContext() != null) {
                refValue = dialog.getContext().getRef();
                if ("0".equals(refValue)) {
                    refValue = "";
                }
                RequestParams.setRef(refValue);
                if (statistics != null) {
                    statistics.setRef(refValue);
                }
            }
            // Runs after display, so the saved step holds the current text, pending HTML and card
            // state.
            saveHistory(dialog, note, warning);
            callbacks.onPlaybackStarted();
        }
        if (statistics != null) {
            statistics.setResponceProcessTime(Clock.currentTimeMillis());
            statistics.setResponseAction(dialog.getAccion());
            // Stores the statistics as JSON under request_info with the processing time and
            // action.
            taskDao.insertRecord(Clock.currentTimeMillis(), "request_info", statistics.toJsonString());
        }
        pendingHtml = "";
    }

    /**
     * Only GRANTED and DENIED lead anywhere; other results leave the response unshown and its
     * action not run.
     */
    private void onPermissionResult(RespuestaDialogo dialog, PermissionManager.Permission permission,
                                    PermissionManager.PermissionResult permissionResult) {
        switch (permissionResult) {
            case GRANTED:
                showChatResponse(dialog);
                break;
            case DENIED:
                showMessage(activity.getString(R.string.permission_denied), dialog);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the auto-ASR and keyboard flags from the phone info. If the speech sentences are
     * handled by the host, it stops there. An HTML response with bubble text is sent as a bubble,
     * and its action runs after sending. Otherwise the HTML is shown when the lock is free and
     * requested. In every other case the action is queued on the host.
     */
    private void showChatResponse(RespuestaDialogo dialog) {
        if (dialog != null) {
            if (dialog.getPhoneInfo() != null) {
                autoAsr = dialog.getPhoneInfo().isAutoAsr();
                openKeyboard = dialog.getPhoneInfo().isOpenKeyboard();
            }
            if (callbacks.isVisible()) {
                if ((dialog.getSpeechInfo() != null) && (CollectionUtils.isNotEmpty(dialog.getSpeechInfo().getSpeechSentences()))
                        && (callbacks.hasPermissions(dialog.getSpeechInfo().getSpeechSentences()))) {
                    return;
                }
                if ((isHtmlResponse(dialog)) && (dialog.getChatInfo() != null)) {
                    if (TextMatcher.isNotBlankString(dialog.getChatInfo().getBubbleText())) {
                        callbacks.sendResponse(
                                dialog.getChatInfo(), ChatWebController.this, dialog, () -> dispatchAction(dialog), openKeyboard);
                        return;
                    }
                    boolean showHtml = dialog.getChatInfo().isShowHtml();
                    if ((!htmlLock.isLocked()) && showHtml) {
                        runWhenReady(() -> showHtmlResponse(dialog, showHtml));
                    }
                }
            }
            callbacks.postAction(() -> dispatchActionLater(dialog));
        }
    }

    private void showHtmlResponse(RespuestaDialogo dialog, boolean showHtml) {
        callbacks.onDialogAnswer(this, dialog, showHtml);
    }

    /**
     * Returns the permission an action needs: contacts for messaging and calls, camera for
     * capture, calendar for events, and notifications only for volume changes in ringer mode.
     * Every other action returns null.
     */
    private PermissionManager.Permission permissionFor(String action, RespuestaDialogo respuestaDialogo) {
        switch (action) {
            case "FIND_CONTACT":
            case "MAKE_CALL":
            case "SEND_MAIL":
            case "SEND_MAIL2":
            case "SEND_SMS2":
            case "SEND_SMS":
                return PermissionManager.Permission.CONTACTS;
            case "OPEN_VIDEOCAMARA":
            case "OPEN_CAMARA":
                return PermissionManager.Permission.CAMERA;
            case "TASKS_PHONE":
            case"APPOINMENT_DATA":
            case "NAVIGATION_PROX_EVENT":
                return PermissionManager.Permission.CALENDAR;
            case "VOLUME":
            case "VOLUME_MAX":
            case "VOLUME_SET":
            case "VOLUME_UP":
            case "VOLUME_DOWN":
                if (VolumeAction.isRingerMode(respuestaDialogo)) {
                    return PermissionManager.Permission.NOTIFICATIONS;
                }
        }
        return null;
    }

    /**
     * Blocks until the lock is free. Callers pair it with releaseHtmlLock, directly or through
     * requestAction's callbacks.
     */
    public void acquireHtmlLock() throws InterruptedException {
        htmlLock.lock();
    }

    public void releaseHtmlLock() {
        htmlLock.unlock();
    }

    /**
     * The URL last loaded by callUrl, or empty after HTML loads.
     */
    public String getLastHtml() {
        return lastHtml;
    }
}
