/*
 * Builds a settings screen with one switch row per notification type and sends an enable or
 * disable request whenever a row's switch changes. In onCreate, each NotificationItem constant is
 * inflated into a row under R.id.root, its switch set from UserPreferences and then wired to one
 * of three handlers. Sports changes go through SendNotificationsTask with fixed action strings.
 * Weather changes go through SetSettingsActiveTask with fixed keys that match the WEATHER
 * constant. Every other item passes its own preference key, action values and category to
 * SetSettingsActiveTask.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import pa.sher.common.jobs.tasks.SendNotificationsTask;
import pa.sher.common.jobs.tasks.SetSettingsActiveTask;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.ui.util.SwitchGestureListener;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.c.NotificationCategory;

public class NotificationsPreferencesActivity extends Activity {

    /**
     * Static table of notification rows; declaration order is the order rows are added to the
     * screen. Each constant pairs a category with a preference key, the action strings sent when
     * the switch is turned on or off, and title and summary string resources. Several constants
     * share the generic "enable_notification"/"disable_notification" actions and are told apart
     * only by category.
     */
    public enum NotificationItem {
        DAILY_TTS(NotificationCategory.DAILY_SUMMARY, "TTS_NOTIFICATIONS_ENABLE", "enable_notification", "disable_notification", R.string.PREF_TTS, R.string.PREF_TTS_SUMMARY, "TTS_NOTIFICATION_ACTIVE"),
        SPORTS( NotificationCategory.SPORTS, "SPORTS_NOTIFICATIONS_ENABLE", "alta_notificaciones", "baja_notificaciones", R.string.PREF_DEPORTES, R.string.PREF_DEPORTES_SUMMARY),
        WEATHER(NotificationCategory.WEATHER, "AVISAR_TIEMPO", "alta_notificaciones_weather", "baja_notificaciones_weather", R.string.EL_TIEMPO, R.string.EL_TIEMPO_SUMMARY),
        STORIES(NotificationCategory.STORIES, "AVISAR_STORIES", "enable_notification", "disable_notification", R.string.settings_stories_title, R.string.settings_stories_desc),
        TV(NotificationCategory.TV, "AVISAR_TV", "enable_notification", "disable_notification", R.string.settings_tv_title, R.string.settings_tv_desc),
        MOVIES(NotificationCategory.MOVIES, "AVISAR_MOVIES", "enable_notification", "disable_notification", R.string.settings_movies_title, R.string.settings_movies_desc),
        HUMOR(NotificationCategory.HUMOR, "AVISAR_HUMOR", "enable_notification", "disable_notification", R.string.settings_humor_title, R.string.settings_humor_desc),
        EVENTOS(NotificationCategory.EVENTS, "AVISAR_EVENTOS", "enable_notification", "disable_notification", R.string.settings_eventos_title, R.string.settings_eventos_desc),
        ROUTES(NotificationCategory.ROUTES, "ROUTES_NOTIFICATIONS_ENABLE", "enable_notification", "disable_notification", R.string.PREF_ROUTES, R.string.PREF_ROUTE_SUMMARY, "ROUTE_NOTIFICATION_ACTIVE");

        private final NotificationCategory category;
        private final String prefKey;
        private final String enableValue;
        private final String disableValue;
        private final int titleRes;
        private final int summaryRes;
        /**
         * Optional preference key that gates whether the row is shown at all; null means the row
         * is always shown. Only DAILY_TTS and ROUTES set it, through the seven-argument
         * constructor.
         */
        private final String activeKey;

        /**
         * Used by items that are always listed, so activeKey is left null.
         */
        NotificationItem(final NotificationCategory category, final String prefKey, final String enableValue, final String disableValue, final int titleRes, final int summaryRes) {
            this.category = category;
            this.prefKey = prefKey;
            this.enableValue = enableValue;
            this.disableValue = disableValue;
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            activeKey = null;
        }

        /**
         * Used by items whose row appears only when the boolean stored under activeKey is true.
         */
        NotificationItem(final NotificationCategory category, final String prefKey, final String enableValue, final String disableValue, final int titleRes, final int summaryRes, final String activeKey) {
            this.category = category;
            this.prefKey = prefKey;
            this.enableValue = enableValue;
            this.disableValue = disableValue;
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.activeKey = activeKey;
        }

        public NotificationCategory getCategory() {
            return category;
        }

        public String getPrefKey() {
            return prefKey;
        }

        public String getEnableValue() {
            return enableValue;
        }

        public String getDisableValue() {
            return disableValue;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getSummaryRes() {
            return summaryRes;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_notifications_menu);

        final UserPreferences preferences = new UserPreferences(this);

        final ViewGroup root = findViewById(R.id.root);

        for (final NotificationItem item : NotificationItem.values()) {
            // The gate preference defaults to false, so DAILY_TTS or ROUTES gets no row until its
            // active flag has been stored as true; items with a null activeKey always pass.
            if (item.activeKey ==null  || preferences.getBooleanValue(item.activeKey, false)) {
                final ViewGroup layout = (ViewGroup)LayoutInflater.from(NotificationsPreferencesActivity.this).inflate(R.layout.settings_notifications_menu_item, root, false);
                // Tags the row with the constant's name, for example "SPORTS", so the row can be
                // matched back to its item.
                layout.setTag(item.name());

                final TextView textTitle = layout.findViewById(R.id.textTitle);
                textTitle.setText(getResources().getText(item.getTitleRes()));
                TextUtil.setFont(this, textTitle, "fonts/AvenirNextLTPro-Regular.otf");

                final TextView textSubtitle = layout.findViewById(R.id.textSubtitle);
                textSubtitle.setText(getResources().getText(item.getSummaryRes()));
                TextUtil.setFont(this, textSubtitle, "fonts/Roboto-Light.ttf");

                final Switch activeSwitch = layout.findViewById(R.id.enabled_checkBox);
                // The switch's touches are routed through a GestureDetector driven by
                // SwitchGestureListener.
                final SwitchGestureListener listener = new SwitchGestureListener(activeSwitch);
                final GestureDetector detector = new GestureDetector(NotificationsPreferencesActivity.this, listener);
                // The initial state is set before any change listener is attached, so loading the
                // stored value sends no request. A missing preference counts as enabled, because
                // the default here is true.
                activeSwitch.setChecked(preferences.getBooleanValue(item.getPrefKey(), true));
                // Returning true consumes every touch, so the switch's own touch handling never
                // runs and any change of state has to come from the gesture listener.
                activeSwitch.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        detector.onTouchEvent(event);
                        return true;
                    }
                });
                // Sports rows ignore the item's preference key and action values, and delegate to
                // enableDisableSportsNotifications.
                if (NotificationCategory.SPORTS.equals(item.getCategory()) ) {
                    activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            enableDisableSportsNotifications(b);
                        }
                    });
                } else if (NotificationCategory.WEATHER.equals(item.getCategory())) {
                    activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            startStopWeatherService(b);
                        }
                    });
                } else {
                    // Generic path: for example, turning MOVIES on runs SetSettingsActiveTask with
                    // key "AVISAR_MOVIES" and true, and executes it with "enable_notification" and
                    // the MOVIES category string.
                    activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checkedActive) {
                            String action = checkedActive ? item.getEnableValue() : item.getDisableValue();
                            new SetSettingsActiveTask(NotificationsPreferencesActivity.this, item.getPrefKey(), checkedActive).execute(action, item.getCategory().toString());
                        }
                    });
                }

                root.addView(layout);
            }
        }

        // The back control just closes the screen; switch changes were already sent when they
        // happened.
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the weather subscribe or unsubscribe action under the "AVISAR_TIEMPO" key. These
     * literals duplicate the WEATHER constant's values, so changing one without the other makes
     * the table and the request differ.
     */
    private void startStopWeatherService(boolean checkedActive) {

        String action = checkedActive ? "alta_notificaciones_weather" : "baja_notificaciones_weather";
        new SetSettingsActiveTask(this, "AVISAR_TIEMPO", checkedActive).execute(action, NotificationCategory.WEATHER.toString()
        );
    }

    /**
     * Only sends the action string and the SPORTS category. Unlike the other paths,
     * SetSettingsActiveTask is not used here and the "SPORTS_NOTIFICATIONS_ENABLE" key is not
     * passed.
     */
    private void enableDisableSportsNotifications(boolean checked) {
        if (checked) {
            new SendNotificationsTask(this).execute("alta_notificaciones", NotificationCategory.SPORTS.toString());
        } else {
            new SendNotificationsTask(this).execute("baja_notificaciones", NotificationCategory.SPORTS.toString());
        }
    }
}
