package com.syrivel.asistentesherpa.actions;

import android.app.Activity;

import com.syrivel.asistentesherpa.io.model.objects.RequestParams;
import com.syrivel.core.util.language.Language;
import pa.sher.common.util.LocaleManager;

public final class ReferenceAction {
    /**
     * Example: "a&b&X-Y" gives the last segment "X-Y", which splits into ["X", "Y"]. A last
     * segment without '-', such as "en", takes the country of that language's registered locale.
     */
    public static void execute(Activity activity, String asunto) {
        String[] vectorSub = asunto.split("&");
        String[] outputArray = vectorSub[vectorSub.length - 1].split("-");
        launch(activity, outputArray);
    }

    private static void launch(Activity activity, String[] outputArray) {
        // The stored reference is cleared before the launcher opens.
        RequestParams.setRef("");
        LocaleManager.changeLanguage(activity, outputArray[0], outputArray.length > 1 ? outputArray[1] : Language.findByLocaleCodes(outputArray[0], null).getLocale().getCountry());
    }
}
