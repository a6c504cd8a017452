/*
 * Runs the main launcher screen, stacking a home tab fragment, a response fragment, a speech
 * dialog, a settings dialog and a web panel in R.id.fragment_container, and routing input,
 * notifications and shared links between them. onCreate builds the views and the home fragment,
 * then passes the launch intent to onNewIntent, which checks the stored token and dispatches
 * speech, shared-URL or notification requests. Text and card events go out through SendRequestTask
 * or FragmentResponse.sendAction. Replies land in the FragmentResponse on top, or in a new one
 * tagged DETAIL_FRAGMENT. The lifecycle callbacks pair up the reload receiver, the hotword service
 * binding and the EventBus subscription.
 */
package com.syrivel.asistentesherpa.iu.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.io.model.login.RespuestaLogin;
import com.syrivel.asistentesherpa.io.model.objects.APKVersionInfoBean;
import com.syrivel.asistentesherpa.iu.activities.DeprecatedVersionDialog;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.ui.cards.CardFactory;
import com.syrivel.asistentesherpa.iu.fragments.FragmentResponse;
import com.syrivel.asistentesherpa.iu.fragments.FragmentWebLateral;
import com.syrivel.asistentesherpa.iu.fragments.IFragmentHoy;
import com.syrivel.asistentesherpa.iu.fragments.SettingsMenuDialog;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.asistentesherpa.iu.fragments.SpeechRecognizerDialog;
import com.syrivel.asistentesherpa.ui.survey.ValueStatus;
import com.syrivel.asistentesherpa.tasks3.CheckApkVersionTask;
import com.syrivel.asistentesherpa.tasks3.LoginCheckTask;
import com.syrivel.asistentesherpa.tasks3.UpdateHtmlTask;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.holders.Marker;
import com.syrivel.asistentesherpa.service.HotwordService;
import com.syrivel.asistentesherpa.tasks.userconfig.GetUserConfigTask;
import com.syrivel.asistentesherpa.ui.callbacks.ConversationCallback;
import com.syrivel.asistentesherpa.ui.callbacks.FragmentNavigator;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.cards2.WidgetCardFactory;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolderFactory;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaGetConfig;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.base.SherpaItem;
import com.syrivel.db.entity.MediaItem;
import com.syrivel.db.entity.Record;

import text.util.CollectionUtils;
import text.util.StringHelper;
import text.util.TextMatcher;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.authentication.AccountSession;
import pa.sher.common.core.AppRouter;
import pa.sher.common.di.AppComponent;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.Section;
import pa.sher.common.facebook.FacebookEvents;
import pa.sher.common.fragments.SettingsFragment;
import pa.sher.common.gcm.FcmTokenManager;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.RegisterGcmIdTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.SendRequestTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.location.LocationUpdatesHelper;
import pa.sher.common.media.SoundEffectPool;
import pa.sher.common.model.IntValue;
import pa.sher.common.model.LabeledFlag;
import pa.sher.common.model.LanguageChangedEvent;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.network.RequestParams;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.onboarding.PermissionManager.Permission;
import pa.sher.common.onboarding.PermissionManager.PermissionResult;
import pa.sher.common.tracking.AnalyticsTracker;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.ChatWebController;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.ImageUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.ShareHelper;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.ToastUtils;
import pa.sher.sherpavoice.api.VoiceRecognizer;
import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.service.HotwordServiceBase;
import pa.sher.sherpavoice.tts.AudioData;

/**
 * Receives ViewPager scroll states, which refresh the HTML content, and AuthenticationListener
 * callbacks, which start the connection and location checks.
 */
public class ActSherpa extends InjectingSherpaActivity implements ViewPager.OnPageChangeListener, SherpaFragmentActivity.AuthenticationListener {
    /**
     * Tags passed to findFragmentByTag to find each kind of fragment. DETAIL_FRAGMENT marks the
     * FragmentResponse; removeSpeechAndResponse, evaluateBack, goToFragmentResponse and
     * sendsherpaEvent use it to tell whether a response is open.
     */
    private static final String DETAIL_FRAGMENT = "DETAIL_FRAGMENT";
    private static final String MAIN_FRAGMENT = "MAIN_FRAGMENT";
    private static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
    private static final String SPEECHRECOGNIZER_DIALOG = "SPEECHRECOGNIZER_DIALOG";
    private static final String WEB_LATERAL_FRAGMENT = "WEB_LATERAL_FRAGMENT";

    /**
     * Delay between sending a card event and tidying the fragments shown over the response.
     * forwardSherpaEvent passes it, so widget taps wait 200 ms before showResponseIfReady runs.
     */
    private static final int SEND_EVENT_ANIMATION_DURATION = 200; // milliseconds

    // Tracking constants.
    public static final String TRACKING_NAVIGATE_TO_HOME_FROM_LOGOSHERPA = "0";
    /**
     * Written into SEARCH_ENGINE_CODE and SEARCH_ENGINE_URL each time the GetUserConfigTask
     * started in onResume finishes, whatever result it carries.
     */
    private static final String DEFAULT_SEARCH_ENGINE_CODE = "0";
    private static final String DEFAULT_SEARCH_ENGINE_URL = "";

    /**
     * Supplies the reload broadcast action, which onResume registers reloadReceiver for and
     * loadPreviousPage sends.
     */
    ActionNames intentActionManager;
    /**
     * Receives the screen name and the Google Analytics screen-view hit sent on every onResume.
     */
    AnalyticsTracker mTracker;

    /**
     * The one card-action callback, created in onCreate. It is shared with WidgetStackManager,
     * with restored IFragmentHoy fragments and with the card factory built for notifications, so
     * every card tap ends in forwardSherpaEvent.
     */
    private CardActionListener eventSender;

    /**
     * Home tab fragment created by initFragments. showInfoText, evaluateBack and onTitleClick go
     * through it.
     */
    private SlidingTabFragment mainFragment;
    /**
     * Close callback of the settings dialog opened most recently. onNewIntent calls it, so a new
     * intent removes that dialog.
     */
    private SettingsFragment.CloseListener settingsMenuDialogListener;
    private View micro;
    private ImageView optionsIcon;
    /**
     * Container of the speech bar. onResume shows it when the keyboard widget started the
     * activity.
     */
    private View speechContainer;
    private TextView webTitle;
    private boolean isHeaderSizeSmall = false;
    /**
     * True while a reply is pending: startLoadingConversation sets it and conversationLoaded
     * clears it. Both sendsherpaEvent overloads read it so they do not post a second start when it
     * is already set.
     */
    private boolean loadingConversation = false;
    /**
     * Set from the ACTIVAR_TECLADO intent extra in onNewIntent and used up by the next onResume,
     * which opens speech recognition after one second.
     */
    private boolean loadFromKeyBoardWidget = false;
    /**
     * Static, so every instance in the process shares it. showDeprecated sets it and nothing in
     * this class clears it, so the deprecation dialog appears at most once per process.
     */
    private static boolean showingDialog = false;
    /**
     * Activated in onResume and deactivated in onPause, so its tracking covers only the time the
     * activity is in the foreground.
     */
    FacebookEvents facebookUtils;

    private enum SearchbarStatus {
        MAIN,
        LOADING,
        SEARCH
    }

    private SearchbarStatus searchbarStatus = SearchbarStatus.MAIN;

    /**
     * Registered in onResume and unregistered in onPause, so the reload action that
     * loadPreviousPage broadcasts refreshes the home data only while the activity is resumed.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            reloadMainInformation();
        }
    };

    @Override
    protected boolean tokenNeededInActivity() {
        return true;
    }

    // -- Hotword service: binding and start/stop. --------------------------- //
    private boolean mHotwordServiceBound;
    /**
     * Marks the hotword service as bound once the connection is up, and only then asks
     * startHotword to start listening. A disconnect clears the flag.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mHotwordServiceBound = true;
            startHotword();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mHotwordServiceBound = false;
        }
    };

    /**
     * Starts hotword mode only when the service is bound and HOTWORD_ENABLE is true. The
     * preference is read with a false default.
     */
    private void startHotword() {
        if (mHotwordServiceBound) {
            if (new UserPreferences(this).getBooleanValue("HOTWORD_ENABLE", false)) {
                HotwordServiceBase.start(VoiceRecognizer.Mode.HOTWORD);
            }
        }
    }

    private void stopHotword() {
        HotwordServiceBase.stop();
    }

    /**
     * Stops recognition before unbinding. The flag guard makes repeated pauses harmless, because
     * unbindService throws IllegalArgumentException for a connection that is not bound.
     */
    private void unbindHotword() {
        if (mHotwordServiceBound) {
            stopHotword();
            unbindService(mServiceConnection);
            mHotwordServiceBound = false;
        }
    }

    /**
     * If hotword is enabled in the preferences, binds the hotword service.
     * Otherwise, unbinds it.
     */
    private void evaluateHotword() {
        boolean hotwordEnabled = new UserPreferences(this).getBooleanValue("HOTWORD_ENABLE", true);
        if (hotwordEnabled) {
            // Bind service if it hasn't been bound.
            if (!mHotwordServiceBound) {
                // bindService returns whether binding began, so the flag turns true here before
                // onServiceConnected arrives. A failed bind leaves it false, and the next onResume
                // tries again.
                mHotwordServiceBound = bindService(new Intent(this, HotwordService.class), mServiceConnection,
                        BIND_AUTO_CREATE);
            }
        } else {
            unbindHotword();
        }
    }

