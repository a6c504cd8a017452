/*
 * Settings screen with one switch row for each notification category, built from the
 * NotificationSetting constants. A category that has an activeKey is listed only when that
 * preference is true. Each switch starts from its stored preference, which defaults to on. Touches
 * reach the switch only through a gesture detector. A change logs an ON or OFF analytics event and
 * sends a request: sports goes through SendNotificationsTask, while weather and every other
 * category go through SetSettingsActiveTask with a preference key and a backend tag.
 */
package pa.sher.common.ui.activities;

import timber.log.Timber;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.syrivel.core.sherpabeans.h.FeedSection;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.SendNotificationsTask;
import pa.sher.common.jobs.tasks.SetSettingsActiveTask;
import pa.sher.common.ui.util.SwitchGestureListener;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;

public class BaseNotificationsPreferencesActivity extends SherpaAppCompatActivity  {

    /**
     * Each constant joins a feed section, the preference key holding its on/off state, the backend
     * tags sent on enable and disable, and title and description strings. DAILY_TTS and ROUTES
     * also carry an activeKey that controls whether they are listed.
     */
    public enum NotificationSetting {
        DAILY_TTS(FeedSection.DAILY_SUMMARY, "TTS_NOTIFICATIONS_ENABLE", "enable_notification", "disable_notification", R.string.P0, R.string.Q0, "TTS_NOTIFICATION_ACTIVE"),
        SPORTS(FeedSection.SPORTS, "SPORTS_NOTIFICATIONS_ENABLE", "alta_notificaciones", "baja_notificaciones", R.string.G0, R.string.H0),
        WEATHER(FeedSection.WEATHER, "AVISAR_TIEMPO", "alta_notificaciones_weather", "baja_notificaciones_weather", R.string.r, R.string.s),
        STORIES(FeedSection.STORIES, "AVISAR_STORIES", "enable_notification", "disable_notification", R.string.F2, R.string.E2),
        TV(FeedSection.TV, "AVISAR_TV", "enable_notification", "disable_notification", R.string.H2, R.string.G2),
        MOVIES(FeedSection.MOVIES, "AVISAR_MOVIES", "enable_notification", "disable_notification", R.string.y2, R.string.x2),
        HUMOR(FeedSection.HUMOR, "AVISAR_HUMOR", "enable_notification", "disable_notification", R.string.s2, R.string.r2),
        EVENTOS(FeedSection.EVENTS, "AVISAR_EVENTOS", "enable_notification", "disable_notification", R.string.n2, R.string.m2),
        ROUTES(FeedSection.ROUTES, "ROUTES_NOTIFICATIONS_ENABLE", "enable_notification", "disable_notification", R.string.M0, R.string.N0, "ROUTE_NOTIFICATION_ACTIVE");
        private final FeedSection category;
        private final String preferenceKey;
        private final String enableTag;
        private final String disableTag;
        private final int titleRes;
        private final int descriptionRes;
        // Preference that must be true for the setting to be listed; null lists it always
        private final String activeKey;

        NotificationSetting(FeedSection category, String preferenceKey, String enableTag, String disableTag, @StringRes int titleRes, @StringRes int descriptionRes, String activeKey) {
            this.category = category;
            this.preferenceKey = preferenceKey;
            this.enableTag = enableTag;
            this.disableTag = disableTag;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.activeKey = activeKey;
        }

        /**
         * Leaves activeKey null, so settings built this way are always listed.
         */
        NotificationSetting(FeedSection category, String preferenceKey, String enableTag, String disableTag, @StringRes int titleRes, @StringRes int descriptionRes) {
            this.category = category;
            this.preferenceKey = preferenceKey;
            this.enableTag = enableTag;
            this.disableTag = disableTag;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.activeKey = null;
        }

        public String getEnableTag() {
            return enableTag;
        }

        public String getDisableTag() {
            return disableTag;
        }

