/*
 * The constructor accepts a Locale but stores nothing; the class has no state.
 */
package pa.sher.common.model;

import java.util.Locale;

public class LocaleConfig {

    public LocaleConfig(Locale locale) {}

}
