// Stand-in for LocaleChanger (com.franmontiel:LocaleChanger, not served): which locale wins when no
// locale has been chosen yet.
package com.franmontiel.localechanger;

public enum LocalePreference {
    /** The supported locale that matches the system locale, or the first supported one. */
    PreferSupportedLocale,
    /** The system locale itself when a supported locale matches it, else the first supported one. */
    PreferSystemLocale
}
