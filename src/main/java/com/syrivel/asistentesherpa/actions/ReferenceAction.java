package com.syrivel.asistentesherpa.actions;

import android.app.Activity;

import com.syrivel.asistentesherpa.io.model.objects.RequestParams;
import pa.sher.common.util.LocaleManager;

public final class ReferenceAction {
    /**
     * Example: "a&b&X-Y" gives the last segment "X-Y", which splits into ["X", "Y"]. That last
     * segment needs at least one '-', or outputArray[1] throws ArrayIndexOutOfBoundsException.
     */
    public static void execute(Activity activity, String asunto) {
        String[] vectorSub = asunto.split("&");
        String[] outputArray = vectorSub[vectorSub.length - 1].split("-");
        launch(activity, outputArray);
    }

    private static void launch(Activity activity, String[] outputArray) {
        // The stored reference is cleared before the launcher opens.
        RequestParams.setRef("");
        LocaleManager.changeLanguage(activity, outputArray[0], outputArray[1]);
    }
}