    // ----------------------------------------------------------------------------------------
    // AUTHENTICATION methods
    @Override
    public void ignoreAuthenticationChecks() {
        // Both authentication callbacks run the same chain: a connectivity check, and the location
        // check only when the device is online.
        boolean connected = checkConnection();

        if (connected) {
            checkLocationAvailability();
        }
    }

    @Override
    public void onTaskCompleted() {
        boolean connected = checkConnection();

        if (connected) {
            checkLocationAvailability();
        }
    }

    /**
     * Returns whether the device is online. When it is offline, it also asks the home fragment to
     * show the -1 warning, so callers need not report it themselves.
     */
    private boolean checkConnection() {
        ControladorConexion controlador = new ControladorConexion(this);

        if (controlador.isOnline()) {
            return true;
        }
        else {
            showInfoText(mainFragment, new IntValue(-1));
            return false;
        }
    }

    private void checkConnectionAndLocation() {
        boolean connected = checkConnection();

        if (connected) {
            checkLocationAvailability();
        }
    }

    /**
     * Has three outcomes. Without the location permission, or with it but with location
     * unavailable, a hint may appear 2.5 s later when AppUtil.isFibonacciTrigger returns true.
     * With both in place, the two Fibonacci counters are set back to 0.
     */
    private void checkLocationAvailability() {
        PermissionManager permissionMgr = PermissionManager.getInstance();

        if (!permissionMgr.hasPermissions(this, Permission.LOCATION)) {
            boolean enabledFibonacci = AppUtil.isFibonacciTrigger(this);

            if (enabledFibonacci) {
                // A no-argument Handler binds to the calling thread's looper, so this path must
                // run on a looper thread such as the main thread the lifecycle callbacks use.
                new Handler().postDelayed(this::showPermissionInfoText, 2500L);
            }
        }
        else if (!LocationUpdatesHelper.isLocationAvailable(this)) {
            boolean enabledFibonacci = AppUtil.isFibonacciTrigger(this);

            if (enabledFibonacci) {
                new Handler().postDelayed(this::showLocationDisabledInfoText, 2500L);
            }
        }
        else {
            // This is the only place in this class that resets LOCATION_FIBONACCI_COUNT and
            // LOCATION_LAST_FIBONACCI, and it runs only when both the permission and location are
            // available.
            SharedPrefs.PrefsEditor editor = new SharedPrefs(this).newEditor();
            editor.putInt("LOCATION_FIBONACCI_COUNT", 0);
            editor.putInt("LOCATION_LAST_FIBONACCI", 0);
            editor.apply();
        }
    }

    /**
     * The -3 and -2 codes chosen here, together with -1 from checkConnection, select which warning
     * SlidingTabFragment.showInfoLayout displays. IntValue events posted on the EventBus take the
     * same path.
     */
    private void showPermissionInfoText() {
        showInfoText(mainFragment, new IntValue(-3));
    }

    private void showLocationDisabledInfoText() {
        showInfoText(mainFragment, new IntValue(-2));
    }

    /**
     * Does nothing once the activity is finishing. With a non-blank token it refreshes the
     * DataManager caches, and logs RENDER_DATA_START only when no refresh is already running, so
     * overlapping reloads give one start event. The Marker event is posted even without a token.
     */
    protected void reloadMainInformation(){
        //refrescar el home
        if (isFinishing()) {
            return;
        }

        //si no tiene token, no lo cargamos
        if(!TextMatcher.isBlankString(new UserPreferences(this).getToken()))
        {
            if (!DataManager.getInstance().isUpdatingCaches()) {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_DATA_START, null, null, null, 0, null);
            }

            DataManager.getInstance().updateCaches();
        }

