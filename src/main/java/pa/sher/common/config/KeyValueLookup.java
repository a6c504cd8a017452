/*
 * Declares a single method mapping a key string and a default string to a string result.
 */
package pa.sher.common.config;

public interface KeyValueLookup {
    String resolve(String key, String defaultValue);
}
