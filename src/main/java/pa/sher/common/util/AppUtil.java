/*
 * Static helpers around device and app state: locale and country lookup, version strings, account
 * names, form-factor and car-mode checks, and two prompt schedulers that keep their counters in
 * the shared preferences store through SharedPrefs. The Fibonacci trigger and the vote check read
 * and rewrite their own keys on every call, so the sequence of calls decides their answers.
 * getAccountNames looks up the AppUtil instance supplied by the Hilt AppComponent from the
 * application context and delegates to it. trackAppCheckerLaunch reports to Tracker2 on every
 * call, while both tracking helpers add a Firebase event only when BuildConfigManager enables
 * analytics.
 */
package pa.sher.common.util;

import dagger.hilt.EntryPoints;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Locale;

import text.util.TextMatcher;
import timber.log.Timber;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.constants.FibonacciSteps;
import pa.sher.common.di.AppComponent;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.onboarding.CryptoUtil;

public class AppUtil {

    /**
     * Source of the account list read by getGoogleAccountNames; set once at construction.
     */
    @NonNull
    final AccountManager accountManager;

    public AppUtil(@NonNull AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Deprecated
    public static void setAppLocale(Context context, Locale newLocale) {
        Timber.d("ApplicationUtil:fixupLocale - newLocale: " + newLocale.toString());
        //noinspection ConstantConditions
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration and the JVM default locale are rewritten only when the current first
        // locale differs, so a repeated call with the same locale just logs.
        if (!getConfigLocale(configuration).equals(newLocale)) {
            Locale.setDefault(newLocale);
            // Works on a copy of the current configuration, then pushes it back through
            // updateConfiguration with the current display metrics.
            Configuration config = new Configuration(configuration);
            // setLocale exists from API 17, so older devices get the public locale field set
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(newLocale);
            } else {
                config.locale = newLocale;
            }
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        Timber.d("ApplicationUtil:fixupLocale - Locale.getDefault(): " + Locale.getDefault());
        Timber.d("ApplicationUtil:fixupLocale -   getLocale(config): " + getConfigLocale(configuration));
    }

    @Deprecated
    public static String getVersionLabel(Context context) {
        String version = "";

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            //if getPackageInfo method is not successful.
            Timber.e(e, "Application.getApplicationVersion");
            // A failed package lookup yields the empty string.
            return version;
        }
        Resources resources = context.getResources();
        // The result is the text of resource L3 directly followed by versionName, with no
        // separator added here.
        version = resources.getString(R.string.L3) + packageInfo.versionName;


        return version;
    }

    @Deprecated
    public static String getVersionName(Context context) {
        String version = "";

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            //if getPackageInfo method is not successful.
            Timber.e(e, "Application.getApplicationVersion");
            // Same lookup as getVersionLabel, but versionName is returned without any prefix; the
            // empty string on lookup failure.
            return version;
        }
        version = packageInfo.versionName;


