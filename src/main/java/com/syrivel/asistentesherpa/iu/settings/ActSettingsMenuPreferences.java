/*
 * Settings screen that loads the user's name, the voice and hotword switches, the horoscope sign
 * and the search engine from preferences on every resume, and wires each control to the work its
 * change needs. Picks and toggles write preferences and start background tasks, or start and stop
 * the hotword service. The name is submitted on the keyboard send action, on focus loss or on
 * pause, and isAllowedNameChange keeps a name that was just sent from being sent again. A search
 * engine pick sets result 8 for the caller, and two rows open further preference screens.
 */
package com.syrivel.asistentesherpa.iu.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.callback.number.IntCallback;
import com.syrivel.asistentesherpa.db.item.Horoscope;
import com.syrivel.asistentesherpa.db.item.HoroscopeSignBean;
import com.syrivel.asistentesherpa.db.item.SearchEngineBean;
import com.syrivel.asistentesherpa.iu.settings.preferences.cardorder.CardOrderPreferencesActivity;
import com.syrivel.asistentesherpa.iu.settings.preferences.notifications.NotificationsPreferencesActivity;
import com.syrivel.asistentesherpa.iu.views.ListItemState;
import com.syrivel.asistentesherpa.iu.views.SherpaSelectSpinnerView;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.services.HotwordService;
import pa.sher.common.jobs.tasks.SetSettingsActiveTask;
import pa.sher.common.jobs.tasks.ChangeUsernameTask;
import com.syrivel.asistentesherpa.tasks3.UpdateSearchEngineTask;
import pa.sher.common.util.HoroscopeUtils;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextValidator;
import pa.sher.common.ui.util.SwitchGestureListener;
import pa.sher.common.util.TextUtil;
import text.util.CollectionUtils;

import java.util.Arrays;
import java.util.List;

public class ActSettingsMenuPreferences extends Activity {

    /**
     * Set as the search engine selector's text; it is separate from the list of engine names built
     * in onResume.
     */
    private static final String DEFAULT_SEARCH_ENGINE = "Sherpa Visual Search (Beta)";
    /**
     * Each detector receives every touch on its switch; both are created anew in onResume.
     */
    private GestureDetector voiceGestureDetector;
    private GestureDetector hotwordGestureDetector;

    /**
     * Gate for name submission: true lets onPause and focus loss submit the field. changeUserName
     * sets it false after a valid submit, and the next focus gain sets it true again.
     */
    private boolean isAllowedNameChange = true;
    /**
     * Name read from the "NOMBRE" preference on the latest resume; onPause compares the field
     * against it to decide whether the name was edited.
     */
    private String originalName = "";

