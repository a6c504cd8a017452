/*
 * Builds a settings screen. onCreate enables activity transitions where supported, inflates the
 * layout, locks the orientation by device type, then runs initView. initView sets fonts and wires
 * each row in turn. Switch rows (hotword, microphone, voice) read their first state from
 * SharedPrefs, send their touches through a GestureDetector, and save changes through preference
 * writes or background tasks. Picker rows (horoscope, language, voice) fill a SelectionState with
 * parallel label and value arrays, preselect the stored value and open a SherpaSelectSpinnerView
 * when tapped. All clicks share one ClickThrottle, and the username is sent on the keyboard send
 * action, on focus loss or in onPause.
 */
package pa.sher.common.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.config.AppDefaults;
import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.config.HoroscopeDao;
import pa.sher.common.data.model.Horoscope2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.ChangeUsernameTask;
import pa.sher.common.jobs.tasks.SaveHoroscopeTask;
import pa.sher.common.jobs.tasks.SendSettingTask;
import pa.sher.common.jobs.tasks.SetSettingsActiveTask;
import pa.sher.common.onboarding.state.SelectionState;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.ui.util.ClickThrottle;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.ui.util.SwitchGestureListener;
import pa.sher.common.ui.view.SherpaSelectSpinnerView;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.HoroscopeUtils;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.TextValidator;
import pa.sher.common.util.ToastUtils;
import pa.sher.sherpavoice.tts.TtsEngine;
import pa.sher.sherpavoice.tts.VoiceManager;

/**
 * Esta clase permite implementar una pantalla de configuraciones que contienen los valores
 * globales que pueden configurarse en el producto final. Las implementaciones específicas
 * deben extender esta clase y solo modificar la vista.
 */
@SuppressWarnings({"squid:S1200", "squid:S1820", "squid:MaximumInheritanceDepth"})
public class BaseActSettingsMenuConfigure extends InjectableActSettingsMenuActivity {

    private static final String DEFAULT_SEARCH_ENGINE = "Sherpa Visual Search (Beta)";

    // Arms the focus-loss and onPause submissions of the name. changeUserName clears it after a
    // send. onUsernameFocusChanged sets it back when focus returns, or when focus is lost while it
    // is already cleared.
    private boolean isAllowedNameChange = true;
    // Holds the last name loaded from prefs or sent. onPause compares the field's text with it, so
    // text that has not changed is not sent again.
    private String originalName = "";
    // There is one detector per switch. Each switch's touch listener passes events here and
    // returns true, so the switch's own onTouchEvent never gets the raw touches.
    private GestureDetector hotwordGestureDetector;
    private GestureDetector microphoneGestureDetector;
    private GestureDetector voiceGestureDetector;
    // Shared by every click handler, so any second tap that allow() rejects is dropped, whichever
    // row it hits.
    private ClickThrottle debouncer = new ClickThrottle();

    // These four collaborators are not assigned in this class. They must be set before initView
    // runs, because the configure methods, and later the picker callbacks, dereference them.
    VoiceManager ttsManager;

    HoroscopeDao horoscopeDao;

    ActionNames intentActionManager;

    BuildConfigManager buildConfigManager;

    // These are row views that the configure methods look up during initView and keep for
    // subclasses. Each one stays null until its method has run.
    protected View containerName;

    protected View containerNotifications;

    protected View containerAccounts;

    protected View containerTastes;

    protected View containerNewFeeds;

    protected View horoscopeSettings;

    protected View hotwordSettingsLayout;

    protected View microphoneSettings;

    protected View languageSettings;

