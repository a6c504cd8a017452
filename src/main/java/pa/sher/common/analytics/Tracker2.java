/*
 * Builds tracked events, device details and SIM operator details as JSON and stores them in the
 * task store under the keys "app_tracer", "device_info" and "sim_info". One shared instance is
 * created lazily from Hilt entry points, and its constructor reads the first-load flag and the
 * device id before the collaborators are assigned. registerNewEvent hands persistEvent to a
 * background AsyncTask. persistEvent fills a TrackedEvent, serialises it with Gson and inserts it,
 * and every 30th stored event starts an asynchronous send through InfoLogSender. The funnel id and
 * the first-load flag are kept in memory and also written to preferences.
 */
package pa.sher.common.analytics;

import dagger.hilt.EntryPoints;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syrivel.core.sherpabeans.tracker.TrackedEvent;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import pa.sher.common.R;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.config.TaskDao;
import pa.sher.common.data.model.Task;
import pa.sher.common.di.AppComponent;
import pa.sher.common.events.TrackEvent;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;

public class Tracker2 {

    /**
     * Set only by getOrCreateInstance, so getInstance returns null until that has run once.
     */
    private static Tracker2 instance;

    @Deprecated
    public static Tracker2 getInstance() {
        return instance;
    }

    @Deprecated
    public static Tracker2 getOrCreateInstance(Context context) {
        // Each collaborator is taken from the AppComponent entry point of the application context,
        // and that application context is also what the tracker keeps, so the Context passed in is
        // not held.
        if (instance == null) {
            BuildConfigManager config =
                    EntryPoints.get(context.getApplicationContext(), AppComponent.class).getBuildConfigManager();
            TaskDao storageManager =
                    EntryPoints.get(context.getApplicationContext(), AppComponent.class).getTaskDao();
            InfoLogSender infoLogSender =
                    EntryPoints.get(context.getApplicationContext(), AppComponent.class).getInfoLogSender();
            instance = new Tracker2(context.getApplicationContext(), config, storageManager, infoLogSender);
        }
        return instance;
    }

    private Context context;
    private final BuildConfigManager config;
    private final TaskDao logStorage;
    private final InfoLogSender infoLogSender;
    private SharedPrefs preferences;
    private String deviceId;
    /**
     * Starts empty, so events persisted before the first renewFunnelId call carry an empty funnel
     * id.
     */
    private String funnelId = "";
    /**
     * Loaded from "APP_FIRST_LOAD" in setup, and true when that preference is absent.
     */
    private Boolean firstLoad = true;
    /**
     * Counts events stored since the last send was triggered; it is atomic because persistEvent
     * runs on AsyncTask background threads.
     */
    private final AtomicInteger eventCount = new AtomicInteger(0);

    public Tracker2(
            Context context,
            BuildConfigManager config,
            TaskDao logStorage,
            InfoLogSender infoLogSender) {
        // setup touches only the context, the preferences, the first-load flag and the device id,
        // none of which depend on the final fields assigned after it.
        setup(context);
        this.config = config;
        this.logStorage = logStorage;
        this.infoLogSender = infoLogSender;
    }

