/*
 * Manages the app's language. The static block fills the Language registry before any method of
 * this class runs. `changeLanguage` stores the new choice in preferences, stops and rebuilds
 * speech and server components under the new locale, posts a LocaleChangedEvent and restarts the
 * main screen. The other methods read the supported locales from the `supported_locales` resource
 * array, which holds "language,COUNTRY" entries. They use this list to look up the current
 * language, to choose a default locale and to format language tags.
 */
package pa.sher.common.util;

import dagger.hilt.EntryPoints;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.franmontiel.localechanger.LocaleChanger;

import text.util.TextMatcher;
import com.syrivel.core.util.language.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pa.sher.common.R;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.data.ServiceHost;
import pa.sher.common.di.AppComponent;
import pa.sher.common.events.LocaleChangedEvent;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.network.Servers;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.TtsEngine;

/**
 * Methods to manage locale configuration
 * */
public class LocaleManager {

    static {
        // Clearing the registry first makes it contain exactly the entries below after class
        // loading.
        Language.clearAll();
        Language.register(0, "es-ES", true, 1, "");
        Language.register(1, "en-US", true, 1, "");
        Language.register(23, "ja-JP", true, 1, "");
        Language.register(8, "es-AR", false, 0, "");
        Language.register(6, "es-MX", false, 0, "");
        Language.register(9, "es-CL", false, 0, "");
        Language.register(5, "es-CO", false, 0, "");
        Language.register(7, "es-VE", false, 0, "");
        Language.register(13, "es-EC", false, 0, "");
        Language.register(14, "es-PE", false, 0, "");
        Language.register(15, "es-BO", false, 0, "");
        Language.register(18, "es-GT", false, 0, "");
        Language.register(19, "es-PA", false, 0, "");
        Language.register(20, "es-CR", false, 0, "");
        Language.register(21, "es-HN", false, 0, "");
        Language.register(22, "es-NI", false, 0, "");

        Language.register(4, "en-GB", false, 1, "");
        Language.register(16, "en-IE", false, 4, "");
        Language.register(17, "en-GB", false, 4, "");
        Language.register(12, "en-ZA", false, 1, "");
        Language.register(11, "en-AU", false, 1, "");
    }

    /**
     * Change the interface language, force TTS reload,
     *
     * @param context The activity context to check the language
     * @param idioma The language of Locale (in ISO code)
     * @param country The country of Locale  (in ISO code)
     * */
    @Deprecated
    public static void changeLanguage(Context context, String idioma, String country) {

        // Pending executor work and current playback are stopped before the preferences and
        // engines change.
        ExecutorManager.getInstance().cancelAll();

        TtsPlayer.getInstance(context).stop();

        SharedPrefs.PrefsEditor editor = new SharedPrefs(context).newEditor();
        editor.remove("TTS_DEFAULT_VOICE");

        editor.putLong("USER_CONFIG_REQUEST_TIME", -1);

        // Guardamos en las preferencias, según lo seleccionado
        editor.putString("IDIOMA", idioma);
        editor.putString("COUNTRY_ISO", country);
        // IDIOMA_ASR receives the country code, the same as in `getDefaultLocale`.
        editor.putString("IDIOMA_ASR", country);

        editor.apply();

        // The TTS client comes from the Hilt entry point on the application context and is
        // released before the locale switches.
        AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);
        appComponent.getNeospeechTtsClient().release();

        // Cambiamos el idioma por codigo
        Locale locale = new Locale(idioma, country);
        LocaleChanger.setLocale(locale);

        // The localized context is built after `setLocale`, so the toast text below comes from the
        // new language's resources.
        Context localizedContext = LocaleChanger.configureBaseContext(context.getApplicationContext());

        ToastUtils.showToast(context, localizedContext.getResources().getString(R.string.toast_msg_cambiar_idioma), Toast.LENGTH_LONG);

        BuildConfigManager.getInstance().reload(context);

        // The TTS engine is obtained on an IO thread with the localized context, and the returned
        // instance is discarded.
        Completable.fromCallable(() -> TtsEngine.getInstance(localizedContext)).subscribeOn(Schedulers.io()).subscribe();