    // Only records an analytics event, and only when the throttle allows it. Focus and editing are
    // left to the EditText itself.
    private void onUsernameClicked(View view) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_NAME, null, null, null, 0, null);
        }
    }

    // Consumes every touch after passing it to the detector, so the switch does not toggle itself
    // from raw touches.
    @SuppressLint("ClickableViewAccessibility")
    private boolean onVoiceTouch(View view, MotionEvent event) {
        voiceGestureDetector.onTouchEvent(event);
        return true;
    }

    private void onVoiceToggled(CompoundButton buttonView, boolean isChecked) {
        setVoicePreference(isChecked);
    }

    // Throttled: logs the tap on the voice row, then opens the voice picker.
    private void onVoiceSettingsClicked(final SherpaSelectSpinnerView voiceSelectorView, View view) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_VOZ, null, null, null, 0, null);
            voiceSelectorView.open();
        }
    }

    // Any result other than GRANTED is treated as a refusal. Either way, the outcome is saved
    // through setHotwordPreference, and an analytics event records it.
    private void onHotwordPermissionResult(PermissionManager.Permission permission,
                                           PermissionManager.PermissionResult permissionResult) {

        boolean isEnabled = permissionResult == PermissionManager.PermissionResult.GRANTED;
        setHotwordPreference(isEnabled);
        if (isEnabled) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.HOTWORD_ON, null, null, null, 0, null);
        } else {
            Switch switchHotword = findViewById(R.id.g0);
            // The listener is detached before unchecking. Otherwise setChecked(false) would run
            // onHotwordToggled and call setHotwordPreference(false) a second time, which shows a
            // second toast. The listener is then put back for later taps.
            switchHotword.setOnCheckedChangeListener(null);
            switchHotword.setChecked(false);
            switchHotword.setOnCheckedChangeListener(this::onHotwordToggled);
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.HOTWORD_OFF, null, null, null, 0, null);
        }
    }

    private void onConfigureAccountsClicked(View view) {
        if (debouncer.allow()) {
            openConfigureAccountsActivity();
        }
    }

    // Throttled: logs the tap, then uses the normal back navigation.
    private void onBackClicked(View view) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_CONFIGURE_BACK, null, null, null, 0, null);
            onBackPressed();
        }
    }

    // Runs once from onCreate, after the layout is set, because every step here calls
    // findViewById. Back is wired first, then the label fonts are applied, then each row is
    // configured. One SharedPrefs instance is shared by the rows that take it.
    protected void initView() {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_CONFIGURE, null, null, null, 0, null);
        configureBack();

        containerName = findViewById(R.id.h1);

        SharedPrefs sharedPrefs = new SharedPrefs(this);

        TextView editProfile = findViewById(R.id.H2);
        TextUtil.setFont(this, editProfile, "fonts/AvenirNextLTPro-Regular.otf");
        TextView acc = findViewById(R.id.y2);
        TextUtil.setFont(this, acc, "fonts/AvenirNextLTPro-Regular.otf");

        TextView mg = findViewById(R.id.z2);
        TextUtil.setFont(this, mg, "fonts/AvenirNextLTPro-Regular.otf");
        TextView language = findViewById(R.id.G2);
        TextUtil.setFont(this, language, "fonts/AvenirNextLTPro-Regular.otf");
        TextView selection = findViewById(R.id.B2);
        TextUtil.setFont(this, selection, "fonts/AvenirNextLTPro-Regular.otf");

        TextView txtName = findViewById(R.id.L);
        TextUtil.setFont(this, txtName, "fonts/Roboto-Light.ttf");
        TextView txtHotword = findViewById(R.id.H);
        TextUtil.setFont(this, txtHotword, "fonts/Roboto-Light.ttf");
        TextView txtVoice = findViewById(R.id.I);
        TextUtil.setFont(this, txtVoice, "fonts/Roboto-Light.ttf");
        TextView VoiceLevel = findViewById(R.id.K);
        TextUtil.setFont(this, VoiceLevel, "fonts/Roboto-Light.ttf");
        TextView searchEngine = findViewById(R.id.J);
        TextUtil.setFont(this, searchEngine, "fonts/Roboto-Light.ttf");

        configureHotword(sharedPrefs);
        configureAccounts();
        configureMeetingAttendees();
        configureLanguageSettings();
        configureUsername(sharedPrefs);
        configureMicrophone(sharedPrefs);
        configureVoice(sharedPrefs);
        configureNotifications();
        configurePermissions();
        configureHoroscope(sharedPrefs);
    }

    // If TextValidator rejects the text, nothing changes: the task is not started, originalName
    // keeps its value, the keyboard stays open and the flag stays armed. On success, originalName
    // is updated and the flag is cleared. Example: typing "abc" and pressing send sends it. The
    // focus loss that follows only re-arms the flag, and onPause finds "abc" equal to
    // originalName, so it is not sent a second time.
    private void changeUserName(TextView textView) {
        String requestedName = textView.getText().toString();
        if (TextValidator.isValidName(requestedName)) {
            new ChangeUsernameTask(this).execute(requestedName);
            originalName = requestedName;
            KeyboardUtil.hideKeyboard(this, textView);
            isAllowedNameChange = false;
        }
    }

    /**
     * Configura en la pantalla el componente para manejar las cuentas.
     */
    private void configureAccounts() {
        // The row is made visible only when login is enabled. Otherwise it keeps the visibility
        // set in the layout. The click listener is attached in both cases.
        containerAccounts = findViewById(R.id.V0);
        if (buildConfigManager.isLoginEnabled()) {
            containerAccounts.setVisibility(View.VISIBLE);
        }
        containerAccounts.setOnClickListener(this::onConfigureAccountsClicked);
    }

    /**
     * Configura en la pantalla el componente para regresar.
     */
    private void configureBack() {
        findViewById(R.id.Z).setOnClickListener(this::onBackClicked);
    }

    /**
     * Configura en la pantalla el componente para definir el horoscopo.
     */
    private void configureHoroscope(SharedPrefs sharedPrefs) {
        // When the DAO returns no horoscopes, the row is hidden and no picker is wired. Otherwise
        // the choice labels and the id strings are filled at the same positions. Example: ids 1, 2
        // and 3 plus the appended entry give choices of length 4 and ids "1", "2", "3", "-1".
        horoscopeSettings = findViewById(R.id.f0);
        final SherpaSelectSpinnerView horoscopeSelectorView = findViewById(R.id.j2);
        final SelectionState selectionState = new SelectionState();
        selectionState.setName(getString(R.string.I0));
        selectionState.setPlaceholder(getString(R.string.X0));
        final List<Horoscope2> horoscopes = horoscopeDao.findAll();
        if (CollectionUtils.isEmpty(horoscopes)) {
            horoscopeSettings.setVisibility(View.GONE);
        } else {
            // This adds to the list returned by findAll, so that list must accept additions. The
            // entry goes last, with the id string "-1".
            horoscopes.add(horoscopeDao
                    .newHoroscope(-1, getString(R.string.s0), false));
            horoscopeSettings.setVisibility(View.VISIBLE);
            String[] choices = new String[horoscopes.size()];
            String[] ids = new String[horoscopes.size()];
            for (int i = 0; i < horoscopes.size(); i++) {
                choices[i] = horoscopes.get(i).getName();
                ids[i] = String.valueOf(horoscopes.get(i).getIdHoroscope());
            }
            selectionState.setChoices(choices);
            selectionState.setSelected(ids);
            selectionState.setListener(
                    new ItemFilterListener() {
                        @Override
                        public void filterReady(int id) {
                            // do nothing yet.
                        }

                        @Override
                        public void itemSelected(int id) {
                            // id is a position in the arrays, not a horoscope id. The stored value
                            // is looked up at that position, parsed with Integer.valueOf (which
                            // always succeeds, since each id came from String.valueOf of an int),
                            // saved, then sent through the task.
                            horoscopeDao.clear();
                            HoroscopeUtils.saveSign(BaseActSettingsMenuConfigure.this, Integer.valueOf(selectionState.getSelected()[id]));
                            new SaveHoroscopeTask(BaseActSettingsMenuConfigure.this).execute("save_horoscope", selectionState.getSelected()[id]);
                            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ADD_HOROSCOPE, null, null, null, 0, null);
                        }

                        @Override
                        public void viewReady(int id) {
                            // do nothing yet.
                        }
                    });

            // These spinner callbacks only record analytics events; selection handling lives in
            // the ItemFilterListener above.
            horoscopeSelectorView.setSelectSpinnerListener(new SherpaSelectSpinnerView.SelectListener() {
                @Override
                public void onOpened() {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_HOROSCOPE, null, null, null, 0, null);
                }

                @Override
                public void onDismiss() {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BACK_HOROSCOPE, null, null, null, 0, null);

                }

                @Override
                public void onTouchReleased() {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_HOROSCOPE, null, null, null, 0, null);

                }
            });

            // The stored HOROSCOPE int is turned into text and searched among the ids. If it is
            // not there, indexOf gives -1, and that value is passed to setIndex.
            selectionState.setIndex(Arrays.asList(selectionState.getSelected()).indexOf(String.valueOf(sharedPrefs.getInt2("HOROSCOPE"))));
            horoscopeSelectorView.setSelectionBean(selectionState);

            horoscopeSettings.setOnClickListener(v -> onHoroscopeClicked(horoscopeSelectorView, v));
        }
    }

    // The row shows only when the build allows hotword. The switch is still wired when the row is
    // hidden.
    private void configureHotword(SharedPrefs sharedPrefs) {
        this.hotwordSettingsLayout = findViewById(R.id.h0);
        this.hotwordSettingsLayout.setVisibility(buildConfigManager.isHotwordEnabled() ? View.VISIBLE : View.GONE);
        Switch switchHotword = findViewById(R.id.g0);
        TextView switchHotwordMsg = findViewById(R.id.H);
        switchHotwordMsg.setText(getString(R.string.J0, getResources().getString(R.string.F1).toUpperCase()));
        final boolean hotwordEnable = sharedPrefs.getBoolean2("HOTWORD_ENABLE", AppDefaults.getInstance().isHotwordDefaultEnabled());
        // The stored value is applied before the change listener is attached. Otherwise, restoring
        // a true value would request the microphone permission every time the screen opens.
        switchHotword.setChecked(hotwordEnable);
        SwitchGestureListener hotwordGestureListener = new SwitchGestureListener(switchHotword);
        hotwordGestureDetector = new GestureDetector(BaseActSettingsMenuConfigure.this, hotwordGestureListener);
        switchHotword.setOnTouchListener(BaseActSettingsMenuConfigure.this::onHotwordTouch);
        switchHotword.setOnCheckedChangeListener(BaseActSettingsMenuConfigure.this::onHotwordToggled);
    }

    // The value array is parallel to the label array. Each value must be "language,country",
    // because itemSelected splits it on the comma and reads both parts. Example: "es,MX" gives
    // language "es" and country "MX".
    private void configureLanguageSettings() {
        languageSettings = findViewById(R.id.y0);
        if (buildConfigManager.isLanguageSettingsEnabled()) {
            languageSettings.setVisibility(View.VISIBLE);
        } else {
            languageSettings.setVisibility(View.GONE);
        }
        final SherpaSelectSpinnerView languageSelectSpinnerView = findViewById(R.id.k2);
        languageSelectSpinnerView.setSelectSpinnerListener(new SherpaSelectSpinnerView.SelectListener() {
            @Override
            public void onOpened() {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_PERSONALIZE_LANGUAJE, null, null, null, 0, null);
            }

            @Override
            public void onDismiss() {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_BACK_LANGUAJE, null, null, null, 0, null);
            }

            @Override
            public void onTouchReleased() {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_LANGUAJE, null, null, null, 0, null);
            }
        });
        final SelectionState selectionState = new SelectionState();
        selectionState.setName(getString(R.string.K0));
        selectionState.setChoices(getResources().getStringArray(R.array.d));
        selectionState.setSelected(getResources().getStringArray(R.array.e));
        selectionState.setListener(new ItemFilterListener() {
            @Override
            public void filterReady(int position) {
                // Nothing yet.
            }

            @Override
            public void itemSelected(int position) {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_SELECT_LANGUAJE, null, null, null, 0, null);
                String selectedLanguage = selectionState.getSelected()[position];
                String[] languageCountry = selectedLanguage.split(",");
                String language = languageCountry[0];
                String country = languageCountry[1];

                // The full "language,country" value is sent to the task, and the locale is then
                // switched with the two parts.
                new SendSettingTask(getApplicationContext()).execute("save_language", selectedLanguage);
                LocaleManager.changeLanguage(BaseActSettingsMenuConfigure.this, language, country);
            }

            @Override
            public void viewReady(int position) {
                // Nothing yet.
            }
        });

        // The stored language and country replace the system default only when both are non-blank.
        // Locale normalizes the case of each part, so stored "EN" and "us" become the key "en,US".
        // If no value matches, the index is -1.
        SharedPrefs prefs = new SharedPrefs(this);
        String lang = prefs.getString("IDIOMA");
        String region = prefs.getString("COUNTRY_ISO");

        Locale currentLocale = Locale.getDefault();
        if (!(TextMatcher.isBlankString(lang) || TextMatcher.isBlankString(region))) {
            currentLocale = new Locale(lang, region);
        }

        String selectedLocale = currentLocale.getLanguage() + "," + currentLocale.getCountry();
        selectionState.setIndex(Arrays.asList(selectionState.getSelected()).indexOf(selectedLocale));

        languageSelectSpinnerView.setSelectionBean(selectionState);

        languageSettings.setOnClickListener((v) -> onLanguageClicked(languageSelectSpinnerView, v));
    }

    // The row is hidden when the feature is off; otherwise it keeps its layout visibility. Taps go
    // to openMeetingAttendeesActivity, which does nothing in this class.
    private void configureMeetingAttendees() {
        LinearLayout meetingAttendeesLayout = findViewById(R.id.g1);
        if (!buildConfigManager.isMeetingAttendeesEnabled()) {
            meetingAttendeesLayout.setVisibility(View.GONE);
        }
        meetingAttendeesLayout.setOnClickListener((View v) -> onMeetingAttendeesClicked(v));
    }

    // The stored state, false when absent, is applied before the listener is attached. Restoring
    // it therefore neither writes the preference again nor shows a toast.
    private void configureMicrophone(SharedPrefs sharedPrefs) {
        Switch switchMicrophone = findViewById(R.id.r1);
        final boolean isChecked = sharedPrefs.getBoolean("MICROPHONE_ENABLE", false);
        switchMicrophone.setChecked(isChecked);

        microphoneSettings = findViewById(R.id.s1);

        SwitchGestureListener microphoneGestureListener = new SwitchGestureListener(switchMicrophone);
        microphoneGestureDetector = new GestureDetector(BaseActSettingsMenuConfigure.this, microphoneGestureListener);
        switchMicrophone.setOnTouchListener(BaseActSettingsMenuConfigure.this::onMicrophoneTouch);
        switchMicrophone.setOnCheckedChangeListener(BaseActSettingsMenuConfigure.this::onMicrophoneToggled);
    }

    private void configureNotifications() {
        containerNotifications = findViewById(R.id.i1);
        containerNotifications.setOnClickListener(v -> onNotificationsClicked(v));
    }

    private void configurePermissions() {
        LinearLayout settingsPermissions = findViewById(R.id.k1);
        settingsPermissions.setOnClickListener(view -> onPermissionsClicked(view));
    }

    // The field starts with the stored name, which is also kept as originalName. The send action,
    // focus changes and clicks each get their own handler.
    private void configureUsername(SharedPrefs sharedPrefs) {
        originalName = sharedPrefs.getString2("NOMBRE");
        EditText nameTxt = findViewById(R.id.L2);
        nameTxt.setText(originalName);
        nameTxt.setOnEditorActionListener(this::onUsernameEditorAction);
        nameTxt.setOnFocusChangeListener(this::onUsernameFocusChanged);
        nameTxt.setOnClickListener(this::onUsernameClicked);
    }

    // The switch defaults to on when nothing is stored. As with the other switches, it is checked
    // before its listener is attached, so opening the screen starts no SetSettingsActiveTask.
    private void configureVoice(SharedPrefs sharedPrefs) {
        Switch switchVoice = findViewById(R.id.P2);
        final boolean isChecked = sharedPrefs.getBoolean2("VOICES_ENABLE", true);
        switchVoice.setChecked(isChecked);

        SwitchGestureListener voiceGestureListener = new SwitchGestureListener(switchVoice);
        voiceGestureDetector = new GestureDetector(this, voiceGestureListener);
        switchVoice.setOnTouchListener(this::onVoiceTouch);
        switchVoice.setOnCheckedChangeListener(this::onVoiceToggled);

        LinearLayout voiceSettings = findViewById(R.id.K2);
        final SherpaSelectSpinnerView voiceSelectorView = findViewById(R.id.l2);
        final SelectionState selectionState = new SelectionState();
        selectionState.setName(getString(R.string.R0));
        selectionState.setChoices(getResources().getStringArray(R.array.f));
        selectionState.setSelected(getResources().getStringArray(R.array.g));
        selectionState.setListener(new ItemFilterListener() {
            @Override
            public void filterReady(int position) {
                // Nothing yet.
            }

            @Override
            public void itemSelected(int position) {
                // The steps run in order: the TTS engine is destroyed, the chosen value is stored
                // under TTS_DEFAULT_VOICE, ttsManager applies it, and the engine is initialised
                // again. The position goes to analytics as text.
                TtsEngine.getInstance(BaseActSettingsMenuConfigure.this).destroy();
                String selectedVoice = selectionState.getSelected()[position];
                sharedPrefs.putString("TTS_DEFAULT_VOICE", selectedVoice);
                ttsManager.updateVoice();
                TtsEngine.getInstance(BaseActSettingsMenuConfigure.this).init(null);
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_SELECT_VOZ, null, position + "", null, 0, null);
            }

            @Override
            public void viewReady(int position) {
                // Nothing yet.
            }
        });

        // The saved voice is matched through its toString(), so each value string must equal that
        // text. loadVoice must not return null here; an unmatched value gives index -1.
        Enum savedVoiceType = ttsManager.loadVoice();
        selectionState.setIndex(Arrays.asList(selectionState.getSelected()).indexOf(savedVoiceType.toString()));

        voiceSelectorView.setSelectSpinnerListener(new SherpaSelectSpinnerView.SelectListener() {
            @Override
            public void onOpened() {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_VOZ, null, null, null, 0, null);
            }

            @Override
            public void onDismiss() {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_BACK_VOZ, null, null, null, 0, null);

            }

            @Override
            public void onTouchReleased() {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_VOZ, null, null, null, 0, null);
            }
        });
        voiceSelectorView.setSelectionBean(selectionState);

        // Handle clicks on the voice settings, not just the toggle button.
        voiceSettings.setOnClickListener((View v) -> onVoiceSettingsClicked(voiceSelectorView, v));
    }

    // Throttled: logs the tap, then opens the horoscope picker.
    private void onHoroscopeClicked(SherpaSelectSpinnerView horoscopeSelectorView, View v) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_HOROSCOPE, null, null, null, 0, null);
            horoscopeSelectorView.open();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onHotwordTouch(View view, MotionEvent event) {
        hotwordGestureDetector.onTouchEvent(event);
        return true;
    }

    // Turning the switch on saves nothing yet: the preference is written only when the permission
    // callback arrives. Turning it off saves at once and requests nothing.
    private void onHotwordToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PermissionManager.getInstance()
                    .requestWithExplanation(this,
                            this::onHotwordPermissionResult,
                            PermissionManager.Permission.MICROPHONE);
        } else {
            setHotwordPreference(isChecked);
        }
    }

    private void onLanguageClicked(final SherpaSelectSpinnerView languageSelectSpinnerView, View v) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_LANGUAJE, null, null, null, 0, null);
            languageSelectSpinnerView.open();
        }
    }

    private void onMeetingAttendeesClicked(View view) {
        if (debouncer.allow()) {
            openMeetingAttendeesActivity();
        }
    }

    // A hook for subclasses; in this class the meeting attendees row leads nowhere.
    protected void openMeetingAttendeesActivity() {
        // Do nothing if not implemented in concrete class.
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onMicrophoneTouch(View view, MotionEvent event) {
        microphoneGestureDetector.onTouchEvent(event);
        return true;
    }

    // The target activity class comes from AppRouter, and the action from intentActionManager.
    private void openConfigureAccountsActivity() {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CUENTAS, null, null, null, 0, null);
        Intent intentAccounts = new Intent(this, AppRouter.getInstance().getAuthPreferencesActivity());
        intentAccounts.setAction(intentActionManager.openConfigureAccountsAction());
        startActivitywithTransition(intentAccounts);
    }

    private void openNotificationsMenuActivity() {
        startActivitywithTransition(new Intent(this, AppRouter.getInstance().getNotificationsPreferencesActivity()));
    }

    private void openPermissionsMenuActivity() {
        startActivitywithTransition(new Intent(this, AppRouter.getInstance().getPermissionsPreferencesActivity()));
    }

    private void onMicrophoneToggled(CompoundButton buttonView, boolean isChecked) {
        setMicrophonePreference(isChecked);
    }

    private void onNotificationsClicked(View v) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_NOTIFICATION, null, null, null, 0, null);
            openNotificationsMenuActivity();
        }
    }

    // Skipped while the activity is finishing: no write and no toast. A permission result that
    // arrives while the screen is closing therefore leaves the stored value unchanged.
    private void setHotwordPreference(boolean isChecked) {
        if (isFinishing()) {
            return;
        }
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        sharedPrefs.putBoolean("HOTWORD_ENABLE", isChecked);
        if (isChecked) {
            ToastUtils.showToast(this, R.string.q2, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(this, R.string.p2, Toast.LENGTH_SHORT);
        }
    }

    // Writes through an editor committed with apply(). Like the hotword setter, it does nothing
    // while the activity is finishing.
    private void setMicrophonePreference(boolean isChecked) {
        if (isFinishing()) {
            return;
        }
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
        editor.putBoolean("MICROPHONE_ENABLE", isChecked);
        editor.apply();
        if (isChecked) {
            ToastUtils.showToast(this, R.string.v2, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(this, R.string.u2, Toast.LENGTH_SHORT);
        }
    }

    // The first task argument is "voice_on" or "voice_off". The preference key and the new state
    // are given to the task's constructor. Unlike the other setters, this one does not check
    // isFinishing.
    private void setVoicePreference(boolean isChecked) {
        String key = "voice_off";
        if (isChecked) {
            key = "voice_on";
        }
        new SetSettingsActiveTask(this, "VOICES_ENABLE", isChecked).execute(key, "", "");
    }

    private void onPermissionsClicked(View view) {
        if (debouncer.allow()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_PERMISSIONS, null, null, null, 0, null);
            openPermissionsMenuActivity();
        }
    }

    // Only the send action is handled. It returns true even when the name is rejected, and other
    // actions return false so the default handling still applies.
    private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            changeUserName(v);
            handled = true;
        }
        return handled;
    }

    // Gaining focus re-arms the flag. Losing focus while armed, on a TextView, sends the name.
    // Losing focus while disarmed only re-arms the flag, so a name just sent with the keyboard is
    // not sent twice.
    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus || !isAllowedNameChange || !(v instanceof TextView)) {
            isAllowedNameChange = true;
        } else {
            changeUserName((TextView) v);
        }
    }

    /**
     * Updates the username before pausing the activity, to make sure the
     * update is invoked whether or not the user has hit the "save" button on the keyboard.
     */
    @Override
    protected void onPause() {
        EditText nameTxt = findViewById(R.id.L2);
        // Submits only while armed and only if the text differs from the last name loaded or sent. A
        // name already sent through the keyboard or a focus loss leaves the flag false, so it is
        // not sent again here.
        if (isAllowedNameChange && !Objects.equals(originalName, nameTxt.getText().toString())) {
            changeUserName(nameTxt);
        }
        super.onPause();
    }

    // Does nothing for views that are not a CheckBox, or while finishing. Otherwise the toast
    // matches the box's checked state at the time of the call.
    public void showSettingsVoiceToast(View view) {
        if (!(view instanceof CheckBox)) {
            return;
        }
        CheckBox checkBox = (CheckBox) view;
        Context context = BaseActSettingsMenuConfigure.this;
        if (isFinishing()) {
            return;
        }
        if (checkBox.isChecked()) {
            ToastUtils.showToast(context, R.string.J2, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(context, R.string.I2, Toast.LENGTH_SHORT);
        }
    }

    // On Lollipop and later, the start carries a scene transition bundle built from this activity;
    // older versions start plainly. Subclasses can reuse it for their own screens.
    protected void startActivitywithTransition(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    // The window feature must be requested before setContentView, because Android rejects
    // requestFeature once content has been added. Tablets are locked to sensor landscape and other
    // devices to portrait. initView runs last, after the views exist.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        setContentView(R.layout.settings_configure_activity);
        if (AppUtil.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initView();
    }
}
