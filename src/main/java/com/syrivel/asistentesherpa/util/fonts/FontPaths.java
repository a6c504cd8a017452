/*
 * Lists the font file paths used by the app, relative to the fonts folder. Two of the names
 * contain spaces, so the entries must match the file names exactly.
 */
package com.syrivel.asistentesherpa.util.fonts;

public final class FontPaths {
    public final static String[] FONT_FILES = {
            "fonts/Roboto-Light.ttf",
            "fonts/Roboto-Light-Italic.ttf",
            "fonts/AvenirNextLTPro-Demi.otf",
            "fonts/AvenirNextLTPro-DemiCn.otf",
            "fonts/AvenirNextLTPro-Regular.otf",
            "fonts/AvenirNextLTPro-MediumCn.otf",
            "fonts/AvenirNextLTPro-BoldCn.otf",
            "fonts/BebasNeue Regular.ttf",
            "fonts/BebasNeue Bold.ttf",
    };
}