    @Override
    protected void onPause() {
        // Submits an edited name when the screen is left without a send action or focus loss, for
        // example after typing and pressing back. If a valid name was already sent, the flag is
        // false and nothing is sent again.
        EditText userName = findViewById(R.id.username);

        if (isAllowedNameChange && !originalName.equals(userName.getText().toString())) {
            changeUserName(userName);
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the layout is set here. Values and listeners are applied in onResume, so they are
        // reloaded each time the screen comes back.
        setContentView(R.layout.settings_menu_customize);
    }

    @Override
    protected void onResume() {
        super.onResume();

        findViewById(R.id.goback).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EditText userNameText = findViewById(R.id.username);
        Switch voiceCheckBox = findViewById(R.id.voices_checkBox);
        Switch hotwordCheckBox = findViewById(R.id.hotword_checkBox);
        // Every value shown on this screen is read from this store, and the search engine choice
        // is written back to it.
        pa.sher.common.util.SharedPrefs preferences = new pa.sher.common.util.SharedPrefs(this);
        SherpaSelectSpinnerView spinnerHoroscope = findViewById(R.id.spinner_horoscope);

        TextView textView = findViewById(R.id.textVoices);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        textView = findViewById(R.id.textHotword);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        textView = findViewById(R.id.textLanguage);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        textView = findViewById(R.id.textUsername);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        textView = findViewById(R.id.textHoroscope);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        textView = findViewById(R.id.textNotification);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        textView = findViewById(R.id.descriptionVoices);
        TextUtil.setFont(this, textView, "fonts/Roboto-Light.ttf");
        textView = findViewById(R.id.descriptionHotword);
        TextUtil.setFont(this, textView, "fonts/Roboto-Light.ttf");
        textView = findViewById(R.id.descriptionLanguage);
        TextUtil.setFont(this, textView, "fonts/Roboto-Light.ttf");
        textView = findViewById(R.id.descriptionUsername);
        TextUtil.setFont(this, textView, "fonts/Roboto-Light.ttf");
        textView = findViewById(R.id.descriptionHoroscope);
        TextUtil.setFont(this, textView, "fonts/Roboto-Light.ttf");
        textView = findViewById(R.id.descriptionNotification);
        TextUtil.setFont(this, textView, "fonts/Roboto-Light.ttf");

        textView = findViewById(R.id.descriptionHotword);
        // The hotword string, upper-cased, is the format argument of the summary text.
        textView.setText(getString(R.string.PREF_HOTWORD_ACTIVADO_SUMMARY,
                getResources().getString(R.string.hotword).toUpperCase()));

        originalName = preferences.getString("NOMBRE");

        userNameText.setText(originalName);
        // Checked states are set before this resume attaches its change listeners, so on the first
        // resume loading them starts no task or service. Hotword falls back to the voice value
        // when it has no value of its own.
        voiceCheckBox.setChecked(preferences.getBoolean("VOICES_ENABLE", true));
        hotwordCheckBox.setChecked(preferences.getBoolean("HOTWORD_ENABLE",
                preferences.getBoolean("VOICES_ENABLE", false)));
        // These four sections are always hidden, whatever the stored preferences say.
        findViewById(R.id.hotword_settings).setVisibility(View.GONE);
        findViewById(R.id.voice_settings).setVisibility(View.GONE);
        findViewById(R.id.language_settings).setVisibility(View.GONE);
        findViewById(R.id.tts_voice_settings).setVisibility(View.GONE);

        final ListItemState horoscopeState = new ListItemState();
        horoscopeState.setTitle(getString(R.string.PREF_HOROSCOPE));
        horoscopeState.setText(getString(R.string.SELECT_ONE));
        final List<HoroscopeSignBean> horoscopeSignBeans = HoroscopeSignBean.getAll();
        // A "none" row with id -1 is appended after the stored signs, so picking it saves sign -1.
        horoscopeSignBeans.add(new HoroscopeSignBean(-1 , getString(R.string.NO_ONE),false) );
        if (CollectionUtils.isEmpty(horoscopeSignBeans)) {
            findViewById(R.id.horoscope_settings).setVisibility(View.GONE);
        } else {
            findViewById(R.id.horoscope_settings).setVisibility(View.VISIBLE);
            // Tags hold display names and aliases hold sign ids as strings, position for position.
            // The pick handler and the selected-index lookup both rely on this alignment.
            String arrTags[] = new String[horoscopeSignBeans.size()];
            String arrAliases[] = new String[horoscopeSignBeans.size()];
            for (int i = 0; i < horoscopeSignBeans.size(); i++) {
                arrTags[i] = horoscopeSignBeans.get(i).getName();
                arrAliases[i] = String.valueOf(horoscopeSignBeans.get(i).getIdHoroscope());
            }
            horoscopeState.setTags(arrTags);
            horoscopeState.setAliases(arrAliases);
            horoscopeState.setSource(new IntCallback() {
                @Override
                public void onRowBound(int position) {

                }

                @Override
                public void onItemPicked(int position) {
                    // Cached horoscope rows are cleared before the new sign id is applied and sent
                    // with the "save_horoscope" action.
                    Horoscope.deleteAll();
                    // The alias at the picked position is parsed back into the sign id; for
                    // example, alias "-1" on the none row saves -1.
                    HoroscopeUtils.saveSign(ActSettingsMenuPreferences.this, Integer.valueOf(horoscopeState.getAliases()[position]));
                    new pa.sher.common.jobs.tasks.SaveHoroscopeTask(ActSettingsMenuPreferences.this).execute("save_horoscope", horoscopeState.getAliases()[position]);

                }

                @Override
                public void onMoved(int position) {

                }
            });

            // The saved sign id is turned into a string and looked up among the aliases. For
            // example, a saved 3 selects the row whose alias is "3", and an id that is not in the
            // list gives index -1.
            horoscopeState.setIndex(Arrays.asList(horoscopeState.getAliases()).indexOf(String.valueOf(preferences.getInt("HOROSCOPE"))));
            spinnerHoroscope.setSelectionBean(horoscopeState);
        }

        final List<SearchEngineBean> searchEngines = SearchEngineBean.getAll();

        final ListItemState search_engine = new ListItemState();
        // Both arrays are sized from the engine list, so an empty list leaves them empty and the
        // selector has no rows.
        String arrTagsEngine[] = new String[searchEngines.size()];
        String arrAliasesEngine[] = new String[searchEngines.size()];
        if (!CollectionUtils.isEmpty(searchEngines)) {
            for (int i = 0; i < searchEngines.size(); i++) {
                arrTagsEngine[i] = searchEngines.get(i).getEngineName();
                arrAliasesEngine[i] = searchEngines.get(i).getEngineCode();
            }
        }

        search_engine.setTitle(getString(R.string.PREF_SEARCH));
        search_engine.setText(DEFAULT_SEARCH_ENGINE);
        search_engine.setTags(arrTagsEngine);
        search_engine.setAliases(arrAliasesEngine);
        // The saved engine code selects the row with the same alias; a code that is not found
        // gives index -1.
        search_engine.setIndex(Arrays.asList(arrAliasesEngine).indexOf(preferences.getString("SEARCH_ENGINE_CODE")));
        search_engine.setSource(new IntCallback() {
            @Override
            public void onRowBound(int position) {

            }

            @Override
            public void onItemPicked(int position) {
                        /* Se guardan los datos del Engine de Busqueda */
                preferences.putString("SEARCH_ENGINE_CODE", searchEngines.get(position).getEngineCode());
                // The picked engine's code, URL and intent are stored under three separate keys.
                preferences.putString("SEARCH_ENGINE_URL", searchEngines.get(position).getEngineURL());
                preferences.putString("SEARCH_ENGINE_INTENT", searchEngines.get(position).getEngineIntent());

                Toast.makeText(ActSettingsMenuPreferences.this, getString(R.string.menu_change_search_engine), Toast.LENGTH_LONG).show();
                // The update task receives the same engine code that was just stored.
                new UpdateSearchEngineTask(ActSettingsMenuPreferences.this).execute(searchEngines.get(position).getEngineCode());
                // Result 8 tells SettingsMenuFragment, which starts this screen with request 610,
                // to call its host's goHome.
                ActSettingsMenuPreferences.this.setResult(8);

            }

            @Override
            public void onMoved(int position) {

            }
        });

        userNameText.setOnEditorActionListener(new OnEditorActionListener() {
                   @Override
                   public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                       boolean handled = false;
                       // Only the IME send action submits the name; other actions return false and
                       // are left to the default handling.
                       if (actionId == EditorInfo.IME_ACTION_SEND) {
                           changeUserName(textView);
                           handled = true;
                       }
                       return handled;
                   }
               }

        );

        userNameText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus loss submits the name unless a send has just succeeded. The else branch
                // runs on focus gain and on that skipped loss, and turns submission back on for
                // the next edit.
                if (!hasFocus && isAllowedNameChange && v instanceof TextView) {
                    changeUserName((TextView) v);
                } else {
                    isAllowedNameChange = true;
                }
            }
        });

        /**
         * Touches on the hotword switch go through its gesture detector
         */
        SwitchGestureListener hotwordGestureListener = new SwitchGestureListener(hotwordCheckBox);
        hotwordGestureDetector = new GestureDetector(this, hotwordGestureListener);

        // Returning true consumes every touch, so the switch's own touch handling never runs and
        // any toggle comes from the gesture listener built around the switch.
        hotwordCheckBox.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hotwordGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        hotwordCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on each checked change, including changes made by the gesture listener.
                setHotwordPreference(isChecked);
            }
        });

        /**
         * Touches on the voice switch go through its gesture detector
         */
        SwitchGestureListener voiceGestureListener = new SwitchGestureListener(voiceCheckBox);
        voiceGestureDetector = new GestureDetector(this, voiceGestureListener);

        // As with the hotword switch, every touch is consumed here and handed only to the gesture
        // detector.
        voiceCheckBox.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                voiceGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        voiceCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setVoicePreference(isChecked);
            }
        });

        LinearLayout notificationsClick = findViewById(R.id.menu_notifications);
        notificationsClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationsMenuActivity();
            }
        });

        LinearLayout cardOrderClick = findViewById(R.id.menu_card_order);

        cardOrderClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardOrderActivity();
            }
        });
    }

    private void openCardOrderActivity() {
        Intent intent = new Intent(this, CardOrderPreferencesActivity.class);
        // Both sub-screens are started with request code 608.
        startActivityForResult(intent, 608);
    }

    private void openNotificationsMenuActivity() {
        Intent intent = new Intent(this, NotificationsPreferencesActivity.class);
        startActivityForResult(intent, 608);
    }

    /**
     * Invalid names are ignored: no task runs, the keyboard stays open and the flag is unchanged,
     * so a later focus loss or pause tries again.
     */
    private void changeUserName(TextView textView) {
        String newName = textView.getText().toString();
        if (TextValidator.isValidName(newName)) {
            new ChangeUsernameTask(ActSettingsMenuPreferences.this).execute(newName);
            KeyboardUtil.hideKeyboard(this, textView);

            // Clearing the flag keeps a later focus loss or onPause from sending the name again
            // until the field gains focus.
            isAllowedNameChange = false;
        }
    }

    private void setVoicePreference(boolean value) {
        // Example: checking the switch runs the task with action "voice_on" and value true.
        String action = value ? "voice_on" : "voice_off";
        // Voice state is saved by SetSettingsActiveTask under "VOICES_ENABLE". The two empty strings
        // fill its remaining execute arguments.
        new SetSettingsActiveTask(ActSettingsMenuPreferences.this, "VOICES_ENABLE", value).execute(action, "", "");
    }

    private void setHotwordPreference(boolean isChecked) {
        (new UserPreferences(this)).setBooleanPreference("HOTWORD_ENABLE", isChecked);

        /* Inicia o detiene el servicio de hotword segun la nueva preferencia */
        if (isChecked) {
            startService(new Intent(this, HotwordService.class));
            Toast.makeText(this, R.string.settings_hotword_enable, Toast.LENGTH_SHORT).show();
        } else {
            stopService(new Intent(this, HotwordService.class));
            Toast.makeText(this, R.string.settings_hotword_disable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a voice on or off toast only when the view is a CheckBox; any other view is ignored.
     */
    public void showSettingsVoiceToast(View view) {
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;

            if (checkBox.isChecked()) {
                Toast.makeText(this, R.string.settings_voice_enable, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.settings_voice_disable, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
