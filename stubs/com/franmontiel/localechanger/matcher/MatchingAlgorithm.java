// Stand-in for LocaleChanger (com.franmontiel:LocaleChanger, not served): picks the supported locale
// that matches a requested one.
package com.franmontiel.localechanger.matcher;

import java.util.List;
import java.util.Locale;

public interface MatchingAlgorithm {
    /** The supported locale matching requested, or null when none does. */
    Locale findMatch(Locale requested, List<Locale> supportedLocales);
}