        return version;
    }

    @Deprecated
    public static Locale getLocale(Context ctx) {
        SharedPrefs pref = new SharedPrefs(ctx);

        // IDIOMA holds the language code; a blank value is treated as nothing stored yet.
        String languageId = pref.getString("IDIOMA");
        Locale locale;
        if (TextMatcher.isBlankString(languageId)) {
            // No language stored yet: take language and country from the device locale and store them.
            locale = LocaleManager.getDefaultLocale(ctx);
            String language = locale.getLanguage();
            String country = locale.getCountry();

            SharedPrefs.PrefsEditor editor = pref.newEditor();
            editor.putString("IDIOMA", language);
            // The device country is written to both IDIOMA_ASR and COUNTRY_ISO, and later calls
            // rebuild the locale from COUNTRY_ISO.
            editor.putString("IDIOMA_ASR", country);
            editor.putString("COUNTRY_ISO", country);
            editor.apply();
        } else {
            String countryCode = pref.getString("COUNTRY_ISO");

            SharedPrefs.PrefsEditor editor = pref.newEditor();
            // Writes back the same language value; on this path only COUNTRY_ISO is read,
            // IDIOMA_ASR is not used.
            editor.putString("IDIOMA", languageId);
            editor.apply();
            // With IDIOMA "es" and COUNTRY_ISO "AR" this returns the locale es_AR.
            locale = new Locale(languageId, countryCode);
        }
        return locale;
    }

    @Deprecated
    public static String getCountryCode(Context context) {
        // Lookup order is network country, then SIM country, then the default locale's country;
        // the empty string comes back when all three are blank.
        String countryCode = "";
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null) {
                // GET for user's CURRENT network location
                countryCode = tManager.getNetworkCountryIso();
                if (TextMatcher.isBlankString(countryCode)) {
                    // GET for SIM defined country
                    countryCode = tManager.getSimCountryIso();
                }
            }
        } catch (Exception ex) {
            // A failing telephony lookup is only logged, so the locale fallback below still runs.
            Timber.e(ex, "Error TelephonyManager");
        }
        try {
            if (TextMatcher.isBlankString(countryCode)) {
                // Fall back to the country of the default locale
                countryCode = Locale.getDefault().getCountry();
            }
        } catch (Exception exception) {
            Timber.e(exception, "Error Locale");
        }
        return countryCode;
    }

    @Deprecated
    public static String buildGuestEmail(Context context) {
        return String.format("invitado@%d.%d.com", CryptoUtil.getOrCreateDeviceId(context).hashCode(), System.currentTimeMillis());
    }

    @Deprecated
    public static String[] getAccountNames(Context context) {
        // Resolving the entry point from the application context lets any Context be passed; the
        // injected AppUtil does the actual account read.
        AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);
        return appComponent.getAppUtil().getGoogleAccountNames();
    }

    /**
     * This method provides backwards compatibility for getting a Locale instance from the specified Configuration object.
     * On newer SDKs the first locale of the list is returned.
     *
     * @param configuration The Configuration object to extract a locale from.
     * @return	A Locale object.
     */
    @Deprecated
    private static Locale getConfigLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    @Deprecated
    public static boolean isTablet(Context context) {
        // True when either of the two boolean resources is true.
        boolean tabletSize = context.getResources().getBoolean(R.bool.b);
        boolean isTabletConfig = context.getResources().getBoolean(R.bool.a);

        return tabletSize || isTabletConfig;
    }

    /**
     * True while the device runs in car mode.
     */
    public static boolean isCarApp(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not being in car mode.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    /**
     * Fibonacci calculation
     */
    @Deprecated
    public static boolean isFibonacciTrigger(Context context) {
        SharedPrefs pref = new SharedPrefs(context);
        // Both counters default to -1, meaning nothing stored yet.
        int fibonacciCount = pref.getInt("LOCATION_FIBONACCI_COUNT", -1);
        int nextFibonacciStep = pref.getInt("LOCATION_LAST_FIBONACCI", -1);

        // A stored count of Integer.MAX_VALUE turns the trigger off: the method returns false and
        // writes nothing.
        if (fibonacciCount == Integer.MAX_VALUE) {
            return false;
        }

        // A missing step, or one past the last entry of FibonacciSteps.VALUES, restarts the cycle
        // at step 0 with count -1 in this same call, so a finished sequence starts over.
        if (nextFibonacciStep < 0 || nextFibonacciStep >= FibonacciSteps.VALUES.length) {
            // Reset
            SharedPrefs.PrefsEditor editorSteps = pref.newEditor();
            editorSteps.putInt("LOCATION_LAST_FIBONACCI", 0);
            editorSteps.apply();
            SharedPrefs.PrefsEditor editorCount = pref.newEditor();
            editorCount.putInt("LOCATION_FIBONACCI_COUNT", -1);
            editorCount.apply();
            nextFibonacciStep = 0;
            fibonacciCount = -1;
        }

        // Increment the counter
        fibonacciCount++;

        // Trigger counting
        if (fibonacciCount == FibonacciSteps.VALUES[nextFibonacciStep]) {
            // The count starts at -1 and becomes 0 on the first call after a reset, so with
            // VALUES[step] equal to n the (n+1)-th call returns true; the step then advances and
            // the count restarts at -1.
            SharedPrefs.PrefsEditor editorSteps = pref.newEditor();
            editorSteps.putInt("LOCATION_LAST_FIBONACCI", nextFibonacciStep + 1);
            editorSteps.apply();
            SharedPrefs.PrefsEditor editorCount = pref.newEditor();
            editorCount.putInt("LOCATION_FIBONACCI_COUNT", -1);
            editorCount.apply();
            return true;
        } else {
            // Non-trigger calls persist the incremented count so progress carries over to the next
            // call.
            SharedPrefs.PrefsEditor editorCount = pref.newEditor();
            editorCount.putInt("LOCATION_FIBONACCI_COUNT", fibonacciCount);
            editorCount.apply();
            return false;
        }
    }

    /**
     * Checks whether the vote should be requested, based on the stored vote date and vote status.
     *
     * @param currentDate is the current date to compare the vote date
     * @return true if voting has to be requested
     */
    @Deprecated
    public static boolean isVoteDue(Context context, Calendar currentDate) {
        SharedPrefs pref = new SharedPrefs(context);
        long voteDate = pref.getLong("VOTE_DATE", -1);

        // store a reference date for voting
        if (voteDate < 0) {
            // The first call stores currentDate as the reference and reads it back, so elapsed
            // time is 0 days and no status makes that call return true.
            SharedPrefs.PrefsEditor editor = pref.newEditor();
            editor.putLong("VOTE_DATE", currentDate.getTimeInMillis());
            editor.apply();
            voteDate = pref.getLong("VOTE_DATE", -1);
        }

        // elapsed whole days
        final int timeSinceVotationInDays = (int) ((currentDate.getTimeInMillis() - voteDate) / 86400000L);

        boolean dialog = false;
        // getInt defaults to 0, so a missing status uses the 7-day rule; statuses other than -1, 0
        // and 1 return false. Example: 8 elapsed days return true with status 0 and false with
        // status 1.
        int status = pref.getInt("VOTATION_STATUS");
        switch (status) {
            case -1:
                dialog = (timeSinceVotationInDays >= 1);
                break;

            case 0:
                dialog = (timeSinceVotationInDays >= 7);
                break;

            case 1:
                dialog = (timeSinceVotationInDays >= 30);
                break;
        }

        return dialog;
    }

    @Deprecated
    public static void trackAppCheckerLaunch(Context context, String jobName) {
        // Tracker2 receives the event on every call, independent of the analytics flag checked
        // next.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.APP_CHECKER_LAUNCHED, null, null, null, 0, jobName);
        if (BuildConfigManager.getInstance().isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("Job", jobName);
            bundle.putLong("Timestamp", Clock.currentTimeMillis());
            FirebaseAnalytics.getInstance(context).logEvent("Background_Worker_Running", bundle);
        }
    }

    @Deprecated
    public static void trackStartActivityTransition(Context context, Intent intent, boolean finishCurrent,
                                                    IllegalArgumentException ex, String activityCurrent) {
        if (BuildConfigManager.getInstance().isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("activityCurrent", activityCurrent);
            // A null intent is recorded as the text "null".
            bundle.putString("intent", intent != null ? intent.toString() : "null");
            bundle.putString("finishCurrent", String.valueOf(finishCurrent));
            // ex must not be null, because its message is read whenever analytics is enabled.
            bundle.putString("exception", ex.getMessage());
            bundle.putLong("timestamp", Clock.currentTimeMillis());
            FirebaseAnalytics.getInstance(context).logEvent("trackStartActivityTransitionAnimation", bundle);
        }
    }

    public String[] getGoogleAccountNames() {
        // Names are copied in the order AccountManager returns them; with no accounts of that type
        // the result is an empty array.
        Account[] accounts = accountManager.getAccountsByType("com.google");

        String[] accountNames = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            accountNames[i] = accounts[i].name;
        }

        return accountNames;
    }
}
