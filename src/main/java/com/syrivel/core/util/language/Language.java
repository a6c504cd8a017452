package com.syrivel.core.util.language;

import com.syrivel.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Clase que modela un idioma dentro del sistema. El sistema utiliza el id (int), y a partir de la
 * etiqueta del idioma (por ejemplo "es-ES") se obtienen el codigo de idioma, el codigo de pais,
 * el locale de Java (ISO639-1, ISO3166) y un nombre como constante.
 *
 * El objetivo de esta clase es tener globalmente en el sistema internamente una forma de modelar
 * un lenguaje con todo el estandar que se suele manejar
 *
 * El idioma actual es el primero que se registra, o el ultimo registrado cuyo id coincide con su
 * id por defecto.
 */
public final class Language {

    //Basicos
    private final int id;
    private final String tag;
    private final boolean enabled;
    private final int defaultId;
    private final String label;
    //Secundarios
    private final String constantName;
    private final String languageCode;
    private final String countryCode;
    private final Locale locale;
    private Currency currency = null;

    /** Idiomas registrados en el sistema */
    private static final List<Language> languages = new ArrayList<>();
    /** Lenguaje actual. Se devuelve como valor por defecto cuando no se encuentra el idioma buscado */
    private static Language current = null;

    /**
     * The tag must have at least three characters: the first two become the language code and
     * everything after the third becomes the country code. For example, "es-ES" gives "es" and
     * "es". A shorter tag throws from substring.
     */
    private Language(final int id, final String tag, final boolean enabled, final int defaultId, final String label) {
        super();
        this.tag = tag;
        this.id = id;
        this.enabled = enabled;
        this.defaultId = defaultId;
        this.languageCode = tag.substring(0,2).toLowerCase();
        this.countryCode = tag.substring(3).toLowerCase();
        this.label = label;
        this.locale = new Locale(languageCode, countryCode);
        this.constantName = tag.toUpperCase().replace("-", "_");
    }

    /**
     * Registrar un idioma
     */
    public static void register(final int id, final String tag, final boolean enabled, final int defaultId, final String label) {
        // Duplicates are decided by id only, through equals. Re-registering an id keeps the first
        // instance in the list.
        final Language language = new Language(id, tag, enabled, defaultId, label);
        if (!Language.languages.contains(language)) {
            Language.languages.add(language);
        }
        // A language whose id equals its defaultId always takes over as current, even when it is a
        // duplicate that was not added. Otherwise only the first registration sets current.
        if (id == defaultId || current == null) {
            Language.current = language;
        }
    }

    /**
     * Eliminar todos los idiomas registrados
     */
    public static void clearAll() {
        // Only the list is emptied, so current keeps pointing at the last language chosen. The
        // find methods then fall back to it.
        languages.clear();
    }

    /**
     * Devuelve el nombre del idioma como constante
     */
    public String getConstantName() {
        return constantName;
    }

    /**
     * Indica si el idioma pasado (via sus dos primeras letras) coincide con este idioma y este
     * esta activado
     */
    public boolean isSupported(final String value) {
        // The value is compared against the two-letter language code, not the full tag. For
        // example, "es" matches the tag "es-ES".
        final boolean matches = matchesLanguage(value);
        return matches && enabled;
    }

    //-----------------------------------------------------------------------------------------
    //  Getters
    //-----------------------------------------------------------------------------------------

    /**
     * Devolver el id del lenguaje
     */
    public int getId() {
        return id;
    }

    /**
     * Codigo de lenguaje
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Codigo de pais
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Locale
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Devuelve el actual lenguaje seleccionado en el sistema
     */
    public static Language getCurrent() {
        return current;
    }

    //-----------------------------------------------------------------------------------------
    //  Busquedas entre los idiomas registrados
    //-----------------------------------------------------------------------------------------

    /**
     * Buscar el idioma por identificador; si no existe, se devuelve el actual
     */
    public static Language findById(final int id) {
        // The first registered language with this id wins. When nothing matches, current is
        // returned, which may be null if nothing was ever registered.
        for (final Language idioma : languages) {
            if (idioma.getId() == id) {
                return idioma;
            }
        }
        return getCurrent();
    }

    /**
     * Buscar el idioma por nombre constante; si no existe, se devuelve el actual
     */
    public static Language findByConstantName(final String constant) {
        for (final Language language : languages) {
            // The comparison is case-sensitive, so the constant must look like "ES_ES", with upper
            // case and an underscore.
            if (language.getConstantName().equals(constant)) {
                return language;
            }
        }
        return getCurrent();
    }

    /**
     * Buscar el lenguaje en base a dos parametros que definen el locale del lenguaje indicado
     */
    public static Language findByLocaleCodes(final String languageCode, final String countryCode) {
        // An empty language code skips both searches and returns current.
        if (!StringUtils.isEmpty(languageCode)) {
            if (!StringUtils.isEmpty(countryCode)) {
                // The exact language and country pair is tried first, ignoring case.
                for (final Language language : languages) {
                    if (language.getCountryCode().equalsIgnoreCase(countryCode) && language.getLanguageCode().equalsIgnoreCase(languageCode)) {
                        return language;
                    }
                }
            }
            // As a fallback, the first enabled language with the same language code is used,
            // regardless of country. For example, ("es", "mx") can return "es-ES".
            for (final Language language : languages) {
                if (language.isSupported(languageCode)) {
                    return language;
                }
            }
        }
        return getCurrent();
    }

    //-----------------------------------------------------------------------------------------
    //  Metodos redefinidos para Java
    //-----------------------------------------------------------------------------------------

    @Override
    public int hashCode() {
        // This is consistent with equals, which compares only the id.
        return id + 31;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean resultado = true;
        if (this == obj) {
            resultado = true;
        } else if (obj == null) {
            resultado = false;
        } else if (getClass() != obj.getClass()) {
            resultado = false;
        } else {
            final Language other = (Language) obj;
            if (id != other.id) {
                resultado = false;
            }
        }
        return resultado;
    }

    @Override
    public String toString() {
        // The result looks like "3-es-ES".
        return String.valueOf(id).concat("-").concat(tag);
    }

    //-----------------------------------------------------------------------------------------
    //  Metodos para hacer comparaciones en base al idioma
    //-----------------------------------------------------------------------------------------

    /**
     * Mirar si el codigo de idioma pasado coincide con el de este idioma
     */
    public boolean matchesLanguage(final String tag) {
        // The comparison is against the language code only, so a full tag such as "es-ES" never
        // matches.
        return tag != null && languageCode.equalsIgnoreCase(tag);
    }

    /**
     * Es idioma es Español
     */
    public boolean isSpanish() {
        return this.matchesLanguage("es");
    }

    /** Indica si el pais del idioma es Estados Unidos, Myanmar o Liberia
     */
    public boolean hasSpecialCountry() {
        // getISO3Country throws MissingResourceException when the country has no three-letter
        // code.
        final String countryCode = locale.getISO3Country();
        return (countryCode.equalsIgnoreCase("usa")
                || countryCode.equalsIgnoreCase("mmr")
                || countryCode.equalsIgnoreCase("LBR"));
    }

}