        //llamamos al bus de eventos
        EventBus.getDefault().post(new Marker());
    }

    // -------------------------------------------------------------------------------------------
    // ACTIVITY LIFECYCLE
    @Override
    public void onNewIntent(Intent intent) {
        // onCreate also calls this with the launch intent, so the first start and every later
        // intent share this path.
        super.onNewIntent(intent);
        UserPreferences pref = new UserPreferences(this);

        String storeToken = pref.getToken();

        // Closing any open settings dialog first keeps it from covering whatever this intent
        // opens.
        if(settingsMenuDialogListener != null) settingsMenuDialogListener.onClosed();

        // Without a token, a positive USER_ID asks the server for a token through LoginCheckTask.
        // Otherwise the user is sent to the intro or launcher screen and this activity finishes.
        if (TextMatcher.isBlankString(storeToken)) {
            int userId = pref.getIntValue("USER_ID");

            if (userId > 0) {
                this.requestCommunicationTokenFromUserId(userId);
            }
            else {
                loadIntroActivity();
            }
        }
        else {
            //si no tiene el registrationId, lo pedimos para refrescarlo en el servidor
            if (TextMatcher.isBlankString(pref.getGcmId())) {
                // When the stored registration id is missing, a pending temporary id in IDGCM_TEMP
                // is sent to the backend. If that is blank too, a new FCM token is fetched.
                if ( TextMatcher.isBlankString(pref.getStringValue("IDGCM_TEMP"))) {
                    FcmTokenManager.fetchToken(this);
                }
                else {
                    //lo enviamos al backend
                    new RegisterGcmIdTask(this).execute();
                }
            }

            DebugLog.logCustomValue(storeToken);
            // A started service keeps running apart from the binding that evaluateHotword makes in
            // onResume and that onPause drops.
            if (pref.getBooleanValue("HOTWORD_ENABLE", false)) {
                // start hotword
                startService(new Intent(this, HotwordService.class));
            }

            if (null != intent) {
                // Read from every intent, so an intent without the extra clears an earlier
                // request.
                loadFromKeyBoardWidget = intent.getBooleanExtra("ACTIVAR_TECLADO", false);
                // Branch order decides the route: a speech request comes before ACTION_VIEW, and
                // only intents that match neither are treated as notifications. goHome(null)
                // unwinds the open fragments without animation before the dialog is scheduled.
                if (microEnabled() && intent.getBooleanExtra("ACTIVAR_ASR", false)) {
                    //we load by default home
                    goHome(null);
                    // If speech recognition isn't available, show a message.
                    if (SpeechRecognizer.isRecognitionAvailable(this)) {
                        // The delayed post runs on the main looper after the fragment transactions
                        // that goHome committed, since those are also queued there.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSpeechRecognition();
                            }
                        }, 500);
                    }
                    else {
                        ToastUtils.showToast(this,R.string.recognizer_not_available,Toast.LENGTH_SHORT);
                    }
                }
                else if (Intent.ACTION_VIEW.equals(intent.getAction()))
                {
                    //hay una url compartida
                    if (null != intent.getData()) {
                        // The shared link goes on as a string. sendShareUrl closes a speech dialog
                        // before it passes the link on.
                        sendShareUrl(intent.getData().toString());
                    }
                }
                else {
                    // If not ASR request, handle notification
                    makeNotificationRequest(intent);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so onLangChangedEvent and onMessageEvent fire
        // only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // deactivate facebook track
        facebookUtils.deactivate();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so that case is swallowed instead of crashing the pause.
        try {
            unregisterReceiver(reloadReceiver);
        } catch(IllegalArgumentException e) {
            // the receiver was not registered
        }

        // When the service is bound, hotword listening is stopped and the service unbound on every
        // pause. evaluateHotword in onResume binds it again.
        unbindHotword();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Inject dependencies
        dagger.hilt.EntryPoints.get(getApplicationContext(), AppComponent.class)
                .getXiaomiPermissionHelper()
                .requestNotificationPermission(this);

        //vemos si debemos mostrar o no, el icono de ventana con el micro
        if(loadFromKeyBoardWidget)
        {
            //cargamos la barra de micro, y esperamos
            speechContainer.setVisibility(View.VISIBLE);
            // Clearing the flag here means only the first resume after a widget launch opens the
            // recognizer.
            loadFromKeyBoardWidget = false;

            new Handler().postDelayed(this::showSpeechRecognition,1000);
        }
        else if(speechContainer.getVisibility() != View.VISIBLE)
        {
            //en caso de que no sea visible la barra de micro, la ocultamos
            speechContainer.setVisibility(View.INVISIBLE);
            // An already visible bar stays as it is, and any other state becomes INVISIBLE, which
            // still keeps its layout space, unlike GONE.
            loadFromKeyBoardWidget = false;
        }

        // Both checks run on every resume, so a language change or a version deprecation that
        // happens while the app is in the background is picked up on return.
        checkLangContext();
        checkApkIsDeprecated();

        // The task's result is not read here. Whenever the task finishes, the search engine code
        // and URL go back to the defaults above, which sendSpeechTextToConversation reads later.
        GetUserConfigTask getUserConfigTask = new GetUserConfigTask(this, new TaskListener<RespuestaGetConfig>() {
            @Override
            public void informationReady(ResultHolder<RespuestaGetConfig> resultHolder) {
            }

            @Override
            public void taskFinished(ResultHolder<RespuestaGetConfig> resultHolder) {
                // valores por defecto del buscador
                UserPreferences userPrefs = new UserPreferences(getApplicationContext());

                userPrefs.setStringPreference("SEARCH_ENGINE_CODE", DEFAULT_SEARCH_ENGINE_CODE);
                userPrefs.setStringPreference("SEARCH_ENGINE_URL", DEFAULT_SEARCH_ENGINE_URL);
            }
        });
        getUserConfigTask.execute();

        new UpdateHtmlTask(this).execute();
        facebookUtils.activate();

        // The active fragment is the last one the manager lists. A home tab on top counts as a
        // RENDER_TODAY view.
        Fragment fragment = this.getActiveFragment();

        if (fragment instanceof SlidingTabFragment) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_TODAY, null, null, null, 0, null);
        }

        //send screenview hit
        mTracker.setScreenName("ActSherpa");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Registered after the views are set up, and paired with the unregisterReceiver call in
        // onPause.
        IntentFilter filter = new IntentFilter();
        filter.addAction(intentActionManager.reloadAction());
        registerReceiver(reloadReceiver, filter);

        PermissionManager.getInstance().setNormalState();
        PermissionManager.getInstance().onActivityResumed(this);

        // Binds or unbinds the hotword service according to HOTWORD_ENABLE. A successful bind then
        // starts listening from onServiceConnected.
        evaluateHotword();

        if (this.getSupportFragmentManager() != null) {
            List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();

            // When more than one fragment exists and the one on top is an IFragmentHoy, it is told
            // to skip its next update.
            if (fragmentList.size() > 1) {
                if (fragment instanceof IFragmentHoy) {
                    ((IFragmentHoy) fragment).avoidNextUpdate();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing so that it does not outlive the activity.
        TtsPlayer.getInstance(this).stop();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only TRIM_MEMORY_UI_HIDDEN, which the platform sends when the app's UI leaves the
        // screen, is recorded, and it is tracked as a device home press.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                //registramos evento de minimizar app
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_HOME, null, null, null, 0, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The last fragment in the manager's list receives the picture and share results. The
        // contact case looks up the fragment currently in the container instead.
        Fragment activeFragment = getLastFragment();
        FragmentManager fm = getSupportFragmentManager();

        switch (requestCode) {
            case 11:
            case 12: {
                // Requests 11 and 12 both end in getPictureFromDevice. On any result other than
                // RESULT_OK, the bytes and path stay null, so the fragment still hears about the
                // failed pick.
                byte[] bytes = null;
                Uri imgPath = null;

                if (resultCode == RESULT_OK) {
                    bytes = ImageUtils.readBytes(this, data.getData());
                    imgPath = data.getData();
                }

                if (activeFragment instanceof FragmentResponse) {
                    ((FragmentResponse)activeFragment).getPictureFromDevice(bytes, imgPath);
                } else if (activeFragment instanceof SpeechRecognizerDialog) {
                    ((SpeechRecognizerDialog)activeFragment).getPictureFromDevice(bytes, imgPath);
                }
                break;
            }

            case FragmentResponse.SEND_POST:
            case FragmentResponse.SEND_TWEET: {
                if (activeFragment instanceof FragmentResponse) {
                    // After a post or tweet returns, the request reference is reset only when a
                    // FragmentResponse is on top.
                    RequestParams.resetRef();
                }
                break;
            }

            // Requests 600, 603 and 604 each write -1 into their own stored request time before
            // reloading, while 601 only reloads. reloadMainInformation then refreshes the caches
            // only when a token is stored.
            case 600: {
                // Reset data request time to force update for next data reading.
                UserPreferences prefs = new UserPreferences(this);
                prefs.setLongPreference("SPORTS_REQUEST_TIME", -1L);
                reloadMainInformation();
                break;
            }

            case 601: {
                reloadMainInformation();
                break;
            }

            case 603: {
                // Reset data request time to force update for next data reading.
                UserPreferences prefs = new UserPreferences(this);
                prefs.setLongPreference("RESTAURANT_REQUEST_TIME", -1L);
                reloadMainInformation();
                break;
            }

            case 604: {
                // Reset data request time to force update for next data reading.
                UserPreferences prefs = new UserPreferences(this);
                prefs.setLongPreference("CONCERT_REQUEST_TIME", -1L);
                reloadMainInformation();
                break;
            }

            // Only a successful result with a non-null data URI reaches
            // addContactcheckPermissions, on whichever of the two fragment types is in the
            // container.
            case FragmentResponse.ADD_CONTACT: {
                if (resultCode == RESULT_OK) {
                    Fragment fragment = fm.findFragmentById(R.id.fragment_container);

                    if (fragment instanceof FragmentResponse) {
                        if (data != null && data.getData() != null) {
                            ((FragmentResponse) fragment).addContactcheckPermissions(data.getData());
                        }
                    }
                    else if (fragment instanceof SpeechRecognizerDialog && data != null && data.getData() != null) {
                        ((SpeechRecognizerDialog) fragment).addContactcheckPermissions(data.getData());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Pre-load sounds.
        SoundEffectPool.getOrCreate(this)
                .loadSounds();

        // Event handler is passed to widgets.
        this.eventSender = this::forwardSherpaEvent;
        // eventSender is assigned before the widget reload and recreateNeededListeners, so rebuilt
        // widgets and restored fragments get a non-null listener.
        WidgetStackManager.getInstance().setActionListener(eventSender);
        WidgetStackManager.getInstance().reloadWidgets();

        // Recreate needed listeners in case they have been destroyed.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the fragments but not the callbacks
        // this activity set on them, so each restored fragment gets fresh listeners here.
        this.recreateNeededListeners(fragmentManager.getFragments());

        this.speechContainer = findViewById(R.id.speechRecognizer_container);
        // Because the bar starts VISIBLE, the first onResume leaves it shown.
        speechContainer.setVisibility(View.VISIBLE);

        // Stops any speech still playing from an earlier instance as soon as the activity is
        // created.
        TtsPlayer.getInstance(getApplication()).stop();

        this.getWindow().setBackgroundDrawable(null);

        this.optionsIcon = this.findViewById(R.id.optionsIcon);
        this.optionsIcon.setOnClickListener(
                view -> this.showOptionsMenu(view)
        );

        this.webTitle = this.findViewById(R.id.web_tittle);

        TextUtil.setFont(this, this.webTitle, "fonts/Roboto-Light.ttf");

        this.webTitle.setOnClickListener(
                view -> this.onTitleClick(view)
        );

        this.micro = this.findViewById(R.id.speechBarBtnMicro);
        // The microphone button is shown and wired only when the device offers speech recognition.
        // Otherwise it is GONE.
        if (this.micro != null) {
            if (this.microEnabled()) {
                this.micro.setVisibility(View.VISIBLE);
                this.micro.setOnClickListener(this::onMicroClick);
            }
            else {
                this.micro.setVisibility(View.GONE);
            }
        }

        // Must run after setContentView, because addLegacyOverflowButton throws while the window
        // has no decor view.
        addLegacyOverflowButton();

        // -------------------------------------
        // TRACKING
        //envia las caracteristicas del dispositivo al analytics
        Tracker2.getInstance().storeDeviceInfoAsync();
        // -------------------------------------

        SlidingMenu.setMenuAuthority(false);

        // On recreation, a restored response fragment is popped before initFragments puts a new
        // home fragment into the container.
        this.removeSpeechAndResponse();
        this.initFragments();

        // Runs last so that the views, eventSender and home fragment it relies on already exist.
        onNewIntent(getIntent());
    }

    private Fragment getTodayFragment() {
        FragmentManager fm = this.getSupportFragmentManager();
        return (fm != null)
                ? fm.findFragmentByTag(MAIN_FRAGMENT)
                : null
        ;
    }

    public View getRootView() {
        return findViewById(2131296356);
    }

    /**
     * Compares the stored UI language with the default locale's language code, and the stored ASR
     * language with the locale's country code. A blank stored language or any difference makes
     * LocaleManager switch both. For example, with locale es_ES and stored values en and ES, it
     * calls changeLanguage(this, "es", "ES").
     */
    public void checkLangContext() {
        UserPreferences prefs = new UserPreferences(this);
        String prefsLang = prefs.getLanguage();
        String prefsAsrLang = prefs.getAsrLanguage();
        Locale locale = LocaleManager.getDefaultLocale(this);
        String lang = locale.getLanguage();
        String asrLang = locale.getCountry();

        if (TextMatcher.isBlankString(prefsLang)
                || !prefsLang.equals(lang)
                || !prefsAsrLang.equals(asrLang)) {
            LocaleManager.changeLanguage(this, lang, asrLang);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retorno = false;

        // Back is handled in a fixed order. An open speech dialog handles it first, then playing
        // speech is stopped, then an empty fragment list falls to the system default, and
        // otherwise evaluateBack decides. The default handler runs only when evaluateBack returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);

            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            if (fragment instanceof SpeechRecognizerDialog) {
                ((SpeechRecognizerDialog) fragment).performBack(false);
                return true;
            } else //Si estamos hablando lo paramos
                if (TtsPlayer.getInstance(this).isPlaying()) {
                this.releasePlayer();
                return true;
            } else if (this.getSupportFragmentManager() != null && getSupportFragmentManager().getFragments().isEmpty()) {
                return super.onKeyDown(keyCode, event);
            }

            retorno = this.evaluateBack();
        }

        return (retorno)
                ? retorno
                : super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onLangChangedEvent(LanguageChangedEvent event) {
        // A language change resets the widget stack, with this activity as context.
        WidgetStackManager.getInstance().reset(this);
    }

    @Subscribe
    public void onMessageEvent(IntValue warning) {
        // Any IntValue posted on the EventBus is shown as a warning on the home fragment, the same
        // way checkConnection reports -1.
        showInfoText(mainFragment, warning);
    }

    private void releasePlayer() {
         TtsPlayer.getInstance(this).stop();
    }

    /**
     * Returns the fragment added last, which is the one drawn on top of the shared container.
     */
    private Fragment getLastFragment() {
        if(getSupportFragmentManager() != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            int lastIndex = fragmentList.size()-1;

            return fragmentList.get(lastIndex);
        }

        return null;
    }

    /**
     * Works like getLastFragment but returns null when no fragment is present. Callers then create
     * a FragmentResponse instead of reusing one.
     */
    private Fragment getActiveFragment() {
        if(getSupportFragmentManager() != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

            if (!CollectionUtils.isEmpty(fragmentList)) {
                int lastIndex = fragmentList.size() - 1;

                return fragmentList.get(lastIndex);
            }
        }

        return null;
    }

    private void getMockTextsEng(List<String> texts) {
        texts.add("\u00bfQu\u00e9 tal Marta? Lo primero, deber\u00edas saber que tus neum\u00e1ticos delanteros tienen la presi\u00f3n baja. Tendr\u00edas que revisarlos cuanto antes. Como veo que ya est\u00e1s de camino al trabajo, te aviso de que ha habido un accidente en tu ruta habitual. Te recomiendo tomar la B27 para llegar a las ocho y media, justo a tiempo para tu pr\u00f3xima reuni\u00f3n.");
    }

    private void checkApkIsDeprecated() {
        CheckApkVersionTask checkApkVersion = new CheckApkVersionTask(this, new TaskListener<APKVersionInfoBean>() {
            @Override
            public void informationReady(ResultHolder<APKVersionInfoBean> resultHolder) { }

            @Override
            public void taskFinished(ResultHolder<APKVersionInfoBean> resultHolder) {
                UserPreferences prefs = new UserPreferences(getApplicationContext());

                // Starts from the stored flag, so when the request fails or its error code is not
                // "0000", the previous answer is written back unchanged.
                boolean deprecated = prefs.getBooleanValue("APK_VERSION_DEPRECATED", false);

                if (resultHolder != null 
                    && resultHolder.getValue() != null 
                    && resultHolder.getValue().getError() != null 
                    && "0000".equals(resultHolder.getValue().getError().getCodigo()))
                {
                    // si ya no está deprecated lo desmarcamos
                    if (!resultHolder.getValue().isDeprecated()) {
                        deprecated = false;
                    }
                    else {
                        // A deprecated answer stores the current version name with the server's
                        // title, description and URL, then shows the dialog. showDeprecated limits
                        // it to one dialog per process.
                        deprecated = true;
                        prefs.setStringPreference("APK_VERSION_DEPRECATED_VERSION", AppUtil.getVersionName(getApplicationContext()));
                        prefs.setStringPreference("APK_VERSION_DEPRECATED_TITLE", resultHolder.getValue().getTitle());
                        prefs.setStringPreference("APK_VERSION_DEPRECATED_DESCRIPTION", resultHolder.getValue().getDescription());
                        prefs.setStringPreference("APK_VERSION_DEPRECATED_URL", resultHolder.getValue().getUrl());
                        ActSherpa.this.showDeprecated(resultHolder.getValue());
                    }
                }

                prefs.setBooleanPreference("APK_VERSION_DEPRECATED", deprecated);
            }
        });

        checkApkVersion.execute();
    }

    /**
     * Returns true when back was consumed. An open settings dialog is cancelled first. An open
     * response then steps back inside itself, or is popped if it cannot. Otherwise the speech
     * dialog is removed, the request reference is reset, the web panel steps back in its history,
     * and finally the home fragment gets the press.
     */
    private boolean evaluateBack() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT);
        if(fragment != null && fragment.isVisible() && fragment.isAdded()) {
            ((SettingsMenuDialog) fragment).cancel();
            return true;
        }

        fragment = this.getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT);
        if(fragment != null && fragment.isVisible() && fragment.isAdded()) {
            boolean goBack = ((FragmentResponse)fragment).goBack();

            if (!goBack) {
                // Popping after the state has been saved would throw, so the pop is skipped then,
                // while back still counts as handled.
                if (!getSupportFragmentManager().isStateSaved()) {
                    getSupportFragmentManager().popBackStack();
                }
            }
            return true;
        }
        else {
            // The web panel and the home fragment are consulted whether or not a speech dialog was
            // removed, so the result of popFragments is not needed.
            this.popFragments(SPEECHRECOGNIZER_DIALOG);

            RequestParams.resetRef();
            fragment = this.getSupportFragmentManager().findFragmentByTag(WEB_LATERAL_FRAGMENT);

            if (fragment instanceof FragmentWebLateral) {
                boolean goBack = ((FragmentWebLateral) fragment).goBackInHistory();

                if (goBack) {
                    return true;
                }
            }

            if (mainFragment.onBackPressed()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * When the pager comes to rest, the HTML content is refreshed. Drags and settling do nothing.
     */
    @Override
    public void onPageScrollStateChanged(final int change) {
        switch(change) {
            case ViewPager.SCROLL_STATE_IDLE:
                new UpdateHtmlTask(this).execute();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }
    //----------------------------------------------------------------------
    private void makeNotificationRequest(Intent activityIntent) {
        // The extras choose the path. A response extra opens a stored response by id. A
        // notification with NOTIFICATION_TYPE sends its text to the conversation or opens a link.
        // A notification without a type is rebuilt as a card, and if that fails it is sent as an
        // event with the bundle's raw ids.
        Bundle bundle = activityIntent.getExtras();
        if(bundle == null) {
            return;
        }

        if (bundle.getBoolean("response")) {
            String responseId = bundle.getString("responseID");
            this.showSherpaResponse(200, responseId);
        }
        else if (bundle.getBoolean("notification")) {
            String notificationType = bundle.getString("NOTIFICATION_TYPE");

            if (notificationType != null) {
                String url = bundle.getString("NOTIFICATION_INFO_DATA");

                switch (notificationType) {
                    case "NOTIFICATION_INFO_ACTION":
                        //si la acción es un texto se lo enviamos a la conversación
                        this.sendTextToConversation(url);
                        break;
                    case "NOTIFICATION_INFO_LINK":
                        //Si la acción es un link lo abrimos en el navegador.
                        this.sendURL(url);
                        break;
                    default:
                        break;
                }
            }
            else {
                BaseNotification notification = null;
                // The card path needs a source bundle whose idCategoria and idEvento parse as
                // integers; otherwise Integer.parseInt throws NumberFormatException.
                KeyValueStore info = KeyValueStore.fromBundle(bundle.getBundle("source"));
                View notificationView = null;
                String type = null;

                if(info != null) {
                    String idCategoria = info.getString("idCategoria");
                    String idEvento = info.getString("idEvento");
                    int categoryId = Integer.parseInt(idCategoria);
                    int eventId = Integer.parseInt(idEvento);

                    notification = CardFactory.createEntity(this, info, categoryId, eventId);
                    // When no card type exists for the category and event pair, no view is built,
                    // and the code drops to the event fallback below.
                    CardType cardType = CardFactory.cardTypeFor(categoryId, eventId, notification);

                    if(cardType != null) {
                        type = Integer.toString(cardType.getId());
                        //creamos entidad y la vista para realizar el lanzamiento
                        notificationView = generateViewFromNotification(notification, cardType);
                    }
                }

                //si se ha podido procesar la notificación, la lanzamos
                if(notification != null && notificationView != null) {
                    // The entity and its view go through the same eventSender as a widget tap,
                    // tagged with the NOTIFICACION section.
                    this.eventSender.onCardAction(type, notification, notificationView, Section.NOTIFICACION);
                }
                else {
                    //Si la notificación no se podido procesar la lanzamos como una notificación antigua
                    String eventId = bundle.getString("idEvento");
                    String params = bundle.getString("params");
                    String idCategory = bundle.getString("idCategoria");
                    int notificationId = bundle.getInt("notificationID");
                    // The fallback passes a 200 ms delay to sendsherpaEvent before it shows the
                    // response.
                    this.sendsherpaEvent(200, eventId, params, idCategory, notificationId);
                }
            }
        }
    }

    /**
     * Builds a real card view off-screen, so a notification can be handled as if its card had been
     * tapped. It inflates card_simple without attaching it, creates a view holder and a presenter
     * for the card type, colours the background and binds the entity.
     */
    private View generateViewFromNotification(BaseNotification entityNotification, CardType cardType) {
        View routeContainer = LayoutInflater.from(this).inflate(R.layout.card_simple, (ViewGroup)findViewById(R.id.nestedScrollViewAID), false);
        ViewGroup container = routeContainer.findViewById(R.id.container);
        //creamos el view holder
        CardViewHolder viewHolder = CardViewHolderFactory.createNotificationViewHolder(cardType, container);
        //configuramos el estatus
        ValueStatus valueStatus = new ValueStatus(cardType);
        //creamos el generador de cards
        WidgetCardFactory widgetCardFactory = new WidgetCardFactory(valueStatus, null);
        widgetCardFactory.setActionListener(eventSender);
        //generamos el presentar con la entidad notification
        CardPresenter cardPresenter = widgetCardFactory.buildSingleCard(this, entityNotification);

        //agregamos la vista
        container.addView(viewHolder.itemView);

        //ajustamos los colores
        if (viewHolder.itemView.getBackground() != null) {
            // Two or more colours become a gradient, and a single colour becomes a solid fill.
            // mutate() keeps the change from reaching other views that share the drawable's state.
            int[] colors = cardPresenter.getCardType().getColors(this);

            if(colors.length > 1) {
                ((GradientDrawable) viewHolder.itemView.getBackground().mutate()).setColors(colors);
            }
            else {
                ((GradientDrawable)viewHolder.itemView.getBackground().mutate()).setColor(colors[0]);
            }
        }

        //realizamos el bindeo de la notification
        Display display = getWindowManager().getDefaultDisplay();
        // A detached view gets no layout pass from a window, so it is measured and laid out at the
        // full display size by hand. This happens once before binding and again after, so the
        // returned itemView has real dimensions for its bound content.
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        routeContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        routeContainer.layout(0, 0, routeContainer.getMeasuredWidth(), routeContainer.getMeasuredHeight());

        cardPresenter.bindView(container, viewHolder);

        routeContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        routeContainer.layout(0, 0, routeContainer.getMeasuredWidth(), routeContainer.getMeasuredHeight());
        return viewHolder.itemView;
    }

    /**
     * replace clears whatever is in the container, and leaving the transaction off the back stack
     * keeps the home fragment at the bottom. commitAllowingStateLoss lets this run even after the
     * state has been saved.
     */
    public void initFragments() {
        FragmentManager fm = this.getSupportFragmentManager();

        //creamos el fragment del main
        this.mainFragment = new SlidingTabFragment();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, this.mainFragment, MAIN_FRAGMENT);
        ft.disallowAddToBackStack();
        ft.commitAllowingStateLoss();
    }

    /**
     * Looks up FLAG_NEEDS_MENU_KEY by reflection and adds its value to the window flags. A
     * platform without the field is logged at debug level, and a field that cannot be read is
     * logged as a warning.
     */
    private void addLegacyOverflowButton() {
        Window window = getWindow();
        if (window.peekDecorView() == null) {
            throw new IllegalStateException("Must call addLegacyOverflowButton() after setContentView()");
        }
        try {
            Class<?> wm = WindowManager.LayoutParams.class;
            Field field = wm.getField("FLAG_NEEDS_MENU_KEY");
            window.addFlags(field.getInt(null));
        }
        catch (NoSuchFieldException e) {
            FileLogger.logDebug("Could not access FLAG_NEEDS_MENU_KEY in addLegacyOverflowButton()", e);
        }
        catch (IllegalAccessException e) {
            FileLogger.logWarning("Could not access FLAG_NEEDS_MENU_KEY in addLegacyOverflowButton()", e);
        }
    }

    /**
     * Marks the conversation as loading on the UI thread, then shows a response for the event
     * after the given delay or at once. The delayed call runs from the main looper, and the
     * FragmentResponse on top is reused when there is one.
     */
    public void sendsherpaEvent(int milliseconds, String eventId, String params, String categoryId, int notificationId) {
        if (!this.loadingConversation) {
            runOnUiThread(() -> this.startLoadingConversationFromUi());
        }

        if (milliseconds > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> this.showResponseDelayed(eventId, params, categoryId, notificationId),
                    milliseconds);
        }
        else {
            this.showResponse(eventId, params, categoryId, notificationId);
        }
    }

    /**
     * Shares the web panel's title and URL. Does nothing when no FragmentWebLateral is open.
     */
    public void share(final View view) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment lastFragment = fm.findFragmentByTag(WEB_LATERAL_FRAGMENT);

        if(lastFragment instanceof FragmentWebLateral) {
            FragmentWebLateral webFragmentDetail = (FragmentWebLateral) lastFragment;
            ShareHelper.shareText(this, webFragmentDetail.getTitle(), webFragmentDetail.getUrl());
        }
    }

    /**
     * Reloads the open web panel. Does nothing when none is open.
     */
    public void reload(final View view) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment lastFragment = fm.findFragmentByTag(WEB_LATERAL_FRAGMENT);

        if(lastFragment instanceof FragmentWebLateral) {
            FragmentWebLateral webFragmentDetail = (FragmentWebLateral) lastFragment;
            webFragmentDetail.reload();
        }
    }

    /**
     * All microphone features depend only on whether the platform offers a speech recognizer.
     */
    private boolean microEnabled() {
        return SpeechRecognizer.isRecognitionAvailable(this);
    }

    /**
     * With a view, the press animation runs first and the unwind starts when it ends. With null,
     * as from onNewIntent, the unwind starts at once. The tap is tracked in both cases, before the
     * animated unwind finishes.
     */
    public void goHome(final View view) {
        if (view != null) {
            //aplicamos efecto y lanzamos el callback y evento
            PressEffect.press(view, new AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    ActSherpa.this.loadPreviousPage();
                }

                @Override
                public void onAnimationStart() {
                }
            });
        }
        else {
            loadPreviousPage();
        }

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.BARRA_INFERIOR_HOME, null, null, null, 0, null);
    }

    /**
     * Tracks the back bar tap and runs evaluateBack. No default back action follows, so its result
     * is not used.
     */
    public void goBack(final View view) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.BARRA_INFERIOR_BACK, null, null, null, 0, null);
        this.evaluateBack();
    }

    /**
     * If a response was open, removing it is the whole step. Otherwise fragments are removed from
     * the top down until the first SlidingTabFragment, which records RENDER_TODAY and broadcasts
     * the reload action. For example, with home, web panel and settings, the settings dialog and
     * the web panel are removed, then home reloads.
     */
    public void loadPreviousPage() {
        if (!this.removeSpeechAndResponse()) {
            if (getSupportFragmentManager() != null) {
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

                for (int i = fragmentList.size() - 1; i >= 0; i--) {
                    if (!(fragmentList.get(i) instanceof SlidingTabFragment)) {
                        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                        trans.remove(fragmentList.get(i));
                        trans.commitAllowingStateLoss();
                    }
                    else {
                        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_TODAY, null, null, null, 0, null);
                        // reload cards
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(intentActionManager.reloadAction());
                        sendBroadcast(broadcastIntent);
                        break;
                    }
                }
            }
        }
    }

    private void showMicro() {
    }

    public CardActionListener getEventSender() {
        return this.eventSender;
    }

    /**
     * Removes only the first fragment, in argument order, that is both visible and added. The
     * removal is synchronous so callers see the change at once. Returns false when no tag matches.
     */
    private boolean popFragments(String... fragmentTags) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        for (String tag : fragmentTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);

            if (fragment != null && fragment.isVisible() && fragment.isAdded())
            {
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();

                return true;
            }
        }
        return false;
    }

    /*
     * Remove the speech dialog and the response fragment
     */
    private boolean removeSpeechAndResponse() {
        // Acts only when a response fragment exists. Any speech dialog is silenced and removed at
        // once, then the back stack entry pushed with the response is popped immediately unless
        // its state is saved. Returns true whenever a response existed, even if the pop was
        // skipped.
        FragmentManager fm = getSupportFragmentManager();
        boolean retorno = false;
        Fragment detailFragment = getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT);

        if(detailFragment != null) {
            // Cancel the dialog audio
            Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag(SPEECHRECOGNIZER_DIALOG);
            if(dialogFragment != null) {
                ((SpeechRecognizerDialog)dialogFragment).cancelAudio();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(dialogFragment);
                ft.commitNowAllowingStateLoss();
            }

            if(!detailFragment.isStateSaved()) {
                fm.popBackStackImmediate();
            }

            retorno = true;
        }

        return retorno;
    }

    /**
     * Runs LoginCheckTask on the thread pool with the stored user id. A missing result, a missing
     * error object or any code other than 0 sends the user to the intro flow. Code 0 stores the
     * returned token through AccountSession and reloads the home data.
     */
    private void requestCommunicationTokenFromUserId(int userId) {
        LoginCheckTask task = new LoginCheckTask(this, new TaskListener<RespuestaLogin>() {
            @Override
            public void informationReady(ResultHolder<RespuestaLogin> resultHolder) {
            }

            @Override
            public void taskFinished(ResultHolder<RespuestaLogin> resultHolder) {
                if (resultHolder == null
                        || resultHolder.getValue() == null
                        || resultHolder.getValue().getError() == null
                        || resultHolder.getValue().getError().getCod() != 0) {
                    loadIntroActivity();
                }
                else {
                    UserPreferences prefs = new UserPreferences(ActSherpa.this);

                    AccountSession.fetchStoreToken(
                            ActSherpa.this,
                            resultHolder.getValue().getToken(),
                            ""
                    );

                    reloadMainInformation();
                }
            }
        });

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userId);
    }

    /**
     * A non-blank GUEST ACCOUNT preference routes to the launcher activity from AppRouter, and
     * anything else to IntroActivity. NEW_TASK with CLEAR_TASK empties the task, and finish closes
     * this activity as well.
     */
    private void loadIntroActivity() {
        // If no token nor user id, go to Login.
        Intent intent;
        UserPreferences prefs = new UserPreferences(this);
        String guestAccount = prefs.getStringValue("GUEST ACCOUNT");

        if(!TextMatcher.isBlankString(guestAccount)) {
            intent = new Intent(this, AppRouter.getInstance().getLauncherActivity());
        }
        else {
            intent = new Intent(this, IntroActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. A null URL is ignored.
     */
    public void sendURL(String url) {
            if (url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }

    private void onMicroClick(final View view) {
        // evento de Analytics
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_MICRO, null, null, null, 0, null);
        showSpeechRecognition();
    }

    /**
     * The microphone button is disabled for 500 ms, then the microphone permission is requested
     * with an explanation. Only a GRANTED result opens the dialog.
     */
    public void showSpeechRecognition() {
        // Avoid clicking several times in a row.
        micro.setEnabled(false);
        micro.postDelayed(this::enableMicro, 500L);

        PermissionManager permissionMgr = PermissionManager.getInstance();

        permissionMgr.requestWithExplanation(this,
                (permission, result) -> onPermissionRequestResult(permission, result),
                Permission.MICROPHONE);
    }

    private void enableMicro() {
        micro.setEnabled(true);
    }

    private void onPermissionRequestResult(Permission permission, PermissionResult result) {
        FileLogger.logError("XYZ --> ActSherpa:onPermissionRequestResult - permission: " + permission + ", result: " + result);

        // The dialog goes on top of the current content under SPEECHRECOGNIZER_DIALOG. Its
        // callbacks are set before the commit, so they are in place as soon as it starts.
        if (result == PermissionResult.GRANTED) {
            //creamos el dialog
            SpeechRecognizerDialog speechRecognizerDialog = new SpeechRecognizerDialog();

            //add listener
            setSpeechRecognizerListener(speechRecognizerDialog);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container,speechRecognizerDialog, SPEECHRECOGNIZER_DIALOG);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Adapts the card listener's signature to sendsherpaEvent, with the
     * SEND_EVENT_ANIMATION_DURATION delay.
     */
    private void forwardSherpaEvent(String id, SherpaItem sherpaData, View view, Section section) {
        sendsherpaEvent(SEND_EVENT_ANIMATION_DURATION, id, sherpaData, view, section);
    }

    /**
     * Ignores the text and only marks the conversation as loading.
     */
    public void startLoadingConversation(String text) {
        startLoadingConversation();
    }

    /**
     * Loads html/fullScreenPicture.html with the $$HTML_REPLACE$$ placeholder replaced by the
     * given markup. The panel is added with a fade under WEB_LATERAL_FRAGMENT and with no back
     * stack entry, so share, reload and evaluateBack find it by that tag.
     */
    public void showFullScreenPicture(String html) {
        if (this.getSupportFragmentManager() != null) {
            // Create a new fragment to be placed in the activity layout
            Fragment firstFragment = new FragmentWebLateral(getNewFragmentWebLateralListener());

            Map<String, String> mapValues = new HashMap<String, String>();
            mapValues.put("$$HTML_REPLACE$$", html);
            ((FragmentWebLateral)firstFragment).loadFileWithData(this,
                    "html/fullScreenPicture.html", mapValues);

            // Add the fragment
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            ft.add(R.id.fragment_container, firstFragment, WEB_LATERAL_FRAGMENT);
            ft.commitAllowingStateLoss();
        }

    }

    private void startLoadingConversationFromUi() {
        startLoadingConversation();
    }

    private void startLoadingConversationOnUi() {
        startLoadingConversation();
    }

    public void startLoadingConversation() {
        loadingConversation = true;
    }

    /**
     * Clearing the flag lets the next event post a fresh loading start.
     */
    public void conversationLoaded() {
        showMicro();
        this.loadingConversation = false;
    }

    //region Slidingmenu y sus fragments
    //------------------------------------------------------------------------------
    // SLIDING MENU METHODS
    public void showInfoText(SlidingTabFragment instance, IntValue warning) {
        if (instance != null) {
            instance.showInfoLayout(warning);
        }
    }

    private void removeSettingsDialog(SettingsMenuDialog settingsMenuDialog) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.remove(settingsMenuDialog);
        trans.commitAllowingStateLoss();
    }

    private void setSettingsMenuDialogListener(SettingsMenuDialog settingsMenuDialog) {
        // The listener removes this dialog, and it is also stored in settingsMenuDialogListener,
        // so onNewIntent can close the dialog opened most recently.
        settingsMenuDialog.setListener(settingsMenuDialogListener = () -> {
            removeSettingsDialog(settingsMenuDialog);
        });
    }

    /**
     * Disables the tapped view for 500 ms, adds a settings dialog over the current content under
     * SETTINGS_FRAGMENT, where evaluateBack finds and cancels it, and tracks the tap.
     */
    public void openSettings(final View view) {
        //deshabilitamos el view
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);

        SettingsMenuDialog settingsMenuDialog = new SettingsMenuDialog();
        setSettingsMenuDialogListener(settingsMenuDialog);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, settingsMenuDialog, SETTINGS_FRAGMENT);
        ft.commitAllowingStateLoss();

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_SETTINGS, null, null, null, 0, null);
    }

    /**
     * The view is locked for 750 ms, longer than the 500 ms lockout in openSettings. The dialog
     * opens only when the press animation ends.
     */
    private void showOptionsMenu(final View view) {
        ViewAnimations.disableFor(view, 750L);

        AnimationCallback callBackOptionsMenu = new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                openSettings(view);
            }

            @Override
            public void onAnimationStart() {
            }
        };

        PressEffect.press(view, callBackOptionsMenu);
    }

    /**
     * Posts a LabeledFlag with the home label on the EventBus and tracks the tap with the home
     * tab's selected category code. That code stays null when there is no home fragment.
     */
    private void onTitleClick(final View view) {
        String label = getString(R.string.action_bar_home);
        String categoryCode = null;

        if (this.mainFragment != null) {
            categoryCode = this.mainFragment.getCurrentCategoryCodeSelected();
        }

        ViewAnimations.disableTemporarily(view);
        EventBus.getDefault().post(new LabeledFlag(label, true));

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_HOME, null, label, categoryCode, 0, TRACKING_NAVIGATE_TO_HOME_FROM_LOGOSHERPA);
    }
    //endregion

    //region Response fragment show and manage
    //------------------------------------------------------------------------------
    // FRAGMENT RESPONSE RELATED

    public void sendTextToConversation(String text) {
        // Empty text is dropped here. Anything else goes out as a typed, non-voice request.
        if(TextUtils.isEmpty(text)) return;

        this.sendSpeechTextToConversation(text, false, false, false);
    }

    /**
     * Titles that arrive while isHeaderSizeSmall is true are ignored.
     */
    public void setWebTitle(final String title) {
        if(!isHeaderSizeSmall) {
            this.webTitle.setText(title);
        }
    }

    /**
     * Sends text to the dialog server, shows the answer and records the query in history. Each
     * request gets a fresh UUID and creation time in its RequestStatistics, and the response
     * fragment receives them with the answer.
     */
    private void sendSpeechTextToConversation(String text, boolean fromFunctionSense,
                                              boolean asr_direct, boolean isNoticeResponse) {
        if(text.length() == 0) {
            return;
        }

        // isNoticeResponse decides whether the request is tracked as voice (1) or text (0), and
        // whether its history record gets type 0 or 1.
        boolean isVoice = isNoticeResponse;
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ACTION_FIRE_REQUEST, null, null, null, (isVoice) ? 1 : 0, text);
        RequestStatistics requestStatistics = new RequestStatistics();
        requestStatistics.setUUID(UUID.randomUUID().toString());
        requestStatistics.setCreationTime(System.currentTimeMillis());

        UserPreferences userPrefs = new UserPreferences(ActSherpa.this);
        // The search engine values are read once, before the request, so the callbacks use
        // whatever was stored when the request was sent.
        String searchEngineUrl = userPrefs.getStringValue("SEARCH_ENGINE_URL");
        String searchEngineIntent = userPrefs.getStringValue("SEARCH_ENGINE_INTENT");

        //realizamos la petición y obtenemos el resultado
        SendRequestTask sendRequestTask =
                new SendRequestTask(ActSherpa.this,
                        requestStatistics,
                        new SendRequestTask.SendRequestListener() {
                            @Override
                            public void onSuccess(RespuestaDialogo result, long idRequest) {
                                //mostramos el resultado del servidor
                                boolean playingSpeech = readResponseSpeech(result);
                                if (!playingSpeech) {
                                    if (validHTML(result)) {
                                        Fragment detailFragment = getActiveFragment();
                                        FragmentResponse fragmentResponse = detailFragment != null && detailFragment instanceof FragmentResponse
                                                ? (FragmentResponse) detailFragment
                                                : createFragmentResponse(false,
                                                        R.anim.response_in, 0, 0,
                                                        R.anim.response_out, null);

                                        fragmentResponse.setSpeechAllowed(fromFunctionSense);
                                        fragmentResponse.processRequestResponse(requestStatistics,
                                                text, asr_direct, searchEngineUrl, searchEngineIntent, result, false);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(long idRequest) {
                                Fragment detailFragment = getActiveFragment();
                                FragmentResponse fragmentResponse = (detailFragment != null && detailFragment instanceof FragmentResponse)
                                        ? (FragmentResponse) detailFragment
                                        : createFragmentResponse(false,
                                        R.anim.response_in, 0, 0,
                                        R.anim.response_out, null);

                                // A failure still goes to a response fragment, reused or created,
                                // with a null result, so the fragment handles the failed request
                                // too.
                                fragmentResponse.processRequestResponse(requestStatistics, text,
                                        asr_direct, searchEngineUrl, searchEngineIntent, null, false);
                            }

                            @Override
                            public void onRequestCancelled(long idRequest) {
                            }
                        });
        sendRequestTask.setActive(true);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is sent as a rounded-up percentage of the music stream's maximum. For example, 7
        // of 15 gives 46.67, which Math.ceil turns into 47.
        float gain = currentVolume * 100 / maxVolume;
        int volume = (int) Math.ceil(gain);
        sendRequestTask.updateParams(text, asr_direct, volume, null);
        ExecutorManager.getInstance().executeTask(sendRequestTask);

        //si está activo el historico guardamos la petición
        if (userPrefs.getBooleanValue("HISTORY_ENABLED", true)) {
            // History is written on a background AsyncTask. A query seen before is found by its
            // title, and a new one is inserted first. Either way its flags count rises by one and
            // its update time is set, so sending the same text three times leaves one record whose
            // count rose by three.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SherpaDatabase db = SherpaDatabase.getInstance();
                    Record record = db.getQueryHistoryDao().findByTitle(text);

                    if(record == null) {
                        int type = isVoice ? 0 : 1;
                        record = new Record(text, type);
                        db.getQueryHistoryDao().insertAndSetId(record);
                    }

                    record.setFlags(record.getFlags() + 1);
                    record.setUpdatedAt(Clock.currentTimeMillis());
                    db.getQueryHistoryDao().update(record);
                    return null;
                }
            }.execute();
        }
    }

    /**
     * A null bean, or a dialog already shown in this process, leaves the call without effect.
     */
    private void showDeprecated(final APKVersionInfoBean bean) {
        if (bean != null && !showingDialog) {
            showingDialog = true;
            DeprecatedVersionDialog.show(
                    ActSherpa.this,
                    bean.getTitle(),
                    bean.getDescription(),
                    bean.getUrl()
            );
        }
    }

    /**
     * Returns true whenever the reply carries speech info, whether or not playback succeeds. A
     * non-blank speech URL is played as a URI; otherwise the speech text is synthesized with the
     * selected voice data. The listener is empty, so nothing here reacts to playback finishing or
     * failing.
     */
    private boolean readResponseSpeech(RespuestaDialogo respuestaDialogo) {
        //si tiene audio lo reproducimos
        if(respuestaDialogo != null && respuestaDialogo.getSpeechInfo() != null) {
            //reproducimos el tts
            TtsPlayer player = TtsPlayer.getInstance(getApplicationContext());
            PlaybackListener listener = new PlaybackListener() {
                @Override
                public void onPrepared(int index, AudioData audioData) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onError() {
                }
            };

            Uri audio = null;
            if(!TextMatcher.isBlankString(respuestaDialogo.getSpeechInfo().getSpeechUrl())) {
                audio = Uri.parse(respuestaDialogo.getSpeechInfo().getSpeechUrl());
            }

            if(audio != null) player.playUri(TtsPlayer.PlaySource.RESPONSE, audio, listener);
            else player.playText(respuestaDialogo.getSpeechInfo().getSpeechText(), AudioData.getSelected(getApplicationContext()), listener);

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Closes an open speech dialog, then after 250 ms hands the URL to the FragmentResponse on top
     * or to a new one.
     */
    private void sendShareUrl(String url) {
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (currentFragment instanceof SpeechRecognizerDialog) {
            SpeechRecognizerDialog speechRecognizerDialog = (SpeechRecognizerDialog)currentFragment;
            speechRecognizerDialog.close();
        }

        // We need to wait until the fragment is removed to sendShare
        new Handler(Looper.getMainLooper()).postDelayed(() -> sendShareUrlToFragment(url), 250);
    }

    private void showResponseIfReady() {
        showResponse();
    }

    private void showResponseDelayed(String eventId, String params, String categoryId, int notificationId) {
        showResponse(eventId, params, categoryId, notificationId);
    }

    /**
     * Acts only when the second fragment in the list, the one just above home, is a
     * FragmentResponse. It then strips the other overlays on the UI thread. For example, home,
     * response and speech dialog lose the dialog, while home, web panel and response are left
     * alone.
     */
    private void showResponse() {
        if (this.getSupportFragmentManager() != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

            if(CollectionUtils.isNotEmpty(fragmentList)) {
                int listSize = fragmentList.size();

                if (listSize > 1) {
                    if (!(fragmentList.get(1) instanceof FragmentResponse)) {
                        return;
                    }

                    runOnUiThread(() -> returnToFragmentResponse());
                }
            }
        }
    }

    private void sendShareUrlToFragment(String url) {
        FragmentResponse fragmentResponse;
        Fragment lastFragment = this.getActiveFragment();

        if (lastFragment instanceof FragmentResponse) {
            fragmentResponse = (FragmentResponse) lastFragment;
        }
        else {
            fragmentResponse = createFragmentResponse(false,
                    R.anim.response_in, 0, 0, R.anim.response_out, null);
        }

        fragmentResponse.sendShareUrl(url);
    }

    /**
     * Reuses the FragmentResponse on top or creates one with a fade, turns speech off, and loads
     * the stored response on a new worker thread, so showResponseAction runs off the main thread.
     */
    public void showSherpaResponse(int delay, String responseId) {
        FragmentResponse fragmentResponse;

        Fragment activeFragment = getActiveFragment();
        if (activeFragment instanceof FragmentResponse) {
            fragmentResponse = (FragmentResponse) activeFragment;
        }
        else {
            fragmentResponse = this.createFragmentResponse(false,
                    android.R.animator.fade_in, 0, 0, 0, null);
        }

        fragmentResponse.setSpeechAllowed(false);

        final FragmentResponse response = fragmentResponse;
        new Thread(() -> response.showResponseAction(responseId)).start();
    }

    private void returnToFragmentResponse() {
        goToFragmentResponse();
    }

    /**
     * Runs only when a DETAIL_FRAGMENT exists. It walks the whole list and removes, each in its
     * own transaction, every fragment that is neither a FragmentResponse nor a SlidingTabFragment.
     */
    private void goToFragmentResponse() {
        if (this.getSupportFragmentManager() != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

            if(this.getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT) != null) {
                for (int i = fragmentList.size() - 1; i >= 0; i--) {
                    if (!(fragmentList.get(i) instanceof FragmentResponse) && !(fragmentList.get(i) instanceof SlidingTabFragment)) {
                        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                        trans.remove(fragmentList.get(i));
                        trans.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Wires the dialog's callbacks to this activity. Events are passed to sendsherpaEvent on the
     * UI thread with a 200 ms delay. A valid reply reuses or creates a response fragment with chat
     * animations. Loading callbacks either clear the flag or set it on the UI thread.
     */
    private void setSpeechRecognizerListener(final SpeechRecognizerDialog speechRecognizerDialog) {
        FragmentManager fm = getSupportFragmentManager();
        speechRecognizerDialog.setListener (
            new SpeechRecognizerDialog.Listener() {
                @Override
                public void onCanceled() {
                    // Audio is cancelled before the removal, so it stops together with the dialog.
                    speechRecognizerDialog.cancelAudio();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.remove(speechRecognizerDialog);
                    ft.commitAllowingStateLoss();
                }

                @Override
                public void readResponseSpeechSentences() {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(speechRecognizerDialog);
                    ft.commitAllowingStateLoss();
                }

                @Override
                public void sendEvent(String event, String params, String category, int notificationId) {
                    // Posting to the UI thread keeps the fragment work in sendsherpaEvent on the
                    // main thread, whichever thread the dialog calls from.
                    ActSherpa.this.runOnUiThread(() -> sendSpeechEvent(event, params, category, notificationId));
                }

                private void sendSpeechEvent(String event, String params, String category, int notificationId) {
                    ActSherpa.this.sendsherpaEvent(200, event, params, category, notificationId);
                }

                @Override
                public void validResponse(RespuestaDialogo respuestaDialogo, ChatWebController chatView) {
                    Fragment detailFragment = getActiveFragment();
                    FragmentResponse fragmentResponse = (detailFragment != null && detailFragment instanceof FragmentResponse)
                            ? (FragmentResponse) detailFragment
                            : createFragmentResponse(false,
                                    R.anim.chat_in, 0, 0, R.anim.chat_out, chatView);

                    // The event paths pass false, but a reply that comes through the speech dialog
                    // is allowed to be spoken.
                    fragmentResponse.setSpeechAllowed(true);
                    fragmentResponse.validResponseWhenVisible(respuestaDialogo);
                }

                @Override
                public void startLoadingConversation() {
                }

                @Override
                public void conversationLoaded() {
                    ActSherpa.this.conversationLoaded();
                }

                @Override
                public Fragment getCurrentFragment() {
                    return getActiveFragment();
                }

                @Override
                public void loadPreviousPage() {
                    // Pops only the top back stack entry, such as a response pushed by
                    // createFragmentResponse, instead of running the activity's full unwind to
                    // home.
                    fm.popBackStack();
                }

                @Override
                public void startLoadingConversation(String text) {
                    ActSherpa.this.runOnUiThread(() -> startConversationLoading(text));
                }

                private void startConversationLoading(String text) {
                    ActSherpa.this.startLoadingConversation(text);
                }

                @Override
                public void showFullScreenPicture(String html) {
                    ActSherpa.this.showFullScreenPicture(html);
                }
            }
        );
    }

    /**
     * Shorthand for the full overload, with no speech recognizer shown and no event type.
     */
    private FragmentResponse createFragmentResponse(boolean modal, int animIn, int animOut,
                                                    int animPopIn, int animPopOut, ChatWebController chatView) {
        return createFragmentResponse(modal, animIn, animOut, animPopIn, animPopOut, false, null);
    }

    /**
     * Adds a new FragmentResponse over the current content under DETAIL_FRAGMENT and records the
     * transaction on the back stack under the class name, so a back stack pop or
     * removeSpeechAndResponse removes it again. The commit is asynchronous, so the returned
     * fragment is not yet attached when callers first use it.
     */
    private FragmentResponse createFragmentResponse(boolean modal,
                                                    int animIn, int animOut,
                                                    int animPopIn, int animPopOut, boolean showingSpeechRecognizer,
                                                    String eventType) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentResponse fragmentResponse = new FragmentResponse(getNewFragmentResponseListener(),
                                                                 modal, this, showingSpeechRecognizer, eventType);

        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(animIn, animOut, animPopIn, animPopOut);
        ft.add(R.id.fragment_container, fragmentResponse, DETAIL_FRAGMENT);
        ft.addToBackStack(FragmentResponse.class.getName());
        ft.commitAllowingStateLoss();

        return fragmentResponse;
    }

    /**
     * Each call builds a new callback, and recreateNeededListeners uses it to rewire restored
     * response fragments. conversationLoaded first strips overlays with showResponse and then
     * clears the loading flag. hideView and showView map to the back and home actions.
     */
    private ConversationCallback getNewFragmentResponseListener() {
        return new ConversationCallback() {
            @Override
            public Fragment getCurrentFragment() {
                return getActiveFragment();
            }

            @Override
            public void conversationLoaded() {
                showResponse();
                ActSherpa.this.conversationLoaded();
            }

            @Override
            public void onReset() {
                showSpeechRecognition();
            }

            @Override
            public void hideView(View view) {
                goBack(view);
            }

            @Override
            public void showView(View view) {
                goHome(view);
            }

            @Override
            public void loadPreviousPage() {
                ActSherpa.this.loadPreviousPage();
            }

            @Override
            public void sendEvent(String event, String params, String category, int notificationId) {
                // Uses the same 200 ms delayed path as the speech dialog's events, run on the UI
                // thread.
                ActSherpa.this.runOnUiThread(() -> ActSherpa.this.sendsherpaEvent(200, event, params, category, notificationId));
            }

            @Override
            public void showFullScreenPicture(String html) {
                ActSherpa.this.showFullScreenPicture(html);
            }
        };
    }

    /**
     * Creates a response fragment tagged with the event id when none exists. If one exists but the
     * manager lists at most one fragment, the event is dropped. The action is sent from an
     * AsyncTask background thread, and after the delay showResponseIfReady strips the overlays
     * above a response.
     */
    public void sendsherpaEvent(int milliseconds, String eventId, SherpaItem item, View view, Section section) {
        FragmentManager fm = getSupportFragmentManager();

        List<Fragment> fragmentList = null;
        Fragment detailFragment = null;

        if(null != fm) {
            fragmentList = this.getSupportFragmentManager().getFragments();
            detailFragment = this.getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT);
        }

        if(null == detailFragment) {
            detailFragment = createFragmentResponse(false,
                    R.anim.event_in, 0, 0, R.anim.response_out,
                    false, eventId);
        }
        else if (CollectionUtils.isNotEmpty(fragmentList) && (fragmentList.size() <= 1)) {
            return;
        }

        // Card events are never spoken, and their share events are attributed to the given
        // section.
        final FragmentResponse fragmentResponse = (FragmentResponse)detailFragment;
        fragmentResponse.setSpeechAllowed(false);
        // Set the source of the share events.
        fragmentResponse.setShareSourceType(section);

        if (!this.loadingConversation) {
            runOnUiThread(() -> startLoadingConversationOnUi());
        }

        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                fragmentResponse.sendAction(item, eventId, view, false);
                return null;
            }
        }.execute();

        if (milliseconds > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> showResponseIfReady(), milliseconds);
        }
        else {
            this.showResponse();
        }
    }

    /**
     * Reuses the FragmentResponse on top or creates one with a fade, disables speech, and sends
     * the event with its raw parameters on a new thread.
     */
    private void showResponse(String eventId, String params, String categoryId, int notificationId) {
        FragmentResponse fragmentResponse;

        Fragment activeFragment = getActiveFragment();
        if (activeFragment instanceof FragmentResponse) {
            fragmentResponse = (FragmentResponse) activeFragment;
        }
        else {
            fragmentResponse = this.createFragmentResponse(false,
                    android.R.animator.fade_in, 0, 0, 0, null);
        }

        fragmentResponse.setSpeechAllowed(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                fragmentResponse.sendAction(eventId, params, categoryId, notificationId, false);
            }
        }).start();
    }
    // -------------------------------------------------------------------------------------------
    // --- WEBVIEW HELPER METHODS ---

    private FragmentNavigator getNewFragmentWebLateralListener() {
        // Callbacks for the web panel. Links open through sendURL on the UI thread, titles go to
        // setWebTitle, the mosaic and carousel scripts run on the UI thread, and removeFragment
        // records the finished page in the web history.
        return new FragmentNavigator() {
            @Override
            public void openScreen(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        sendURL(url);
                    }
                });
            }

            @Override
            public void setTitle(String title) {
                setWebTitle(title);
            }

            @Override
            public void addFragment(Fragment fragment) {
                if (fragment instanceof FragmentWebLateral) {
                    ((FragmentWebLateral)fragment).paddingSmall();
                }
            }

            @Override
            public void replaceFragment(final Fragment fragment) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((FragmentWebLateral)fragment).getWebview().loadUrl("javascript:if(showMosaic) showMosaic();");
                        ((FragmentWebLateral)fragment).getWebview().loadUrl("javascript:if(Carousel)Carousel.Layout.hide();");
                    }
                });
            }

            @Override
            public void closeFragment() {

            }

            @Override
            public void removeFragment(Fragment fragment) {
                onWebPageFinished(fragment);
            }
        };
    }

    /**
     * Pages without a history item are ignored. Otherwise the item takes the WebView's current
     * title, its priority rises by one and its date weight becomes now, the update is written on
     * the calling thread, and the header shows that title.
     */
    private void onWebPageFinished(Fragment currentFragment) {
        FragmentWebLateral fragment = (FragmentWebLateral) currentFragment;
        MediaItem item = fragment.getHistory();

        if(item == null) {
            return;
        }

        String title = fragment.getWebview().getTitle();
        item.setText(title);

        //marcamos la url como usada
        item.setPriority(item.getPriority() + 1);
        item.setDateWeight(System.currentTimeMillis());
        SherpaDatabase.getInstance().getWebHistoryDao().update(item);

        //configuramos título que llega.
        this.setWebTitle(item.getText());
    }

    /**
     * Accepts a reply whose body contains an article, aside or section tag; a null body counts as
     * empty. Otherwise it needs a non-blank action, taken from the phone info when the main action
     * is empty, or a non-blank modal response. For example, a body of Hola with no action, no
     * phone info and a blank modal answer is rejected, and no response fragment appears.
     */
    private boolean validHTML(RespuestaDialogo result) {
        String htmlString = StringHelper.nullToEmpty(result.getRespuesta());

        boolean containsHTMLTag = htmlString.contains("<article")
                || htmlString.contains("<aside")
                || htmlString.contains("<section");

        if (!containsHTMLTag) {
            String accion = result.getAccion();

            if (TextUtils.isEmpty(accion) && (result.getPhoneInfo() != null)) {
                accion = result.getPhoneInfo().getAccion();
            }

            containsHTMLTag = !TextMatcher.isBlankString(accion)
                    || !TextMatcher.isBlankString(result.getRespuestaModal());
        }

        return containsHTMLTag;
    }

    /**
     * Restored fragments of the four handled kinds each get their callback back. Other fragment
     * types, and an empty or null list, are left as they are.
     */
    private void recreateNeededListeners(List<Fragment> fragmentList) {
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof IFragmentHoy) {
                    ((IFragmentHoy) fragment).setEventSender(eventSender);
                }
                else if (fragment instanceof FragmentResponse) {
                    ((FragmentResponse) fragment).setFragmentListener(getNewFragmentResponseListener());
                }
                else if (fragment instanceof SettingsMenuDialog) {
                    setSettingsMenuDialogListener((SettingsMenuDialog) fragment);
                }
                else if  (fragment instanceof SpeechRecognizerDialog) {
                    setSpeechRecognizerListener((SpeechRecognizerDialog)fragment);
                }
            }
        }
    }
    //endregion
}
