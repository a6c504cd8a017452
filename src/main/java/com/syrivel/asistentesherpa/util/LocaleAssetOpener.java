/*
 * Opens an asset under locale/, trying the default locale's full string, then its language, then
 * the bare locale folder. For locale es_ES and file a.txt, it tries locale/es_ES/a.txt, then
 * locale/es/a.txt, then locale/a.txt.
 */
package com.syrivel.asistentesherpa.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class LocaleAssetOpener {
    private final Context context;

    public LocaleAssetOpener(Context context) {
        this.context = context;
    }

    public static LocaleAssetOpener create(Context context) {
        return new LocaleAssetOpener(context);
    }

    public final InputStream openLocalized(String filename) throws IOException {
        InputStream stream;
        String locale = Locale.getDefault().toString();
        try {
            stream = context.getAssets().open("locale/" + locale + "/" + filename);
        } catch (IOException ignore) {
            try {
                locale = Locale.getDefault().getLanguage();
                stream = context.getAssets().open("locale/" + locale + "/" + filename);
            } catch (IOException fail) {
                // Only this last attempt's IOException reaches the caller, who must close the
                // returned stream.
                stream = context.getAssets().open("locale/" + filename);
            }
        }
        return stream;
    }
}
