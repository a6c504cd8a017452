// Stand-in for LocaleChanger (com.franmontiel:LocaleChanger, not served): matches locales by language only.
package com.franmontiel.localechanger.matcher;

import java.util.List;
import java.util.Locale;

public class LanguageMatchingAlgorithm implements MatchingAlgorithm {

    @Override
    public Locale findMatch(Locale requested, List<Locale> supportedLocales) {
        for (Locale supported : supportedLocales) {
            if (supported.getLanguage().equals(requested.getLanguage())) {
                return supported;
            }
        }
        return null;
    }
}
