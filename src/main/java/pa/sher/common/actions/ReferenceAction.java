/*
 * Takes a language and optional country from the last '&'-separated part of a reference string,
 * clears the stored reference, and switches the app locale.
 */
package pa.sher.common.actions;

import android.content.Context;

import com.syrivel.core.util.language.Language;

import pa.sher.common.network.RequestParams;
import pa.sher.common.util.LocaleManager;

public final class ReferenceAction {

    public static void openReference(Context context, String reference) {

        // "x&es-MX" gives language es and country MX; for "x&es", the country comes from the
        // locale found for es.
        String[] splittedDeeplink = reference.split("&");
        String[] splittedLang = splittedDeeplink[splittedDeeplink.length - 1].split("-");

        setReferenceAndOpen(context, splittedLang);
    }

    private static void setReferenceAndOpen(Context context, String[] params) {
        RequestParams.setRef("");
        LocaleManager.changeLanguage(context, params[0], params.length > 1 ? params[1] : Language.findByLocaleCodes(params[0], null).getLocale().getCountry());
    }
}
