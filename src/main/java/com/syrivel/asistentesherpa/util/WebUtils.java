package com.syrivel.asistentesherpa.util;

import com.samskivert.mustache.Mustache;

/**
 * Renders the share templates of the stored items.
 */
public final class WebUtils {

    private WebUtils() {
    }

    /**
     * Renders a Mustache template against data; missing values render as "".
     */
    public static String renderTemplate(String template, Object data) {
        return Mustache.compiler().defaultValue("").compile(template).execute(data);
    }
}
