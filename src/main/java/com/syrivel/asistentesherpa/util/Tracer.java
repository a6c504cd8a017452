package com.syrivel.asistentesherpa.util;

import com.syrivel.asistentesherpa.log.SherpaLog;

/**
 * Traces one HTTP call: the url, the status code (-1 when none arrived) and the error text, if any.
 */
public class Tracer {

    public void logEvent(String url, int responseCode, String error) {
        if (error == null) {
            SherpaLog.debug(url + " -> " + responseCode);
        } else {
            SherpaLog.warn(url + " -> " + responseCode + ": " + error);
        }
    }
}