        // Fuerza la recreacion del servers con el nuevo idioma
        Servers.recreateInstance(localizedContext);
        // The server setup is recreated with the new locale and the service host is stopped.
        ServiceHost.getInstance().stop();

        // The event is posted only after preferences, TTS and servers have switched over, so
        // subscribers see the new state.
        EventBus.getDefault().post(new LocaleChangedEvent(locale));

        // The current activity is finished and the main action restarted in a cleared task
        // (FLAG_ACTIVITY_CLEAR_TASK only works with FLAG_ACTIVITY_NEW_TASK), so the screens are
        // rebuilt under the new locale.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        Intent i = new Intent();
        i.setAction(AppRouter.getInstance().getActionName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    @Deprecated
    public static int getCurrentLocaleId() {
        return getCurrentLocale().getId();
    }

    @Deprecated
    public static Language getCurrentLocale() {
        return Language.findByLocaleCodes(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }

    /**
     * Read the supported locales from the resources.
     * @return The supported locales.
     * */
    @Deprecated
    public static List<Locale> getSupportedLocales(Context context) {

        List<Locale> iterable = new ArrayList<>();

        // Each entry is split on the comma, so "es,ES" becomes Locale("es", "ES"). An entry
        // without a comma throws ArrayIndexOutOfBoundsException.
        String localesString[] = context.getResources().getStringArray(R.array.supported_locales);
        for (String ls : localesString) {
            String ll[] = ls.split(",");
            iterable.add(new Locale(ll[0], ll[1]));
        }
        return iterable;
    }

    @Deprecated
    public static Locale getDefaultLocale(Context pContext) {

        Locale loc = Locale.getDefault();
        String country = null;
        String idioma = null;

        // A language set in the build config takes priority and is saved to preferences. For
        // example, "en" gives en_GB. An unlisted code such as "fr" leaves `idioma` null, saves
        // nothing and returns the device default without checking it.
        if (!TextMatcher.isBlankString(BuildConfigManager.getInstance().getLanguage())) {
            if ("es".equals(BuildConfigManager.getInstance().getLanguage())) {
                idioma = "es";
                country = "ES";
            } else if ("eu".equals(BuildConfigManager.getInstance().getLanguage())) {
                idioma = "eu";
                country = "ES";
            } else if ("en".equals(BuildConfigManager.getInstance().getLanguage())) {
                idioma = "en";
                country = "GB";
            } else if ("ja".equals(BuildConfigManager.getInstance().getLanguage())) {
                idioma = "ja";
                country = "JP";
            }

            if (!TextMatcher.isBlankString(idioma)) {
                SharedPrefs.PrefsEditor editor = new SharedPrefs(pContext).newEditor();
                editor.putString("IDIOMA", idioma);
                editor.putString("IDIOMA_ASR", country);
                editor.putString("COUNTRY_ISO", country);
                editor.apply();
                loc = new Locale(idioma, country);
            }
        } else if (!isSupportedLocale(pContext, loc)) {
            if (loc.getCountry().equalsIgnoreCase("ES") || loc.getLanguage().equalsIgnoreCase("es")) {
                idioma = "es";
                country = "ES";
            } else {
                country = "US";
                idioma = "en";
            }
            return new Locale(idioma, country);
        }

        return loc;
    }

    @Deprecated
    private static boolean isSupportedLocale(Context context, Locale loc) {
        // A null context or resources counts as supported, so the device locale is kept.
        if (context != null && context.getResources() != null) {
            // The key uses the resource entry format, so en_US is compared as "en,US".
            String stdLocale = loc.getLanguage() + "," + loc.getCountry();
            String[] locales = context.getResources().getStringArray(R.array.supported_locales);
            for (String locale : locales) {
                if (locale.equals(stdLocale))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Deprecated
    public static String toLanguageTag(Locale pLocale) {
        // Before API 21 the underscore form is converted by hand, so en_US becomes "en-US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return pLocale.toLanguageTag();
        } else {
            return pLocale.toString().replace("_", "-");
        }
    }

}
