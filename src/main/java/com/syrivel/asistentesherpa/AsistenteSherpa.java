/*
 * Sets up the process at startup. onCreate builds the database, registers shared providers and
 * service hooks in static holders, and sets logging, HTTP and locale defaults. It then probes a
 * Slook feature, renews the login token after an upgrade when needed, starts third-party SDKs,
 * schedules tasks and copy work, and finally asks once for the install referrer. The class also
 * gives WorkManager a configuration whose worker factory is injected by Hilt. It keeps an icon
 * bitmap in memory and reports the stored referrer as the user id.
 */
package com.syrivel.asistentesherpa;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.hilt.work.HiltWorkerFactory;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.facebook.FacebookSdk;
import com.samsung.android.sdk.look.Slook;
import com.syrivel.asistentesherpa.cache.CacheMaintenance;
import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.preferences.ConfigController;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.tasks.TaskScheduler;
import com.syrivel.asistentesherpa.util.AppConfig;
import com.syrivel.asistentesherpa.util.HotwordServiceControl;
import com.syrivel.asistentesherpa.util.SherpaActivityRouter;
import com.syrivel.asistentesherpa.util.apk.LogoutManager;
import com.syrivel.db.SherpaDatabase;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.core.ServiceRegistry;
import pa.sher.common.core.SessionManager;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.data.ServiceHost;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.LocaleContextProvider;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;
import pa.sher.sherpavoice.tts.TtsEngine;

public class AsistenteSherpa extends HiltBaseApplication implements androidx.work.Configuration.Provider {

    /**
     * This is kept in memory only, through setIcon and getIcon; it stays null until setIcon is
     * called.
     */
    private Bitmap bitmap;

    /**
     * getWorkManagerConfiguration passes this factory to WorkManager, so workers can be created
     * with injected dependencies.
     */
    @Inject
    HiltWorkerFactory workerFactory;

    /**
     * initSdks registers this router as AppRouter's settings.
     */
    @Inject
    SherpaActivityRouter sherpaHelper;