        public int getDescriptionRes() {
            return descriptionRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String getPreferenceKey() {
            return preferenceKey;
        }

        public FeedSection getCategory() {
            return category;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0);
        // Tablets use sensor landscape and phones are held in portrait.
        if (AppUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        ViewGroup container = findViewById(R.id.Q1);
        for (final NotificationSetting notificationSetting : NotificationSetting.values()) {
            // An unset activeKey preference counts as false, so DAILY_TTS and ROUTES stay hidden
            // until their flag is stored as true.
            if (notificationSetting.activeKey != null) {
                if (!sharedPrefs.getBoolean2(notificationSetting.activeKey, false)) {
                    continue;
                }
            }
            // Inflated with attachToRoot false so the row can be filled in before addView adds it
            // to the container.
            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.b0, container, false);
            // The row is tagged with the constant's name, e.g. "WEATHER", so it can be found by
            // setting.
            view.setTag(notificationSetting.name());
            TextView categoryTitle = view.findViewById(R.id.F2);
            categoryTitle.setText(getResources().getText(notificationSetting.getTitleRes()));
            TextUtil.setFont(this, categoryTitle, "fonts/AvenirNextLTPro-Regular.otf");
            TextView categoryDescription = view.findViewById(R.id.D2);
            categoryDescription.setText(getResources().getText(notificationSetting.getDescriptionRes()));
            TextUtil.setFont(this, categoryDescription, "fonts/Roboto-Light.ttf");

            final Switch aSwitch = view.findViewById(R.id.S);
            SwitchGestureListener switchGestureListener = new SwitchGestureListener(aSwitch);
            final GestureDetector gestureDetector = new GestureDetector(this,switchGestureListener);

            // A preference that was never stored shows as on.
            aSwitch.setChecked(sharedPrefs.getBoolean2(notificationSetting.getPreferenceKey(), true));
            // Returning true consumes every touch, so the switch's own touch handling never runs
            // and any state change comes through the gesture detector's listener.
            aSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

            // Sports does not use the generic handler: enableDisableSportsNotifications sends the
            // sports tags through SendNotificationsTask and passes no preference key.
            if (FeedSection.SPORTS.equals(notificationSetting.getCategory())) {
                aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Timber.e("SPORTS CLICKED");
                        enableDisableSportsNotifications(isChecked);
                    }
                });
            } else if (FeedSection.WEATHER.equals(notificationSetting.getCategory())) {
                aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        startStopWeatherService(isChecked);
                    }
                });
            } else {
                aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        final FeedSection feedSection = notificationSetting.getCategory();
                        registerNewEvent(isChecked, feedSection);
                        // The tag follows the new state, e.g. checking STORIES sends
                        // "enable_notification" and unchecking sends "disable_notification".
                        String backendTag = isChecked ?  notificationSetting.getEnableTag() : notificationSetting.getDisableTag();
                        // The task gets the preference key and the new state, and the request gets
                        // the tag and the feed section.
                        new SetSettingsActiveTask(BaseNotificationsPreferencesActivity.this, notificationSetting.getPreferenceKey(), isChecked).startRequest(backendTag, feedSection);
                    }
                });
            }
            container.addView(view);
        }
        // Back button: logs its own event and then takes the normal back path.
        findViewById(R.id.Z).setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_NOTIFICATION_BACK, null, null, null, 0, null);
        onBackPressed();
    }

    private void enableDisableSportsNotifications(boolean b) {
        FeedSection feedSection = FeedSection.SPORTS;
        registerNewEvent(b, feedSection);
        if (b) {
            // These tags equal the SPORTS constant's enable and disable tags.
            new SendNotificationsTask(this).sendNotifications("alta_notificaciones", feedSection);
        } else {
            new SendNotificationsTask(this).sendNotifications("baja_notificaciones", feedSection);
        }
    }

    private void registerNewEvent(boolean b, FeedSection feedSection) {
        // The event is ON or OFF by the new state, and the section's string form goes into the
        // event's third argument.
        final AnalyticsEvent eventName = b ? AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_NOTIFICATION_ON : AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_NOTIFICATION_OFF;
        Tracker2.getInstance().registerNewEvent(eventName, null, feedSection.toString(), null, 0, null);
    }

    private void startStopWeatherService(boolean isChecked) {
        final FeedSection feedSection = FeedSection.WEATHER;
        registerNewEvent(isChecked, feedSection);
        String backendTag = isChecked ? "alta_notificaciones_weather" : "baja_notificaciones_weather";
        // "AVISAR_TIEMPO" is the WEATHER constant's preference key.
        new SetSettingsActiveTask(BaseNotificationsPreferencesActivity.this, "AVISAR_TIEMPO", isChecked).startRequest(backendTag, feedSection);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first display.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_PERSONALIZE_NOTIFICATION, null, null, null, 0, null);
    }
}
