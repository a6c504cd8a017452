/*
 * Application base class that counts started activities and turns the first start and the last
 * stop into app-launch and app-stop analytics events. Subclasses must call init, because it
 * registers the lifecycle callbacks and renews the tracker's funnel id; without it nothing is
 * tracked. Each started activity counts up through setAppStatus and each stopped one counts down.
 * The launch event's status is 1 on first load, 0 for a normal app start, and 2 when the
 * activity's class name contains "notification". A normal start also carries a JSON of permission
 * states.
 */
package pa.sher.common.util;

import timber.log.Timber;
import android.app.Activity;
import android.graphics.Bitmap;

import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.lifecycle.callbacks.ActivityLifecycleAdapter;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.onboarding.PermissionManager;

public abstract class BaseApplication extends MultiDexApplication implements Configuration.Provider {

    protected enum AppStatus {STOP, RUN_APP, RUN_NOTIFICATION}

    /**
     * Number of activities started and not yet stopped. It is atomic so that the increment and its
     * test in setAppStatus happen in one step.
     */
    protected final AtomicInteger activityCount = new AtomicInteger(0);
    /**
     * True between onActivityResumed and onActivityPaused of any activity.
     */
    private boolean resumed;

    protected void init() {
        Tracker2.getOrCreateInstance(this.getApplicationContext()).renewFunnelId();
        this.registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            @Override
            public void onActivityStarted(Activity activity) {
                Timber.e("AMC --> onActivityStarted - %s", activity.getClass().getName());
                // The lower-cased class name decides the status. For example, a class named
                // SetupNotificationActivity gives RUN_NOTIFICATION.
                AppStatus appStatus = activity.getClass().getName().toLowerCase().contains("notification") ? AppStatus.RUN_NOTIFICATION : AppStatus.RUN_APP;
                setAppStatus(appStatus);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Timber.e("AMC --> onActivityStopped - %s", activity.getClass().getName());
                setAppStatus(AppStatus.STOP);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed = false;
            }
        });
    }

    public void sendAppLaunch(AppStatus appStatus) {
        // When logging is off, info log files are purged on every launch event.
        if (!BuildConfigManager.getInstance().isLoggingEnabled()) {
            new ControladorComunicaciones(this.getApplicationContext()).purgeInfoLogFiles();
        }
        Tracker2 tracker = Tracker2.getInstance();
        String data = null;
        int status;
        // The first-load flag wins over appStatus, and it is cleared after the event, so only one
        // launch ever reports 1.
        if (tracker.isFirstLoad()) {
            status = 1;
        } else {
            if(AppStatus.RUN_APP.equals(appStatus)) {
                status = 0;
                data = buildPermissionStatusJson();
            }
            else
                status = 2;
        }
        tracker.registerNewEvent(AnalyticsEvent.APP_LAUNCH, null, data, null, status, getAppUserId());
        tracker.setFirstLoad(false);
    }

    private void sendAppStop() {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.APP_STOP, null, null, null, 0, null);
    }

    protected void setAppStatus(AppStatus appStatus) {
        // A start sends only when the count goes from 0 to 1, and a stop only when it goes from 1
        // to 0. For example: A starts (1, launch sent), B starts (2), A stops (1), B stops (0,
        // stop sent). Moving from one activity to the next sends nothing, because Android starts
        // the new activity before it stops the old one.
        boolean startSend = AppStatus.STOP.equals(appStatus) ? (activityCount.decrementAndGet() == 0) : (activityCount.incrementAndGet() == 1);

        if (startSend) {
            if (AppStatus.STOP.equals(appStatus)) {
                Timber.e("AMC --> setAppStatus - registerAppStop");
                sendAppStop();
            }
            else {
                Timber.e("AMC --> setAppStatus - registerAppStart status: %s", appStatus);
                sendAppLaunch(appStatus);
            }
        }

        Timber.e("AMC --> setAppStatus - status: " + appStatus + ", activitiesCounter: " + activityCount.get());
    }

    @Deprecated
    public abstract Bitmap getIcon();

    @Deprecated
    public abstract void setIcon(Bitmap bitmap);

    @Deprecated
    public abstract String getAppUserId();

    /**
     * Maps each of the four permissions to 0 when checkAndRequest returns true, -1 when it returns
     * false, or -2 when the permission was never requested. It adds notifications as 0 when
     * enabled or -1 when not, for example {"calendar":-2,…,"notifications":0}. A JSONException
     * gives null, which sendAppLaunch sends as the event data.
     */
    private String buildPermissionStatusJson() {
        try {

            JSONObject result = new JSONObject();
            PermissionManager.Permission[] permissions = new PermissionManager.Permission[] {
                    PermissionManager.Permission.CALENDAR,
                    PermissionManager.Permission.CONTACTS,
                    PermissionManager.Permission.LOCATION,
                    PermissionManager.Permission.MICROPHONE
            };

            int status = -1;
            for (PermissionManager.Permission p: permissions) {
                if (PermissionManager.getInstance().wasRequestedBefore(this, p)) {
                    boolean ok = PermissionManager.getInstance().checkAndRequest(this, p, p == PermissionManager.Permission.LOCATION);
                    status = ok ? 0 : -1;
                }
                else {
                    status = -2;
                }
                result.put(p.name().toLowerCase(), status);
            }

            // status is reset so that the notifications entry does not inherit the last
            // permission's value.
            status = -1;
            NotificationManagerCompat n = NotificationManagerCompat.from(getApplicationContext());
            if (n.areNotificationsEnabled()) {
                status = 0;
            }

            result.put("notifications", status);
            return result.toString();
        }
        catch (JSONException e) {
            Timber.e(e, "Exception creating permission status json");
            return null;
        }
    }
}