    /**
     * Connects to the install referrer service only while ADS_REFERRER is still empty. After one
     * successful fetch, later launches skip the connection entirely.
     */
    private void fetchInstallReferrer() {
        final UserPreferences preferences = new UserPreferences(this);
        if (TextUtils.isEmpty(preferences.getStringValue("ADS_REFERRER"))) {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();

            // If the permission check fails, nothing is stored, and the next launch runs the check
            // again.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE") == PackageManager.PERMISSION_GRANTED) {
                referrerClient.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // Only response code OK stores anything. Other codes leave the preference
                        // empty, so the next launch tries again.
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                try {
                                    // We got a successful response, let's see if we can get the referrer:
                                    String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                                    // An empty referrer is not saved, so it does not stop a retry
                                    // on a later launch.
                                    if (!TextUtils.isEmpty(referrer)) {
                                        preferences.setStringPreference("ADS_REFERRER", referrer);
                                        // The referral is reported as an analytics event carrying
                                        // the same string that was just saved.
                                        Tracker2.getOrCreateInstance(getApplicationContext()).registerNewEvent(AnalyticsEvent.ADS_REFERRAL, null, null, null, 0, referrer);
                                    }
                                } catch (RemoteException r) {
                                }
                                break;
                        }
                        // The connection is closed after every setup result, whatever the response
                        // code.
                        referrerClient.endConnection();
                    }
                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                    }
                });
            }
        }
    }

    // Renews the token of a logged-in user coming from a version older than 2.4
    private void checkApkVersion(SharedPrefs prefs) {
        String lastVersion = prefs.getString("LAST_APK_VERSION");

        // Versions are compared as plain strings: "2.3.9" sorts before "2.4", and an empty value
        // also counts as old. Renewal also needs a stored token; without one, only the version
        // marker below is written.
        if ((com.syrivel.core.util.StringUtils.isEmpty(lastVersion) || lastVersion.compareTo("2.4") < 0) && !com.syrivel.core.util.StringUtils.isEmpty(prefs.getToken())) {
            try {
                // execute().get() blocks the caller until doInBackground returns, so the version
                // marker is written only after the renewal attempt.
                new AsyncTask<String, String, String>() {
                    protected String doInBackground(String... params) {
                        try {
                            // Login and communication failures are printed and then dropped, so
                            // startup goes on even when renewal fails.
                            AuthNetworkHelper.renewToken(AsistenteSherpa.this);
                        } catch (LoginRequiredException | SherpaCommunicationException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute().get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        // The marker is written on every launch, so renewal is attempted at most once after
        // upgrading from an older version.
        SharedPrefs.PrefsEditor editor = prefs.newEditor();
        editor.putString("LAST_APK_VERSION", "3.1.14.0");
        editor.apply();
    }

    private void configureHttp() {
        // This system property is process-wide and is read by the platform's built-in HTTP client
        // for later connections.
        System.setProperty("http.keepAlive", "true");
        // No necesitamos salvar cookies
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_NONE));
    }

    /**
     * Registers process-wide objects in static holders: the database provider, the injected
     * router, the logout handler, the hotword service control and the cache maintenance host.
     */
    private void initSdks() {
        ProviderHolder.setProvider(SherpaDatabase.getInstance());
        AppRouter.setSettings(sherpaHelper);
        SessionManager.setInstance(new LogoutManager());
        ServiceRegistry.register(new HotwordServiceControl());
        ServiceHost.setInstance(new CacheMaintenance());
    }

    /**
     * Sets the app configuration for BuildConfigManager and hands the database built just before
     * in onCreate to ProviderHolder.
     */
    private void initCommon() {
        BuildConfigManager.setAppConfig(new AppConfig());
        ProviderHolder.setProvider(SherpaDatabase.getInstance());
    }

    /**
     * init() is inherited and not defined here. The TTS engine is obtained with this context
     * before the Facebook SDK is initialized.
     */
    private void initThirdParty() {
        init();

        TtsEngine.getInstance(this);

        // Initialize facebook SDK
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Looks up the AppComponents entry point from the application context twice. It first starts
     * the expansion copy, then calls the copy task's doWork directly on the calling thread.
     */
    private void initServices() {
        // Initialize DAGGER services
        dagger.hilt.EntryPoints.get(getApplicationContext(), AppComponents.class).getExpansionCopier().launchCopy();
        dagger.hilt.EntryPoints.get(getApplicationContext(), AppComponents.class).getCopyFromExpansionFileTask().doWork();
    }

    public void onCreate() {
        // super.onCreate() runs first so the base class finishes its own setup before any step
        // below.
        super.onCreate();

        final SharedPrefs prefs = new SharedPrefs(this);
        // The database is built before initCommon and initSdks pass SherpaDatabase.getInstance()
        // to ProviderHolder.
        SherpaDatabase.buildDatabase(getApplicationContext(), prefs);
        com.syrivel.asistentesherpa.util.database.DatabaseInitializer.initialize(this);
        initCommon();

        initSdks();

        FileLogger.init(this, false, true);

        DebugLog.setEnabled(true);

        configureHttp();

        // set application desired language
        applyLocale(prefs);

        // Inicializar DataManager
        DataManager.with(this).build();

        // Edge single
        Slook slook = new Slook();
        // Any Throwable from Slook is caught and logged, so a failure here does not stop startup.
        try {
            slook.initialize(getApplicationContext());
            boolean ok = slook.isFeatureEnabled(7);
            if (ok) {
                FileLogger.logVerbose("DSD EDGE --> The device supports Edge Single mode and Edge Feeds mode.");
            }
        } catch (Throwable e) {
            FileLogger.logDebug("Exception launching SLook", e);
        }

        ConfigController.getInstance(getApplicationContext()).setEnabled(true);

        // Runs after the locale is applied and before the SDKs start, and blocks until any token
        // renewal has finished.
        checkApkVersion(prefs);

        initThirdParty();
        TtsEngine.getInstance(this);

        // init job control
        TaskScheduler.scheduleTasks(getApplicationContext());

        initServices();

        // The referrer fetch is the last step and completes asynchronously in its listener.
        fetchInstallReferrer();
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets LocaleChanger reapply its locale after the system changes the configuration.
        com.franmontiel.localechanger.LocaleChanger.onConfigurationChanged();
    }

    /**
     * Reads language and country from IDIOMA and IDIOMA_ASR. If either is empty, it takes
     * LocaleManager's default locale, saves its parts back (the country also as COUNTRY_ISO) and
     * uses that locale.
     */
    public void applyLocale(SharedPrefs prefs) {

        LocaleContextProvider.getLocalizedContext(getApplicationContext());

        Locale myLocale;
        String lang = prefs.getString("IDIOMA");
        String pais = prefs.getString("IDIOMA_ASR");

        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(pais)) {
            myLocale = LocaleManager.getDefaultLocale(getApplicationContext());
            lang = myLocale.getLanguage();
            pais = myLocale.getCountry();

            SharedPrefs.PrefsEditor editor = prefs.newEditor();
            editor.putString("IDIOMA", lang);
            editor.putString("IDIOMA_ASR", pais);
            editor.putString("COUNTRY_ISO", pais);
            editor.apply();

        } else {
            // Stored codes are normalized by case: language "ES" with country "mx" becomes the
            // locale es_MX.
            myLocale = new Locale(lang.toLowerCase(Locale.getDefault()), pais.toUpperCase(Locale.getDefault()));
        }

        // A locale is applied only when it differs from the JVM default. Applying it updates both
        // Locale.setDefault and the configuration of the application resources.
        if (myLocale != null && !myLocale.equals(Locale.getDefault())) {
            Configuration config = this.getApplicationContext().getResources().getConfiguration();
            config.locale = myLocale;
            Locale.setDefault(myLocale);
            this.getApplicationContext().getResources().updateConfiguration(config, this.getApplicationContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs as soon as the base context is attached, before onCreate, so
        // classes in secondary dex files can be loaded.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        final androidx.work.Configuration.Builder builder = new androidx.work.Configuration.Builder();
        builder.setWorkerFactory(this.workerFactory);
        // Setting INFO as the minimum level keeps WorkManager's verbose and debug log lines out.
        builder.setMinimumLoggingLevel(android.util.Log.INFO);
        return builder.build();
    }

    @Override
    public Bitmap getIcon() {
        return bitmap;
    }

    @Override
    public String getAppUserId() {
        // Returns the install referrer saved by fetchInstallReferrer; nothing is stored there
        // until a fetch has succeeded.
        return new SharedPrefs(getApplicationContext()).getString("ADS_REFERRER");
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