    private void setup(Context context) {
        this.context = context;
        this.preferences = new SharedPrefs(context);
        synchronized (this.preferences) {
            firstLoad = this.preferences.getBoolean("APP_FIRST_LOAD", true);
        }
        // Fetched or created once here and reused for every event stored outside test mode.
        deviceId = CryptoUtil.getOrCreateDeviceId(context);
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    @SuppressLint("StaticFieldLeak")
    public void registerNewEvent(
            TrackEvent trackEvent, String action, String target, String subtarget,
            int mode, String payload) {
        try {
            // Persisting runs off the calling thread. A SecurityException thrown while starting
            // the task is logged without its stack trace, and exceptions inside persistEvent are
            // caught there.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    persistEvent(trackEvent, action, target, subtarget, mode, payload);
                    return null;
                }
            }.execute();
        } catch (SecurityException se) {
            Timber.e("registerNewEvent SecurityException");
        }
    }

    public String renewFunnelId() {
        // Locks on the tracker so that the new id and its write to "FUNNEL_ID" happen together;
        // later events take this id from the field.
        synchronized (this) {
            funnelId = UUID.randomUUID().toString();
            SharedPrefs.PrefsEditor editor = preferences.newEditor();
            editor.putString("FUNNEL_ID", funnelId);
            editor.apply();
        }
        return funnelId;
    }

    public void storeSimInfo() {
        try {
            JSONObject simInfoJson = new JSONObject();

            // Any failure here, including a null service, ends in the catch below and stores
            // nothing.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            simInfoJson.put("sim_country_iso", tm.getNetworkCountryIso());
            simInfoJson.put("sim_operator", tm.getNetworkOperator());
            simInfoJson.put("sim_operator_name", tm.getNetworkOperatorName());

            String simInfo = simInfoJson.toString();
            // Compares the new JSON string with the latest stored "sim_info" record, so repeated
            // calls add a row only when the operator data changes.
            Task simInfoSaved = logStorage.findLatestByKey("sim_info");
            if (simInfoSaved != null && simInfoSaved.getDescription().equals(simInfo)) {
                //simInfo did not change from last check. Nothing to do
                return;
            }

            logStorage.insertRecord(Clock.currentTimeMillis(), "sim_info", simInfo);
        } catch (Exception e) {
            Timber.e(e, "Error in retrieveAndStoreSimInfo.");
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void storeDeviceInfoAsync() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                storeDeviceInfo();
                return null;
            }
        }.execute();
    }

    public void setFirstLoad(boolean firstLoad) {
        // Synchronises on the same preferences object that setup uses. The in-memory flag is
        // updated after the write has been queued with apply.
        synchronized (preferences) {
            SharedPrefs.PrefsEditor editor = preferences.newEditor();
            editor.putBoolean("APP_FIRST_LOAD", firstLoad);
            editor.apply();
        }
        this.firstLoad = firstLoad;
    }

    public void storeDeviceInfo() {
        // With a null context nothing is built or stored.
        if (context != null) {
            JSONObject deviceInfoJson = new JSONObject();
            try {

                deviceInfoJson.put("device_board", Build.BOARD);
                deviceInfoJson.put("device_brand", Build.BRAND);
                deviceInfoJson.put("device_device", Build.DEVICE);
                deviceInfoJson.put("device_display", Build.DISPLAY);
                deviceInfoJson.put("device_fingerprint", Build.FINGERPRINT);
                deviceInfoJson.put("device_hardware", Build.HARDWARE);
                deviceInfoJson.put("device_id", Build.ID);
                deviceInfoJson.put("device_manufacturer", Build.MANUFACTURER);
                deviceInfoJson.put("device_model", Build.MODEL);
                deviceInfoJson.put("device_product", Build.PRODUCT);
                deviceInfoJson.put("device_serial", Build.SERIAL);
                deviceInfoJson.put("device_tags", Build.TAGS);
                deviceInfoJson.put("device_type", Build.TYPE);
                deviceInfoJson.put("android_codename", Build.VERSION.CODENAME);

                deviceInfoJson.put("android_incremental", Build.VERSION.INCREMENTAL);
                deviceInfoJson.put("android_release", Build.VERSION.RELEASE);
                deviceInfoJson.put("android_sdk", Build.VERSION.SDK_INT);

                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // FLAG_SYSTEM marks an app installed on the system image, and
                // FLAG_UPDATED_SYSTEM_APP marks such an app that has since been updated.
                deviceInfoJson.put("apk_preinstalled", (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                deviceInfoJson.put("apk_preinstalled_updated", (applicationInfo.flags & applicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);

                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    deviceInfoJson.put("apk_version_code", packageInfo.versionCode);
                    deviceInfoJson.put("apk_version_name", packageInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    // Here both fields hold the string "N/A", while the success path stores an int
                    // version code, so the JSON type of "apk_version_code" varies.
                    deviceInfoJson.put("apk_version_code", "N/A");
                    deviceInfoJson.put("apk_version_name", "N/A");
                    Timber.e(e, "Could not find information about the own app");
                }

                SharedPrefs sharedPrefs = new SharedPrefs(context);
                String token = sharedPrefs.getToken();
                // The token is added only when it is non-empty, so once a login token exists the
                // JSON differs from an earlier record and the check below inserts a new one.
                if (!TextUtils.isEmpty(token)) {
                    deviceInfoJson.put("token", token);
                }

                String deviceInfo = deviceInfoJson.toString();
                // Same duplicate check as for the SIM data: an identical string to the latest
                // "device_info" record means nothing is inserted.
                Task deviceInfoSaved = logStorage.findLatestByKey("device_info");
                if (deviceInfoSaved != null && deviceInfoSaved.getDescription().equals(deviceInfo)) {
                    //same data on database. Nothing to do
                    return;
                }
                logStorage.insertRecord(Clock.currentTimeMillis(), "device_info", deviceInfoJson.toString());


            } catch (Exception e) {
                Timber.e(e, "Error in retrieveAndStoreStaticInfo.");
            }
        }
    }

    public void persistEvent(
            TrackEvent trackEvent, String action, String target, String subtarget,
            int mode, String payload) {
        try {
            if (context != null) {
                // buscar ubicacion en preferencias.
                Location lastKnownLocation = preferences.getLastKnownLocation();

                TrackedEvent trackedEvent = new TrackedEvent();

                // In test mode the identifying fields get fixed debug values, and the timestamp
                // and coordinates are 0, so stored events carry no real token, device id or
                // location.
                if (!config.isTestMode()) {
                    trackedEvent.setAction(action);
                    trackedEvent.setFunnelId(funnelId);
                    trackedEvent.setIdDevice(deviceId);
                    trackedEvent.setToken(preferences.getToken());
                    trackedEvent.setIdApplication(1);
                    trackedEvent.setIdDistribution(context.getResources().getInteger(R.integer.b));
                    trackedEvent.setIdModule(1);
                    trackedEvent.setVersion(AppUtil.getVersionName(context));
                    trackedEvent.setEventTimestamp(Clock.currentTimeMillis());
                    if (lastKnownLocation != null) {
                        trackedEvent.setLat(lastKnownLocation.getLatitude());
                        trackedEvent.setLon(lastKnownLocation.getLongitude());
                    }
                } else {
                    trackedEvent.setAction(action);
                    trackedEvent.setFunnelId("DEBUG_FUNNEL");
                    trackedEvent.setIdDevice("DEBUG_DEVICE");
                    trackedEvent.setToken("DEBUG_TOKEN");
                    trackedEvent.setIdApplication(-1);
                    trackedEvent.setIdDistribution(-1);
                    trackedEvent.setIdModule(-1);
                    trackedEvent.setVersion("DEBUG_VERSION");
                    trackedEvent.setEventTimestamp(0);
                    trackedEvent.setLat(0);
                    trackedEvent.setLon(0);
                }
                // The fields from here on are set in both modes.
                trackedEvent.setCountryISO(preferences.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE"));
                trackedEvent.setEvent(trackEvent.getName());
                // The category, screen and type of the TrackEvent must be non-null. A null throws,
                // is caught below, and the event is dropped.
                trackedEvent.setIdClass(trackEvent.getCategory().code);
                trackedEvent.setIdScope(trackEvent.getScreen().code);
                trackedEvent.setIdType(trackEvent.getType().code);
                trackedEvent.setLang(String.valueOf(LocaleManager.getCurrentLocaleId()));
                trackedEvent.setMode(mode);
                trackedEvent.setPayload(payload);
                trackedEvent.setSubtarget(subtarget);
                trackedEvent.setTarget(target);

                Gson gson = new Gson();
                String json = gson.toJson(trackedEvent);

                // "app_tracer" is the key that InfoLogSender.sendTrackerEvents reads. The record
                // time comes from the real clock even in test mode, where the event's own
                // timestamp is 0.
                logStorage.insertRecord(Clock.currentTimeMillis(), "app_tracer", json);

                // the serialized event carries the token, so only the event name is logged
                Timber.d("INFO-LOG: %s", trackEvent.getName());

                // Example: with 29 events counted, storing one more raises the count to 30, resets
                // it to 0 and starts a send thread. Events below that threshold wait for a later
                // trigger or for sendAllPendingLogs.
                if (eventCount.incrementAndGet() >= 30) {
                    eventCount.set(0);
                    infoLogSender.sendTrackerEventsAsync(context);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error in registerNewEvent.");
        }
    }
}
